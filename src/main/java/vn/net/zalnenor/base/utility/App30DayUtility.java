package vn.net.zalnenor.base.utility;

/**
 * Rules of the 30-day programme that the seed data (assets/migrations/1.sql) follows.
 */
public class App30DayUtility {

    /**
     * Every 4th day (4, 8, ... 28) of every level is a rest day.
     */
    public static boolean isRestDay(int level, int dayNo) {
        return dayNo % 4 == 0;
    }

    /**
     * Exercises 10 to 12 are the timed ones (names starting "secs "), counted in seconds.
     */
    public static boolean isTimeMode(int exId) {
        return exId >= 10;
    }
}

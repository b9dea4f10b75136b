package vn.net.zalnenor.base.dbmanager;

import com.activeandroid.query.Select;
import com.activeandroid.query.Update;

import java.util.List;

import vn.net.zalnenor.base.dbmanager.model.DailyData;
import vn.net.zalnenor.base.dbmanager.model.DayLevel;
import vn.net.zalnenor.base.dbmanager.model.Days;
import vn.net.zalnenor.base.dbmanager.model.Events;
import vn.net.zalnenor.base.dbmanager.model.Exercises;
import vn.net.zalnenor.base.dbmanager.model.Foods;
import vn.net.zalnenor.base.dbmanager.model.Quotes;
import vn.net.zalnenor.base.dbmanager.model.StartDays;

/**
 * Static queries over the app's tables. A status of 1 means done, 0 not done.
 */
public class DatabaseManager {

    public static int countCompleteDayWithLevelID(int level) {
        return new Select().from(DayLevel.class).where("level = ? AND status = 1", level).count();
    }

    /**
     * The level's 30 days, by day number.
     */
    public static List<DayLevel> getDayLevelWithLevelID(int level) {
        return new Select().from(DayLevel.class).where("level = ?", level).orderBy("day_no").execute();
    }

    public static void completeLevelOfLevelAndDay(int level, int dayNo) {
        new Update(DayLevel.class).set("status = 1").where("level = ? AND day_no = ?", level, dayNo).execute();
    }

    /**
     * One day's exercises in their order.
     */
    public static List<Days> getDayWithLevelIDAndDay(int level, int dayNo) {
        return new Select().from(Days.class).where("level = ? AND day_no = ?", level, dayNo).orderBy("Id").execute();
    }

    /**
     * All the level's exercise rows, by day and then in their order.
     */
    public static List<Days> getDayWithLevelId(int level) {
        return new Select().from(Days.class).where("level = ?", level).orderBy("day_no, Id").execute();
    }

    public static int countExWithLevelIdAndDayNo(int level, int dayNo) {
        return new Select().from(Days.class).where("level = ? AND day_no = ?", level, dayNo).count();
    }

    public static int countCompleteExWithLevelIdAndDayNo(int level, int dayNo) {
        return new Select().from(Days.class).where("level = ? AND day_no = ? AND status = 1", level, dayNo).count();
    }

    public static void completeDayWithLevelIDAndDayAndEx(int level, int dayNo, int exId) {
        new Update(Days.class).set("status = 1").where("level = ? AND day_no = ? AND ex_id = ?", level, dayNo, exId).execute();
    }

    /**
     * Marks all the level's days and exercises not done.
     */
    public static void resetLevelOfLevelId(int level) {
        resetDaysOfLevelIdAndDayNo(level, 1);
    }

    /**
     * Marks the level's days from dayNo on (and their exercises) not done, so the completed days
     * stay the ones before it.
     */
    public static void resetDaysOfLevelIdAndDayNo(int level, int dayNo) {
        new Update(DayLevel.class).set("status = 0").where("level = ? AND day_no >= ?", level, dayNo).execute();
        new Update(Days.class).set("status = 0").where("level = ? AND day_no >= ?", level, dayNo).execute();
    }

    /**
     * The level's start date; an unsaved one with year 0 (no date) when the level has none.
     */
    public static StartDays getStartDayOfLevel(int level) {
        StartDays startDays = new Select().from(StartDays.class).where("level = ?", level).executeSingle();
        if (startDays == null) {
            startDays = new StartDays();
            startDays.level = level;
        }
        return startDays;
    }

    public static Exercises getExercisesWithId(int id) {
        return new Select().from(Exercises.class).where("Id = ?", id).executeSingle();
    }

    public static List<Exercises> getAllExcercises() {
        return new Select().from(Exercises.class).orderBy("Id").execute();
    }

    public static List<Events> getAllEvents() {
        return new Select().from(Events.class).orderBy("Id").execute();
    }

    public static Events getEventWithId(int id) {
        return new Select().from(Events.class).where("Id = ?", id).executeSingle();
    }

    /**
     * type: 1 breakfast, 2 dinner, 3 lunch, 4 dessert.
     */
    public static List<Foods> getAllFoodsWithType(int type) {
        return new Select().from(Foods.class).where("type = ?", type).orderBy("Id").execute();
    }

    public static Quotes getRandomQuote() {
        return new Select().from(Quotes.class).orderBy("RANDOM()").executeSingle();
    }

    public static List<DailyData> getListAllDailyDatas() {
        return new Select().from(DailyData.class).orderBy("key_date").execute();
    }

    /**
     * The day's data for a "yyyyMMdd" key, or null.
     */
    public static DailyData getDaylyDataWithId(String keyDate) {
        return new Select().from(DailyData.class).where("key_date = ?", keyDate).executeSingle();
    }

    /**
     * The largest stored weight (0 when none).
     */
    public static float getMaxWeight() {
        float max = 0;
        for (DailyData data : getListAllDailyDatas()) {
            max = Math.max(max, data.mWeight);
        }
        return max;
    }

    /**
     * The smallest stored weight, leaving out -1 and 0 (no value); 0 when none.
     */
    public static float getMinWeight() {
        float min = 0;
        for (DailyData data : getListAllDailyDatas()) {
            if (data.mWeight > 0 && (min == 0 || data.mWeight < min)) {
                min = data.mWeight;
            }
        }
        return min;
    }

    /**
     * The largest stored fat (0 when none).
     */
    public static float getMaxFat() {
        float max = 0;
        for (DailyData data : getListAllDailyDatas()) {
            max = Math.max(max, data.mFat);
        }
        return max;
    }
}

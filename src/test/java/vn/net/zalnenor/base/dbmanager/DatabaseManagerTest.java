/*
 * Checks the seeded database and the progress calls in DatabaseManager. The first test matches the
 * seed against App30DayUtility's timed-exercise and rest-day rules, plus minute formatting. The
 * second marks days and exercises complete, then checks that resets clear a range of days or a
 * whole level and leave other levels alone.
 */
package vn.net.zalnenor.base.dbmanager;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.net.zalnenor.base.dbmanager.model.Days;
import vn.net.zalnenor.base.dbmanager.model.Exercises;
import vn.net.zalnenor.base.utility.App30DayUtility;
import vn.net.zalnenor.base.utility.StringUtility;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @Test
    public void seedFollowsTheRestDayAndTimedRules() {
        for (Exercises e : DatabaseManager.getAllExcercises()) {
            // An exercise counts as timed exactly when its name starts with "secs "; the name is
            // the failure message.
            assertEquals(e.name, e.name.startsWith("secs "), App30DayUtility.isTimeMode(e.Id));
        }
        for (int level = 1; level <= 6; level++) {
            assertEquals(30, DatabaseManager.getDayLevelWithLevelID(level).size());
            for (int d = 1; d <= 30; d++) {
                int rows = DatabaseManager.countExWithLevelIdAndDayNo(level, d);
                // On a rest day a level's day holds one exercise row, otherwise more than one; the
                // message names the failing level and day.
                assertTrue(level + "/" + d, App30DayUtility.isRestDay(level, d) ? rows == 1 : rows > 1);
            }
        }
        assertEquals("0:09", StringUtility.getMinuteSecondString(9));
        assertEquals("10:00", StringUtility.getMinuteSecondString(600));
    }

    @Test
    public void countsAndResetsKeepCompletedDaysAPrefix() {
        for (int level = 1; level <= 2; level++) {
            for (int d = 1; d <= 6; d++) {
                // The day and each of its exercises are marked through separate calls.
                DatabaseManager.completeLevelOfLevelAndDay(level, d);
                for (Days ex : DatabaseManager.getDayWithLevelIDAndDay(level, d)) {
                    DatabaseManager.completeDayWithLevelIDAndDayAndEx(level, d, ex.ex_id);
                }
            }
        }
        assertEquals(6, DatabaseManager.countCompleteDayWithLevelID(2));
        // Resetting level 2 from day 4 clears status and exercise completions for days 4 to 6,
        // while days 1 to 3 keep status 1 and all exercises complete.
        DatabaseManager.resetDaysOfLevelIdAndDayNo(2, 4);
        for (int d = 1; d <= 6; d++) {
            assertEquals(d < 4 ? 1 : 0, DatabaseManager.getDayLevelWithLevelID(2).get(d - 1).status);
            assertEquals(d < 4 ? DatabaseManager.countExWithLevelIdAndDayNo(2, d) : 0,
                    DatabaseManager.countCompleteExWithLevelIdAndDayNo(2, d));
        }
        DatabaseManager.resetLevelOfLevelId(2);
        assertEquals(0, DatabaseManager.countCompleteDayWithLevelID(2));
        assertEquals(0, DatabaseManager.countCompleteExWithLevelIdAndDayNo(2, 1));
        assertEquals(6, DatabaseManager.countCompleteDayWithLevelID(1));
        // Level 1 is untouched by level 2's resets; its day 6 still counts all 3 of its completed
        // exercises.
        assertEquals(3, DatabaseManager.countCompleteExWithLevelIdAndDayNo(1, 6));
    }
}

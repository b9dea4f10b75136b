/*
 * Checks AlarmManagerHelper under Robolectric in two ways. getNextAlarmTime is tested for the next
 * moment it picks for an hour, minute and weekday. setAlarms and cancelAlarms are tested against
 * the shadow AlarmManager, with Events rows saved through the ORM as input.
 */
package vn.net.zalnenor.base.utility.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import vn.net.zalnenor.base.dbmanager.model.Events;

@RunWith(RobolectricTestRunner.class)
public class AlarmManagerHelperTest {

    /**
     * Formats the result to the second in the default time zone, so each expected moment can be
     * compared as plain text.
     */
    private static String next(Calendar now, int hour, int minute, int dayOfWeek) {
        Calendar at = AlarmManagerHelper.getNextAlarmTime(now, hour, minute, dayOfWeek);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at.getTime());
    }

    @Test
    public void nextTimeIsTheComingDayAndTimeNeverNow() {
        Calendar now = Calendar.getInstance();
        now.set(2024, Calendar.MAY, 15, 10, 0, 0); // a Wednesday
        now.set(Calendar.MILLISECOND, 0);
        // Monday is five days after Wednesday the 15th, so the alarm falls on the 20th at 07:05.
        assertEquals("2024-05-20 07:05:00", next(now, 7, 5, Calendar.MONDAY));
        // The same weekday with a time still ahead gives today.
        assertEquals("2024-05-15 12:00:00", next(now, 12, 0, Calendar.WEDNESDAY));
        // A time equal to now (10:00) is not taken, so the alarm moves a full week on, to the
        // 22nd.
        assertEquals("2024-05-22 10:00:00", next(now, 10, 0, Calendar.WEDNESDAY));
        // Day 0 is treated as any day: 12:00 is still ahead today, while 09:00 has passed and
        // rolls over to the 16th.
        assertEquals("2024-05-15 12:00:00", next(now, 12, 0, 0));
        assertEquals("2024-05-16 09:00:00", next(now, 9, 0, 0));
    }

    @Test
    public void disabledSchedulesNothingAndNoDayFiresOnce() {
        // off never sets enable, so the test expects no alarm for it even though all seven days
        // are true.
        Events off = new Events();
        off.ehour = 8;
        off.edays = "true,true,true,true,true,true,true";
        off.save();
        Events once = new Events();
        once.ehour = 9;
        once.eminute = 30;
        once.enable = 1;
        // With no day chosen, the test expects exactly one one-shot alarm (interval 0) at 9:30.
        once.edays = "false,false,false,false,false,false,false";
        once.save();

        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Read before setAlarms, so that a trigger at or before this instant fails the strict
        // lower bound.
        long now = System.currentTimeMillis();
        AlarmManagerHelper.setAlarms(app);
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(0, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // Cancelling must leave the shadow AlarmManager with nothing scheduled.
        AlarmManagerHelper.cancelAlarms(app);
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}

/*
 * Tests the alarm screens end to end in Robolectric. Rows go straight into the database through
 * store, and each screen is built from the intent read off the previous screen's shadow. Results
 * are checked in the list rows, the stored Events and the alarms recorded by the shadow
 * AlarmManager. Clicks go through a helper that idles the main looper, and waitASecond moves the
 * clock past the screens' tap guard before taps that need it. As the checkbox order and the
 * asserted rows show, edays holds seven flags in order Sunday to Saturday.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.Events;
import vn.net.zalnenor.base.utility.alarm.AlarmManagerHelper;
import vn.net.zalnenor.base.utility.alarm.AlarmReceiver;
import vn.net.zalnenor.base.view.TimePickerView;

@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    /**
     * Saves an Events row directly. enable 1 means on and 0 means off, and a days string of all
     * false shows as "Once".
     */
    static Events store(int hour, int minute, int enable, String days) {
        Events e = new Events();
        e.ehour = hour;
        e.eminute = minute;
        e.enable = enable;
        e.edays = days;
        e.save();
        return e;
    }

    /**
     * Returns the shadow of the application's AlarmManager, which records each scheduled alarm so
     * the tests can count, inspect and fire them.
     */
    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    // Idles after each click: ButterKnife's click debounce is released by a posted runnable.
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Lets the screens' one-second tap guard pass.
    private static void waitASecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Reads a laid-out child view, so i must be a row currently on screen. It joins time, days and
     * status with spaces, for example "07:05 Everyday ON".
     */
    private static String row(ListView list, int i) {
        View v = list.getChildAt(i);
        return ((TextView) v.findViewById(R.id.tvTitle)).getText() + " "
                + ((TextView) v.findViewById(R.id.txtDays)).getText() + " "
                + ((TextView) v.findViewById(R.id.txtStatus)).getText();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsNoAlarmTextThenTheStoredRows() {
        // With no rows stored, the empty text shows and the list stays hidden.
        ActivityController<AlarmActivity> c = Robolectric.buildActivity(AlarmActivity.class).setup();
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.txtNoAlarm).getVisibility());
        assertEquals(View.GONE, c.get().findViewById(R.id.listViewAlarm).getVisibility());

        store(7, 5, 1, "true,true,true,true,true,true,true");
        store(6, 30, 0, "false,false,false,false,false,false,false");
        store(18, 0, 1, "false,true,false,true,false,false,false");
        // Pausing and resuming makes the screen show the three rows stored after setup.
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = c.get().findViewById(R.id.listViewAlarm);
        assertEquals(View.GONE, c.get().findViewById(R.id.txtNoAlarm).getVisibility());
        assertEquals(3, list.getChildCount());
        // Rows keep storage order, not time order, so 07:05 comes before 06:30. All seven flags
        // read "Everyday", none read "Once", and Mon with Wed reads "Mon, Wed".
        assertEquals("07:05 Everyday ON", row(list, 0));
        assertEquals("06:30 Once OFF", row(list, 1));
        assertEquals("18:00 Mon, Wed ON", row(list, 2));
    }

    @Test
    public void addPicksTimeAndDaysThenStoresAndSchedules() {
        AlarmActivity list = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        // imageRight on the list screen opens AlarmDetailActivity in its add form.
        click(list.findViewById(R.id.imageRight));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AlarmDetailActivity.class.getName(), next.getComponent().getClassName());

        AlarmDetailActivity add = Robolectric.buildActivity(AlarmDetailActivity.class, next).setup().get();
        assertEquals("ADD ALARM", text(add, R.id.lblTitle));
        assertEquals("Everyday", text(add, R.id.txtRepeatDays));
        // Moves past the one-second tap guard before tapping the time row.
        waitASecond();
        click(add.findViewById(R.id.rlTime));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TimePickerView) dialog.findViewById(R.id.timePicker)).init(7, 5);
        click(dialog.findViewById(R.id.dialogBtnChoose));
        assertFalse(dialog.isShowing());
        assertEquals("07:05", text(add, R.id.textViewTime));

        waitASecond();
        click(add.findViewById(R.id.rlRepeat));
        assertEquals(View.VISIBLE, add.findViewById(R.id.llSelectDays).getVisibility());
        // The form starts as Everyday, so tapping all seven boxes unchecks them and gives "Once".
        // Checking Mon and Wed afterwards gives "Mon, Wed".
        int[] days = {R.id.checkboxSun, R.id.checkboxMon, R.id.checkboxTue, R.id.checkboxWed,
                R.id.checkboxThu, R.id.checkboxFri, R.id.checkboxSat};
        for (int id : days) {
            click(add.findViewById(id));
        }
        assertEquals("Once", text(add, R.id.txtRepeatDays));
        click(add.findViewById(R.id.checkboxMon));
        click(add.findViewById(R.id.checkboxWed));
        assertEquals("Mon, Wed", text(add, R.id.txtRepeatDays));

        // Saving stores one event. The int fields print unpadded, so hour 7 and minute 5 read
        // "7:5".
        click(add.findViewById(R.id.imageRight));
        assertTrue(add.isFinishing());
        List<Events> events = DatabaseManager.getAllEvents();
        assertEquals(1, events.size());
        assertEquals("7:5 1 false,true,false,true,false,false,false", events.get(0).ehour + ":"
                + events.get(0).eminute + " " + events.get(0).enable + " " + events.get(0).edays);
        List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        // There is one alarm per chosen day, each repeating every seven days at 07:05 on a Monday
        // or a Wednesday.
        assertEquals(2, scheduled.size());
        for (ScheduledAlarm a : scheduled) {
            assertEquals(AlarmManager.INTERVAL_DAY * 7, a.getIntervalMs());
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(a.getTriggerAtMs());
            assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(5, at.get(Calendar.MINUTE));
            int day = at.get(Calendar.DAY_OF_WEEK);
            assertTrue(day == Calendar.MONDAY || day == Calendar.WEDNESDAY);
        }
    }

    @Test
    public void editShowsTheAlarmAndUpdatesThatRow() {
        Events stored = store(18, 0, 1, "false,true,false,true,false,false,false");
        // Schedules alarms from the stored events before the screen opens.
        AlarmManagerHelper.setAlarms(RuntimeEnvironment.getApplication());
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        // Tapping a row outside edit mode opens the detail screen for that event.
        click(((ListView) screen.findViewById(R.id.listViewAlarm)).getChildAt(0));
        Intent next = shadowOf(screen).getNextStartedActivity();

        AlarmDetailActivity edit = Robolectric.buildActivity(AlarmDetailActivity.class, next).setup().get();
        assertEquals("UPDATE ALARM", text(edit, R.id.lblTitle));
        assertEquals("18:00", text(edit, R.id.textViewTime));
        assertEquals("Mon, Wed", text(edit, R.id.txtRepeatDays));
        assertTrue(((CheckBox) edit.findViewById(R.id.checkboxEnable)).isChecked());

        // Unchecking Wed leaves only Mon, and the wait lets the save tap pass the guard.
        click(edit.findViewById(R.id.checkboxWed));
        waitASecond();
        click(edit.findViewById(R.id.imageRight));
        List<Events> events = DatabaseManager.getAllEvents();
        assertEquals(1, events.size());
        // The same Id shows the row was updated in place, not added.
        assertEquals(stored.Id, events.get(0).Id);
        assertEquals("false,true,false,false,false,false,false", events.get(0).edays);
        List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        // The alarms are rebuilt from the new flags, so only the Monday alarm remains.
        assertEquals(1, scheduled.size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(scheduled.get(0).getTriggerAtMs());
        assertEquals(Calendar.MONDAY, at.get(Calendar.DAY_OF_WEEK));
    }

    @Test
    public void deleteInEditModeRemovesTheRowAndItsAlarms() {
        store(7, 5, 1, "true,true,true,true,true,true,true");
        store(6, 30, 1, "false,false,false,false,false,false,false");
        AlarmManagerHelper.setAlarms(RuntimeEnvironment.getApplication());
        // Seven weekly alarms for the everyday event plus one for the one-time event make 8.
        assertEquals(8, alarms().getScheduledAlarms().size());
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listViewAlarm);

        // Out of edit mode again, a row's arrow no longer deletes.
        click(screen.findViewById(R.id.imageLeft));
        click(screen.findViewById(R.id.imageLeft));
        click(list.getChildAt(0).findViewById(R.id.imgDelete));
        assertNull(ShadowDialog.getLatestDialog());

        // A third tap turns edit mode on. A row tap then opens nothing, and the row's delete arrow
        // asks for confirmation first.
        click(screen.findViewById(R.id.imageLeft));
        click(list.getChildAt(0));
        assertNull(shadowOf(screen).getNextStartedActivity());
        click(list.getChildAt(0).findViewById(R.id.imgDelete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want delete this?", ((TextView) dialog.findViewById(R.id.dialogTxt)).getText());
        // Confirms the deletion of row 0, the 07:05 event.
        click(dialog.findViewById(R.id.dialogBtnCloseApp));

        List<Events> events = DatabaseManager.getAllEvents();
        assertEquals(1, events.size());
        assertEquals(6, events.get(0).ehour);
        // The list refreshes at once, leaving only the 06:30 row.
        assertEquals(1, list.getChildCount());
        assertEquals("06:30 Once ON", row(list, 0));
        // The deleted event's seven alarms go with it. The one-time alarm left does not repeat, so
        // its interval is 0.
        List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(0, scheduled.get(0).getIntervalMs());
    }

    @Test
    public void firedAlarmPostsANotificationThatOpensTheApp() {
        store(7, 5, 1, "false,false,false,false,false,false,false");
        Context app = RuntimeEnvironment.getApplication();
        AlarmManagerHelper.setAlarms(app);
        // The alarm's PendingIntent targets AlarmReceiver, checked through the intent the shadow
        // saved.
        ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Firing delivers that intent to the receiver, and idling lets it run and post its
        // notification.
        alarms().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        // The notification's content intent opens SplashActivity.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
    }
}

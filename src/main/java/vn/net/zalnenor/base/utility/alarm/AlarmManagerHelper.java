/*
 * Schedules and cancels workout reminders for the events in the database, each alarm firing
 * AlarmReceiver. For each enabled event, setAlarms turns the comma-separated edays flags into
 * weekly repeating alarms, or into one single alarm when no day is ticked. cancelAlarms looks up
 * all eight request codes of every event. getNextAlarmTime computes each first trigger time, and
 * getPendingIntent derives the request code that keeps the alarms apart.
 */
package vn.net.zalnenor.base.utility.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.Events;

/**
 * One alarm per ticked day of an enabled event, repeating weekly; an event with no day ticked
 * fires once. Request codes are Id * 8 + slot: slots 0-6 are Sunday..Saturday, 7 is "once".
 */
public class AlarmManagerHelper {

    private static final int ONCE = 7;

    public static void setAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar now = Calendar.getInstance();
        for (Events event : DatabaseManager.getAllEvents()) {
            if (event.enable != 1) {
                continue;
            }
            // edays holds one "true" or "false" per day, index 0 being Sunday; a null field counts
            // as no day ticked.
            String[] days = event.edays == null ? new String[0] : event.edays.split(",");
            boolean anyDay = false;
            // Only the first seven entries are read; any extra entries are ignored.
            for (int i = 0; i < days.length && i < 7; i++) {
                if ("true".equals(days[i])) {
                    anyDay = true;
                    // Calendar.SUNDAY is 1, so index i maps to weekdays 1..7; i = 1 gives Monday.
                    Calendar time = getNextAlarmTime(now, event.ehour, event.eminute, Calendar.SUNDAY + i);
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(),
                            AlarmManager.INTERVAL_DAY * 7, getPendingIntent(context, event.Id, i, 0));
                }
            }
            if (!anyDay) {
                // Passing 0 asks for the next hour:minute on any day, today or tomorrow.
                Calendar time = getNextAlarmTime(now, event.ehour, event.eminute, 0);
                alarmManager.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(),
                        getPendingIntent(context, event.Id, ONCE, 0));
            }
        }
    }

    public static void cancelAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (Events event : DatabaseManager.getAllEvents()) {
            for (int slot = 0; slot <= ONCE; slot++) {
                // FLAG_NO_CREATE returns null when no matching alarm exists, so only slots that
                // were scheduled get cancelled.
                PendingIntent pendingIntent = getPendingIntent(context, event.Id, slot, PendingIntent.FLAG_NO_CREATE);
                if (pendingIntent != null) {
                    alarmManager.cancel(pendingIntent);
                    // Cancelling the PendingIntent as well means later FLAG_NO_CREATE lookups
                    // return null for this slot.
                    pendingIntent.cancel();
                }
            }
        }
    }

    /**
     * The first time after now at hour:minute; on that day of week (Calendar.SUNDAY..SATURDAY),
     * or on any day when dayOfWeek is 0.
     */
    public static Calendar getNextAlarmTime(Calendar now, int hour, int minute, int dayOfWeek) {
        Calendar time = (Calendar) now.clone();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        if (dayOfWeek == 0) {
            if (!time.after(now)) {
                time.add(Calendar.DAY_OF_MONTH, 1);
            }
        } else {
            // Days forward to the target weekday: on a Wednesday (4) aiming at Monday (2), (2 - 4
            // + 7) % 7 = 5.
            time.add(Calendar.DAY_OF_MONTH, (dayOfWeek - time.get(Calendar.DAY_OF_WEEK) + 7) % 7);
            // On the target day itself with the time already passed the offset is 0, so this moves
            // a full week ahead.
            if (!time.after(now)) {
                time.add(Calendar.DAY_OF_MONTH, 7);
            }
        }
        return time;
    }

    private static PendingIntent getPendingIntent(Context context, int eventId, int slot, int flags) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // All these intents are equal, so the request code alone tells the alarms apart: event 3,
        // slot 2 gives 26. Slots stay below 8, so no two events share a code.
        return PendingIntent.getBroadcast(context, eventId * 8 + slot, intent,
                flags | PendingIntent.FLAG_IMMUTABLE);
    }
}

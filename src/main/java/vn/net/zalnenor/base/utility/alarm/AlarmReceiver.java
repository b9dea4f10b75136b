/*
 * Posts a workout reminder each time an alarm broadcast arrives; tapping the reminder starts
 * SplashActivity the way the launcher would.
 */
package vn.net.zalnenor.base.utility.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.activity.SplashActivity;

/**
 * Fired by the alarms of AlarmManagerHelper: posts a workout reminder that opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "workout_reminder";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android O on; creating one that already exists changes nothing, so
        // doing it on every broadcast is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Workout reminders",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent open = new Intent(context, SplashActivity.class);
        open.setAction(Intent.ACTION_MAIN);
        open.addCategory(Intent.CATEGORY_LAUNCHER);
        // Needed to start an activity from a context that is not an activity, such as a receiver.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT reuses the PendingIntent with request code 0 and replaces its
        // extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Time for your squat workout!")
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // The fixed id makes each reminder replace the previous one instead of stacking.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}

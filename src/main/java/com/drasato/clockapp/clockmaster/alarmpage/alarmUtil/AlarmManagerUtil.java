/*
 * setAlarm builds the ring intent, finds the first matching time after now and hands it to
 * AlarmManager. cancelAlarm rebuilds a pending intent with the same id to remove it. The
 * extra-name constants are shared with AlarmRingActivity, which reads them back.
 */
package com.drasato.clockapp.clockmaster.alarmpage.alarmUtil;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.drasato.clockapp.clockmaster.alarmpage.activity.AlarmRingActivity;

import java.util.Calendar;

/**
 * Schedules alarms with the system's AlarmManager. Each alarm's pending intent, keyed by its id,
 * opens AlarmRingActivity with what it needs to ring.
 */
public class AlarmManagerUtil {
    public static final String ALARM_ID = "id";
    public static final String TIP = "tip";
    public static final String RING_POSITION = "ringPosition";
    public static final String SLEEP_MORE_RULE = "sleepMoreRule";

    /**
     * repeatType 0 rings once at the next hour:minute, 1 every day, 2 every week on weekday (1
     * Monday … 7 Sunday). mId is passed on unused.
     */
    public static void setAlarm(Context context, int repeatType, int hour, int minute, int id, int weekday, String tip, int mId, int ringPosition, int sleepMoreRule) {
        Intent intent = new Intent(context, AlarmRingActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(ALARM_ID, id)
                .putExtra(TIP, tip)
                .putExtra(RING_POSITION, ringPosition)
                .putExtra(SLEEP_MORE_RULE, sleepMoreRule);
        // The id is the request code, so setting the same id again replaces that alarm's extras
        // and schedule, while different ids live side by side.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long interval = AlarmManager.INTERVAL_DAY;
        if (repeatType == 2) {
            // Calendar counts Sunday as 1 and Saturday as 7.
            calendar.set(Calendar.DAY_OF_WEEK, weekday % 7 + 1);
            interval = 7 * AlarmManager.INTERVAL_DAY;
        }
        // Steps forward by whole intervals until the time is strictly after now. At 09:00 an 08:30
        // alarm moves to tomorrow, and a weekly Monday alarm set on a Thursday moves seven days
        // ahead. A time equal to now is also pushed forward.
        while (calendar.getTimeInMillis() <= now) {
            calendar.setTimeInMillis(calendar.getTimeInMillis() + interval);
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (repeatType == 0) {
            // Only one-time alarms use the exact call; repeating ones get the same interval that
            // placed their first ring.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingIntent);
        }
    }

    public static void cancelAlarm(Context context, int id) {
        Intent intent = new Intent(context, AlarmRingActivity.class);
        // Extras are not part of a pending intent's match, so this plain intent with the same id
        // and target finds the scheduled one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
    }
}

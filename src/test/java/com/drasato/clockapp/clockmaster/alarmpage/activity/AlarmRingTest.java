/*
 * Checks that stored alarms are scheduled with the system AlarmManager, and that the ring screen
 * behaves when one fires. schedule stores alarms, starts the home screen and posts
 * AfterAlarmChangeEvent so the page schedules them. scheduled finds an alarm's pending intent by
 * its "id" extra in the shadow AlarmManager, and ring starts AlarmRingActivity with that intent as
 * the system would. Tests then read trigger times, intervals, vibration, the recorded media
 * players and the stored alarms.
 */
package com.drasato.clockapp.clockmaster.alarmpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drasato.clockapp.clockmaster.AppTest;
import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.alarmpage.alarmUtil.LocalAlarmManeger;
import com.drasato.clockapp.clockmaster.alarmpage.model.AlarmModel;
import com.drasato.clockapp.clockmaster.base.activity.AppSettingActivity;
import com.drasato.clockapp.clockmaster.base.activity.HomeActivity;
import com.drasato.clockapp.clockmaster.base.event.AfterAlarmChangeEvent;

import es.dmoral.prefs.Prefs;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

public class AlarmRingTest extends AppTest {
    /** Stores the alarms and lets the alarm page schedule them, as after any change to the list. */
    private HomeActivity schedule(AlarmModel... alarms) {
        for (AlarmModel alarm : alarms) {
            LocalAlarmManeger.addNewAlarm(context, alarm);
        }
        HomeActivity home = home();
        // Posted after home() so the page is already on EventBus to receive it.
        EventBus.getDefault().post(new AfterAlarmChangeEvent());
        idle();
        return home;
    }

    /** The newest scheduled alarm for this id, or null. */
    private ScheduledAlarm scheduled(int id) {
        ScheduledAlarm found = null;
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Later matches overwrite earlier ones, so the newest alarm for the id wins. Cancelled
            // alarms are no longer listed, which gives null.
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", -1) == id) {
                found = alarm;
            }
        }
        return found;
    }

    /** The ring screen, opened by the intent that the system fires for the scheduled alarm. */
    private AlarmRingActivity ring(int id) {
        // scheduled(id) must be non-null here, or this throws NullPointerException.
        return start(AlarmRingActivity.class, shadowOf(scheduled(id).operation).getSavedIntent());
    }

    private static void assertFiresAt(ScheduledAlarm alarm, int hour, int minute, long interval) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        // For example, a one-time alarm with interval 0 must fire within a day, and a weekly one
        // within seven days.
        assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + Math.max(interval, AlarmManager.INTERVAL_DAY));
        assertEquals(interval, alarm.interval);
    }

    @Test
    public void openAlarmsAreScheduledOnceDailyOrWeeklyAndSwitchedOffOrDeletedOnesCancelled() {
        HomeActivity home = schedule(alarm(1, 7, 30, "不重复", true, 5), alarm(2, 8, 0, "工作日", true, 5),
                alarm(3, 9, 15, "周三", true, 5), alarm(4, 10, 0, "周五", false, 5));
        assertFiresAt(scheduled(1), 7, 30, 0);
        assertFiresAt(scheduled(2), 8, 0, AlarmManager.INTERVAL_DAY);
        // The weekly interval is 7 * INTERVAL_DAY, and the first trigger must fall on
        // Calendar.WEDNESDAY.
        assertFiresAt(scheduled(3), 9, 15, 7 * AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(scheduled(3).triggerAtTime);
        assertEquals(Calendar.WEDNESDAY, at.get(Calendar.DAY_OF_WEEK));
        // Stored closed, so it is never scheduled.
        assertNull(scheduled(4));

        RecyclerView list = home.findViewById(R.id.list_main);
        // Row 1 is the 08:00 alarm, id 2, because rows sort by time. Row 0 is 07:30, id 1.
        click(list.getChildAt(1).findViewById(R.id.v_switch));
        assertNull(scheduled(2));
        list.getChildAt(0).performLongClick();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertNull(scheduled(1));
    }

    @Test
    public void theRingScreenShowsTheTipAndRingsTheAlarmsRingtoneWithVibration() {
        ringtones("Alpha", "Beta");
        AlarmModel alarm = alarm(1, 7, 30, "不重复", true, 5);
        // Ring position 1 is Beta, whose provider id is 2, hence the URI ending in /2.
        alarm.setRing(new AlarmModel.RingModel("Beta", 1));
        schedule(alarm);
        AlarmRingActivity ring = ring(1);
        assertEquals("tip 1", ring.tvTip.getText().toString());
        assertTrue(shadowOf(ring.vibrator).isVibrating());
        assertTrue(ringing());
        assertEquals("content://media/internal/audio/media/2", ring.ringtone.getUri().toString());
    }

    @Test
    public void vibrateOnlyRingsWithoutSound() {
        schedule(alarm(1, 7, 30, "不重复", true, 5));
        // Written after scheduling but before the ring screen starts, so the setting is read when
        // the screen opens.
        Prefs.with(context).write(AppSettingActivity.RING_MODE, "vibrate_only");
        AlarmRingActivity ring = ring(1);
        assertTrue(shadowOf(ring.vibrator).isVibrating());
        assertNull(ring.ringtone);
    }

    @Test
    public void stopSilencesAndClosesAndSwitchesOffOnlyAOneTimeAlarm() {
        ringtones("Alpha");
        HomeActivity home = schedule(alarm(1, 7, 30, "不重复", true, 5), alarm(2, 8, 0, "周三", true, 5));
        for (int id = 1; id <= 2; id++) {
            AlarmRingActivity ring = ring(id);
            click(ring.tvStopRing);
            assertTrue(ring.isFinishing());
            assertFalse(ringing());
            assertFalse(shadowOf(ring.vibrator).isVibrating());
        }
        // Stopping switches off only the one-time alarm, and the weekly one stays open.
        assertFalse(LocalAlarmManeger.getAlarmById(context, 1).isOpen());
        assertTrue(LocalAlarmManeger.getAlarmById(context, 2).isOpen());
        RecyclerView list = home.findViewById(R.id.list_main);
        // Row 0 is the 07:30 alarm, id 1, which now shows as off.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.v_off).getVisibility());
    }

    @Test
    public void snoozeRingsAgainAfterItsMinutesAndIsNotOfferedWithZeroMinutes() {
        ringtones("Alpha");
        schedule(alarm(1, 7, 30, "周三", true, 10), alarm(2, 8, 0, "工作日", true, 0));
        // Snooze minutes of 0 hide the snooze button.
        assertEquals(View.GONE, ring(2).tvSnap.getVisibility());

        AlarmRingActivity ring = ring(1);
        assertEquals(View.VISIBLE, ring.tvSnap.getVisibility());
        click(ring.tvSnap);
        assertTrue(ring.isFinishing());
        assertFalse(shadowOf(ring.vibrator).isVibrating());
        // The newest entry for id 1 must be a one-shot alarm, with interval 0, firing within a
        // minute of ten minutes from now.
        long inTenMinutes = System.currentTimeMillis() + 10 * 60 * 1000;
        assertEquals(0, scheduled(1).interval);
        assertTrue(Math.abs(scheduled(1).triggerAtTime - inTenMinutes) <= 60 * 1000);
    }
}

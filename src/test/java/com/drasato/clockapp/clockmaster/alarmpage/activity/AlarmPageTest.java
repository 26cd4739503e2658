/*
 * Checks the alarm list page, and the screens it opens, against the alarms stored by
 * LocalAlarmManeger. Each test stores alarms first, starts the home screen through the launcher
 * intent, then acts as a user would: tapping rows, switches and buttons, following started
 * activities with next and feeding their results back. Assertions read both the views and the
 * stored alarms. They cover the list's order, text, icons and switches, and what add, edit, switch
 * and delete write back. The picker tests start SettingAlarmActivity directly, with the extras
 * that select its mode and current choice.
 */
package com.drasato.clockapp.clockmaster.alarmpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.drasato.clockapp.clockmaster.AppTest;
import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.alarmpage.alarmUtil.LocalAlarmManeger;
import com.drasato.clockapp.clockmaster.alarmpage.model.AlarmModel;
import com.drasato.clockapp.clockmaster.base.activity.HomeActivity;

import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class AlarmPageTest extends AppTest {
    /**
     * Serves both the home screen's alarm list and the picker's choices, which share the id
     * list_main.
     */
    private static RecyclerView list(Activity home) {
        return home.findViewById(R.id.list_main);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the row that shows this time. */
    private static void tap(RecyclerView list, String time) {
        // Only rows currently laid out as children are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_time).equals(time)) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + time);
    }

    /** Taps the row in the SettingAlarmActivity that the screen started, and goes back. */
    private void pick(Activity screen, int row) {
        SettingAlarmActivity picker = next(screen, SettingAlarmActivity.class);
        click(list(picker).getChildAt(row));
        picker.onBackPressed();
        // Robolectric does not hand a finished activity's result back by itself. This delivers the
        // picker's result code and intent to the opener, as onActivityResult would receive them.
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private SettingAlarmActivity picker(String type, String extra, Object value) {
        Intent intent = new Intent(context, SettingAlarmActivity.class).putExtra("type", type);
        // A boxed Integer is sent as an int extra. Anything else is cast to String, so another
        // type would throw.
        return start(SettingAlarmActivity.class, value instanceof Integer ? intent.putExtra(extra, (int) value) : intent.putExtra(extra, (String) value));
    }

    private static void assertRows(SettingAlarmActivity picker, int checked, String... texts) {
        // adapter is read directly from the picker, so the order of its data must match texts
        // exactly.
        assertEquals(Arrays.asList(texts), picker.adapter.getData());
        for (int i = 0; i < list(picker).getChildCount(); i++) {
            // Exactly the row at index checked must be checked. Passing an index outside the rows
            // asserts that none is.
            assertEquals(i == checked, ((CheckedTextView) list(picker).getChildAt(i)).isChecked());
        }
    }

    @Test
    public void listsTheStoredAlarmsByTimeWithDayOrNightAndTheirSwitch() {
        // The alarms are stored out of time order, so the list must sort by time itself.
        LocalAlarmManeger.addNewAlarm(context, alarm(1, 19, 0, "工作日", true, 5));
        LocalAlarmManeger.addNewAlarm(context, alarm(2, 6, 0, "周三", false, 5));
        LocalAlarmManeger.addNewAlarm(context, alarm(3, 18, 59, "不重复", true, 5));
        LocalAlarmManeger.addNewAlarm(context, alarm(4, 5, 59, "周日", true, 5));
        RecyclerView list = list(home());

        String[] times = {"05:59", "06:00", "18:59", "19:00"};
        String[] rules = {"周日", "周三", "不重复", "工作日"};
        // The icon switches at the edges: 05:59 and 19:00 show night, while 06:00 and 18:59 show
        // daylight.
        int[] images = {R.mipmap.img_night, R.mipmap.img_daylight, R.mipmap.img_daylight, R.mipmap.img_night};
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            assertEquals(times[i], text(row, R.id.tv_time));
            assertEquals(rules[i], text(row, R.id.tv_repeat_rule));
            assertEquals(images[i], shadowOf(((ImageView) row.findViewById(R.id.img_day_and_night)).getDrawable()).getCreatedFromResId());
            // Index 1 is id 2, the only closed alarm, and it alone shows v_off.
            assertEquals(i != 1, ((SwitchView) row.findViewById(R.id.v_switch)).isOpened());
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, row.findViewById(R.id.v_off).getVisibility());
        }
    }

    @Test
    public void anEmptyPageSaysSoAndTheCollapsedBarTicksTheTime() {
        // Installed before home() so the page's interval is built on the test scheduler.
        TestScheduler ticks = testScheduler();
        HomeActivity home = home();
        assertEquals(context.getString(R.string.alarm_empty), ((TextView) list(home).getChildAt(0)).getText().toString());

        TextView title = home.findViewById(R.id.tv_title);
        ((AppBarLayout) home.findViewById(R.id.layout_appbar)).setExpanded(false, false);
        idle();
        // Runs the actions due at the scheduler's current time, which writes the first time
        // string.
        ticks.triggerActions();
        assertEquals(View.VISIBLE, title.getVisibility());
        // Expects two digits each for hours, minutes and seconds, followed by at least one space.
        assertTrue(title.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d +"));
        // Cleared so that the next match proves one second of ticks rewrote the text.
        title.setText("");
        ticks.advanceTimeBy(1, TimeUnit.SECONDS);
        assertTrue(title.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d +"));

        // Rotating destroys the collapsed page's view, and with it its ticks.
        home.recreate();
        idle();
        // Log lines under tag "TAG" are counted before and after another second. Equal counts mean
        // no tick ran after the view was destroyed.
        int ticked = ShadowLog.getLogsForTag("TAG").size();
        ticks.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(ticked, ShadowLog.getLogsForTag("TAG").size());
    }

    @Test
    public void addStoresANewOpenAlarmWithThePickedRules() {
        // An existing id of 7 lets the test check that the new alarm gets id 8.
        LocalAlarmManeger.addNewAlarm(context, alarm(7, 8, 0, "周一", true, 5));
        HomeActivity home = home();
        click(home.findViewById(R.id.img_add));
        AddAlarmActivity add = next(home, AddAlarmActivity.class);
        assertEquals(context.getString(R.string.add_alarm), add.tvTitle.getText().toString());
        add.timePicker.setCurrentHour(6);
        add.timePicker.setCurrentMinute(45);
        click(add.findViewById(R.id.layout_repeat));
        // Row 1 of the repeat choices is "工作日", as the picker test lists them.
        pick(add, 1);
        click(add.findViewById(R.id.layout_snap));
        // Row 5 of the snooze choices is "30", which is stored as sleepMoreRule 30.
        pick(add, 5);
        assertEquals("工作日", add.tvRepeat.getText().toString());
        add.etTip.setText("起床");
        click(add.findViewById(R.id.tv_save));

        assertTrue(add.isFinishing());
        // Both stored index 0 and the list's first row are expected to be the new 06:45 alarm,
        // ahead of the 08:00 one.
        AlarmModel added = LocalAlarmManeger.getAlarm(context, 0);
        assertEquals(8, added.getId());
        assertEquals("06:45", added.getTime());
        assertEquals("工作日", added.getRepeatRule());
        assertEquals(30, added.getSleepMoreRule());
        assertEquals("起床", added.getTip());
        assertTrue(added.isOpen());
        assertEquals("06:45", text(list(home).getChildAt(0), R.id.tv_time));
    }

    @Test
    public void editReplacesTheTappedAlarmKeepingItsId() {
        LocalAlarmManeger.addNewAlarm(context, alarm(4, 9, 0, "周一", true, 5));
        LocalAlarmManeger.addNewAlarm(context, alarm(9, 7, 0, "不重复", true, 10));
        HomeActivity home = home();
        // 07:00 sorts first, so 09:00 is the second row. Tapping by text avoids depending on
        // position.
        tap(list(home), "09:00");
        ChangeAlarmActivity change = next(home, ChangeAlarmActivity.class);
        assertEquals(9, (int) change.timePicker.getCurrentHour());
        assertEquals("周一", change.tvRepeat.getText().toString());
        assertEquals("tip 4", change.etTip.getText().toString());
        change.timePicker.setCurrentHour(6);
        click(change.findViewById(R.id.tv_save));

        List<AlarmModel> alarms = LocalAlarmManeger.getAllAlarm(context);
        assertEquals(2, alarms.size());
        // After the change to 06:00, id 4 is expected first both in storage and on screen, while
        // id 9 stays second.
        assertEquals(4, alarms.get(0).getId());
        assertEquals("06:00", alarms.get(0).getTime());
        assertEquals("周一", alarms.get(0).getRepeatRule());
        assertEquals(9, alarms.get(1).getId());
        assertEquals("06:00", text(list(home).getChildAt(0), R.id.tv_time));
    }

    @Test
    public void theRowSwitchTurnsTheAlarmOffAndOn() {
        LocalAlarmManeger.addNewAlarm(context, alarm(5, 7, 0, "不重复", true, 5));
        HomeActivity home = home();
        // Switching off must persist at once and show v_off, and switching again reopens the
        // alarm.
        click(list(home).getChildAt(0).findViewById(R.id.v_switch));
        assertFalse(LocalAlarmManeger.getAlarm(context, 0).isOpen());
        assertEquals(View.VISIBLE, list(home).getChildAt(0).findViewById(R.id.v_off).getVisibility());
        click(list(home).getChildAt(0).findViewById(R.id.v_switch));
        assertTrue(LocalAlarmManeger.getAlarm(context, 0).isOpen());
    }

    @Test
    public void aLongPressDeletesTheAlarmOnlyWhenConfirmed() {
        LocalAlarmManeger.addNewAlarm(context, alarm(5, 7, 0, "不重复", true, 5));
        HomeActivity home = home();
        // The negative button runs first and must keep the alarm. The same row is then
        // long-pressed again, and the positive button deletes it.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            list(home).getChildAt(0).performLongClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(context.getString(R.string.delete_hint), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            click(dialog.getButton(button));
            assertEquals(button == AlertDialog.BUTTON_NEGATIVE ? 1 : 0, LocalAlarmManeger.getAllAlarm(context).size());
        }
        assertEquals(context.getString(R.string.alarm_empty), ((TextView) list(home).getChildAt(0)).getText().toString());
    }

    @Test
    public void theRepeatAndSnoozePickersListTheirChoicesWithTheCurrentChecked() {
        // "周三" is at index 4 of the repeat choices and 10 is at index 2 of the snooze choices, so
        // those are the rows that must be checked.
        assertRows(picker("repeat", "repeatName", "周三"), 4, "不重复", "工作日", "周一", "周二", "周三", "周四", "周五", "周六", "周日");
        assertRows(picker("snap", "snapName", 10), 2, "0", "5", "10", "15", "20", "30");
    }

    @Test
    public void theRingPickerPlaysTheTappedRingtoneAndReturnsIt() {
        ringtones("Alpha", "Beta");
        // Installed so any Rx work the picker does runs at once on the calling thread.
        testScheduler();
        // ringPosition 1 marks Beta, the second ringtone, as the current choice.
        SettingAlarmActivity picker = picker("ring", "ringPosition", 1);
        assertRows(picker, 1, "Alpha", "Beta");
        click(list(picker).getChildAt(0));
        assertTrue(ringing());
        // Going back must stop playback and return the tapped choice: its title and its index.
        picker.onBackPressed();
        assertFalse(ringing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("Alpha", result.getStringExtra("ringName"));
        assertEquals(0, result.getIntExtra("ringPosition", -1));
    }
}

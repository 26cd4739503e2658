/*
 * Screen state lives in alarmModel. onCreate gets it from initAlarm, and each rule row round-trips
 * through the settings screen. onActivityResult writes the returned value into the model, and
 * showRules repaints the three rule texts. The time picker and tip box are read only on save, so
 * their edits reach alarmModel then and not before. Saving goes through saveAlarm, which a
 * subclass may replace, and then posts AfterAlarmChangeEvent so listeners re-read the stored list.
 */
package com.drasato.clockapp.clockmaster.alarmpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.alarmpage.alarmUtil.LocalAlarmManeger;
import com.drasato.clockapp.clockmaster.alarmpage.model.AlarmModel;
import com.drasato.clockapp.clockmaster.base.activity.BaseActivity;
import com.drasato.clockapp.clockmaster.base.event.AfterAlarmChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets up a new alarm: its time, repeat rule, ringtone, snooze minutes and tip. Each rule opens
 * SettingAlarmActivity with its "type" and the current value, and reads back the extras it sets.
 */
public class AddAlarmActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.time_picker)
    TimePicker timePicker;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.tv_ring)
    TextView tvRing;
    @BindView(R.id.tv_snap)
    TextView tvSnap;
    @BindView(R.id.et_tip)
    EditText etTip;

    /**
     * Built in onCreate and then edited in place by every rule result and by save; it is null
     * until initAlarm has run.
     */
    AlarmModel alarmModel;

    @Override
    public int getContentViewID() {
        return R.layout.activity_add_alarm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: BaseActivity's onCreate sets the layout and binds the views that the
        // lines below and initAlarm use.
        super.onCreate(savedInstanceState);
        timePicker.setIs24HourView(true);
        // initAlarm runs after the picker is switched to 24-hour mode. A subclass may return a
        // stored alarm instead of a fresh one, which is why the picker is then set from the model.
        alarmModel = initAlarm();
        timePicker.setCurrentHour(alarmModel.getHour());
        timePicker.setCurrentMinute(alarmModel.getMinute());
        etTip.setText(alarmModel.getTip());
        showRules();
    }

    /**
     * A new alarm: now, not repeated, the first ringtone, 5 snooze minutes.
     */
    protected AlarmModel initAlarm() {
        tvTitle.setText(R.string.add_alarm);
        AlarmModel alarm = new AlarmModel();
        // The picker still holds its starting value here, so a new alarm begins at the current
        // hour and minute.
        alarm.setTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        alarm.setRepeatRule(getString(R.string.alarm_repeat_rule_none));
        alarm.setRing(new AlarmModel.RingModel(getString(R.string.ring_default), 0));
        alarm.setSleepMoreRule(5);
        alarm.setTip("");
        return alarm;
    }

    /**
     * Stores the alarm as a new open one, with an id above every stored one.
     */
    protected void saveAlarm() {
        // Starting from 0 makes the first id 1. With stored ids 1, 4 and 2 the loop ends at 4 and
        // the new alarm gets 5, so ids below the largest are not reused.
        int id = 0;
        for (AlarmModel stored : LocalAlarmManeger.getAllAlarm(this)) {
            id = Math.max(id, stored.getId());
        }
        alarmModel.setId(id + 1);
        alarmModel.setOpen(true);
        LocalAlarmManeger.addNewAlarm(this, alarmModel);
    }

    private void showRules() {
        tvRepeat.setText(alarmModel.getRepeatRule());
        tvRing.setText(alarmModel.getRing().getName());
        tvSnap.setText(getString(R.string.snap_minutes, alarmModel.getSleepMoreRule()));
    }

    @OnClick({R.id.img_back, R.id.layout_repeat, R.id.layout_ring, R.id.layout_snap, R.id.tv_save})
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, SettingAlarmActivity.class);
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                return;
            case R.id.layout_repeat:
                // Each branch sends the current value so the settings screen can preselect it; the
                // keys must match the ones onActivityResult reads back.
                intent.putExtra("type", "repeat").putExtra("repeatName", alarmModel.getRepeatRule());
                break;
            case R.id.layout_ring:
                intent.putExtra("type", "ring").putExtra("ringPosition", alarmModel.getRing().getPosition());
                break;
            case R.id.layout_snap:
                intent.putExtra("type", "snap").putExtra("snapName", alarmModel.getSleepMoreRule());
                break;
            case R.id.tv_save:
                // The picker and tip are copied only here, so leaving with back drops their edits.
                alarmModel.setTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                alarmModel.setTip(etTip.getText().toString());
                saveAlarm();
                // Posted after saveAlarm has stored the alarm, so a subscriber that reloads the
                // list sees it.
                EventBus.getDefault().post(new AfterAlarmChangeEvent());
                finish();
                return;
        }
        // Only the three rule rows reach this line, because back and save return before it. They
        // all share request code 0, and results are told apart by their type extra.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled settings screen leaves the model untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (data.getStringExtra("type")) {
            case "repeat":
                alarmModel.setRepeatRule(data.getStringExtra("repeatName"));
                break;
            case "ring":
                // The ring result carries both the title to show and the position used to play it.
                alarmModel.setRing(new AlarmModel.RingModel(data.getStringExtra("ringName"), data.getIntExtra("ringPosition", 0)));
                break;
            case "snap":
                // Missing snooze minutes read as 0, which the ring screen treats as no snooze.
                alarmModel.setSleepMoreRule(data.getIntExtra("snapName", 0));
                break;
        }
        showRules();
    }
}

/*
 * Reads the alarm id, tip, ringtone position and snooze minutes from the intent that
 * AlarmManagerUtil builds. It then starts vibrating and, unless the mode is vibrate-only, plays
 * the ringtone. Either button stops both through stopRing. After that, stop may switch a one-time
 * alarm off, while snooze schedules a new one-time alarm under the same id, and the screen closes.
 * onDestroy calls stopRing again, so sound and vibration also end when the screen closes any other
 * way.
 */
package com.drasato.clockapp.clockmaster.alarmpage.activity;

import android.content.Context;
import android.media.Ringtone;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.alarmpage.alarmUtil.AlarmManagerUtil;
import com.drasato.clockapp.clockmaster.alarmpage.alarmUtil.LocalAlarmManeger;
import com.drasato.clockapp.clockmaster.alarmpage.model.AlarmModel;
import com.drasato.clockapp.clockmaster.base.activity.AppSettingActivity;
import com.drasato.clockapp.clockmaster.base.activity.BaseActivity;
import com.drasato.clockapp.clockmaster.base.event.AfterRingEvent;
import com.drasato.clockapp.clockmaster.ring.RingtoneManagerUtil;

import es.dmoral.prefs.Prefs;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened by a scheduled alarm: shows its tip and rings, with vibration alone when the ring mode is
 * "vibrate_only".
 */
public class AlarmRingActivity extends BaseActivity {
    @BindView(R.id.tv_stop_ring)
    TextView tvStopRing;
    @BindView(R.id.tv_snap)
    TextView tvSnap;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    Ringtone ringtone;
    Vibrator vibrator;
    /**
     * Defaults to 0 when the extra is missing; it is used to find the stored alarm and as the
     * snooze alarm's id.
     */
    int id;
    int sleepMoreRule;

    @Override
    public int getContentViewID() {
        return R.layout.activity_alarm_ring;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra(AlarmManagerUtil.ALARM_ID, 0);
        sleepMoreRule = getIntent().getIntExtra(AlarmManagerUtil.SLEEP_MORE_RULE, 0);
        tvTip.setText(getIntent().getStringExtra(AlarmManagerUtil.TIP));
        // 0 snooze minutes leaves no snooze to offer.
        tvSnap.setVisibility(sleepMoreRule > 0 ? View.VISIBLE : View.GONE);
        tvSnap.setText(getString(R.string.snap_minutes, sleepMoreRule));

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Waits 500 ms, vibrates 1000 ms, and with repeat index 0 loops the pattern until
        // vibrator.cancel in stopRing.
        vibrator.vibrate(new long[]{500, 1000}, 0);
        if (!Prefs.with(this).read(AppSettingActivity.RING_MODE).equals("vibrate_only")) {
            ringtone = new RingtoneManagerUtil(this).getRingtone(getIntent().getIntExtra(AlarmManagerUtil.RING_POSITION, 0));
            ringtone.play();
        }
    }

    private void stopRing() {
        vibrator.cancel();
        // ringtone stays null in vibrate-only mode, and stopRing may run twice, once from the
        // click and once from onDestroy.
        if (ringtone != null) {
            ringtone.stop();
        }
    }

    @OnClick({R.id.tv_stop_ring, R.id.tv_snap})
    public void onViewClicked(View view) {
        stopRing();
        switch (view.getId()) {
            case R.id.tv_stop_ring:
                // A one-time alarm has rung and is switched off in the stored list.
                AlarmModel alarmModel = LocalAlarmManeger.getAlarmById(this, id);
                if (alarmModel != null && alarmModel.getRepeatRule().equals(getString(R.string.alarm_repeat_rule_none))) {
                    alarmModel.setOpen(false);
                    LocalAlarmManeger.replaceAlarmById(this, id, alarmModel);
                }
                // Posted after the store is updated, so subscribers read the switched-off state.
                EventBus.getDefault().post(new AfterRingEvent());
                break;
            case R.id.tv_snap:
                Calendar calendar = Calendar.getInstance();
                // Adding minutes rolls hour and day over. At 23:58 with 5 minutes the time is
                // 00:03, which setAlarm sees as past today and moves to tomorrow.
                calendar.add(Calendar.MINUTE, sleepMoreRule);
                // Repeat type 0 makes it one-time. setAlarm zeroes the seconds, so at 07:00:40
                // with 5 minutes it rings at 07:05:00.
                AlarmManagerUtil.setAlarm(this, 0, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), id, 0,
                        getIntent().getStringExtra(AlarmManagerUtil.TIP), 0, getIntent().getIntExtra(AlarmManagerUtil.RING_POSITION, 0), sleepMoreRule);
                break;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        stopRing();
        super.onDestroy();
    }
}

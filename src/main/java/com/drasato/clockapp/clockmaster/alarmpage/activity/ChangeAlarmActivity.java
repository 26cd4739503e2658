/*
 * Overrides the two hooks that AddAlarmActivity's onCreate and save path call, so the rest of the
 * add screen's flow stays unchanged.
 */
package com.drasato.clockapp.clockmaster.alarmpage.activity;

import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.alarmpage.alarmUtil.LocalAlarmManeger;
import com.drasato.clockapp.clockmaster.alarmpage.model.AlarmModel;

/**
 * The add screen filled in from the "alarmModel" extra; saving replaces the alarm at
 * "alarmPosition", its id kept.
 */
public class ChangeAlarmActivity extends AddAlarmActivity {
    @Override
    protected AlarmModel initAlarm() {
        tvTitle.setText(R.string.change_alarm);
        // Called from the parent's onCreate after binding, so tvTitle is already bound.
        return (AlarmModel) getIntent().getSerializableExtra("alarmModel");
    }

    @Override
    protected void saveAlarm() {
        // The model is not given a new id or reopened, so it keeps its id and on/off state; a
        // missing position reads as 0.
        LocalAlarmManeger.replaceAlarm(this, alarmModel, getIntent().getIntExtra("alarmPosition", 0));
    }
}

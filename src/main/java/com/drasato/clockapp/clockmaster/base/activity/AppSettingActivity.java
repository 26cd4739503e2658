/*
 * A settings screen backed by two preference keys. On create it reads the ring mode into a switch
 * and the home-page show mode into a label. Taps are handled in one method. The switch writes the
 * ring mode back. The show-mode row opens a dialog whose choice is stored, posted as an
 * AfterAppSettingChangeEvent on the default EventBus, and shown in the label. The bound view
 * fields must be set by the time super.onCreate returns, since onCreate uses them right after that
 * call.
 */
package com.drasato.clockapp.clockmaster.base.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.base.event.AfterAppSettingChangeEvent;
import com.drasato.clockapp.clockmaster.base.util.DialogUtil;

import es.dmoral.prefs.Prefs;

import org.greenrobot.eventbus.EventBus;

public class AppSettingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_setting)
    TextView tvSetting;


    @BindView(R.id.v_switch)
    SwitchView vSwitch;

    /**
     * Preference key for the ring mode. The switch writes "vibrate_only" when open and
     * "ring_and_vibrate" when closed; HomeActivity writes "ring_and_vibrate" on its first run.
     */
    public static final String RING_MODE="ring_mode";
    /**
     * Preference key for the home-page show mode. Only the value "alarm" selects the alarm-only
     * label; any other stored value shows the alarm-and-date label.
     */
    public static final String HOMEPAGE_SHOW_MODE="homepage_show_mode";//首页显示模式

    /**
     * Mirrors the stored show mode so the dialog gets the current choice without a new read; it is
     * refreshed after each choice.
     */
    boolean isAlarmOnly =false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvTitle.setText(getResources().getText(R.string.setting));

        // The switch starts open exactly when the stored ring mode equals "vibrate_only".
        vSwitch.setOpened(Prefs.with(AppSettingActivity.this).read(RING_MODE).equals("vibrate_only"));


        isAlarmOnly =Prefs.with(AppSettingActivity.this).read(HOMEPAGE_SHOW_MODE).equals("alarm");

        tvSetting.setText(isAlarmOnly ?
                getResources().getText(R.string.setting_alarm_only)
                :getResources().getText(R.string.setting_alarm_and_date)
        );

    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_app_setting;
    }





    /**
     * One handler for all five clickable views, told apart by view id.
     */
    @OnClick({R.id.img_back, R.id.layout_setting_ring, R.id.layout_setting_show, R.id.v_switch,R.id.layout_version_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                 onBackPressed();
                break;
            case R.id.layout_setting_ring:
                 // Tapping the row flips the switch. ButterKnife drops the switch's own click nested
                 // in this one, so the row flips it and runs the v_switch case below itself.
                 vSwitch.setOpened(!vSwitch.isOpened());
                 onViewClicked(vSwitch);
                break;
            case R.id.layout_setting_show:
                 DialogUtil.getInstance().showAppSettingDialog(AppSettingActivity.this, isAlarmOnly, new DialogUtil.OnClickListenerWrapper() {
                            @Override
                            public void onClick(View v, String showMode) {
                                 // The preference is written before the event is posted, so a
                                 // subscriber that reads it on the event sees the new value.
                                 Prefs.with(AppSettingActivity.this).write( HOMEPAGE_SHOW_MODE,showMode);
                                 EventBus.getDefault().post(new AfterAppSettingChangeEvent());

                                 // For example, showMode "alarm" gives true and the label
                                 // setting_alarm_only; any other string gives the alarm-and-date
                                 // label.
                                 isAlarmOnly =  showMode.equals("alarm");

                                 tvSetting.setText(isAlarmOnly ?
                                         getResources().getText(R.string.setting_alarm_only)
                                         :getResources().getText(R.string.setting_alarm_and_date)
                                 );
                            }
                 });
                break;
            case R.id.v_switch:

                // Stores whatever state the switch is in when this runs: open saves
                // "vibrate_only", closed saves "ring_and_vibrate".
                Prefs.with(AppSettingActivity.this).write( RING_MODE,vSwitch.isOpened() ?
                        "vibrate_only": //仅震动
                        "ring_and_vibrate");//震动+铃声
                 break;

            case R.id.layout_version_update:
                // This row only shows a fixed message; nothing is checked or downloaded.
                makeToast(getResources().getText(R.string.version_update_no_msg).toString());
                break;

        }
    }


}

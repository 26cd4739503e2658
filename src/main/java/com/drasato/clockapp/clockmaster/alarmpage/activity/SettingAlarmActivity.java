/*
 * Shows one picker list, chosen by the "type" intent extra: alarm ringtones, snap values or repeat
 * rules. onCreate sets the title, builds the adapter for that type and then fills it, and the
 * adapter starts from the current choice passed in the intent. Leaving by the back icon or the
 * system back key reads the chosen value from the adapter. It puts that value on the launching
 * intent under the key it was read from and finishes with RESULT_OK.
 */
package com.drasato.clockapp.clockmaster.alarmpage.activity;

import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.alarmpage.adapter.SelectRepeatRuleAdapter;
import com.drasato.clockapp.clockmaster.alarmpage.adapter.SelectRingtoneAdapter;
import com.drasato.clockapp.clockmaster.alarmpage.adapter.SelectSnapTimeRuleAdapter;
import com.drasato.clockapp.clockmaster.base.activity.BaseActivity;
import com.drasato.clockapp.clockmaster.ring.RingtoneManagerUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SettingAlarmActivity extends BaseActivity {

    /**
     * Expected to be "ring", "snap" or "repeat". It selects the title, adapter, data and returned
     * extra, and a null value would make the string switches throw.
     */
    private String type;
    /**
     * Its concrete class follows type, and onBackPressed casts it back to that class.
     */
    BaseQuickAdapter adapter;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_main)
    RecyclerView listMain;
    @Override
    public int getContentViewID() {
        return R.layout.activity_choose_ring;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type=getIntent().getStringExtra("type");
        // This relies on super.onCreate having set the content view and bound the fields;
        // otherwise tvTitle is null here. The title names the picker that type asks for.
        tvTitle.setText("snap".equals(type) ? R.string.snap : "repeat".equals(type) ? R.string.repeat : R.string.ring);
        // initViews must run before setDatas, since setDatas adds items to the adapter that
        // initAdapter creates.
        initViews();
        setDatas();


    }

    private void initViews() {
        listMain.setLayoutManager(new LinearLayoutManager(this));

        initAdapter();
        listMain.setAdapter(adapter);

    }

    private void setDatas() {
        switch (type){

            case "ring":
                // The ringtone query runs on an io thread and its single list is delivered on the
                // main thread, where the adapter may be changed. The stream never completes, and
                // every callback other than onNext is empty.
                Observable.create(new ObservableOnSubscribe<List>() {
                    @Override
                    public void subscribe(ObservableEmitter<List> e) throws Exception {
                        e.onNext(new RingtoneManagerUtil(SettingAlarmActivity.this).getRingtoneList(RingtoneManager.TYPE_ALARM));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List value) {
                        adapter.addData(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


                break;
            case "snap":
                // Snap choices are fixed numeric strings in ascending order, starting at zero.
                List<String> snapList=new ArrayList<>();

                snapList.add("0");
                snapList.add("5");
                snapList.add("10");
                snapList.add("15");
                snapList.add("20");
                snapList.add("30");
                adapter.addData(snapList);
                break;


            case "repeat":

                // Repeat rules are listed as localized text: none, weekdays, then Monday through
                // Sunday.
                List<String> repeatList=new ArrayList<>();

                repeatList.add(getResources().getText(R.string.alarm_repeat_rule_none).toString());
                repeatList.add(getResources().getText(R.string.alarm_repeat_rule_weekday).toString());
                repeatList.add(getResources().getText(R.string.mon).toString());
                repeatList.add(getResources().getText(R.string.tue).toString());
                repeatList.add(getResources().getText(R.string.wed).toString());
                repeatList.add(getResources().getText(R.string.thu).toString());
                repeatList.add(getResources().getText(R.string.fri).toString());
                repeatList.add(getResources().getText(R.string.sat).toString());
                repeatList.add(getResources().getText(R.string.sun).toString());
                adapter.addData(repeatList);
                break;

        }
    }

    private void initAdapter(){
        switch (type){
            case "ring":

                // Each adapter gets the current selection from the intent: ring by position and
                // snap by an int, both defaulting to 0, and repeat by its name string, which may
                // be null.
                adapter=new SelectRingtoneAdapter(R.layout.item_ringtone,this, getIntent().getIntExtra("ringPosition",0));
                break;
            case "snap":
                adapter=new SelectSnapTimeRuleAdapter(R.layout.item_ringtone,this,getIntent().getIntExtra("snapName",0));
                break;


            case "repeat":
                adapter=new SelectRepeatRuleAdapter(R.layout.item_ringtone,this,getIntent().getStringExtra("repeatName"));
                break;

        }

    }


    /**
     * The back icon goes through onBackPressed, so the selection is returned the same way as with
     * the system back key.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        // The launching intent is reused as the result, so its original extras travel back with
        // the new ones. The keys match those read in initAdapter.
        Intent intent=getIntent();
        switch (type){
            // Any ringtone still playing as a preview is stopped before its name and position are
            // returned.
            case "ring":

                ((SelectRingtoneAdapter)adapter).stopRingtone();
                intent.putExtra("ringName",((SelectRingtoneAdapter)adapter).getSelectedRing());
                intent.putExtra("ringPosition",((SelectRingtoneAdapter)adapter).getRingPosition());
                setResult(RESULT_OK,intent);
                finish();
                break;
            case "snap":
                intent.putExtra("snapName",(((SelectSnapTimeRuleAdapter)adapter).getSnapTime()));
                setResult(RESULT_OK,intent);
                finish();
                break;


            case "repeat":
                intent.putExtra("repeatName",(((SelectRepeatRuleAdapter)adapter).getRepeatRule()));
                setResult(RESULT_OK,intent);
                finish();
                break;

        }

        // For the three listed types, finish has already run after the result was set, and this
        // call still runs for every type.
        super.onBackPressed();
    }
}

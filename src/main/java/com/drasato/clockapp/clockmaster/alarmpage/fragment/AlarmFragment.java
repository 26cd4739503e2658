/*
 * Shows the stored alarms in a list under a collapsing app bar, and turns the bar into a live
 * clock title while it is collapsed. The view is bound and the fragment is registered on EventBus
 * in onCreateView, and both are undone in onDestroyView. The app bar's offset listener drives the
 * clock: collapsing starts a one-second Observable.interval that feeds the shared observer, and
 * expanding, or stopping partway, disposes it. Alarm-change and ring events reload the list from
 * LocalAlarmManeger and reschedule every open alarm.
 */
package com.drasato.clockapp.clockmaster.alarmpage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.alarmpage.activity.AddAlarmActivity;
import com.drasato.clockapp.clockmaster.alarmpage.adapter.AlarmFragmentAdapter;
import com.drasato.clockapp.clockmaster.alarmpage.alarmUtil.LocalAlarmManeger;
import com.drasato.clockapp.clockmaster.base.activity.AppSettingActivity;
import com.drasato.clockapp.clockmaster.base.event.AfterAlarmChangeEvent;
import com.drasato.clockapp.clockmaster.base.event.AfterRingEvent;
import com.drasato.clockapp.clockmaster.homepage.utilView.SmartisanTime;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmFragment extends Fragment {
    private enum CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE

    }

    /**
     * Starts null, so the first offset callback always enters one branch and sets the bar's look;
     * after that, each branch acts only when the state changes.
     */
    private CollapsingToolbarLayoutState state;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.list_main)
    RecyclerView listMain;
    @BindView(R.id.v_clock)
    SmartisanTime vClock;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_appbar)
    AppBarLayout layoutAppbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    Unbinder unbinder;

    Observer observer;
    Observable observable;
    Disposable disposable;
    Calendar calendar;

    AlarmFragmentAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration here is paired with unregistering in onDestroyView, so a recreated view
        // registers again without a double registration.
        EventBus.getDefault().register(AlarmFragment.this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // The observer must exist before the first collapse calls startTextClock.
        initTextClock();
        getAlarmList();
    }

    private void initViews() {
        initToolbar();
        listMain.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AlarmFragmentAdapter(R.layout.item_alarm_list, getContext());
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null));
        listMain.setAdapter(adapter);
    }

    private void initToolbar() {
        layoutAppbar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when fully expanded and grows negative as the bar scrolls up;
                // with a total scroll range of 300, -300 counts as collapsed and -120 as
                // intermediate.
                if (i == 0) {
                    // The state checks make each branch run once per transition, which matters
                    // because startTextClock subscribes anew on every call.
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                        tvTitle.setVisibility(View.GONE);
                        toolbar.setBackgroundColor(getResources().getColor(R.color.translate));
                        stopTextClock();
                    }
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        tvTitle.setVisibility(View.VISIBLE);
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                        toolbar.setBackgroundColor(getResources().getColor(R.color.titleColorYellow));
                        startTextClock();
                    }
                } else {
                    // Any offset between the two ends looks like expanded: the title is hidden,
                    // the background uses the translate colour and the clock is stopped.
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        tvTitle.setVisibility(View.GONE);
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                        toolbar.setBackgroundColor(getResources().getColor(R.color.translate));
                        stopTextClock();
                    }
                }
            }
        });
    }

    private void initTextClock() {
        // One observer is reused for every subscription. onSubscribe keeps only the newest
        // Disposable, which is the one stopTextClock disposes.
        observer = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Long o) {
                // The wall clock is read on each tick rather than by counting ticks, so the title
                // stays right even if a tick is late.
                calendar = Calendar.getInstance();
                Log.d("TAG", "onNext");
                // This check covers ticks that arrive after unbind has set tvTitle to null.
                if (tvTitle != null) {
                    // Each field below 10 gets a leading 0, so 9:05:07 shows as 09:05:07 followed
                    // by three spaces.
                    tvTitle.setText(new StringBuffer().append(calendar.get(Calendar.HOUR_OF_DAY) < 10 ? new StringBuffer().append(0).append(calendar.get(Calendar.HOUR_OF_DAY)) : calendar.get(Calendar.HOUR_OF_DAY)).append(":").append(calendar.get(Calendar.MINUTE) < 10 ? new StringBuffer().append(0).append(calendar.get(Calendar.MINUTE)) : calendar.get(Calendar.MINUTE)).append(":").append(calendar.get(Calendar.SECOND) < 10 ? new StringBuffer().append(0).append(calendar.get(Calendar.SECOND)) : calendar.get(Calendar.SECOND)).append("   "));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the stream then ends, and the clock stays stopped until
                // the next collapse subscribes again.
                Log.d("TAG", "onError");
            }

            @Override
            public void onComplete() {
                Log.d("TAG", "onComplete");
            }
        };
    }

    private void startTextClock() {
        // The first tick fires at once, then one fires every 1000 ms; the map passes values
        // through unchanged, and observeOn delivers onNext on the main thread so it may touch the
        // view.
        observable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Each call starts a separate stream, so calling it twice without stopTextClock in between
        // leaves the earlier stream ticking.
        observable.subscribe(observer);
    }

    private void stopTextClock() {
        // disposable stays null until the first collapse, so expanding or destroying the view
        // before then does nothing; disposing an already disposed stream has no effect.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void getAlarmList() {
        // Replaces the adapter data with a fresh parse of storage, reading Prefs through the
        // application context.
        adapter.setNewData(LocalAlarmManeger.getAllAlarm(getContext().getApplicationContext()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AfterAlarmChangeEvent events) {
        getAlarmList();
        LocalAlarmManeger.openAllAlarm(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AfterRingEvent events) {
        getAlarmList();
        LocalAlarmManeger.openAllAlarm(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The clock is stopped before unbind clears the views it writes to, and the fragment is
        // unregistered so events no longer reach it once its view is gone.
        stopTextClock();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.img_setting, R.id.img_add})
    public void onViewClicked(View view) {
        // Both icons share this handler, which opens the add-alarm screen or the settings screen
        // according to the view id.
        switch (view.getId()) {
            case R.id.img_add:
                startActivity(new Intent(getActivity(), AddAlarmActivity.class));
                break;
            case R.id.img_setting:
                startActivity(new Intent(getActivity(), AppSettingActivity.class));
                break;
        }
    }
}

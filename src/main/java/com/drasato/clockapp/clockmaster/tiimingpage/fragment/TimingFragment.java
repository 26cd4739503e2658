/*
 * Counts down a time chosen on two number pickers, showing mm:ss and playing the default alarm
 * sound at zero. remaining holds the seconds left, and start reads the pickers only when it is 0,
 * so after a pause start resumes from the held value. A 1 s RxJava interval on the main thread
 * decrements it. On reaching 0 the tick disposes its own subscription and creates and plays the
 * ringtone, whose non-null value then blocks start until reset stops and clears it. onPause and
 * onDestroyView dispose the ticker but keep remaining.
 */
package com.drasato.clockapp.clockmaster.tiimingpage.fragment;

import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drasato.clockapp.clockmaster.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Countdown page: the minutes and seconds set on the pickers count down each second as mm:ss; at
 * 00:00 the default alarm sound plays until reset.
 */
public class TimingFragment extends Fragment {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.np_minute)
    NumberPicker npMinute;
    @BindView(R.id.np_second)
    NumberPicker npSecond;

    Unbinder unbinder;
    Disposable disposable;
    /**
     * Non-null from the moment the countdown reaches zero until reset.
     */
    Ringtone ringtone;
    long remaining;//剩余秒数，0表示尚未开始

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timing, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Minimum values stay at the NumberPicker default of 0, so the longest time is 99*60+59 =
        // 5999 seconds, shown as "99:59".
        npMinute.setMaxValue(99);
        npSecond.setMaxValue(59);
        showTime();
        return view;
    }

    private void showTime() {
        tvTime.setText(String.format("%02d:%02d", remaining / 60, remaining % 60));
    }

    @OnClick({R.id.tv_start, R.id.tv_pause, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                // Counting or ringing, start does nothing; from 00:00 it takes the pickers' time.
                if (disposable != null && !disposable.isDisposed() || ringtone != null) {
                    break;
                }
                if (remaining == 0) {
                    // For example, 1 minute and 30 seconds gives 90, shown as 01:30. Ninety ticks
                    // later it reaches 00:00 and rings.
                    remaining = npMinute.getValue() * 60 + npSecond.getValue();
                }
                // Both pickers at 0 leave remaining at 0, so nothing starts.
                if (remaining > 0) {
                    startCountDown();
                }
                break;
            case R.id.tv_pause:
                stopCountDown();
                break;
            case R.id.tv_reset:
                stopCountDown();
                if (ringtone != null) {
                    ringtone.stop();
                    ringtone = null;
                }
                remaining = 0;
                showTime();
                break;
        }
    }

    private void startCountDown() {
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        // The time is redrawn before the zero check, so 00:00 shows while the
                        // alarm sounds.
                        remaining--;
                        showTime();
                        if (remaining == 0) {
                            // Stops further ticks, so remaining never goes below zero.
                            stopCountDown();
                            ringtone = RingtoneManager.getRingtone(getContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                            // Routes the sound to the alarm stream, so it follows the alarm
                            // volume.
                            ringtone.setStreamType(AudioManager.STREAM_ALARM);
                            ringtone.play();
                        }
                    }
                });
    }

    private void stopCountDown() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopCountDown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopCountDown();
        unbinder.unbind();
    }
}

/*
 * Runs a stopwatch that counts hundredths of a second while started and shows them as mm:ss.SS.
 * Start subscribes to a 10 ms RxJava interval whose ticks arrive on the main thread, bump elapsed
 * and redraw. Pause and reset dispose that subscription, and reset also zeroes the count. The
 * count lives in the fragment, so pausing and starting again resumes from the held value. onPause
 * and onDestroyView also dispose the ticker, so no tick touches views after they are gone.
 */
package com.drasato.clockapp.clockmaster.stopwatchpage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Stopwatch page: the elapsed time runs as mm:ss.SS while started; pause holds it, reset clears it.
 */
public class StopwatchFragment extends Fragment {
    @BindView(R.id.tv_time)
    TextView tvTime;

    Unbinder unbinder;
    /**
     * Null until the first start. A disposed value means stopped, which is how start tells whether
     * it may subscribe again.
     */
    Disposable disposable;
    long elapsed;//经过的百分之一秒数

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stopwatch, container, false);
        unbinder = ButterKnife.bind(this, view);
        showTime();
        return view;
    }

    private void showTime() {
        // For example, elapsed 12345 gives 12345/6000 = 2 minutes, 12345/100 = 123, and 123 % 60 =
        // 3 seconds, and 12345 % 100 = 45 hundredths, so it shows "02:03.45".
        tvTime.setText(String.format("%02d:%02d.%02d", elapsed / 6000, elapsed / 100 % 60, elapsed % 100));
    }

    @OnClick({R.id.tv_start, R.id.tv_pause, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                // Without this check a second start tap would add another interval beside the
                // first. The count would then run twice as fast, and the first subscription could
                // no longer be disposed.
                if (disposable == null || disposable.isDisposed()) {
                    disposable = Observable.interval(10, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long tick) throws Exception {
                                    elapsed++;
                                    showTime();
                                }
                            });
                }
                break;
            case R.id.tv_pause:
                stopWatch();
                break;
            case R.id.tv_reset:
                stopWatch();
                elapsed = 0;
                showTime();
                break;
        }
    }

    private void stopWatch() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopWatch();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ticker is disposed before unbinding because unbind clears tvTime, and a later tick
        // would call showTime on it.
        stopWatch();
        unbinder.unbind();
    }
}

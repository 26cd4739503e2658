/*
 * Connects a TimingFragment to its inflated layout. The constructor stores the time TextView and
 * both number pickers in the fragment, then routes clicks on start, pause and reset to
 * onViewClicked through debouncing listeners. unbind nulls the fragment's three view fields and
 * detaches the listeners. It may run once, and calling it again throws IllegalStateException.
 */
package com.drasato.clockapp.clockmaster.tiimingpage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasato.clockapp.clockmaster.R;

/**
 * Binds TimingFragment's time and pickers; start, pause and reset call onViewClicked.
 */
public class TimingFragment_ViewBinding implements Unbinder {
  private TimingFragment target;

  private View tvStartView;
  private View tvPauseView;
  private View tvResetView;

  @UiThread
  public TimingFragment_ViewBinding(final TimingFragment target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The picker lookups also check the view's type, and fail if the id names something other than
    // a NumberPicker.
    target.npMinute = Utils.findRequiredViewAsType(source, R.id.np_minute, "field 'npMinute'", NumberPicker.class);
    target.npSecond = Utils.findRequiredViewAsType(source, R.id.np_second, "field 'npSecond'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    tvStartView = view;
    // After a click, further clicks are ignored until a runnable posted to the main thread enables
    // them again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pause, "method 'onViewClicked'");
    tvPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    // Cleared so the fragment does not keep the destroyed pickers alive.
    target.npMinute = null;
    target.npSecond = null;

    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvPauseView.setOnClickListener(null);
    tvPauseView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}

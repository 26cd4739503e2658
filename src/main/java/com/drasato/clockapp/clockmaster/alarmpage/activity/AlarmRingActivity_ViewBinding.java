/*
 * Wires the alarm ring screen's views into an AlarmRingActivity and releases them again. The
 * constructor looks up the stop-ring and snap text views and stores them in the activity's fields.
 * Clicks on either go to the activity's single onViewClicked(View), which receives the tapped view
 * so it can tell them apart. The tip text is bound without a listener. unbind may run once per
 * binding and clears every field and listener it set.
 */
package com.drasato.clockapp.clockmaster.alarmpage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasato.clockapp.clockmaster.R;

public class AlarmRingActivity_ViewBinding implements Unbinder {
  private AlarmRingActivity target;

  private View stopRingView;

  private View snapView;

  @UiThread
  public AlarmRingActivity_ViewBinding(AlarmRingActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmRingActivity_ViewBinding(final AlarmRingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_stop_ring, "field 'tvStopRing' and method 'onViewClicked'");
    target.tvStopRing = Utils.castView(view, R.id.tv_stop_ring, "field 'tvStopRing'", TextView.class);
    stopRingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_snap, "field 'tvSnap' and method 'onViewClicked'");
    target.tvSnap = Utils.castView(view, R.id.tv_snap, "field 'tvSnap'", TextView.class);
    snapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmRingActivity target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStopRing = null;
    target.tvSnap = null;
    target.tvTip = null;

    stopRingView.setOnClickListener(null);
    stopRingView = null;
    snapView.setOnClickListener(null);
    snapView = null;
  }
}

/*
 * Wires HomeActivity to its layout. It looks up the three bottom tabs' icons, labels and layouts
 * plus the ViewPager into the activity's fields. Only the three tab layouts get click listeners,
 * each forwarding to onViewClicked. Those layouts are also kept here so unbind can detach their
 * listeners after it nulls every bound field. A second unbind throws IllegalStateException.
 */
package com.drasato.clockapp.clockmaster.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasato.clockapp.clockmaster.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks that bindings were already removed.
   */
  private HomeActivity target;

  /**
   * Only the three clickable tab layouts are kept here; icons, labels and the pager need no
   * listener cleanup.
   */
  private View layoutHomebottomAlarmView;
  private View layoutHomebottomTimingView;
  private View layoutHomebottomStopwatchView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Looks ids up under the window's decor view, so the whole activity window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with the quoted field name if the id is missing or the view is not the
    // expected type.
    target.imgHomebottomAlarm = Utils.findRequiredViewAsType(source, R.id.img_homebottom_alarm, "field 'imgHomebottomAlarm'", ImageView.class);
    target.tvHomebottomAlarm = Utils.findRequiredViewAsType(source, R.id.tv_homebottom_alarm, "field 'tvHomebottomAlarm'", TextView.class);
    // The tab layout is both a field and a click source, so it is found once, cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.layout_homebottom_alarm, "field 'layoutHomebottomAlarm' and method 'onViewClicked'");
    target.layoutHomebottomAlarm = Utils.castView(view, R.id.layout_homebottom_alarm, "field 'layoutHomebottomAlarm'", LinearLayout.class);
    layoutHomebottomAlarmView = view;
    // Forwards to onViewClicked, which picks the page from the view id; the debouncing base drops
    // repeat clicks that come too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgHomebottomTiming = Utils.findRequiredViewAsType(source, R.id.img_homebottom_timing, "field 'imgHomebottomTiming'", ImageView.class);
    target.tvHomebottomTiming = Utils.findRequiredViewAsType(source, R.id.tv_homebottom_timing, "field 'tvHomebottomTiming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_homebottom_timing, "field 'layoutHomebottomTiming' and method 'onViewClicked'");
    target.layoutHomebottomTiming = Utils.castView(view, R.id.layout_homebottom_timing, "field 'layoutHomebottomTiming'", LinearLayout.class);
    layoutHomebottomTimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgHomebottomStopwatch = Utils.findRequiredViewAsType(source, R.id.img_homebottom_stopwatch, "field 'imgHomebottomStopwatch'", ImageView.class);
    target.tvHomebottomStopwatch = Utils.findRequiredViewAsType(source, R.id.tv_homebottom_stopwatch, "field 'tvHomebottomStopwatch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_homebottom_stopwatch, "field 'layoutHomebottomStopwatch' and method 'onViewClicked'");
    target.layoutHomebottomStopwatch = Utils.castView(view, R.id.layout_homebottom_stopwatch, "field 'layoutHomebottomStopwatch'", LinearLayout.class);
    layoutHomebottomStopwatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is bound last but before any use; HomeActivity sets its adapter in initViews.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind would otherwise fail on the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object lives on.
    target.imgHomebottomAlarm = null;
    target.tvHomebottomAlarm = null;
    target.layoutHomebottomAlarm = null;
    target.imgHomebottomTiming = null;
    target.tvHomebottomTiming = null;
    target.layoutHomebottomTiming = null;
    target.imgHomebottomStopwatch = null;
    target.tvHomebottomStopwatch = null;
    target.layoutHomebottomStopwatch = null;
    target.viewpager = null;

    // Detaching each listener drops its captured reference to the activity, so a surviving view
    // cannot keep the activity alive.
    layoutHomebottomAlarmView.setOnClickListener(null);
    layoutHomebottomAlarmView = null;
    layoutHomebottomTimingView.setOnClickListener(null);
    layoutHomebottomTimingView = null;
    layoutHomebottomStopwatchView.setOnClickListener(null);
    layoutHomebottomStopwatchView = null;
  }
}

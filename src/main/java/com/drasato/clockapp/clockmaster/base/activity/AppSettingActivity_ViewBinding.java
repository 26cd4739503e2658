/*
 * Wires AppSettingActivity to its layout. It looks up the title, setting label and switch into the
 * activity's fields and sends clicks from five views (switch, back arrow, two setting rows,
 * version row) to the activity's onViewClicked. It keeps its own reference to each clickable view
 * so unbind can detach the listeners after the activity's fields are cleared. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.drasato.clockapp.clockmaster.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.drasato.clockapp.clockmaster.R;

public class AppSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that bindings were already cleared.
   */
  private AppSettingActivity target;

  /**
   * Held only so unbind can remove the click listeners; the activity itself keeps no field for
   * most of these views.
   */
  private View vSwitchView;
  private View imgBackView;
  private View layoutSettingRingView;
  private View layoutSettingShowView;
  private View layoutVersionUpdateView;

  @UiThread
  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing or the view has another type, so a
    // layout change fails at bind time rather than at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The switch is both a field and a click source, so it is found once, then cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.v_switch, "field 'vSwitch' and method 'onViewClicked'");
    target.vSwitch = Utils.castView(view, R.id.v_switch, "field 'vSwitch'", SwitchView.class);
    vSwitchView = view;
    // Every listener here forwards to the same onViewClicked, which branches on the clicked view's
    // id; the debouncing base drops repeat clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    // The back arrow has no field in the activity, only a click handler, so just the local
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_ring, "method 'onViewClicked'");
    layoutSettingRingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_show, "method 'onViewClicked'");
    layoutSettingShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_version_update, "method 'onViewClicked'");
    layoutVersionUpdateView = view;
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
    AppSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.vSwitch = null;
    target.tvSetting = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // a view that lives on cannot keep the activity alive.
    vSwitchView.setOnClickListener(null);
    vSwitchView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    layoutSettingRingView.setOnClickListener(null);
    layoutSettingRingView = null;
    layoutSettingShowView.setOnClickListener(null);
    layoutSettingShowView = null;
    layoutVersionUpdateView.setOnClickListener(null);
    layoutVersionUpdateView = null;
  }
}

/*
 * Binds the picker screen's back icon, title and list into a SettingAlarmActivity and clears them
 * on unbind. Only the back icon gets a click listener, which calls the activity's no-argument
 * onViewClicked. It is therefore the only view this binding keeps so it can detach the listener
 * later.
 */
package com.drasato.clockapp.clockmaster.alarmpage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasato.clockapp.clockmaster.R;

public class SettingAlarmActivity_ViewBinding implements Unbinder {
  private SettingAlarmActivity target;

  private View imgBackView;

  @UiThread
  public SettingAlarmActivity_ViewBinding(SettingAlarmActivity target) {
    // The decor view serves as the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAlarmActivity_ViewBinding(final SettingAlarmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and this text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listMain = Utils.findRequiredViewAsType(source, R.id.list_main, "field 'listMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAlarmActivity target = this.target;
    // unbind works once; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.listMain = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

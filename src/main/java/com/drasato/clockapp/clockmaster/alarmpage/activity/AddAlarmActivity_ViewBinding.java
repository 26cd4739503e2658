/*
 * ButterKnife binding built when BaseActivity binds the activity. The constructor looks up each
 * required view in source, assigns it to the activity's package-visible fields, and wires each
 * clickable view to onViewClicked. The clickable views are kept in fields only so unbind can
 * detach their listeners. unbind must follow construction exactly once; it clears the activity's
 * fields and the listeners.
 */
package com.drasato.clockapp.clockmaster.alarmpage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasato.clockapp.clockmaster.R;

/**
 * Binds AddAlarmActivity's fields, and ChangeAlarmActivity's through it; the back button, the
 * three rule rows and save all call onViewClicked.
 */
public class AddAlarmActivity_ViewBinding implements Unbinder {
  private AddAlarmActivity target;

  private View imgBackView;
  private View layoutRepeatView;
  private View layoutRingView;
  private View layoutSnapView;
  private View tvSaveView;

  @UiThread
  public AddAlarmActivity_ViewBinding(AddAlarmActivity target) {
    // Uses the window's decor view as the root, so it only works after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAlarmActivity_ViewBinding(final AddAlarmActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks the id or the view has another type; the quoted text names the
    // field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'timePicker'", TimePicker.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    target.tvRing = Utils.findRequiredViewAsType(source, R.id.tv_ring, "field 'tvRing'", TextView.class);
    target.tvSnap = Utils.findRequiredViewAsType(source, R.id.tv_snap, "field 'tvSnap'", TextView.class);
    target.etTip = Utils.findRequiredViewAsType(source, R.id.et_tip, "field 'etTip'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_repeat, "method 'onViewClicked'");
    layoutRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ring, "method 'onViewClicked'");
    layoutRingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_snap, "method 'onViewClicked'");
    layoutSnapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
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
    AddAlarmActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.timePicker = null;
    target.tvRepeat = null;
    target.tvRing = null;
    target.tvSnap = null;
    target.etTip = null;

    // Removing the listeners drops the references that the views hold, through them, to the
    // activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    layoutRepeatView.setOnClickListener(null);
    layoutRepeatView = null;
    layoutRingView.setOnClickListener(null);
    layoutRingView = null;
    layoutSnapView.setOnClickListener(null);
    layoutSnapView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}

/*
 * Connects AlarmFragment's fields to the views in an inflated layout and routes clicks on the
 * settings and add icons to target.onViewClicked; unbind reverses all of it. The constructor is
 * marked to run on the UI thread with a view that holds every required id. unbind may run only
 * once, and afterwards the fragment's view fields are null.
 */
package com.drasato.clockapp.clockmaster.alarmpage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.homepage.utilView.SmartisanTime;

public class AlarmFragment_ViewBinding implements Unbinder {
    private AlarmFragment target;

    private View imgSettingView;
    private View imgAddView;

    @UiThread
    public AlarmFragment_ViewBinding(final AlarmFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception that includes the description string when the id is
        // missing from source, so a layout that lacks any of these ids cannot be bound.
        view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
        target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
        // The view is kept so that unbind can remove its click listener later.
        imgSettingView = view;
        // DebouncingOnClickListener filters out clicks that arrive too close together, then passes
        // the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
        target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
        imgAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.listMain = Utils.findRequiredViewAsType(source, R.id.list_main, "field 'listMain'", RecyclerView.class);
        target.vClock = Utils.findRequiredViewAsType(source, R.id.v_clock, "field 'vClock'", SmartisanTime.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.layoutAppbar = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'layoutAppbar'", AppBarLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmFragment target = this.target;
        // target doubles as the bound flag: it is cleared first, so a second unbind throws instead
        // of clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what lets the fragment's tvTitle null check detect that the view
        // is gone.
        target.imgSetting = null;
        target.imgAdd = null;
        target.listMain = null;
        target.vClock = null;
        target.toolbar = null;
        target.layoutAppbar = null;
        target.tvTitle = null;

        // The listeners are removed so the views no longer reach the fragment through their click
        // callbacks.
        imgSettingView.setOnClickListener(null);
        imgSettingView = null;
        imgAddView.setOnClickListener(null);
        imgAddView = null;
    }
}

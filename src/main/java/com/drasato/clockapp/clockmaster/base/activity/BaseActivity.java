/*
 * Subclasses supply a layout through getContentViewID and may use bound views only after calling
 * super.onCreate; the Unbinder from that binding is released in onDestroy.
 */
package com.drasato.clockapp.clockmaster.base.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets getContentViewID() as the content view and binds its views with ButterKnife before the
 * subclass's onCreate goes on.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewID());
        // Binding must follow setContentView, since ButterKnife finds the views in the content
        // just set.
        unbinder = ButterKnife.bind(this);
    }

    public abstract int getContentViewID();

    public void makeToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Clears the bound fields, so a subclass's onDestroy must finish any work that touches
        // views before calling super.
        unbinder.unbind();
        super.onDestroy();
    }
}

/*
 * A single shared instance builds AlertDialogs. builder gives a title, message and confirm button,
 * the two-button form adds cancel, and the setting dialog offers a single choice. Listeners get a
 * View, either the clicked button or the choice list, because the dialog callbacks are adapted to
 * that shape. The setting dialog also passes the chosen mode text.
 */
package com.drasato.clockapp.clockmaster.base.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.drasato.clockapp.clockmaster.R;

/**
 * The app's dialogs. Each button runs its listener and closes the dialog.
 */
public class DialogUtil {
    private static final DialogUtil instance = new DialogUtil();

    public static DialogUtil getInstance() {
        return instance;
    }

    public interface OnClickListenerWrapper {
        void onClick(View v, String value);
    }

    public void showMessageDialog(Context context, String title, String message, View.OnClickListener onConfirm) {
        builder(context, title, message, onConfirm).show();
    }

    public void showMessageDialog(Context context, String title, String message, final View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        builder(context, title, message, onConfirm).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the negative button's id here, so getButton returns that button for the
                // listener.
                onCancel.onClick(((AlertDialog) dialog).getButton(which));
            }
        }).show();
    }

    private AlertDialog.Builder builder(Context context, String title, String message, final View.OnClickListener onConfirm) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirm.onClick(((AlertDialog) dialog).getButton(which));
                    }
                });
    }

    /**
     * Offers the home page's show modes, the current one checked: alarm only passes "alarm", alarm
     * and date passes "alarm_and_date".
     */
    public void showAppSettingDialog(Context context, boolean isAlarmOnly, final OnClickListenerWrapper listener) {
        new AlertDialog.Builder(context).setTitle(R.string.setting_show_mode)
                .setSingleChoiceItems(new CharSequence[]{context.getText(R.string.setting_alarm_only),
                        context.getText(R.string.setting_alarm_and_date)}, isAlarmOnly ? 0 : 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "alarm" is the text SmartisanTime compares against to hide the date.
                        listener.onClick(((AlertDialog) dialog).getListView(), which == 0 ? "alarm" : "alarm_and_date");
                        // A single-choice tap does not close the dialog on its own, so it is
                        // dismissed after the listener runs.
                        dialog.dismiss();
                    }
                }).show();
    }
}

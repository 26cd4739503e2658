/*
 * The minutes become their decimal text, so a value of 5 checks the row "5", and getSnapTime
 * parses the chosen row back.
 */
package com.drasato.clockapp.clockmaster.alarmpage.adapter;

import android.content.Context;

/**
 * Lists the snooze minutes as text, chosen the same way as a repeat rule.
 */
public class SelectSnapTimeRuleAdapter extends SelectRepeatRuleAdapter {
    public SelectSnapTimeRuleAdapter(int layoutResId, Context context, int snapTime) {
        super(layoutResId, context, String.valueOf(snapTime));
    }

    public int getSnapTime() {
        // Throws NumberFormatException if the chosen row text is not a whole number.
        return Integer.parseInt(getRepeatRule());
    }
}

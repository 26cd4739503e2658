/*
 * The selection is one String shared by every row. convert checks the row that equals it, and a
 * tap replaces it and redraws all rows so only the new row stays checked.
 */
package com.drasato.clockapp.clockmaster.alarmpage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasato.clockapp.clockmaster.R;

/**
 * Lists the repeat rules; the row whose text is the chosen rule shows checked, and a tap chooses it.
 */
public class SelectRepeatRuleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String repeatRule;

    public SelectRepeatRuleAdapter(int layoutResId, Context context, String repeatRule) {
        super(layoutResId);
        mContext = context;
        // This is the starting choice; getRepeatRule returns it unchanged until a row is tapped.
        this.repeatRule = repeatRule;
    }

    @Override
    protected void convert(BaseViewHolder holder, final String item) {
        CheckedTextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item);
        // Matching is by text, so a null rule checks no row and two rows with equal text would
        // both check.
        tvName.setChecked(item.equals(repeatRule));
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                repeatRule = item;
                notifyDataSetChanged();
            }
        });
    }

    public String getRepeatRule() {
        return repeatRule;
    }
}

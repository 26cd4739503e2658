/*
 * State is the chosen position plus the one ringtone now playing. A tap stops that ringtone, moves
 * the position, plays the new one and redraws so the check follows. getSelectedRing and
 * getRingPosition hand the final choice to the caller.
 */
package com.drasato.clockapp.clockmaster.alarmpage.adapter;

import android.content.Context;
import android.media.Ringtone;
import android.view.View;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.ring.RingtoneManagerUtil;

/**
 * Lists the alarm ringtones' titles; the one at ringPosition shows checked. A tap chooses a row and
 * plays that ringtone until another is tapped or stopRingtone is called.
 */
public class SelectRingtoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int ringPosition;
    private Ringtone ringtone;

    public SelectRingtoneAdapter(int layoutResId, Context context, int ringPosition) {
        super(layoutResId);
        mContext = context;
        this.ringPosition = ringPosition;
    }

    @Override
    protected void convert(final BaseViewHolder holder, String item) {
        CheckedTextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item);
        // Rows are matched by layout position, which is also the index given to
        // RingtoneManagerUtil, so the check is right only when the rows are in getRingtoneList's
        // order.
        tvName.setChecked(holder.getLayoutPosition() == ringPosition);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping first keeps two ringtones from playing at once.
                stopRingtone();
                ringPosition = holder.getLayoutPosition();
                ringtone = new RingtoneManagerUtil(mContext).getRingtone(ringPosition);
                ringtone.play();
                notifyDataSetChanged();
            }
        });
    }

    public void stopRingtone() {
        if (ringtone != null) {
            ringtone.stop();
        }
    }

    /**
     * The chosen ringtone's title, or "" while the list has no row at ringPosition.
     */
    public String getSelectedRing() {
        // With 2 titles and ringPosition 3 this gives "".
        return ringPosition < getData().size() ? getData().get(ringPosition) : "";
    }

    public int getRingPosition() {
        return ringPosition;
    }
}

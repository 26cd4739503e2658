/*
 * Renders each AlarmModel as a row of the alarm list and turns row gestures into changes to the
 * stored alarms. A row shows the time, the repeat rule, an off overlay and a switch, plus a
 * daylight icon for hours 6 through 18 inclusive and a night icon otherwise. Toggling the switch
 * or confirming a delete updates local storage, cancels the system alarm by id and posts
 * AfterAlarmChangeEvent. A tap opens ChangeAlarmActivity instead. Storage is addressed by layout
 * position minus header count, so indexes match the stored list rather than adapter rows.
 */
package com.drasato.clockapp.clockmaster.alarmpage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import ch.ielse.view.SwitchView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.alarmpage.activity.ChangeAlarmActivity;
import com.drasato.clockapp.clockmaster.alarmpage.alarmUtil.AlarmManagerUtil;
import com.drasato.clockapp.clockmaster.alarmpage.alarmUtil.LocalAlarmManeger;
import com.drasato.clockapp.clockmaster.alarmpage.model.AlarmModel;
import com.drasato.clockapp.clockmaster.base.event.AfterAlarmChangeEvent;
import com.drasato.clockapp.clockmaster.base.util.DialogUtil;

import org.greenrobot.eventbus.EventBus;

public class AlarmFragmentAdapter extends BaseQuickAdapter<AlarmModel,BaseViewHolder> {

    public AlarmFragmentAdapter(int layoutResId, Context context) {
        super(layoutResId);
        // Sets the base adapter's mContext, which the listeners below use to start activities,
        // show dialogs and reach storage.
        mContext=context;

    }

    @Override
    protected void convert(final BaseViewHolder holder, final AlarmModel item) {
        holder.setText(R.id.tv_time,item.getTime()).setText(R.id.tv_repeat_rule,item.getRepeatRule());
        // The overlay is shown only while the alarm is off.
        holder.getView(R.id.v_off).setVisibility(item.isOpen()?View.GONE:View.VISIBLE);
        final SwitchView vSwitch=holder.getView(R.id.v_switch);
        vSwitch.setOpened(item.isOpen());
        vSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setOpen(vSwitch.isOpened());
                // With one header, a row at layout position 3 replaces stored alarm 2. The
                // position is read at click time, not when the row is bound.
                LocalAlarmManeger.replaceAlarm(mContext,item,holder.getLayoutPosition()-getHeaderLayoutCount());
                // The alarm with this id is cancelled whether the switch was turned on or off.
                AlarmManagerUtil.cancelAlarm(mContext,item.getId());
                EventBus.getDefault().post(new AfterAlarmChangeEvent());

            }
        });

        ((ImageView)holder.getView(R.id.img_day_and_night)).setImageResource(item.getHour()>=6&&item.getHour()<=18?R.mipmap.img_daylight:R.mipmap.img_night);
        final   View layoutMainView=holder.getView(R.id.layout_main);

        layoutMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,ChangeAlarmActivity.class);
                intent.putExtra("alarmModel",item);
                intent.putExtra("alarmPosition",holder.getLayoutPosition()-getHeaderLayoutCount());
                mContext.startActivity(intent);
            }
        });
        layoutMainView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // The first button's listener is empty; only the second one deletes.
                DialogUtil.getInstance().showMessageDialog(mContext, mContext.getResources().getText(R.string.hint).toString(), mContext.getResources().getText(R.string.delete_hint).toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion uses the row's current position, computed as in the switch
                        // handler, and then cancels the alarm by the model's id.
                        LocalAlarmManeger.deleteAlarm(mContext.getApplicationContext(), holder.getLayoutPosition()-getHeaderLayoutCount());
                        AlarmManagerUtil.cancelAlarm(mContext,item.getId());
                        EventBus.getDefault().post(new AfterAlarmChangeEvent());

                    }
                });

                // consume the long press so the item's click listener does not also fire
                return true;
            }
        });


    }
}

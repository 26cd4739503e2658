/*
 * showDate is read from preferences at construction and again whenever AfterAppSettingChangeEvent
 * arrives while the view is attached. onDraw reads the clock on every pass and schedules its own
 * next draw a second later. Every size comes from the smaller half-side of the view, so the face
 * scales with the view.
 */
package com.drasato.clockapp.clockmaster.homepage.utilView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.drasato.clockapp.clockmaster.base.activity.AppSettingActivity;
import com.drasato.clockapp.clockmaster.base.event.AfterAppSettingChangeEvent;

import es.dmoral.prefs.Prefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * An analog clock with hour, minute and second hands at the current time, redrawn every second.
 * Today's date shows under the centre unless the home page's show mode is "alarm".
 */
public class SmartisanTime extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean showDate;

    public SmartisanTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        readShowMode();
    }

    private void readShowMode() {
        // Any mode other than "alarm" shows the date.
        showDate = !Prefs.with(getContext()).read(AppSettingActivity.HOMEPAGE_SHOW_MODE).equals("alarm");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AfterAppSettingChangeEvent event) {
        readShowMode();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering only while attached keeps the bus from holding a detached view and calling
        // invalidate on it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Calendar calendar = Calendar.getInstance();
        // r is 90% of the smaller half-side. A 400 by 300 view gives centre 200,150 and r 135, so
        // the ring stroke is 4.5.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 30);
        canvas.drawCircle(cx, cy, r, paint);
        if (showDate) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(r / 6);
            // The pattern gives month, day and the full weekday name, formatted in the Chinese
            // locale.
            canvas.drawText(new SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(calendar.getTime()), cx, cy + r / 2, paint);
        }
        // HOUR runs from 0 to 11 and each hour is 30 degrees, plus the minute's share: 3:30 gives
        // 105 degrees.
        drawHand(canvas, cx, cy, (calendar.get(Calendar.HOUR) + calendar.get(Calendar.MINUTE) / 60f) * 30, r * 0.5f, r / 15);
        // 6 degrees per minute or second, so the minute hand moves in whole-minute steps.
        drawHand(canvas, cx, cy, calendar.get(Calendar.MINUTE) * 6, r * 0.7f, r / 25);
        drawHand(canvas, cx, cy, calendar.get(Calendar.SECOND) * 6, r * 0.85f, r / 60);
        // Each draw schedules the next, so the hands keep moving for as long as the view is drawn.
        postInvalidateDelayed(1000);
    }

    private void drawHand(Canvas canvas, float cx, float cy, float degrees, float length, float width) {
        double angle = Math.toRadians(degrees);
        paint.setStrokeWidth(width);
        // Degrees run clockwise from 12 o'clock. y is subtracted because screen y grows downward,
        // so 90 degrees points to 3 o'clock.
        canvas.drawLine(cx, cy, cx + (float) (length * Math.sin(angle)), cy - (float) (length * Math.cos(angle)), paint);
    }
}

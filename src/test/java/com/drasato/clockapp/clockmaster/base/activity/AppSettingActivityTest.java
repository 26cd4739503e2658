/*
 * Drives the settings screen by real clicks and checks both what its widgets show and what they
 * leave in Prefs under RING_MODE and HOMEPAGE_SHOW_MODE. Every test builds a fresh activity
 * through settings(), so anything written to Prefs beforehand is what the screen starts from. The
 * show-mode test keeps a clock view taken from the home page and checks that it changes once the
 * choice is made on the settings screen. textOf turns whatever that clock draws into a string the
 * test can compare.
 */
package com.drasato.clockapp.clockmaster.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.drasato.clockapp.clockmaster.AppTest;
import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.homepage.utilView.SmartisanTime;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AppSettingActivityTest extends AppTest {
    private AppSettingActivity settings() {
        return start(AppSettingActivity.class, new Intent(context, AppSettingActivity.class));
    }

    @Test
    public void theSwitchAndItsRowFlipAndStoreVibrateOnly() {
        // Written before settings() so the new activity starts from it; an open switch stands for
        // vibrate_only.
        Prefs.with(context).write(AppSettingActivity.RING_MODE, "vibrate_only");
        AppSettingActivity activity = settings();
        assertTrue(activity.vSwitch.isOpened());

        // The switch and the row both lead to the same stored key. The switch click turns it off
        // and stores ring_and_vibrate, and the row click below turns it back on and stores
        // vibrate_only.
        click(activity.vSwitch);
        assertFalse(activity.vSwitch.isOpened());
        assertEquals("ring_and_vibrate", Prefs.with(context).read(AppSettingActivity.RING_MODE));

        click(activity.findViewById(R.id.layout_setting_ring));
        assertTrue(activity.vSwitch.isOpened());
        assertEquals("vibrate_only", Prefs.with(context).read(AppSettingActivity.RING_MODE));
    }

    /** What the clock writes on its face. */
    private static String textOf(SmartisanTime clock) {
        final List<String> texts = new ArrayList<>();
        // The canvas subclass records each string passed to drawText instead of painting it; the
        // 400 by 400 bitmap only gives draw a surface to work on.
        clock.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        // A clock that draws no text gives the list form "[]", which the show-mode test relies on.
        return texts.toString();
    }

    @Test
    public void theShowModeIsChosenStoredAndFollowedByTheClock() {
        // The clock is read before any show mode is chosen, so it shows the default mode's date
        // part: today's day of month followed by 日.
        SmartisanTime clock = home().findViewById(R.id.v_clock);
        assertTrue(textOf(clock).contains(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "日"));
        AppSettingActivity activity = settings();
        assertEquals(activity.getString(R.string.setting_alarm_and_date), activity.tvSetting.getText().toString());

        click(activity.findViewById(R.id.layout_setting_show));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Row 1 is the default alarm-and-date choice, which matches the label checked above;
        // clicking row 0 picks alarm only.
        assertEquals(1, choices.getCheckedItemPosition());
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        idle();

        assertFalse(dialog.isShowing());
        assertEquals("alarm", Prefs.with(context).read(AppSettingActivity.HOMEPAGE_SHOW_MODE));
        assertEquals(activity.getString(R.string.setting_alarm_only), activity.tvSetting.getText().toString());
        // The same clock view, taken from the home page before the change, now draws no text at
        // all.
        assertEquals("[]", textOf(clock));
    }

    @Test
    public void versionUpdateSaysThereIsNoNewVersion() {
        click(settings().findViewById(R.id.layout_version_update));
        assertEquals(context.getString(R.string.version_update_no_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backCloses() {
        AppSettingActivity activity = settings();
        click(activity.findViewById(R.id.img_back));
        assertTrue(activity.isFinishing());
    }
}

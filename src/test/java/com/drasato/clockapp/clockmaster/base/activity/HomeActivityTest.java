/*
 * Checks HomeActivity's three-page pager, the bottom tabs tied to it and the status-bar colour for
 * each page. It also checks what every launch does: storing the ring mode, asking once for the
 * overlay permission, starting GrayService and staying alive on back. Each call to home() builds a
 * new activity, while Prefs and Robolectric's list of shown dialogs carry over within a test. The
 * once-only permission check relies on that.
 */
package com.drasato.clockapp.clockmaster.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.drasato.clockapp.clockmaster.AppTest;
import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.base.service.GrayService;

import es.dmoral.prefs.Prefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeActivityTest extends AppTest {
    /**
     * Exactly one tab layout and one label, those at the page index, must be selected; for page 1
     * both lists must read false, true, false. The status-bar colour must equal the resource
     * colour unchanged: yellow for the alarm page and the primary colour for the other two.
     */
    private void assertPage(HomeActivity activity, int page, int statusBarColor) {
        assertEquals(page, activity.viewpager.getCurrentItem());
        for (int i = 0; i < 3; i++) {
            assertEquals(i == page, activity.layouts.get(i).isSelected());
            assertEquals(i == page, activity.tvs.get(i).isSelected());
        }
        assertEquals(activity.getResources().getColor(statusBarColor), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void opensOnTheAlarmPage() {
        assertPage(home(), 0, R.color.titleColorYellow);
    }

    @Test
    public void tabsAndSwipesSelectTheirPage() {
        HomeActivity activity = home();
        click(activity.layoutHomebottomTiming);
        assertPage(activity, 1, R.color.colorPrimary);
        click(activity.layoutHomebottomStopwatch);
        assertPage(activity, 2, R.color.colorPrimary);
        click(activity.layoutHomebottomAlarm);
        assertPage(activity, 0, R.color.titleColorYellow);
        // Moving the pager directly, not through a tab, must update the tabs and the colour in the
        // same way.
        activity.viewpager.setCurrentItem(1, true);
        assertPage(activity, 1, R.color.colorPrimary);
    }

    @Test
    public void firstLaunchStoresTheRingModeAndAsksForTheOverlayPermissionOnce() {
        HomeActivity activity = home();
        // Nothing was stored before this first launch, so the value comes from the launch itself.
        assertEquals("ring_and_vibrate", Prefs.with(activity).read(AppSettingActivity.RING_MODE));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.system_alert_window_permission),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        click(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        // The positive button leads to the system page for granting the overlay permission.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        // A second launch in the same test finds the question already answered and shows no new
        // dialog, so the count of shown dialogs stays at 1.
        home();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void everyLaunchStartsGrayService() {
        // Two launches are each checked for their own start of GrayService, so the service must be
        // started every time, not only on the first launch.
        for (int launch = 0; launch < 2; launch++) {
            assertEquals(GrayService.class.getName(), shadowOf(home()).getNextStartedService().getComponent().getClassName());
        }
    }

    @Test
    public void backMovesTheTaskToTheBackground() {
        HomeActivity activity = home();
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }
}

/*
 * Runs the countdown and stopwatch pages as they sit among the home activity's fragments, clicking
 * their buttons and reading tv_time. Time comes from the TestScheduler that testScheduler()
 * returns, so advanceTimeBy moves the pages' clocks exactly and at once. In both tests the
 * scheduler is set up before page() builds the activity. In the countdown test ringtones() is
 * called first, and ringing() is what the test reads to tell whether the countdown is sounding.
 */
package com.drasato.clockapp.clockmaster.tiimingpage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drasato.clockapp.clockmaster.AppTest;
import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.stopwatchpage.fragment.StopwatchFragment;

import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TimingAndStopwatchTest extends AppTest {
    /**
     * Each call launches a new home activity and returns the root view of its first fragment of
     * the given type. It fails the test when no such fragment is attached, so call it only once
     * per test.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment fragment : home().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static String time(View page) {
        return ((TextView) page.findViewById(R.id.tv_time)).getText().toString();
    }

    @Test
    public void theCountdownRunsFromThePickersAndRingsAtZeroUntilReset() {
        ringtones();
        TestScheduler ticks = testScheduler();
        View page = page(TimingFragment.class);
        // With both pickers at zero, starting and waiting a second leaves 00:00 and no sound, so
        // an empty countdown never rings.
        click(page.findViewById(R.id.tv_start));
        ticks.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals("00:00", time(page));
        assertFalse(ringing());

        ((NumberPicker) page.findViewById(R.id.np_minute)).setValue(1);
        ((NumberPicker) page.findViewById(R.id.np_second)).setValue(2);
        // The pickers are set to 1:02, which is 62 s; two ticks leave 60 s, shown as 01:00.
        click(page.findViewById(R.id.tv_start));
        ticks.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals("01:00", time(page));
        click(page.findViewById(R.id.tv_pause));
        // While paused, five seconds pass without changing the display.
        ticks.advanceTimeBy(5, TimeUnit.SECONDS);
        assertEquals("01:00", time(page));
        click(page.findViewById(R.id.tv_start));
        // 65 s is more than the 60 s left, so the display stops at 00:00 instead of going
        // negative, and the sound starts.
        ticks.advanceTimeBy(65, TimeUnit.SECONDS);
        assertEquals("00:00", time(page));
        assertTrue(ringing());

        click(page.findViewById(R.id.tv_reset));
        assertFalse(ringing());
    }

    @Test
    public void theStopwatchRunsPausesGoesOnAndResets() {
        TestScheduler ticks = testScheduler();
        View page = page(StopwatchFragment.class);
        assertEquals("00:00.00", time(page));
        click(page.findViewById(R.id.tv_start));
        // 61230 ms is 1 min, 1 s and 23 hundredths, displayed as mm:ss.cc: 01:01.23.
        ticks.advanceTimeBy(61230, TimeUnit.MILLISECONDS);
        assertEquals("01:01.23", time(page));
        click(page.findViewById(R.id.tv_pause));
        ticks.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals("01:01.23", time(page));
        click(page.findViewById(R.id.tv_start));
        // Resuming adds to the paused value and ignores the second spent paused, so 10 ms more
        // makes 01:01.24.
        ticks.advanceTimeBy(10, TimeUnit.MILLISECONDS);
        assertEquals("01:01.24", time(page));
        click(page.findViewById(R.id.tv_reset));
        assertEquals("00:00.00", time(page));
    }
}

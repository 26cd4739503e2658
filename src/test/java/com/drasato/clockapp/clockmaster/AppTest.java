/*
 * Base for Robolectric tests that drive the app through its real screens. start builds an activity
 * through its full setup, remembers the controller and runs the main looper's queued tasks. After
 * each test, destroyScreens destroys every remembered controller and resets the Rx scheduler hooks
 * that testScheduler installs. click and idle drain the main looper after each step, and
 * testScheduler makes timers advance only on demand. ringtones fakes the media provider and media
 * players, so ringing can be checked through the players it records.
 */
package com.drasato.clockapp.clockmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.drasato.clockapp.clockmaster.alarmpage.model.AlarmModel;
import com.drasato.clockapp.clockmaster.base.activity.HomeActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app's screens as the system would and destroys them after each test, so that no
 * screen of an earlier test stays on EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so these lists hold only the current test's screens and
     * players.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final List<MediaPlayer> players = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) {
            // Destroying runs each screen's teardown before the next test begins.
            controller.destroy();
        }
        // Without these resets, a TestScheduler or trampoline from one test would keep replacing
        // the schedulers in the next.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives create, start, post-create, resume and visible in order, as the system
        // would.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        // Runs what the screen posted while starting, so its views are in place when the test
        // reads them.
        idle();
        return controller.get();
    }

    /** The home screen, started through the launcher intent that the manifest declares. */
    protected HomeActivity home() {
        return start(HomeActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that the given one started last. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent out of the shadow's record, so each started
        // intent can be followed only once.
        return start(type, shadowOf(from).getNextStartedActivity());
    }

    protected static void idle() {
        // With a paused main looper, posted tasks run only when this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        // Idling after the click also runs the re-enable runnable that ButterKnife's debouncing
        // listeners post, so a later click in the same test is not dropped.
        view.performClick();
        idle();
    }

    /** Rx work runs at once on the calling thread; Observable.interval ticks as the returned scheduler advances. */
    protected static TestScheduler testScheduler() {
        final TestScheduler scheduler = new TestScheduler();
        // Observable.interval without a scheduler asks for the computation scheduler when it is
        // built, so this must run before the screen under test subscribes. For example,
        // AlarmPageTest calls it before home().
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        return scheduler;
    }

    /** Whether the newest media player, after ringtones(), is playing. */
    protected boolean ringing() {
        // Only the newest player counts, so earlier players, stopped or not, do not affect the
        // answer.
        return !players.isEmpty() && players.get(players.size() - 1).isPlaying();
    }

    protected static AlarmModel alarm(int id, int hour, int minute, String repeatRule, boolean open, int sleepMoreRule) {
        AlarmModel alarm = new AlarmModel();
        alarm.setId(id);
        alarm.setTime(hour, minute);
        alarm.setRepeatRule(repeatRule);
        alarm.setOpen(open);
        // Tests read the tip back as "tip " plus the id, for example "tip 4".
        alarm.setTip("tip " + id);
        alarm.setRing(new AlarmModel.RingModel("ring", 0));
        alarm.setSleepMoreRule(sleepMoreRule);
        return alarm;
    }

    /** The device's media provider with these alarm ringtones, each playable, and the default one; alarm volume up. */
    protected void ringtones(final String... titles) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        // Rows point at this base URI, and the provider answers only a query for exactly this URI.
        // Any other URI gets an empty cursor.
        final String base = MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString();
        ContentProvider media = new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                MatrixCursor cursor = new MatrixCursor(projection);
                for (int i = 0; uri.toString().equals(base) && i < titles.length; i++) {
                    // Each row has four values, so a query must project exactly four columns or
                    // MatrixCursor rejects it. Ids start at 1, so the second title, at index 1,
                    // gets id 2 and plays from base + "/2".
                    cursor.addRow(new Object[]{i + 1, titles[i], base, titles[i]});
                }
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return "audio/ogg";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        media.attachInfo(context, info);
        ShadowContentResolver.registerProviderInternal("media", media);
        for (int i = 1; i <= titles.length; i++) {
            // Each title's URI gets a 1000 ms media entry with no preparation delay, so the shadow
            // player can prepare and play it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(base + "/" + i)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // Every MediaPlayer created from here on is appended to players, which is what ringing()
        // reads.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The default alarm URI gets playable media too, so the default alarm sound can also be
        // played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }
}

/*
 * Robolectric tests that run the app's screens through a user's tasks: the launcher and menu, ad
 * timing on the shared click counter, the song list and its player, the rate prompt, crash
 * restarts and random music. The click counter and the Appodeal and IronSource ad flags are static
 * fields, so setUp clears them before each test and gives every media file a 3000 ms length. Ad
 * callbacks and player ticks are posted to the main looper and run only when a test idles it. That
 * lets each test check what happens before and after an ad closes.
 */
package com.valvatro.fnf_hex_songs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.Appodeal;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.ironsource.mediationsdk.IronSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's jobs as a user runs them, from the launcher on, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class HexAppTest {

    /**
     * The song list's expected order. Position 4 is Glitcher Inst, and the random screen's title
     * is only checked to be one of these.
     */
    private static final List<String> TITLES = Arrays.asList("Dunk Inst", "Dunk Voices",
            "Encore Inst", "Encore Voices", "Glitcher Inst", "Glitcher Voices", "Hello World Inst",
            "Hello World Voices", "Ram Inst", "Ram Voices");

    /**
     * Kept so tearDown can put the default handler back. Opening a screen in the crash test
     * installs a restarting handler around the test's own, and later tests would otherwise inherit
     * it.
     */
    private Thread.UncaughtExceptionHandler originalHandler;

    @Before
    public void setUp() {
        originalHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The counter is static, so clicks from an earlier test would otherwise shift when the
        // limit is hit.
        AdHelper.adClickCount = 0;
        // Neither ad type is loaded. Appodeal.isLoaded needs every bit of its mask set, and the
        // flags outlive a test that loads an ad.
        Appodeal.setLoaded(Appodeal.INTERSTITIAL | Appodeal.NATIVE, false);
        IronSource.setInterstitialReady(false);
        // Every source reports 3000 ms with no preparation delay. So a row played for 1000 ms
        // shows 33, and a track ends after 3000 ms of idling.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(originalHandler);
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock, running every task due by then. idle(0) runs
        // only what post() queued, such as an ad's shown and closed callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static <T extends Activity> T open(Class<T> activityClass) {
        // setup() drives the activity from create to resume and makes its window visible, so views
        // are laid out before the test reads them.
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    private static String nextStarted(Activity activity) {
        // Pops the intent, so each started screen is seen once. Null means nothing started since
        // the last call.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static View row(Activity songs, int position, int viewId) {
        RecyclerView list = songs.findViewById(R.id.recyclerView);
        // Gives null for a row that isn't laid out. The 1200dp-tall screen from the Config
        // qualifiers keeps all ten rows laid out.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    // Start and menu

    @Test
    public void launcherOpensTheMenuWithItsEntries() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Building the splash with the manifest's launch intent checks that the splash is the
        // launcher activity.
        Activity splash = Robolectric.buildActivity(HexSplash.class, launch).setup().get();
        assertEquals(HexInterSongs.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());

        HexInterSongs menu = open(HexInterSongs.class);
        assertEquals("Random Music", ((TextView) menu.findViewById(R.id.randomMusic)).getText());
        assertEquals("Songs", ((TextView) menu.findViewById(R.id.soungStart)).getText());
    }

    @Test
    public void nativeAdViewIsFilledOrHidden() {
        assertEquals(View.GONE, open(HexInterSongs.class).findViewById(R.id.interNatv).getVisibility());

        Appodeal.setLoaded(Appodeal.NATIVE, true);
        TextView ad = open(HexInterSongs.class).findViewById(R.id.interNatv);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(ad.getText().length() > 0);
    }

    @Test
    public void everyScreenCountsClicksOnTheSharedCounter() {
        // Three clicks on two screens each add one: random and songs on the menu, then the random
        // screen's starter. That reaches adClickLimit, 3.
        HexInterSongs menu = open(HexInterSongs.class);
        menu.findViewById(R.id.randomMusic).performClick();
        assertEquals(HexRandMusic.class.getName(), nextStarted(menu));
        menu.findViewById(R.id.soungStart).performClick();
        assertEquals(HexActSongs.class.getName(), nextStarted(menu));
        open(HexRandMusic.class).findViewById(R.id.alubRndmStarter).performClick();
        assertEquals(AdHelper.adClickLimit, AdHelper.adClickCount);

        // At the limit with no ad loaded: the count resets and the screen opens at once.
        menu.findViewById(R.id.soungStart).performClick();
        assertEquals(0, AdHelper.adClickCount);
        assertEquals(HexActSongs.class.getName(), nextStarted(menu));
    }

    @Test
    public void atTheLimitAnInterstitialIsShownBeforeTheScreenOpens() {
        HexInterSongs menu = open(HexInterSongs.class);
        // Both networks are ready at the limit. The click shows an ad and leaves the screen to the
        // ad's close callback, so nothing starts until idle(0) runs it.
        AdHelper.adClickCount = AdHelper.adClickLimit;
        Appodeal.setLoaded(Appodeal.INTERSTITIAL, true);
        IronSource.setInterstitialReady(true);
        menu.findViewById(R.id.randomMusic).performClick();
        assertNull(nextStarted(menu));
        idle(0);
        assertEquals(HexRandMusic.class.getName(), nextStarted(menu));
        assertTrue("IronSource is tried only without Appodeal", IronSource.isInterstitialReady());
        // Appodeal.show queues a failed load 1000 ms after the close, and that failure must not
        // open the screen again.
        idle(1000);
        assertNull("the next ad's failed cache opens nothing", nextStarted(menu));

        AdHelper.adClickCount = AdHelper.adClickLimit;
        // The Appodeal ad was used up, so showAds falls back to IronSource, whose shown and closed
        // callbacks are posted the same way.
        menu.findViewById(R.id.soungStart).performClick();
        assertNull(nextStarted(menu));
        idle(0);
        assertEquals(HexActSongs.class.getName(), nextStarted(menu));
        assertFalse(IronSource.isInterstitialReady());
        assertEquals(0, AdHelper.adClickCount);
        idle(1000);
        assertNull("a failed reload opens nothing", nextStarted(menu));
    }

    @Test
    public void discoverDialogOpensTheLinkWithAThresholdOfOne() {
        HexInterSongs menu = open(HexInterSongs.class);
        // Two passes, so the second starts with the counter at 1. This dialog already treats 1 as
        // its limit, so the pass resets the counter instead of counting, and with no ad loaded the
        // link still opens.
        for (int count = 0; count <= 1; count++) {
            menu.findViewById(R.id.discoverOtherSongs).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Start Discovering", ((TextView) dialog.findViewById(R.id.installTt)).getText());
            dialog.findViewById(R.id.installProcess).performClick();
            assertFalse(dialog.isShowing());
            Intent link = shadowOf(menu).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(menu.websiteUrl, link.getDataString());
            // count 0 opens the link and counts; count 1 resets.
            assertEquals(count == 0 ? 1 : 0, AdHelper.adClickCount);
        }

        // With no app for the link, the system's chooser says so instead of a crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activities checked, a start that resolves to nothing throws. Registering a chooser
        // activity with an ACTION_CHOOSER filter lets only a chooser intent resolve, so the final
        // assertion shows the screen wraps the link in a chooser.
        ComponentName chooser = new ComponentName("android", "ChooserActivity");
        shadowOf(menu.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter chooserFilter = new IntentFilter(Intent.ACTION_CHOOSER);
        chooserFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(menu.getPackageManager()).addIntentFilterForActivity(chooser, chooserFilter);
        menu.findViewById(R.id.discoverOtherSongs).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.installProcess).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(menu).getNextStartedActivity().getAction());
    }

    // Song list

    @Test
    public void songListShowsTheTenTracksAndPlaysARow() {
        HexActSongs songs = open(HexActSongs.class);
        RecyclerView list = songs.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        for (int i = 0; i < TITLES.size(); i++) {
            assertEquals(TITLES.get(i), ((TextView) row(songs, i, R.id.itemTitle)).getText());
        }

        // The counter is 0, yet a row's Play shows a loaded ad. Appodeal.show clears the loaded
        // flag, and the last check reads that flag.
        Appodeal.setLoaded(Appodeal.INTERSTITIAL, true);
        row(songs, 4, R.id.itemPlay).performClick();
        JcPlayerView player = songs.findViewById(R.id.jcplayer);
        assertEquals("Glitcher Inst", player.getText());
        assertEquals(View.VISIBLE, player.getVisibility());
        assertFalse("showAds showed the loaded interstitial", Appodeal.isLoaded(Appodeal.INTERSTITIAL));
    }

    @Test
    public void playingRowShowsItsProgressAndPlayerHidesAtTheEnd() {
        HexActSongs songs = open(HexActSongs.class);
        row(songs, 1, R.id.itemPlay).performClick();
        // One tick at 1000 ms reports 1000 of 3000 ms, a share of 0.333. (int)(0.333 * 100) is 33
        // on row 1, while row 0 has no entry and shows 0.
        idle(1000);
        assertEquals(33, ((ProgressBar) row(songs, 1, R.id.itemProgress)).getProgress());
        assertEquals(0, ((ProgressBar) row(songs, 0, R.id.itemProgress)).getProgress());

        // 4000 ms in all passes the 3000 ms length, so the completion runs and the screen hides
        // the player.
        idle(3000);
        assertEquals(View.GONE, songs.findViewById(R.id.jcplayer).getVisibility());
    }

    @Test
    public void deletedRowLeavesAndLaterTapsReachTheRightTrack() {
        HexActSongs songs = open(HexActSongs.class);
        JcPlayerView player = songs.findViewById(R.id.jcplayer);
        // The adapter and the player share one list, so the player's playlist dropping to 9 is the
        // row's removal as well.
        row(songs, 0, R.id.itemDelete).performClick();
        assertEquals("Delete song at position 0", ShadowToast.getTextOfLatestToast());
        assertEquals(9, player.getMyPlaylist().size());
        // Lets the RecyclerView's posted layout of the removal run before the count is read and
        // rows are looked up.
        idle(1000);
        assertEquals(9, ((RecyclerView) songs.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // After the first delete the list starts Dunk Voices, Encore Inst, Encore Voices, Glitcher
        // Inst, Glitcher Voices. Deleting position 2 drops Encore Voices, so position 3 becomes
        // Glitcher Voices, and it is tapped without idling first.
        row(songs, 2, R.id.itemDelete).performClick();
        row(songs, 3, R.id.itemPlay).performClick();
        assertEquals("Glitcher Voices", player.getText());
    }

    @Test
    public void playerPausesWhenLeftReleasesWhenDestroyedAndToastsErrors() {
        // The controller is kept so the test can pause, stop and destroy the same activity.
        ActivityController<HexActSongs> controller = Robolectric.buildActivity(HexActSongs.class).setup();
        HexActSongs songs = controller.get();
        JcPlayerView player = songs.findViewById(R.id.jcplayer);
        // A name not in the assets makes openFd fail, and the screen toasts the error's message,
        // here that name.
        player.u(JcAudio.a("Missing", "missing.mp3"));
        assertEquals("missing.mp3", ShadowToast.getTextOfLatestToast());

        row(songs, 0, R.id.itemPlay).performClick();
        // Pausing the screen pauses playback. The 5000 ms that follow pass the 3000 ms length
        // without a completion.
        controller.pause();
        idle(5000);
        assertEquals("paused, so not played to the end", View.VISIBLE, player.getVisibility());
        controller.stop().destroy();
        assertEquals(View.GONE, player.getVisibility());
    }

    @Test
    public void ratePromptAppearsOnlyAfterEnoughLaunchesAndDays() {
        Context app = RuntimeEnvironment.getApplication();
        long day = 24L * 60 * 60 * 1000;
        // Each pass meets only one condition: 3 launches over 4 days, then 4 launches over 2 days.
        // Neither shows the prompt.
        for (int launches = 3; launches <= 4; launches++) {
            long firstLaunch = System.currentTimeMillis() - (launches == 3 ? 4 : 2) * day;
            app.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE).edit()
                    .putLong("first_launch", firstLaunch).putInt("launches", launches).commit();
            open(HexActSongs.class);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }

        // Only first_launch is rewritten, to 3 days ago. Launches is left as the last pass had it,
        // and the prompt now shows.
        app.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE).edit()
                .putLong("first_launch", System.currentTimeMillis() - 3 * day).commit();
        HexActSongs songs = open(HexActSongs.class);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs anything the button click posted before the store intent is read.
        idle(0);
        Intent store = shadowOf(songs).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void crashRestartsAtTheSplashUnlessTheLastCrashWasRecent() {
        List<Throwable> passedOn = new ArrayList<>();
        // The test's handler is set before the screen opens. The restart handler installed then
        // wraps it and passes crashes on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passedOn.add(error));
        open(HexActSongs.class);
        Application app = RuntimeEnvironment.getApplication();

        // This first crash finds no earlier crash time in the fresh app's preferences. So it
        // restarts at the splash and kills the process without passing the error on.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(HexSplash.class.getName(), restart.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(passedOn.isEmpty());

        RuntimeException second = new RuntimeException();
        // Coming straight after the first crash, this one is inside the least time between
        // crashes. Nothing restarts, and only this error reaches the test's handler.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), second);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Arrays.asList(second), passedOn);
    }

    // Random music

    @Test
    public void randomMusicPlaysARandomTrackOnEachClick() {
        // The native ad is loaded before the screen opens, which is when its ad view is filled.
        Appodeal.setLoaded(Appodeal.NATIVE, true);
        HexRandMusic random = open(HexRandMusic.class);
        assertEquals("Click Play Button to Play Random Songs", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, random.findViewById(R.id.albumRndmNat).getVisibility());

        JcPlayerView player = random.findViewById(R.id.randomJcplayer);
        random.findViewById(R.id.alubRndmStarter).performClick();
        assertEquals("New Random Song :)", ShadowToast.getTextOfLatestToast());
        assertTrue(TITLES.contains(player.getText().toString()));
        assertEquals(1, AdHelper.adClickCount);

        // At the limit with an Appodeal interstitial, the track plays once it closed.
        AdHelper.adClickCount = AdHelper.adClickLimit;
        Appodeal.setLoaded(Appodeal.INTERSTITIAL, true);
        // The cleared text marks whether a new track started. It stays empty until the ad's close
        // callback plays one.
        player.setText("");
        random.findViewById(R.id.alubRndmStarter).performClick();
        assertEquals("", player.getText().toString());
        idle(0);
        assertTrue(TITLES.contains(player.getText().toString()));
        assertEquals(0, AdHelper.adClickCount);
        player.setText("");
        idle(1000);
        assertEquals("the next ad's failed cache plays nothing", "", player.getText().toString());
    }
}

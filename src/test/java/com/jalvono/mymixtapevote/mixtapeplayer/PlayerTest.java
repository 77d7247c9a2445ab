package com.jalvono.mymixtapevote.mixtapeplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvono.mymixtapevote.AppTestSupport;
import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.activity.MainActivity;
import com.jalvono.mymixtapevote.activity.MixTapeMusicPlayer;
import com.jalvono.mymixtapevote.activity.ViewSongList;
import com.jalvono.mymixtapevote.utils.Constant;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import mixtapeserver.MixTapeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The player: a song list screen starts PlayerService, which streams with MediaPlayer, posts the
 * notification and drives the strip and the full player; the notification, the strip and media
 * buttons control it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private MixTapeServer server;
    private Application app;
    /**
     * Every MediaPlayer created during the test, in creation order, as filled by the create
     * listener set in setUp; player() treats the last one as the current player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Set by playMixTapeOne and replaced in the destroy test; notificationView reads the service's
     * last foreground notification through it.
     */
    private ServiceController<PlayerService> service;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.allowClick();
        app = RuntimeEnvironment.getApplication();
        // The state is reset here as well as in tearDown, so nothing that an earlier test in the
        // same JVM left in the static fields leaks into this test.
        resetPlayerState();
        // Every data source reports a 180000 ms duration and a 10 ms preparation delay; the full
        // player's "03:00" total and the song that plays to its end both depend on 180000.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(180000, 10));
        // This is registered before any player exists, so no MediaPlayer the app creates is
        // missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void tearDown() {
        resetPlayerState();
        AppTestSupport.stopServer(server);
    }

    /** The player state is static and outlives a test. */
    private static void resetPlayerState() {
        // Each field gets the value a test starts from: no songs, index 0, not playing, paused,
        // not buffering, shuffle and repeat off, and no context or handlers.
        PlayerCommon.SONGS_LIST = new ArrayList<>();
        PlayerCommon.SONG_NUMBER = 0;
        PlayerCommon.SONG_PLAYING = false;
        PlayerCommon.SONG_PAUSED = true;
        PlayerCommon.SONG_BUFFER = false;
        PlayerCommon.SONG_DOWNLOADED_PLAYING = false;
        PlayerCommon.IS_SHUFFLE = false;
        PlayerCommon.IS_REPEAT = false;
        // The shuffle test replaces rand with a fixed generator, so a real one is put back here.
        PlayerCommon.rand = new Random();
        PlayerCommon.mContext = null;
        PlayerCommon.PLAY_PAUSE_HANDLER = null;
        PlayerCommon.SONG_CHANGE_HANDLER = null;
        PlayerCommon.SEEK_BAR_HANDLER = null;
        PlayerCommon.PROGRESSBAR_HANDLER = null;
    }

    /** Opens mix tape 1's song list, waits for its tracks and presses play-all. */
    private ViewSongList playMixTapeOne() throws Exception {
        Intent intent = new Intent(app, ViewSongList.class)
                .putExtra(Constant.INT_MIX_TAPE_ID, "1")
                .putExtra(Constant.INT_MIX_TAPE_NAME, "Midnight Frequencies")
                .putExtra(Constant.INT_ARTIST_NAME, "Kilo Verse")
                .putExtra(Constant.INT_MIX_TAPE_IMAGE, "http://127.0.0.1/images/mixtape1.png");
        final ViewSongList activity = Robolectric.buildActivity(ViewSongList.class, intent).setup().get();
        // The tracks arrive from the backend asynchronously, so the play-all button is pressed
        // only once the list is filled.
        AppTestSupport.waitFor(() -> !activity.songListAlbum.isEmpty());
        activity.findViewById(R.id.fab_playlists).performClick();

        // Robolectric records the started service but does not run it, so the service is built
        // from that same Intent and keeps its extras.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PlayerService.class.getName(), started.getComponent().getClassName());
        // This is registered before the service is built, so any check made from here on finds the
        // player running.
        setServiceRunning();
        // The flags are 0 and the start id is 1; the destroy test later starts a new instance with
        // id 2.
        service = Robolectric.buildService(PlayerService.class, started).create().startCommand(0, 1);
        waitPlaying(1);
        return activity;
    }

    /** The ActivityManager of the host lists no services by itself; the app asks it whether the player runs. */
    private void setServiceRunning() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, PlayerService.class);
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
    }

    private MediaPlayer player() {
        // This throws if no player has been created yet.
        return players.get(players.size() - 1);
    }

    private DataSource playing() {
        return shadowOf(player()).getDataSource();
    }

    private static DataSource track(int n) {
        // The URL of track n of mix tape 1; a DataSource compares equal to another with the same
        // URL string.
        return DataSource.toDataSource("http://127.0.0.1/music/1/" + n + ".mp3");
    }

    /** Waits until track n of mix tape 1 is prepared (10 ms after prepareAsync) and playing. */
    private void waitPlaying(int n) throws Exception {
        // The wait gives up after 10 s of real time.
        long end = System.currentTimeMillis() + 10000;
        // All three conditions must hold: the newest player has track n, buffering is over and the
        // player reports playing.
        while (!(track(n).equals(playing()) && !PlayerCommon.SONG_BUFFER && player().isPlaying())) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round moves the looper clock 10 ms, enough for one 10 ms preparation, and the
            // sleep gives real time to work that does not run on the main looper.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
    }

    private View notificationView() {
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The RemoteViews are inflated again on each call, so every read reflects the latest
        // posted notification.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    /** Clicks a button of the posted notification, as the status bar does. */
    private void clickNotification(int id) {
        notificationView().findViewById(id).performClick();
        // The click sends the button's PendingIntent; idling delivers the resulting broadcast
        // before the test checks state.
        shadowOf(getMainLooper()).idle();
    }

    private String stripSong(ViewSongList activity) {
        return ((TextView) activity.findViewById(R.id.txt_player_tab_artist_remain)).getText().toString();
    }

    private String notificationText(int id) {
        return ((TextView) notificationView().findViewById(id)).getText().toString();
    }

    @Test
    public void playAllStreamsFirstSongAndShowsNotificationAndStrip() throws Exception {
        ViewSongList activity = playMixTapeOne();

        // Track 1 is "Late Train" in the backend's data for mix tape 1.
        assertEquals(track(1), playing());
        assertEquals("Late Train", notificationText(R.id.textSongName));
        assertEquals("Midnight Frequencies", notificationText(R.id.textAlbumName));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.inc_player_view_song_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_player_tab).getVisibility());
        assertEquals("Late Train", stripSong(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgbtn_player_tab_pause).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imgbtn_player_tab_play).getVisibility());
    }

    @Test
    public void stripButtonsPauseResumeAndSkip() throws Exception {
        ViewSongList activity = playMixTapeOne();

        activity.findViewById(R.id.imgbtn_player_tab_pause).performClick();
        // Pause updates the strip and the notification at once: both show play instead of pause.
        shadowOf(getMainLooper()).idle();
        assertFalse(player().isPlaying());
        assertTrue(PlayerCommon.SONG_PAUSED);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgbtn_player_tab_play).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imgbtn_player_tab_pause).getVisibility());
        assertEquals(View.VISIBLE, notificationView().findViewById(R.id.btnPlay).getVisibility());

        activity.findViewById(R.id.imgbtn_player_tab_play).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(player().isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgbtn_player_tab_pause).getVisibility());

        activity.findViewById(R.id.imgbtn_player_tab_next).performClick();
        shadowOf(getMainLooper()).idle();
        // A skip first puts the player into buffering: the progress bar replaces the pause button
        // until the next track is prepared.
        assertTrue(PlayerCommon.SONG_BUFFER);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressbar_player).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imgbtn_player_tab_pause).getVisibility());
        // A skip while the next song buffers is ignored.
        activity.findViewById(R.id.imgbtn_player_tab_next).performClick();
        waitPlaying(2);
        // SONG_NUMBER is zero-based, so 1 means track 2; a second skip that had been counted would
        // give 2.
        assertEquals(1, PlayerCommon.SONG_NUMBER);
        assertEquals("Gold Chains", stripSong(activity));
        assertEquals("Gold Chains", notificationText(R.id.textSongName));

        // Previous from index 1 goes back to index 0, track 1.
        activity.findViewById(R.id.imgbtn_player_tab_prev).performClick();
        waitPlaying(1);
        assertEquals("Late Train", stripSong(activity));
    }

    @Test
    public void notificationButtonsReachPlayerBroadcast() throws Exception {
        playMixTapeOne();

        // Each notification button works on the same player as the strip.
        clickNotification(R.id.btnPause);
        assertFalse(player().isPlaying());
        assertEquals(View.VISIBLE, notificationView().findViewById(R.id.btnPlay).getVisibility());
        assertEquals(View.GONE, notificationView().findViewById(R.id.btnPause).getVisibility());

        clickNotification(R.id.btnPlay);
        assertTrue(player().isPlaying());

        clickNotification(R.id.btnNext);
        waitPlaying(2);
        clickNotification(R.id.btnPrevious);
        waitPlaying(1);
    }

    @Test
    public void skipsWrapAtTheEndsAndAFinishedSongMovesOn() throws Exception {
        ViewSongList activity = playMixTapeOne();

        // Previous on the first song wraps to the last, track 4, which shows that mix tape 1 has
        // four tracks.
        activity.findViewById(R.id.imgbtn_player_tab_prev).performClick();
        waitPlaying(4);
        assertEquals("Interlude", stripSong(activity));

        // The last song plays to its end; the next one is the first.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(180000));
        // Idling 180000 ms carries playback through the whole 180 s duration, and completion moves
        // on to index 0.
        waitPlaying(1);
        assertEquals("Late Train", stripSong(activity));
    }

    @Test
    public void closeFromNotificationStopsServiceAndHidesStrip() throws Exception {
        playMixTapeOne();
        // The main screen, opened while playback runs, shows its player strip.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.inc_player).getVisibility());

        clickNotification(R.id.btnDelete);
        // Close from the notification stops the service and clears SONG_PLAYING, which hides the
        // main screen's strip.
        assertEquals(PlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(PlayerCommon.SONG_PLAYING);
        assertEquals(View.GONE, main.findViewById(R.id.inc_player).getVisibility());
        // A stopped service is not destroyed by its controller on its own, so the test destroys it
        // before checking that the player has stopped.
        service.destroy();
        assertFalse(player().isPlaying());
    }

    @Test
    public void destroyReleasesPlayerAndTimerAndAStartedServicePlaysAgain() throws Exception {
        playMixTapeOne();
        MediaPlayer first = player();
        // The static timer is read before destroy, while it still refers to the service's timer.
        Timer timer = ReflectionHelpers.getStaticField(PlayerService.class, "timer");
        service.destroy();
        // END is the state of a released player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // Scheduling on a cancelled java.util.Timer throws IllegalStateException, so this proves
        // that destroy cancelled the timer.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));

        // The new service gets no song list Intent, yet it plays track 1 again from the song list
        // still held in PlayerCommon, which nothing reset.
        service = Robolectric.buildService(PlayerService.class).create().startCommand(0, 2);
        waitPlaying(1);
    }

    @Test
    public void stripOpensFullPlayerWhoseButtonsSeekBarShuffleAndRepeatWork() throws Exception {
        ViewSongList list = playMixTapeOne();
        // The list screen takes the progress handler 3 s after it opens; the full player opens later.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A tap on the strip only records the started activity, so the full player is built from
        // the recorded Intent.
        list.findViewById(R.id.rl_player_tab).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(MixTapeMusicPlayer.class.getName(), intent.getComponent().getClassName());
        MixTapeMusicPlayer activity = Robolectric.buildActivity(MixTapeMusicPlayer.class, intent).setup().get();

        assertEquals("Midnight Frequencies", text(activity, R.id.txt_player_toolbar_album_name));
        assertEquals("Kilo Verse", text(activity, R.id.txt_player_toolbar_album_artist));
        // The vote count and the four filled stars come from the backend's stored ratings for mix
        // tape 1.
        assertEquals("3 Votes", text(activity, R.id.txt_player_vote));
        ViewGroup stars = (ViewGroup) activity.findViewById(R.id.rb_player);
        assertEquals(4, AppTestSupport.filledStars(stars));
        stars.getChildAt(0).performClick();
        // A tap on the first star leaves the rating at four filled stars.
        assertEquals(4, AppTestSupport.filledStars(stars));

        // Advancing the looper clock 45 s also advances the shadow player's position by the same
        // amount.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(45000));
        // The format only holds under a minute: for example, a position of 45210 ms gives 45 and
        // "00:45".
        String elapsed = String.format("00:%02d", player().getCurrentPosition() / 1000);
        assertTrue(elapsed.compareTo("00:45") >= 0);
        // The wait lasts until the full player's periodic update shows the same elapsed time.
        AppTestSupport.waitFor(() -> text(activity, R.id.txt_player_song_time).equals(elapsed));
        // The 180000 ms duration gives 180 s, which is shown as 3 minutes 0 seconds.
        assertEquals("03:00", text(activity, R.id.txt_player_song_total_time));

        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekbar_player);
        seekBar.setProgress(50);
        // A programmatic setProgress tells the listener fromUser is false, so the listener is
        // called directly with true to act as a user drag.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 50, true);
        shadowOf(getMainLooper()).idle();
        // Progress 50 means half of 180000 ms, so the player seeks to 90000 ms, checked within 100
        // ms.
        assertEquals(90000, player().getCurrentPosition(), 100);
        activity.findViewById(R.id.imgbtn_player_pause).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(player().isPlaying());
        activity.findViewById(R.id.imgbtn_player_play).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(player().isPlaying());

        ImageButton shuffle = (ImageButton) activity.findViewById(R.id.imgbtn_player_shuffle);
        ImageButton repeat = (ImageButton) activity.findViewById(R.id.imgbtn_player_repeat);
        repeat.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(PlayerCommon.IS_REPEAT);
        assertEquals(R.drawable.repeat_highlight, shadowOf(repeat.getDrawable()).getCreatedFromResId());
        // With repeat on, next starts track 1 again from the start instead of moving to track 2.
        activity.findViewById(R.id.imgbtn_player_next).performClick();
        // Repeat plays the same song again from its start.
        AppTestSupport.waitFor(() -> player().getCurrentPosition() < 1000);
        waitPlaying(1);

        shuffle.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(PlayerCommon.IS_SHUFFLE);
        // Turning shuffle on also turns repeat off and resets the repeat icon.
        assertFalse(PlayerCommon.IS_REPEAT);
        assertEquals(R.drawable.shuffle_highlight, shadowOf(shuffle.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.repeat_default, shadowOf(repeat.getDrawable()).getCreatedFromResId());
        // Whatever the bound, this generator always picks index 2, so the next shuffled song is
        // track 3.
        PlayerCommon.rand = new Random() {
            @Override
            public int nextInt(int bound) {
                return 2;
            }
        };
        activity.findViewById(R.id.imgbtn_player_next).performClick();
        waitPlaying(3);
        assertEquals("Midnight Frequencies", text(activity, R.id.txt_player_toolbar_album_name));

        shuffle.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(PlayerCommon.IS_SHUFFLE);
        assertEquals(R.drawable.default_shuffle, shadowOf(shuffle.getDrawable()).getCreatedFromResId());
        // With shuffle off, previous goes from index 2 to index 1, track 2.
        activity.findViewById(R.id.imgbtn_player_prev).performClick();
        waitPlaying(2);
    }

    @Test
    public void headsetPlayPauseKeyToggles() throws Exception {
        playMixTapeOne();

        // The play/pause key and the headset hook each toggle between paused and playing.
        pressMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(player().isPlaying());
        assertTrue(PlayerCommon.SONG_PAUSED);
        pressMediaKey(KeyEvent.KEYCODE_HEADSETHOOK);
        assertTrue(player().isPlaying());
        assertFalse(PlayerCommon.SONG_PAUSED);
    }

    private void pressMediaKey(int keyCode) {
        // Each press is sent as a down broadcast and then an up broadcast, and the looper is idled
        // after each one so both are delivered in order.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
            shadowOf(getMainLooper()).idle();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

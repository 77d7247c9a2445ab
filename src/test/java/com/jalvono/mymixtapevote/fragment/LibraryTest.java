/*
 * Robolectric tests that drive MainActivity's drawer sections 1 to 4 (downloads, favourites,
 * playlists, More) while a MixTapeServer runs for each test. Each test first seeds the local
 * database with rows for user "7" and sometimes for user "8". It then uses popups, FABs and
 * dialogs on the built activities and checks the shown counters, the database counts, the intents
 * or services started and the static playback state in PlayerCommon. The state shared across steps
 * is that PlayerCommon state, which setUp resets, and the login preferences, which login writes.
 * The openSection, click and popupItem helpers each idle the main looper so that posted UI work
 * has run before the next assertion.
 */
package com.jalvono.mymixtapevote.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.jalvono.mymixtapevote.AppTestSupport;
import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.activity.MainActivity;
import com.jalvono.mymixtapevote.activity.ViewPlaylistSong;
import com.jalvono.mymixtapevote.activity.ViewSelectPlaylist;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerService;
import com.jalvono.mymixtapevote.model.database.DownloadedSong;
import com.jalvono.mymixtapevote.model.database.FavoriteSong;
import com.jalvono.mymixtapevote.model.database.Playlist;
import com.jalvono.mymixtapevote.model.database.PlaylistTrack;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mixtapeserver.MixTapeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;


/**
 * The user's library through the drawer of MainActivity: downloads, favourites, playlists (with
 * the playlist's own song screen) and the More page.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Started before each test and stopped after it, so every test gets its own server.
     */
    private MixTapeServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.allowClick();
        // PlayerCommon's fields are static and outlive a single test; each test asserts on
        // SONGS_LIST sizes, so it starts from an empty list and a cleared buffer flag.
        PlayerCommon.SONG_BUFFER = false;
        PlayerCommon.SONGS_LIST = new ArrayList<>();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void downloadsListAddToPlaylistDeleteAndPlay() throws Exception {
        // Opened before login, so the page shows the R.string.logged_in snackbar rather than a
        // list.
        MainActivity guest = openSection(1);
        assertTrue(AppTestSupport.snackbarTexts(guest).contains(guest.getString(R.string.logged_in)));

        // The login is written after the guest activity exists, yet the FAB click below sees it
        // and reports no downloads, so the login value is read when the action runs.
        login("7");
        click(guest.findViewById(R.id.fab_downloads_song_list));
        assertTrue(AppTestSupport.snackbarTexts(guest).contains(guest.getString(R.string.no_download)));
        // A real file for the first row, so the delete below can be checked to remove the file
        // from disk as well as the row.
        File first = new File(RuntimeEnvironment.getApplication().getFilesDir(), "first.mp3");
        assertTrue(first.createNewFile());
        new DownloadedSong("7", "Loop Theory", "http://127.0.0.1/loop.png", "DJ Loopback", "First Loop", first.getPath(),
                "http://127.0.0.1/first.mp3", "31", 215, 501, 1, "12", 4).save();
        new DownloadedSong("7", "Loop Theory", "http://127.0.0.1/loop.png", "DJ Loopback", "Second Loop", "/x/second.mp3",
                "http://127.0.0.1/second.mp3", "32", 65, 502, 1, "12", 4).save();
        // Differs from the listed rows in its empty path and the 0 in the thirteenth argument, and
        // it is not listed.
        new DownloadedSong("7", "Loop Theory", "http://127.0.0.1/loop.png", "DJ Loopback", "Third Loop", "",
                "http://127.0.0.1/third.mp3", "33", 300, 503, 0, "12", 4).save();
        // Another user's row with the same track: it must not be listed, and it must survive the
        // delete of user 7's copy.
        new DownloadedSong("8", "Loop Theory", "http://127.0.0.1/loop.png", "DJ Loopback", "First Loop", "/x/other.mp3",
                "http://127.0.0.1/first.mp3", "31", 215, 504, 1, "12", 4).save();

        MainActivity main = openSection(1);
        TextView count = (TextView) main.findViewById(R.id.txt_downloads_song_count);
        TextView time = (TextView) main.findViewById(R.id.txt_downloads_song_time);
        // Only the first and second rows count: 215 + 65 = 280 seconds, shown as 4:40.
        assertEquals("2 Songs", count.getText().toString());
        assertEquals("4:40 Mins", time.getText().toString());
        RecyclerView list = AppTestSupport.layout(main.findViewById(R.id.recyclerview_downloads_song));
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 0 is "First Loop", so the started intent carries that row's album, track, length,
        // vote, rate and id values as extras.
        popupItem(list.getChildAt(0).findViewById(R.id.rl_song_downloads_list_more), R.id.item_downloads_addtoplaylists);
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow.
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewSelectPlaylist.class.getName(), add.getComponent().getClassName());
        assertEquals("Loop Theory", add.getStringExtra(Constant.PLAYLIST_ALBUM_NAME));
        assertEquals("http://127.0.0.1/loop.png", add.getStringExtra(Constant.PLAYLIST_ALBUM_IMAGE));
        assertEquals("DJ Loopback", add.getStringExtra(Constant.PLAYLIST_ALBUM_ARTIST));
        assertEquals("First Loop", add.getStringExtra(Constant.PLAYLIST_ALBUM_TRACK_NAME));
        assertEquals("http://127.0.0.1/first.mp3", add.getStringExtra(Constant.PLAYLIST_ALBUM_TRACK_URL));
        assertEquals(215L, add.getLongExtra(Constant.PLAYLIST_ALBUM_TRACK_LENGTH, 0L));
        assertEquals("12", add.getStringExtra(Constant.PLAYLIST_ALBUM_TRACK_VOTE));
        assertEquals(4, add.getIntExtra(Constant.PLAYLIST_ALBUM_TRACK_AVERAGE_RATE, 0));
        assertEquals("31", add.getStringExtra(Constant.PLAYLIST_ALBUM_TRACK_ID));

        // Deleting "First Loop" leaves "Second Loop" alone at 65 seconds, shown as 1:05. The same
        // TextViews are re-read, so the counters are updated in place.
        popupItem(list.getChildAt(0).findViewById(R.id.rl_song_downloads_list_more), R.id.item_downloads_delete);
        assertFalse(first.exists());
        assertEquals("1 Songs", count.getText().toString());
        assertEquals("1:05 Mins", time.getText().toString());
        assertEquals(0, DownloadedSong.count(DownloadedSong.class, "download_ref_id = ?", new String[]{"501"}));
        // Four rows were saved and one was deleted; user 8's copy of track 31 is still there.
        assertEquals(3, DownloadedSong.count(DownloadedSong.class));

        // Play now queues only the remaining song, with its stored local path.
        click(main.findViewById(R.id.fab_downloads_song_list));
        assertEquals(PlayerService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertEquals(1, PlayerCommon.SONGS_LIST.size());
        assertEquals("Second Loop", PlayerCommon.SONGS_LIST.get(0).getSongName());
        assertEquals("/x/second.mp3", PlayerCommon.SONGS_LIST.get(0).getSongPath());
        // The total is checked again after the page's view is rebuilt, so it is recomputed from
        // the database and not only kept in the old view.
        assertEquals("1:05 Mins", remade(main, R.id.txt_downloads_song_time).getText().toString());
    }

    @Test
    public void favouritesListDeleteAndPlay() throws Exception {
        // Unlike the downloads test, this one does not check the guest snackbar; it only logs in
        // on the open page.
        MainActivity guest = openSection(2);
        login("7");
        click(guest.findViewById(R.id.fab_favourite_song_list));
        assertTrue(AppTestSupport.snackbarTexts(guest).contains(guest.getString(R.string.no_favourite)));
        new FavoriteSong("7", "Loop Theory", "http://127.0.0.1/loop.png", "DJ Loopback", "First Loop",
                "http://127.0.0.1/first.mp3", "31", 215, "12", 4).save();
        new FavoriteSong("7", "Loop Theory", "http://127.0.0.1/loop.png", "DJ Loopback", "Second Loop",
                "http://127.0.0.1/second.mp3", "32", 65, "12", 4).save();
        // User 8's favourite of the same track 31 must be neither listed nor removed.
        new FavoriteSong("8", "Loop Theory", "http://127.0.0.1/loop.png", "DJ Loopback", "First Loop",
                "http://127.0.0.1/first.mp3", "31", 215, "12", 4).save();

        MainActivity main = openSection(2);
        TextView count = (TextView) main.findViewById(R.id.txt_favourite_song_count);
        TextView time = (TextView) main.findViewById(R.id.txt_favourite_song_time);
        assertEquals("2 Songs", count.getText().toString());
        // 215 + 65 seconds for user 7's two favourites gives 4:40.
        assertEquals("4:40 Mins", time.getText().toString());
        RecyclerView list = AppTestSupport.layout(main.findViewById(R.id.recyclerview_favourite_song));

        popupItem(list.getChildAt(0).findViewById(R.id.rl_favourite_more), R.id.item_favourite_song_delete);
        assertEquals("1 Songs", count.getText().toString());
        assertEquals("1:05 Mins", time.getText().toString());
        // Deletion is matched by both user and track, so user 8's row with track_id 31 remains and
        // the total is 3 - 1 = 2.
        assertEquals(0, FavoriteSong.count(FavoriteSong.class, "user_id = ? and track_id = ?", new String[]{"7", "31"}));
        assertEquals(2, FavoriteSong.count(FavoriteSong.class));

        click(main.findViewById(R.id.fab_favourite_song_list));
        assertEquals(PlayerService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertEquals(1, PlayerCommon.SONGS_LIST.size());
        assertEquals("Second Loop", PlayerCommon.SONGS_LIST.get(0).getSongName());
        assertEquals("1:05 Mins", remade(main, R.id.txt_favourite_song_time).getText().toString());
    }

    @Test
    public void playlistsCreateRenameOpenPlayShuffleAndDelete() throws Exception {
        // Logged in before any activity is built, because the playlists page is opened only once.
        login("7");
        Playlist roadTrip = new Playlist("7", "Road trip");
        roadTrip.save();
        // Tracks point at their playlist through the saved playlist's id, so the playlist must be
        // saved first to have one.
        new PlaylistTrack("7", String.valueOf(roadTrip.getId()), "Loop Theory", "http://127.0.0.1/loop.png", "DJ Loopback",
                "First Loop", "http://127.0.0.1/first.mp3", "31", 215, "12", 4).save();
        new PlaylistTrack("7", String.valueOf(roadTrip.getId()), "Loop Theory", "http://127.0.0.1/loop.png", "DJ Loopback",
                "Second Loop", "http://127.0.0.1/second.mp3", "32", 65, "12", 4).save();
        // Another user's playlist is not listed.
        new Playlist("8", "Chill").save();

        final MainActivity main = openSection(3);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview_playlists);
        // The adapter is set only after the page's list loads, so the test waits for it before
        // laying out rows.
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        AppTestSupport.layout(list);
        assertEquals("Road trip", rowText(list, 0, R.id.txt_playlist_name));
        assertEquals("2 Songs", rowText(list, 0, R.id.txt_playlist_song_count));
        assertEquals("4:40 Mins", rowText(list, 0, R.id.txt_playlist_song_length));
        assertEquals(1, list.getAdapter().getItemCount());

        // The blank name, the two-letter name and the duplicate name are each refused with their
        // own snackbar text, and no playlist is saved for them.
        assertEquals(main.getString(R.string.playlist_name), createPlaylist(main, "   "));
        assertEquals(main.getString(R.string.playlist_character), createPlaylist(main, "ab"));
        assertEquals(main.getString(R.string.playlist_already_exits), createPlaylist(main, "Road trip"));
        // The valid create returns a snackbar text that is not checked; success shows as a second
        // row and a third Playlist row, counting user 8's "Chill".
        createPlaylist(main, "Gym");
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        AppTestSupport.layout(list);
        assertEquals("Gym", rowText(list, 1, R.id.txt_playlist_name));
        assertEquals("0 Songs", rowText(list, 1, R.id.txt_playlist_song_count));
        assertEquals("0:00 Mins", rowText(list, 1, R.id.txt_playlist_song_length));
        assertEquals(3, Playlist.count(Playlist.class));

        // Rename reuses the create dialog's field and button ids.
        popupItem(list.getChildAt(1).findViewById(R.id.rl_playlist_more), R.id.item_playlists_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_dialog_playlist_name)).setText("Gym mix");
        rename.findViewById(R.id.btn_playlist_create).performClick();
        AppTestSupport.layout(list);
        assertEquals("Gym mix", rowText(list, 1, R.id.txt_playlist_name));
        assertEquals(1, Playlist.count(Playlist.class, "playlistname = ?", new String[]{"Gym mix"}));

        ((ViewGroup) list.getChildAt(0).findViewById(R.id.ripple_play_lists)).getChildAt(0).performClick();
        // Clicking the first child inside row 0's ripple opens the playlist's song screen for
        // "Road trip".
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewPlaylistSong.class.getName(), open.getComponent().getClassName());
        // The recorded intent is used to build the song screen by hand, so it gets the same extras
        // the app passed.
        final ViewPlaylistSong songs = Robolectric.buildActivity(ViewPlaylistSong.class, open).setup().get();
        final RecyclerView songList = (RecyclerView) songs.findViewById(R.id.recyclerView_playlists_song);
        AppTestSupport.waitFor(() -> songList.getAdapter() != null);
        AppTestSupport.layout(songList);
        assertEquals("Road trip", ((TextView) songs.findViewById(R.id.txt_playlists_name)).getText().toString());
        assertEquals("First Loop", rowText(songList, 0, R.id.txt_playlists_song_name));
        assertEquals("2 Songs", ((TextView) songs.findViewById(R.id.txt_playlists_total_song)).getText().toString());
        // Removes "First Loop" from the playlist, leaving 65 seconds (1:05) and one PlaylistTrack
        // row.
        popupItem(songList.getChildAt(0).findViewById(R.id.rl_playlists_song_list_more), R.id.item_playlists_song_delete);
        assertEquals(1, songList.getAdapter().getItemCount());
        assertEquals("1 Songs", ((TextView) songs.findViewById(R.id.txt_playlists_total_song)).getText().toString());
        assertEquals("1:05 Mins", ((TextView) songs.findViewById(R.id.txt_playlist_total_minute)).getText().toString());
        assertEquals(1, PlaylistTrack.count(PlaylistTrack.class));
        click(songs.findViewById(R.id.fab_playlists));
        assertEquals(PlayerService.class.getName(), shadowOf(songs).getNextStartedService().getComponent().getClassName());
        // Playlist tracks play from their stream URL, not from a local file.
        assertEquals("http://127.0.0.1/second.mp3", PlayerCommon.SONGS_LIST.get(0).getSongPath());
        // Cleared again before the next play from the main page, as setUp does at the start of
        // each test.
        PlayerCommon.SONG_BUFFER = false;

        // Shuffle plays the playlist from the database, which now holds only "Second Loop", and
        // sets the static shuffle flag.
        popupItem(list.getChildAt(0).findViewById(R.id.rl_playlist_more), R.id.item_playlists_suffle);
        assertEquals(PlayerService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertTrue(PlayerCommon.IS_SHUFFLE);
        assertEquals(1, PlayerCommon.SONGS_LIST.size());
        assertEquals("Second Loop", PlayerCommon.SONGS_LIST.get(0).getSongName());

        // Deleting the playlist also removes its remaining track, leaving only "Gym mix" in the
        // list.
        popupItem(list.getChildAt(0).findViewById(R.id.rl_playlist_more), R.id.item_playlists_delete);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0, Playlist.count(Playlist.class, "playlistname = ?", new String[]{"Road trip"}));
        assertEquals(0, PlaylistTrack.count(PlaylistTrack.class));

        // Left before its list has come, the page lets the late list go.
        ListView drawer = (ListView) main.findViewById(R.id.fragment_drawer);
        // Reopens the playlists page. The main looper is not idled before the switch, so whatever
        // the page posts back to it runs only after the More page has replaced it.
        shadowOf(drawer).performItemClick(3);
        main.getSupportFragmentManager().executePendingTransactions();
        Thread.sleep(500);
        shadowOf(drawer).performItemClick(4);
        main.getSupportFragmentManager().executePendingTransactions();
        // Nothing is asserted here; the step passes if running the late work throws nothing.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void moreEntriesStartShareEmailAndStoreIntents() {
        MainActivity main = openSection(4);

        // Share and contact each wrap their real intent in a chooser, so the inner intent is read
        // from EXTRA_INTENT.
        click(main.findViewById(R.id.ll_shareApp));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" http://play.google.com/store/apps/details?id=com.example.demoalbum"));

        click(main.findViewById(R.id.ll_contactUs));
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        Intent sendTo = email.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sendTo.getAction());
        assertEquals("mailto", sendTo.getData().getScheme());
        assertEquals("contact@demoalbum.example", sendTo.getData().getSchemeSpecificPart());

        // Called again before the third click of this test; setUp calls it once per test.
        AppTestSupport.allowClick();
        click(main.findViewById(R.id.ll_rateApp));
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the store with a market: URI carrying the app's own package name, not the
        // one in the share text.
        assertEquals("market://details?id=com.jalvono.mymixtapevote", rate.getData().toString());
    }

    /**
     * Writes the two preferences the pages read for the current user; other users' rows are seeded
     * under a different id.
     */
    private static void login(String userId) {
        PrefrenceValue.setPreference(RuntimeEnvironment.getApplication(), Constant.IS_LOGIN, true);
        PrefrenceValue.setPreferenceString(RuntimeEnvironment.getApplication(), Constant.USER_ID, userId);
    }

    /**
     * Builds a fresh MainActivity through its full create and resume, picks a drawer position (1
     * downloads, 2 favourites, 3 playlists, 4 More) and idles the looper so that the chosen page
     * has been shown.
     */
    private static MainActivity openSection(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf((ListView) main.findViewById(R.id.fragment_drawer)).performItemClick(position);
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** Clicks a view bound by ButterKnife and lets its click gate open again. */
    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Makes the shown page's view anew, as a return to it does, and finds a view in it. */
    private static TextView remade(MainActivity main, int id) {
        // Detaching and reattaching keeps the fragment instance but destroys and recreates its
        // view. commitNow applies each step at once, so the lookup finds a view in the new layout.
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.container);
        main.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        return (TextView) main.findViewById(id);
    }

    private static String rowText(RecyclerView list, int row, int id) {
        // getChildAt indexes the attached row views, so the list must already be laid out, as each
        // caller does through AppTestSupport.layout.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Opens a row's popup through its "more" view and picks one item of it. */
    private static void popupItem(View more, int itemId) {
        // The popup is never shown for real, so the latest one is fetched from the shadow and its
        // listener is called directly with the chosen item.
        more.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        shadowOf(getMainLooper()).idle();
    }

    /** Types a name into the FAB's dialog and presses create; returns the newest snackbar text. */
    private static String createPlaylist(MainActivity main, String name) {
        // Opens the create dialog through the FAB; the last snackbar text is returned, or null
        // when no snackbar was shown.
        click(main.findViewById(R.id.fab_playlists));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_dialog_playlist_name)).setText(name);
        dialog.findViewById(R.id.btn_playlist_create).performClick();
        shadowOf(getMainLooper()).idle();
        List<String> texts = AppTestSupport.snackbarTexts(main);
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }
}

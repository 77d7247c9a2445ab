/*
 * Exercises the song list screen for one mixtape against a test server started for each test. It
 * covers the track list and totals, rating through the rating dialog, the prompts a guest gets,
 * favourites, downloads from a row's menu and from the selection screen, and add to playlist.
 * openSongList builds the screen with a mixtape card's extras and waits for its adapter, and
 * openPopup and choose drive a row's menu. Results are read from the views, the shadowed
 * DownloadManager and the local database tables. setUp resets static flags that outlive a screen,
 * and logIn stores user id 1 for the tests that need a user.
 */
package com.jalvono.mymixtapevote.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.jalvono.mymixtapevote.AppTestSupport;
import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.model.database.DownloadedSong;
import com.jalvono.mymixtapevote.model.database.FavoriteSong;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeRatingBar;

import java.io.File;
import java.util.List;


import mixtapeserver.MixTapeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The song list of one mixtape against the server stand-in: the tracks, rating it, favourites,
 * downloads, play all and add to playlist.
 */
@RunWith(RobolectricTestRunner.class)
public class SongListTest {

    private MixTapeServer server;
    /**
     * The application context, used for preferences, strings and the DownloadManager.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.allowClick();
        context = RuntimeEnvironment.getApplication();
        // Both flags are statics that persist between tests in one JVM, so each test starts with
        // them false.
        PlayerCommon.SONG_BUFFER = false;
        ViewDownloadedSong.isSelectAll = false;
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void songListShowsTheMixtapesTracksAndTotals() throws Exception {
        ViewSongList activity = openSongList("1", "Midnight Frequencies", "Kilo Verse");

        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.recyclerView_song_list);
        // Mixtape 1 on the test server has four tracks. Rows 0 and 3 are the first and last, with
        // lengths shown as minutes and seconds.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("Late Train", text(rows.getChildAt(0), R.id.txt_playlists_song_name));
        assertEquals("3:07 Mins", text(rows.getChildAt(0), R.id.txt_playlists_song_length));
        assertEquals("Interlude", text(rows.getChildAt(3), R.id.txt_playlists_song_name));
        assertEquals("2:48 Mins", text(rows.getChildAt(3), R.id.txt_playlists_song_length));
        assertEquals("4 Songs,", text(activity, R.id.txt_song_list_total));
        assertEquals("3 Votes", text(activity, R.id.txt_song_list_total_votes));
        assertEquals("14:00 Mins", text(activity, R.id.txt_song_list_minute));
        // (4 + 5 + 4) / 3 = 4.3 stars, shown as 4.
        assertEquals(4, AppTestSupport.filledStars((MixTapeRatingBar) activity.findViewById(R.id.rb_song_list)));
        assertEquals("Midnight Frequencies", text(activity, R.id.txt_playlists_name));
        assertEquals("Kilo Verse", text(activity, R.id.txt_playlists_total_song));
    }

    @Test
    public void tappedStarOnTheRatingDialogIsSentAndTheVotesAndStarsChange() throws Exception {
        logIn();
        // Past the first load, so the dialog does not open by itself.
        PrefrenceValue.setPreferenceInteger(context, "rating_dialog_count", 2);
        // Loop Theory: one vote of 2 stars.
        ViewSongList activity = openSongList("5", "Loop Theory", "DJ Loopback");
        MixTapeRatingBar bar = (MixTapeRatingBar) activity.findViewById(R.id.rb_song_list);
        assertEquals("1 Votes", text(activity, R.id.txt_song_list_total_votes));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Child 4 is the fifth star. For a logged-in user the tap opens the rating dialog, while
        // the bar itself keeps showing the current 2 stars.
        bar.getChildAt(4).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(2, AppTestSupport.filledStars(bar));
        // The caption follows the dialog's stars: it shows the disliked text at the current 2
        // stars and the loved text once the fifth star is tapped.
        TextView caption = (TextView) dialog.findViewById(R.id.txt_rate_text);
        assertEquals(context.getString(R.string.disliked_it), caption.getText().toString());
        MixTapeRatingBar dialogBar = (MixTapeRatingBar) dialog.findViewById(R.id.rb_dialog);
        dialogBar.getChildAt(4).performClick();
        assertEquals(context.getString(R.string.loved_it), caption.getText().toString());
        assertEquals(5, AppTestSupport.filledStars(dialogBar));

        // OK closes the dialog at once. The votes line turning into 2 Votes marks the arrival of
        // the server's reply.
        dialog.findViewById(R.id.btn_rating_ok).performClick();
        assertFalse(dialog.isShowing());
        AppTestSupport.waitFor(() -> "2 Votes".equals(text(activity, R.id.txt_song_list_total_votes)));
        assertTrue(AppTestSupport.snackbarTexts(activity).contains("Thanks for your vote"));
        // (2 + 5) / 2 = 3.5 stars: the reply shows what the next load of the list shows.
        assertEquals(4, AppTestSupport.filledStars(bar));
        // Reopening loads the totals from the server again, and they must match what the reply put
        // on the screen.
        ViewSongList again = openSongList("5", "Loop Theory", "DJ Loopback");
        assertEquals("2 Votes", text(again, R.id.txt_song_list_total_votes));
        assertEquals(4, AppTestSupport.filledStars((MixTapeRatingBar) again.findViewById(R.id.rb_song_list)));
    }

    @Test
    public void ratingDialogOnFirstLoadSendsTheStarsItShowsWhenNoneIsTapped() throws Exception {
        logIn();
        // rating_dialog_count is not set here, so on this first load the dialog opens by itself,
        // showing the mixtape's current 2 stars.
        final ViewSongList activity = openSongList("5", "Loop Theory", "DJ Loopback");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.disliked_it),
                ((TextView) dialog.findViewById(R.id.txt_rate_text)).getText().toString());

        // OK with no star tapped sends the 2 stars shown: (2 + 2) / 2 = 2, so the bar stays at 2.
        dialog.findViewById(R.id.btn_rating_ok).performClick();
        AppTestSupport.waitFor(() -> "2 Votes".equals(text(activity, R.id.txt_song_list_total_votes)));
        assertEquals(2, AppTestSupport.filledStars((MixTapeRatingBar) activity.findViewById(R.id.rb_song_list)));
    }

    @Test
    public void starOfACancelledRatingDialogIsNotSentByTheNextOne() throws Exception {
        logIn();
        PrefrenceValue.setPreferenceInteger(context, "rating_dialog_count", 2);
        final ViewSongList activity = openSongList("5", "Loop Theory", "DJ Loopback");
        MixTapeRatingBar bar = (MixTapeRatingBar) activity.findViewById(R.id.rb_song_list);
        // The first dialog gets five stars and is cancelled. The second is confirmed without any
        // tap.
        bar.getChildAt(4).performClick();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        ((MixTapeRatingBar) cancelled.findViewById(R.id.rb_dialog)).getChildAt(4).performClick();
        cancelled.findViewById(R.id.btn_rating_cancel).performClick();

        bar.getChildAt(4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rating_ok).performClick();
        AppTestSupport.waitFor(() -> "2 Votes".equals(text(activity, R.id.txt_song_list_total_votes)));
        // (2 + 2) / 2: the dialog's two stars were sent, not the cancelled five.
        assertEquals(2, AppTestSupport.filledStars(bar));
    }

    @Test
    public void guestRatingDownloadingOrKeepingAFavouriteIsAskedToLogIn() throws Exception {
        // No logIn here, so the screen is used as a guest.
        ViewSongList activity = openSongList("5", "Loop Theory", "DJ Loopback");
        MixTapeRatingBar bar = (MixTapeRatingBar) activity.findViewById(R.id.rb_song_list);

        // A guest's star tap opens no dialog and leaves the bar at 2; it shows the logged_in
        // Snackbar instead.
        bar.getChildAt(4).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, AppTestSupport.filledStars(bar));
        assertTrue(AppTestSupport.snackbarTexts(activity).contains(context.getString(R.string.logged_in)));

        // A fresh screen for each menu item, so each Snackbar check can only see the prompt from
        // that item.
        for (int item : new int[]{R.id.item_download, R.id.item_addToFavorite, R.id.item_addToPlaylist}) {
            ViewSongList songList = openSongList("5", "Loop Theory", "DJ Loopback");
            choose(openPopup(songList, 0), item);
            shadowOf(getMainLooper()).idle();
            assertTrue(AppTestSupport.snackbarTexts(songList).contains(context.getString(R.string.logged_in)));
        }
        ViewSongList songList = openSongList("5", "Loop Theory", "DJ Loopback");
        // The download-all button for a guest starts no selection screen.
        songList.findViewById(R.id.rlbtn_download_song).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(AppTestSupport.snackbarTexts(songList).contains(context.getString(R.string.logged_in)));
        assertNull(shadowOf(songList).getNextStartedActivity());
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Across all the guest attempts, nothing was queued and no favourite was saved.
        assertEquals(0, shadowOf(downloadManager).getRequestCount());
        assertEquals(0, FavoriteSong.count(FavoriteSong.class));
    }

    @Test
    public void addToFavouriteSavesTheSongWithItsAlbumAndDisablesTheItem() throws Exception {
        logIn();
        ViewSongList activity = openSongList("1", "Midnight Frequencies", "Kilo Verse");
        // Row 1 is the second track. Its favourite item is enabled before the pick and disabled
        // after it, while row 0 is unaffected.
        PopupMenu popup = openPopup(activity, 1);
        assertTrue(popup.getMenu().findItem(R.id.item_addToFavorite).isEnabled());
        choose(popup, R.id.item_addToFavorite);

        // Looked up by user id 1 from logIn and track id 2. The row holds the track's fields plus
        // the mixtape's name, artist, picture, votes and average rate.
        List<FavoriteSong> favourites = FavoriteSong.find(FavoriteSong.class, "user_id = ? and track_id = ?", "1", "2");
        assertEquals(1, favourites.size());
        FavoriteSong favourite = favourites.get(0);
        assertEquals("Gold Chains", favourite.getTrackName());
        assertEquals("http://127.0.0.1/music/1/2.mp3", favourite.getTrackUrl());
        assertEquals(224L, favourite.getTrackLength());
        assertEquals("Midnight Frequencies", favourite.getAlbumName());
        assertEquals("Kilo Verse", favourite.getArtistName());
        assertEquals("http://127.0.0.1/images/mixtape1.png", favourite.getAlbumPhotoUrl());
        assertEquals("3", favourite.getTrackAlbumVote());
        assertEquals(4, favourite.getTrackAlbumAverageRate());

        assertFalse(openPopup(activity, 1).getMenu().findItem(R.id.item_addToFavorite).isEnabled());
        assertTrue(openPopup(activity, 0).getMenu().findItem(R.id.item_addToFavorite).isEnabled());
    }

    @Test
    public void downloadScreenQueuesTheSelectedSongsAndTheSongListShowsThemDownloading() throws Exception {
        logIn();
        ViewSongList songList = openSongList("1", "Midnight Frequencies", "Kilo Verse");
        songList.findViewById(R.id.rlbtn_download_song).performClick();
        // The song list starts the selection screen for a result, so the reply can be fed back to
        // it below.
        ShadowActivity.IntentForResult started = shadowOf(songList).getNextStartedActivityForResult();
        assertEquals(ViewDownloadedSong.class.getName(), started.intent.getComponent().getClassName());

        // As an earlier screen's "Select all" leaves it: the first tap here still selects all.
        ViewDownloadedSong.isSelectAll = true;
        // Built from a parcelled copy, so it gets the extras the way a separately started screen
        // would.
        ViewDownloadedSong download = Robolectric.buildActivity(ViewDownloadedSong.class, parcelled(started.intent)).setup().get();
        RecyclerView rows = (RecyclerView) download.findViewById(R.id.recyclerview_download_song);
        AppTestSupport.layout(rows);
        assertEquals(4, rows.getAdapter().getItemCount());
        // Although isSelectAll is already true, the first tap still selects all four tracks, as
        // the "4 selected" text shows.
        download.findViewById(R.id.rlbtn_selectall_song).performClick();
        assertEquals("4 " + context.getString(R.string.selected), text(download, R.id.txt_song_selected));
        ((ViewGroup) rows.getChildAt(1)).getChildAt(0).performClick();
        ((ViewGroup) rows.getChildAt(3)).getChildAt(0).performClick();
        assertEquals("2 " + context.getString(R.string.selected), text(download, R.id.txt_song_selected));
        // Needed before the second tap on this screen.
        AppTestSupport.allowClick();
        download.findViewById(R.id.btn_downloading_song).performClick();

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(2, shadowOf(downloadManager).getRequestCount());
        // Sorted by track_id, so the two saved rows come in a fixed order: track 1 from row 0,
        // then track 3 from row 2.
        List<DownloadedSong> saved = DownloadedSong.find(DownloadedSong.class, "user_id = ?", new String[]{"1"}, null, "track_id", null);
        assertEquals(2, saved.size());
        assertEquals("1", saved.get(0).getTrackId());
        assertEquals("3", saved.get(1).getTrackId());
        // Each saved row is pending (status 0), tied to a DownloadManager request through its
        // reference id, and carries the mixtape's name.
        for (DownloadedSong song : saved) {
            assertEquals(0, song.getStatus());
            assertNotNull(shadowOf(downloadManager).getRequest(song.getDownloadRefId()));
            assertEquals("Midnight Frequencies", song.getAlbumName());
        }
        assertEquals("http://127.0.0.1/music/1/1.mp3",
                shadowOf(shadowOf(downloadManager).getRequest(saved.get(0).getDownloadRefId())).getUri().toString());

        assertTrue(download.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(download).getResultCode());
        // The result intent is parcelled before delivery. After it, rows 0 and 2 show the
        // downloading title with the item disabled, and row 1 still offers download.
        shadowOf(songList).receiveResult(started.intent, shadowOf(download).getResultCode(), parcelled(shadowOf(download).getResultIntent()));
        assertDownloadItem(openPopup(songList, 0), R.string.downloading, false);
        assertDownloadItem(openPopup(songList, 1), R.string.download, true);
        assertDownloadItem(openPopup(songList, 2), R.string.downloading, false);
    }

    @Test
    public void songsOfAMixtapeWithoutAPictureAreDownloadedFromTheMenuAndTheDownloadScreen() throws Exception {
        logIn();
        ViewSongList songList = openSongList("1", "Midnight Frequencies", "Kilo Verse");
        // What the song list keeps for a mixtape card with no picture.
        Constant.ALBUM_IMAGE = "";
        choose(openPopup(songList, 0), R.id.item_download);
        assertEquals("", savedDownload("1").getAlbumPhotoUrl());

        AppTestSupport.allowClick();
        songList.findViewById(R.id.rlbtn_download_song).performClick();
        Intent started = shadowOf(songList).getNextStartedActivityForResult().intent;
        ViewDownloadedSong download = Robolectric.buildActivity(ViewDownloadedSong.class, parcelled(started)).setup().get();
        AppTestSupport.layout(download.findViewById(R.id.recyclerview_download_song));
        // Selects all four tracks of the download screen before queuing them.
        download.findViewById(R.id.rlbtn_selectall_song).performClick();
        AppTestSupport.allowClick();
        download.findViewById(R.id.btn_downloading_song).performClick();

        assertEquals(4, DownloadedSong.count(DownloadedSong.class));
        assertEquals("", savedDownload("2").getAlbumPhotoUrl());
        assertTrue(download.isFinishing());
    }

    @Test
    public void finishedDownloadIsMarkedAndFailedSongCanBeDownloadedAgain() throws Exception {
        logIn();
        ViewSongList songList = openSongList("1", "Midnight Frequencies", "Kilo Verse");
        // Tracks 1 and 2 are queued from their rows' menus, and row 1 then shows downloading with
        // the item disabled.
        choose(openPopup(songList, 0), R.id.item_download);
        choose(openPopup(songList, 1), R.id.item_download);
        assertDownloadItem(openPopup(songList, 1), R.string.downloading, false);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(2, shadowOf(downloadManager).getRequestCount());
        DownloadedSong first = savedDownload("1");
        DownloadedSong second = savedDownload("2");
        assertEquals(0, first.getStatus());
        assertEquals("Late Train", first.getTrackName());
        assertEquals(187L, first.getTrackLength());

        // The shadowed request keeps the destination the app set. Its status can be set by hand to
        // play the part of DownloadManager's outcome.
        DownloadManager.Request finished = shadowOf(downloadManager).getRequest(first.getDownloadRefId());
        // The file goes to the download folder inside the app's external files folder.
        assertEquals(new File(context.getExternalFilesDir(Constant.downloadPath), "1.mp3").getPath(),
                shadowOf(finished).getDestination().getPath());
        // One download succeeds and the other fails.
        shadowOf(finished).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(shadowOf(downloadManager).getRequest(second.getDownloadRefId())).setStatus(DownloadManager.STATUS_FAILED);
        // Opening Home asks DownloadManager about every pending download.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The failed row is deleted and the finished row turns to status 1, so a single row with
        // status 1 remains.
        AppTestSupport.waitFor(() -> DownloadedSong.count(DownloadedSong.class) == 1
                && DownloadedSong.count(DownloadedSong.class, "status = ?", new String[]{"1"}) == 1);
        assertEquals(1, savedDownload("1").getStatus());
        // The finished row records the request's destination as its local file path.
        assertEquals(shadowOf(finished).getDestination().getPath(), savedDownload("1").getTrackFileLocalPath());

        ViewSongList reopened = openSongList("1", "Midnight Frequencies", "Kilo Verse");
        // Row 0 shows downloaded and disabled. Row 1, whose failed row was deleted, offers
        // download again, and picking it adds a third request.
        assertDownloadItem(openPopup(reopened, 0), R.string.downloaded, false);
        assertDownloadItem(openPopup(reopened, 1), R.string.download, true);
        choose(openPopup(reopened, 1), R.id.item_download);
        assertEquals(3, shadowOf(downloadManager).getRequestCount());

        // The new download is what the list reads, not the failed one before it.
        ViewSongList third = openSongList("1", "Midnight Frequencies", "Kilo Verse");
        assertDownloadItem(openPopup(third, 1), R.string.downloading, false);
    }

    @Test
    public void addToPlaylistOpensSelectPlaylistWithTheSong() throws Exception {
        logIn();
        ViewSongList activity = openSongList("1", "Midnight Frequencies", "Kilo Verse");
        choose(openPopup(activity, 2), R.id.item_addToPlaylist);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewSelectPlaylist.class.getName(), intent.getComponent().getClassName());
        assertEquals("Midnight Frequencies", intent.getStringExtra(Constant.PLAYLIST_ALBUM_NAME));
        assertEquals("http://127.0.0.1/images/mixtape1.png", intent.getStringExtra(Constant.PLAYLIST_ALBUM_IMAGE));
        assertEquals("Kilo Verse", intent.getStringExtra(Constant.PLAYLIST_ALBUM_ARTIST));
        assertEquals("Outro", intent.getStringExtra(Constant.PLAYLIST_ALBUM_TRACK_NAME));
        assertEquals("http://127.0.0.1/music/1/3.mp3", intent.getStringExtra(Constant.PLAYLIST_ALBUM_TRACK_URL));
        assertEquals(261L, intent.getLongExtra(Constant.PLAYLIST_ALBUM_TRACK_LENGTH, 0));
        assertEquals("3", intent.getStringExtra(Constant.PLAYLIST_ALBUM_TRACK_VOTE));
        assertEquals(4, intent.getIntExtra(Constant.PLAYLIST_ALBUM_TRACK_AVERAGE_RATE, 0));
        assertEquals("3", intent.getStringExtra(Constant.PLAYLIST_ALBUM_TRACK_ID));
    }

    /** The intent as another screen gets it: written to a parcel and read back. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        // setDataPosition(0) rewinds the parcel so that createFromParcel reads from the start, and
        // recycle returns the parcel once the copy exists.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /**
     * User id 1 is the id that the favourite and download lookups in these tests query by.
     */
    private void logIn() {
        PrefrenceValue.setPreference(context, Constant.IS_LOGIN, true);
        PrefrenceValue.setPreferenceString(context, Constant.USER_ID, "1");
    }

    /** Opens the song list with the extras the mixtape cards send and waits for its tracks. */
    private ViewSongList openSongList(String id, String name, String artist) throws Exception {
        // The image extra is built from the mixtape id, which is the picture the favourite and
        // playlist tests expect for mixtape 1.
        Intent intent = new Intent(context, ViewSongList.class)
                .putExtra(Constant.INT_MIX_TAPE_ID, id)
                .putExtra(Constant.INT_MIX_TAPE_NAME, name)
                .putExtra(Constant.INT_ARTIST_NAME, artist)
                .putExtra(Constant.INT_MIX_TAPE_IMAGE, "http://127.0.0.1/images/mixtape" + id + ".png");
        final ViewSongList activity = Robolectric.buildActivity(ViewSongList.class, intent).setup().get();
        final RecyclerView rows = (RecyclerView) activity.findViewById(R.id.recyclerView_song_list);
        // The adapter is set only once the tracks have arrived from the server; layout then
        // creates the row views.
        AppTestSupport.waitFor(() -> rows.getAdapter() != null);
        AppTestSupport.layout(rows);
        return activity;
    }

    /** Taps the "more" button of a row and returns the popup menu it shows. */
    private static PopupMenu openPopup(ViewSongList activity, int row) {
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.recyclerView_song_list);
        // Laid out on every call, so the row views exist whether the screen is new or has just
        // changed.
        AppTestSupport.layout(rows);
        rows.getChildAt(row).findViewById(R.id.rl_playlists_song_list_more).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void choose(PopupMenu popup, int itemId) {
        MenuItem item = popup.getMenu().findItem(itemId);
        // Calls the popup's listener directly, so the item is handled without the popup being
        // drawn.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
    }

    private void assertDownloadItem(PopupMenu popup, int title, boolean enabled) {
        // The title and the enabled state are the two signs of a row's download state, for example
        // the downloading title with the item disabled.
        MenuItem item = popup.getMenu().findItem(R.id.item_download);
        assertEquals(context.getString(title), item.getTitle().toString());
        assertEquals(enabled, item.isEnabled());
    }

    private static DownloadedSong savedDownload(String trackId) {
        // Limited to user 1 and required to match exactly one row, so a missing row or a duplicate
        // row for a track fails here.
        List<DownloadedSong> rows = DownloadedSong.find(DownloadedSong.class, "user_id = ? and track_id = ?", "1", trackId);
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

}

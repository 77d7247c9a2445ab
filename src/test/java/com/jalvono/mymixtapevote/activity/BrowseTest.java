/*
 * Drives the app's browsing screens under Robolectric. Each test builds activities with
 * Robolectric.buildActivity and waits with AppTestSupport.waitFor until the replies from
 * background threads have filled their RecyclerViews. It then checks the shown texts, the card
 * margins and the Intents that card taps start. A fresh server is started before every test and
 * stopped after it. Tests that change CommonUtils.IS_CONNECTED or the server address rely on
 * tearDown and stopServer to put them back. The private helpers at the end bind or lay out list
 * rows, tap the child inside a ripple and imitate a swipe by calling SwipeRefreshLayout's private
 * listener.
 */
package com.jalvono.mymixtapevote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvono.mymixtapevote.AppTestSupport;
import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.fragment.ViewArtist;
import com.jalvono.mymixtapevote.fragment.ViewMixTape;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.model.database.Playlist;
import com.jalvono.mymixtapevote.model.database.PlaylistTrack;
import com.jalvono.mymixtapevote.rest.RestClient;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.utils.EncryptDecrypt;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import mixtapeserver.MixTapeServer;
import retrofit.client.Response;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Browsing against the server stand-in: the home lists, the four "view all" screens and their
 * paging, search to an artist's mixtapes, the ad slot of every screen with ads, and Home offline.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Started for each test in setUp and stopped in tearDown; stopServer also clears the server
     * address the app reads.
     */
    private MixTapeServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Clears the click debounce and ButterKnife's static click flag, either of which an
        // earlier test may have left blocking.
        AppTestSupport.allowClick();
    }

    @After
    public void tearDown() {
        // The flag is static and outlives each activity, so the offline test's false value would
        // otherwise carry into later tests.
        CommonUtils.IS_CONNECTED = true;
        AppTestSupport.stopServer(server);
    }

    @Test
    public void homeShowsTheFourListsReloadsOnSwipeAndACardOpensItsSongList() throws Exception {
        // setup() runs create, start and resume, which start the home requests; their replies
        // arrive off the main thread, so the test waits for the first adapter.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView recent = (RecyclerView) main.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> recent.getAdapter() != null);

        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_home_main).getVisibility());
        // Recently added, newest first; top voted by votes; both voters' choices by average.
        assertEquals("Rough Cut Gold", shownText(recent, 0, R.id.txt_recently_added_name));
        assertEquals("Corner Store Anthems", shownText(recent, 1, R.id.txt_recently_added_name));
        assertEquals("North by Northside", shownText(list(main, R.id.recyclerView_top), 0, R.id.txt_top_voted_name));
        assertEquals("Paper Planes Over Queens", shownText(list(main, R.id.recycler_view_voter_list), 0, R.id.txt_voters_choice_name));
        // Six items, the same total that the independent view-all screen pages to below.
        assertEquals(6, list(main, R.id.recyclerView_independent_voter_list).getAdapter().getItemCount());
        // Each card keeps its own margins: the first has the full margin at the screen edge.
        assertEquals(CommonUtils.dpToPx(16),
                cardMargins(list(main, R.id.recycler_view_voter_list), 0, R.id.card_view_voters_choice).leftMargin);

        // Each pair is a home list id and the ripple id inside its cards; ids holds the mixtape id
        // that each list's first card must send.
        int[][] cards = {
                {R.id.recyclerView, R.id.ripple_recently_added},
                {R.id.recyclerView_top, R.id.ripple_top_voted},
                {R.id.recycler_view_voter_list, R.id.ripple_voters_choice},
                {R.id.recyclerView_independent_voter_list, R.id.ripple_independent_voters_choice}};
        String[] ids = {"14", "8", "2", "2"};
        for (int i = 0; i < cards.length; i++) {
            // Called before every tap, because taps less than 600 ms apart are dropped.
            AppTestSupport.allowClick();
            Intent intent = clickCard(main, list(main, cards[i][0]), 0, cards[i][1]);
            assertEquals(ViewSongList.class.getName(), intent.getComponent().getClassName());
            assertEquals(ids[i], intent.getStringExtra(Constant.INT_MIX_TAPE_ID));
            // Only the first list's card has its name, artist and image extras checked, for the
            // newest mixtape.
            if (i == 0) {
                assertEquals("Rough Cut Gold", intent.getStringExtra(Constant.INT_MIX_TAPE_NAME));
                assertEquals("Tessa Grain", intent.getStringExtra(Constant.INT_ARTIST_NAME));
                assertEquals("http://127.0.0.1/images/mixtape14.png", intent.getStringExtra(Constant.INT_MIX_TAPE_IMAGE));
            }
        }

        // A swipe reloads the lists without the progress dialog.
        final RecyclerView.Adapter before = recent.getAdapter();
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_home);
        // Kept so that assertSame below can show the swipe opened no new dialog.
        Dialog firstLoad = ShadowDialog.getLatestDialog();
        swipe(swipe);
        // Each reload sets a new adapter, so a different adapter object marks the reload as done.
        AppTestSupport.waitFor(() -> recent.getAdapter() != before);
        assertFalse(swipe.isRefreshing());
        assertSame(firstLoad, ShadowDialog.getLatestDialog());
        // Home holds one page of ten recent mixtapes, though the recent view-all total is 14.
        assertEquals(10, recent.getAdapter().getItemCount());

        // A reload that fails stops the spinner too.
        System.setProperty(RestClient.SERVER_PROPERTY, "http://127.0.0.1:1");
        swipe(swipe);
        AppTestSupport.waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void eachViewAllLinkOpensItsScreenWhichPagesToTheTotalAndOpensSongList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> list(main, R.id.recyclerView).getAdapter() != null);
        // Each row holds the home link id, the screen class, the grid id, the name text id, the
        // ripple id, the expected first name, the server total and the card id; the casts below
        // read them by index.
        Object[][] screens = {
                {R.id.txt_recent_add_view, ViewAllRecentlyAdded.class, R.id.recyclerView_view_all,
                        R.id.txt_view_all_name, R.id.ripple_recently_added_view_all, "Rough Cut Gold", 14, R.id.card_view_all},
                {R.id.txt_top_voted_view, ViewAllTopVoted.class, R.id.recyclerView_top_voted_view_all,
                        R.id.txt_top_voted_view_all_name, R.id.ripple_top_voted_view_all, "North by Northside", 14,
                        R.id.card_top_voted_view_all},
                {R.id.txt_voter_list_view, ViewAllVoterChoice.class, R.id.recyclerView_voter_choice_view_all,
                        R.id.txt_voter_choice_view_all_name, R.id.ripple_voter_choice_view_all, "Paper Planes Over Queens", 14,
                        R.id.card_voter_choice_view_all},
                {R.id.txt_independent_voter_list_view, ViewAllIndependentVoterChoice.class,
                        R.id.recyclerView_independent_voter_choice_view_all, R.id.txt_independent_voter_choice_view_all_name,
                        R.id.ripple_independent_voter_choice_view_all, "Paper Planes Over Queens", 6,
                        R.id.card_independent_voter_choice_view_all}};
        for (Object[] screen : screens) {
            // The click only records the Intent, so the test builds the screen itself from that
            // same Intent.
            main.findViewById((Integer) screen[0]).performClick();
            Intent link = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) screen[1]).getName(), link.getComponent().getClassName());

            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[1], link).setup().get();
            final RecyclerView grid = list(activity, (Integer) screen[2]);
            AppTestSupport.waitFor(() -> grid.getAdapter() != null);
            int total = (Integer) screen[6];
            // The first page holds at most ten items: 10 for a total of 14, and all 6 for a total
            // of 6.
            assertEquals(Math.min(10, total), grid.getAdapter().getItemCount());
            assertEquals(screen[5], shownText(grid, 0, (Integer) screen[3]));
            // The left column has the full margin on the left, the right column on the right.
            assertEquals(CommonUtils.dpToPx(16), cardMargins(grid, 0, (Integer) screen[7]).leftMargin);
            assertEquals(CommonUtils.dpToPx(16), cardMargins(grid, 1, (Integer) screen[7]).rightMargin);

            // Scrolling far past the end makes the screen ask for the next page; for 14 one more
            // page brings the list to its total, and waiting on isLoading lets that page land.
            grid.scrollBy(0, 100000);
            AppTestSupport.waitFor(() -> !isLoading(activity));
            List<String> names = allNames(grid, (Integer) screen[3]);
            assertEquals(total, names.size());
            // The set has the same size only if no page repeats an item.
            assertEquals(total, new HashSet<>(names).size());

            AppTestSupport.allowClick();
            // The last row of the full list must open its song list under the name that row shows.
            Intent song = clickCard(activity, grid, total - 1, (Integer) screen[4]);
            assertEquals(names.get(total - 1), song.getStringExtra(Constant.INT_MIX_TAPE_NAME));
        }
    }

    /**
     * A page is asked for while fewer items are held than the server's total, so a total one above
     * what is held (11 after a page of 10) still loads the last item.
     */
    @Test
    public void pagedScreensAskForTheLastMissingItem() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Object[][] screens = {
                {new Intent(app, ViewAllRecentlyAdded.class), R.id.recyclerView_view_all},
                {new Intent(app, ViewAllTopVoted.class), R.id.recyclerView_top_voted_view_all},
                {new Intent(app, ViewAllVoterChoice.class), R.id.recyclerView_voter_choice_view_all},
                {new Intent(app, ViewAllIndependentVoterChoice.class), R.id.recyclerView_independent_voter_choice_view_all},
                {new Intent(app, ViewArtistsMixTape.class).putExtra(Constant.INT_ARTISTS_ID, "1")
                        .putExtra(Constant.INT_ARTIST_NAME, "Kilo Verse"), R.id.recyclerView_top_artists_mix_tape}};
        for (Object[] screen : screens) {
            Intent intent = (Intent) screen[0];
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            final RecyclerView grid = list(activity, (Integer) screen[1]);
            AppTestSupport.waitFor(() -> grid.getAdapter() != null);
            // total_count is private, so it is set by reflection to one above the held count,
            // which leaves the screen one item short.
            Field totalCount = activity.getClass().getDeclaredField("total_count");
            totalCount.setAccessible(true);
            totalCount.setInt(activity, grid.getAdapter().getItemCount() + 1);

            // A grid whose cards all fit cannot scroll; after a layout RecyclerView reports the
            // position to its scroll listeners the same way.
            grid.scrollBy(0, 100000);
            Method scrolled = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
            scrolled.setAccessible(true);
            scrolled.invoke(grid, 0, 0);
            // The screen's class name is the message, so a failure names the screen that did not
            // start a page.
            assertTrue(activity.getClass().getSimpleName(), isLoading(activity));
            AppTestSupport.waitFor(() -> !isLoading(activity));
        }
    }

    /** A reply whose body has no stream reads as an empty body rather than throwing. */
    @Test
    public void replyBodyWithoutAStreamReadsAsEmpty() {
        // A TypedString whose in() returns null models a body that has no stream.
        TypedInput noStream = new TypedString("") {
            @Override
            public InputStream in() {
                return null;
            }
        };
        Response reply = new Response("http://127.0.0.1/webservice", 200, "OK", Collections.emptyList(), noStream);
        // The activity is built but not set up, so onCreate never runs and no request goes out;
        // only getJsonFromResponse is used.
        assertEquals("", Robolectric.buildActivity(ViewAllTopVoted.class).get().getJsonFromResponse(reply, new EncryptDecrypt()));
    }

    @Test
    public void searchedArtistOpensItsMixtapesAndBothOpenSongList() throws Exception {
        // The controller is kept so that recreate() can rebuild the screen later.
        ActivityController<ViewSearch> controller = Robolectric.buildActivity(ViewSearch.class).setup();
        ViewSearch search = controller.get();
        ((EditText) search.findViewById(R.id.edt_search)).setText("kilo");
        AppTestSupport.waitFor(() -> ViewArtist.recyclerViewArtist.getAdapter().getItemCount() > 0
                && ViewMixTape.recyclerViewMixTape.getAdapter().getItemCount() > 0);

        // The two result kinds open different screens: a mixtape opens its song list by id, an
        // artist opens its mixtapes with id and name.
        Intent mixTape = clickCard(search, ViewMixTape.recyclerViewMixTape, 0, R.id.ripple_view_mix_tape);
        assertEquals(ViewSongList.class.getName(), mixTape.getComponent().getClassName());
        assertEquals("11", mixTape.getStringExtra(Constant.INT_MIX_TAPE_ID));

        Intent artist = clickCard(search, ViewArtist.recyclerViewArtist, 0, R.id.ripple_view_artist);
        assertEquals(ViewArtistsMixTape.class.getName(), artist.getComponent().getClassName());
        assertEquals("1", artist.getStringExtra(Constant.INT_ARTISTS_ID));
        assertEquals("Kilo Verse", artist.getStringExtra(Constant.INT_ARTIST_NAME));

        // Made anew, as on a rotation, the screen shows the results again.
        ViewSearch rotated = controller.recreate().get();
        AppTestSupport.waitFor(() -> ViewArtist.recyclerViewArtist.getAdapter().getItemCount() > 0);
        assertEquals("1", clickCard(rotated, ViewArtist.recyclerViewArtist, 0, R.id.ripple_view_artist).getStringExtra(Constant.INT_ARTISTS_ID));

        // The Intent captured from the artist tap opens the artist's screen just as the app would
        // have.
        ViewArtistsMixTape mixTapes = Robolectric.buildActivity(ViewArtistsMixTape.class, artist).setup().get();
        // The title is the artist name joined directly to the mix_tapes string.
        assertEquals("Kilo Verse" + mixTapes.getString(R.string.mix_tapes),
                ((TextView) mixTapes.findViewById(R.id.view_all_title)).getText().toString());
        final RecyclerView grid = list(mixTapes, R.id.recyclerView_top_artists_mix_tape);
        AppTestSupport.waitFor(() -> grid.getAdapter() != null);
        // All three of the artist's mixtapes, in the order the server sends them.
        assertEquals(Arrays.asList("Kilo Nights Vol. 2", "Verse Control", "Midnight Frequencies"),
                allNames(grid, R.id.txt_artists_mix_tape_name));
        // Odd positions have the wider margin on the right, and each card keeps its own.
        assertEquals(CommonUtils.dpToPx(16), cardMargins(grid, 1, R.id.card_view_artists_mix_tape).rightMargin);
        assertEquals(CommonUtils.dpToPx(8), cardMargins(grid, 0, R.id.card_view_artists_mix_tape).rightMargin);
        AppTestSupport.allowClick();
        // The card at position 1 must open mixtape 6.
        Intent song = clickCard(mixTapes, grid, 1, R.id.ripple_view_artists_mix_tape);
        assertEquals(ViewSongList.class.getName(), song.getComponent().getClassName());
        assertEquals("6", song.getStringExtra(Constant.INT_MIX_TAPE_ID));

        // A search that fails hides both spinners.
        System.setProperty(RestClient.SERVER_PROPERTY, "http://127.0.0.1:1");
        ((EditText) rotated.findViewById(R.id.edt_search)).setText("verse");
        // Both progress bars are static fields of the fragments, polled until each is GONE.
        AppTestSupport.waitFor(() -> ViewArtist.progressBarViewArtist.getVisibility() == View.GONE
                && ViewMixTape.progressBarViewMixTape.getVisibility() == View.GONE);
    }

    /** The stand-in Flurry banner always fails, and every ad screen then shows AdMob. */
    @Test
    public void everyAdScreenShowsAdMobAfterTheFlurryError() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // User 7 owns the playlist and track saved below, since DatabaseHandler.getAllPlayList
        // matches playlists and tracks by user id.
        PrefrenceValue.setPreferenceString(app, Constant.USER_ID, "7");
        Playlist playlist = new Playlist("7", "Road trip");
        playlist.save();
        // The track takes the playlist's id from save(), and its 185L matches the track length the
        // playlist Intent passes below.
        PlaylistTrack track = new PlaylistTrack("7", String.valueOf(playlist.getId()), "Loop Theory",
                "http://127.0.0.1/images/mixtape5.png", "DJ Loopback", "Late Train", "http://127.0.0.1/music/5/15.mp3",
                "15", 185L, "1", 2);
        track.save();
        // What the playlist's play button hands the player.
        PlayerCommon.SONGS_LIST = new PlayerCommon().playPlaylistSongs(Collections.singletonList(track));
        // Song 0 of that one-track list is the one the player screen is given.
        PlayerCommon.SONG_NUMBER = 0;

        Intent[] screens = {
                new Intent(app, MainActivity.class),
                new Intent(app, MixTapeMusicPlayer.class),
                new Intent(app, ViewAllRecentlyAdded.class),
                new Intent(app, ViewAllTopVoted.class),
                new Intent(app, ViewAllVoterChoice.class),
                new Intent(app, ViewAllIndependentVoterChoice.class),
                new Intent(app, ViewArtistsMixTape.class).putExtra(Constant.INT_ARTISTS_ID, "5")
                        .putExtra(Constant.INT_ARTIST_NAME, "DJ Loopback"),
                new Intent(app, ViewPlaylistSong.class).putExtra(Constant.PLAYLIST_ID, playlist.getId())
                        .putExtra(Constant.PLAYLIST_NAME, "Road trip")
                        .putExtra(Constant.PLAYLIST_ALBUM_TRACK_LENGTH, 185L)
                        .putExtra(Constant.PLAYLIST_ALBUM_TRACK_COUNT, 1)};
        // Each screen is built from its Intent; the class name in the message names a screen whose
        // ad view is not visible.
        for (Intent intent : screens) {
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            assertEquals(intent.getComponent().getClassName(), View.VISIBLE,
                    activity.findViewById(R.id.mix_tape_adView).getVisibility());
        }
    }

    @Test
    public void homeOfflineSendsNothingAndTheReceiverFollowsConnectivity() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the test can go back online later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A disconnected Wi-Fi network makes the connectivity check fail before the home screen
        // starts.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.allowClick();
        assertTrue(AppTestSupport.snackbarTexts(main).contains(app.getString(R.string.internet_connection)));
        // The online first load shows a progress dialog, so no dialog at all means no load was
        // started.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, main.findViewById(R.id.ll_home_main).getVisibility());

        // InternetCheckBroadcast answers this broadcast and copies the disconnected state into
        // CommonUtils.IS_CONNECTED.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppTestSupport.allowClick();
        assertFalse(CommonUtils.IS_CONNECTED);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_home);
        // With the flag false, the swipe sends nothing and the spinner stops at once, still
        // without a dialog.
        swipe(swipe);
        assertFalse(swipe.isRefreshing());
        assertNull(ShadowDialog.getLatestDialog());

        // Back online before the receiver hears of it: the reply is put aside with an error.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The network is up but the flag still says offline; the refresh must still end, show the
        // error message and leave home hidden.
        swipe(swipe);
        AppTestSupport.waitFor(() -> !swipe.isRefreshing());
        AppTestSupport.allowClick();
        assertTrue(AppTestSupport.snackbarTexts(main).contains(app.getString(R.string.error)));
        assertEquals(View.GONE, main.findViewById(R.id.ll_home_main).getVisibility());

        // A second broadcast sets the flag back to true, after which a swipe loads home and shows
        // it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppTestSupport.allowClick();
        assertTrue(CommonUtils.IS_CONNECTED);
        swipe(swipe);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.ll_home_main).getVisibility() == View.VISIBLE);
    }

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** The text a card shows at a position, bound as the list binds it. */
    private static String shownText(RecyclerView list, int position, int textId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder of the item's own view type is created and bound off screen, so any
        // position can be read without scrolling.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    /**
     * Goes through every adapter position, not only the rows on screen.
     */
    private static List<String> allNames(RecyclerView list, int textId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(shownText(list, i, textId));
        }
        return names;
    }

    /** The card laid out on screen at a position. */
    private static View shown(RecyclerView list, int position, int id) {
        // Scrolling and then laying out at 480 x 800 makes the holder exist;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.scrollToPosition(position);
        AppTestSupport.layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static ViewGroup.MarginLayoutParams cardMargins(RecyclerView list, int position, int cardId) {
        return (ViewGroup.MarginLayoutParams) shown(list, position, cardId).getLayoutParams();
    }

    /** Taps the card on screen at a position (the ripple hands its listener to its child). */
    private static Intent clickCard(Activity activity, RecyclerView list, int position, int rippleId) {
        ((ViewGroup) shown(list, position, rippleId)).getChildAt(0).performClick();
        // Robolectric records the started Intent without launching the activity, so the caller
        // reads it from here.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** What a pull-down of the list does: the spinner shows and the refresh listener is told. */
    private static void swipe(SwipeRefreshLayout swipe) throws Exception {
        // setRefreshing(true) shows the spinner as a real pull would but does not notify the
        // listener, so the private mListener is then called by reflection.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static boolean isLoading(Activity activity) throws Exception {
        // getField finds only public fields, so isLoading must be public on the screen's class; a
        // missing field throws.
        return activity.getClass().getField("isLoading").getBoolean(activity);
    }
}

/*
 * Checks four screens under Robolectric against a test server that setUp starts and tearDown
 * stops: the MainActivity drawer swapping fragments and handling back, the More page links opening
 * a web view, picking a playlist for a song, and sign-up. Each test builds a real activity and
 * reads the results through Robolectric shadows: started intents, loaded URLs, the fragment in the
 * container, and rows written to the local database.
 */
package com.jalvono.mymixtapevote.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvono.mymixtapevote.AppTestSupport;
import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.fragment.FragmentDownloads;
import com.jalvono.mymixtapevote.fragment.FragmentFavourite;
import com.jalvono.mymixtapevote.fragment.FragmentPlaylist;
import com.jalvono.mymixtapevote.fragment.HomeFragment;
import com.jalvono.mymixtapevote.fragment.MoreFragment;
import com.jalvono.mymixtapevote.model.database.Playlist;
import com.jalvono.mymixtapevote.model.database.PlaylistTrack;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.Constant;

import java.time.Duration;
import java.util.List;

import mixtapeserver.MixTapeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * One test per screen: the drawer of MainActivity, the More page, adding a song to a playlist,
 * and sign-up (against the server stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private MixTapeServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.allowClick();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void mainShowsHomeAndDrawerSwapsSectionAndBackClosesTheDrawer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the pending fragment transaction, so HomeFragment is in the container before
        // the check.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertEquals(activity.getString(R.string.home_page_title), ((TextView) activity.findViewById(R.id.titles)).getText().toString());

        // The two arrays run in parallel: drawer row i shows sections[i] with the title titles[i].
        // For example, row 3 shows FragmentPlaylist with the playlist title.
        Class<?>[] sections = {HomeFragment.class, FragmentDownloads.class, FragmentFavourite.class, FragmentPlaylist.class, MoreFragment.class};
        int[] titles = {R.string.home_page_title, R.string.drawer_download, R.string.drawer_favourite, R.string.drawer_playlist, R.string.drawer_more};
        // Walked from the last row down to row 0, so every tap changes the section. This includes
        // the last tap back to Home, which was already showing at the start.
        for (int position = sections.length - 1; position >= 0; position--) {
            shadowOf((ListView) activity.findViewById(R.id.fragment_drawer)).performItemClick(position);
            shadowOf(getMainLooper()).idle();
            assertEquals(sections[position], activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
            assertEquals(activity.getString(titles[position]), ((TextView) activity.findViewById(R.id.titles)).getText().toString());
        }

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer);
        // Opened without animation, so the drawer is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // The first back press only starts the drawer's closing slide, and the activity must keep
        // running.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that ends the closing slide
        shadowOf(getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // With the drawer closed, back now finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachMoreLinkOpensItsPageInTheWebView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drawer row 4 is the More page, matching position 4 in the section list of the test
        // above.
        shadowOf((ListView) main.findViewById(R.id.fragment_drawer)).performItemClick(4);
        shadowOf(getMainLooper()).idle();
        int[] links = {R.id.ll_facebook, R.id.ll_faq, R.id.ll_blog, R.id.ll_privacyPolicy};
        String[] urls = {"https://www.facebook.com/demoalbum", "http://www.demoalbum.example/faq",
                "http://www.demoalbum.example/EasyBlog/Latest", "http://www.demoalbum.example/privacy-policy"};
        // links and urls run in parallel. Each tap must start MoreWebViewActivity, and that screen
        // must then load the link's matching URL.
        for (int i = 0; i < links.length; i++) {
            // Needed before each tap of the loop.
            AppTestSupport.allowClick();
            main.findViewById(links[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(MoreWebViewActivity.class.getName(), intent.getComponent().getClassName());

            // The web view screen is built from the very intent the tap started.
            MoreWebViewActivity activity = Robolectric.buildActivity(MoreWebViewActivity.class, intent).setup().get();
            WebView webView = (WebView) activity.findViewById(R.id.web_view_more);
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void songAddedThroughSelectPlaylistIsATrackOfThatPlaylist() {
        // The saved playlist belongs to user 7, the same id that the track query below filters on.
        PrefrenceValue.setPreference(RuntimeEnvironment.getApplication(), Constant.IS_LOGIN, true);
        PrefrenceValue.setPreferenceString(RuntimeEnvironment.getApplication(), Constant.USER_ID, "7");
        Playlist playlist = new Playlist("7", "Road trip");
        playlist.save();

        // The extras a song row sends. The track length is put as a long and the average rate as
        // an int, and the length is read back as 215 below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewSelectPlaylist.class)
                .putExtra(Constant.PLAYLIST_ALBUM_NAME, "Loop Theory")
                .putExtra(Constant.PLAYLIST_ALBUM_IMAGE, "http://127.0.0.1/loop.png")
                .putExtra(Constant.PLAYLIST_ALBUM_ARTIST, "DJ Loopback")
                .putExtra(Constant.PLAYLIST_ALBUM_TRACK_NAME, "First Loop")
                .putExtra(Constant.PLAYLIST_ALBUM_TRACK_URL, "http://127.0.0.1/first.mp3")
                .putExtra(Constant.PLAYLIST_ALBUM_TRACK_LENGTH, 215L)
                .putExtra(Constant.PLAYLIST_ALBUM_TRACK_VOTE, "12")
                .putExtra(Constant.PLAYLIST_ALBUM_TRACK_AVERAGE_RATE, 4)
                .putExtra(Constant.PLAYLIST_ALBUM_TRACK_ID, "31");
        ViewSelectPlaylist activity = Robolectric.buildActivity(ViewSelectPlaylist.class, intent).setup().get();
        // layout makes the RecyclerView create its row views, so getChildAt(0) exists.
        RecyclerView recyclerView = AppTestSupport.layout(activity.findViewById(R.id.recyclerView_select_playlist));
        // The row's ripple layout hands its click listener to its child.
        ((ViewGroup) recyclerView.getChildAt(0)).getChildAt(0).performClick();

        // Finds tracks by user and playlist id. Exactly one must exist, holding the extras' name
        // and length, and the screen must finish after the pick.
        List<PlaylistTrack> tracks = PlaylistTrack.findWithQuery(PlaylistTrack.class,
                "Select * from playlist_track where user_id= ? and playlist_id= ?", "7", String.valueOf(playlist.getId()));
        assertEquals(1, tracks.size());
        assertEquals("First Loop", tracks.get(0).getTrackName());
        assertEquals(215L, tracks.get(0).getTrackLength());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signUpCreatesAccountAndOpensMain() throws Exception {
        final ViewSignUp activity = Robolectric.buildActivity(ViewSignUp.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_sign_up_user_name)).setText("newvoter");
        ((EditText) activity.findViewById(R.id.edt_sign_up_email)).setText("newvoter@example.com");
        ((EditText) activity.findViewById(R.id.edt_sign_up_password)).setText("secret99");
        activity.findViewById(R.id.btn_sign_up).performClick();

        // Waits until any activity has been started, then checks that it is MainActivity.
        AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrefrenceValue.getPreference_boolean(activity, Constant.IS_LOGIN));
        assertEquals("newvoter", PrefrenceValue.getPreferenceString(activity, Constant.USER_NAME));
        // The id the server assigns is not fixed here; it is only required to be non-empty.
        assertFalse(PrefrenceValue.getPreferenceString(activity, Constant.USER_ID).isEmpty());
    }
}

/*
 * Shows one playlist's name, song count and total length from the launching intent, then loads its
 * tracks from the local database in the background and lists them in a RecyclerView. The play
 * button hands those tracks to the static state in PlayerCommon and either starts PlayerService or
 * signals its handler. The mini-player view is shown only while that service runs, which is
 * checked in init and again on every onResume. A Flurry banner is built in onResume and destroyed
 * in onStop, with an AdView as fallback; the listener switches which of the two is visible.
 */
package com.jalvono.mymixtapevote.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.adapter.ViewPlaylistSongAdapter;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerService;
import com.jalvono.mymixtapevote.model.database.PlaylistTrack;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.google.android.gms.ads.AdView;

import java.util.List;

import timber.log.Timber;

public class ViewPlaylistSong extends MixTapeMusicPlayerTab {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be read before it runs.
     */
    @Bind(R.id.img_favourite)
    ImageView imgPlayLists;
    @Bind(R.id.fab_playlists)
    FloatingActionButton fabPlayLists;
    @Bind(R.id.txt_playlists_name)
    MixTapeTextView txtPlaylistName;
    @Bind(R.id.txt_playlists_total_song)
    MixTapeTextView txtPlaylistTotalSong;
    @Bind(R.id.txt_playlist_total_minute)
    MixTapeTextView txtPlaylistTotalMinute;
    @Bind(R.id.recyclerView_playlists_song)
    RecyclerView recyclerViewPlaylistSong;
    @Bind(R.id.mix_tape_adView)
    AdView mixTapeAdView;
    @Bind(R.id.mix_tape_flurry)
    RelativeLayout mixTapeFlurry;

    private PlayerCommon mPlayerCommon;
    /**
     * Static, so each instance's init and onResume overwrite it with its own view, and it outlives
     * the activity.
     */
    public static View viewPlaylistSong;
    /**
     * For CoridinateLayout.
     */
    public static CoordinatorLayout coordinatePlaylistSong;
    /**
     * Both start from intent extras and go down only through updateUI; the duration is shown only
     * through CommonUtils.getDuration.
     */
    private long songTotalDuration = 0L;
    private int songCount = 0;
    /**
     * Stays null until the background task finishes, so the click handler checks for null before
     * using it.
     */
    private List<PlaylistTrack> mPlaylistTracks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_playlists_song);
        // Binding must come before init, because init writes the header text views.
        ButterKnife.bind(this);
        setPlaylistSOngToolbar();
        init();
    }

    private void init() {
        coordinatePlaylistSong = (CoordinatorLayout) findViewById(R.id.coridnate_playlist_song);
        // PlayerCommon.mContext is static; it is pointed at this activity here and again in
        // onResume.
        PlayerCommon.mContext = this;
        Intent mIntent = getIntent();
        mPlayerCommon = new PlayerCommon();
        viewPlaylistSong = findViewById(R.id.inc_player_playlists_song);
        PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(),
                getApplicationContext());
        // The mini-player is visible only when PlayerService is found running; otherwise it takes
        // no layout space.
        viewPlaylistSong.setVisibility(PlayerCommon.isServiceRunning ? View.VISIBLE : View.GONE);

        if (mIntent != null) {
            // Missing extras give 0, so the header would read 0 songs; the database task starts
            // only inside this block.
            songTotalDuration = mIntent.getLongExtra(Constant.PLAYLIST_ALBUM_TRACK_LENGTH, 0L);
            songCount = mIntent.getIntExtra(Constant.PLAYLIST_ALBUM_TRACK_COUNT, 0);
            txtPlaylistName.setText(mIntent.getStringExtra(Constant.PLAYLIST_NAME));
            txtPlaylistTotalMinute.setText(String.format("%s Mins", CommonUtils.getDuration(songTotalDuration)));
            // With songCount 12 the format yields "12 " followed by the songs string resource.
            txtPlaylistTotalSong.setText(String.format("%d %s", songCount, getResources().getString(R.string.songs)));
            // Runs after the header is filled; results come back on the UI thread in
            // onPostExecute.
            new getPlayListsSongTask().execute();
        }
    }

    private void setPlaylistSOngToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_playlist_song);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Navigation finishes with the same slide animation that onBackPressed uses.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    @OnClick(R.id.fab_playlists)
    void clickToPlayPlaylistSong(View view) {
        // The checks run in order: logged in, network available, tracks loaded, not already
        // buffering. Each failure shows a toast except the buffering one, where the tap is
        // ignored.
        if (PrefrenceValue.getPreference_boolean(this, Constant.IS_LOGIN)) {
            if (!CommonUtils.isInternetAvailable(this)) {
                showShortToast(coordinatePlaylistSong, getResources().getString(R.string.internet_connection));
            } else {
                // The track list is loaded asynchronously and may not be ready yet
                if (mPlaylistTracks != null && mPlaylistTracks.size() > 0) {
                    // While SONG_BUFFER stays true, further taps do nothing here.
                    if (!PlayerCommon.SONG_BUFFER) {
                        PlayerCommon.SONG_BUFFER = true;
                        PlayerCommon.SONG_PAUSED = false;
                        // Playback restarts from the first track of the new list, not resumed and
                        // not the downloaded-song mode.
                        PlayerCommon.SONG_NUMBER = 0;
                        PlayerCommon.SONG_DOWNLOADED_PLAYING = false;
                        PlayerCommon.SONGS_LIST = mPlayerCommon.playPlaylistSongs(mPlaylistTracks);
                        viewPlaylistSong.setVisibility(View.VISIBLE);
                        Timber.e("total clickToPlayButton -- " + PlayerCommon.SONGS_LIST.size());
                        // The service is checked again at tap time. If it is not running it is
                        // started and marked playing; if it is running, an empty message on
                        // SONG_CHANGE_HANDLER tells it to switch to the new SONGS_LIST.
                        PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(),
                                this);
                        if (!PlayerCommon.isServiceRunning) {
                            Intent mIntent = new Intent(this, PlayerService.class);
                            startService(mIntent);
                            PlayerCommon.SONG_PLAYING = true;
                        } else {
                            PlayerCommon.SONG_CHANGE_HANDLER.sendMessage(PlayerCommon.SONG_CHANGE_HANDLER
                                    .obtainMessage());
                        }
                    }
                } else {
                    showShortToast(coordinatePlaylistSong, getResources().getString(R.string.playlist_no_song));
                }
            }
        } else {
            showShortToast(coordinatePlaylistSong, getResources().getString(R.string.logged_in));
        }
    }

    public void updateUI(long mSongLength) {
        // Removes one song and its length from the header; for example, 3 songs and 600000 minus
        // 200000 leaves 2 songs and 400000. Nothing stops either value from going below zero.
        songTotalDuration = songTotalDuration - mSongLength;
        songCount = songCount - 1;
        txtPlaylistTotalMinute.setText(String.format("%s Mins", CommonUtils.getDuration(songTotalDuration)));
        txtPlaylistTotalSong.setText(String.format("%d %s", songCount, getResources().getString
                (R.string.songs)));
    }

    /**
     * AsyncTask for getting the Playlist Song from database.
     */
    private class getPlayListsSongTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread. It uses the user id from preferences and the playlist id
            // from the intent (0 if absent), and writes the result to the shared field.
            mPlaylistTracks = PlaylistTrack.findWithQuery(PlaylistTrack.class,
                    "Select * from playlist_track where user_id= ? and playlist_id= ?",
                    PrefrenceValue.getPreferenceString(ViewPlaylistSong.this, Constant.USER_ID),
                    String.valueOf(getIntent().getLongExtra(Constant.PLAYLIST_ID, 0L)));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Timber.d("playlistSongSize--" + mPlaylistTracks.size());
            // An empty result shows the no-song toast instead of setting up the list.
            if (mPlaylistTracks.size() > 0) {
                recyclerViewPlaylistSong.setHasFixedSize(false);
                recyclerViewPlaylistSong.setLayoutManager(new LinearLayoutManager(ViewPlaylistSong.this));
                // The activity is passed both as the context and as a separate third argument.
                ViewPlaylistSongAdapter mViewPlaylistSongAdapter = new ViewPlaylistSongAdapter(ViewPlaylistSong.this,
                        mPlaylistTracks, ViewPlaylistSong.this);
                recyclerViewPlaylistSong.setAdapter(mViewPlaylistSongAdapter);
            } else {
                showShortToast(coordinatePlaylistSong, getResources().getString(R.string.playlist_no_song));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlayerCommon.mContext = this;
        // Service state and the mini-player view are re-read each time the screen comes back, so
        // visibility matches the current service state.
        PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(),
                getApplicationContext());
        viewPlaylistSong = findViewById(R.id.inc_player_playlists_song);
        viewPlaylistSong.setVisibility(PlayerCommon.isServiceRunning ? View.VISIBLE : View.GONE);
        // A new banner is built on every resume, because onStop destroys the previous one.
        mFlurryAdBanner = new FlurryAdBanner(this, mixTapeFlurry, getResources().getString(R.string
                .flurry_name_space));
        mFlurryAdBanner.setListener(mFlurryAdBannerListener);
        // Starts the Flurry session that onStop ends, keeping the calls paired across each start
        // and stop.
        FlurryAgent.onStartSession(this);
        // fetch and display the ad
        mFlurryAdBanner.fetchAndDisplayAd();
        // Pairs with pause in onPause and destroy in onDestroy.
        if (mixTapeAdView != null) {
            mixTapeAdView.resume();
        }
    }

    /**
     * The field initializer runs when the activity is constructed, so the listener below is ready
     * before onResume attaches it.
     */
    private FlurryAdBanner mFlurryAdBanner = null;
    /**
     * Only onFetched and onError act: a fetched banner shows the Flurry container and hides the
     * AdView, and an error does the reverse. The other callbacks are left empty.
     */
    FlurryAdBannerListener mFlurryAdBannerListener = new FlurryAdBannerListener() {
        @Override
        public void onFetched(FlurryAdBanner flurryAdBanner) {
            Timber.d("onFetched");
            flurryAdBanner.displayAd();
            mixTapeFlurry.setVisibility(View.VISIBLE);
            mixTapeAdView.setVisibility(View.GONE);
        }

        @Override
        public void onRendered(FlurryAdBanner flurryAdBanner) {

        }

        @Override
        public void onShowFullscreen(FlurryAdBanner flurryAdBanner) {

        }

        @Override
        public void onCloseFullscreen(FlurryAdBanner flurryAdBanner) {

        }

        @Override
        public void onAppExit(FlurryAdBanner flurryAdBanner) {

        }

        @Override
        public void onClicked(FlurryAdBanner flurryAdBanner) {

        }

        @Override
        public void onVideoCompleted(FlurryAdBanner flurryAdBanner) {

        }

        @Override
        public void onError(FlurryAdBanner flurryAdBanner, FlurryAdErrorType flurryAdErrorType, int i) {
            Timber.d("onError");
            mixTapeFlurry.setVisibility(View.GONE);
            mixTapeAdView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // call onEndSession in Activity.onStop
        FlurryAgent.onEndSession(this);
        // Destroys the banner made in onResume; the next onResume builds a fresh one.
        mFlurryAdBanner.destroy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mixTapeAdView != null) {
            // Final release of the AdView, after the pause that onPause has already made.
            mixTapeAdView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mixTapeAdView != null) {
            mixTapeAdView.pause();
        }
    }
}

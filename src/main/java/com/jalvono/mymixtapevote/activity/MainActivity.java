/*
 * Runs the main screen: a navigation drawer whose positions swap the content fragment or trigger
 * logout, a mini-player bar shown only while the player service runs, and an AdMob banner that a
 * Flurry banner can replace. The base class's onCreate runs first and sets its own layout;
 * activity_main then replaces it, and views are bound before the toolbar and drawer are set up.
 * Each onResume creates a new Flurry banner and starts a Flurry session, and onStop ends both.
 * Several values live in static fields, such as PlayerCommon.mContext, the player flags and
 * Constant.SCREEN_* sizes, which other code reads.
 */
package com.jalvono.mymixtapevote.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.fragment.FragmentDownloads;
import com.jalvono.mymixtapevote.fragment.FragmentFavourite;
import com.jalvono.mymixtapevote.fragment.FragmentPlaylist;
import com.jalvono.mymixtapevote.fragment.HomeFragment;
import com.jalvono.mymixtapevote.fragment.MoreFragment;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerService;
import com.jalvono.mymixtapevote.model.database.DownloadedSong;
import com.jalvono.mymixtapevote.slider.NavigationDrawerCallbacks;
import com.jalvono.mymixtapevote.slider.NavigationDrawerFragment;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.Constant;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.listeners.OnLogoutListener;

import java.util.List;

import timber.log.Timber;

public class MainActivity extends MixTapeMusicPlayerTab implements NavigationDrawerCallbacks {

    /**
     * These fields are package-private so the binder can assign them; they are null until
     * ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.drawer)
    DrawerLayout drawer;
    @Bind(R.id.scrimInsetsFrameLayout)
    NavigationView scrimInsetsFrameLayout;
    @Bind(R.id.titles)
    TextView title;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.mix_tape_adView)
    AdView mixTapeAdView;
    @Bind(R.id.mix_tape_flurry)
    RelativeLayout mixTapeFlurry;
    public Toolbar mToolbar;
    /**
     * Static, so it holds the player bar of the most recent MainActivity to run Init and stays
     * referenced after that instance is gone.
     */
    public static View view;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    private PlayerCommon mPlayerCommon;
    private SimpleFacebook mSimpleFacebook;
    /**
     * Stays null until the first onResume, which creates a fresh banner each time.
     */
    private FlurryAdBanner mFlurryAdBanner = null;

    /**
     * Chooses which banner shows. A fetched Flurry ad reveals the Flurry container and hides
     * AdMob. An error only makes AdMob visible again and leaves the Flurry container's visibility
     * as it was.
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
            mixTapeAdView.setVisibility(View.VISIBLE);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate sets the player-tab layout first; the setContentView below replaces
        // it, so binding has to come after that call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The drawer setup writes to title, so it has to run after ButterKnife.bind.
        setHomeToolbarAndDrawer();
        getScreenHeightWidth();
        Init();
    }

    private void Init() {
        // PlayerCommon keeps this activity in a static field, presumably so its helpers can reach
        // the current screen.
        PlayerCommon.mContext = MainActivity.this;
        mPlayerCommon = new PlayerCommon();
        view = findViewById(R.id.inc_player);
        mSimpleFacebook = SimpleFacebook.getInstance();

        // The result goes into a shared static flag, and the player bar is shown only when the
        // service is found running.
        PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), getApplicationContext());
        view.setVisibility((PlayerCommon.isServiceRunning) ?
                View.VISIBLE : View.GONE);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)        // All emulators
                .build();

        mixTapeAdView.loadAd(adRequest);


    }

    /**
     * The drawer fragment comes from the framework fragment manager, while content fragments use
     * the support manager in onNavigationDrawerItemSelected.
     */
    private void setHomeToolbarAndDrawer() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.fragment_drawer);
        mNavigationDrawerFragment.setup(R.id.fragment_drawer, (DrawerLayout) findViewById(R.id.drawer), mToolbar);
        title.setText(R.string.home_page_title);
        mNavigationDrawerFragment.closeDrawer();
    }

    /**
     * Other code reads the screen size in pixels from the static Constant fields set here.
     */
    private void getScreenHeightWidth() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Constant.SCREEN_HEIGHT = displaymetrics.heightPixels;
        Constant.SCREEN_WIDTH = displaymetrics.widthPixels;
    }

    /**
     * Reached through the binder's debouncing listener; the search screen slides in from the
     * right.
     */
    @OnClick(R.id.rl_search_view)
    void clickToSearchView(View view) {

        startActivity(new Intent(MainActivity.this, ViewSearch.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {

        // Titles are indexed by drawer positions 0 to 4. Position 5 has no title, so the check
        // below skips it. For example, position 2 sets the drawer_favourite title and shows
        // FragmentFavourite.
        String[] titleText = {getResources().getString(R.string.home_page_title),
                getResources().getString(R.string.drawer_download),
                getResources().getString(R.string.drawer_favourite),
                getResources().getString(R.string.drawer_playlist), getResources().getString(R.string.drawer_more)};

        if (title != null && position != 5) {
            title.setText(titleText[position]);
        }

        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new FragmentDownloads();
                break;
            case 2:
                fragment = new FragmentFavourite();
                break;
            case 3:
                fragment = new FragmentPlaylist();
                break;
            case 4:
                fragment = new MoreFragment();
                break;
            // Position 5 means logout: it asks for confirmation when logged in, and otherwise
            // shows a short snackbar with the logged_in text.
            case 5:
                if (PrefrenceValue.getPreference_boolean(MainActivity.this, Constant.IS_LOGIN))
                    showLogoutAlertDialog();
                else
                    showShortToast(drawer, getResources().getString(R.string.logged_in));
                break;
        }

        // Position 5 leaves fragment null, so the current content stays in place.
        if (fragment != null) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            // replace removes whatever fragment the container held before adding the new one.
            fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        }

    }


    /**
     * The banner destroyed here was created in onResume, and the next onResume builds a new one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        mFlurryAdBanner.destroy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mixTapeAdView != null) {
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

    /**
     * The base onResume refreshes the player tab first. The shared context and service flag are
     * then set again, because another screen may have changed them while this one was hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();

        PlayerCommon.mContext = MainActivity.this;
        PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), getApplicationContext());
        view.setVisibility((PlayerCommon.isServiceRunning) ?
                View.VISIBLE : View.GONE);
        mSimpleFacebook = SimpleFacebook.getInstance();

        // The banner fills the mixTapeFlurry container, and the listener switches visibility once
        // a fetch succeeds or fails.
        mFlurryAdBanner = new FlurryAdBanner(this, mixTapeFlurry, getResources().getString(R.string.flurry_name_space));
        mFlurryAdBanner.setListener(mFlurryAdBannerListener);
        FlurryAgent.onStartSession(this);
        mFlurryAdBanner.fetchAndDisplayAd();

        if (mixTapeAdView != null) {
            mixTapeAdView.resume();
        }
    }

    @Override
    public void onNavigationDrawerMoveFactor(float slideOffset) {

    }

    /**
     * Back closes an open drawer first and leaves the activity only when the drawer is closed.
     */
    @Override
    public void onBackPressed() {
        if (mNavigationDrawerFragment.isDrawerOpen())
            mNavigationDrawerFragment.closeDrawer();
        else
            super.onBackPressed();
    }

    private void showLogoutAlertDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.confirm_logout_text);
        // Not cancelable, so the user has to answer yes or no.
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Facebook logout runs only for a Facebook login, and its callback does nothing.
                if (PrefrenceValue.getPreference_boolean(MainActivity.this, Constant.IS_LOGIN_FACEBOOK)) {
                    OnLogoutListener onLogoutListener = new OnLogoutListener() {
                        @Override
                        public void onLogout() {
                        }
                    };
                    mSimpleFacebook.logout(onLogoutListener);
                }

                // Playback is stopped and the static playing and buffering flags are cleared so no
                // screen shows a running player.
                PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), getApplicationContext());
                if (PlayerCommon.isServiceRunning) {
                    Intent i = new Intent(MainActivity.this, PlayerService.class);
                    stopService(i);
                    PlayerCommon.SONG_PLAYING = false;
                    PlayerCommon.SONG_BUFFER = false;
                }

                // Selects this user's download rows whose status is 0. Each one is removed from
                // DownloadManager by its reference id, then deleted from the table.
                List<DownloadedSong> mDownloadedSongs = DownloadedSong.findWithQuery(DownloadedSong.class,
                        "Select * from downloaded_song where user_id= ? and status= ?",
                        PrefrenceValue.getPreferenceString(MainActivity.this, Constant.USER_ID), String.valueOf(0));

                if (!mDownloadedSongs.isEmpty()) {
                    DownloadManager downloadManager = (DownloadManager) MainActivity.this.getSystemService(Context.DOWNLOAD_SERVICE);
                    for (int i = 0; i < mDownloadedSongs.size(); i++) {
                        downloadManager.remove(mDownloadedSongs.get(i).getDownloadRefId());
                        mDownloadedSongs.get(i).delete();
                    }
                }

                // Preferences are cleared only after the query, because the query reads USER_ID
                // from them.
                PrefrenceValue.clearAllPrefrenceValue(MainActivity.this);
                startActivity(new Intent(MainActivity.this, ViewLogin.class));
                // Finishing keeps Back from returning to this screen after logout.
                MainActivity.this.finish();
                dialog.cancel();
            }
        });

        alertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }
}

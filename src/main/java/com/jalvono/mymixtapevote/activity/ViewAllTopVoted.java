/*
 * Shows the highest-voted albums in a two-column grid, loading them ten at a time from an
 * encrypted web service call and appending each page as the user scrolls to the end. onCreate
 * binds the views, sets up the toolbar and requests offset 0. The scroll listener then requests
 * the next page from viewTopVoted.size() while fewer than total_count items are held and no
 * request is running. The listener, the getViewAllTopVotedData task and the adapter share
 * viewTopVoted, total_count and isLoading. Lifecycle methods drive the AdMob and Flurry banners: a
 * fetched Flurry ad replaces AdMob, and a Flurry error brings AdMob back.
 */
package com.jalvono.mymixtapevote.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.adapter.ViewAllTopVotedAdapter;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.model.viewalltopvoted.TopVotedViewAll;
import com.jalvono.mymixtapevote.model.viewalltopvoted.TopVotedViewAllModel;
import com.jalvono.mymixtapevote.rest.RestClient;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.EncryptDecrypt;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

import timber.log.Timber;

public class ViewAllTopVoted extends MixTapeMusicPlayerTab {
    /**
     * Player bar include, shown only while PlayerCommon.SONG_PLAYING is true; looked up again in
     * both init and onResume.
     */
    public static View viewIncTopVoted;
    @Bind(R.id.view_all_title)
    MixTapeTextView viewAllTitle;
    @Bind(R.id.recyclerView_top_voted_view_all)
    RecyclerView recyclerViewTopVotedViewAll;
    @Bind(R.id.progress_top_voted_view_all)
    public ProgressBar progressTopVotedViewAll;
    @Bind(R.id.coridnate_top_voted_view_all)
    CoordinatorLayout coordinateTopVotedViewAll;
    @Bind(R.id.mix_tape_adView)
    AdView mixTapeAdView;
    @Bind(R.id.mix_tape_flurry)
    RelativeLayout mixTapeFlurry;
    private EncryptDecrypt encryptDecrypt;
    /**
     * Latest load task, kept so the toolbar back button and onDestroy can cancel it while it is
     * still running.
     */
    public getViewAllTopVotedData mGetViewAllTopVotedData;
    private ViewAllTopVotedAdapter mViewAllTopVotedAdapter;
    private GridLayoutManager mLayoutManager;
    private int pastVisibleItems, visibleItemCount, totalItemCount;
    private FlurryAdBanner mFlurryAdBanner = null;
    /**
     * Album total reported by the server; it stays 0 until the first response, so the scroll
     * listener never pages before then.
     */
    private int total_count = 0;
    /**
     * True from onPreExecute until the end of onPostExecute, which stops the scroll listener from
     * starting overlapping requests.
     */
    public boolean isLoading = false;
    /**
     * The same list object is handed to the adapter and is only appended to, so
     * notifyDataSetChanged is enough to show each new page.
     */
    private List<TopVotedViewAll> viewTopVoted = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all_top_voted);
        // Must run before setTopVotedToolbar and init, which both use bound fields.
        ButterKnife.bind(this);
        setTopVotedToolbar();
        init();
        recyclerViewTopVotedViewAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list is reached
                if (!isLoading) {
                    // Example: with 20 albums held and total_count 35, the next request uses
                    // offset 20 and limit 10; once 35 are held, paging stops.
                    if ((viewTopVoted.size()) < total_count) {
                        // The sum reaching the item count means the last item is on screen, e.g. 4
                        // visible from position 16 of 20 gives 20 >= 20.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            if (CommonUtils.isInternetAvailable(ViewAllTopVoted.this)) {
                                getResponseTopVoted(viewTopVoted.size(), 10);
                            } else {
                                showShortToast(coordinateTopVotedViewAll, getResources().getString(R.string.internet_connection));
                            }
                        }
                    }
                }
            }
        });
    }

    private void init() {

        // Points the shared player context at this screen; onResume sets it again when the user
        // returns here.
        PlayerCommon.mContext = this;
        viewIncTopVoted = findViewById(R.id.inc_player__top_voted_view_all);
        viewIncTopVoted.setVisibility(PlayerCommon.SONG_PLAYING ? View.VISIBLE : View.GONE);


        encryptDecrypt = new EncryptDecrypt();
        mLayoutManager = new GridLayoutManager(this, 2);
        recyclerViewTopVotedViewAll.setLayoutManager(mLayoutManager);

        if (CommonUtils.isInternetAvailable(this)) {
            // First page: offset 0, limit 10.
            getResponseTopVoted(0, 10);
        } else {
            showShortToast(coordinateTopVotedViewAll, getResources().getString(R.string.internet_connection));
        }

        // Ad request that marks the emulator as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mixTapeAdView.loadAd(adRequest);

    }

    private void setTopVotedToolbar() {
        Toolbar mTopVotedToolbar = (Toolbar) findViewById(R.id.toolbar_top_voted_viewall);
        setSupportActionBar(mTopVotedToolbar);
        mTopVotedToolbar.setNavigationIcon(R.drawable.back_arrow);
        viewAllTitle.setText(R.string.highest_voted);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mTopVotedToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancels an unfinished load before leaving; cancel(true) may interrupt the
                // background thread.
                if (mGetViewAllTopVotedData != null && mGetViewAllTopVotedData.getStatus() != AsyncTask.Status.FINISHED) {
                    mGetViewAllTopVotedData.cancel(true);
                }
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }


    /**
     * Builds the command with offset and limit as quoted strings, e.g. offset 10 and limit 10 give
     * {"cmd":"top_voted","params":[{"offset":"10","limit":"10"}]}. A new task is created on each
     * call because an AsyncTask instance can execute only once.
     */
    private void getResponseTopVoted(int intOffSetLoad, int intLimitLoad) {
        mGetViewAllTopVotedData = new getViewAllTopVotedData();
        mGetViewAllTopVotedData.execute("{\"cmd\":\"top_voted\",\"params\":[{\"offset\":\"" + intOffSetLoad + "\",\"limit\":\"" + intLimitLoad + "\"}]}");
    }

    /**
     * Performs one page request: it encrypts the command off the main thread, posts it, parses the
     * reply into a TopVotedViewAllModel and merges it into the grid on the main thread.
     */
    public class getViewAllTopVotedData extends AsyncTask<String, TopVotedViewAllModel, TopVotedViewAllModel> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isLoading = true;
            // No adapter yet means the first page, so the full-screen progress dialog is shown;
            // later pages use the inline progress bar instead.
            if (mViewAllTopVotedAdapter == null) {
                showProgressDialog(ViewAllTopVoted.this);
                progressTopVotedViewAll.setVisibility(View.GONE);
            } else {
                hideProgressDialog();
                progressTopVotedViewAll.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public TopVotedViewAllModel doInBackground(String... params) {
            try {
                // The same encryptDecrypt instance encrypts the request and is passed to
                // getJsonFromResponse to read the reply.
                String str_encrypt_form = encryptDecrypt.AESEncryptEntity(params[0]);
                Response response = RestClient.getWebServices().GetData("android2015", str_encrypt_form);

                // A non-200 status or any exception ends in a null result, which onPostExecute
                // reports with an error toast.
                if (response.getStatus() == 200) {
                    Gson gson = new Gson();
                    return gson.fromJson(getJsonFromResponse(response, encryptDecrypt),
                            TopVotedViewAllModel.class);
                } else {
                    hideProgressDialog();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(TopVotedViewAllModel topVotedViewAllModel) {
            super.onPostExecute(topVotedViewAllModel);

            if (topVotedViewAllModel != null) {
                // Refreshed on every page, so a changed server total moves the point where paging
                // stops.
                total_count = topVotedViewAllModel.getResponse().getTotalCount();
                viewTopVoted.addAll(topVotedViewAllModel.getResponse().getVotedAlbumsList());

                // The first successful page creates the adapter over viewTopVoted; later pages
                // only notify it of the appended items.
                if (mViewAllTopVotedAdapter == null) {
                    mViewAllTopVotedAdapter = new ViewAllTopVotedAdapter(ViewAllTopVoted.this, viewTopVoted);
                    recyclerViewTopVotedViewAll.setAdapter(mViewAllTopVotedAdapter);
                    hideProgressDialog();
                } else {
                    mViewAllTopVotedAdapter.notifyDataSetChanged();
                    progressTopVotedViewAll.setVisibility(View.GONE);
                }
            } else {
                showShortToast(coordinateTopVotedViewAll, getResources().getString(R.string.error));
            }
            // Cleared on success and on failure alike, so after an error the next scroll can retry
            // the same offset.
            isLoading = false;
            progressTopVotedViewAll.setVisibility(View.GONE);
            hideProgressDialog();

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        // The banner is created in onResume, so every onStop destroys the instance made by the
        // last resume.
        mFlurryAdBanner.destroy();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops an unfinished load so it does not deliver results to a destroyed screen.
        if (mGetViewAllTopVotedData != null && mGetViewAllTopVotedData.getStatus() != AsyncTask.Status.FINISHED) {
            mGetViewAllTopVotedData.cancel(true);
        }
        if (mixTapeAdView != null) {
            mixTapeAdView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlayerCommon.mContext = this;

        // A new Flurry banner is built on each resume, filling the mixTapeFlurry container.
        mFlurryAdBanner = new FlurryAdBanner(this, mixTapeFlurry, getResources().getString(R.string.flurry_name_space));
        mFlurryAdBanner.setListener(mFlurryAdBannerListener);

        FlurryAgent.onStartSession(this);
        mFlurryAdBanner.fetchAndDisplayAd();
        viewIncTopVoted = findViewById(R.id.inc_player__top_voted_view_all);
        viewIncTopVoted.setVisibility(PlayerCommon.SONG_PLAYING ? View.VISIBLE : View.GONE);
        if (mixTapeAdView != null) {
            mixTapeAdView.resume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mixTapeAdView != null) {
            mixTapeAdView.pause();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Switches between the two ad containers so only one banner is visible at a time.
     */
    FlurryAdBannerListener mFlurryAdBannerListener = new FlurryAdBannerListener() {
        @Override
        public void onFetched(FlurryAdBanner flurryAdBanner) {
            Timber.d("onFetched");
            // Displays the fetched ad, then shows the Flurry container and hides the AdMob view.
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
            // On a Flurry error, hides its container and shows the AdMob view again.
            Timber.d("onError");
            mixTapeFlurry.setVisibility(View.GONE);
            mixTapeAdView.setVisibility(View.VISIBLE);
        }
    };

}

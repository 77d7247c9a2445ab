/*
 * Shows a two-column grid of independent voter choice albums, loaded from the server ten items at
 * a time as the user scrolls. onCreate binds the views, sets up the toolbar, then init requests
 * the first page at offset 0. A scroll listener asks for the next page, using the current list
 * size as the offset, once the last loaded row is on screen, fewer than total_count items are held
 * and no request is in flight. Each request runs in an AsyncTask whose result is appended to the
 * shared list before the adapter is created or refreshed. Lifecycle methods start and stop the
 * Flurry session and banner, pause and resume the AdMob view, refresh the shared player bar and
 * cancel an unfinished request.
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
import com.jalvono.mymixtapevote.adapter.ViewAllIndependentVoterChoiceAdapter;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.model.viewallindependentvoterchoice.IndependentVoterChoiceViewAll;
import com.jalvono.mymixtapevote.model.viewallindependentvoterchoice.IndependentVoterChoiceViewAllModel;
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

public class ViewAllIndependentVoterChoice extends MixTapeMusicPlayerTab {

    @Bind(R.id.view_all_title)
    MixTapeTextView viewAllTitle;
    @Bind(R.id.recyclerView_independent_voter_choice_view_all)
    RecyclerView recyclerViewIndependentVoterChoiceViewAll;
    @Bind(R.id.progress_independent_voter_choice_view_all)
    public ProgressBar progressIndependentVoterChoiceViewAll;
    @Bind(R.id.mix_tape_adView)
    AdView mixTapeAdView;
    @Bind(R.id.mix_tape_flurry)
    RelativeLayout mixTapeFlurry;
    @Bind(R.id.co_ordinate_independent_voter_choice_view_all)
    CoordinatorLayout coOrdinateIndependentVoterChoiceViewAll;


    /**
     * Built anew in each onResume and destroyed in onStop, so a banner object exists only while
     * the screen is started.
     */
    private FlurryAdBanner mFlurryAdBanner = null;
    /**
     * The latest page request, kept so the back arrow and onDestroy can cancel it while it is
     * still pending or running.
     */
    public getIndependentViewAllVoterChoiceData mGetIndependentViewAllVoterChoiceData;
    /**
     * True from onPreExecute until onPostExecute; the scroll listener checks it so a second page
     * request does not start while one is in flight.
     */
    public boolean isLoading;
    /**
     * Total item count reported by the server. It starts at 0, so size() < total_count is false
     * and scrolling requests nothing until the first response arrives.
     */
    private int total_count = 0;
    private GridLayoutManager mLayoutManager;
    private EncryptDecrypt encryptDecrypt;
    /**
     * Holds every page received so far. Its size is the offset of the next request, and the
     * adapter is built over this same list, which is why addAll followed by notifyDataSetChanged
     * refreshes the grid.
     */
    private List<IndependentVoterChoiceViewAll> independentVoterChoice = new ArrayList<IndependentVoterChoiceViewAll>();
    private int visibleItemCount, pastVisibleItems, totalItemCount;
    /**
     * Null until the first successful response. The task uses that null to choose between the
     * full-screen progress dialog for the first load and the inline progress bar for later pages.
     */
    private ViewAllIndependentVoterChoiceAdapter mViewAllIndependentVoterChoiceAdapter;
    /**
     * Static, so it always holds the player bar of the most recently created or resumed instance
     * of this screen.
     */
    public static View viewIncIndependentVoterChoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all_independent_voter_choice);
        // Binding must come before the toolbar setup and init, because both use the bound views.
        ButterKnife.bind(this);
        setIndependentVoterChoiceToolbar();
        init();

        // Scroll paging, e.g. with 10 items held, total_count 25, 4 children visible and the first
        // visible at position 6: 4 + 6 >= 10, so the next request uses offset 10 and limit 10.
        recyclerViewIndependentVoterChoiceViewAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                if (!isLoading) {
                    if ((independentVoterChoice.size() < total_count) && ((visibleItemCount + pastVisibleItems) >= totalItemCount)) {
                        if (CommonUtils.isInternetAvailable(ViewAllIndependentVoterChoice.this)) {
                            getResponseIndependentVoterChoice(independentVoterChoice.size(), 10);
                        } else {
                            // Without a connection no request is made, so the same scroll will try
                            // again on its next event.
                            showShortToast(coOrdinateIndependentVoterChoiceViewAll, getResources().getString(R.string.internet_connection));
                        }
                    }
                }
            }
        });
    }


    //-----------------------------------------------------------------------
    /*
     * Set toolbar on top.
     */
    //-----------------------------------------------------------------------

    private void setIndependentVoterChoiceToolbar() {

        Toolbar mTopVotedToolbar = (Toolbar) findViewById(R.id.toolbar_independent_voter_choice_view_all);
        setSupportActionBar(mTopVotedToolbar);
        mTopVotedToolbar.setNavigationIcon(R.drawable.back_arrow);
        viewAllTitle.setText(R.string.independent_voter_choice);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The built-in title is hidden because viewAllTitle shows the screen's title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mTopVotedToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unfinished page request is cancelled before the screen closes.
                if (mGetIndependentViewAllVoterChoiceData != null && mGetIndependentViewAllVoterChoiceData.getStatus() != AsyncTask.Status.FINISHED) {
                    mGetIndependentViewAllVoterChoiceData.cancel(true);
                }
                finish();
                // Same slide-out transition as onBackPressed, so both ways out of the screen look
                // alike.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

//-----------------------------------------------------------------------
    /*
     * Initialize variables.
     */
//-----------------------------------------------------------------------

    private void init() {

        // Points the shared player at this screen; onResume sets it again when the user comes back
        // here.
        PlayerCommon.mContext = this;
        ViewAllIndependentVoterChoice.viewIncIndependentVoterChoice = findViewById(R.id.inc_player_independent_voter_choice_view_all);
        // The player bar is shown only while PlayerCommon reports a song playing.
        ViewAllIndependentVoterChoice.viewIncIndependentVoterChoice.setVisibility(PlayerCommon.SONG_PLAYING ? View.VISIBLE : View.GONE);
        encryptDecrypt = new EncryptDecrypt();
        // Two columns; the scroll check compares item counts, not rows.
        mLayoutManager = new GridLayoutManager(this, 2);
        recyclerViewIndependentVoterChoiceViewAll.setLayoutManager(mLayoutManager);

        if (CommonUtils.isInternetAvailable(this)) {
            // First page: offset 0, limit 10.
            getResponseIndependentVoterChoice(0, 10);
        } else {
            showShortToast(coOrdinateIndependentVoterChoiceViewAll, getResources().getString(R.string.internet_connection));
        }
        // The emulator is registered as a test device for the AdMob request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mixTapeAdView.loadAd(adRequest);

    }

    //-----------------------------------------------------------------------
    /*
     * Get JSON Response from server.
     */
    //-----------------------------------------------------------------------

    private void getResponseIndependentVoterChoice(int intOffSetLoad, int intLimitLoad) {

        mGetIndependentViewAllVoterChoiceData = new getIndependentViewAllVoterChoiceData();
        // Offset and limit go into the JSON command as quoted strings, e.g. offset 10 and limit 10
        // give "offset":"10","limit":"10". The string is encrypted in doInBackground before it is
        // sent.
        mGetIndependentViewAllVoterChoiceData.execute("{\"cmd\":\"independent_voter_choice\",\"params\":[{\"offset\":\"" + intOffSetLoad + "\",\"limit\":\"" + intLimitLoad + "\"}]}");
    }

    public class getIndependentViewAllVoterChoiceData extends AsyncTask<String, IndependentVoterChoiceViewAllModel, IndependentVoterChoiceViewAllModel> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // onPreExecute runs on the UI thread inside execute, so isLoading is already true
            // before the next scroll event can check it.
            isLoading = true;
            if (mViewAllIndependentVoterChoiceAdapter == null) {
                showProgressDialog(ViewAllIndependentVoterChoice.this);
                progressIndependentVoterChoiceViewAll.setVisibility(View.GONE);
            } else {
                hideProgressDialog();
                progressIndependentVoterChoiceViewAll.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected IndependentVoterChoiceViewAllModel doInBackground(String... params) {
            try {
                // params[0] is the JSON command built in getResponseIndependentVoterChoice.
                String str_encrypt_form = encryptDecrypt.AESEncryptEntity(params[0]);
                final retrofit.client.Response response = RestClient.getWebServices().GetData("android2015", str_encrypt_form);

                // Only status 200 is parsed. Any other status, or an exception from encryption,
                // the request or parsing, ends in null, which onPostExecute reports with an error
                // toast.
                if (response.getStatus() == 200) {

                    Gson gson = new Gson();
                    // getJsonFromResponse receives the encryptDecrypt helper along with the
                    // response, and Gson maps the JSON it returns onto the model.
                    return gson.fromJson(getJsonFromResponse(response, encryptDecrypt), IndependentVoterChoiceViewAllModel.class);


                } else {
                    hideProgressDialog();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(IndependentVoterChoiceViewAllModel independentVoterChoiceViewAllModel) {
            super.onPostExecute(independentVoterChoiceViewAllModel);
            if (independentVoterChoiceViewAllModel != null) {
                Timber.d(independentVoterChoiceViewAllModel.getResponse().getVotedAlbumsList().size() + "size");
                // total_count is refreshed from every response, so the paging limit follows what
                // the server last reported.
                total_count = independentVoterChoiceViewAllModel.getResponse().getTotalCount();
                independentVoterChoice.addAll(independentVoterChoiceViewAllModel.getResponse().getVotedAlbumsList());

                // The first successful page creates the adapter and attaches it to the grid; later
                // pages only notify it that the list has grown.
                if (mViewAllIndependentVoterChoiceAdapter == null) {
                    mViewAllIndependentVoterChoiceAdapter = new ViewAllIndependentVoterChoiceAdapter(ViewAllIndependentVoterChoice.this, independentVoterChoice);
                    recyclerViewIndependentVoterChoiceViewAll.setAdapter(mViewAllIndependentVoterChoiceAdapter);
                    hideProgressDialog();
                } else {
                    mViewAllIndependentVoterChoiceAdapter.notifyDataSetChanged();
                    progressIndependentVoterChoiceViewAll.setVisibility(View.GONE);
                }
            } else {
                showShortToast(coOrdinateIndependentVoterChoiceViewAll, getResources().getString(R.string.error));
            }
            // On success and failure alike, the loading flag and both progress indicators are
            // cleared so scrolling can request again.
            isLoading = false;
            progressIndependentVoterChoiceViewAll.setVisibility(View.GONE);
            hideProgressDialog();
        }
    }


    //-----------------------------------------------------------------------
    /*
     * Set Screen transaction.
     */
    //-----------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slide transition played after the default back handling finishes the screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    //-----------------------------------------------------------------------
    /*
     * Stop Flurry Session.
     */
    //-----------------------------------------------------------------------
    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        // The banner is discarded here and a new one is built in the next onResume.
        mFlurryAdBanner.destroy();
    }

    //-----------------------------------------------------------------------
    /*
     * Destroy ---AsyncTask.
     */
    //-----------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a page request that has not finished, alongside tearing down the AdMob view.
        if (mGetIndependentViewAllVoterChoiceData != null && mGetIndependentViewAllVoterChoiceData.getStatus() != AsyncTask.Status.FINISHED) {
            mGetIndependentViewAllVoterChoiceData.cancel(true);
        }
        if (mixTapeAdView != null) {
            mixTapeAdView.destroy();
        }

    }

    //-----------------------------------------------------------------------
    /*
     * Start Flurry Session.
     */
    //-----------------------------------------------------------------------
    @Override
    protected void onResume() {
        super.onResume();
        PlayerCommon.mContext = ViewAllIndependentVoterChoice.this;
        // Each resume creates a fresh banner inside the mixTapeFlurry container and starts the
        // Flurry session before fetching an ad.
        mFlurryAdBanner = new FlurryAdBanner(ViewAllIndependentVoterChoice.this, mixTapeFlurry, getResources().getString(R.string.flurry_name_space));
        mFlurryAdBanner.setListener(mFlurryAdBannerListener);
        FlurryAgent.onStartSession(ViewAllIndependentVoterChoice.this);
        mFlurryAdBanner.fetchAndDisplayAd();
        // The static player bar reference is reassigned on resume because another instance of this
        // screen may have replaced it.
        viewIncIndependentVoterChoice = findViewById(R.id.inc_player_independent_voter_choice_view_all);
        viewIncIndependentVoterChoice.setVisibility(PlayerCommon.SONG_PLAYING ? View.VISIBLE : View.GONE);
        if (mixTapeAdView != null) {
            mixTapeAdView.resume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mixTapeAdView != null) {
            // The AdMob view is paused with the activity and resumed in onResume.
            mixTapeAdView.pause();
        }
    }

    /**
     * Codes for showing Flurry  Ads....
     */
    FlurryAdBannerListener mFlurryAdBannerListener = new FlurryAdBannerListener() {

        // A fetched Flurry banner is displayed in place of the AdMob view; onError reverses this,
        // so the two ad containers swap visibility depending on whether Flurry delivers an ad.
        @Override
        public void onFetched(FlurryAdBanner flurryAdBanner) {
            Timber.d("onFetched");
            flurryAdBanner.displayAd();
            mixTapeFlurry.setVisibility(View.VISIBLE);
            mixTapeAdView.setVisibility(View.GONE);
        }

        @Override
        public void onError(FlurryAdBanner flurryAdBanner, FlurryAdErrorType flurryAdErrorType, int i) {
            Timber.d("onError");
            mixTapeFlurry.setVisibility(View.GONE);
            mixTapeAdView.setVisibility(View.VISIBLE);
        }

        /***** Unused callbacks *****/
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
    };
}

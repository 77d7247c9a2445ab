/*
 * Shows a two-column grid of voter-choice albums, loaded in pages from a web service, with a
 * banner ad slot. onCreate binds the views and sets the toolbar, then init requests the first ten
 * items; the scroll listener asks for further pages of ten while the list holds fewer items than
 * the server's total. Each request runs in getViewAllVoterChoiceData, which encrypts a JSON
 * command, sends it, parses the reply into VoterChoiceViewAllModel and then appends the items to
 * voterChoice, the list the adapter shares. isLoading is raised in onPreExecute and cleared in
 * onPostExecute, so scrolling starts no second request while one is running.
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
import com.jalvono.mymixtapevote.adapter.ViewAllVoterChoiceAdapter;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.model.viewallvoterchoice.VoterChoiceViewAll;
import com.jalvono.mymixtapevote.model.viewallvoterchoice.VoterChoiceViewAllModel;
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

/**
 * Calls showProgressDialog, hideProgressDialog, showShortToast and getJsonFromResponse as
 * inherited members.
 */
public class ViewAllVoterChoice extends MixTapeMusicPlayerTab {

    //Init views
    @Bind(R.id.view_all_title)
    MixTapeTextView viewAllTitle;
    @Bind(R.id.recyclerView_voter_choice_view_all)
    RecyclerView recyclerViewVoterChoiceViewAll;
    @Bind(R.id.progress_voter_choice_view_all)
    public ProgressBar progressVoterChoiceViewAll;
    @Bind(R.id.mix_tape_adView)
    AdView mixTapeAdView;
    @Bind(R.id.co_ordinate_voter_choice_view_all)
    CoordinatorLayout coOrdinateVoterChoiceViewAll;
    @Bind(R.id.mix_tape_flurry)
    RelativeLayout mixTapeFlurry;
    /**
     * Static, so each onCreate and onResume replaces it with the view of that instance.
     */
    public static View viewIncVoterChoice;
    private int pastVisibleItems;
    /**
     * total_count holds the total from the latest reply, starts at 0 and caps paging in the scroll
     * listener.
     */
    private int visibleItemCount, totalItemCount, total_count = 0;
    public getViewAllVoterChoiceData mGetViewAllVoterChoiceData;
    private ViewAllVoterChoiceAdapter mViewAllVoterChoiceAdapter;
    private GridLayoutManager mLayoutManager;
    /**
     * Also blocks scroll-driven requests while one is running; init sends its first request
     * without checking it.
     */
    public boolean isLoading = false;
    /**
     * The adapter is built on this same list, so each later page only needs addAll followed by
     * notifyDataSetChanged.
     */
    private List<VoterChoiceViewAll> voterChoice = new ArrayList<>();
    private EncryptDecrypt encryptDecrypt;
    /**
     * Null until onResume creates a banner; each onResume replaces it with a new one.
     */
    private FlurryAdBanner mFlurryAdBanner = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all_voter_choice);
        ButterKnife.bind(this);
        setVoterChoiceToolbar();
        init();
        // Added after init so that mLayoutManager already exists when onScrolled reads it.
        recyclerViewVoterChoiceViewAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();
                if (!isLoading) {
                    // Fetch the next page only when the last row is on screen and the list holds
                    // fewer than total_count items. total_count stays 0 until the first reply,
                    // so scrolling starts no paging before then. E.g. with 20 of 35 loaded, the
                    // next call sends offset 20, limit 10.
                    if ((voterChoice.size() < total_count) && ((visibleItemCount + pastVisibleItems) >= totalItemCount)) {
                        if (CommonUtils.isInternetAvailable(ViewAllVoterChoice.this)) {
                            getResponseVoterChoice(voterChoice.size(), 10);
                        } else {
                            showShortToast(coOrdinateVoterChoiceViewAll, getResources().getString(R.string.internet_connection));
                        }
                    }
                }
            }
        });
    }

    /**
     * When offline, only a toast is shown and no request starts; total_count then stays 0, so the
     * scroll listener starts none either.
     */
    private void init() {
        PlayerCommon.mContext = this;
        viewIncVoterChoice = findViewById(R.id.inc_player_voter_choice_view_all);
        viewIncVoterChoice.setVisibility(PlayerCommon.SONG_PLAYING ? View.VISIBLE : View.GONE);
        encryptDecrypt = new EncryptDecrypt();
        mLayoutManager = new GridLayoutManager(this, 2);
        recyclerViewVoterChoiceViewAll.setLayoutManager(mLayoutManager);
        if (CommonUtils.isInternetAvailable(this)) {
            getResponseVoterChoice(0, 10);
        } else {
            showShortToast(coOrdinateVoterChoiceViewAll, getResources().getString(R.string.internet_connection));
        }

        //Ad view
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mixTapeAdView.loadAd(adRequest);
    }

    private void setVoterChoiceToolbar() {
        Toolbar mTopVotedToolbar = (Toolbar) findViewById(R.id.toolbar_voter_choice_view_all);
        setSupportActionBar(mTopVotedToolbar);
        mTopVotedToolbar.setNavigationIcon(R.drawable.back_arrow);
        viewAllTitle.setText(R.string.voters_choice);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTopVotedToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling an unfinished request before finish keeps its onPostExecute from
                // running against the closing screen.
                if (mGetViewAllVoterChoiceData != null && mGetViewAllVoterChoiceData.getStatus() != AsyncTask.Status.FINISHED) {
                    mGetViewAllVoterChoiceData.cancel(true);
                }
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    /**
     * Offset and limit go into the JSON as quoted strings; for example, offset 20 and limit 10
     * give "offset":"20","limit":"10". Each call replaces mGetViewAllVoterChoiceData, so the back
     * button and onDestroy can cancel only the latest task.
     */
    private void getResponseVoterChoice(int intOffSetLoad, int intLimitLoad) {
        mGetViewAllVoterChoiceData = new getViewAllVoterChoiceData();
        mGetViewAllVoterChoiceData.execute("{\"cmd\":\"voter_choice\",\"params\":[{\"offset\":\"" + intOffSetLoad + "\",\"limit\":\"" + intLimitLoad + "\"}]}");
    }

    /**
     * Runs one page request. Its String argument is the plain JSON command, and its result is the
     * parsed model, or null on any failure.
     */
    public class getViewAllVoterChoiceData extends AsyncTask<String, VoterChoiceViewAllModel, VoterChoiceViewAllModel> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isLoading = true;
            // No adapter yet means this is the first page, so the full-screen dialog is shown;
            // later pages show only the inline progress bar.
            if (mViewAllVoterChoiceAdapter == null) {
                showProgressDialog(ViewAllVoterChoice.this);
                progressVoterChoiceViewAll.setVisibility(View.GONE);
            } else {
                hideProgressDialog();
                progressVoterChoiceViewAll.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected VoterChoiceViewAllModel doInBackground(String... params) {
            try {
                // The command is sent in the form AESEncryptEntity produces. The reply is turned
                // back into JSON by getJsonFromResponse, which is handed the same EncryptDecrypt
                // object.
                String str_encrypt_form = encryptDecrypt.AESEncryptEntity(params[0]);
                Response response = RestClient.getWebServices().GetData("android2015", str_encrypt_form);

                // A status other than 200, or any exception, including one from Gson, leads to the
                // null return below, which onPostExecute reports with the error toast.
                if (response.getStatus() == 200) {
                    Gson gson = new Gson();
                    return gson.fromJson(getJsonFromResponse(response, encryptDecrypt), VoterChoiceViewAllModel.class);
                } else {
                    hideProgressDialog();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(VoterChoiceViewAllModel voterChoiceViewAllModel) {
            super.onPostExecute(voterChoiceViewAllModel);
            // On null, voterChoice and total_count stay unchanged, so the next scroll that reaches
            // the end asks for the same offset again.
            if (voterChoiceViewAllModel != null) {
                // Replaced on every reply, so a changed server total governs the next scroll
                // check.
                total_count = voterChoiceViewAllModel.getResponse().getTotalCount();
                voterChoice.addAll(voterChoiceViewAllModel.getResponse().getVotedAlbumsList());

                // The first successful reply creates and attaches the adapter; later replies only
                // refresh it.
                if (mViewAllVoterChoiceAdapter == null) {
                    mViewAllVoterChoiceAdapter = new ViewAllVoterChoiceAdapter(ViewAllVoterChoice.this, voterChoice);
                    recyclerViewVoterChoiceViewAll.setAdapter(mViewAllVoterChoiceAdapter);
                    hideProgressDialog();
                } else {
                    mViewAllVoterChoiceAdapter.notifyDataSetChanged();
                    progressVoterChoiceViewAll.setVisibility(View.GONE);
                }
            } else {
                showShortToast(coOrdinateVoterChoiceViewAll, getResources().getString(R.string.error));
            }
            // Reached on both success and failure, so isLoading is cleared and both progress
            // indicators are hidden either way.
            isLoading = false;
            progressVoterChoiceViewAll.setVisibility(View.GONE);
            hideProgressDialog();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Ends the analytics session and destroys the banner that onResume created; the next onResume
     * builds a new banner.
     */
    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(ViewAllVoterChoice.this);
        mFlurryAdBanner.destroy();
    }

    /**
     * Cancels an unfinished request so that its result is not delivered after destruction, then
     * releases the AdMob view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGetViewAllVoterChoiceData != null && mGetViewAllVoterChoiceData.getStatus() != AsyncTask.Status.FINISHED) {
            mGetViewAllVoterChoiceData.cancel(true);
        }
        if (mixTapeAdView != null) {
            mixTapeAdView.destroy();
        }

    }

    /**
     * Runs after onCreate and on every return to this screen, so PlayerCommon.mContext and the
     * visibility of the player strip are refreshed to match SONG_PLAYING.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PlayerCommon.mContext = this;
        mFlurryAdBanner = new FlurryAdBanner(this, mixTapeFlurry, getResources().getString(R.string.flurry_name_space));
        mFlurryAdBanner.setListener(mFlurryAdBannerListener);
        FlurryAgent.onStartSession(ViewAllVoterChoice.this);

        // Starts the fetch; the listener below decides which of the two ad views is shown.
        mFlurryAdBanner.fetchAndDisplayAd();
        viewIncVoterChoice = findViewById(R.id.inc_player_voter_choice_view_all);
        viewIncVoterChoice.setVisibility(PlayerCommon.SONG_PLAYING ? View.VISIBLE : View.GONE);
        if (mixTapeAdView != null) {
            mixTapeAdView.resume();
        }
    }

    /**
     * Pauses the AdMob view; onResume resumes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mixTapeAdView != null) {
            mixTapeAdView.pause();
        }
    }

    /**
     * Keeps one banner visible at a time: a fetched Flurry ad hides the AdMob view, and a Flurry
     * error shows the AdMob view instead. The remaining callbacks do nothing.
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

}

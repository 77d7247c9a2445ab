/*
 * Shows one artist's mix tapes in a three-column grid and loads them ten at a time from a web
 * service. onCreate binds the views, sets up the toolbar from intent extras, and calls init, which
 * requests the first page at offset 0. After that, a scroll listener requests each further page at
 * an offset equal to the number of items already held. Every page goes through
 * getResponseArtistData and a new getArtistsMixTapeTask: the encrypted request is sent in the
 * background, and the reply is appended to the shared list on the main thread. isLoading and
 * total_count, both written by the task, decide when scrolling may start another load. onResume
 * fetches a Flurry banner, and the banner's listener chooses which ad view is shown.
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
import com.jalvono.mymixtapevote.adapter.ViewArtistsMixTapeAdapter;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.model.viewartistsmixtape.ViewArtistsMixTapeAllList;
import com.jalvono.mymixtapevote.model.viewartistsmixtape.ViewArtistsMixTapeModel;
import com.jalvono.mymixtapevote.rest.RestClient;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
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
 * To show the list of the mix tape uploaded by the artists.
 */
public class ViewArtistsMixTape extends MixTapeMusicPlayerTab {

    /**
     * Used in doInBackground both to encrypt the request and, through getJsonFromResponse, to turn
     * the reply into JSON.
     */
    private EncryptDecrypt encryptDecrypt;
    /**
     * Holds only the most recently started task. Each page creates a new task because an AsyncTask
     * instance can be executed only once.
     */
    private getArtistsMixTapeTask mGetArtistsMixTapeTask;

    @Bind(R.id.toolbar_top_artists)
    Toolbar toolbar;

    @Bind(R.id.view_all_title)
    MixTapeTextView viewAllTitle;

    @Bind(R.id.recyclerView_top_artists_mix_tape)
    RecyclerView recyclerViewTopArtistsMixTape;

    @Bind(R.id.co_ordinate_view_top_artists)
    CoordinatorLayout coOrdinateViewTopArtists;

    @Bind(R.id.progress_artists_mix_tape)
    ProgressBar progressArtistsMixTape;

    @Bind(R.id.mix_tape_adView)
    AdView mixTapeAdView;


    @Bind(R.id.mix_tape_flurry)
    RelativeLayout mixTapeFlurry;


    /**
     * Replaced on every onResume and destroyed in onStop. Its listener decides whether the Flurry
     * container or the AdMob view is visible.
     */
    private FlurryAdBanner mFlurryAdBanner = null;


    /**
     * Static, so it holds the view from whichever instance last ran init() or onResume().
     */
    public static View viewIncTopArtists;

    /**
     * Total number of mix tapes the server reports for this artist. It is overwritten by each
     * successful reply and compared against the list size in the scroll listener.
     */
    private int total_count = 0;

    private GridLayoutManager mLayoutManager;

    private ViewArtistsMixTapeAdapter mViewArtistsMixTapeAdapter;

    /**
     * Refreshed from mLayoutManager on each scroll event and read only inside onScrolled.
     */
    private int visibleItemCount, totalItemCount, pastVisibleItems;
    /**
     * True from onPreExecute until onPostExecute of a page task. While it is true, scroll events
     * start no request.
     */
    public boolean isLoading = false;


    /**
     * This same list object is passed to the adapter when it is created. Later pages are appended
     * here, followed by notifyDataSetChanged, so the list must not be reassigned.
     */
    private List<ViewArtistsMixTapeAllList> mViewArtistsMixTapeAllList = new ArrayList<ViewArtistsMixTapeAllList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_artists_mix_tape);
        ButterKnife.bind(this);
        setTopArtistToolbar();
        init();
        recyclerViewTopArtistsMixTape.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();
                // load the next page once the end of the list is reached
                if (!isLoading) {
                    // Scroll events start a request only while no task is running and fewer than
                    // total_count items are held. With total_count 25 and 20 items held, 20 < 25
                    // and a page is requested. Before the first response total_count is 0, so
                    // scrolling never loads.
                    if (mViewArtistsMixTapeAllList.size() < total_count) {
                        // The end counts as reached when the child count plus the first visible
                        // position covers every item. For example, with 20 items, first visible
                        // position 12 and 8 children, 8 + 12 = 20, so a page is requested.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {

                            progressArtistsMixTape.setVisibility(View.VISIBLE);
                            if (CommonUtils.isInternetAvailable(ViewArtistsMixTape.this)) {

                                // The offset is the number of items already held. With 20 items
                                // the request asks for 10 items starting at position 20.
                                getResponseArtistData(getIntent().getStringExtra(Constant.INT_ARTISTS_ID), mViewArtistsMixTapeAllList.size(), 10);
                            } else {
                                progressArtistsMixTape.setVisibility(View.GONE);
                                showShortToast(coOrdinateViewTopArtists, getResources().getString(R.string.internet_connection));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Only onFetched and onError act. A fetched Flurry ad is displayed in its container and the
     * AdMob view is hidden, so at most one of the two banners is visible.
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
            flurryAdBanner.destroy();
            // fall back to the AdMob banner
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
            mixTapeFlurry.setVisibility(View.GONE);
            mixTapeAdView.setVisibility(View.VISIBLE);
            mixTapeAdView.loadAd(adRequest);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats init's setup so that returning to this screen points PlayerCommon at this
        // activity and shows the player bar only if PlayerCommon.SONG_PLAYING is set.
        PlayerCommon.mContext = ViewArtistsMixTape.this;
        viewIncTopArtists = findViewById(R.id.inc_view_top_artists);
        viewIncTopArtists.setVisibility(PlayerCommon.SONG_PLAYING ? View.VISIBLE : View.GONE);
        // A new banner is fetched on each resume. onStop destroys it and ends the Flurry session
        // started in the lines below.
        mFlurryAdBanner = new FlurryAdBanner(ViewArtistsMixTape.this, mixTapeFlurry, getResources().getString(R.string.flurry_name_space));
        mFlurryAdBanner.setListener(mFlurryAdBannerListener);
        FlurryAgent.onStartSession(this);
        mFlurryAdBanner.fetchAndDisplayAd();
        if (mixTapeAdView != null) {
            mixTapeAdView.resume();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        // Destroys the banner created in the matching onResume.
        mFlurryAdBanner.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mixTapeAdView != null) {
            mixTapeAdView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mixTapeAdView != null) {
            mixTapeAdView.destroy();
        }
    }


    /**
     * Must run after setContentView and ButterKnife.bind because it uses the bound views. When
     * offline, only a toast is shown and total_count stays 0, so scrolling never starts a load.
     */
    private void init() {
        PlayerCommon.mContext = ViewArtistsMixTape.this;
        viewIncTopArtists = findViewById(R.id.inc_view_top_artists);
        viewIncTopArtists.setVisibility(PlayerCommon.SONG_PLAYING ? View.VISIBLE : View.GONE);

        encryptDecrypt = new EncryptDecrypt();
        // Three items per row. The scroll check counts items, not rows.
        mLayoutManager = new GridLayoutManager(ViewArtistsMixTape.this, 3);
        recyclerViewTopArtistsMixTape.setLayoutManager(mLayoutManager);

        if (CommonUtils.isInternetAvailable(ViewArtistsMixTape.this)) {

            getResponseArtistData(getIntent().getStringExtra(Constant.INT_ARTISTS_ID), 0, 10);
        } else {
            showShortToast(coOrdinateViewTopArtists, getResources().getString(R.string.internet_connection));
        }
    }

    /**
     * The title is the artist-name extra followed by the mix_tapes string. The navigation button
     * finishes with the same slide animation used in onBackPressed.
     */
    private void setTopArtistToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_top_artists);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        viewAllTitle.setText(getIntent().getStringExtra(Constant.INT_ARTIST_NAME) + getResources().getString(R.string.mix_tapes));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void getResponseArtistData(String mArtistsId, int intOffSetLoad, int intLimitLoad) {
        mGetArtistsMixTapeTask = new getArtistsMixTapeTask();
        // For example, artist id 7, offset 20 and limit 10 give
        // {"cmd":"artists_mixtape","params":[{"artist_id":"7","offset":"20","limit":"10"}]}. All
        // three values are sent as quoted strings.
        String json = "{\"cmd\":\"artists_mixtape\",\"params\":[{\"artist_id\":\"" + mArtistsId + "\",\"offset\":\"" + intOffSetLoad + "\",\"limit\":\"" + intLimitLoad + "\"}]}";
        mGetArtistsMixTapeTask.execute(json);
    }

    public class getArtistsMixTapeTask extends AsyncTask<String, ViewArtistsMixTapeModel, ViewArtistsMixTapeModel> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isLoading = true;
            if (mViewArtistsMixTapeAdapter == null) {
                showProgressDialog(ViewArtistsMixTape.this);
                progressArtistsMixTape.setVisibility(View.GONE);
            } else {
                hideProgressDialog();
                progressArtistsMixTape.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected ViewArtistsMixTapeModel doInBackground(String... params) {
            try {
                String str_encrypt_form = encryptDecrypt.AESEncryptEntity(params[0]);

                Response response = RestClient.getWebServices().GetData("android2015", str_encrypt_form);
                if (response.getStatus() == 200) {
                    Gson gson = new Gson();
                    return gson.fromJson(getJsonFromResponse(response, encryptDecrypt), ViewArtistsMixTapeModel.class);
                } else {
                    hideProgressDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(ViewArtistsMixTapeModel viewArtistsMixTapeModel) {
            super.onPostExecute(viewArtistsMixTapeModel);
            if (null != viewArtistsMixTapeModel) {
                Timber.d("viewArtistsMixTapeModel size" + viewArtistsMixTapeModel.getResponseArtistsMixTape().getAlbumsList().size());

                total_count = viewArtistsMixTapeModel.getResponseArtistsMixTape().getTotalCount();
                mViewArtistsMixTapeAllList.addAll((viewArtistsMixTapeModel.getResponseArtistsMixTape().getAlbumsList()));
                // The first successful reply creates the adapter and attaches it to the grid.
                // Later replies only notify the adapter, which keeps the scroll position.
                if (mViewArtistsMixTapeAdapter == null) {
                    mViewArtistsMixTapeAdapter = new ViewArtistsMixTapeAdapter(ViewArtistsMixTape.this, mViewArtistsMixTapeAllList);
                    recyclerViewTopArtistsMixTape.setAdapter(mViewArtistsMixTapeAdapter);
                    hideProgressDialog();

                } else {
                    mViewArtistsMixTapeAdapter.notifyDataSetChanged();
                    progressArtistsMixTape.setVisibility(View.GONE);
                }
            } else {
                showShortToast(coOrdinateViewTopArtists, getResources().getString(R.string.error));
            }
            // Cleared on success and on failure alike, so scroll loads can start again. A failure
            // leaves total_count and the list unchanged, so scrolling to the end again requests
            // the same offset.
            isLoading = false;
            progressArtistsMixTape.setVisibility(View.GONE);
            hideProgressDialog();
        }
    }

}

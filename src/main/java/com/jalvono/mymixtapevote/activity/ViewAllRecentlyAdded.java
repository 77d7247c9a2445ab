/*
 * Shows recently added items in a two-column grid, loaded from a web service ten at a time.
 * onCreate binds views, sets up the toolbar and runs init, which requests offset 0 and loads the
 * AdMob banner. A scroll listener then asks for further pages. Each request runs in
 * getRecentlyAddedData: the JSON command is encrypted and posted, and the reply is parsed with
 * Gson and appended to viewAllList on the UI thread. The listener and the task share isLoading and
 * total_count to decide when to page. onResume creates the Flurry banner and onStop destroys it,
 * so the two must alternate in that order.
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
import com.jalvono.mymixtapevote.adapter.ViewAllRecentlyAddedAdapter;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.model.viewallrecentlyadded.RecentlyAddedViewAllModel;
import com.jalvono.mymixtapevote.model.viewallrecentlyadded.ViewRecentlyAdded;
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

public class ViewAllRecentlyAdded extends MixTapeMusicPlayerTab {

	/**
	 * Static player bar view, looked up again in init and onResume so that it points at this
	 * activity's layout.
	 */
	public static View viewRecentlyAdded;
	@Bind(R.id.mix_tape_adView) AdView mixTapeAdView;
	private EncryptDecrypt encryptDecrypt;
	private GridLayoutManager mLayoutManager;
	private ViewAllRecentlyAddedAdapter mViewAllRecentlyAddedAdapter;
	/**
	 * Keeps the most recent task so that toolbar back navigation and onDestroy can cancel it.
	 */
	public getRecentlyAddedData mgetViewAllRecentlyAddedData;
	@Bind(R.id.mix_tape_flurry) RelativeLayout mixTapeFlurry;
	private FlurryAdBanner mFlurryAdBanner = null;
	/**
	 * The three scroll fields are overwritten on every scroll event. total_count holds the
	 * server's total from the last successful page.
	 */
	private int visibleItemCount, totalItemCount, pastVisibleItems, total_count = 0;
	@Bind(R.id.coridnate_view_all) CoordinatorLayout coordinateViewAll;
	/**
	 * True from onPreExecute until onPostExecute, so the scroll listener cannot start a second
	 * request while one is running.
	 */
	public boolean isLoading = false;
	@Bind(R.id.recyclerView_view_all) RecyclerView recyclerViewAll;
	@Bind(R.id.progress_view_all) public ProgressBar progressViewAll;
	@Bind(R.id.view_all_title) MixTapeTextView viewAllTitle;
	private List<ViewRecentlyAdded> viewAllList;
	
	/**
	 * The list is created here so it is never null, even before the first response.
	 */
	public ViewAllRecentlyAdded(){
		viewAllList = new ArrayList<ViewRecentlyAdded>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_all_recently_added);
		// Binding must come before setRecentlyAddedToolBar and init, because both use bound
		// fields.
		ButterKnife.bind(this);
		setRecentlyAddedToolBar();
		init();

		recyclerViewAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				//Number of visible items
				visibleItemCount = mLayoutManager.getChildCount();
				//Number of items in RecyclerView
				totalItemCount = mLayoutManager.getItemCount();
				//Position of the first visible item
				pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();
				if (!isLoading) {
					// Pages are requested only while fewer items are held than total_count.
					// total_count stays 0 until a page arrives, so scrolling cannot page before
					// the first response. For example, total 25 with 20 held gives 20 < 25, so the
					// next request starts at offset 20.
					if (viewAllList.size() < total_count) {
						// Bottom-reached check: for example, 6 visible items starting at position
						// 14 give 20, which is at least 20 items, so the next page loads. The
						// offset is the current list size, and 10 is the limit.
						if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
							if(CommonUtils.isInternetAvailable(ViewAllRecentlyAdded.this)){
								getResponseRecentlyAdded(viewAllList.size(),
										10);
							}else{
								showShortToast(coordinateViewAll, getResources().getString(R.string.internet_connection));
							}
						}
					}
				}
			}
		});

	}

	private void init(){
		// SET THE CURRENT ACTIVITY
		PlayerCommon.mContext = ViewAllRecentlyAdded.this;
		viewRecentlyAdded = findViewById(R.id.inc_player_view_all);
		// The player bar is visible only while a song is playing.
		if (PlayerCommon.SONG_PLAYING)
			viewRecentlyAdded.setVisibility(View.VISIBLE);
		else
			viewRecentlyAdded.setVisibility(View.GONE);

		encryptDecrypt = new EncryptDecrypt();
		mLayoutManager = new GridLayoutManager(this, 2);
		recyclerViewAll.setLayoutManager(mLayoutManager);
		if(CommonUtils.isInternetAvailable(this)){
			getResponseRecentlyAdded(0, 10);
		}else{
			showShortToast(coordinateViewAll, getResources().getString(R.string.internet_connection));
		}

		//Admob Integrate
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		mixTapeAdView.loadAd(adRequest);
	}

	private void setRecentlyAddedToolBar(){
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_viewall);
		setSupportActionBar(mToolbar);
		mToolbar.setNavigationIcon(R.drawable.back_arrow);

		viewAllTitle.setText(R.string.recently_add);

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// Hides the default title so that only viewAllTitle shows the text.
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancels an unfinished task before finishing. After cancel, AsyncTask does not
				// call onPostExecute, so no result reaches the closing screen.
				if (mgetViewAllRecentlyAddedData != null
						&& mgetViewAllRecentlyAddedData.getStatus() != AsyncTask.Status.FINISHED) {
					mgetViewAllRecentlyAddedData.cancel(true);
				}
				ViewAllRecentlyAdded.this.finish();
				// Uses the same slide-out as onBackPressed.
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});

	}

	/** This method will get the calling of Recently Added WebService Call**/
	private void getResponseRecentlyAdded(int intOffSetLoad, int intLimitLoad) {

		// A new task is built for each request, because an AsyncTask instance can execute only
		// once.
		mgetViewAllRecentlyAddedData = new getRecentlyAddedData();
		mgetViewAllRecentlyAddedData
		.execute("{\"cmd\":\"recently_added\",\"params\":[{\"offset\":\""
				+ intOffSetLoad + "\",\"limit\":\"" + intLimitLoad + "\"}]}");

	}

	/** Loads a page of recently added items in the background **/
	public class getRecentlyAddedData extends
	AsyncTask<String, RecentlyAddedViewAllModel, RecentlyAddedViewAllModel> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			isLoading = true;

			// A missing adapter means this is the first page, which blocks the screen with a
			// progress dialog. Later pages show only the inline bar beneath the grid.
			if (mViewAllRecentlyAddedAdapter == null) {
				showProgressDialog(ViewAllRecentlyAdded.this);
				progressViewAll.setVisibility(ProgressBar.GONE);
			} else {
				hideProgressDialog();
				progressViewAll.setVisibility(ProgressBar.VISIBLE);
			}

		}

		@Override
		public RecentlyAddedViewAllModel doInBackground(String... params) {

			try {

				// The whole JSON command is encrypted before it is sent.
				String str_encrypt_form = encryptDecrypt
						.AESEncryptEntity(params[0]);
				final Response response = RestClient.getWebServices().GetData(
						"android2015", str_encrypt_form);
				// Only status 200 is parsed. Any other status returns null, which onPostExecute
				// turns into an error toast.
				if (response.getStatus() == 200) {

					Gson gson = new Gson();
					// The response body goes through getJsonFromResponse with the same
					// encryptDecrypt instance, then Gson maps it to the model.
					RecentlyAddedViewAllModel model = gson.fromJson(
							getJsonFromResponse(response, encryptDecrypt),
							RecentlyAddedViewAllModel.class);
					// If the response or its list is null, this line throws, and the catch below
					// returns null.
					Timber.e("getRecentlyAdded Size --"+model.getResponse()
							.getViewrecentlyAdded().size());
					return model;
				} else {
					hideProgressDialog();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}

		@Override
		public void onPostExecute(
				RecentlyAddedViewAllModel RecentlyAddedViewAllModel) {
			super.onPostExecute(RecentlyAddedViewAllModel);

			if (RecentlyAddedViewAllModel != null) {

				// Each page replaces total_count with the server's current total.
				total_count = RecentlyAddedViewAllModel.getResponse()
						.getTotalCount();

				viewAllList.addAll(RecentlyAddedViewAllModel.getResponse()
						.getViewrecentlyAdded());

				// The first successful page creates the adapter over viewAllList. Later pages grow
				// that list in place and call notifyDataSetChanged.
				if (mViewAllRecentlyAddedAdapter == null) {
					mViewAllRecentlyAddedAdapter = new ViewAllRecentlyAddedAdapter(
							ViewAllRecentlyAdded.this, viewAllList);
					recyclerViewAll.setAdapter(mViewAllRecentlyAddedAdapter);
					hideProgressDialog();
				} else {
					mViewAllRecentlyAddedAdapter.notifyDataSetChanged();
					progressViewAll.setVisibility(ProgressBar.GONE);
				}
			} else {
				// On failure the list is unchanged. If an earlier page set total_count above the
				// list size, the next scroll to the bottom requests the same offset again.
				showShortToast(coordinateViewAll, getResources().getString(R.string.error));
			}

			// Reset on every outcome that reaches this method, which re-enables paging.
			isLoading = false;
			progressViewAll.setVisibility(ProgressBar.GONE);
			hideProgressDialog();

		}
	}


	@Override
	protected void onPause() {
		super.onPause();

		if(mixTapeAdView != null)
		{
			mixTapeAdView.pause();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the session started in onResume.
		FlurryAgent.onEndSession(this);
		// The banner built in onResume is destroyed here, so each visible period gets a fresh one.
		mFlurryAdBanner.destroy();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mgetViewAllRecentlyAddedData != null
				&& mgetViewAllRecentlyAddedData.getStatus() != AsyncTask.Status.FINISHED) {
			// Stops a page load that is still running when the activity goes away.
			mgetViewAllRecentlyAddedData.cancel(true);
		}
		if(mixTapeAdView != null)
			mixTapeAdView.destroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		PlayerCommon.mContext = this;
		viewRecentlyAdded = findViewById(R.id.inc_player_view_all);
		if (PlayerCommon.SONG_PLAYING)
			viewRecentlyAdded.setVisibility(View.VISIBLE);
		else
			viewRecentlyAdded.setVisibility(View.GONE);

		// The Flurry banner is created on every resume, inside the mixTapeFlurry container.
		mFlurryAdBanner = new FlurryAdBanner(this, mixTapeFlurry, getResources().getString(R.string.flurry_name_space));
		mFlurryAdBanner.setListener(mFlurryAdBannerListener);
		FlurryAgent.onStartSession(this);
		mFlurryAdBanner.fetchAndDisplayAd();

		if(mixTapeAdView != null)
			mixTapeAdView.resume();

	}

	/**
	 * Keeps exactly one ad visible. A fetched Flurry ad replaces the AdMob view, and a Flurry
	 * error brings the AdMob view back. The remaining callbacks do nothing.
	 */
	FlurryAdBannerListener mFlurryAdBannerListener = new FlurryAdBannerListener() {
		@Override
		public  void onFetched(FlurryAdBanner flurryAdBanner) {
			Timber.d("onFetched");
			flurryAdBanner.displayAd();
			mixTapeFlurry.setVisibility(View.VISIBLE);
			mixTapeAdView.setVisibility(View.GONE);
		}

		@Override
		public  void onError(FlurryAdBanner flurryAdBanner,
				FlurryAdErrorType errorType, int errorCode) {
			Timber.d("onError");
			mixTapeFlurry.setVisibility(View.GONE);
			mixTapeAdView.setVisibility(View.VISIBLE);

		}

		@Override
		public  void onRendered(FlurryAdBanner flurryAdBanner) {


		}

		@Override
		public  void onShowFullscreen(FlurryAdBanner flurryAdBanner) {


		}

		@Override
		public  void onCloseFullscreen(FlurryAdBanner flurryAdBanner) {


		}

		@Override
		public  void onAppExit(FlurryAdBanner flurryAdBanner) {


		}

		@Override
		public  void onClicked(FlurryAdBanner flurryAdBanner) {

		}

		@Override
		public void onVideoCompleted(FlurryAdBanner flurryAdBanner) {

		}
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Same slide-out transition as the toolbar back arrow.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

}

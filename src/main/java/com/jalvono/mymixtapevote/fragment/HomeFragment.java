/*
 * Shows the home screen: four horizontal lists (recently added, top voted, voter choice,
 * independent voter choice) filled from one encrypted "homepage" request, plus a link from each
 * list to a full-page activity. Init runs from onViewCreated after ButterKnife has bound the
 * views. It registers a connectivity receiver, sets layout managers and list heights, starts the
 * request when online, and for a logged-in user starts a task that refreshes the status of that
 * user's unfinished downloads. getHomePageData fetches and parses off the main thread, then builds
 * all four adapters, and pull-to-refresh reruns it. Both tasks are cancelled in onDestroyView, and
 * the receiver is unregistered in onDestroy.
 */
package com.jalvono.mymixtapevote.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.activity.MixTapeMusicPlayerTab;
import com.jalvono.mymixtapevote.activity.ViewAllIndependentVoterChoice;
import com.jalvono.mymixtapevote.activity.ViewAllRecentlyAdded;
import com.jalvono.mymixtapevote.activity.ViewAllTopVoted;
import com.jalvono.mymixtapevote.activity.ViewAllVoterChoice;
import com.jalvono.mymixtapevote.adapter.IndependentVoterChoiceAdapter;
import com.jalvono.mymixtapevote.adapter.RecentlyAddedAdapter;
import com.jalvono.mymixtapevote.adapter.TopVotedAdapter;
import com.jalvono.mymixtapevote.adapter.VoterChoiceAdapter;
import com.jalvono.mymixtapevote.model.database.DownloadedSong;
import com.jalvono.mymixtapevote.model.database.DummyModel;
import com.jalvono.mymixtapevote.model.home.Homepage;
import com.jalvono.mymixtapevote.rest.RestClient;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.utils.EncryptDecrypt;
import com.jalvono.mymixtapevote.utils.InternetCheckBroadcast;
import com.google.gson.Gson;

import java.util.List;

import retrofit.client.Response;

import timber.log.Timber;

public class HomeFragment extends Fragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.recyclerView_top)
    RecyclerView recyclerViewTop;
    @Bind(R.id.recycler_view_voter_list)
    RecyclerView recyclerViewVoterList;
    @Bind(R.id.recyclerView_independent_voter_list)
    RecyclerView recyclerViewIndependentVoterList;
    @Bind(R.id.ll_home_main)
    LinearLayout llHomeMain;
    @Bind(R.id.swipe_refresh_home)
    SwipeRefreshLayout swipeRefreshHome;
    @Bind(R.id.coordinate_home)
    CoordinatorLayout coordinateHome;
    /**
     * Used both to encrypt the request body and to decode the response, so the same instance
     * serves the whole round trip.
     */
    private EncryptDecrypt encryptDecrypt;
    private InternetCheckBroadcast receiver;
    /**
     * Kept so onDestroyView can cancel whichever run, first load or refresh, was started last.
     */
    private getHomePageData mGetHomePageData;
    private createDBAndSetDownloadingSongStatus mCreateDBAndSetDownloadingSongStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the layout params on the inflated root are not applied by the inflater.
        View view = inflater.inflate(R.layout.home_fragment, null);
        // Must run before Init, which is called from onViewCreated after this returns, because
        // Init uses every bound field straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Init();
    }

    private void Init() {
        encryptDecrypt = new EncryptDecrypt();
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        if (receiver == null) {
            receiver = new InternetCheckBroadcast();
            // Registered on the activity, not the fragment, once for the fragment though Init runs
            // again with each new view. The matching unregisterReceiver is in onDestroy, so the two
            // calls must stay paired.
            getActivity().registerReceiver(receiver, filter);
        }

        //Refresh Layout
        swipeRefreshHome.setColorSchemeResources(R.color.text_color_blue, R.color.colorAccent);
        // Refresh reuses the same command string as the first load, so a refresh replaces all four
        // adapters at once.
        swipeRefreshHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (CommonUtils.isInternetAvailable(getActivity())) {
                    // Set before execute so onPreExecute sees isRefreshing() true and skips the
                    // progress dialog; the swipe spinner is the only indicator.
                    swipeRefreshHome.setRefreshing(true);
                    mGetHomePageData = new getHomePageData();
                    mGetHomePageData.execute("{\"cmd\":\"homepage\",\"params\":[]}");
                } else {
                    // Offline, the spinner started by the swipe gesture is stopped at once and no
                    // task is created.
                    swipeRefreshHome.setRefreshing(false);
                    ((MixTapeMusicPlayerTab) getActivity()).showShortToast(coordinateHome, getResources().getString(R.string.internet_connection));
                }
            }
        });

        //Recently Added
        LinearLayoutManager MyLayoutManagerRecentlyAdded = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Each of the four lists gets its own horizontal manager; a LinearLayoutManager cannot be
        // shared between RecyclerViews.
        recyclerView.setLayoutManager(MyLayoutManagerRecentlyAdded);

        //Top Voted
        LinearLayoutManager MyLayoutManagerTopVoted = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewTop.setLayoutManager(MyLayoutManagerTopVoted);

        //Voter Choice
        LinearLayoutManager MyLayoutManageVoterList = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewVoterList.setLayoutManager(MyLayoutManageVoterList);

        //Independent Voter Choice
        LinearLayoutManager MyLayoutManageIndependentVoterList = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewIndependentVoterList.setLayoutManager(MyLayoutManageIndependentVoterList);

        //Api calling
        if (CommonUtils.isInternetAvailable(getActivity())) {
            mGetHomePageData = new getHomePageData();
            mGetHomePageData.execute("{\"cmd\":\"homepage\",\"params\":[]}");
        } else {
            ((MixTapeMusicPlayerTab) getActivity()).showShortToast(coordinateHome, getResources().getString(R.string.internet_connection));
        }

        /************* Home Adapters Size ***************/
        RelativeLayout.LayoutParams LayoutParams_Voter_Choice = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) ((Constant.SCREEN_WIDTH / 3) * 1.5));
        // Each list is placed under its own header text view with a top margin of 16, which
        // LayoutParams reads as pixels, not dp.
        LayoutParams_Voter_Choice.addRule(RelativeLayout.BELOW, R.id.txt_voter_list);
        LayoutParams_Voter_Choice.setMargins(0, 16, 0, 0);
        recyclerViewVoterList.setLayoutParams(LayoutParams_Voter_Choice);

        // All four lists share one height: the screen width divided by three, times 1.5, so a
        // 1080-pixel-wide screen gives 1080 / 3 = 360, then 540 pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) ((Constant.SCREEN_WIDTH / 3) * 1.5));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.txt_recent_add);
        layoutParams.setMargins(0, 16, 0, 0);
        recyclerView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams_top = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) ((Constant.SCREEN_WIDTH / 3) * 1.5));
        layoutParams_top.addRule(RelativeLayout.BELOW, R.id.txt_top_voted);
        layoutParams_top.setMargins(0, 16, 0, 0);
        recyclerViewTop.setLayoutParams(layoutParams_top);

        RelativeLayout.LayoutParams LayoutParams_Independet_Voter_Choice = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) ((Constant.SCREEN_WIDTH / 3) * 1.5));
        LayoutParams_Independet_Voter_Choice.addRule(RelativeLayout.BELOW, R.id.txt_independent_voter_list);
        LayoutParams_Independet_Voter_Choice.setMargins(0, 16, 0, 0);
        recyclerViewIndependentVoterList.setLayoutParams(LayoutParams_Independet_Voter_Choice);
        /************* Home Adapters Size ***************/

        //Create DB And Downloading song status
        if (PrefrenceValue.getPreference_boolean(getActivity(), Constant.IS_LOGIN)) {
            // Only a logged-in user has a user id to match download records against, so the task
            // is skipped otherwise.
            mCreateDBAndSetDownloadingSongStatus = new createDBAndSetDownloadingSongStatus();
            mCreateDBAndSetDownloadingSongStatus.execute();
        }
    }

    /**
     * Each view-all handler opens its activity and then overrides the transition;
     * overridePendingTransition must follow startActivity to apply to that launch.
     */
    @OnClick(R.id.txt_recent_add_view)
    void clickRecentlyAddedViewAll(View view) {
        startActivity(new Intent(getActivity(), ViewAllRecentlyAdded.class));
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.txt_top_voted_view)
    void clickTopVotedViewAll(View view) {
        startActivity(new Intent(getActivity(), ViewAllTopVoted.class));
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.txt_voter_list_view)
    void clickToVoterChoiceViewAll(View view) {
        startActivity(new Intent(getActivity(), ViewAllVoterChoice.class));
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.txt_independent_voter_list_view)
    void clickToIndependentVoterChoiceViewAll(View view) {
        startActivity(new Intent(getActivity(), ViewAllIndependentVoterChoice.class));
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // cancel(true) interrupts the background thread, and a cancelled AsyncTask calls
        // onCancelled instead of onPostExecute. Without it, onPostExecute would touch fields that
        // unbind has just set to null.
        if (mGetHomePageData != null && mGetHomePageData.getStatus() != AsyncTask.Status.FINISHED) {
            mGetHomePageData.cancel(true);
        }
        if (mCreateDBAndSetDownloadingSongStatus != null && mCreateDBAndSetDownloadingSongStatus.getStatus() != AsyncTask.Status.FINISHED) {
            mCreateDBAndSetDownloadingSongStatus.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single registerReceiver in Init; this runs once per fragment instance,
        // while onDestroyView may run many times.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //Api Call Home data
    class getHomePageData extends AsyncTask<String, Homepage, Homepage> {

        /**
         * Runs on the main thread before doInBackground.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A swipe refresh already shows its own spinner, so the dialog appears only for the
            // first load.
            if (!swipeRefreshHome.isRefreshing()) {
                ((MixTapeMusicPlayerTab) getActivity()).showProgressDialog(getActivity());
            }
        }

        @Override
        protected Homepage doInBackground(String... params) {
            // Stays null on a non-200 reply or any exception, and onPostExecute treats null as an
            // error.
            Homepage model = null;
            try {
                // The plain JSON command is encrypted before it is sent, and the reply is decoded
                // with the same EncryptDecrypt instance.
                String str_encrypt_form = encryptDecrypt.AESEncryptEntity(params[0]);
                Response response = RestClient.getWebServices().GetData("android2015", str_encrypt_form);
                if (response.getStatus() == 200) { //check if the response is correct
                    // getJsonFromResponse receives the encryptDecrypt instance and returns the
                    // JSON text that Gson parses into Homepage.
                    String result = ((MixTapeMusicPlayerTab) getActivity()).getJsonFromResponse(response, encryptDecrypt);
                    Gson gson = new Gson();
                    model = gson.fromJson(result, Homepage.class);
                } else {
                    ((MixTapeMusicPlayerTab) getActivity()).hideProgressDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return model;
        }

        @Override
        protected void onPostExecute(Homepage model) {
            super.onPostExecute(model);
            if (!CommonUtils.IS_CONNECTED) {
                swipeRefreshHome.setRefreshing(false);
                ((MixTapeMusicPlayerTab) getActivity()).showShortToast(coordinateHome, getResources().getString(R.string.error));
            } else {
                if (model != null) {
                    try {
                        if (swipeRefreshHome.isRefreshing()) {
                            swipeRefreshHome.setRefreshing(false);
                        }
                        // The main content is made visible only once a model has parsed.
                        llHomeMain.setVisibility(View.VISIBLE);
                        // All four lists come from model.getResponse(). A null response or a null
                        // list throws here, and the catch below turns that into the error toast.
                        RecentlyAddedAdapter mRecentlyAddedAdapter = new RecentlyAddedAdapter(getActivity(), model.getResponse().getRecentlyAdded());
                        recyclerView.setAdapter(mRecentlyAddedAdapter);

                        TopVotedAdapter mTopVotedAdapter = new TopVotedAdapter(getActivity(), model.getResponse().getTopVoted());
                        recyclerViewTop.setAdapter(mTopVotedAdapter);

                        VoterChoiceAdapter mVoterChoiceAdapter = new VoterChoiceAdapter(getActivity(), model.getResponse().getVoterList());
                        recyclerViewVoterList.setAdapter(mVoterChoiceAdapter);

                        IndependentVoterChoiceAdapter mIndependentVoterChoiceAdapter = new IndependentVoterChoiceAdapter(getActivity(), model.getResponse().getIndependentVoterList());
                        recyclerViewIndependentVoterList.setAdapter(mIndependentVoterChoiceAdapter);

                        Timber.d(model.getResponse().getVoterList().size() + "getVoterList");
                        Timber.d(model.getResponse().getIndependentVoterList().size() + "getIndependentVoterList");
                        ((MixTapeMusicPlayerTab) getActivity()).hideProgressDialog();
                    } catch (Exception e) {
                        // After a caught exception some adapters may be unset, so the error is
                        // shown. The progress dialog is still hidden by the final
                        // hideProgressDialog call after the branches.
                        e.printStackTrace();
                        ((MixTapeMusicPlayerTab) getActivity()).showShortToast(coordinateHome, getResources().getString(R.string.error));
                    }
                } else {
                    // Also stops a swipe spinner, since a refresh that returned nothing would
                    // otherwise keep spinning.
                    swipeRefreshHome.setRefreshing(false);
                    ((MixTapeMusicPlayerTab) getActivity()).hideProgressDialog();
                    ((MixTapeMusicPlayerTab) getActivity()).showShortToast(coordinateHome, getResources().getString(R.string.error));
                }
            }
            ((MixTapeMusicPlayerTab) getActivity()).hideProgressDialog();
        }
    }

    //Create DB And Downloading song status
    class createDBAndSetDownloadingSongStatus extends AsyncTask<Void, Void, Void> {
        // Taken on the main thread when the task is made, since getActivity() is null once the
        // fragment is detached while the task still runs.
        private final Context context = getActivity().getApplicationContext();

        /**
         * Runs off the main thread, using the application context captured when the task was made.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            DummyModel mDummyModel = new DummyModel("dummyText");
            mDummyModel.save();
            // Selects this user's downloaded_song rows whose status is 0. Both values are passed
            // as strings, with 0 given as "0".
            List<DownloadedSong> mDownloadedSongs = DownloadedSong.findWithQuery(DownloadedSong.class, "Select * from downloaded_song where user_id= ? and status= ?", PrefrenceValue.getPreferenceString(context, Constant.USER_ID), String.valueOf(0));
            // Skips the DownloadManager lookup when there is nothing to update.
            if (!mDownloadedSongs.isEmpty()) {
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                for (int i = 0; i < mDownloadedSongs.size(); i++) {
                    // Each row's download reference id is passed to updateDownloadStatus, together
                    // with the one DownloadManager instance fetched above.
                    CommonUtils.updateDownloadStatus(context, downloadManager, mDownloadedSongs.get(i).getDownloadRefId());
                }
            }
            return null;
        }
    }
}

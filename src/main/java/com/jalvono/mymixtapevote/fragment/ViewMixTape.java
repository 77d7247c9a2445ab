/*
 * Searches mixtapes on the server and shows the matches in a RecyclerView, in the same way
 * ViewArtist handles artists. mixTapeString receives the typed text. For two or more characters,
 * it cancels any pending getSearchMixTapeTask, starts a fresh one and empties the list. The task
 * encrypts a search_mixtape command, sends it through RestClient, decodes the reply through the
 * host MixTapeMusicPlayerTab and Gson, and then appends the mixtapes to the list that
 * ViewMixTapeAdapter draws. The recycler view and progress bar are static fields, so they hold the
 * views of whichever instance built its view last.
 */
package com.jalvono.mymixtapevote.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.activity.MixTapeMusicPlayerTab;
import com.jalvono.mymixtapevote.adapter.ViewMixTapeAdapter;
import com.jalvono.mymixtapevote.model.viewmixtape.ViewMixTapeModel;
import com.jalvono.mymixtapevote.model.viewmixtape.mixTape;
import com.jalvono.mymixtapevote.rest.RestClient;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.EncryptDecrypt;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

import timber.log.Timber;

public class ViewMixTape extends Fragment {

    public static RecyclerView recyclerViewMixTape;
    /**
     * The adapter holds this same list object. The task fills it and the search clears it, so it
     * is never reassigned.
     */
    public List<mixTape> mixTape = new ArrayList<>();
    public Activity activity;
    private ViewMixTapeAdapter viewMixTapeAdapter;
    public static ProgressBar progressBarViewMixTape;
    public getSearchMixTapeTask mGetSearchMixTapeTask;

    private EncryptDecrypt encryptDecrypt;


    /**
     * Keeps the given activity, although onCreateView overwrites the field with getActivity.
     */
    public ViewMixTape(Activity activity) {
        this.activity = activity;
    }

    /**
     * The system makes the fragment anew with this one, for example after a rotation, and
     * onCreateView then takes the activity it is shown in.
     */
    public ViewMixTape() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.view_mixtape, null);
        recyclerViewMixTape = (RecyclerView) view.findViewById(R.id.recyclerView_mix_tape);
        progressBarViewMixTape = (ProgressBar) view.findViewById(R.id.progress_view_mix_tape);
        // A new adapter is made over the existing list, so mixtapes found before a view rebuild
        // reappear.
        setupRecyclerView(recyclerViewMixTape);
        return view;

    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        viewMixTapeAdapter = new ViewMixTapeAdapter(activity, mixTape, this);
        recyclerView.setAdapter(viewMixTapeAdapter);
    }

    public String mixTapeString(String mixTapeStr) {
        Timber.d(mixTapeStr + "value");
        // One-character or empty input is ignored and the old results stay. Clearing after execute
        // is still in time, because the task's onPostExecute is queued on the main thread and
        // cannot run before this method returns.
        if (mixTapeStr.length() >= 2) {
            getSearchMixTape(0, 100, mixTapeStr);
            if (!mixTape.isEmpty()) {
                mixTape.clear();
                viewMixTapeAdapter.notifyDataSetChanged();
            }
        }
        return mixTapeStr;
    }

    private void getSearchMixTape(int intOffSetLoad, int intLimitLoad, String text) {
        if (!text.equals("")) {
            // Only the latest search runs; a pending one is cancelled
            if (mGetSearchMixTapeTask == null) {
                mGetSearchMixTapeTask = new getSearchMixTapeTask();
                Timber.d("null");
            } else {
                // cancel(true) keeps the old task's onPostExecute from running, so a slower
                // earlier search can never add its rows to the new search's results.
                mGetSearchMixTapeTask.cancel(true);
                progressBarViewMixTape.setVisibility(View.GONE);
                mGetSearchMixTapeTask = new getSearchMixTapeTask();
                Timber.d("notnull");
            }
            // For offset 0, limit 100 and text "ab", the command is
            // {"cmd":"search_mixtape","params":[{"offset":"0","limit":"100","text":"ab"}]}.
            // JSONObject.quote escapes quotes and backslashes in the text.
            Timber.d("{\"cmd\":\"search_mixtape\",\"params\":[{\"offset\":\"" + intOffSetLoad + "\",\"limit\":\"" + intLimitLoad + "\",\"text\":" + JSONObject.quote(text) + "}]}");
            mGetSearchMixTapeTask.execute("{\"cmd\":\"search_mixtape\",\"params\":[{\"offset\":\"" + intOffSetLoad + "\",\"limit\":\"" + intLimitLoad + "\",\"text\":" + JSONObject.quote(text) + "}]}");
        }
    }

    public class getSearchMixTapeTask extends AsyncTask<String, ViewMixTapeModel, ViewMixTapeModel> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs before doInBackground, so the encryptor that doInBackground needs
            // is always set by then. It is shared through the fragment and replaced by every new
            // task.
            encryptDecrypt = new EncryptDecrypt();
            progressBarViewMixTape.setVisibility(View.VISIBLE);
        }

        @Override
        protected ViewMixTapeModel doInBackground(String... params) {
            try {
                String str_encrypt_form = encryptDecrypt.AESEncryptEntity(params[0]);
                Response response = RestClient.getWebServices().GetData(
                        "android2015",
                        str_encrypt_form);
                // Anything other than status 200, or any exception, yields null, so no results are
                // added and an error is shown.
                if (response.getStatus() == 200) {
                    Gson gson = new Gson();
                    return gson.fromJson(((MixTapeMusicPlayerTab) activity).getJsonFromResponse(response, encryptDecrypt), ViewMixTapeModel.class);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(ViewMixTapeModel viewMixTapeModel) {
            super.onPostExecute(viewMixTapeModel);
            // With the connectivity flag false, the spinner is hidden and the result is discarded
            // without a message.
            if (!CommonUtils.IS_CONNECTED) {
                progressBarViewMixTape.setVisibility(View.GONE);
            } else {
                if (viewMixTapeModel != null) {
                    // The rows are added to the list that was emptied when the search started, so
                    // the list holds only this search's mixtapes.
                    mixTape.addAll(viewMixTapeModel.getResponse().getMixTape());
                    Timber.d(mixTape.size() + "size");
                    progressBarViewMixTape.setVisibility(View.GONE);
                    // The adapter is normally set in onCreateView, so usually only
                    // notifyDataSetChanged runs.
                    if (viewMixTapeAdapter == null) {
                        setupRecyclerView(recyclerViewMixTape);
                    } else {
                        viewMixTapeAdapter.notifyDataSetChanged();
                    }
                } else {
                    progressBarViewMixTape.setVisibility(View.GONE);
                    ((MixTapeMusicPlayerTab) activity).showShortToast(recyclerViewMixTape, activity.getResources().getString(R.string.error));
                }
            }
        }
    }
}

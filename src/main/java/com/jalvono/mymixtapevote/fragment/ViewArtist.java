/*
 * Searches artists on the server and lists the hits in a RecyclerView. A caller passes the typed
 * text to viewArtistString. For two or more characters, that call cancels any running
 * getArtistTask, starts a new one and clears the list. The task encrypts a JSON command, sends it
 * through RestClient, decodes the reply with the host activity's getJsonFromResponse and Gson, and
 * appends the artists to viewArtistData, which the adapter reads. The recycler view and progress
 * bar are static, so they point at the views of the most recently created instance. The host must
 * be a MixTapeMusicPlayerTab for the decoding and the error toast to work.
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
import com.jalvono.mymixtapevote.adapter.ViewArtistAdapter;
import com.jalvono.mymixtapevote.model.viewartist.ViewArtistData;
import com.jalvono.mymixtapevote.model.viewartist.ViewArtistModel;
import com.jalvono.mymixtapevote.rest.RestClient;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.EncryptDecrypt;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

import timber.log.Timber;

public class ViewArtist extends Fragment {
    /**
     * Shared with ViewArtistAdapter by reference. The task appends to this list and
     * notifyDataSetChanged redraws it, so the list is only cleared and filled, never replaced with
     * a new object.
     */
    public List<ViewArtistData> viewArtistData = new ArrayList<>();
    public Activity activity;
    public ViewArtistAdapter viewArtistAdapter;
    public static RecyclerView recyclerViewArtist;
    public static ProgressBar progressBarViewArtist;
    public getArtistTask mGetArtistTask;

    private EncryptDecrypt encryptDecrypt;

    /**
     * Keeps the given activity, but onCreateView overwrites the field with getActivity in any
     * case.
     */
    public ViewArtist(Activity activity) {
        this.activity = activity;
    }

    /**
     * The system makes the fragment anew with this one, for example after a rotation, and
     * onCreateView then takes the activity it is shown in.
     */
    public ViewArtist() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View v = inflater.inflate(R.layout.view_artist, container, false);
        recyclerViewArtist = (RecyclerView) v.findViewById(R.id.recyclerView_view_artist);
        progressBarViewArtist = (ProgressBar) v.findViewById(R.id.progress_view_artist);
        // Each time the view is created, a new adapter is built over the same list, so results
        // already held show again in the new view.
        setupRecyclerView(recyclerViewArtist);
        return v;
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        viewArtistAdapter = new ViewArtistAdapter(activity, viewArtistData, this);
        recyclerView.setAdapter(viewArtistAdapter);
    }

    public String viewArtistString(String artist) {
        Timber.d(artist + "value");
        // Text shorter than two characters starts no request and leaves the current results on
        // screen. For "ab", the task is started before the list is cleared, yet the clear still
        // comes first, because onPostExecute can only run on the main thread after this method
        // returns.
        if (artist.length() >= 2) {
            getArtistMixTape(0, 100, artist);
            if (!viewArtistData.isEmpty()) {
                viewArtistData.clear();
                viewArtistAdapter.notifyDataSetChanged();
            }
        }
        return artist;
    }

    private void getArtistMixTape(int intOffSetLoad, int intLimitLoad, String text) {
        if (!text.equals("")) {
            // Only the latest search runs; a pending one is cancelled
            if (mGetArtistTask == null) {
                mGetArtistTask = new getArtistTask();
                Timber.d("null");
            } else {
                // A cancelled AsyncTask never reaches onPostExecute, so its late results are not
                // appended. The spinner is hidden here and shown again by the new task's
                // onPreExecute.
                mGetArtistTask.cancel(true);
                progressBarViewArtist.setVisibility(View.GONE);
                mGetArtistTask = new getArtistTask();
                Timber.d("notnull");
            }
            // Offset and limit are sent as quoted strings, and JSONObject.quote escapes the text.
            // For offset 0, limit 100 and text ab, the command reads
            // {"cmd":"search_artist","params":[{"offset":"0","limit":"100","text":"ab"}]}.
            Timber.d("{\"cmd\":\"search_artist\",\"params\":[{\"offset\":\"" + intOffSetLoad + "\",\"limit\":\"" + intLimitLoad + "\",\"text\":" + JSONObject.quote(text) + "}]}");
            mGetArtistTask.execute("{\"cmd\":\"search_artist\",\"params\":[{\"offset\":\"" + intOffSetLoad + "\",\"limit\":\"" + intLimitLoad + "\",\"text\":" + JSONObject.quote(text) + "}]}");
        }
    }

    public class getArtistTask extends AsyncTask<String, ViewArtistModel, ViewArtistModel> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The encryptor is a fragment field that each new task replaces here. doInBackground
            // uses it both to encrypt the request and to decode the reply.
            encryptDecrypt = new EncryptDecrypt();
            progressBarViewArtist.setVisibility(View.VISIBLE);
        }

        @Override
        protected ViewArtistModel doInBackground(String... params) {
            try {
                String str_encrypt_form = encryptDecrypt.AESEncryptEntity(params[0]);
                Response response = RestClient.getWebServices().GetData(
                        "android2015",
                        str_encrypt_form);
                // A non-200 status or any exception returns null, which leaves the list untouched
                // in onPostExecute and shows an error.
                if (response.getStatus() == 200) {
                    Gson gson = new Gson();
                    return gson.fromJson(((MixTapeMusicPlayerTab) activity).getJsonFromResponse(response, encryptDecrypt), ViewArtistModel.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(ViewArtistModel viewArtistModel) {
            super.onPostExecute(viewArtistModel);
            // When the connectivity flag is false, only the spinner is hidden. Any model that came
            // back is dropped and no error is shown.
            if (!CommonUtils.IS_CONNECTED) {
                progressBarViewArtist.setVisibility(View.GONE);
            } else {
                if (viewArtistModel != null) {
                    // Results are appended rather than swapped in. The list was emptied when the
                    // search began, so it ends up holding only this search's artists.
                    viewArtistData.addAll(viewArtistModel.getResponse().getViewArtist());
                    progressBarViewArtist.setVisibility(View.GONE);
                    Timber.d(viewArtistData.size() + "size");
                    // setupRecyclerView already runs in onCreateView, so the adapter normally
                    // exists and only a redraw is needed.
                    if (viewArtistAdapter == null) {
                        setupRecyclerView(recyclerViewArtist);
                    } else {
                        viewArtistAdapter.notifyDataSetChanged();
                    }
                } else {
                    progressBarViewArtist.setVisibility(View.GONE);
                    ((MixTapeMusicPlayerTab) activity).showShortToast(recyclerViewArtist, activity.getResources().getString(R.string.error));
                }
            }
        }
    }
}

/*
 * Lists the logged-in user's playlists and lets them create new ones through a dialog.
 * onCreateView binds the views, onViewCreated sets up the list layout, and each onResume starts a
 * background task that reloads the playlists and then, on the main thread, either shows a toast or
 * sets a new adapter. Saving a playlist from the dialog starts the same task again. onDestroyView
 * unbinds the views and cancels an unfinished task.
 */
package com.jalvono.mymixtapevote.fragment;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.activity.MixTapeMusicPlayerTab;
import com.jalvono.mymixtapevote.adapter.FragmentPlaylistAdapter;
import com.jalvono.mymixtapevote.model.database.Playlist;
import com.jalvono.mymixtapevote.model.database.PlaylistWithCount;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.utils.DatabaseHandler;
import com.jalvono.mymixtapevote.widget.MixTapeButton;
import com.jalvono.mymixtapevote.widget.MixTapeEditText;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * This class define basic functionality of fragment Playlists
 */

public class FragmentPlaylist extends Fragment {

    @Bind(R.id.recyclerview_playlists)
    RecyclerView recyclerViewPlaylist;
    @Bind(R.id.fab_playlists)
    FloatingActionButton fabPlaylist;
    @Bind(R.id.coridnate_playlists)
    CoordinatorLayout coordinatePlaylist;

    /**
     * getPlayList replaces this list on the background thread, and onPostExecute reads it
     * afterwards on the main thread.
     */
    private List<PlaylistWithCount> mPlaylistWithCounts = new ArrayList<>();
    private Dialog mDialog;
    /**
     * The most recently started task, which is the one onDestroyView cancels.
     */
    private getPlayListsTask mGetPlayListsTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing container with false applies the parent's layout params without attaching the
        // view.
        View view = inflater.inflate(R.layout.fragment_playlists, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets changes made elsewhere show when the screen returns.
        if(PrefrenceValue.getPreference_boolean(getActivity(), Constant.IS_LOGIN)) {
            mGetPlayListsTask = new getPlayListsTask();
            mGetPlayListsTask.execute();
        }
        else{
            ((MixTapeMusicPlayerTab)getActivity()).showSnackBarWIthLoginOption(coordinatePlaylist);
        }
    }

    private void Init() {
        recyclerViewPlaylist.setHasFixedSize(false);
        recyclerViewPlaylist.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // A cancelled task gets onCancelled instead of onPostExecute, which would touch the
        // unbound views.
        if (mGetPlayListsTask != null && mGetPlayListsTask.getStatus() != AsyncTask.Status.FINISHED) {
            // Passing true also interrupts the background thread if it is running.
            mGetPlayListsTask.cancel(true);
        }
    }


    @OnClick(R.id.fab_playlists)
    void clickToAddPlaylist(View view) {
        if (PrefrenceValue.getPreference_boolean(getActivity(), Constant.IS_LOGIN)) {
            createPlaylist();
        }
        else{
            ((MixTapeMusicPlayerTab)getActivity()).showSnackBarWIthLoginOption(coordinatePlaylist);
        }
    }

    /**
     * The clear affects only the old list object, since the handler's result then replaces the
     * field.
     */
    private void getPlayList() {
        mPlaylistWithCounts.clear();
        DatabaseHandler databaseHandler = new DatabaseHandler(getActivity());
        mPlaylistWithCounts = databaseHandler.getAllPlayList(PrefrenceValue.getPreferenceString(getActivity(), Constant.USER_ID));
    }

    private void createPlaylist() {
        mDialog = new Dialog(getActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_create_playlists);
        // Back presses and outside touches do not close the dialog; only its two buttons do.
        mDialog.setCancelable(false);

        final MixTapeEditText edtPlaylistName = (MixTapeEditText) mDialog.findViewById(R.id.edt_dialog_playlist_name);
        MixTapeButton btnCreatePlaylist = (MixTapeButton) mDialog.findViewById(R.id.btn_playlist_create);
        MixTapeButton btnCancel = (MixTapeButton) mDialog.findViewById(R.id.btn_playlist_cancel);

        btnCreatePlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order. A name that is blank after trimming is rejected first, then
                // one shorter than 3 characters after trimming (for example " ab "), then a name
                // this user already has.
                if (TextUtils.isEmpty(edtPlaylistName.getText().toString().trim())) {
                    ((MixTapeMusicPlayerTab)getActivity()).showShortToast(coordinatePlaylist,getResources().getString(R.string.playlist_name));
                } else if (edtPlaylistName.getText().toString().trim().length() < 3) {
                    ((MixTapeMusicPlayerTab)getActivity()).showShortToast(coordinatePlaylist,getResources().getString(R.string.playlist_character));
                } else if (Playlist.count(Playlist.class, "playlistname = ? and user_id = ?", new String[]{edtPlaylistName.getText().toString(), PrefrenceValue.getPreferenceString(getActivity(), Constant.USER_ID)}) == 0) {
                    // The duplicate count and the saved name both use the untrimmed text, so they
                    // compare the same string.
                    Playlist mSavePlaylist = new Playlist(PrefrenceValue.getPreferenceString(getActivity(), Constant.USER_ID), edtPlaylistName.getText().toString());
                    mSavePlaylist.save();
                    // Reloads the list so the new playlist shows.
                    mGetPlayListsTask = new getPlayListsTask();
                    mGetPlayListsTask.execute();
                } else {
                    ((MixTapeMusicPlayerTab)getActivity()).showShortToast(coordinatePlaylist,getResources().getString(R.string.playlist_already_exits));
                }
                // The dialog closes after every press of create, whichever message or save
                // occurred.
                mDialog.cancel();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        mDialog.show();
    }

    /**
     * An inner task that uses the fragment's fields and getActivity from both threads.
     */
    private class getPlayListsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {


            // Login is checked again here; when logged out, the list keeps its previous contents.
            if (PrefrenceValue.getPreference_boolean(getActivity(), Constant.IS_LOGIN)) {
                getPlayList();
                Timber.e("mPlaylistWithCounts --" + mPlaylistWithCounts.size());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // With no playlists, a toast is shown and any adapter already set is kept.
            if (mPlaylistWithCounts.isEmpty()) {
                ((MixTapeMusicPlayerTab)getActivity()).showShortToast(coordinatePlaylist,getResources().getString(R.string.no_playlist));
            } else {
                // A new adapter is built on each load from the freshly loaded list.
                FragmentPlaylistAdapter mFragmentPlaylistAdapter = new FragmentPlaylistAdapter(getActivity(), mPlaylistWithCounts);
                recyclerViewPlaylist.setAdapter(mFragmentPlaylistAdapter);
            }
        }
    }


}

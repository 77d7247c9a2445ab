/*
 * Lists the logged-in user's downloaded songs with their count and total length, and plays them
 * all from the floating button. onCreateView binds the views, then onViewCreated calls init. init
 * queries the DownloadedSong rows for the stored user id with status 1, sets up the RecyclerView
 * with FragmentDownloadsAdapter, and sums the track lengths. clickToPlaySong sets the static
 * playback state in PlayerCommon, then either starts PlayerService or messages the running
 * service. setSongDuration and setSongCount update the header, and the adapter can reach them
 * through the fragment reference passed to it. The host activity must be a MixTapeMusicPlayerTab,
 * since the messages for logged-out users and empty lists cast to it.
 */
package com.jalvono.mymixtapevote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.activity.MainActivity;
import com.jalvono.mymixtapevote.activity.MixTapeMusicPlayerTab;
import com.jalvono.mymixtapevote.adapter.FragmentDownloadsAdapter;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerService;
import com.jalvono.mymixtapevote.model.database.DownloadedSong;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import static com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon.SONGS_LIST;
import static com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon.SONG_BUFFER;
import static com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon.SONG_CHANGE_HANDLER;
import static com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon.SONG_DOWNLOADED_PLAYING;
import static com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon.SONG_NUMBER;
import static com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon.SONG_PAUSED;
import static com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon.SONG_PLAYING;
import static com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon.isServiceRunning;

public class FragmentDownloads extends Fragment {

    @Bind(R.id.txt_downloads_song_count)
    MixTapeTextView txtDownloadsSongCount;
    @Bind(R.id.txt_downloads_song_time)
    MixTapeTextView txtDownloadsSongTime;
    @Bind(R.id.fab_downloads_song_list)
    FloatingActionButton fabDownloadsSongList;
    @Bind(R.id.recyclerview_downloads_song)
    RecyclerView recyclerViewDownloadsSong;
    @Bind(R.id.coridnate_view_download_song)
    CoordinatorLayout coordinateViewDownloadSong;

    /**
     * Empty until init replaces it with the query result; both clickToPlaySong and setSongCount
     * read its size at call time.
     */
    private List<DownloadedSong> mDownloadedSongs = new ArrayList<>();
    /**
     * Running total of getTrackLength values; init rebuilds it from zero and setSongDuration
     * subtracts from it.
     */
    private long songTotalDuration = 0;
    /**
     * Only set in init when at least one song exists, and clickToPlaySong uses it only after the
     * same non-empty check.
     */
    private PlayerCommon mPlayerCommon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_downloads, container, false);
        // Binding has to happen here, because init in onViewCreated writes to the bound
        // RecyclerView and text views.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, so setSongDuration and setSongCount must not
        // be called once the view is gone.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.fab_downloads_song_list)
    void clickToPlaySong(View view) {
        // Needs a login and at least one song. mDownloadedSongs is only filled by init when the
        // user is logged in, and stays empty otherwise.
        if (PrefrenceValue.getPreference_boolean(getActivity(), Constant.IS_LOGIN)) {
            if (mDownloadedSongs.size() > 0) {
                // Taps do nothing while SONG_BUFFER is true, and this method sets it to true
                // without clearing it again.
                if (!SONG_BUFFER) {
                    MainActivity.view.setVisibility(View.VISIBLE);
                    SONG_BUFFER = true;
                    SONG_PAUSED = false;
                    // Playback starts at index 0 of the new list, in downloaded-songs mode and not
                    // paused.
                    SONG_NUMBER = 0;
                    SONG_DOWNLOADED_PLAYING = true;
                    SONGS_LIST = mPlayerCommon.playDownloadedSongs(mDownloadedSongs);                                                     // song order list for service
                    Timber.e("total clickToPlayButton -- " + SONGS_LIST.size());
                    mPlayerCommon.playerTabSongProgress(getActivity());
                    // Refreshes the shared static isServiceRunning flag before choosing between
                    // starting the service and messaging it.
                    isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), getActivity());
                    if (!isServiceRunning) {
                        // SONG_PLAYING is set to true only on this branch, where the service is
                        // newly started.
                        getActivity().startService(new Intent(getActivity(), PlayerService.class));
                        SONG_PLAYING = true;
                    } else {
                        SONG_CHANGE_HANDLER.sendMessage(SONG_CHANGE_HANDLER.obtainMessage());       // service already running, tell it to change the song
                    }

                }
            } else {
                ((MixTapeMusicPlayerTab) getActivity()).showShortToast(coordinateViewDownloadSong, getResources().getString(R.string.no_download));
            }
        } else {
            ((MixTapeMusicPlayerTab) getActivity()).showSnackBarWIthLoginOption(coordinateViewDownloadSong);
        }

    }

    /**
     * Here we fetch all data from DB and show this to RecyclerView
     **/
    private void init() {
        if (PrefrenceValue.getPreference_boolean(getActivity(), Constant.IS_LOGIN)) {
            // The placeholders take the stored user id and the status as the string "1", so only
            // rows with that status for this user are listed.
            mDownloadedSongs = DownloadedSong.findWithQuery(DownloadedSong.class, "Select * from downloaded_song where user_id= ? and status= ?", PrefrenceValue.getPreferenceString(getActivity(), Constant.USER_ID), String.valueOf(1));

            if (mDownloadedSongs.size() > 0) {
                mPlayerCommon = new PlayerCommon();
                Timber.d("dataSize--" + mDownloadedSongs.size());
                // A LinearLayoutManager stacks the rows vertically, and the adapter receives this
                // fragment so it can call back into it.
                recyclerViewDownloadsSong.setHasFixedSize(false);
                recyclerViewDownloadsSong.setLayoutManager(new LinearLayoutManager(getActivity()));
                FragmentDownloadsAdapter mFragmentDownloadsAdapter = new FragmentDownloadsAdapter(getActivity(), mDownloadedSongs, FragmentDownloads.this);
                recyclerViewDownloadsSong.setAdapter(mFragmentDownloadsAdapter);
                // For example, three songs give "3 " followed by the songs string resource.
                txtDownloadsSongCount.setText(mDownloadedSongs.size() + " " + getActivity().getResources().getString(R.string.songs));
                // Adds every getTrackLength to the field, e.g. 180 + 240 = 420 in the same unit,
                // which CommonUtils.getDuration then formats. The field starts again from 0, as
                // init runs again each time the view is made.
                songTotalDuration = 0;
                for (int i = 0; i < mDownloadedSongs.size(); i++) {
                    Timber.d("songTotalDuration--" + songTotalDuration);
                    songTotalDuration = mDownloadedSongs.get(i).getTrackLength() + songTotalDuration;
                }
                Timber.d("songTotalDuration--" + songTotalDuration);
                // The text is the CommonUtils.getDuration output for the summed total, followed by
                // " Mins".
                txtDownloadsSongTime.setText(String.format("%s Mins", CommonUtils.getDuration(songTotalDuration)));
            } else {
                ((MixTapeMusicPlayerTab) getActivity()).showShortToast(coordinateViewDownloadSong, getResources().getString(R.string.no_download));
            }
        } else {
            ((MixTapeMusicPlayerTab) getActivity()).showSnackBarWIthLoginOption(coordinateViewDownloadSong);
        }
    }

    /**
     * Takes a removed song's length off the running total; for example, a total of 420 minus dur
     * 180 leaves 240, which is then formatted as in init. dur must use the same unit as
     * getTrackLength.
     */
    public void setSongDuration(long dur) {
        songTotalDuration = songTotalDuration - dur;
        Timber.d("position--" + songTotalDuration);
        Timber.d("songTotalDuration--" + songTotalDuration);
        txtDownloadsSongTime.setText(String.format("%s Mins", CommonUtils.getDuration(songTotalDuration)));
    }

    /**
     * Rewrites the count from mDownloadedSongs' current size and leaves the duration text alone,
     * so it only changes if the list itself has changed.
     */
    public void setSongCount() {
        txtDownloadsSongCount.setText(mDownloadedSongs.size() + " " + getActivity().getResources().getString(R.string.songs));
    }
}

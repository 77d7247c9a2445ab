/*
 * Shows the logged-in user's favourite songs from the local database as a list, with a song count
 * and a summed duration, and starts playing them from a floating button. onCreateView inflates and
 * binds the views, then onViewCreated calls init, which queries the favourites and fills the list
 * and both header texts; onDestroyView unbinds them. Playback works through static state in
 * PlayerCommon (buffer and pause flags, song index, song list): the button resets that state, then
 * starts PlayerService or, if it already runs, signals its change handler. The adapter receives
 * this fragment, and setSongDuration and setSongCount refresh the header texts from the current
 * fields.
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
import com.jalvono.mymixtapevote.adapter.FragmentFavouriteAdapter;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerService;
import com.jalvono.mymixtapevote.model.database.FavoriteSong;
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
import static com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon.isServiceRunning;

/**
 * This class define basic functionality of fragment Favourite Songs
 */
public class FragmentFavourite extends Fragment {

    /**
     * The bound views are set by ButterKnife.bind and are null again after onDestroyView.
     */
    @Bind(R.id.txt_favourite_song_count)
    MixTapeTextView txtFavouriteSongCount;
    @Bind(R.id.txt_favourite_song_time)
    MixTapeTextView txtFavouriteSongTime;
    @Bind(R.id.fab_favourite_song_list)
    FloatingActionButton fabFavouriteSongList;
    @Bind(R.id.recyclerview_favourite_song)
    RecyclerView recyclerViewFavouriteSong;
    @Bind(R.id.coridnate_favourite_song)
    CoordinatorLayout coordinateFavouriteSong;

    /**
     * mFavoriteSongs is filled only when the user is logged in at init, and stays empty otherwise.
     * mPlayerCommon is created only if that list is non-empty.
     */
    private PlayerCommon mPlayerCommon;
    private List<FavoriteSong> mFavoriteSongs = new ArrayList<>();
    /**
     * Running total of the tracks' getTrackLength values, shown through CommonUtils.getDuration;
     * setSongDuration subtracts from it.
     */
    private long songTotalDuration=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, layout attributes on the layout's root element get no parent to apply
        // to.
        View view = inflater.inflate(R.layout.fragment_favourite, null);
        // Must run before init in onViewCreated, because init writes to the bound fields.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, so init, setSongDuration and setSongCount must not
        // run until the next onCreateView.
        ButterKnife.unbind(this);
    }

    private void init() {
        // When logged out, mFavoriteSongs is not reloaded and the login snackbar is shown instead.
        if (PrefrenceValue.getPreference_boolean(getActivity(), Constant.IS_LOGIN)) {
            // The user id is passed as a bound query argument; the result replaces the list
            // object, not its contents.
            mFavoriteSongs = FavoriteSong.findWithQuery(FavoriteSong.class, "Select * from favorite_song where user_id= ?", PrefrenceValue.getPreferenceString(getActivity(), Constant.USER_ID));

            // mPlayerCommon is created together with a non-empty list, so clickToPlaySong can use
            // it whenever the list is non-empty.
            if (mFavoriteSongs.size() > 0) {
                mPlayerCommon = new PlayerCommon();
                Timber.d("dataSize--" + mFavoriteSongs.size());
                recyclerViewFavouriteSong.setHasFixedSize(false);
                recyclerViewFavouriteSong.setLayoutManager(new LinearLayoutManager(getActivity()));
                FragmentFavouriteAdapter mFragmentFavouriteAdapter = new FragmentFavouriteAdapter(getActivity(), mFavoriteSongs, FragmentFavourite.this);
                recyclerViewFavouriteSong.setAdapter(mFragmentFavouriteAdapter);

                // For 3 songs this gives "3 " followed by the songs string.
                txtFavouriteSongCount.setText(mFavoriteSongs.size() + " "+getActivity().getResources().getString(R.string.songs));

                // The sum starts again from 0, as init runs again each time the view is made. For
                // example, lengths 180 and 240 give 420.
                songTotalDuration=0;
                for(int i=0;i<mFavoriteSongs.size();i++){
                    Timber.d("songTotalDuration--"+songTotalDuration);
                    songTotalDuration=mFavoriteSongs.get(i).getTrackLength()+songTotalDuration;
                }
                Timber.d("songTotalDuration--"+songTotalDuration);
                // The total is formatted by CommonUtils.getDuration and then has " Mins" appended.
                txtFavouriteSongTime.setText(String.format("%s Mins",CommonUtils.getDuration(songTotalDuration)));

            } else {
                ((MixTapeMusicPlayerTab)getActivity()).showShortToast(coordinateFavouriteSong,getResources().getString(R.string.no_favourite));
            }
        } else {
            ((MixTapeMusicPlayerTab)getActivity()).showSnackBarWIthLoginOption(coordinateFavouriteSong);
        }
    }

    /**
     * Checks run in order: login, then network, then a non-empty list, and playback starts only
     * while no start is already buffering.
     */
    @OnClick(R.id.fab_favourite_song_list)
    void clickToPlaySong(View view) {
        if (PrefrenceValue.getPreference_boolean(getActivity(), Constant.IS_LOGIN)) {
            if (!CommonUtils.isInternetAvailable(getActivity())) {
                ((MixTapeMusicPlayerTab)getActivity()).showShortToast(coordinateFavouriteSong,getResources().getString(R.string.internet_connection));
            }
            else if (mFavoriteSongs.size() > 0) {
                // While SONG_BUFFER is true, a press does nothing, so a second press cannot
                // restart a start still in progress.
                if(!SONG_BUFFER) {
                    // MainActivity.view is a static view that is made visible before playback
                    // begins.
                    MainActivity.view.setVisibility(View.VISIBLE);
                    // The flags are reset before the list is built, so play begins at index 0,
                    // unpaused and not from a download.
                    SONG_BUFFER = true;
                    SONG_PAUSED = false;
                    SONG_NUMBER = 0;
                    SONG_DOWNLOADED_PLAYING = false;
                    // mPlayerCommon is non-null here because init creates it whenever it loads a
                    // non-empty list.
                    SONGS_LIST = mPlayerCommon.playFavouriteSongs(mFavoriteSongs);
                    Timber.e("total clickToPlayButton -- " + SONGS_LIST.size());
                    mPlayerCommon.playerTabSongProgress(getActivity());
                    // The running check looks up the service by class name, and its result is kept
                    // in the static isServiceRunning.
                    isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), getActivity());
                    if (isServiceRunning == false) {
                        // A stopped service is started, and the static playing flag is set at
                        // once.
                        getActivity().startService(new Intent(getActivity(), PlayerService.class));
                        PlayerCommon.SONG_PLAYING = true;
                    } else {
                        // A running service is sent an empty message on SONG_CHANGE_HANDLER so
                        // that it picks up the new SONGS_LIST.
                        SONG_CHANGE_HANDLER.sendMessage(SONG_CHANGE_HANDLER.obtainMessage());
                    }
                }
            }
            else{
                ((MixTapeMusicPlayerTab)getActivity()).showShortToast(coordinateFavouriteSong, getResources().getString(R.string.no_favourite));
            }

        } else {
            ((MixTapeMusicPlayerTab)getActivity()).showSnackBarWIthLoginOption(coordinateFavouriteSong);
        }


    }

    /**
     * Subtracts position from the total and redraws the time; for example, 420 minus 180 shows 240
     * through getDuration.
     */
    public void setSongDuration(long position){
        songTotalDuration=songTotalDuration-position;
        Timber.d("position--"+songTotalDuration);
        Timber.d("songTotalDuration--"+songTotalDuration);
        txtFavouriteSongTime.setText(String.format("%s Mins",CommonUtils.getDuration(songTotalDuration)));
    }

    /**
     * Rebuilds the count text from the current size of mFavoriteSongs, in the same form init uses.
     */
    public void setSongCount(){
        txtFavouriteSongCount.setText(mFavoriteSongs.size() + " "+getActivity().getResources().getString(R.string.songs));
    }

}

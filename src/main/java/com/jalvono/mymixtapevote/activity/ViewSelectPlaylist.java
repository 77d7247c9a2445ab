/*
 * Lets the user pick one of their stored playlists for a song passed in by the caller. init reads
 * the playlists with their track counts for the stored user id through DatabaseHandler and gives
 * them to ViewSelectPlaylistAdapter. If there are none, it shows a short message and sets no
 * adapter. The adapter calls back into addToPlaylist, which builds a PlaylistTrack from the
 * playlist's id and the intent's song extras, saves it and finishes with the slide-out animation.
 */
package com.jalvono.mymixtapevote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.adapter.ViewSelectPlaylistAdapter;
import com.jalvono.mymixtapevote.model.database.PlaylistTrack;
import com.jalvono.mymixtapevote.model.database.PlaylistWithCount;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.utils.DatabaseHandler;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;

import java.util.List;

/**
 * Lists the user's playlists for the song given in the PLAYLIST_ALBUM_* extras. A tap stores the
 * song in that playlist and closes the screen.
 */
public class ViewSelectPlaylist extends MixTapeMusicPlayerTab {
    @Bind(R.id.view_all_title)
    MixTapeTextView viewAllTitle;
    @Bind(R.id.recyclerView_select_playlist)
    RecyclerView recyclerViewSelectPlaylist;
    @Bind(R.id.coordinate_select_playlist)
    CoordinatorLayout coordinateSelectPlaylist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_select_playlist);
        ButterKnife.bind(this);
        setSelectPlaylistToolbar();
        init();
    }

    private void init() {
        recyclerViewSelectPlaylist.setLayoutManager(new LinearLayoutManager(this));
        // The user id comes from preferences, so only playlists saved under the id stored at
        // sign-up or login are listed.
        List<PlaylistWithCount> mPlaylistWithCounts = new DatabaseHandler(this).getAllPlayList(PrefrenceValue.getPreferenceString(this, Constant.USER_ID));
        if (mPlaylistWithCounts.isEmpty()) {
            // With no playlists the screen stays open with an empty list until the user goes back.
            showShortToast(coordinateSelectPlaylist, getResources().getString(R.string.no_playlist));
        } else {
            recyclerViewSelectPlaylist.setAdapter(new ViewSelectPlaylistAdapter(this, mPlaylistWithCounts));
        }
    }

    private void setSelectPlaylistToolbar() {
        Toolbar mSelectPlaylistToolbar = (Toolbar) findViewById(R.id.toolbar_select_playlist);
        setSupportActionBar(mSelectPlaylistToolbar);
        mSelectPlaylistToolbar.setNavigationIcon(R.drawable.back_arrow);
        // The bar's own title is switched off two lines below, so this custom text view is the
        // only title shown.
        viewAllTitle.setText(R.string.add_to_playlist);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mSelectPlaylistToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    /**
     * Saves the song of the extras as a track of the given playlist, then returns.
     */
    public void addToPlaylist(PlaylistWithCount playlist) {
        Intent mIntent = getIntent();
        // The playlist id is stored as text, so id 7 becomes "7". Missing extras fall back to
        // defaults: strings come back null, the length 0 and the average rate 0.
        PlaylistTrack mPlaylistTrack = new PlaylistTrack(PrefrenceValue.getPreferenceString(this, Constant.USER_ID),
                String.valueOf(playlist.getId()),
                mIntent.getStringExtra(Constant.PLAYLIST_ALBUM_NAME),
                mIntent.getStringExtra(Constant.PLAYLIST_ALBUM_IMAGE),
                mIntent.getStringExtra(Constant.PLAYLIST_ALBUM_ARTIST),
                mIntent.getStringExtra(Constant.PLAYLIST_ALBUM_TRACK_NAME),
                mIntent.getStringExtra(Constant.PLAYLIST_ALBUM_TRACK_URL),
                mIntent.getStringExtra(Constant.PLAYLIST_ALBUM_TRACK_ID),
                mIntent.getLongExtra(Constant.PLAYLIST_ALBUM_TRACK_LENGTH, 0L),
                mIntent.getStringExtra(Constant.PLAYLIST_ALBUM_TRACK_VOTE),
                mIntent.getIntExtra(Constant.PLAYLIST_ALBUM_TRACK_AVERAGE_RATE, 0));
        // Sugar's save writes the row at once, before the screen closes.
        mPlaylistTrack.save();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}

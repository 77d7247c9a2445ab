/*
 * Shows the given playlists in a RecyclerView, one row each with the name and track count. Rows
 * are inflated from row_select_playlist, and the holder binds their views through ButterKnife. A
 * tap on a row's ripple layout, if the activity allows clicks, passes that row's playlist back to
 * the activity. The list is kept as given, and the item count follows its size.
 */
package com.jalvono.mymixtapevote.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.activity.ViewSelectPlaylist;
import com.jalvono.mymixtapevote.model.database.PlaylistWithCount;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.List;

/**
 * One row per playlist of the user. A tap hands the playlist to ViewSelectPlaylist, which adds the
 * song to it.
 */
public class ViewSelectPlaylistAdapter extends RecyclerView.Adapter<ViewSelectPlaylistAdapter.ViewSelectPlaylistHolder> {
    /**
     * The activity supplies the string resources and receives the tap callback.
     */
    private ViewSelectPlaylist mViewSelectPlaylist;
    private List<PlaylistWithCount> mPlaylistWithCounts;

    public ViewSelectPlaylistAdapter(ViewSelectPlaylist viewSelectPlaylist, List<PlaylistWithCount> playlistWithCounts) {
        this.mViewSelectPlaylist = viewSelectPlaylist;
        this.mPlaylistWithCounts = playlistWithCounts;
    }

    @Override
    public ViewSelectPlaylistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached here; RecyclerView adds it to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_select_playlist, parent, false);
        return new ViewSelectPlaylistHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewSelectPlaylistHolder holder, final int position) {
        holder.txtSelectPlaylistName.setText(mPlaylistWithCounts.get(position).getPlaylist_name());
        // The count and the localised word are joined with a space, so a count of 5 gives "5
        // songs" when the string reads "songs".
        holder.txtSelectPlaylistSongCount.setText(mPlaylistWithCounts.get(position).getTrack_count() + " " + mViewSelectPlaylist.getResources().getString(R.string.songs));
        // A fresh listener is set on each bind, so a recycled row acts for the playlist it now
        // shows.
        holder.rippleSelectPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViewSelectPlaylist.isClickEnable()) {
                    mViewSelectPlaylist.addToPlaylist(mPlaylistWithCounts.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPlaylistWithCounts.size();
    }

    public class ViewSelectPlaylistHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_select_playlist_name)
        MixTapeTextView txtSelectPlaylistName;
        @Bind(R.id.txt_select_playlist_song_count)
        MixTapeTextView txtSelectPlaylistSongCount;
        @Bind(R.id.ripple_select_playlist)
        MaterialRippleLayout rippleSelectPlaylist;

        public ViewSelectPlaylistHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

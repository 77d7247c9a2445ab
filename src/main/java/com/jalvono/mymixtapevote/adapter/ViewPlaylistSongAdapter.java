/*
 * Lists the tracks of one playlist and lets the user play from a chosen track or delete a track. A
 * tap on a song name copies the whole track list into PlayerCommon's static song list and records
 * the tapped position as the start. It then either starts PlayerService or signals the running
 * service's song-change handler. The more button opens a popup whose delete item removes the
 * track's database row, then tells the ViewPlaylistSong screen, then removes it from the list and
 * refreshes. Playback state lives in static PlayerCommon fields shared with the player, and the
 * context must be a MixTapeMusicPlayerTab for the offline toast.
 */
package com.jalvono.mymixtapevote.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.activity.MixTapeMusicPlayerTab;
import com.jalvono.mymixtapevote.activity.ViewPlaylistSong;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerService;
import com.jalvono.mymixtapevote.model.database.PlaylistTrack;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.List;

import timber.log.Timber;

public class ViewPlaylistSongAdapter extends RecyclerView.Adapter<ViewPlaylistSongAdapter.ViewPlaylistSongHolder> {
    private List<PlaylistTrack> playListsTracks;
    private Context context;
    private ViewPlaylistSong mViewPlayListsSong;
    /**
     * Instance used to convert the playlist tracks into a player song list and to check whether
     * PlayerService is running; the playback flags themselves are static on PlayerCommon.
     */
    private PlayerCommon mPlayerCommon;

    public ViewPlaylistSongAdapter(Context context, List<PlaylistTrack> playListsTracks, ViewPlaylistSong mViewPlayListsSong) {
        this.context = context;
        this.playListsTracks = playListsTracks;
        this.mViewPlayListsSong = mViewPlayListsSong;
        mPlayerCommon = new PlayerCommon();
    }

    @Override
    public ViewPlaylistSongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_playlists_song, parent, false);

        return new ViewPlaylistSongHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewPlaylistSongHolder holder, final int position) {

        // Set the track name and length to the text views
        holder.txtPlayListsSongName.setText(playListsTracks.get(position).getTrackName());
        // CommonUtils.getDuration formats the stored track length, and " Mins" is appended to it.
        holder.txtPlayListsSongLength.setText(String.format("%s Mins", CommonUtils.getDuration(playListsTracks.get(position).getTrackLength())));

        // play song
        holder.ripplePlayListsSongName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While SONG_BUFFER is true, taps on song names do nothing, so a new song cannot
                // be queued while one is buffering.
                if (!PlayerCommon.SONG_BUFFER) {
                    // Without a connection nothing is changed and a short toast is shown on the
                    // playlist screen's coordinator layout.
                    if (CommonUtils.isInternetAvailable(context)) {

                        // setVisibility of playlist
                        ViewPlaylistSong.viewPlaylistSong.setVisibility(View.VISIBLE);

                        // Set playlist song
                        PlayerCommon.SONGS_LIST = mPlayerCommon.playPlaylistSongs(playListsTracks);

                        // Logs the size of the new song list, which equals the number of playlist
                        // tracks converted.
                        Timber.e("total clickToPlayButton -- " + PlayerCommon.SONGS_LIST.size());

                        // set song buffer
                        PlayerCommon.SONG_BUFFER = true;

                        // song paused
                        PlayerCommon.SONG_PAUSED = false;

                        // song download playing
                        PlayerCommon.SONG_DOWNLOADED_PLAYING = false;

                        // Set song number to start
                        PlayerCommon.SONG_NUMBER = position;

                        // check service is running or not
                        PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), context);

                        // starting service
                        if (!PlayerCommon.isServiceRunning) {
                            // When no player service is running, one is started and SONG_PLAYING
                            // is set. The list, flags and SONG_NUMBER were all assigned above,
                            // before this handoff.
                            Intent i = new Intent(context, PlayerService.class);
                            context.startService(i);

                            PlayerCommon.SONG_PLAYING = true;
                        }
                        // else update handler
                        else {
                            // When the service is already running, an empty message on
                            // SONG_CHANGE_HANDLER is the signal to switch to the song at
                            // SONG_NUMBER in the new list.
                            PlayerCommon.SONG_CHANGE_HANDLER.sendMessage(PlayerCommon.SONG_CHANGE_HANDLER.obtainMessage());
                        }
                    } else {
                        ((MixTapeMusicPlayerTab) context)
                                .showShortToast(ViewPlaylistSong.coordinatePlaylistSong, context.getResources().getString(R.string.internet_connection));
                    }
                }
            }
        });

        // Show the popup menu for the song
        holder.rlPlayListsSongListMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was bound, so the popup acts on that
                // list index.
                playlistSongPopup(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return playListsTracks.size();
    }

    public class ViewPlaylistSongHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_playlists_song_name)
        MixTapeTextView txtPlayListsSongName;
        @Bind(R.id.txt_playlists_song_length)
        MixTapeTextView txtPlayListsSongLength;
        @Bind(R.id.img_playlists_song_list_more)
        ImageView imgPlayListsSongListMore;
        @Bind(R.id.rl_playlists_song_list_more)
        RelativeLayout rlPlayListsSongListMore;
        @Bind(R.id.ll_playlist_song)
        LinearLayout llPlaylistSong;
        @Bind(R.id.ripple_play_lists_song_name)
        MaterialRippleLayout ripplePlayListsSongName;
        @Bind(R.id.ripple_rl_play_lists_song_list_more)
        MaterialRippleLayout rippleRlPlayListsSongListMore;

        public ViewPlaylistSongHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Show the popup menu for a play lists song
    private void playlistSongPopup(View view, final int position) {
        // view is the clicked RelativeLayout. The more icon inside it anchors the popup, so the
        // menu appears at the icon.
        View menuItemView = view.findViewById(R.id.img_playlists_song_list_more);
        PopupMenu popup = new PopupMenu(context, menuItemView);
        MenuInflater inflate = popup.getMenuInflater();
        inflate.inflate(R.menu.playlists_song_popup_menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    // Deleting a track follows a fixed order. The row is found by the user id
                    // stored in preferences and the track's id, and get(0) throws if that query
                    // returns no row. After the row is deleted, updateUI receives the track length
                    // while position still points at this track. Only then is the item removed
                    // from the list and the whole list redrawn.
                    case R.id.item_playlists_song_delete:
                        // Get the playlist track from table
                        PlaylistTrack mPlaylistTrack = PlaylistTrack.findWithQuery(PlaylistTrack.class, "Select * from playlist_track where user_id= ? and id= ?",
                                PrefrenceValue.getPreferenceString(context, Constant.USER_ID),
                                String.valueOf(playListsTracks.get(position).getId())).get(0);
                        // Delete the track
                        mPlaylistTrack.delete();
                        // Change the play list length
                        mViewPlayListsSong.updateUI(playListsTracks.get(position).getTrackLength());
                        // Remove object from list
                        playListsTracks.remove(position);
                        // Change the layout
                        notifyDataSetChanged();

                        break;
                }
                // false is returned whichever item was chosen, so the click is not reported as
                // consumed.
                return false;
            }
        });

        // The popup is built fresh on every tap of the more button and is shown only once its
        // listener is set.
        popup.show();
    }
}

/*
 * Shows the user's playlists in a RecyclerView, one row per PlaylistWithCount with its name, track
 * count and total length. A tap on a row opens the playlist's song screen, and the row's more
 * button opens a popup menu. From that menu, rename opens a dialog that checks the new name and
 * saves it to the Playlist table. Shuffle builds the shared static PlayerCommon song list from the
 * playlist's tracks and either starts or signals the player service. Delete removes the playlist's
 * track rows and then its playlist row. The context is cast to MixTapeMusicPlayerTab in several
 * handlers, so it must be that activity.
 */
package com.jalvono.mymixtapevote.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.activity.MainActivity;
import com.jalvono.mymixtapevote.activity.MixTapeMusicPlayerTab;
import com.jalvono.mymixtapevote.activity.ViewPlaylistSong;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerService;
import com.jalvono.mymixtapevote.model.database.Playlist;
import com.jalvono.mymixtapevote.model.database.PlaylistTrack;
import com.jalvono.mymixtapevote.model.database.PlaylistWithCount;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeButton;
import com.jalvono.mymixtapevote.widget.MixTapeEditText;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.List;

import timber.log.Timber;

public class FragmentPlaylistAdapter extends RecyclerView.Adapter<FragmentPlaylistAdapter.FragmentPlaylistHolder> {
    private Context context;
    /**
     * Held by reference, not copied. Rename edits an entry and delete removes one, and each is
     * followed by notifyDataSetChanged.
     */
    private List<PlaylistWithCount> mPlaylistWithCounts;
    private PlayerCommon mPlayerCommon;

    /**
     * Both hold only the most recent popup; every showPlaylistPopup call replaces them.
     */
    MenuInflater inflate;
    PopupMenu popup;
    /**
     * Tracks of the playlist whose popup was opened last. The list is reloaded on each
     * showPlaylistPopup call and read by the shuffle and delete actions.
     */
    private List<PlaylistTrack> mpPlaylistTracks;

    public FragmentPlaylistAdapter(Context context, List<PlaylistWithCount> playlistWithCounts) {
        this.context = context;
        this.mPlaylistWithCounts = playlistWithCounts;
        // This instance builds song lists and checks whether the service is running. The playback
        // flags themselves are static fields of PlayerCommon.
        mPlayerCommon = new PlayerCommon();
    }

    @Override
    public FragmentPlaylistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fragment_playlists, parent, false);

        return new FragmentPlaylistHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FragmentPlaylistHolder holder, final int position) {
        holder.txtPlaylistName.setText(mPlaylistWithCounts.get(position).getPlaylist_name());
        // A playlist with 12 tracks shows "12 " followed by the songs string resource.
        holder.txtPlaylistSongCount.setText(mPlaylistWithCounts.get(position).getTrack_count() + " " + context.getResources().getString(R.string.songs));
        // CommonUtils.getDuration turns the stored track length into text, which is then suffixed
        // with " Mins".
        holder.txtPlaylistSongLength.setText(String.format("%s Mins", CommonUtils.getDuration(mPlaylistWithCounts.get(position).getTrack_length())));

        // Listeners are set again on every bind and capture the position at bind time. Delete
        // calls notifyDataSetChanged, which rebinds every row, so the captured positions stay
        // current.
        holder.rlPlaylistMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlaylistPopup(view, position);
            }
        });


        // The whole ripple area opens the playlist, but only while the activity reports that
        // clicks are enabled.
        holder.ripplePlayLists.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check Single Click enable of not
                if (((MixTapeMusicPlayerTab) context).isClickEnable()) {
                    startViewPlaylistSong(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPlaylistWithCounts.size();
    }

    /**
     * Non-static inner holder. Its fields are filled by ButterKnife.bind from ids in the
     * row_fragment_playlists layout.
     */
    public class FragmentPlaylistHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_playlists)
        ImageView imgPlayLists;
        @Bind(R.id.txt_playlist_name)
        MixTapeTextView txtPlaylistName;
        @Bind(R.id.txt_playlist_song_count)
        MixTapeTextView txtPlaylistSongCount;
        @Bind(R.id.txt_playlist_song_length)
        MixTapeTextView txtPlaylistSongLength;
        @Bind(R.id.rl_playlist_more)
        RelativeLayout rlPlaylistMore;
        @Bind(R.id.ll_fragment_playlist)
        LinearLayout llFragmentPlaylist;
        @Bind(R.id.ripple_play_lists)
        MaterialRippleLayout ripplePlayLists;
        @Bind(R.id.ripple_rl_playlist_more)
        MaterialRippleLayout rippleRlPlaylistMore;

        public FragmentPlaylistHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * View Playlist Songs
     *
     * @param position
     */
    private void startViewPlaylistSong(int position) {
        // Passes the playlist's id, name, total length and track count as extras, then replaces
        // the activity transition so the new screen slides in from the right.
        context.startActivity(new Intent(context, ViewPlaylistSong.class)
                .putExtra(Constant.PLAYLIST_ID, mPlaylistWithCounts.get(position).getId())
                .putExtra(Constant.PLAYLIST_NAME, mPlaylistWithCounts.get(position).getPlaylist_name())
                .putExtra(Constant.PLAYLIST_ALBUM_TRACK_LENGTH, mPlaylistWithCounts.get(position).getTrack_length())
                .putExtra(Constant.PLAYLIST_ALBUM_TRACK_COUNT, mPlaylistWithCounts.get(position).getTrack_count())
        );
        ((MixTapeMusicPlayerTab) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Rename playlsit
     *
     * @param context
     * @param view
     * @param position
     */
    private void showPlaylistRenameDialog(final Context context, final View view, final int position) {
        final Dialog mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_create_playlists);
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        mDialog.setCancelable(false);

        // Reuses the create-playlist dialog layout; the create button is relabelled as rename
        // below.
        final MixTapeEditText edtPlaylistName = (MixTapeEditText) mDialog.findViewById(R.id.edt_dialog_playlist_name);
        MixTapeButton btnRenamePlaylist = (MixTapeButton) mDialog.findViewById(R.id.btn_playlist_create);
        MixTapeButton btnCancel = (MixTapeButton) mDialog.findViewById(R.id.btn_playlist_cancel);

        // The text field is prefilled with the current name.
        edtPlaylistName.setText(mPlaylistWithCounts.get(position).getPlaylist_name());
        btnRenamePlaylist.setText(R.string.rename);

        // playlist rename btn click
        btnRenamePlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: the name is blank after trimming, it has fewer than 3
                // characters, or this user already has a playlist with exactly that name. The
                // rename is saved only when that count is 0. For example, "ab" fails the second
                // check, and keeping the current name unchanged counts 1 and shows the
                // already-exists toast.
                if (TextUtils.isEmpty(edtPlaylistName.getText().toString().trim())) {
                    ((MixTapeMusicPlayerTab) context).showShortToast(view, context.getResources().getString(R.string.playlist_name));
                } else if (edtPlaylistName.getText().toString().length() < 3) {
                    ((MixTapeMusicPlayerTab) context).showShortToast(view, context.getResources().getString(R.string.playlist_character));
                } else if (Playlist.count(Playlist.class, "playlistname = ? and user_id = ?", new String[]{edtPlaylistName.getText().toString(), PrefrenceValue.getPreferenceString(context, Constant.USER_ID)}) == 0) {
                    // Reloads the stored Playlist row by user id and playlist id; get(0) needs the
                    // query to return at least one row.
                    Playlist mPlaylist = Playlist.findWithQuery(Playlist.class, "Select * from playlist where user_id= ? and id= ?", PrefrenceValue.getPreferenceString(context, Constant.USER_ID), String.valueOf(mPlaylistWithCounts.get(position).getId())).get(0);
                    mPlaylist.setPlaylist_name(edtPlaylistName.getText().toString());
                    mPlaylist.save();
                    // Also updates the in-memory entry, so the row shows the new name without
                    // reading the database again.
                    mPlaylistWithCounts.get(position).setPlaylist_name(edtPlaylistName.getText().toString());
                    notifyDataSetChanged();
                } else {
                    ((MixTapeMusicPlayerTab) context).showShortToast(view, context.getResources().getString(R.string.playlist_already_exits));
                }
                // The dialog closes after every rename attempt, including attempts that only
                // showed an error toast.
                mDialog.cancel();
            }
        });

        // playlist cancel btn click
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        mDialog.show();
    }

    /**
     * Show Playlist popup
     *
     * @param view
     * @param position
     */
    private void showPlaylistPopup(final View view, final int position) {
        // The popup is anchored to the more icon inside the clicked view.
        View menuItemView = view.findViewById(R.id.img_playlist_more);
        popup = new PopupMenu(context, menuItemView);
        inflate = popup.getMenuInflater();
        inflate.inflate(R.menu.playlists_popup_menu, popup.getMenu());

        // Tracks are queried when the popup opens, before any item is chosen. Shuffle and delete
        // both act on this snapshot.
        mpPlaylistTracks = PlaylistTrack.findWithQuery(PlaylistTrack.class, "Select * from playlist_track where user_id= ? and playlist_id= ?", PrefrenceValue.getPreferenceString(context, Constant.USER_ID), String.valueOf(mPlaylistWithCounts.get(position).getId()));

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_playlists_rename:
                        showPlaylistRenameDialog(context, view, position);
                        break;
                    case R.id.item_playlists_suffle:
                        // Shuffle plays only when there is an internet connection and the playlist
                        // has at least one track; otherwise a toast explains why.
                        if (!CommonUtils.isInternetAvailable(context)) {
                            ((MixTapeMusicPlayerTab) context).showShortToast(view, context.getResources().getString(R.string.internet_connection));
                        } else {
                            if (mpPlaylistTracks.size() > 0) {
                                // Sets the shared player state before playback: shuffle on, repeat
                                // off, not paused, and starting at song index 0.
                                PlayerCommon.IS_SHUFFLE = true;
                                PlayerCommon.IS_REPEAT = false;
                                PlayerCommon.SONG_PAUSED = false;
                                PlayerCommon.SONG_NUMBER = 0;

                                // Replaces the shared song list with one built from this
                                // playlist's tracks.
                                PlayerCommon.SONGS_LIST = mPlayerCommon.playPlaylistSongs(mpPlaylistTracks);

                                Timber.e("total clickToPlayButton -- " + PlayerCommon.SONGS_LIST.size());

                                // show Player Song
                                MainActivity.view.setVisibility(View.VISIBLE);

                                // Start Play music
                                PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), context);
                                // If the service is not running, it is started and SONG_PLAYING is
                                // set. Otherwise a message is posted to SONG_CHANGE_HANDLER
                                // instead of starting the service again.
                                if (!PlayerCommon.isServiceRunning) {
                                    context.startService(new Intent(context, PlayerService.class));
                                    PlayerCommon.SONG_PLAYING = true;
                                } else {
                                    PlayerCommon.SONG_CHANGE_HANDLER.sendMessage(PlayerCommon.SONG_CHANGE_HANDLER.obtainMessage());
                                }
                            } else {
                                ((MixTapeMusicPlayerTab) context).showShortToast(view, context.getResources().getString(R.string.playlist_no_song));
                            }
                        }

                        break;
                    case R.id.item_playlists_delete:
                        // Deletes the playlist's track rows one by one first, then looks up and
                        // deletes the playlist row itself.
                        if (mpPlaylistTracks.size() > 0) {
                            for (int i = 0; i < mpPlaylistTracks.size(); i++) {
                                mpPlaylistTracks.get(i).delete();
                            }
                        }
                        Playlist mPlaylist = Playlist.findWithQuery(Playlist.class, "Select * from playlist where user_id= ? and id= ?", PrefrenceValue.getPreferenceString(context, Constant.USER_ID), String.valueOf(mPlaylistWithCounts.get(position).getId())).get(0);
                        mPlaylist.delete();
                        // Removes the entry at its bind-time position and refreshes all rows,
                        // which also rebinds the listeners with new positions.
                        mPlaylistWithCounts.remove(position);
                        notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                // Returning false reports the menu click as not consumed, for every item including
                // the ones handled above.
                return false;
            }
        });
        popup.show();
    }
}

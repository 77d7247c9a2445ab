/*
 * Lists the user's downloaded songs in a RecyclerView, showing album art, track name and duration
 * for each. Tapping a row starts playback through static fields on PlayerCommon that the player
 * service also reads: the click fills the song list and index, then either starts PlayerService or
 * signals the running service through its handler. The row's menu either opens ViewSelectPlaylist
 * with the song's details as extras, or deletes the song's local file and database row. A delete
 * also removes the song from the list shared with the caller and tells the fragment to update its
 * totals.
 */
package com.jalvono.mymixtapevote.adapter;

import android.app.Activity;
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
import com.jalvono.mymixtapevote.activity.MainActivity;
import com.jalvono.mymixtapevote.activity.ViewSelectPlaylist;
import com.jalvono.mymixtapevote.fragment.FragmentDownloads;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerService;
import com.jalvono.mymixtapevote.model.database.DownloadedSong;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public class FragmentDownloadsAdapter extends RecyclerView.Adapter<FragmentDownloadsAdapter.ViewDownloadsHolder> {

    /**
     * Held by reference, so a delete changes the caller's list as well as this adapter's.
     */
    private List<DownloadedSong> downloadedSongs;
    private Activity activity;
    private PlayerCommon mPlayerCommon;
    ImageLoader imageLoader;
    DisplayImageOptions displayImageOptions;
    FragmentDownloads mfFragmentDownloads;

    public FragmentDownloadsAdapter(Activity activity, List<DownloadedSong> downloadedSongs, FragmentDownloads fragmentDownloads) {
        imageLoader = ImageLoader.getInstance();
        this.downloadedSongs = downloadedSongs;
        // One placeholder icon covers loading, an empty URI and a failed load. Images are cached
        // in memory and on disk, so rebinding a scrolled row does not fetch the image again.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.musicicon)
                .showImageForEmptyUri(R.drawable.musicicon)
                .showImageOnFail(R.drawable.musicicon).cacheInMemory(true)
                .cacheOnDisk(true).build();
        this.mfFragmentDownloads = fragmentDownloads;

        this.activity = activity;
        // This instance is used only for helper calls. The shared playback state lives in
        // PlayerCommon's static fields.
        mPlayerCommon = new PlayerCommon();
    }

    @Override
    public ViewDownloadsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fragment_downloads, parent, false);
        return new ViewDownloadsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewDownloadsHolder holder, final int position) {

        imageLoader.displayImage(downloadedSongs.get(position).getAlbumPhotoUrl(), holder.imgDownloadsSong, displayImageOptions);
        holder.txtDownloadsSongName.setText(downloadedSongs.get(position).getTrackName());
        // The row shows whatever string CommonUtils.getDuration returns for the track length,
        // followed by " Mins".
        holder.txtDownloadsSongLength.setText(String.format("%s Mins", CommonUtils.getDuration(downloadedSongs.get(position).getTrackLength())));

        // Position is the final parameter captured at bind time, and this click passes it on to
        // the popup.
        holder.rlSongDownloadsListMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDownloadsPopup(v, position);
            }
        });

        holder.rippleDownloadsSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap has an effect only while SONG_BUFFER is false. Setting it true here makes
                // further taps do nothing until something else clears it.
                if (!PlayerCommon.SONG_BUFFER) {
                    MainActivity.view.setVisibility(View.VISIBLE);
                    PlayerCommon.SONG_BUFFER = true;
                    // The song list, index and downloaded flag are all written before the service
                    // is started or messaged, so the player sees this tap's selection.
                    PlayerCommon.SONGS_LIST = mPlayerCommon.playDownloadedSongs(downloadedSongs);
                    Timber.e("total clickToPlayButton -- " + PlayerCommon.SONGS_LIST.size());
                    PlayerCommon.SONG_PAUSED = false;
                    PlayerCommon.SONG_NUMBER = position;
                    PlayerCommon.SONG_DOWNLOADED_PLAYING = true;
                    // The running check is done by the service's class name. If the service is not
                    // running, it is started and SONG_PLAYING is set. Otherwise an empty message
                    // on SONG_CHANGE_HANDLER tells the running service that the song changed.
                    PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), activity);
                    if (!PlayerCommon.isServiceRunning) {
                        Intent i = new Intent(activity, PlayerService.class);
                        activity.startService(i);
                        PlayerCommon.SONG_PLAYING = true;
                    } else {
                        PlayerCommon.SONG_CHANGE_HANDLER.sendMessage(PlayerCommon.SONG_CHANGE_HANDLER.obtainMessage());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so an empty list shows no rows.
        return downloadedSongs.size();
    }

    private void showDownloadsPopup(View view, final int position) {
        // The view passed in is the row's "more" layout. The popup is anchored to the button
        // inside it.
        View menuItemView = view.findViewById(R.id.btn_song_donwloads_list_more);
        PopupMenu popup = new PopupMenu(activity, menuItemView);
        MenuInflater inflate = popup.getMenuInflater();
        inflate.inflate(R.menu.downloads_popup_menu, popup.getMenu());
        Timber.e("position -- " + position);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @SuppressWarnings("ResultOfMethodCallIgnored")
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_downloads_addtoplaylists:
                        Timber.e("playlist --");
                        // Each extra copies one field of the song at the captured position. The
                        // track URL extra carries the song's track path.
                        activity.startActivity(new Intent(activity, ViewSelectPlaylist.class)
                                .putExtra(Constant.PLAYLIST_ALBUM_NAME, downloadedSongs.get(position).getAlbumName())
                                .putExtra(Constant.PLAYLIST_ALBUM_IMAGE, downloadedSongs.get(position).getAlbumPhotoUrl())
                                .putExtra(Constant.PLAYLIST_ALBUM_ARTIST,downloadedSongs.get(position).getArtistName())
                                .putExtra(Constant.PLAYLIST_ALBUM_TRACK_NAME,downloadedSongs.get(position).getTrackName())
                                .putExtra(Constant.PLAYLIST_ALBUM_TRACK_URL,downloadedSongs.get(position).getTrackPath())
                                .putExtra(Constant.PLAYLIST_ALBUM_TRACK_LENGTH,downloadedSongs.get(position).getTrackLength())
                                .putExtra(Constant.PLAYLIST_ALBUM_TRACK_VOTE,downloadedSongs.get(position).getTrackAlbumVote())
                                .putExtra(Constant.PLAYLIST_ALBUM_TRACK_AVERAGE_RATE,downloadedSongs.get(position).getTrackAlbumAverageRate())
                                .putExtra(Constant.PLAYLIST_ALBUM_TRACK_ID,downloadedSongs.get(position).getTrackId()));
                        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                        break;
                    // The delete runs only when the local file exists. If the file is missing,
                    // nothing changes: the database row and the list entry both stay.
                    case R.id.item_downloads_delete:
                        File file = new File(downloadedSongs.get(position).getTrackFileLocalPath());
                        if (file.exists()) {
                            Timber.e("File Exist --" + file.exists());
                            file.delete();
                            // The fragment gets the deleted track's length here, while position
                            // still points at this song.
                            mfFragmentDownloads.setSongDuration(downloadedSongs.get(position).getTrackLength());
                            // The database row is looked up by the stored user id and the song's
                            // download reference id, and the first match is deleted.
                            DownloadedSong mDownloadedSong = DownloadedSong.findWithQuery(DownloadedSong.class, "Select * from downloaded_song where user_id= ? and download_ref_id= ?", PrefrenceValue.getPreferenceString(activity, Constant.USER_ID), String.valueOf(downloadedSongs.get(position).getDownloadRefId())).get(0);
                            mDownloadedSong.delete();
                            // After the removal, notifyDataSetChanged rebinds every row so each
                            // listener captures its new position. For example, deleting position 1
                            // of 3 moves the former position 2 to position 1.
                            downloadedSongs.remove(position);
                            notifyDataSetChanged();
                            // Called after the removal, so the fragment updates its count once the
                            // list has shrunk.
                            mfFragmentDownloads.setSongCount();
                        }
                        break;
                }
                // Both menu actions return false.
                return false;
            }
        });

        popup.show();
    }

    public class ViewDownloadsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_fragment_songlist)
        LinearLayout llFragmentSongList;
        @Bind(R.id.img_downloads_song)
        ImageView imgDownloadsSong;
        @Bind(R.id.txt_downloads_song_length)
        MixTapeTextView txtDownloadsSongLength;
        @Bind(R.id.txt_downloads_song_name)
        MixTapeTextView txtDownloadsSongName;
        @Bind(R.id.rl_song_downloads_list_more)
        RelativeLayout rlSongDownloadsListMore;
        @Bind(R.id.ripple_downloads_song)
        MaterialRippleLayout rippleDownloadsSong;
        @Bind(R.id.ripple_rl_song_downloads_list_more)
        MaterialRippleLayout rippleRlSongDownloadsListMore;

        public ViewDownloadsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

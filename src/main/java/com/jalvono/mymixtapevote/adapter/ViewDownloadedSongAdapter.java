/*
 * Lists an album's songs with a multi-select mode. Only rows with status 2 can be toggled, and the
 * running count of selected rows is written to ViewDownloadedSong's static label. universalCount
 * is the state shared by row clicks, selectAllSongs and deSelectAllSongs, and each keeps it in
 * step with the isSelected flags on the caller's SongListAlbums list. Each row shows the song name
 * and the same album image.
 */
package com.jalvono.mymixtapevote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.activity.ViewDownloadedSong;
import com.jalvono.mymixtapevote.model.database.DownloadedSong;
import com.jalvono.mymixtapevote.model.songlist.SongListAlbums;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ViewDownloadedSongAdapter extends RecyclerView.Adapter<ViewDownloadedSongAdapter.ViewDownloadingSongHolder> {

    private Context mContext;
    private ArrayList<SongListAlbums> mListSong;
    ImageLoader imageLoader;
    DisplayImageOptions displayImageOptions;
    /**
     * Number of rows currently selected. The click handler moves it by one; selectAllSongs and
     * deSelectAllSongs set it outright.
     */
    private int universalCount = 0;
    List<DownloadedSong> mDownloadedSongs;

    public ViewDownloadedSongAdapter(Context context, ArrayList<SongListAlbums> listSong) {

        mContext = context;
        mListSong = listSong;
        imageLoader = ImageLoader.getInstance();
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.musicicon)
                .showImageForEmptyUri(R.drawable.musicicon)
                .showImageOnFail(R.drawable.musicicon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        Timber.d("ViewDownloadedSongAdapter-->" + mListSong.size());

        // Reads every stored DownloadedSong record when the adapter is built; the list is not
        // reloaded afterwards.
        mDownloadedSongs = DownloadedSong.listAll(DownloadedSong.class);
        Timber.d("ViewDownloadedSongAdapter-->" + mDownloadedSongs.size());

    }

    @Override
    public ViewDownloadingSongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_downloading_song, parent, false);
        return new ViewDownloadingSongHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewDownloadingSongHolder holder, final int position) {

        // The first frame shows for status 0 or 1 and the second for selected rows. Both are
        // recomputed on every bind so that recycled views do not keep another row's state.
        holder.viewFrameDownloadedSong.setVisibility((mListSong.get(position).getStatus() == 1 || mListSong.get(position).getStatus() == 0) ? View.VISIBLE : View.GONE);
        holder.viewFrameDownloadSong.setVisibility((mListSong.get(position).isSelected()) ? View.VISIBLE : View.GONE);

        holder.rippleDownloadSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with any status other than 2 ignore taps. Selecting adds one to the count
                // and sets the label to "<n> selected" from the string resource. Unselecting
                // clears ViewDownloadedSong.isSelectAll and subtracts one, and when the count
                // reaches 0 the label goes back to the select_song text.
                if (mListSong.get(position).getStatus() == 2) {
                    if (!mListSong.get(position).isSelected()) {
                        mListSong.get(position).setIsSelected(true);
                        Timber.d("selected--" + mListSong.get(position).getName());
                        holder.viewFrameDownloadSong.setVisibility(View.VISIBLE);
                        notifyDataSetChanged();
                        universalCount++;
                        ViewDownloadedSong.txtSongSelected.setText(String.valueOf(universalCount) + " " + mContext.getResources().getString(R.string.selected));

                    } else {
                        Timber.d("unselected--" + mListSong.get(position).getName());
                        ViewDownloadedSong.isSelectAll = false;
                        mListSong.get(position).setIsSelected(false);
                        holder.viewFrameDownloadSong.setVisibility(View.GONE);
                        notifyDataSetChanged();
                        universalCount--;
                        if (universalCount == 0) {
                            ViewDownloadedSong.txtSongSelected.setText(mContext.getResources().getString(R.string.select_song));
                        } else {
                            ViewDownloadedSong.txtSongSelected.setText(String.valueOf(universalCount) + " " + mContext.getResources().getString(R.string.selected));
                        }
                    }
                }
            }
        });

        holder.txtDownloadSongName.setText(mListSong.get(position).getName());

        // Every row loads the same URI, the one stored under PREF_ALBUM_CACHE; a missing or failed
        // image falls back to the music icon.
        imageLoader.displayImage(PrefrenceValue.getPreferenceString(mContext, Constant.PREF_ALBUM_CACHE), holder.imgDownloadSong, displayImageOptions);
    }

    @Override
    public int getItemCount() {
        return mListSong.size();
    }

    public class ViewDownloadingSongHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_download_song)
        ImageView imgDownloadSong;
        @Bind(R.id.txt_download_song_name)
        MixTapeTextView txtDownloadSongName;
        @Bind(R.id.rl_download_song)
        RelativeLayout rlDownloadSong;
        @Bind(R.id.view_frame_downloaded_song)
        View viewFrameDownloadedSong;
        @Bind(R.id.view_frame_download_song)
        View viewFrameDownloadSong;
        @Bind(R.id.ripple_download_song)
        MaterialRippleLayout rippleDownloadSong;

        public ViewDownloadingSongHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Marks every status-2 row as selected and returns their count. With 5 rows of which 3 have
     * status 2, notDownloadedSong ends at 2 and the count is 5 - 2 = 3. The count is recomputed
     * from the list, so rows that were already selected are not counted twice.
     */
    public int selectAllSongs() {

        int notDownloadedSong = 0;
        for (int i = 0; i < mListSong.size(); i++) {
            if (mListSong.get(i).getStatus() == 2) {
                Timber.d("selectAll--" + mListSong.get(i).getName());
                mListSong.get(i).setIsSelected(true);
            } else {
                notDownloadedSong++;
            }
        }
        notifyDataSetChanged();
        universalCount = mListSong.size() - notDownloadedSong;
       return universalCount;
    }

    /**
     * Clears the selection only on status-2 rows, the only ones the click handler can select, and
     * resets the count to 0. Unlike the click handler, it does not touch the label.
     */
    public void deSelectAllSongs() {
        for (int i = 0; i < mListSong.size(); i++) {
            if (mListSong.get(i).getStatus() == 2) {
                mListSong.get(i).setIsSelected(false);
                Timber.d("deselectAll--" + mListSong.get(i).getName());
            }
        }
        notifyDataSetChanged();
        universalCount = 0;
    }
}

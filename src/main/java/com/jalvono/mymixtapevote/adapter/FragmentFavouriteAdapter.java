/*
 * Feeds a RecyclerView with favourite songs. Each row shows album art, track name and a duration
 * in minutes, plays the song when tapped and offers a popup menu to delete it. Playing hands the
 * whole list to PlayerCommon, sets its static flags and the tapped position, then either starts
 * PlayerService or, if it already runs, posts to its song-change handler. Deleting removes the
 * database row and the list entry, then tells the owning FragmentFavourite to update its duration
 * and count. The list is kept by reference, so the fragment and adapter share it.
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
import com.jalvono.mymixtapevote.activity.MainActivity;
import com.jalvono.mymixtapevote.activity.MixTapeMusicPlayerTab;
import com.jalvono.mymixtapevote.fragment.FragmentFavourite;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerService;
import com.jalvono.mymixtapevote.model.database.FavoriteSong;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import timber.log.Timber;

public class FragmentFavouriteAdapter extends RecyclerView.Adapter<FragmentFavouriteAdapter.FragmentFavouriteHolder> {

    private Context context;
    /**
     * The same list object the caller passed in, so removals made here also change the caller's
     * list.
     */
    private List<FavoriteSong> favoriteSongs;
    private FragmentFavourite fragmentFavourite;
    ImageLoader imageLoader;
    /**
     * Shows the music icon while loading, for an empty URL and on failure, and caches images both
     * in memory and on disk.
     */
    DisplayImageOptions displayImageOptions;
    private PlayerCommon mPlayerCommon;


    public FragmentFavouriteAdapter(Context context, List<FavoriteSong> songList, FragmentFavourite fragmentFavourite) {
        this.context = context;
        this.favoriteSongs = songList;
        this.fragmentFavourite = fragmentFavourite;
        imageLoader = ImageLoader.getInstance();
        displayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.musicicon)
                .showImageForEmptyUri(R.drawable.musicicon).showImageOnFail(R.drawable.musicicon).cacheInMemory(true)
                .cacheOnDisk(true).build();
        mPlayerCommon=new PlayerCommon();
    }

    @Override
    public FragmentFavouriteAdapter.FragmentFavouriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fragment_favourite, parent, false);
        return new FragmentFavouriteHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FragmentFavouriteHolder holder, final int position) {
        imageLoader.displayImage(favoriteSongs.get(position).getAlbumPhotoUrl(), holder.imgFavourite, displayImageOptions);
        holder.txtFavouriteName.setText(favoriteSongs.get(position).getTrackName());
        // The formatted duration from getDuration is wrapped as "<duration> Mins".
        holder.txtFavouriteSongLength.setText(String.format("%s Mins",CommonUtils.getDuration(favoriteSongs.get(position).getTrackLength())));
        // Listeners are set again on every bind and capture the position the row was bound at.
        holder.rlFavouriteMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFavouritePopup(v, position);
            }
        });
        holder.rippleFavouriteSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback needs a connection. Offline, the context is cast to
                // MixTapeMusicPlayerTab to show a toast, so the adapter has to be created with
                // that activity as context.
                if(CommonUtils.isInternetAvailable(context)) {
                    // Taps are ignored while SONG_BUFFER is true. It is set true just below,
                    // before the service is started or signalled.
                    if (!PlayerCommon.SONG_BUFFER) {
                        MainActivity.view.setVisibility(View.VISIBLE);
                        // The whole favourites list becomes the play queue, and SONG_NUMBER is set
                        // to the tapped row's position; for example, tapping the third row sets it
                        // to 2.
                        PlayerCommon.SONGS_LIST = mPlayerCommon.playFavouriteSongs(favoriteSongs);
                        Timber.e("total clickToPlayButton -- " + PlayerCommon.SONGS_LIST.size());
                        PlayerCommon.SONG_BUFFER = true;
                        PlayerCommon.SONG_PAUSED = false;
                        PlayerCommon.SONG_DOWNLOADED_PLAYING = false;
                        PlayerCommon.SONG_NUMBER = position;

                        // If the service is not running, starting it is enough and SONG_PLAYING is
                        // set. Otherwise an empty message is posted to SONG_CHANGE_HANDLER for the
                        // running service.
                        PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), context);
                        if (!PlayerCommon.isServiceRunning) {
                            Intent i = new Intent(context, PlayerService.class);
                            context.startService(i);
                            PlayerCommon.SONG_PLAYING = true;
                        } else {
                            PlayerCommon.SONG_CHANGE_HANDLER.sendMessage(PlayerCommon.SONG_CHANGE_HANDLER.obtainMessage());
                        }
                    }
                }else {
                    ((MixTapeMusicPlayerTab) context).showShortToast(view, context.getResources().getString(R.string.internet_connection));

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return favoriteSongs.size();
    }


    /**
     * Anchors the menu on the more icon inside the clicked layout; position is the index the row
     * was bound at.
     */
    private void showFavouritePopup(View view, final int position) {
        View menuItemView = view.findViewById(R.id.img_favourite_more);
        PopupMenu popup = new PopupMenu(context, menuItemView);
        MenuInflater inflate = popup.getMenuInflater();
        inflate.inflate(R.menu.favourite_popup_menu, popup.getMenu());
        Timber.e("position -- " + position);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_favourite_song_delete:
                        // The track length is read and passed to the fragment before the entry is
                        // removed from the list.
                        fragmentFavourite.setSongDuration(favoriteSongs.get(position).getTrackLength());
                        // Matches the stored user id and the song's id and takes the first result;
                        // get(0) throws if no row matches.
                        FavoriteSong mFavoriteSong = FavoriteSong.findWithQuery(FavoriteSong.class, "Select * from favorite_song where user_id= ? and id= ?", PrefrenceValue.getPreferenceString(context, Constant.USER_ID), String.valueOf(favoriteSongs.get(position).getId())).get(0);
                        mFavoriteSong.delete();
                        favoriteSongs.remove(position);
                        // Rebinds every row, so later rows get listeners with their shifted
                        // positions. setSongCount runs only after the removal.
                        notifyDataSetChanged();
                        fragmentFavourite.setSongCount();
                        break;
                }
                // Returns false for every item, the delete item included.
                return false;
            }
        });
        popup.show();
    }

    /**
     * Fields are package-private because
     * FragmentFavouriteAdapter$FragmentFavouriteHolder$$ViewBinder writes them directly when
     * ButterKnife.bind runs in the constructor.
     */
    public class FragmentFavouriteHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_favourite)
        ImageView imgFavourite;
        @Bind(R.id.txt_favourite_name)
        MixTapeTextView txtFavouriteName;
        @Bind(R.id.txt_favourite_song_length)
        MixTapeTextView txtFavouriteSongLength;
        @Bind(R.id.rl_favourite_more)
        RelativeLayout rlFavouriteMore;
        @Bind(R.id.ll_fragment_favourite)
        LinearLayout llFragmentFavourite;
        @Bind(R.id.ripple_favourite_song)
        MaterialRippleLayout rippleFavouriteSong;
        @Bind(R.id.ripple_rl_favourite_more)
        MaterialRippleLayout rippleRlFavouriteMore;

        public FragmentFavouriteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

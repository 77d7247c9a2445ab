/*
 * Shows an album's tracks and Flurry native ads in one RecyclerView and handles taps on track
 * rows. Rows come from mSongListWithAds, and each item's getPosition() is an index into
 * mSongListAlbums for a track, or into the ad fetcher for an ad. Tapping a track saves the album
 * details to preferences, builds the player queue from the track-only list, and then either starts
 * PlayerService or signals the running service through shared static PlayerCommon fields. The
 * "more" button opens a popup whose actions download the track through DownloadManager, save it as
 * a favourite or open playlist selection; each of these acts only for a logged-in user.
 */
package com.jalvono.mymixtapevote.adapter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.jalvono.mymixtapevote.activity.ViewSelectPlaylist;
import com.jalvono.mymixtapevote.activity.ViewSongList;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerService;
import com.jalvono.mymixtapevote.model.database.DownloadedSong;
import com.jalvono.mymixtapevote.model.database.FavoriteSong;
import com.jalvono.mymixtapevote.model.songlist.SongListAlbums;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.utils.NativeAdFetcher;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeAsset;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

/**
 * class ViewSongListAdapter used to inflate and view track and ad
 */
public class ViewSongListAdapter extends RecyclerView.Adapter<ViewSongListAdapter.SongListMainHolder> {

    //constant for ad and track inflation
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_AD = 1;

    //contain Album track list
    private List<SongListAlbums> mSongListAlbums = new ArrayList<>();

    //contain tracks and ads

    private List<SongListAlbums> mSongListWithAds = new ArrayList<>();
    private Context mContext;
    private NativeAdFetcher nativeAdFetcher = null;
    private PlayerCommon mPlayerCommon;
    /**
     * These hold the most recently parsed track and album-image addresses. Each popup action and
     * startDownload overwrites them before use.
     */
    private URL url, urlImage;
    private URI uri, uriImage;
    /**
     * Supplies the slide transition after playlist selection opens, and the context used by the
     * favourite query.
     */
    private Activity activity;
    private DownloadManager downloadManager;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;

    /**
     * songListAlbums holds only tracks and is the list that the popup and the player queue index
     * into. songListWithAdList is the displayed mix of tracks and ads, and for each track its
     * items' getPosition() must point into songListAlbums. Both lists are kept by reference, so
     * changes the caller makes show up here.
     */
    public ViewSongListAdapter(Context context, List<SongListAlbums> songListAlbums, List<SongListAlbums> songListWithAdList, Activity mactivity) {
        mContext = context;
        activity = mactivity;
        mSongListAlbums = songListAlbums;
        mSongListWithAds = songListWithAdList;
        mPlayerCommon = new PlayerCommon();
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);


        nativeAdFetcher = new NativeAdFetcher();
        // Fetching starts at construction so ads can be ready before the first ad row binds. Until
        // then, loadAdInView leaves ad rows untouched.
        nativeAdFetcher.prefetchAds(context);

        imageLoader = ImageLoader.getInstance();
        // Ad images are cached in memory and on disk, so a repeated image can be served from cache
        // instead of being loaded again.
        displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * onCreateViewHolder
     *
     * @param viewType  viewtype which define what we have to inflate ad or track
     */
    @Override
    public SongListMainHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType comes from getItemViewType. Any value other than the two constants falls back
        // to the track layout.
        SongListMainHolder songListHolder;
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                View itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.row_song_list, viewGroup, false);
                songListHolder = new SongListHolder(itemView);
                break;
            case VIEW_TYPE_AD:
                View itemAdView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.row_song_list_flurry, viewGroup, false);
                songListHolder = new AdListHolder(itemAdView);
                break;
            default:
                View itemViewDefault = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.row_song_list, viewGroup, false);
                songListHolder = new SongListHolder(itemViewDefault);
        }
        return songListHolder;
    }

    /**
     * onBindViewHolder dynamically combine ad and track
     */
    @Override
    public void onBindViewHolder(SongListMainHolder holder, final int position) {
        // The holder's view type was fixed by getItemViewType when the holder was created, so each
        // cast below matches the class built in onCreateViewHolder.
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                SongListHolder songListHolder = (SongListHolder) holder;
                songListHolder.txtSongName.setText(mSongListWithAds.get(position).getName());
                // The length text is CommonUtils' duration string followed by " Mins".
                songListHolder.txtSongLength.setText(String.format("%s Mins", CommonUtils.getDuration(mSongListWithAds.get(position).getLength())));

                songListHolder.rlSongListMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the item's getPosition(), not the adapter position, because
                        // showPopup indexes the track-only mSongListAlbums.
                        showPopup(v, mSongListWithAds.get(position).getPosition());
                    }
                });
                songListHolder.ripplePlayListsSong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Taps are ignored while SONG_BUFFER is true, so a second tap during
                        // buffering does not restart playback. The flag is set to true below
                        // before the service is started or signalled.
                        if (PlayerCommon.SONG_BUFFER == false) {

                            if (CommonUtils.isInternetAvailable(mContext)) {
                                ViewSongList.viewSongList.setVisibility(View.VISIBLE);
                                // Copies the current album details, held in static Constant
                                // fields, into preferences before playback begins.
                                PrefrenceValue.setPreferenceString(mContext, Constant.PREF_ALBUM_NAME, Constant.ALBUM_NAME);
                                PrefrenceValue.setPreferenceString(mContext, Constant.PREF_ALBUM_ARTIST, Constant.ALBUM_ARTIST);
                                PrefrenceValue.setPreferenceString(mContext, Constant.PREF_ALBUM_IMAGE, Constant.ALBUM_IMAGE);
                                PrefrenceValue.setPreferenceString(mContext, Constant.PREF_ALBUM_VOTE, Constant.ALBUM_VOTE);
                                PrefrenceValue.setPreferenceInteger(mContext, Constant.PREF_ALBUM_AVERAGE_RATE, Constant.ALBUM_AVERAGE_RATE);

                                // The queue is built from mSongListAlbums, the track-only list.
                                // SONG_NUMBER below is therefore an index into it, and ads never
                                // enter the queue.
                                PlayerCommon.SONGS_LIST = mPlayerCommon.listOfSongs(mContext, mSongListAlbums);
                                Timber.e("total clickToPlayButton -- " + PlayerCommon.SONGS_LIST.size());
                                /**
                                 * start in buffering state, not paused, streaming rather than playing a downloaded track
                                 **/
                                PlayerCommon.SONG_BUFFER = true;
                                PlayerCommon.SONG_PAUSED = false;
                                PlayerCommon.SONG_DOWNLOADED_PLAYING = false;

                                /**
                                 * SONG_NUMBER pass song position to Player service
                                 * base on this playing next or previous song can be handle
                                 */
                                PlayerCommon.SONG_NUMBER = mSongListWithAds.get(position).getPosition();

                                /**
                                 * check service is running or not check from device
                                 */
                                PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), mContext);

                                // If the service is not running, it is started and SONG_PLAYING is
                                // set. A running service is not started again; instead it gets an
                                // empty message on SONG_CHANGE_HANDLER, sent only after
                                // SONG_NUMBER has been updated above.
                                if (PlayerCommon.isServiceRunning == false) {
                                    Intent i = new Intent(mContext, PlayerService.class);
                                    mContext.startService(i);
                                    PlayerCommon.SONG_PLAYING = true;

                                } else {
                                    PlayerCommon.SONG_CHANGE_HANDLER.sendMessage(PlayerCommon.SONG_CHANGE_HANDLER.obtainMessage());
                                }
                            } else {
                                ((MixTapeMusicPlayerTab) mContext).showShortToast(v, mContext.getResources().getString(R.string.internet_connection));
                            }
                        }
                    }
                });
                break;

            case VIEW_TYPE_AD:
                AdListHolder mAdListHolder = (AdListHolder) holder;
                // For an ad item, getPosition() is the index of the ad among those the fetcher
                // holds.
                loadAdInView(mAdListHolder, mSongListWithAds.get(position).getPosition());
                break;
        }
    }

    /**
     * Fill flurry's ad into view
     */

    public void loadAdInView(AdListHolder viewHolder, int adIndex) {
        // With no fetched ads the row is left as it was inflated, or as last bound if the holder
        // was recycled.
        if (nativeAdFetcher.getFetchedAdsCount() == 0) {
            return;
        }

        // Any exception from the fetcher or the asset loads is logged and swallowed, so one bad ad
        // does not break binding. Assets loaded before the failure stay in the row.
        try {
            FlurryAdNative adNative = nativeAdFetcher.getAdForIndex(adIndex);
            loadAdAssetInView(adNative, "headline", viewHolder.txtFlurryHeadline);
            loadAdAssetInView(adNative, "summary", viewHolder.txtFlurrySummary);
            loadAdAssetInView(adNative, "source", viewHolder.txtSourceName);
            loadImageInView(adNative, "secOrigImg", viewHolder.imgFlurryNative, imageLoader);
            // Registers the row's outer layout with the Flurry ad so the SDK can track impressions
            // and clicks on it.
            adNative.setTrackingView(viewHolder.llFragmentFavourite);
        } catch (Exception e) {
            Timber.e("Exception in fetching an Ad");
        }
    }


    /**
     * Load  text asset into a view if it exist.
     */
    protected void loadAdAssetInView(FlurryAdNative adNative, String assetName, View view) {
        // An asset this ad lacks is skipped, so that view keeps whatever it showed before.
        FlurryAdNativeAsset adNativeAsset = adNative.getAsset(assetName);
        if (adNativeAsset != null) {
            adNativeAsset.loadAssetIntoView(view);
        }
    }

    /**
     * Load image asset into an ImageView if it exists and has a url.
     */
    private void loadImageInView(FlurryAdNative adNative, String assetName, ImageView view, ImageLoader imageLoader) {
        FlurryAdNativeAsset adNativeAsset = adNative.getAsset(assetName);
        if (adNativeAsset != null) {
            String url = adNativeAsset.getValue();

            // TextUtils.isEmpty covers both a null and an empty value, so neither reaches the
            // image loader.
            if (!TextUtils.isEmpty(url)) {
                imageLoader.displayImage(url, view, displayImageOptions);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are row positions, so an id belongs to the slot rather than to the track or ad
        // when the list changes.
        return position;
    }

    /**
     * getItemCount
     *
     * @return Total no of rows item in Recyclerview
     */
    @Override
    public int getItemCount() {
        return mSongListWithAds.size();
    }

    /**
     * getItemViewType
     *
     * @param position specific position
     * @return defines layout should inflate
     */
    @Override
    public int getItemViewType(int position) {
        // This is the only place a row's kind is decided; onCreateViewHolder and onBindViewHolder
        // both follow its result.
        return mSongListWithAds.get(position).isNativeAd() ? VIEW_TYPE_AD : VIEW_TYPE_NORMAL;
    }

    /**
     * When user clicks the "more" button of a track then method show popup menu
     *
     * @param position index of the track in the album track list
     */
    private void showPopup(View view, int position) {

        // The popup is anchored to the image inside the tapped layout. The code below updates menu
        // items by index: the first item is the download item and the second is the favourite
        // item.
        View menuItemView = view.findViewById(R.id.img_playlists_song_list_more);
        PopupMenu popup = new PopupMenu(mContext, menuItemView);
        MenuInflater inflate = popup.getMenuInflater();
        inflate.inflate(R.menu.song_list_popup_menu, popup.getMenu());

        Timber.e("position -- " + position);
        /**
         * status 1= downloaded,0=downloading,2= download
         */
        if (mSongListAlbums.get(position).getStatus() == 0) {
            popup.getMenu().getItem(0).setTitle(mContext.getResources().getString(R.string.downloading));
        } else if (mSongListAlbums.get(position).getStatus() == 1) {
            popup.getMenu().getItem(0).setTitle(mContext.getResources().getString(R.string.downloaded));
        } else {
            popup.getMenu().getItem(0).setTitle(mContext.getResources().getString(R.string.download));
        }
        // Download is enabled only for status 2. Favourite is enabled only while
        // getFavouriteSongStatus finds no favourite row for this track and user.
        popup.getMenu().getItem(0).setEnabled(mSongListAlbums.get(position).getStatus() == 2);
        popup.getMenu().getItem(1).setEnabled(getFavouriteSongStatus(mSongListAlbums.get(position).getTrackid()));
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            /**
             * Handles the item selection:
             * Download ,Add To Favourite,Add to Playlist,Cancel
             */
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_download:
                        /**
                         * If download option get clicked then check user login or not from preferences
                         * if user not login then show snack bar with login option
                         * If user already login then start downloading
                         */
                        if (PrefrenceValue.getPreference_boolean(mContext, Constant.IS_LOGIN)) {

                            // mContext must be a MixTapeMusicPlayerTab here and in the other
                            // branches, because the toast and login snackbar are shown through
                            // that cast.
                            if (CommonUtils.isInternetAvailable(mContext)) {
                                try {
                                    // Status is set to 0 before the URL is parsed, so the row is
                                    // marked as downloading at once. If parsing fails, the catch
                                    // resets it to 2 so the download item is enabled again.
                                    mSongListAlbums.get(position).setStatus(0);
                                    notifyDataSetChanged();
                                    url = new URL(mSongListAlbums.get(position).getFilename());
                                    // The multi-argument URI constructor quotes characters that
                                    // are illegal in a URI. For example, the path /a b.mp3 becomes
                                    // /a%20b.mp3 before it reaches DownloadManager.
                                    uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                                    Timber.e("queryUrl --" + uri.toString());
                                    startDownload(mSongListAlbums.get(position).getName(),
                                            uri.toString(),
                                            mSongListAlbums.get(position).getTrackid(), mSongListAlbums.get(position).getLength());
                                } catch (URISyntaxException | MalformedURLException e) {
                                    e.printStackTrace();
                                    mSongListAlbums.get(position).setStatus(2);
                                    notifyDataSetChanged();
                                }

                            } else {
                                ((MixTapeMusicPlayerTab) mContext).showShortToast(view, mContext.getResources().getString(R.string.internet_connection));
                            }
                        } else {
                            /**
                             * user not logged in.
                             */
                            ((MixTapeMusicPlayerTab) mContext).showSnackBarWIthLoginOption(view);
                        }
                        break;
                    case R.id.item_addToFavorite:

                        if (PrefrenceValue.getPreference_boolean(mContext, Constant.IS_LOGIN)) {

                            try {
                                url = new URL(mSongListAlbums.get(position).getFilename());
                                uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                                // The album image URL is escaped the same way. If either URL fails
                                // to parse, nothing is saved and no toast is shown.
                                urlImage = new URL(Constant.ALBUM_IMAGE);
                                uriImage = new URI(urlImage.getProtocol(), urlImage.getUserInfo(), urlImage.getHost(), urlImage.getPort(), urlImage.getPath(), urlImage.getQuery(), urlImage.getRef());
                                FavoriteSong mFavoriteSong = new FavoriteSong(PrefrenceValue.getPreferenceString(mContext, Constant.USER_ID),
                                        Constant.ALBUM_NAME, uriImage.toString(),
                                        Constant.ALBUM_ARTIST,
                                        mSongListAlbums.get(position).getName(), uri.toString(),
                                        mSongListAlbums.get(position).getTrackid(),
                                        mSongListAlbums.get(position).getLength(), Constant.ALBUM_VOTE, Constant.ALBUM_AVERAGE_RATE);
                                // No duplicate check is made here, because the popup already
                                // disables this item once a favourite row exists for the track.
                                mFavoriteSong.save();
                                ((MixTapeMusicPlayerTab) mContext).showShortToast(view, mSongListAlbums.get(position).getName() + " " + mContext.getResources().getString(R.string.added_to_favourite));
                            } catch (URISyntaxException | MalformedURLException e) {
                                e.printStackTrace();
                            }

                        } else {
                            /**
                             * user not logged in.
                             */
                            ((MixTapeMusicPlayerTab) mContext).showSnackBarWIthLoginOption(view);
                        }
                        break;
                    case R.id.item_addToPlaylist:

                        if (PrefrenceValue.getPreference_boolean(mContext, Constant.IS_LOGIN)) {
                            try {
                                url = new URL(mSongListAlbums.get(position).getFilename());
                                uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());

                                urlImage = new URL(Constant.ALBUM_IMAGE);
                                uriImage = new URI(urlImage.getProtocol(), urlImage.getUserInfo(), urlImage.getHost(), urlImage.getPort(), urlImage.getPath(), urlImage.getQuery(), urlImage.getRef());

                                mContext.startActivity(new Intent(mContext, ViewSelectPlaylist.class).putExtra(Constant.PLAYLIST_ALBUM_NAME, Constant.ALBUM_NAME)
                                        .putExtra(Constant.PLAYLIST_ALBUM_IMAGE, uriImage.toString())
                                        .putExtra(Constant.PLAYLIST_ALBUM_ARTIST, Constant.ALBUM_ARTIST)
                                        .putExtra(Constant.PLAYLIST_ALBUM_TRACK_NAME, mSongListAlbums.get(position).getName())
                                        .putExtra(Constant.PLAYLIST_ALBUM_TRACK_URL, uri.toString())
                                        .putExtra(Constant.PLAYLIST_ALBUM_TRACK_LENGTH, mSongListAlbums.get(position).getLength())
                                        .putExtra(Constant.PLAYLIST_ALBUM_TRACK_VOTE, Constant.ALBUM_VOTE)
                                        .putExtra(Constant.PLAYLIST_ALBUM_TRACK_AVERAGE_RATE, Constant.ALBUM_AVERAGE_RATE)
                                        .putExtra(Constant.PLAYLIST_ALBUM_TRACK_ID, mSongListAlbums.get(position).getTrackid()));
                                // The transition must be set right after startActivity to apply,
                                // and it goes through activity rather than mContext.
                                activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                            } catch (URISyntaxException | MalformedURLException e) {
                                e.printStackTrace();
                            }

                        } else {
                            /**
                             * user not logged in.
                             */
                            ((MixTapeMusicPlayerTab) mContext).showSnackBarWIthLoginOption(view);
                            Timber.e("cancel --");
                        }

                        break;
                    case R.id.item_cancel:
                        Timber.e("cancel --");
                        break;

                }
                // Returning false reports the click as not consumed; each case has already done
                // its work.
                return false;
            }
        });
        popup.show();
    }

    /**
     * Start download using android downloadManager
     */
    private void startDownload(String trackName, String trackPath, String trackId, long trackLength) {
        Timber.e("startDownload --" + trackPath);
        // trackPath is the escaped URI string built in the popup, so Uri.parse receives an
        // already-quoted address.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(trackPath));

        //Restrict the types of networks over which this download may proceed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //Set whether this download may proceed over a roaming connection.
        request.setAllowedOverRoaming(true);
        //Set the title of this download, to be displayed in notifications (if enabled).
        request.setTitle(trackName);
        //Set a description of this download, to be displayed in notifications (if enabled)
        request.setDescription(trackName);
        //Set the local destination for the downloaded file to a path within the application's external files directory
        File file = new File(Constant.downloadPath);

        if (!file.exists()) {
            file.mkdir();
        }
        // Constant.downloadPath is passed as the directory type, so the file lands in that folder
        // of the app's external files folder. The file name is the last segment of the escaped
        // URL, so ".../my%20song.mp3" is saved as "my%20song.mp3".
        request.setDestinationInExternalFilesDir(mContext, Constant.downloadPath, FilenameUtils.getName(trackPath));


        // enqueue returns DownloadManager's id for this download, and that id is stored in the
        // DownloadedSong row below.
        long downloadReference = downloadManager.enqueue(request);
        Timber.e("downloadReference --" + downloadReference);
        // An album image URL that cannot be parsed is saved as given.
        String albumImage = Constant.ALBUM_IMAGE;
        try {
            urlImage = new URL(Constant.ALBUM_IMAGE);
            uriImage = new URI(urlImage.getProtocol(), urlImage.getUserInfo(), urlImage.getHost(), urlImage.getPort(), urlImage.getPath(), urlImage.getQuery(), urlImage.getRef());
            albumImage = uriImage.toString();
        } catch (URISyntaxException | MalformedURLException e) {
            e.printStackTrace();
        }

        // The record is saved right after enqueue, whatever the later outcome of the download.
        DownloadedSong mDownloadedSong = new DownloadedSong(PrefrenceValue.getPreferenceString(mContext, Constant.USER_ID),
                Constant.ALBUM_NAME, albumImage,
                Constant.ALBUM_ARTIST, trackName, "", trackPath, trackId, trackLength,
                downloadReference, 0, Constant.ALBUM_VOTE, Constant.ALBUM_AVERAGE_RATE);
        mDownloadedSong.save();

    }

    /**
     * @return give a particular trackId to check a track already in favourite list or not.
     */

    public boolean getFavouriteSongStatus(String trackId) {
        // Counts this user's favourite rows for the track and returns true when there are none, so
        // a true result means the track is not yet a favourite. For example, a count of 0 returns
        // true and enables the favourite item, while a count of 1 or more returns false.
        long count = FavoriteSong.count(FavoriteSong.class, "track_id= ? and user_id= ?", new String[]{trackId,
                PrefrenceValue.getPreferenceString(activity, Constant.USER_ID)});
        boolean notFavourite = false;
        Timber.e("count -->" + count);
        if (count == 0) {
            notFavourite = true;
            Timber.d("countTrue--+");
        } else {
            notFavourite = false;
            Timber.d("countFalse--+");
        }

        return notFavourite;
    }


    /**
     * This common base lets the adapter hold either kind of row. Each subclass fills its fields
     * through ButterKnife.bind in its constructor.
     */
    public class SongListMainHolder extends RecyclerView.ViewHolder {
        public SongListMainHolder(View itemView) {
            super(itemView);
        }
    }

    public class SongListHolder extends SongListMainHolder {
        @Bind(R.id.txt_playlists_song_name)
        MixTapeTextView txtSongName;
        @Bind(R.id.txt_playlists_song_length)
        MixTapeTextView txtSongLength;
        @Bind(R.id.rl_playlists_song_list_more)
        RelativeLayout rlSongListMore;
        @Bind(R.id.ll_view_song_list)
        LinearLayout llViewSongList;
        @Bind(R.id.ripple_play_lists_song)
        MaterialRippleLayout ripplePlayListsSong;
        @Bind(R.id.ripple_play_lists_song_list_more)
        MaterialRippleLayout ripplePlayListsSongListMore;


        public SongListHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @Bind fields from the row_song_list view, and it throws
            // if a required id is missing from that layout.
            ButterKnife.bind(this, itemView);
        }
    }

    public class AdListHolder extends SongListMainHolder {
        @Bind(R.id.txt_sourceName)
        MixTapeTextView txtSourceName;
        @Bind(R.id.img_flurry_native)
        ImageView imgFlurryNative;
        @Bind(R.id.txt_flurry_headline)
        MixTapeTextView txtFlurryHeadline;
        @Bind(R.id.txt_flurry_summary)
        MixTapeTextView txtFlurrySummary;
        @Bind(R.id.ll_fragment_favourite)
        LinearLayout llFragmentFavourite;

        public AdListHolder(View itemView) {
            super(itemView);
            // The @Bind fields are filled from the inflated row_song_list_flurry view, which is
            // where loadAdInView writes the ad assets.
            ButterKnife.bind(this, itemView);
        }
    }


}

package com.jalvono.mymixtapevote.mixtapeplayer;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.model.database.DownloadedSong;
import com.jalvono.mymixtapevote.model.database.FavoriteSong;
import com.jalvono.mymixtapevote.model.database.PlaylistTrack;
import com.jalvono.mymixtapevote.model.songlist.SongListAlbums;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

/**
 * This Class Use for Store Global Values Which Can Use By All Class
 * This Class Also Converts Song Lists Into Player Song Lists
 * This Class Also Check for service is running or not and Also Check Android version support
 */
public class PlayerCommon {

    /**
     * Shared play queue. SONG_NUMBER indexes into it and must stay within 0..size-1;
     * playerTabSongName and playerTabAlbumImage call get(SONG_NUMBER) without a range check.
     */
    public static ArrayList<PlayerModel> SONGS_LIST = new ArrayList<>();

    /**
     * One shared Random for all shuffle picks in PlayerControl.
     */
    public static Random rand = new Random();

    /**
     * The handlers are null until a screen or the service assigns them. PlayerControl guards
     * PLAY_PAUSE_HANDLER with a catch but calls SONG_CHANGE_HANDLER directly.
     */
    public static Handler PLAY_PAUSE_HANDLER;

    public static Handler SEEK_BAR_HANDLER;

    public static Handler SONG_CHANGE_HANDLER;

    public static Handler PROGRESSBAR_HANDLER;

    /**
     * Screen last showing the player; the close broadcast uses its type to pick which player view
     * to hide.
     */
    public static Context mContext;

    public static boolean SONG_PLAYING = false;

    public static boolean IS_SHUFFLE = false;

    public static boolean IS_REPEAT = false;

    public static int SONG_NUMBER = 0;

    public static boolean SONG_PAUSED = true;

    /**
     * While true, next and previous requests are ignored and the player tab shows the progress bar
     * instead of the play/pause buttons.
     */
    public static boolean SONG_BUFFER = false;

    public static boolean SONG_DOWNLOADED_PLAYING = false;

    public static boolean isServiceRunning = false;

    public PlayerCommon() {
    }

    /**
     * isServiceRunning checks service Running or not
     *
     * @param serviceClassName serviceClassName Name to Check with Running services.
     * @param context          Application Context to Get List Of Running Services.
     * @return isRunning <code>Boolean</code> return True if Service Is Running
     * return False if Service Not Running.
     */
    public boolean isServiceRunning(String serviceClassName, Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, so the match does not depend on a
        // result limit.
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);

        boolean isRunning = false;

        // Keeps scanning after a match; the result is the same, true if any entry matches.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            if (serviceClassName.equals(runningServiceInfo.service.getClassName())) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * listOfSongs Converts Album Tracks Into Player Models Using Stored Album Details
     * and adds them to ArrayList, skipping tracks without file or length
     *
     * @param songListAlbums This Parameter is list of Song list.
     * @return <code>ArrayList<PlayerModel></code> returns list of songs.
     */
    public ArrayList<PlayerModel> listOfSongs(Context context, List<SongListAlbums> songListAlbums) {
        // Album name, artist, vote, rate and image come from preferences, not from the track, so
        // every track in the result gets the album details last stored there.
        ArrayList<PlayerModel> list = new ArrayList<>();
        for (int i = 0; i < songListAlbums.size(); i++) {
            PlayerModel playerData = new PlayerModel();
            playerData.setAlbumId(songListAlbums.get(i).getAlbumId());
            playerData.setSongId(songListAlbums.get(i).getTrackid());
            playerData.setSongName(songListAlbums.get(i).getName());
            playerData.setSongLength(songListAlbums.get(i).getLength());
            playerData.setAlbumName(PrefrenceValue.getPreferenceString(context, Constant.PREF_ALBUM_NAME));
            playerData.setAlbumArtist(PrefrenceValue.getPreferenceString(context, Constant.PREF_ALBUM_ARTIST));
            playerData.setAlbumVote(PrefrenceValue.getPreferenceString(context, Constant.PREF_ALBUM_VOTE));
            playerData.setAlbumAvarageRate(PrefrenceValue.getPreferenceInteger(context, Constant.PREF_ALBUM_AVERAGE_RATE));
            try {
                URL track_url = new URL(songListAlbums.get(i).getFilename());
                URI track_uriu = new URI(track_url.getProtocol(), track_url.getUserInfo(), track_url.getHost(), track_url.getPort(), track_url.getPath(), track_url.getQuery(), track_url.getRef());
                playerData.setSongPath(track_uriu.toString());
                URL album_url = new URL(PrefrenceValue.getPreferenceString(context, Constant.PREF_ALBUM_IMAGE));
                URI album_uriu = new URI(album_url.getProtocol(), album_url.getUserInfo(), album_url.getHost(), album_url.getPort(), album_url.getPath(), album_url.getQuery(), album_url.getRef());
                playerData.setSongAlbumImage(album_uriu.toString());
            } catch (URISyntaxException | MalformedURLException e) {
                e.printStackTrace();
            }
            list.add(playerData);
            Timber.e("position -- " + i);
            // getFilename() must be non-null. Entries with an empty filename or zero length are
            // removed right after being added, so they never reach the returned list.
            if (songListAlbums.get(i).getFilename().equals("") || songListAlbums.get(i).getLength() == 0) {
                list.remove(playerData);
            }
        }
        return list;
    }


    /**
     * playDownloadedSongs Converts Downloaded Songs Into Player Models
     * and adds them to ArrayList
     *
     * @param downloadedSongs This Parameter is list of Downloaded songs.
     * @return <code>ArrayList<PlayerModel></code> returns list of songs.
     */
    public ArrayList<PlayerModel> playDownloadedSongs(List<DownloadedSong> downloadedSongs) {
        // Downloaded songs are not filtered; the path is a local file path, and the album ID is
        // filled with the track ID.
        ArrayList<PlayerModel> list = new ArrayList<>();
        for (int i = 0; i < downloadedSongs.size(); i++) {
            PlayerModel playerData = new PlayerModel();
            playerData.setAlbumId(downloadedSongs.get(i).getTrackId());
            playerData.setSongId(downloadedSongs.get(i).getTrackId());
            playerData.setSongName(downloadedSongs.get(i).getTrackName());
            playerData.setSongLength(downloadedSongs.get(i).getTrackLength());
            playerData.setSongPath(downloadedSongs.get(i).getTrackFileLocalPath());
            playerData.setAlbumName(downloadedSongs.get(i).getAlbumName());
            playerData.setAlbumArtist(downloadedSongs.get(i).getArtistName());
            playerData.setSongAlbumImage(downloadedSongs.get(i).getAlbumPhotoUrl());
            playerData.setAlbumVote(downloadedSongs.get(i).getTrackAlbumVote());
            playerData.setAlbumAvarageRate(downloadedSongs.get(i).getTrackAlbumAverageRate());
            list.add(playerData);
        }
        return list;
    }

    /**
     * playPlaylistSongs Converts Playlist Tracks Into Player Models
     * and adds them to ArrayList, skipping tracks without url or length
     *
     * @param playlistTracks This Parameter is list of Playlist tracks.
     * @return <code>ArrayList<PlayerModel></code> returns list of songs.
     */
    public ArrayList<PlayerModel> playPlaylistSongs(List<PlaylistTrack> playlistTracks) {
        ArrayList<PlayerModel> list = new ArrayList<>();
        for (int i = 0; i < playlistTracks.size(); i++) {
            PlayerModel playerData = new PlayerModel();
            playerData.setAlbumId(playlistTracks.get(i).getTrackId());
            playerData.setSongId(playlistTracks.get(i).getTrackId());
            playerData.setSongName(playlistTracks.get(i).getTrackName());
            playerData.setSongLength(playlistTracks.get(i).getTrackLength());
            playerData.setSongPath(playlistTracks.get(i).getTrackUrl());
            playerData.setAlbumName(playlistTracks.get(i).getAlbumName());
            playerData.setAlbumArtist(playlistTracks.get(i).getArtistName());
            playerData.setSongAlbumImage(playlistTracks.get(i).getAlbumPhotoUrl());
            playerData.setAlbumVote(playlistTracks.get(i).getTrackAlbumVote());
            playerData.setAlbumAvarageRate(playlistTracks.get(i).getTrackAlbumAverageRate());
            list.add(playerData);
            // Same filter as listOfSongs: an empty URL or zero length drops the track.
            // getTrackUrl() must be non-null.
            if ((playlistTracks.get(i).getTrackUrl().equals("")) || (playlistTracks.get(i).getTrackLength() == 0)) {
                list.remove(playerData);
            }
        }
        return list;
    }

    /**
     * playFavouriteSongs Converts Favorite Songs Into Player Models
     * and adds them to ArrayList, skipping songs without url or length
     *
     * @param favoriteSongs This Parameter is list of Favorite songs.
     * @return <code>ArrayList<PlayerModel></code> returns list of songs.
     */
    public ArrayList<PlayerModel> playFavouriteSongs(List<FavoriteSong> favoriteSongs) {
        ArrayList<PlayerModel> list = new ArrayList<>();
        for (int i = 0; i < favoriteSongs.size(); i++) {
            PlayerModel playerData = new PlayerModel();
            playerData.setAlbumId(favoriteSongs.get(i).getTrackId());
            playerData.setSongId(favoriteSongs.get(i).getTrackId());
            playerData.setSongName(favoriteSongs.get(i).getTrackName());
            playerData.setSongLength(favoriteSongs.get(i).getTrackLength());
            playerData.setSongPath(favoriteSongs.get(i).getTrackUrl());
            playerData.setAlbumName(favoriteSongs.get(i).getAlbumName());
            playerData.setAlbumArtist(favoriteSongs.get(i).getArtistName());
            playerData.setSongAlbumImage(favoriteSongs.get(i).getAlbumPhotoUrl());
            playerData.setAlbumVote(favoriteSongs.get(i).getTrackAlbumVote());
            playerData.setAlbumAvarageRate(favoriteSongs.get(i).getTrackAlbumAverageRate());
            list.add(playerData);
            // Same filter as the playlist: an empty URL or zero length drops the song.
            // getTrackUrl() must be non-null.
            if ((favoriteSongs.get(i).getTrackUrl().equals("")) || (favoriteSongs.get(i).getTrackLength() == 0)) {
                list.remove(playerData);
            }
        }
        return list;
    }

    /**
     * Check for big notification support (4.1 and up)
     *
     * @return <code>true</code> returns true if current version supports
     * big notification style otherwise returns false.
     */
    public boolean currentVersionSupportBigNotification() {
        // JELLY_BEAN is API level 16.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Check for lock screen support for media control
     *
     * @return <code>true</code> returns true if current version supports
     * lock screen media control otherwise returns false.
     */
    public boolean currentVersionSupportLockScreenControls() {
        // ICE_CREAM_SANDWICH is API level 14.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Duration is Used to convert milliseconds to media player time as hr:mm:ss
     *
     * @param duration This Parameter will have a time in millisecond
     * @return duration a string containing time like 10:32 (10 min and 32 sec)
     */
    public String getDuration(long duration) {
        // Worked example: 3,725,000 ms gives hour 1, minute 2, second 5, so "1:02:05". 632,000 ms
        // gives "10:32", and 65,000 ms gives "01:05".
        long second = (duration / 1000) % 60;
        long minute = (duration / (1000 * 60)) % 60;
        long hour = duration / (1000 * 60 * 60);

        String s = (second < 10) ? "0" + second : "" + second;
        String m = (minute < 10) ? "0" + minute : "" + minute;
        // Hours are not zero-padded and appear only when at least one hour has passed.
        String h = "" + hour;

        String time;
        if (hour > 0) {
            time = h + ":" + m + ":" + s;
        } else {
            time = m + ":" + s;
        }
        return time;
    }

    /**
     * showBuffer is Used To Display Progressbar After clicking on Play,Next,Previous.
     *
     * @param activity This Parameter Defines Activity Class
     */
    public void showBuffer(Activity activity) {
        // Shows only the progress bar; the play and pause buttons keep their current visibility.
        activity.findViewById(R.id.progressbar_player).setVisibility(View.VISIBLE);
    }

    /**
     * hideBuffer is Used To Hide Progressbar After showBuffer When Progressbar Shows
     *
     * @param activity This Parameter Defines Activity Class
     */
    public void hideBuffer(Activity activity) {
        // Always brings back the pause button, whatever SONG_PAUSED holds; call
        // playerTabUpdateButton to match the real state.
        activity.findViewById(R.id.imgbtn_player_tab_pause).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.progressbar_player).setVisibility(View.GONE);
    }

    /**
     * playerTabView is Used To Show PlayerTab Containing Song Name,Album Image,etc.
     *
     * @param activity This Parameter Defines Activity Class
     */
    public void playerTabView(Activity activity) {
        if (SONG_PLAYING) {
            activity.findViewById(R.id.rl_player_tab).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the tab's layout space, so surrounding views do not shift when
            // playback stops.
            activity.findViewById(R.id.rl_player_tab).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * playerTabUpdateButton is Used To Show Play and Pause Button in PlayerTab
     *
     * @param activity This Parameter Defines Activity Class
     */
    public void playerTabUpdateButton(Activity activity) {
        // Buffering takes precedence over paused, so the spinner shows even while SONG_PAUSED is
        // true.
        if (SONG_BUFFER) {
            activity.findViewById(R.id.imgbtn_player_tab_pause).setVisibility(View.GONE);
            activity.findViewById(R.id.imgbtn_player_tab_play).setVisibility(View.GONE);
            activity.findViewById(R.id.progressbar_player).setVisibility(View.VISIBLE);
        } else if (SONG_PAUSED) {
            activity.findViewById(R.id.imgbtn_player_tab_pause).setVisibility(View.GONE);
            activity.findViewById(R.id.imgbtn_player_tab_play).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.progressbar_player).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.imgbtn_player_tab_pause).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.imgbtn_player_tab_play).setVisibility(View.GONE);
            activity.findViewById(R.id.progressbar_player).setVisibility(View.GONE);
        }
    }

    /**
     * playerTabSongProgress is Used To Show The SongPlaying Progress in PlayerTab By ProgressBar.
     *
     * @param activity This Parameter Defines Activity Class
     */
    public void playerTabSongProgress(final Activity activity) {
        ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgressDrawable().setColorFilter(Color.parseColor("#ffc000"), PorterDuff.Mode.SRC_IN);
        activity.setProgressBarIndeterminateVisibility(true);
        ((ProgressBar) activity.findViewById(R.id.progressBar)).setProgress(PlayerService.mProgress);
        // The no-argument Handler binds to the calling thread's Looper, so call this from the UI
        // thread. Each call replaces the previous handler, and updates then go only to the latest
        // activity.
        PROGRESSBAR_HANDLER = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj must be an Integer[] with at least three elements; element 2 is the
                // progress value.
                Integer i[] = (Integer[]) msg.obj;
                ((ProgressBar) activity.findViewById(R.id.progressBar)).setProgress(i[2]);
            }
        };
    }

    /**
     * playerTabSongName is Used To Show Song Name And Album Name in PlayerTab
     *
     * @param activity This Parameter Defines Activity Class
     */
    public void playerTabSongName(Activity activity) {
        ((MixTapeTextView) activity.findViewById(R.id.txt_player_tab_artist_remain)).setText(SONGS_LIST.get(SONG_NUMBER).getSongName());
        ((MixTapeTextView) activity.findViewById(R.id.txt_player_tab_total)).setText(SONGS_LIST.get(SONG_NUMBER).getAlbumName());
    }

    /**
     * playerTabAlbumImage is Used To Show Current Playing Song Album Image in PlayerTab
     *
     * @param activity This Parameter Defines Activity Class
     */
    public void playerTabAlbumImage(Activity activity) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The music icon is shown while loading and on failure. The image is cached in memory and
        // on disk, so later tabs for the same URL load it from cache.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.musicicon)
                .showImageOnFail(R.drawable.musicicon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        imageLoader.displayImage(SONGS_LIST.get(SONG_NUMBER).getSongAlbumImage(),
                ((ImageView) activity.findViewById(R.id.player_tab_image)), defaultOptions);
    }
}

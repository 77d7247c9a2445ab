/*
 * Holds the string keys and the app-wide mutable values that the screens share. The preference
 * keys name entries written through PrefrenceValue, and the intent keys name extras passed between
 * screens, so each value must be written and read under the same constant. The non-final static
 * fields are process-wide globals with no synchronization, and they start over from their defaults
 * when the process restarts. Anything that must outlive the process belongs in preferences
 * instead.
 */
package com.jalvono.mymixtapevote.utils;

/**
 * Keys and shared values used across the screens.
 */
public class Constant {

    // Preference keys
    public static final String IS_LOGIN = "is_login";
    public static final String IS_SKIPPED = "is_skipped";
    public static final String IS_LOGIN_FACEBOOK = "is_login_facebook";
    /**
     * CommonUtils.updateDownloadStatus reads USER_ID to match download rows to the current user;
     * if it has not been set, it reads as the empty string.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_EMAIL = "user_email";
    public static final String PREF_ALBUM_NAME = "pref_album_name";
    public static final String PREF_ALBUM_ARTIST = "pref_album_artist";
    public static final String PREF_ALBUM_IMAGE = "pref_album_image";
    public static final String PREF_ALBUM_VOTE = "pref_album_vote";
    public static final String PREF_ALBUM_AVERAGE_RATE = "pref_album_average_rate";
    public static final String PREF_ALBUM_CACHE = "pref_album_cache";

    // Intent extra keys
    public static final String INT_MIX_TAPE_ID = "int_mix_tape_id";
    public static final String INT_MIX_TAPE_NAME = "int_mix_tape_name";
    public static final String INT_ARTIST_NAME = "int_artist_name";
    public static final String INT_MIX_TAPE_IMAGE = "int_mix_tape_image";
    public static final String INT_ARTISTS_ID = "int_artists_id";
    public static final String Int_moreUrl = "int_more_url";
    public static final String DOWNLOAD_LIST_SONG = "download_list_song";
    public static final String PLAYLIST_ID = "playlist_id";
    public static final String PLAYLIST_NAME = "playlist_name";
    public static final String PLAYLIST_ALBUM_NAME = "playlist_album_name";
    public static final String PLAYLIST_ALBUM_IMAGE = "playlist_album_image";
    public static final String PLAYLIST_ALBUM_ARTIST = "playlist_album_artist";
    public static final String PLAYLIST_ALBUM_TRACK_NAME = "playlist_album_track_name";
    public static final String PLAYLIST_ALBUM_TRACK_URL = "playlist_album_track_url";
    public static final String PLAYLIST_ALBUM_TRACK_LENGTH = "playlist_album_track_length";
    public static final String PLAYLIST_ALBUM_TRACK_VOTE = "playlist_album_track_vote";
    public static final String PLAYLIST_ALBUM_TRACK_AVERAGE_RATE = "playlist_album_track_average_rate";
    public static final String PLAYLIST_ALBUM_TRACK_ID = "playlist_album_track_id";
    public static final String PLAYLIST_ALBUM_TRACK_COUNT = "playlist_album_track_count";

    // Screen size, set by MainActivity
    public static int SCREEN_WIDTH;
    /**
     * Both are 0 until MainActivity assigns them, so any size calculation that runs earlier gets
     * 0.
     */
    public static int SCREEN_HEIGHT;

    // Time of the last accepted click, for the click debounce
    public static long mLastClickTime;

    // The album whose song list is open
    public static String ALBUM_NAME;
    public static String ALBUM_ARTIST;
    public static String ALBUM_IMAGE;
    public static String ALBUM_VOTE;
    /**
     * Until the album is assigned, the string fields are null and ALBUM_AVERAGE_RATE is 0.
     */
    public static int ALBUM_AVERAGE_RATE;

    // Folder, inside the app's external files folder, that downloaded songs go to
    public static final String downloadPath = "MixTapeSongs";
}

/*
 * A Sugar ORM record that pairs a user's playlist name with a track count and a total track
 * length. Both constructors leave the count and the length at zero, so they only hold real values
 * after the setters are called.
 */
package com.jalvono.mymixtapevote.model.database;

import com.orm.SugarRecord;

/**
 * This model holds a playlist along with
 * its track count and total track length.
 */
public class PlaylistWithCount extends SugarRecord {

    int track_count;
    long track_length;

    public int getTrack_count() {
        return track_count;
    }

    public void setTrack_count(int track_count) {
        this.track_count = track_count;
    }

    String userId;

    String playlist_name;

    public PlaylistWithCount() {
    }

    /**
     * Takes only the user id and the name; track_count and track_length stay 0 until they are set.
     */
    public PlaylistWithCount(String user_id, String playlist_name) {
        this.userId = user_id;
        this.playlist_name = playlist_name;
    }

    public long getTrack_length() {
        return track_length;
    }

    public void setTrack_length(long track_length) {
        this.track_length = track_length;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlaylist_name() {
        return playlist_name;
    }

    public void setPlaylist_name(String playlist_name) {
        this.playlist_name = playlist_name;
    }
}

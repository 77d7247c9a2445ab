package com.jalvono.mymixtapevote.model.database;

import com.orm.SugarRecord;

/**
 * This model is used to create the playlist
 * and store it in local database.
 */
public class Playlist extends SugarRecord {

    String userId;

    /**
     * The field name becomes the column name, so renaming playlist_name changes which column is
     * read.
     */
    String playlist_name;

    public Playlist() {
    }

    /**
     * The user_id argument is stored in userId.
     */
    public Playlist(String user_id, String playlist_name) {
        this.userId = user_id;
        this.playlist_name = playlist_name;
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

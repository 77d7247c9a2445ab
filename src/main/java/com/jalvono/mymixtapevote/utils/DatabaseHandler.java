package com.jalvono.mymixtapevote.utils;

import android.content.Context;

import com.jalvono.mymixtapevote.model.database.PlaylistWithCount;
import com.orm.SugarRecord;

import java.util.List;

/**
 * Reads the playlists with their track totals from the local database.
 */
public class DatabaseHandler {

    public DatabaseHandler(Context context) {
    }

    /**
     * Every playlist of the user, empty ones included, with the playlist's own id, its name, and
     * the number and total length of its tracks. The columns are named as Sugar names the fields
     * of PlaylistWithCount, so findWithQuery fills them.
     */
    public List<PlaylistWithCount> getAllPlayList(String userId) {
        return SugarRecord.findWithQuery(PlaylistWithCount.class,
                "select p.ID as ID, p.USER_ID as USER_ID, p.PLAYLISTNAME as PLAYLISTNAME,"
                        + " count(t.ID) as TRACKCOUNT, ifnull(sum(t.TRACK_LENGTH), 0) as TRACKLENGTH"
                        + " from PLAYLIST p left join PLAYLIST_TRACK t on t.PLAYLIST_ID = p.ID and t.USER_ID = p.USER_ID"
                        + " where p.USER_ID = ? group by p.ID order by p.ID", userId);
    }
}

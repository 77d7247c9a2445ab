package com.jalvono.mymixtapevote.model.database;

import com.orm.SugarRecord;

/**
 * This model is used to store the tracks
 * added to a playlist.
 */
public class PlaylistTrack extends SugarRecord {

    /**
     * Sugar ORM stores each non-static field as a column named after the field (userId becomes
     * user_id, playlistId becomes playlist_id), and the queries on this table name those columns.
     */
    String userId;

    /**
     * The id of the Playlist row, as a String; the queries bind it as a String.
     */
    String playlistId;

    String albumName;

    String albumPhotoUrl;

    String artistName;

    String trackName;

    String trackUrl;

    String trackId;

    long trackLength;

    String trackAlbumVote;

    int trackAlbumAverageRate;

    /**
     * SugarRecord needs a public no-argument constructor to rebuild instances when it loads rows
     * from the table.
     */
    public PlaylistTrack() {
    }

    /**
     * Sets every column. Building the object does not store it; save() writes the row.
     */
    public PlaylistTrack(String userId, String playlistId, String albumName, String albumPhotoUrl, String artistName, String trackName, String trackUrl, String trackId, long trackLength, String trackAlbumVote, int trackAlbumAverageRate) {
        this.userId = userId;
        this.playlistId = playlistId;
        this.albumName = albumName;
        this.albumPhotoUrl = albumPhotoUrl;
        this.artistName = artistName;
        this.trackName = trackName;
        this.trackUrl = trackUrl;
        this.trackId = trackId;
        this.trackLength = trackLength;
        this.trackAlbumVote = trackAlbumVote;
        this.trackAlbumAverageRate = trackAlbumAverageRate;
    }

    public String getTrackAlbumVote() {
        return trackAlbumVote;
    }

    public int getTrackAlbumAverageRate() {
        return trackAlbumAverageRate;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumPhotoUrl() {
        return albumPhotoUrl;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public String getTrackId() {
        return trackId;
    }

    public long getTrackLength() {
        return trackLength;
    }

}

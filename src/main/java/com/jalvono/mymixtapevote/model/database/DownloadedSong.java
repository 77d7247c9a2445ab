/*
 * Holds one downloaded track as a Sugar ORM row. SugarRecord maps each non-static field to a
 * column, so one instance carries user, album, artist and track details, a local file path and a
 * track path, a length, a download reference, a status code and album vote data. Rows are built
 * either empty and filled through setters, or all at once through the full constructor, and are
 * saved through the inherited SugarRecord methods.
 */
package com.jalvono.mymixtapevote.model.database;

import com.orm.SugarRecord;

/**
 * This model is used to store the downloaded albumms data.
 */
public class DownloadedSong extends SugarRecord {

    String userId;

    String albumName;

    String albumPhotoUrl;

    String artistName;

    String trackName;

    String trackFileLocalPath;

    String trackPath;

    String trackId;

    long trackLength;

    long downloadRefId;

    /**
     * Starts at 2 for records made with the empty constructor; the full constructor overwrites it
     * with the caller's value.
     */
    int status = 2;

    String trackAlbumVote;

    /**
     * This is an int, so a fractional average rating cannot be kept here; any rounding or
     * truncation has to happen before the setter or constructor is called.
     */
    int trackAlbumAverageRate;

    /**
     * Sugar ORM needs this no-argument constructor to create instances when it reads rows back, so
     * removing it breaks loading.
     */
    public DownloadedSong() {
    }

    /**
     * Copies every argument straight into its field with no checks, so null strings and zero or
     * negative numbers are stored as given. Keep the argument order in step with the field list:
     * several neighbouring parameters share the String or long type, so a swap would still
     * compile.
     */
    public DownloadedSong(String userId, String albumName, String albumPhotoUrl, String artistName, String trackName, String trackFileLocalPath, String trackPath, String trackId, long trackLength, long downloadRefId, int status, String trackAlbumVote, int trackAlbumAverageRate) {
        this.userId = userId;
        this.albumName = albumName;
        this.albumPhotoUrl = albumPhotoUrl;
        this.artistName = artistName;
        this.trackName = trackName;
        this.trackFileLocalPath = trackFileLocalPath;
        this.trackPath = trackPath;
        this.trackId = trackId;
        this.trackLength = trackLength;
        this.downloadRefId = downloadRefId;
        this.status = status;
        this.trackAlbumVote = trackAlbumVote;
        this.trackAlbumAverageRate = trackAlbumAverageRate;
    }

    public String getTrackAlbumVote() {
        return trackAlbumVote;
    }

    public void setTrackAlbumVote(String trackAlbumVote) {
        this.trackAlbumVote = trackAlbumVote;
    }

    public int getTrackAlbumAverageRate() {
        return trackAlbumAverageRate;
    }

    public void setTrackAlbumAverageRate(int trackAlbumAverageRate) {
        this.trackAlbumAverageRate = trackAlbumAverageRate;
    }

    public String getTrackFileLocalPath() {
        return trackFileLocalPath;
    }

    public void setTrackFileLocalPath(String trackFileLocalPath) {
        this.trackFileLocalPath = trackFileLocalPath;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumPhotoUrl() {
        return albumPhotoUrl;
    }

    public void setAlbumPhotoUrl(String albumPhotoUrl) {
        this.albumPhotoUrl = albumPhotoUrl;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public String getTrackPath() {
        return trackPath;
    }

    public void setTrackPath(String trackPath) {
        this.trackPath = trackPath;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public long getTrackLength() {
        return trackLength;
    }

    public void setTrackLength(long trackLength) {
        this.trackLength = trackLength;
    }

    public long getDownloadRefId() {
        return downloadRefId;
    }

    public void setDownloadRefId(long downloadRefId) {
        this.downloadRefId = downloadRefId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}

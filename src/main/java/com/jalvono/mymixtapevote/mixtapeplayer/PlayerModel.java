/*
 * Plain mutable holder for one entry of the player queue. It keeps the song's ids, name, length
 * and the path the MediaPlayer plays, plus the album name, artist, image, vote and average rate
 * shown beside it. Nothing is checked or derived: each setter stores its value as given, and unset
 * fields stay null or 0.
 */
package com.jalvono.mymixtapevote.mixtapeplayer;

/**
 * This model holds one song of the player queue
 * with the details of its album.
 */
public class PlayerModel {

    private String albumId;

    private String songId;

    private String songName;

    /**
     * Kept as a long, like the trackLength column of FavoriteSong and PlaylistTrack, so a stored
     * length copies across without a cast.
     */
    private long songLength;

    /**
     * A remote URL or a local file path, given to the MediaPlayer as data source.
     */
    private String songPath;

    private String albumName;

    private String albumArtist;

    private String songAlbumImage;

    /**
     * The vote is text and the average rate a whole number, the same types as trackAlbumVote and
     * trackAlbumAverageRate in the database records.
     */
    private String albumVote;

    private int albumAvarageRate;

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSongLength(long songLength) {
        this.songLength = songLength;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumArtist() {
        return albumArtist;
    }

    public void setAlbumArtist(String albumArtist) {
        this.albumArtist = albumArtist;
    }

    public String getSongAlbumImage() {
        return songAlbumImage;
    }

    public void setSongAlbumImage(String songAlbumImage) {
        this.songAlbumImage = songAlbumImage;
    }

    public String getAlbumVote() {
        return albumVote;
    }

    public void setAlbumVote(String albumVote) {
        this.albumVote = albumVote;
    }

    public int getAlbumAvarageRate() {
        return albumAvarageRate;
    }

    public void setAlbumAvarageRate(int albumAvarageRate) {
        this.albumAvarageRate = albumAvarageRate;
    }
}

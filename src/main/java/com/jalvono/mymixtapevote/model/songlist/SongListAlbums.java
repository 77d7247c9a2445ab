/*
 * Describes one track entry that Gson reads from a web service response, with the annotated fields
 * naming the JSON keys. It also holds local fields for selection, download status, a native-ad
 * flag and a list position. It implements Parcelable so instances can be passed in Android Bundles
 * and Intents: writeToParcel writes all nine fields and the Parcel constructor reads them back in
 * the same order, so the two must be changed together.
 */
package com.jalvono.mymixtapevote.model.songlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Model is used to
 * get the songlists from the websarvies.
 */

public class SongListAlbums implements Parcelable {
    @Expose
    @SerializedName("trackid")
    private String trackid;
    @Expose
    @SerializedName("album_id")
    private String albumId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("length")
    private long length;
    @Expose
    @SerializedName("filename")
    private String filename;

    boolean isSelected = false;

    /**
     * Returns whether the song is selected
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Sets whether the song is selected
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * song download status
     */
    public int status;

    private boolean isNativeAd;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private int position;

    public boolean isNativeAd() {
        return isNativeAd;
    }

    public void setIsNativeAd(boolean isNativeAd) {
        this.isNativeAd = isNativeAd;
    }


    /**
     * Returns download status
     */
    public int getStatus() {
        return status;
    }

    /**
     * Sets download status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; createFromParcel hands off
     * to the Parcel constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<SongListAlbums> CREATOR = new Creator<SongListAlbums>() {
        @Override
        public SongListAlbums createFromParcel(Parcel source) {
            return new SongListAlbums(source);
        }

        @Override
        public SongListAlbums[] newArray(int size) {
            return new SongListAlbums[size];
        }
    };


    public SongListAlbums() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reading a long or an int
     * where a string was written would misread every later field. A boolean is restored as true
     * for any nonzero byte.
     */
    protected SongListAlbums(Parcel in) {
        this.trackid = in.readString();
        this.albumId = in.readString();
        this.name = in.readString();
        this.length = in.readLong();
        this.filename = in.readString();
        this.isSelected = in.readByte() != 0;
        this.status = in.readInt();
        this.isNativeAd = in.readByte() != 0;
        this.position = in.readInt();

    }

    /**
     * Sets all nine fields, the local flags included, with no checks on null strings or on the
     * range of status and position.
     */
    public SongListAlbums(String trackid, String albumId, String name, long length, String filename, boolean isSelected, int status, boolean isNativeAd, int position) {
        this.trackid = trackid;
        this.albumId = albumId;
        this.name = name;
        this.length = length;
        this.filename = filename;
        this.isSelected = isSelected;
        this.status = status;
        this.isNativeAd = isNativeAd;
        this.position = position;

    }

    /**
     * Returns the same static CREATOR instance rather than creating a new one.
     */
    public static Creator<SongListAlbums> getCREATOR() {
        return CREATOR;
    }

    /**
     * getMethod for track_id
     *
     * @return The trackid
     */
    public String getTrackid() {
        return trackid;
    }

    /**
     * setMethod for track_id
     *
     * @param trackid
     */
    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    /**
     * getMethod for album_id
     *
     * @return The albumId
     */
    public String getAlbumId() {
        return albumId;
    }

    /**
     * setMethod for album_id
     *
     * @param albumId
     */
    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    /**
     * Get method for name
     *
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * setMethod for name
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get method for length
     *
     * @return The length
     */
    public long getLength() {
        return length;
    }

    /**
     * setMethod for length
     *
     * @param length
     */
    public void setLength(long length) {
        this.length = length;
    }


    /**
     * Get method for filename
     *
     * @return The filename
     */
    public String getFilename() {
        return filename;
    }

    /**
     * setMethod for filename
     *
     * @param filename
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as 1 or 0 bytes. Strings may be null, since Parcel.writeString accepts
     * null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.trackid);
        dest.writeString(this.albumId);
        dest.writeString(this.name);
        dest.writeLong(this.length);
        dest.writeString(this.filename);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status);
        dest.writeByte(this.isNativeAd ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
    }
}

package com.jalvono.mymixtapevote.model.viewartist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Class holds one artist
 * of the artist search list.
 */
public class ViewArtistData {

    @SerializedName("artist_id")
    @Expose
    private String artistId;
    @SerializedName("artist_name")
    @Expose
    private String artistName;
    @SerializedName("picture")
    @Expose
    private String picture;

    /**
     * @return The artistId
     */
    public String getArtistId() {
        return artistId;
    }

    /**
     * @return The artistName
     */
    public String getArtistName() {
        return artistName;
    }

    /**
     * @return The picture
     */
    public String getPicture() {
        return picture;
    }

}

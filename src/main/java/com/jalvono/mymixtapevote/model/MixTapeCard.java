package com.jalvono.mymixtapevote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The fields every mixtape card of the server's lists carries: the home lists, the view-all
 * lists, an artist's mixtapes and the mixtape search.
 */
public class MixTapeCard {

    @SerializedName("mixtapeid")
    @Expose
    private String mixtapeid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("artist_name")
    @Expose
    private String artistName;
    @SerializedName("picture")
    @Expose
    private String picture;
    /**
     * Boxed, so it stays null when average_rating is missing.
     */
    @SerializedName("average_rating")
    @Expose
    private Float averageRating;

    /**
     * @return The mixtapeid
     */
    public String getMixtapeid() {
        return mixtapeid;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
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

    /**
     * @return The averageRating
     */
    public Float getAverageRating() {
        return averageRating;
    }

}

package com.jalvono.mymixtapevote.model.songlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This Model is used to
 * get the songlists from the websarvies
 */
public class SongListResponse {
    @Expose
    @SerializedName("vote")
    private String vote;
    /**
     * Boxed types stay null when the key is absent, so unboxing without a null check throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("average_rating")
    private Float averageRating;

    /**
     * Returns the vote
     */
    public String getVote() {
        return vote;
    }

    /**
     * Returns the average rating
     */
    public Float getAverageRating() {
        return averageRating;
    }

    /**
     * Set the average rating
     *
     * @param averageRating
     */
    public void setAverageRating(Float averageRating) {
        this.averageRating = averageRating;
    }

    @Expose
    @SerializedName("total_count")
    private Integer totalCount;
    @Expose
    @SerializedName("total_length")
    private Integer totalLength;
    /**
     * Starts empty, so a response without albums_list gives an empty list rather than null.
     */
    @Expose
    @SerializedName("albums_list")
    private List<SongListAlbums> songListAlbums = new ArrayList<>();

    /**
     * @return The totalCount
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     * @return The totalLength
     */
    public Integer getTotalLength() {
        return totalLength;
    }

    /**
     * @return The albumsList
     */
    public List<SongListAlbums> getAlbumsList() {
        // Returns the live list, so changes made by callers also change this response.
        return songListAlbums;
    }
}

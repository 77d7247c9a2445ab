package com.jalvono.mymixtapevote.model.viewartistsmixtape;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class is a response class used to get the artist's MixTape List
 * and its total count.
 */
public class ViewArtistsMixTapeResponse {

    /**
     * Stays 0 when total_count is missing from the response.
     */
    @SerializedName("total_count")
    @Expose
    private int totalCount;

    @SerializedName("albums_list")
    @Expose
    private List<ViewArtistsMixTapeAllList> albumsList = new ArrayList<>();

    /**
     * @return The totalCount
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * @return The albumsList
     */
    public List<ViewArtistsMixTapeAllList> getAlbumsList() {
        return albumsList;
    }

}

package com.jalvono.mymixtapevote.model.viewalltopvoted;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class is a response class used to get the Top Voted List
 * and its total count.
 */
public class TopVotedViewAllResponse {

    /**
     * Stays 0 when total_count is missing from the response.
     */
    @SerializedName("total_count")
    @Expose
    private int totalCount;

    @SerializedName("top_voted")
    @Expose
    private List<TopVotedViewAll> votedAlbumsList = new ArrayList<>();

    /**
     * @return The totalCount
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * @return The votedAlbumsList
     */
    public List<TopVotedViewAll> getVotedAlbumsList() {
        return votedAlbumsList;
    }

}

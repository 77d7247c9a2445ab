package com.jalvono.mymixtapevote.model.viewallrecentlyadded;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class is a response class used to get the RecentlyAdded List
 * and its total count.
 */
public class RecentlyAddedViewAllResponse {

    /**
     * Stays 0 when total_count is missing from the response.
     */
    @SerializedName("total_count")
    @Expose
    private int totalCount;

    /**
     * Starts empty, so a missing recently_added key gives an empty list.
     */
    @SerializedName("recently_added")
    @Expose
    private List<ViewRecentlyAdded> viewrecentlyAdded = new ArrayList<>();

    /**
     * @return The totalCount
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * @return The viewrecentlyAdded
     */
    public List<ViewRecentlyAdded> getViewrecentlyAdded() {
        return viewrecentlyAdded;
    }

}

package com.jalvono.mymixtapevote.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class is a response class used
 * to fetch the All tabs data
 * from ResponseArray.
 */
public class ResponseArray {

    /**
     * Each list starts empty, so a response without that key gives an empty list rather than null.
     * An explicit JSON null still replaces it with null.
     */
    @SerializedName("recently_added")
    @Expose
    private List<RecentlyAdded> recentlyAdded = new ArrayList<>();
    @SerializedName("top_voted")
    @Expose
    private List<TopVoted> topVoted = new ArrayList<>();
    @SerializedName("voter_list")
    @Expose
    private List<VoterList> voterList = new ArrayList<>();
    @SerializedName("independent_voter_list")
    @Expose
    private List<IndependentVoterList> independentVoterList = new ArrayList<>();

    /**
     * @return The independentVoterList
     */
    public List<IndependentVoterList> getIndependentVoterList() {
        // Returns the live list, so changes made by callers also change this response.
        return independentVoterList;
    }

    /**
     * @return The voterList
     */
    public List<VoterList> getVoterList() {
        return voterList;
    }

    /**
     * @return The recentlyAdded
     */
    public List<RecentlyAdded> getRecentlyAdded() {
        return recentlyAdded;
    }

    /**
     * @return The topVoted
     */
    public List<TopVoted> getTopVoted() {
        return topVoted;
    }

}

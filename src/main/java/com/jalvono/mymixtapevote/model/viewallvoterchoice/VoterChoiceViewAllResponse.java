package com.jalvono.mymixtapevote.model.viewallvoterchoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class is a response class used to get the Voter Choice List
 * and its total count.
 */
public class VoterChoiceViewAllResponse {

    /**
     * Stays 0 when total_count is missing from the response.
     */
    @SerializedName("total_count")
    @Expose
    private int totalCount;

    @SerializedName("voter_list")
    @Expose
    private List<VoterChoiceViewAll> votedAlbumsList = new ArrayList<>();

    /**
     * @return The totalCount
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * @return The votedAlbumsList
     */
    public List<VoterChoiceViewAll> getVotedAlbumsList() {
        return votedAlbumsList;
    }

}

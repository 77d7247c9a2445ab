package com.jalvono.mymixtapevote.model.viewallindependentvoterchoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class is a response class used to get the Independent VoterChoice List
 * and its total count.
 */
public class IndependentVoterChoiceViewAllResponse {

    /**
     * A primitive int stays 0 when total_count is missing, so a count of zero cannot be told apart
     * from an absent key.
     */
    @SerializedName("total_count")
    @Expose
    private int totalCount;

    @SerializedName("independent_voter_list")
    @Expose
    private List<IndependentVoterChoiceViewAll> independentVoterChoiceAlbumsList = new ArrayList<>();

    /**
     * @return The totalCount
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * @return The votedAlbumsList
     */
    public List<IndependentVoterChoiceViewAll> getVotedAlbumsList() {
        return independentVoterChoiceAlbumsList;
    }


}

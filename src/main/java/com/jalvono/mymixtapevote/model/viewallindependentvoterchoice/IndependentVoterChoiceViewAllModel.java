package com.jalvono.mymixtapevote.model.viewallindependentvoterchoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Class is the top level class
 * of the view all Independent Voter Choice reply.
 */
public class IndependentVoterChoiceViewAllModel {

    @SerializedName("response")
    @Expose
    private IndependentVoterChoiceViewAllResponse response;

    /**
     * @return The response
     */
    public IndependentVoterChoiceViewAllResponse getResponse() {
        return response;
    }

}

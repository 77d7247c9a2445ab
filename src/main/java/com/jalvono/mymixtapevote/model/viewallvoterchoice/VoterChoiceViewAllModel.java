package com.jalvono.mymixtapevote.model.viewallvoterchoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Class is the top level class
 * of the view all Voter Choice reply.
 */
public class VoterChoiceViewAllModel {

    @SerializedName("response")
    @Expose
    private VoterChoiceViewAllResponse response;

    /**
     * @return The response
     */
    public VoterChoiceViewAllResponse getResponse() {
        return response;
    }

}

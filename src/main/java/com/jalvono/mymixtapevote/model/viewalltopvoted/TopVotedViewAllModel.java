package com.jalvono.mymixtapevote.model.viewalltopvoted;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Class is the top level class
 * of the view all Top Voted reply.
 */
public class TopVotedViewAllModel {

    @SerializedName("response")
    @Expose
    private TopVotedViewAllResponse response;

    /**
     * @return The response
     */
    public TopVotedViewAllResponse getResponse() {
        return response;
    }

}

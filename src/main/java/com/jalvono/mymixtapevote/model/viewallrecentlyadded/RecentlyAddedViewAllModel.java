package com.jalvono.mymixtapevote.model.viewallrecentlyadded;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Class is the top level class
 * of the view all Recently Added reply.
 */
public class RecentlyAddedViewAllModel {

    @SerializedName("response")
    @Expose
    private RecentlyAddedViewAllResponse response;

    /**
     * @return The response
     */
    public RecentlyAddedViewAllResponse getResponse() {
        return response;
    }

}

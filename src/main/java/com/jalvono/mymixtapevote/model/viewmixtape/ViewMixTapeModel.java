package com.jalvono.mymixtapevote.model.viewmixtape;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Class is the top level class
 * of the mixtape search reply.
 */
public class ViewMixTapeModel {

    @SerializedName("response")
    @Expose
    private ViewMixTapeResponse response;

    /**
     * @return The response
     */
    public ViewMixTapeResponse getResponse() {
        return response;
    }

}

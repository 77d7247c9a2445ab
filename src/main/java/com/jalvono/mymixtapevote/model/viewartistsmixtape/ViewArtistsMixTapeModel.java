package com.jalvono.mymixtapevote.model.viewartistsmixtape;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Class is the top level class
 * of the artist's mixtapes reply.
 */
public class ViewArtistsMixTapeModel {

    @SerializedName("response")
    @Expose
    private ViewArtistsMixTapeResponse response;

    /**
     * @return The response
     */
    public ViewArtistsMixTapeResponse getResponseArtistsMixTape() {
        return response;
    }

}

package com.jalvono.mymixtapevote.model.viewartist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Class is the top level class
 * of the artist search reply.
 */
public class ViewArtistModel {

    @SerializedName("response")
    @Expose
    private ViewArtistResponse response;

    /**
     * @return The response
     */
    public ViewArtistResponse getResponse() {
        return response;
    }

}

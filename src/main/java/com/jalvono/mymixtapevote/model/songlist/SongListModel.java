package com.jalvono.mymixtapevote.model.songlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Class is the top level class
 * of the mixtape song list reply.
 */
public class SongListModel {

    @SerializedName("response")
    @Expose
    private SongListResponse response;

    /**
     * @return The response
     */
    public SongListResponse getSongListResponse() {
        return response;
    }

}

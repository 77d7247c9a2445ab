package com.jalvono.mymixtapevote.model.viewartist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class is a response class used to get the searched Artist List.
 */
public class ViewArtistResponse {

    @SerializedName("artist_list")
    @Expose
    private List<ViewArtistData> viewArtist = new ArrayList<>();

    /**
     * @return The viewArtist
     */
    public List<ViewArtistData> getViewArtist() {
        return viewArtist;
    }

}

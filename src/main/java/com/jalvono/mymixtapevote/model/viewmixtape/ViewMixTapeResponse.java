package com.jalvono.mymixtapevote.model.viewmixtape;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class is a response class used to get the searched MixTape List.
 */
public class ViewMixTapeResponse {

    @SerializedName("mixtape_list")
    @Expose
    private List<mixTape> mixTapeList = new ArrayList<>();

    /**
     * @return The mixTapeList
     */
    public List<mixTape> getMixTape() {
        return mixTapeList;
    }

}

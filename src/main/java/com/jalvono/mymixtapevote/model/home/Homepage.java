package com.jalvono.mymixtapevote.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Class is the top level class
 * of the homepage reply.
 */
public class Homepage {

    @SerializedName("response")
    @Expose
    private ResponseArray response;

    /**
     * @return The response
     */
    public ResponseArray getResponse() {
        return response;
    }

}

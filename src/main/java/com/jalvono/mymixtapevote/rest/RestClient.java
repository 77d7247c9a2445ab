package com.jalvono.mymixtapevote.rest;

import retrofit.RestAdapter;

/**
 * Builds the server interface. The endpoint comes from the system property mixtapevote.server,
 * and is read again on every call.
 */
public class RestClient {

    public static final String SERVER_PROPERTY = "mixtapevote.server";
    private static final String DEFAULT_SERVER = "http://localhost:8080";

    public static WebServices getWebServices() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER))
                .build();
        return restAdapter.create(WebServices.class);
    }
}

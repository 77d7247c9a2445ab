package com.jalvono.mymixtapevote.rest;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * The one server call: every command goes out as an encrypted form with the API key beside it.
 */
public interface WebServices {

    @FormUrlEncoded
    @POST("/webservice")
    Response GetData(@Field("api_key") String apiKey, @Field("form") String form);
}

/*
 * A Retrofit GET sent to whatever full URL the caller passes, with the response converted into a
 * list of WPPost objects.
 */
package com.solnodex.prosperity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The shop's product list, fetched from a full URL that carries its own query.
 */
public interface RetrofitArrayApi {

    @GET
    Call<List<WPPost>> getPostInfo(@Url String url);
}

/*
 * Describes the token endpoint. Both calls post form fields to /token: one exchanges a username
 * and password, the other a refresh token. Each returns the raw JSON response as an Observable.
 */
package com.britero.vivaronaldo.core.api;

import com.google.gson.JsonElement;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface AuthService {

    @FormUrlEncoded @POST("/token")
    Observable<JsonElement> authenticate(@Field("grant_type") String grantType, @Field("username") String username, @Field("password") String password);

    @FormUrlEncoded @POST("/token")
    Observable<JsonElement> refresh(@Field("grant_type") String grantType, @Field("refresh_token") String refreshToken);
}

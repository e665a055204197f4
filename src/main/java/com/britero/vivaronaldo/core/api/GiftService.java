/*
 * Retrofit interface for the gift endpoints. Every parameter, dates and limits included, is a
 * String placed in the path, and each call returns an Observable of the generic JsonResponse.
 */
package com.britero.vivaronaldo.core.api;

import com.britero.vivaronaldo.core.api.model.JsonResponse;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface GiftService {

    /**
     * The parameter named limit fills the {gift} segment, and the two segments after it are fixed
     * at 0.
     */
    @GET("/gift/list/{gift}/0/0.{_format}")
    public Observable<JsonResponse> getGiftList(@Path("gift") String limit);

    @GET("/gift/user/{user}.{_format}")
    public Observable<JsonResponse> getUserGiftList(@Path("user") String user);

    @GET("/gift/user/recent/{date}/{limit}.{_format}")
    public Observable<JsonResponse> getUserRecentGiftList(@Path("date") String date, @Path("limit") String limit);

    @GET("/gift/friend/{user}/gift/{gift}/messages/{date}/{limit}.{_format}")
    public Observable<JsonResponse> getFriendsGiftMessagesList(@Path("user") String user, @Path("gift") String gift, @Path("date") String date, @Path("limit") String limit);

    @GET("/gift/user/{gift}/messages/{date}/{limit}.{_format}")
    public Observable<JsonResponse> getGiftMessagesList( @Path("gift") String gift, @Path("date") String date, @Path("limit") String limit);

}

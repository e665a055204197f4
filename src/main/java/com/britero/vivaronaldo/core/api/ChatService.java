/*
 * Declares the chat HTTP endpoints as a Retrofit interface whose methods each return an Observable
 * of the raw JsonResponse, and ChatManager adds scheduling, parsing and caching on top.
 */
package com.britero.vivaronaldo.core.api;

import com.britero.vivaronaldo.core.api.model.JsonResponse;

import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface ChatService {
    @GET("/chat/status.{_format}")
    Observable<JsonResponse> getChatStatus();

    @FormUrlEncoded
    @POST("/chat/chat.{_format}")
    Observable<JsonResponse> postChatMessage(@Field("type") String type, @FieldMap Map<String, String> response);

    /**
     * friend and date are inserted into the path as given. No parameter of this interface binds
     * {_format}.
     */
    @GET("/chat/friend/{friend}/messages/{date}/{limit}.{_format}")
    Observable<JsonResponse> getFriendMessages(@Path("friend") String friend, @Path("date") String date, @Path("limit") int limit);


    @GET("/chat/game/messages/{date}/{limit}.{_format}")
    Observable<JsonResponse> getChatMessages(@Path("date") String date, @Path("limit") int limit);

}

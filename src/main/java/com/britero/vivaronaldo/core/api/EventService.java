/*
 * Declares the event endpoints as a Retrofit interface, each method returning an rx Observable
 * that sends its request only when subscribed and emits the parsed body. Reads use GET and take
 * ids, types and paging values as path segments. Writes use POST, and text travels as form fields
 * when a method is marked @FormUrlEncoded. No parameter here fills the {_format} segment that ends
 * every path.
 */
package com.britero.vivaronaldo.core.api;

import com.britero.vivaronaldo.core.api.model.CheerPostsResponse;
import com.britero.vivaronaldo.core.api.model.JsonResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface EventService {

    @GET("/event/current/{type}.{_format}")
    Observable<JsonResponse> getCurrentEvent(@Path("type") String type);

    /**
     * index and limit page through the entries of one event and type. Only this call parses into
     * CheerPostsResponse; every other call yields the generic JsonResponse.
     */
    @GET("/event/entries/{event}/{type}/{index}/{limit}.{_format}")
    Observable<CheerPostsResponse> getEventEntries(@Path("event") int id, @Path("type") String type, @Path("index") int index, @Path("limit") int limit);

    @GET("/event/entry/{entry}.{_format}")
    Observable<JsonResponse> getEventEntry(@Path("entry") int id);

    @FormUrlEncoded
    @POST("/event/comment/{entry}.{_format}")
    Observable<JsonResponse> postEventComment(@Path("entry") String id, @Field("message") String message);

    @FormUrlEncoded
    @POST("/event/entry.{_format}")
    Observable<JsonResponse> postEventEntry(@Field("type") String type, @Field("post") String post, @Field("media") String media, @Field("message") String message);

    /**
     * Sends no body: the entry id and the like value both travel in the path, so the request has
     * no form fields.
     */
    @POST("/event/like/{entry}/{like}.{_format}")
    Observable<JsonResponse> postLikeEntry(@Path("entry") String macroId, @Path("like") int like);

    @GET("/event/entry/{entry}/comments/{index}/{limit}.{_format}")
    Observable<JsonResponse> getEventEntryComments(@Path("entry") int entryId, @Path("index") int index, @Path("limit") int limit);

    @FormUrlEncoded
    @POST("/event/share.{_format}")
    Observable<JsonResponse> shareEntry(@Field("exclusive") String exclusive, @Field("message") String message, @Field("network") String network);

    @GET("/event/trivia.{_format}")
    public Observable<JsonResponse> getCurrentKnowRonaldoEvent();

    @GET("/event/past/{type}.{_format}")
    public Observable<JsonResponse> getPastEvents(@Path("type") String type);

    @GET("/event/trivia/friendspoints.{_format}")
    Observable<JsonResponse> getKnowRonaldoFriendsPoints();

    @GET("/event/trivia/question/{question}.{_format}")
    Observable<JsonResponse> getKnowRonaldoEventQuestion(@Path("question") int questionNumber);

    @FormUrlEncoded
    @POST("/event/trivia/answer/{question}.{_format}")
    Observable<JsonResponse> postKnowRonaldoAnswer(@Path("question") int questionNumber, @Field("response") int answerId);

    /**
     * Closing a trivia step is a GET here, and the question number in the path is its only input.
     */
    @GET("/event/trivia/finish/{question}.{_format}")
    public Observable<JsonResponse> finishKnowRonaldoEventStep(@Path("question") int question);

    /**
     * POST with no body; the question number in the path is the only thing sent.
     */
    @POST("/event/trivia/bonus/{question}.{_format}")
    Observable<JsonResponse> postKnowRonaldoAnswerBonus(@Path("question") int question);

    @FormUrlEncoded
    @POST("/event/flag/{entry}.{_format}")
    Observable<JsonResponse> flagEntry(@Path("entry") String entryMacroId, @Field("reason") String reason);

    @POST("/event/remove/{entry}.{_format}")
    Observable<JsonResponse> removeEntry(@Path("entry") String entryMacroId);

}

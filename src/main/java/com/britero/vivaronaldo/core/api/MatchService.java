package com.britero.vivaronaldo.core.api;

import com.britero.vivaronaldo.core.api.model.ApiResponse;
import com.britero.vivaronaldo.core.api.model.BadgesResponse;
import com.britero.vivaronaldo.core.api.model.GameInfoResponse;
import com.britero.vivaronaldo.core.api.model.JsonResponse;

import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Match endpoints. Every path ends in ".{_format}", and calls return cold Observables, so a
 * request is sent only when something subscribes.
 */
public interface MatchService {
    //GET GAME DATA
    @GET("/match/game.{_format}")
    Observable<GameInfoResponse> getGame();

    //GET USER GAME DATA.
    @GET("/match/game/{user}.{_format}")
    Observable<GameInfoResponse> getUserGame(@Path("user") String user);

    //POST GAME STATS.
    @FormUrlEncoded
    @POST("/match/game.{_format}")
    Observable<GameInfoResponse> postGame(@FieldMap Map<String, String> map);

    // GET CHECK IF THE GAME IS OVER.
    @GET("/match/game/end.{_format}")
    Observable<ApiResponse> getGameEnd();


    //###########BADGES SERVICES
    //GET ALL BADGES DATA.
    @GET("/match/badges/{locale}.{_format}")
    Observable<BadgesResponse> getBadges();

    //GET THE USER BADGES.
    @GET("/match/users/{user}/badges.{_format}")
    Observable<JsonResponse> getUserBadges(@Path(value = "user") String user);

    //GET GAME EVENTS PER CERTAIN DATE.
    @GET("/match/game/events/date/{date}.{_format}")
    Observable<JsonResponse> getGameEventsByDate(@Path(value = "date") String date);

    // Get Ranking.
    @GET("/match/users/{level}/rankings/{periodType}/{period}/{type}/{start}/{limit}.{_format}")
    Observable<JsonResponse> getRankings(@Path(value = "level") String level, @Path(value = "periodType") String periodType, @Path(value = "period") String period, @Path(value = "type") String type, @Path(value = "start") int start, @Path(value = "limit") int limit, @Query(value = "country") String country);

    // Get Info on the next games
    @GET("/match/nextgames.{_format}")
    Observable<JsonResponse>  getNextGames();

    // Get Info concerning prizes info
    @GET("/match/prizes.{_format}")
    Observable<JsonResponse>  getPrizes();

    // reward a user.
    @POST("/match/reward.{_format}")
    Observable<JsonResponse>  postReward();

    // Make a purchase.
    @FormUrlEncoded
    @POST("/match/purchase.{_format}")
    Observable<JsonResponse>  postPurchase(@Field("service") String service,@Field("receipt") String receipt,@Field("signature") String signature);

}

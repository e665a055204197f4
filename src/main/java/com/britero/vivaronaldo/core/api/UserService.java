/*
 * Declares the user endpoints of the REST API as a Retrofit interface, each method mapping to one
 * GET or POST path and returning an Rx Observable that performs the request when subscribed. Most
 * calls decode into JsonResponse, whose status field the caller has to check. Only
 * getRegisterToken yields the raw HTTP Response. Methods marked FormUrlEncoded send their
 * arguments as form fields, and bracketed field names nest the values into server-side form
 * objects.
 */
package com.britero.vivaronaldo.core.api;

import com.britero.vivaronaldo.core.api.model.JsonResponse;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

@SuppressWarnings("unused")
public interface UserService {

    /**
     * Returns the raw Response, so the caller reads the body itself without JsonResponse decoding.
     * postRegister sends a token in its _token field.
     */
    @GET("/user/register/token.{_format}")
    Observable<Response> getRegisterToken();

    @GET("/user/profile.{_format}")
    Observable<JsonResponse> getProfile();

    /**
     * The user string fills the path segment, and Retrofit URL-encodes it there.
     */
    @GET("/user/profile/{user}.{_format}")
    Observable<JsonResponse> getUserProfile(@Path("user") String user);

    @GET("/user/facebook/friends.{_format}")
    Observable<JsonResponse> getFacebookFriends();

    @GET("/user/friends.{_format}")
    Observable<JsonResponse> getFriends();

    @GET("/user/friends/{user}.{_format}")
    Observable<JsonResponse> getUserFriends(@Path("user") String user);

    @GET("/user/friend/requests.{_format}")
    Observable<JsonResponse> getFriendRequests();

    @GET("/user/friend/invites.{_format}")
    Observable<JsonResponse> getFriendInvites();

    /**
     * friend goes out as a single form field; postUnFriend and postReplyFriend use the same field
     * name.
     */
    @FormUrlEncoded
    @POST("/user/add_friend.{_format}")
    Observable<JsonResponse> postAddFriend(@Field("friend") String friend);

    @FormUrlEncoded
    @POST("/user/un_friend.{_format}")
    Observable<JsonResponse> postUnFriend(@Field("friend") String friend);

    @FormUrlEncoded
    @POST("/user/search.{_format}")
    Observable<JsonResponse> postSearch(@Field("name") String name);

    /**
     * Answers a pending request from the given friend with the reply value; the accepted reply
     * values are not fixed here.
     */
    @FormUrlEncoded
    @POST("/user/reply/friend.{_format}")
    Observable<JsonResponse> postReplyFriend(@Field("friend") String friend,
                                             @Field("reply") String reply);

    /**
     * Field names follow the nested registration form layout. Both password arguments are sent as
     * given, with no check here that they are equal.
     */
    @FormUrlEncoded
    @POST("/user/register.{_format}")
    Observable<JsonResponse> postRegister(@Field("fos_user_registration_form[email]") String email,
                                          @Field("fos_user_registration_form[plainPassword][first]") String firstPassword,
                                          @Field("fos_user_registration_form[plainPassword][second]") String secondPassword,
                                          @Field("fos_user_registration_form[first_name]") String firstName,
                                          @Field("fos_user_registration_form[last_name]") String lastName,
                                          @Field("fos_user_registration_form[_token]") String registerToken);

    /**
     * service fills the path, so one method covers every connectable network. The network id,
     * access token and token secret travel as form fields.
     */
    @FormUrlEncoded
    @POST("/user/connect/{service}.{_format}")
    Observable<JsonResponse> postConnectService(@Path("service") String service,
                                                @Field("network_id") String networkId,
                                                @Field("access_token") String accessToken,
                                                @Field("access_token_secret") String accessTokenSecret);

    @POST("/user/disconnect/{service}.{_format}")
    Observable<JsonResponse> postDisconnectService(@Path("service") String service);

    /**
     * Each list element is sent as its own users[] pair, giving the server an array of ids.
     */
    @FormUrlEncoded
    @POST("/user/invite_friend/{service}.{_format}")
    Observable<JsonResponse> postInviteFriend(@Path("service") String service,
                                              @Field("users[]") List<String> friends);

    /**
     * Updates the profile by form. A null argument is left out of the form, because Retrofit skips
     * null field values.
     */
    @FormUrlEncoded
    @POST("/user/profile.{_format}")
    Observable<JsonResponse> postProfile(@Field("profile[name]") String name,
                                         @Field("profile[hometown]") String hometown,
                                         @Field("profile[country]") String country,
                                         @Field("profile[notification][feed]") String notificationFeed,
                                         @Field("profile[notification][pre_match]") String notificationPreMatch,
                                         @Field("profile[notification][match]") String notificationMatch,
                                         @Field("profile[notification][friends]") String notificationFriends,
                                         @Field("profile[notification][chat]") String notificationChat);

    /**
     * Uses the same endpoint as postProfile but sends only the image field, so the picture can
     * change without resending the other profile fields.
     */
    @FormUrlEncoded
    @POST("/user/profile.{_format}")
    Observable<JsonResponse> postProfilePicture(@Field("profile[image]") String picture);

}

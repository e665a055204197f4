/*
 * Declares the Retrofit endpoints for the social wall, exclusive posts, external-service comments,
 * likes, shares, retweets and share URLs, each returning an RxJava Observable of the parsed reply.
 * Path parameters are substituted into the URL, @Query adds a query string, and @FormUrlEncoded
 * methods send their @Field values as a form body. SocialManager wraps these calls with
 * scheduling, parsing and caching. Only getWallPosts yields a FeedResponse; the rest yield a
 * JsonResponse whose data SocialManager reads.
 */
package com.britero.vivaronaldo.core.api;

import com.britero.vivaronaldo.core.api.model.FeedResponse;
import com.britero.vivaronaldo.core.api.model.JsonResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Like endpoints take 1 or 0 as an integer path segment. addPostWithImage and addPostNoImage hit
 * the same URL and differ only in whether an image field is sent. postWallShare and postSocialPost
 * carry the post identifier in a form field named exclusive. The comment loaders name their start
 * value index in the path while the Java parameter is called start.
 */
public interface SocialService {
  // GET all posts from the Wall -> /social/wall/{start}/{limit}
  @GET("/social/wall/{start}/{limit}.{_format}")
  Observable<FeedResponse> getWallPosts(@Path(value = "start") String start, @Path(value = "limit") int limit, @Query(value = "filter") String filter);

  //GET -> /social/wall/{post}/comments/{index}/{limit}
  @GET("/social/wall/{post}/comments/{index}/{limit}.{_format}")
  Observable<JsonResponse> getWallPostComments(@Path(value = "post") String post, @Path(value = "index") int start, @Path(value = "limit") int limit);

  //GET -> /social/exclusive/{post}/comments/{index}/{limit}
  @GET("/social/exclusive/{post}/comments/{index}/{limit}.{_format}")
  Observable<JsonResponse> getExclusivePostComments(@Path(value = "post") String post, @Path(value = "index") int start, @Path(value = "limit") int limit);

  //GET -> /social/postComments/{service}/{postId}/{commentId}/{start}/{limit}
  @GET("/social/postComments/{service}/{postId}/{commentId}/{start}/{limit}.{_format}")
  Observable<JsonResponse> getServicePostComments(@Path(value = "service") String service, @Path(value = "postId") String postId, @Path(value = "commentId") String commentId,@Path(value = "start") String start, @Path(value = "limit") int limit);

  //POST -> /social/wall/{post}/comment
  @FormUrlEncoded
  @POST("/social/wall/{post}/comment.{_format}")
  Observable<JsonResponse> postWallComment(@Path(value = "post") String post, @Field("message") String message);

  //POST -> /social/exclusive/{post}/comment
  @FormUrlEncoded
  @POST("/social/exclusive/{post}/comment.{_format}")
  Observable<JsonResponse>  postExclusiveComment(@Path(value = "post") String post, @Field("message") String message);

  //POST -> /social/comment/{service}/{post}
  @FormUrlEncoded
  @POST("/social/comment/{service}/{post}.{_format}")
  Observable<JsonResponse> postServiceComment(@Path(value = "service") String service, @Path(value = "post") String post, @Field("message") String message);
  
  //POST -> /social/like/{post}/{like}
  @POST("/social/like/{post}/{like}.{_format}")
  Observable<JsonResponse> postFacebookLike(@Path("post") String post, @Path("like") int like);

  //POST -> /social/wall/like/{post}/{like}
  @POST("/social/wall/like/{post}/{like}.{_format}")
  Observable<JsonResponse> postWallLike(@Path("post") String post, @Path("like") int like);

  //POST -> /social/exclusive/like/{post}/{like}
  @POST("/social/exclusive/like/{post}/{like}.{_format}")
  Observable<JsonResponse> postExclusiveLike(@Path("post") String post, @Path("like") int like);

  //POST -> /social/wall/share
  @FormUrlEncoded
  @POST("/social/wall/share.{_format}")
  Observable<JsonResponse> postWallShare(@Field("exclusive") String post, @Field("message") String message,@Field("network") String network);

  //POST -> /social/share/{post}
  @FormUrlEncoded
  @POST("/social/share/{post}.{_format}")
  Observable<JsonResponse> postFacebookShare(@Path("post") String post, @Field("message") String message);

  //POST -> /social/destroytweet/{post}
  @POST("/social/destroytweet/{post}.{_format}")
  Observable<JsonResponse>  postTwitterDestroyTweet(@Path("post") String post);

  //POST -> /social/retweet/{post}
  @POST("/social/retweet/{post}.{_format}")
  Observable<JsonResponse> postTwitterRetweet(@Path(value = "post") String post);

  //GET -> /url/{type}/{id}
  @GET("/url/{type}/{id}.{_format}")
  Observable<JsonResponse> getShareUrl(@Path(value = "type") String type, @Path(value = "id") String id);

  // POST -> /social/post
  @FormUrlEncoded
  @POST("/social/post.{_format}")
  Observable<JsonResponse> postSocialPost(@Field("exclusive")String isExclusive, @Field("cheer")boolean cheer, @Field("message") String message, @Field("network") String network);

  //POST -> /social/wall/post
  @FormUrlEncoded
  @POST("/social/wall/post.{_format}")
  Observable<JsonResponse> addPostWithImage(@Field("message")String msg, @Field("image") String URLimage);

  //POST -> /social/wall/post
  @FormUrlEncoded
  @POST("/social/wall/post.{_format}")
  Observable<JsonResponse> addPostNoImage(@Field("message")String msg);

}

/*
 * Turns SocialService calls into RxJava observables for the social wall, exclusive posts and
 * external networks: each pipeline runs the request on the io scheduler, hands results to the
 * Android main thread and, except in getShareUrl, reports failures to the shared ErrorAction. Wall
 * posts are also kept in DataCache under one entry, "vr_wallposts", a LinkedHashMap keyed by post
 * type and id joined with an underscore. getWallPosts, getCachedWallPost, updateCachedWallPost
 * and, through it, getWallPostComments all read or rewrite that entry. Comment loaders post a
 * CacheLoadedEvent on the Otto bus when they complete, while getShareUrl posts
 * HideProgressDialogEvent on success and on request failure.
 */
package com.britero.vivaronaldo.core.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;
import com.britero.vivaronaldo.core.api.action.ErrorAction;
import com.britero.vivaronaldo.core.api.model.FeedResponse;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.social.SocialWallPostComment;
import com.britero.vivaronaldo.core.api.model.social.WallPost;
import com.britero.vivaronaldo.core.api.model.social.WallPostComment;
import com.britero.vivaronaldo.core.cache.DataCache;
import com.britero.vivaronaldo.ui.events.CacheLoadedEvent;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action0;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

import timber.log.Timber;

@Singleton
public class SocialManager {

    private final SocialService socialService;
    /**
     * Backing store for the "vr_wallposts" map; every read and write here passes an equivalent
     * LinkedHashMap<String, WallPost> type so the entry is handled the same way by each method.
     */
    private final DataCache dataCache;
    /**
     * Attached with doOnError to every pipeline in this class except the one in getShareUrl.
     */
    private final ErrorAction errorAction;
    private final Bus bus;
    /**
     * Converts JSON elements from response data into post and comment models.
     */
    private final Gson gson;

    @Inject
    public SocialManager(SocialService socialService, DataCache dataCache, Bus bus, ErrorAction errorAction, Gson gson) {
        this.socialService = socialService;
        this.dataCache = dataCache;
        this.errorAction = errorAction;
        this.bus = bus;
        this.gson = gson;

    }

    /**
     * Fetches one page of wall posts, merges it into the cached map and returns the merged posts
     * in insertion order. With clear true and a non-empty page the cache is replaced by that page
     * alone; otherwise fetched posts are added to what is cached. Because map follows observeOn,
     * the merge and the cache writes run on the main thread.
     */
    public Observable<List<WallPost>> getWallPosts(String start, int limit, final boolean clear, String filter) {
        /** Because 'clear' is being accessed in an inner class it should be final */
        final Type typeToken = new TypeToken<LinkedHashMap<String, WallPost>>() {
        }.getType();
        return socialService.getWallPosts(start, limit, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FeedResponse, List<WallPost>>() {
                    @Override
                    public List<WallPost> call(FeedResponse feedResponse) {
                        // Keys are type_id, so a post fetched again overwrites its earlier entry
                        // instead of duplicating it; a post of type t with id 7 gets key t_7.
                        LinkedHashMap<String, WallPost> currentPosts = new LinkedHashMap<>();
                        for (WallPost wallPost : feedResponse.getData()) {
                            currentPosts.put(wallPost.getType() + "_" + wallPost.getId(), wallPost);
                        }
                        // An empty page never clears the cache: with clear true but nothing
                        // fetched, control falls to the else branch and the cached posts are
                        // returned unchanged.
                        if (clear && !currentPosts.isEmpty()) {
                            dataCache.addEntryWithType("vr_wallposts", currentPosts, typeToken);
                        } else {
                            LinkedHashMap<String, WallPost> cachedPosts = dataCache.getEntryWithType("vr_wallposts", typeToken);
                            if (!currentPosts.isEmpty()) {
                                if (cachedPosts != null) {
                                    // putAll keeps existing keys at their original position and
                                    // appends new ones: cached keys X, A plus fetched keys A, B
                                    // give the order X, A, B, with A's value replaced by the
                                    // fetched post.
                                    cachedPosts.putAll(currentPosts);
                                } else {
                                    cachedPosts = currentPosts;
                                }
                                dataCache.addEntryWithType("vr_wallposts", cachedPosts, typeToken);
                            }
                            // nothing fetched and nothing cached: keep the empty map
                            if (cachedPosts != null) {
                                currentPosts = cachedPosts;
                            }
                        }
                        // The list is a new copy, so adding or removing items in it does not
                        // change the cached map.
                        return new ArrayList<>(currentPosts.values());
                    }
                })
                .doOnError(errorAction);
    }

    /**
     * Returns the cached wall posts, or a new empty map when none are stored; that empty map is
     * not written back to the cache.
     */
    public LinkedHashMap<String, WallPost> getCachedWallPost(){
        final Type typeToken = new TypeToken<LinkedHashMap<String, WallPost>>() {}.getType();
        LinkedHashMap<String, WallPost> posts = dataCache.getEntryWithType("vr_wallposts", typeToken);
        if (posts== null){
            posts = new LinkedHashMap<>();
        }
        return posts;
    }

    /**
     * Loads a page of comments for a wall post. The response data must be a JSON object holding a
     * "comments" array; any other shape makes the parsing throw, which reaches subscribers as
     * onError and passes through ErrorAction.
     */
    public Observable<ArrayList<WallPostComment>> getWallPostComments(String postId, int index, int limit) {
        return socialService.getWallPostComments(postId, index, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<JsonResponse, ArrayList<WallPostComment>>() { // map the json file to an object of the model
                    @Override
                    public ArrayList<WallPostComment> call(JsonResponse jsonResponse) {
                        ArrayList<WallPostComment> rv = new ArrayList<>();
                        JsonObject content= jsonResponse.getData().getAsJsonObject();
                        if (content.has("post")){ // refresh the cached post when the response includes it
                            WallPost post= gson.fromJson(content.get("post"), WallPost.class);
                            // Runs on the main thread like the rest of this mapping step, and
                            // rewrites the whole "vr_wallposts" entry with this post inserted or
                            // replaced.
                            updateCachedWallPost(post);
                        }
                        JsonArray wallPostComments = content.get("comments").getAsJsonArray();

                        for (JsonElement wallPostComment : wallPostComments) {
                            WallPostComment parsedWallComment = gson.fromJson(wallPostComment, WallPostComment.class);
                            rv.add(parsedWallComment);
                        }
                        return rv;
                    }
                })
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Posted only on normal completion, not on error; the tag names the method
                        // so listeners can tell which load finished.
                        bus.post(new CacheLoadedEvent("getWallPostComments"));
                    }
                });
    }

    /**
     * Loads comments from an external service, paged by a string start value and an integer limit;
     * the response needs the same data.comments array shape as the wall comments.
     */
    public Observable<ArrayList<SocialWallPostComment>> getSocialWallPostComments(String service, String postId, String commentId,String start,  int limit) {
        return socialService.getServicePostComments(service, postId, commentId, start, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<JsonResponse, ArrayList<SocialWallPostComment>>() { // map the json file to an object of the model
                    @Override
                    public ArrayList<SocialWallPostComment> call(JsonResponse jsonResponse) {
                        ArrayList<SocialWallPostComment> rv = new ArrayList<>();


                        JsonArray socialWallPostComments = jsonResponse.getData().getAsJsonObject().get("comments").getAsJsonArray();

                        for (JsonElement socialWallPostComment : socialWallPostComments) {
                            SocialWallPostComment parsedSocialWallComment = gson.fromJson(socialWallPostComment.getAsJsonObject(), SocialWallPostComment.class);
                            rv.add(parsedSocialWallComment);
                        }
                        return rv;
                    }
                })
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        bus.post(new CacheLoadedEvent("getSocialWallPostComments"));
                    }
                });
    }

    /**
     * Parses exactly like getWallPostComments but against the exclusive endpoint, and never
     * refreshes the cached wall post.
     */
    public Observable<ArrayList<WallPostComment>> getExclusiveWallPostComments(String postId, int index, int limit) {
        return socialService.getExclusivePostComments(postId, index, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<JsonResponse, ArrayList<WallPostComment>>() { // map the json file to an object of the model
                    @Override
                    public ArrayList<WallPostComment> call(JsonResponse jsonResponse) {
                        ArrayList<WallPostComment> rv = new ArrayList<>();

                        JsonArray wallPostComments = jsonResponse.getData().getAsJsonObject().get("comments").getAsJsonArray();

                        for (JsonElement wallPostComment : wallPostComments) {
                            WallPostComment parsedWallComment = gson.fromJson(wallPostComment.getAsJsonObject(), WallPostComment.class);
                            rv.add(parsedWallComment);
                        }
                        return rv;
                    }
                })
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Uses the same tag as getWallPostComments, so listeners cannot tell these
                        // two loads apart by tag.
                        bus.post(new CacheLoadedEvent("getWallPostComments"));
                    }
                });
    }

    /**
     * Emits the created comment when the response status is 1, or null for any other status, so
     * subscribers must handle a null item. Here map comes before observeOn, so parsing runs on the
     * io thread.
     */
    public Observable<WallPostComment> commentWallPost(String post, String message) {
        return socialService.postWallComment(post, message)
                .subscribeOn(Schedulers.io())
                .map(new Func1<JsonResponse, WallPostComment>() {
                    @Override
                    public WallPostComment call(JsonResponse jsonResponse) {
                        return jsonResponse.getStatus() == 1 ? gson.fromJson(jsonResponse.getData(), WallPostComment.class) : null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    /**
     * Same status rule and threading as commentWallPost, against the exclusive-post endpoint.
     */
    public Observable<WallPostComment> commentExclusivePost(String post, String message) {
        return socialService.postExclusiveComment(post, message)
                .subscribeOn(Schedulers.io())
                .map(new Func1<JsonResponse, WallPostComment>() {
                    @Override
                    public WallPostComment call(JsonResponse jsonResponse) {
                        return jsonResponse.getStatus() == 1 ? gson.fromJson(jsonResponse.getData(), WallPostComment.class) : null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    /**
     * Same status-1 rule as commentWallPost, parsing the data as a SocialWallPostComment for the
     * named service.
     */
    public Observable<SocialWallPostComment> commentSocialPost(String service, String post, String message) {
        return socialService.postServiceComment(service, post, message)
                .subscribeOn(Schedulers.io())
                .map(new Func1<JsonResponse, SocialWallPostComment>() {
                    @Override
                    public SocialWallPostComment call(JsonResponse jsonResponse) {
                        return jsonResponse.getStatus() == 1 ? gson.fromJson(jsonResponse.getData(), SocialWallPostComment.class) : null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    /**
     * Emits the raw JsonResponse; the post argument travels as the "exclusive" form field of the
     * share request.
     */
    public Observable<JsonResponse> shareWallPost(String post, String message,String network) {
        return socialService.postWallShare(post, message,network)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    public Observable<JsonResponse> shareFacebookPost(String post, String message) {
        return socialService.postFacebookShare(post, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    /**
     * The like flag becomes the path segment 1 for true and 0 for false; likeWallPost and
     * likeExclusivePost follow the same rule.
     */
    public Observable<JsonResponse> likeFacebookPost(String post, boolean like) {
        return socialService.postFacebookLike(post, like ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    public Observable<JsonResponse> likeWallPost(String post, boolean like) {
        return socialService.postWallLike(post, like ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    public Observable<JsonResponse> likeExclusivePost(String post, boolean like) {
        return socialService.postExclusiveLike(post, like ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    public Observable<JsonResponse> retweetPost(String post) {
        return socialService.postTwitterRetweet(post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    public Observable<JsonResponse> destroyRetweetPost(String post) {
        return socialService.postTwitterDestroyTweet(post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    /**
     * The post argument is sent as the "exclusive" form field and cheer as a boolean form field of
     * a general social post.
     */
    public Observable<JsonResponse> share(String post, boolean cheer, String message,String network) {
        return socialService.postSocialPost(post, cheer, message,network)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    /**
     * Inserts or replaces one post in the cached map under its type_id key and writes the whole
     * map back, so an existing post keeps its place and a new one goes last. Returns every cached
     * post, including this one, in that order.
     */
    public List<WallPost> updateCachedWallPost(WallPost post) {
        final Type typeToken = new TypeToken<LinkedHashMap<String, WallPost>>() {
        }.getType();
        LinkedHashMap<String, WallPost> posts= dataCache.getEntryWithType("vr_wallposts", typeToken);
        // With nothing cached yet, the map starts empty and ends up holding just this post.
        if (posts==null){
            posts=new LinkedHashMap<>();
        }

        posts.put(post.getType()+"_"+post.getId(), post);
        dataCache.addEntryWithType("vr_wallposts", posts, typeToken);

        return new ArrayList(posts.values());

    }

    // post a message, with an image when one is given
    public Observable<JsonResponse> addPost(String message, String photo) {

        // A null photo throws a NullPointerException here, before any request is made. Both
        // branches log the response and then emit null, so subscribers receive null instead of the
        // server reply. The no-image branch maps on the main thread, the image branch on the io
        // thread.
        return photo.isEmpty() ? socialService.addPostNoImage(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<JsonResponse, JsonResponse>() {
                    @Override
                    public JsonResponse call(JsonResponse jsonResponse) {
                        Log.e("SocialManager","jsonResponse = "+jsonResponse);
                        return null;
                    }
                })
                .doOnError(errorAction)
                : socialService.addPostWithImage(message, photo)
                .subscribeOn(Schedulers.io())
                .map(new Func1<JsonResponse, JsonResponse>() {
                    @Override
                    public JsonResponse call(JsonResponse jsonResponse) {
                        Log.e("SocialManager","jsonResponse = "+jsonResponse);
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    /**
     * Fetches a shareable URL string for an item of the given type and id. It uses its own error
     * handler instead of ErrorAction, and because doOnError sits before map, that handler sees
     * only request failures, not exceptions thrown while reading the data.
     */
    public Observable<String> getShareUrl(String type, String id) {
        return socialService.getShareUrl(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        bus.post(new HideProgressDialogEvent());
                        Timber.e(throwable, "getShareUrl error ...");
                    }
                })
                .map(new Func1<JsonResponse, String>() {
                    @Override
                    public String call(JsonResponse jsonResponse) {
                        // The progress dialog is hidden before the data is read, so it closes even
                        // if getAsString then throws.
                        bus.post(new HideProgressDialogEvent());
                        return jsonResponse.getData().getAsString();
                    }
                });
    }

}

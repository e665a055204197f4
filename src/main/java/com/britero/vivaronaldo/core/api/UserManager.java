/*
 * Wraps the remote user service in RxJava pipelines that parse JSON responses with Gson and keep
 * the parsed profile, friends, invites and requests in DataCache under fixed keys
 * ("vr_user_profile", "vr_user_friends", "vr_user_invites", "vr_user_requests", and
 * "user_profile_" plus an id). The synchronous getters read those same keys back, and most of them
 * return an empty table when nothing is cached. Updates are announced on the Otto bus as
 * ProfileUpdateEvent or CacheLoadedEvent, and errors go to the shared ErrorAction. Methods that
 * return an Observable do nothing until someone subscribes; the void methods subscribe themselves.
 */
package com.britero.vivaronaldo.core.api;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;
import com.britero.vivaronaldo.core.api.action.ErrorAction;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.user.Friend;
import com.britero.vivaronaldo.core.api.model.user.InviteResponse;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.core.cache.DataCache;
import com.britero.vivaronaldo.ui.events.CacheLoadedEvent;
import com.britero.vivaronaldo.ui.events.ProfileUpdateEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action0;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

/**
 * A single shared instance lets every screen read and write the same cache keys through one
 * object.
 */
@Singleton
public class UserManager {

    private final UserService userService;

    private final DataCache dataCache;

    private final Bus bus;

    private final SharedPreferences preferences;

    private final ErrorAction errorAction;

    private final Gson gson;

    @Inject
    public UserManager(UserService userService, DataCache dataCache, Bus bus, SharedPreferences preferences,
                       ErrorAction errorAction, Gson gson) {
        this.userService = userService;
        this.dataCache = dataCache;
        this.bus = bus;
        this.preferences = preferences;
        this.errorAction = errorAction;
        this.gson = gson;
    }

    /**
     * Call the Profile endpoint to update the user profile
     */
    public void loadUserProfile() {
        // Because observeOn comes before map, the JSON parsing, the preference commit and the
        // cache writes all run on the main thread.
        userService.getProfile()
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .map(new Func1<JsonResponse, JsonResponse>() {
                       @Override
                       public JsonResponse call(JsonResponse t) {
                           SharedPreferences.Editor editor = preferences.edit();
                           JsonObject data = t.getDataAsObject();
                           Profile userProfile = gson.fromJson(data, Profile.class);

                           // The id and name are also kept in SharedPreferences, outside the
                           // cache, so other code can read them without parsing the cached
                           // profile.
                           editor.putString("user_id", userProfile.getId());
                           editor.putString("user_name", userProfile.getName());
                           // commit writes synchronously, so both keys are stored before the
                           // friends table is built.
                           editor.commit();

                           // Store the friends in a table with ID as key
                           Hashtable<String, Friend> parsedFriends = new Hashtable<>();
                           // Friends are keyed by id. If two entries share an id, the later one
                           // replaces the earlier one in the table.
                           for (Friend f : userProfile.getFriends()) {
                               parsedFriends.put(f.getId(), f);
                           }
                           // The TypeToken keeps the generic type Hashtable<String, Friend>, so
                           // the cache can rebuild Friend values instead of untyped maps. Every
                           // friends, invites and requests key is read and written with this same
                           // token.
                           Type typeToken = new TypeToken<Hashtable<String, Friend>>() {
                           }.getType();
                           dataCache.addEntryWithType("vr_user_friends", parsedFriends, typeToken);
                           userProfile.processCounts();
                           // The friend list is cleared after processCounts and before caching, so
                           // the cached profile does not repeat the friends stored under
                           // "vr_user_friends".
                           userProfile.setFriends(null);
                           dataCache.addEntry("vr_user_profile", userProfile);
                           return t;
                       }
                   })
                   .subscribe(new Action1<JsonResponse>() {
                       @Override
                       public void call(JsonResponse jsonResponse) {
                           // This is posted only after the map step has finished all its cache
                           // writes, so listeners that read the cache see the new profile.
                           bus.post(new ProfileUpdateEvent());
                       }
                   }, errorAction);
    }

    /**
     * Stores the given profile in the cache and announces the update
     */
    public void storeUserProfile(Profile profile) {
        // Nothing is sent to the server here. The cache is overwritten and listeners are told at
        // once.
        dataCache.addEntry("vr_user_profile", profile);
        bus.post(new ProfileUpdateEvent());
    }

    /**
     * Sends the profile to the Api so that it can be updated server side
     */
    public void updateUserProfile(final Profile profile) {
        // Eight fields are sent. The notification getters are called before the request starts, so
        // profile.getNotification() must not be null.
        userService.postProfile(profile.getName(),
                profile.getHometown(),
                profile.getCountry(),
                profile.getNotification().getFeed(),
                profile.getNotification().getPreMatch(),
                profile.getNotification().getMatch(),
                profile.getNotification().getFriends(),
                profile.getNotification().getChat())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new Action1<JsonResponse>() {
                       @Override
                       public void call(JsonResponse jsonResponse) {
                           // The local cache changes only when the server answers with data true.
                           // A false answer leaves the cached profile as it was.
                           if (jsonResponse.getData().getAsBoolean()) {
                               dataCache.addEntry("vr_user_profile", profile);
                               bus.post(new ProfileUpdateEvent());
                           }
                       }
                   }, errorAction);
    }

    /**
     * After a successful upload the whole profile is fetched again through loadUserProfile, rather
     * than the cache being patched in place.
     */
    public void updateUserProfilePicture(String picture) {
        userService.postProfilePicture(picture)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new Action1<JsonResponse>() {
                       @Override
                       public void call(JsonResponse jsonResponse) {
                           if (jsonResponse.getData().getAsBoolean()) {
                               loadUserProfile();
                           }
                       }
                   }, errorAction);
    }


    /**
     * Call the profile endpoint for another user and put the result in the cache
     */
    public Observable<Friend> loadUserProfile(final String user) {
        // This overload takes another user's id. It caches that user as a Friend and emits it, and
        // subscribers receive it on the main thread.
        return userService.getUserProfile(user)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .map(new Func1<JsonResponse, Friend>() {
                              @Override
                              public Friend call(JsonResponse t) {
                                  JsonObject data = t.getDataAsObject();
                                  Friend friend = gson.fromJson(data, Friend.class);
                                  // The cache key is built from the id, so user "42" is stored
                                  // under "user_profile_42". getUserProfile reads the same key.
                                  dataCache.addEntry("user_profile_" + user, friend);
                                  return friend;
                              }
                          })
                          .doOnError(errorAction);
    }

    /**
     * Returns only what loadUserProfile(String) has stored for this id; no network call is made.
     */
    public Friend getUserProfile(String user) {
        return dataCache.getEntry("user_profile_" + user, Friend.class);
    }

    /**
     * Retrieve the friends list for the user and add them to the cache
     */
    public Observable<Hashtable<String, Friend>> loadUserFriends() {
        // Replaces the whole cached friends table with the server list and keeps the cached
        // profile's friend count equal to that list's size.
        return userService.getFriends()
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .map(new Func1<JsonResponse, Hashtable<String, Friend>>() {
                              @Override
                              public Hashtable<String, Friend> call(JsonResponse jsonResponse) {
                                  Hashtable<String, Friend> parsedFriends = new Hashtable<>();
                                  JsonArray friendArray = jsonResponse.getData().getAsJsonArray();
                                  for (JsonElement friend : friendArray) {
                                      Friend parsedFriend = gson.fromJson(friend, Friend.class);
                                      parsedFriends.put(parsedFriend.getId(), parsedFriend);
                                  }
                                  Type typeToken = new TypeToken<Hashtable<String, Friend>>() {
                                  }.getType();
                                  dataCache.addEntryWithType("vr_user_friends", parsedFriends, typeToken);

                                  // The count is updated only when a profile is already cached;
                                  // otherwise only the friends table is written.
                                  Profile profile = getProfile();
                                  if (profile != null) {
                                      profile.setFriendCount(parsedFriends.size());
                                      dataCache.addEntry("vr_user_profile", profile);
                                  }
                                  return parsedFriends;
                              }
                          })
                          .doOnCompleted(new Action0() {
                              @Override
                              public void call() {
                                  // doOnCompleted runs after the map step has written the cache,
                                  // so the event always follows the new friends table.
                                  bus.post(new ProfileUpdateEvent());
                              }
                          })
                          .doOnError(errorAction);
    }

    /**
     * Retrieve the users friends from the cache rather than from the API
     */
    public Hashtable<String, Friend> getFriends() {
        Type typeToken = new TypeToken<Hashtable<String, Friend>>() {
        }.getType();
        // When nothing is cached, a new empty table is returned and not stored, so changes made to
        // it are not persisted.
        Hashtable friends = (Hashtable) dataCache.getEntryWithType("vr_user_friends", typeToken);
        return friends == null ? new Hashtable<String, Friend>() : friends;
    }

    /**
     * Checks whether the user is among the cached friends
     */
    public boolean isFriend(String user) {
        // The table is keyed by friend id, so user must be an id, not a name.
        Hashtable<String, Friend> friends = getFriends();
        return friends.containsKey(user);
    }


    /**
     * Retrieve the friends list for a user
     */
    public Observable<ArrayList<Friend>> loadFriendsForUser(String user) {
        // The result is only emitted and is not cached; completion is announced with the
        // "friendsForUser" tag.
        return userService.getUserFriends(user)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .map(new Func1<JsonResponse, ArrayList<Friend>>() {
                              @Override
                              public ArrayList<Friend> call(JsonResponse jsonResponse) {
                                  ArrayList<Friend> rv = new ArrayList<>();
                                  JsonArray friendArray = jsonResponse.getData().getAsJsonArray();
                                  for (JsonElement friend : friendArray) {
                                      Friend parsedFriend = gson.fromJson(friend, Friend.class);
                                      rv.add(parsedFriend);
                                  }
                                  return rv;
                              }
                          })
                          .doOnError(errorAction)
                          .doOnCompleted(new Action0() {
                              @Override
                              public void call() {
                                  bus.post(new CacheLoadedEvent("friendsForUser"));
                              }
                          });
    }

    /**
     * Load the users invites from the API
     */
    public Observable<Hashtable<String, Friend>> loadFriendInvites() {
        // Replaces the cached invites table under "vr_user_invites" and then announces
        // "userInvites" when the stream completes.
        return userService.getFriendInvites()
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .map(new Func1<JsonResponse, Hashtable<String, Friend>>() {
                              @Override
                              public Hashtable<String, Friend> call(JsonResponse jsonResponse) {
                                  Hashtable<String, Friend> rv = new Hashtable<>();
                                  JsonArray friendArray = jsonResponse.getData().getAsJsonArray();
                                  for (JsonElement friend : friendArray) {
                                      Friend parsedFriend = gson.fromJson(friend, Friend.class);
                                      rv.put(parsedFriend.getId(), parsedFriend);
                                  }
                                  Type typeToken = new TypeToken<Hashtable<String, Friend>>() {
                                  }.getType();
                                  dataCache.addEntryWithType("vr_user_invites", rv, typeToken);
                                  return rv;
                              }
                          })
                          .doOnError(errorAction)
                          .doOnCompleted(new Action0() {
                              @Override
                              public void call() {
                                  bus.post(new CacheLoadedEvent("userInvites"));
                              }
                          });
    }


    /**
     * Load the users friend requests from the API
     */
    public Observable<Hashtable<String, Friend>> loadFriendRequests() {
        // Same flow as the invites load, but under "vr_user_requests" with the "userRequests" tag.
        return userService.getFriendRequests()
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .map(new Func1<JsonResponse, Hashtable<String, Friend>>() {
                              @Override
                              public Hashtable<String, Friend> call(JsonResponse jsonResponse) {
                                  Hashtable<String, Friend> rv = new Hashtable<>();
                                  JsonArray friendArray = jsonResponse.getData().getAsJsonArray();
                                  for (JsonElement friend : friendArray) {
                                      Friend parsedFriend = gson.fromJson(friend, Friend.class);
                                      rv.put(parsedFriend.getId(), parsedFriend);
                                  }
                                  Type typeToken = new TypeToken<Hashtable<String, Friend>>() {
                                  }.getType();
                                  dataCache.addEntryWithType("vr_user_requests", rv, typeToken);
                                  return rv;
                              }
                          })
                          .doOnError(errorAction)
                          .doOnCompleted(new Action0() {
                              @Override
                              public void call() {
                                  bus.post(new CacheLoadedEvent("userRequests"));
                              }
                          });
    }


    /**
     * Request a user to be a friend
     */
    public Observable<Boolean> addFriend(final String user) {
        // Status 1 returns the server's boolean. A failed status with error code 2 is also treated
        // as success. Any other answer gives false.
        return userService.postAddFriend(user)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .map(new Func1<JsonResponse, Boolean>() {
                              @Override
                              public Boolean call(JsonResponse jsonResponse) {
                                  Boolean b;
                                  if (jsonResponse.getStatus() == 1) {
                                      // The request is cached from the profile loaded by
                                      // loadUserProfile(String). If that user was never loaded,
                                      // getUserProfile gives null and addUserRequestToCache skips
                                      // it.
                                      addUserRequestToCache(getUserProfile(user));
                                      b = jsonResponse.getData().getAsBoolean();
                                  }
                                  else if (jsonResponse.getErrorCode() == 2) {
                                      // Error code 2 is treated as a request that was already sent
                                      addUserRequestToCache(getUserProfile(user));
                                      b = true;
                                  }
                                  else {
                                      b = false;
                                  }
                                  return b;
                              }
                          })
                          .doOnError(errorAction);
    }

    /**
     * Request to unfriend a user
     */
    public Observable<Boolean> removeFriend(final String user) {
        // On status 1 the friend is dropped from the cache. ProfileUpdateEvent is posted on
        // completion whether the result is true or false.
        return userService.postUnFriend(user)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .map(new Func1<JsonResponse, Boolean>() {
                              @Override
                              public Boolean call(JsonResponse jsonResponse) {
                                  Boolean b;
                                  if (jsonResponse.getStatus() == 1) {
                                      // Removal depends on loadUserProfile(String) having cached
                                      // this user first, because removeFriendFromCache ignores a
                                      // null friend.
                                      removeFriendFromCache(getUserProfile(user));
                                      b = jsonResponse.getData().getAsBoolean();
                                  }
                                  else {
                                      b = false;
                                  }
                                  return b;
                              }
                          })
                          .doOnCompleted(new Action0() {
                              @Override
                              public void call() {
                                  bus.post(new ProfileUpdateEvent());
                              }
                          })
                          .doOnError(errorAction);
    }

    /**
     * Removes the user from the cache
     */
    public void removeFriendFromCache(Friend friend) {
        // Removes the friend by id and stores the smaller table, then sets the cached profile's
        // friend count to the new size. For example, 3 friends with one removed stores a count of
        // 2.
        Type typeToken = new TypeToken<Hashtable<String, Friend>>() {
        }.getType();
        Hashtable<String, Friend> rv = (Hashtable<String, Friend>) dataCache.getEntryWithType("vr_user_friends", typeToken);
        // A missing table is replaced by an empty one. With a non-null friend, that empty table is
        // then written to the cache.
        if (rv == null) {
            rv = new Hashtable<>();
        }
        if (friend != null) {
            rv.remove(friend.getId());
            dataCache.addEntryWithType("vr_user_friends", rv, typeToken);

            // Need to update the profile too
            Profile profile = getProfile();
            if (profile != null) {
                profile.setFriendCount(rv.size());
                dataCache.addEntry("vr_user_profile", profile);
            }
        }
    }


    /**
     * Reads the friends table directly by id and gives null when the table is absent or the id is
     * not in it.
     */
    public Friend getUserFriendWithId(String userId) {
        Type typeToken = new TypeToken<Hashtable<String, Friend>>() {
        }.getType();
        Hashtable<String, Friend> rv = (Hashtable<String, Friend>) dataCache.getEntryWithType("vr_user_friends", typeToken);
        return rv != null ? rv.get(userId) : null;
    }

    /**
     * Request to accept an invite from a user
     */
    public Observable<Boolean> acceptInvite(final String user) {
        // A successful accept only removes the invite from the cache. It does not add the user to
        // the friends table, so a reload through loadUserFriends is needed for that.
        return userService.postReplyFriend(user, "accept")
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .map(new Func1<JsonResponse, Boolean>() {
                              @Override
                              public Boolean call(JsonResponse jsonResponse) {
                                  Boolean b;
                                  if (jsonResponse.getStatus() == 1) {
                                      removeUserInviteFromCache(user);
                                      b = jsonResponse.getData().getAsBoolean();
                                  }
                                  else {
                                      b = false;
                                  }
                                  return b;
                              }
                          })
                          .doOnCompleted(new Action0() {
                              @Override
                              public void call() {
                              }
                          })
                          .doOnError(errorAction);
    }

    /**
     * Request to decline an invite from a user
     */
    public Observable<Boolean> removeInvite(final String user) {
        // Sends the same reply endpoint as acceptInvite with "decline", and removes the invite on
        // status 1.
        return userService.postReplyFriend(user, "decline")
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .map(new Func1<JsonResponse, Boolean>() {
                              @Override
                              public Boolean call(JsonResponse jsonResponse) {
                                  Boolean b;
                                  if (jsonResponse.getStatus() == 1) {
                                      removeUserInviteFromCache(user);
                                      b = jsonResponse.getData().getAsBoolean();
                                  }
                                  else {
                                      b = false;
                                  }
                                  return b;
                              }
                          })
                          .doOnCompleted(new Action0() {
                              @Override
                              public void call() {
                              }
                          })
                          .doOnError(errorAction);
    }

    /**
     * Remove an invite from the cache
     */
    public void removeUserInviteFromCache(String friend) {
        // The table is rewritten only when it already exists. With no cached invites, nothing is
        // created.
        Type typeToken = new TypeToken<Hashtable<String, Friend>>() {
        }.getType();
        Hashtable<String, Friend> rv = (Hashtable<String, Friend>) dataCache.getEntryWithType("vr_user_invites", typeToken);
        if (rv != null) {
            rv.remove(friend);
            dataCache.addEntryWithType("vr_user_invites", rv, typeToken);
        }
    }

    /**
     * Retrieve the users invites from the cache
     */
    public Hashtable<String, Friend> getUserInvites() {
        Type typeToken = new TypeToken<Hashtable<String, Friend>>() {
        }.getType();
        // Like getFriends, an empty table is returned and not stored when nothing is cached.
        Hashtable invites = (Hashtable) dataCache.getEntryWithType("vr_user_invites", typeToken);
        return invites == null ? new Hashtable<String, Friend>() : invites;
    }


    /**
     * Request to delete a friend request the user has made
     */
    public Observable<Boolean> removeRequest(final String user) {
        // Uses the same unfriend endpoint as removeFriend, but clears only the outgoing request
        // from "vr_user_requests" and posts no event.
        return userService.postUnFriend(user)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .map(new Func1<JsonResponse, Boolean>() {
                              @Override
                              public Boolean call(JsonResponse jsonResponse) {
                                  Boolean b;
                                  if (jsonResponse.getStatus() == 1) {
                                      removeUserRequestFromCache(user);
                                      b = jsonResponse.getData().getAsBoolean();
                                  }
                                  else {
                                      b = false;
                                  }
                                  return b;
                              }
                          })
                          .doOnCompleted(new Action0() {
                              @Override
                              public void call() {
                              }
                          })
                          .doOnError(errorAction);
    }

    /**
     * Creates the requests table if it is missing. put replaces any earlier entry with the same
     * id, so adding twice keeps one entry.
     */
    public void addUserRequestToCache(Friend friend) {
        Type typeToken = new TypeToken<Hashtable<String, Friend>>() {
        }.getType();
        Hashtable<String, Friend> rv = (Hashtable<String, Friend>) dataCache.getEntryWithType("vr_user_requests", typeToken);
        if (rv == null) {
            rv = new Hashtable<>();
        }
        if (friend != null) {
            rv.put(friend.getId(), friend);
            dataCache.addEntryWithType("vr_user_requests", rv, typeToken);
        }
    }

    /**
     * Remove a request the user has made from the cache
     */
    public void removeUserRequestFromCache(String friend) {
        Type typeToken = new TypeToken<Hashtable<String, Friend>>() {
        }.getType();
        // As with invites, a missing table stays missing. Only an existing table is changed and
        // stored again.
        Hashtable<String, Friend> rv = (Hashtable<String, Friend>) dataCache.getEntryWithType("vr_user_requests", typeToken);
        if (rv != null) {
            rv.remove(friend);
            dataCache.addEntryWithType("vr_user_requests", rv, typeToken);
        }
    }

    /**
     * Retrieve the users requests from the cache
     */
    public Hashtable<String, Friend> getUserRequests() {
        Type typeToken = new TypeToken<Hashtable<String, Friend>>() {
        }.getType();
        // An empty table is returned and not cached when no requests are stored.
        Hashtable invites = (Hashtable) dataCache.getEntryWithType("vr_user_requests", typeToken);
        return invites == null ? new Hashtable<String, Friend>() : invites;
    }


    /**
     * Reads the profile written by loadUserProfile, storeUserProfile, updateUserProfile or the
     * friend-count updates.
     */
    public Profile getProfile() {
        return dataCache.getEntry("vr_user_profile", Profile.class);
    }

    /**
     * Checks only the cached requests, so it reflects loadFriendRequests and addFriend, not the
     * server's current state.
     */
    public boolean requestSent(String userId) {
        return getUserRequests().containsKey(userId);
    }

    public void disconnect(String network) {
        // With no observeOn, the callback runs on the io thread. loadUserProfile sets its own
        // schedulers, so the reload still parses and posts on the main thread. It reloads whatever
        // the response says.
        this.userService.postDisconnectService(network)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<JsonResponse>() {
                            @Override
                            public void call(JsonResponse jsonResponse) {
                                loadUserProfile();
                            }
                        }, errorAction);
    }

    public void connect(String network, String networkId, String token, String tokenSecret) {
        // No schedulers are set, so the request and callback run on the subscribing thread unless
        // the service's Observable schedules itself. The profile is reloaded after any response.
        this.userService.postConnectService(network, networkId, token, tokenSecret)
                        .subscribe(new Action1<JsonResponse>() {
                            @Override
                            public void call(JsonResponse jsonResponse) {
                                loadUserProfile();
                            }
                        }, errorAction);
    }

    public Observable<InviteResponse> inviteFriend(String service, List<String> users) {
        return this.userService.postInviteFriend(service, users)
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .map(new Func1<JsonResponse, InviteResponse>() {
                                   @Override
                                   public InviteResponse call(JsonResponse jsonResponse) {
                                       // Emits null when the status is not 1, so subscribers must
                                       // check for null before using the response.
                                       return jsonResponse.getStatus() == 1 ? gson.fromJson(jsonResponse.getData(), InviteResponse.class) : null;
                                   }
                               })
                               .doOnError(errorAction);
    }

    /**
     * Call the getFacebookFriends endpoint, returns the list of ids it sends
     */
    public Observable<List<String>> getFacebookFriends() {
        return userService.getFacebookFriends()
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .map(new Func1<JsonResponse, List<String>>() {
                              @Override
                              public List<String> call(JsonResponse jsonResponse) {
                                  Type typeToken = new TypeToken<List<String>>() {
                                  }.getType();
                                  // The TypeToken lets Gson build a List of String from the data
                                  // array instead of a raw list.
                                  return gson.fromJson(jsonResponse.getData(), typeToken);
                              }
                          })
                          .doOnError(errorAction);
    }

    public Observable<List<Friend>> searchUsers(String name) {
        // Search results are parsed into Friend objects in server order and are not cached.
        return this.userService.postSearch(name)
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .map(new Func1<JsonResponse, List<Friend>>() {
                                   @Override
                                   public List<Friend> call(JsonResponse jsonResponse) {
                                       List<Friend> parsedFriends = new ArrayList<>();
                                       JsonArray friendArray = jsonResponse.getData().getAsJsonArray();
                                       for (JsonElement friend : friendArray) {
                                           Friend parsedFriend = gson.fromJson(friend, Friend.class);
                                           parsedFriends.add(parsedFriend);
                                       }
                                       return parsedFriends;
                                   }
                               })
                               .doOnError(errorAction);
    }
}

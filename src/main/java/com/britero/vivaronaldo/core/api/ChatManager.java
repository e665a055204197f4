/*
 * Fetches chat data from ChatService, parses it with Gson and keeps friends and message histories
 * in DataCache so the UI can read them back synchronously. The load methods return Observables
 * that run the request on the io scheduler and deliver results on the Android main thread. Because
 * map comes after observeOn, parsing and cache writes also run on the main thread. Errors go to
 * the shared ErrorAction, and loadChatStatus and loadFriendMessages post a CacheLoadedEvent when
 * they complete. loadChatStatus fills what getChatStatus and getChatFriends read, and
 * loadFriendMessages fills what getFriendMessages reads; before a load has run, those getters may
 * fall back to empty lists.
 */
package com.britero.vivaronaldo.core.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;
import com.britero.vivaronaldo.core.api.action.ErrorAction;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.chat.ChatMessage;
import com.britero.vivaronaldo.core.api.model.chat.ChatStatus;
import com.britero.vivaronaldo.core.api.model.user.Friend;
import com.britero.vivaronaldo.core.cache.DataCache;
import com.britero.vivaronaldo.ui.events.CacheLoadedEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action0;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

@Singleton
public class ChatManager {
    private final Bus bus;
    private final ChatService chatService;
    private final DataCache dataCache;
    private final ErrorAction errorAction;
    private final Gson gson;
    private final UserManager userManager;
    private final GenericManager genericManager;

    @Inject
    public ChatManager(ChatService chatService, DataCache dataCache, Bus bus, ErrorAction errorAction, Gson gson, UserManager userManager, GenericManager genericManager) {
        this.chatService = chatService;
        this.dataCache = dataCache;
        this.errorAction = errorAction;
        this.bus = bus;
        this.gson = gson;
        this.userManager = userManager;
        this.genericManager = genericManager;
    }

    /**
     * Requests the chat status and caches it under vr_chat_recent. It then marks matching friends
     * online, attaches their recent chat and re-caches the updated friend table under
     * vr_chat_friends. Subscribers get the parsed ChatStatus, and the bus gets
     * CacheLoadedEvent("chatStatus") on completion.
     */
    public Observable<ChatStatus> loadChatStatus() {
        return chatService.getChatStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<JsonResponse, ChatStatus>() {
                    @Override
                    public ChatStatus call(JsonResponse jsonResponse) {
                        // The response data must be a JSON object. Otherwise getAsJsonObject
                        // throws, and the error reaches errorAction through doOnError further down
                        // the chain.
                        ChatStatus chatStatus = gson.fromJson(jsonResponse.getData().getAsJsonObject(), ChatStatus.class);
                        dataCache.addEntry("vr_chat_recent", chatStatus);

                        // Friends are looked up by String id, so the Integer ids from getOnline
                        // are converted with "" + id. The Friend objects in this table are updated
                        // in place.
                        Hashtable<String, Friend> friends = userManager.getFriends();
                        // This flag keeps each status response to at most one loadUserFriends
                        // request, even when several ids are unknown. The result of that request
                        // is ignored here; only its errors are routed to errorAction.
                        boolean loadfingFriends = false;
                        if (chatStatus != null) {
                            for (Integer id : chatStatus.getOnline()) {
                                Friend f = friends.get("" + id);
                                if (f != null) {
                                    f.setOnline(true);
                                } else if (!loadfingFriends) {
                                    loadfingFriends = true;
                                    userManager.loadUserFriends().subscribe(new Action1<Hashtable<String, Friend>>() {
                                        @Override
                                        public void call(Hashtable<String, Friend> stringFriendHashtable) {}
                                    }, errorAction);
                                }
                            }

                            // Recent-chat keys are already Strings, so they are used as friend ids
                            // directly.
                            for (String key : chatStatus.getRecent().keySet()) {
                                Friend f = friends.get(key);
                                if (f != null){
                                    f.setRecentChat(chatStatus.getRecent().get(key));
                                } else if (!loadfingFriends) {
                                    loadfingFriends = true;
                                    userManager.loadUserFriends().subscribe(new Action1<Hashtable<String, Friend>>() {
                                        @Override
                                        public void call(Hashtable<String, Friend> stringFriendHashtable) {}
                                    }, errorAction);
                                }
                            }
                        }

                        // The TypeToken carries the full generic type Hashtable<String, Friend> to
                        // the cache along with the table.
                        Type typeToken = new TypeToken<Hashtable<String, Friend>>() {}.getType();
                        // This write runs even when chatStatus is null, in which case the friend
                        // table is stored unchanged.
                        dataCache.addEntryWithType("vr_chat_friends", friends, typeToken);
                        return chatStatus;
                    }
                })
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        bus.post(new CacheLoadedEvent("chatStatus"));
                    }
                });
    }

    public ChatStatus getChatStatus() {
        return dataCache.getEntry("vr_chat_recent", ChatStatus.class);
    }

    /**
     * Returns the cached friends sorted for the chat list. With ignoreMessages false, friends with
     * a recent chat come first, ordered from the earliest chat date. For example, A (earlier
     * chat), B (later chat) and C (no chat) sort as A, B, C. Otherwise, and between two friends
     * without chats, the friend whose id equals the star setting goes last and the rest sort by
     * name.
     */
    public List<Friend> getChatFriends(final boolean ignoreMessages) {
        // The star setting is read once per call, so every comparison uses the same value. If it
        // is null, equals never matches and no friend is moved to the end.
        final String star = genericManager.getConfigurationForToken("star");
        Comparator<Friend> comparator = new Comparator<Friend>() {
            @Override
            public int compare(Friend lhs, Friend rhs) {
                if (!ignoreMessages && (lhs.getRecentChat() != null || rhs.getRecentChat() != null)) {
                    if (lhs.getRecentChat() == null)
                        return 1;
                    else if (rhs.getRecentChat() == null) {
                        return -1;
                    } else {
                        return lhs.getRecentChat().getDate().compareTo(rhs.getRecentChat().getDate());
                    }
                } else {
                    if (lhs.getId().equals(star)) {
                        return 1;
                    } else if (rhs.getId().equals(star)) {
                        return -1;
                    } else {
                        return lhs.getName().compareTo(rhs.getName());
                    }

                }
            }
        };

        Type typeToken = new TypeToken<Hashtable<String, Friend>>() {}.getType();

        // Prefers the table written by loadChatStatus, then falls back to the vr_user_friends
        // entry, then to an empty list.
        Hashtable<String, Friend> parsedFriends = dataCache.getEntryWithType("vr_chat_friends", typeToken);
        ArrayList<Friend> list;
        if (parsedFriends != null) {
            list = new ArrayList<>(parsedFriends.values());
            Collections.sort(list, comparator);
        } else {
            parsedFriends = dataCache.getEntryWithType("vr_user_friends", typeToken);
            if (parsedFriends != null) {
                list = new ArrayList<>(parsedFriends.values());
                Collections.sort(list, comparator);
            } else {
                list = new ArrayList<>();
            }
        }

        return list;
    }

    /**
     * Fetches up to limit messages with one friend starting from date and merges them into that
     * friend's cached history. It returns the merged history, not just the new page.
     */
    public Observable<ArrayList<ChatMessage>> loadFriendMessages(final String friend, String date, int limit) {
        return chatService.getFriendMessages(friend, date, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<JsonResponse, ArrayList<ChatMessage>>() {
                    @Override
                    public ArrayList<ChatMessage> call(JsonResponse jsonResponse) {
                        ArrayList<ChatMessage> parsedMessages = new ArrayList<>();
                        // Each element of the data array is parsed on its own into a ChatMessage,
                        // in server order.
                        JsonArray messageArray = jsonResponse.getData().getAsJsonArray();
                        for (JsonElement message : messageArray) {
                            ChatMessage parsedMessage = gson.fromJson(message, ChatMessage.class);
                            parsedMessages.add(parsedMessage);
                        }

                        Type typeToken = new TypeToken<Hashtable<String, ArrayList<ChatMessage>>>() {}.getType();
                        // The whole history table is read, one friend's entry is changed and the
                        // table is written back. Every friend's history therefore lives under the
                        // single vr_chat_history key.
                        Hashtable<String, ArrayList<ChatMessage>> currentChatHistory = dataCache.getEntryWithType("vr_chat_history", typeToken);
                        if (currentChatHistory == null) {
                            currentChatHistory = new Hashtable<>();
                        }
                        ArrayList<ChatMessage> currentChatHistoryWithUser = currentChatHistory.get(friend);
                        if (currentChatHistoryWithUser != null) {
                            currentChatHistoryWithUser.addAll(parsedMessages);
                            // Copying through a LinkedHashSet drops messages already in the
                            // history, judged by ChatMessage's equals and hashCode, and keeps
                            // first occurrences in their order.
                            Set<ChatMessage> s = new LinkedHashSet<>(currentChatHistoryWithUser);
                            currentChatHistoryWithUser = new ArrayList<>(s);
                        } else {
                            currentChatHistoryWithUser = parsedMessages;
                        }
                        // ChatMessage must be Comparable for this sort. The cap below trims from
                        // the front, so it keeps the entries at the end of this order.
                        Collections.sort(currentChatHistoryWithUser);

                        // keep only the latest 150 messages
                        if (currentChatHistoryWithUser.size() > 150) {
                            // For 170 messages this copies subList(20, 170). The copy is needed
                            // because subList is only a view backed by the larger list.
                            currentChatHistoryWithUser = new ArrayList<>(currentChatHistoryWithUser.subList(currentChatHistoryWithUser.size() - 150, currentChatHistoryWithUser.size()));
                        }
                        currentChatHistory.put(friend, currentChatHistoryWithUser);

                        dataCache.addEntryWithType("vr_chat_history", currentChatHistory, typeToken);
                        return currentChatHistoryWithUser;
                    }
                })
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Posts the same "chatStatus" tag that loadChatStatus posts.
                        bus.post(new CacheLoadedEvent("chatStatus"));
                    }
                });
    }

    /**
     * Reads one friend's history from the vr_chat_history table without making any request. It
     * returns an empty list when neither the table nor that friend's entry is cached, and a null
     * friend becomes the key "null".
     */
    public ArrayList<ChatMessage> getFriendMessages(String friend) {
        Type typeToken = new TypeToken<Hashtable<String, ArrayList<ChatMessage>>>() {}.getType();
        Hashtable<String, ArrayList<ChatMessage>> currentChatHistory = dataCache.getEntryWithType("vr_chat_history", typeToken);
        if (currentChatHistory == null) {
            currentChatHistory = new Hashtable<>();
        }
        ArrayList<ChatMessage> list = currentChatHistory.get("" + friend);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * Sends a message to one friend as form fields of type chat. The response is passed through
     * unparsed and nothing is cached, so the sent message only appears in getFriendMessages after
     * loadFriendMessages runs again.
     */
    public Observable<JsonResponse> postFriendMessage(String friend, String message) {
        Map<String, String> response = new Hashtable<>();
        response.put("response[user_id]", friend);
        response.put("response[message]", message);

        return chatService.postChatMessage("chat", response)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                    }
                });
    }

    /**
     * Sends the same request as postFriendMessage, but with user_id fixed to "0" instead of a
     * friend id.
     */
    public Observable<JsonResponse> postChatMessage(String message) {
        Map<String, String> response = new Hashtable<>();
        response.put("response[user_id]", "0");
        response.put("response[message]", message);

        return chatService.postChatMessage("chat", response)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                    }
                });
    }

    /**
     * Fetches a page of messages for the shared chat and returns them without caching them or
     * posting any event.
     */
    public Observable<ArrayList<ChatMessage>> loadChatMessages(String date, int limit) {
        return chatService.getChatMessages(date, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<JsonResponse, ArrayList<ChatMessage>>() {
                    @Override
                    public ArrayList<ChatMessage> call(JsonResponse jsonResponse) {
                        ArrayList<ChatMessage> parsedMessages = new ArrayList<>();
                        JsonArray messageArray = jsonResponse.getData().getAsJsonArray();
                        for (JsonElement message : messageArray) {
                            ChatMessage parsedMessage = gson.fromJson(message, ChatMessage.class);
                            // Inserting at index 0 reverses the server order, so a data array [m1,
                            // m2, m3] becomes [m3, m2, m1].
                            parsedMessages.add(0, parsedMessage);
                        }

                        return parsedMessages;
                    }
                })
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                    }
                });
    }
}

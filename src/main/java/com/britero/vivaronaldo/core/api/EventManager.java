/*
 * Wraps EventService's calls for cheer events, cheer entries and comments, and for Know Ronaldo
 * events, questions and answers, into Observables that subscribe on the io scheduler and deliver
 * on the Android main thread. Most fetch methods parse the JsonResponse data with Gson, store the
 * result in DataCache under a fixed "vr_..." key, pass failures to ErrorAction and post a
 * CacheLoadedEvent on the Bus once the stream completes. The getCached... methods read those same
 * keys back synchronously, so they only see data after the matching fetch has run. The send, like,
 * share, remove, flag and postEventEntry methods hand back the raw response with only error
 * handling added.
 */
package com.britero.vivaronaldo.core.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;
import com.britero.vivaronaldo.core.api.action.ErrorAction;
import com.britero.vivaronaldo.core.api.model.CheerPostsResponse;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.cheer.CheerEvent;
import com.britero.vivaronaldo.core.api.model.cheer.CheerEventEntry;
import com.britero.vivaronaldo.core.api.model.cheer.CheerEventEntryComment;
import com.britero.vivaronaldo.core.api.model.know.KnowRonaldoAnswerOutcome;
import com.britero.vivaronaldo.core.api.model.know.KnowRonaldoEvent;
import com.britero.vivaronaldo.core.api.model.know.KnowRonaldoEventStep;
import com.britero.vivaronaldo.core.api.model.know.KnowRonaldoQuestion;
import com.britero.vivaronaldo.core.api.model.user.Friend;
import com.britero.vivaronaldo.core.cache.DataCache;
import com.britero.vivaronaldo.ui.events.CacheLoadedEvent;
import com.britero.vivaronaldo.ui.events.CheerUpdateEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action0;
import rx.util.functions.Func1;
import rx.util.functions.Func2;

/**
 * As a singleton, one instance and therefore one set of cache keys and one bus is shared by
 * everything that injects it.
 */
@Singleton
public class EventManager {

    private final EventService eventService;
    /**
     * Holds every fetched result, keyed by "vr_..." strings that the fetch methods write and the
     * getCached methods read.
     */
    private final DataCache dataCache;
    /**
     * Attached with doOnError to every stream; it sees the error, but the error still reaches the
     * subscriber.
     */
    private final ErrorAction errorAction;
    private final Bus bus;
    private final Gson gson;

    @Inject
    public EventManager(EventService eventService, DataCache dataCache, ErrorAction errorAction, Bus bus, Gson gson) {
        this.eventService = eventService;
        this.dataCache = dataCache;
        this.errorAction = errorAction;
        this.bus = bus;
        this.gson = gson;
    }

    /**
     * Because observeOn comes before map, parsing and the cache write run on the main thread.
     * doOnCompleted follows it, so the Bus posts happen on the main thread too.
     */
    public Observable<CheerEvent> getCurrentCheerEvent() {
        return eventService.getCurrentEvent("cheer")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<JsonResponse, CheerEvent>() {
                    @Override
                    public CheerEvent call(JsonResponse jsonResponse) {
                        // The TypeToken gives the cache the full generic type to store the event
                        // under.
                        CheerEvent parsedEvent = gson.fromJson(jsonResponse.getData().getAsJsonObject(), CheerEvent.class);
                        Type typeToken = new TypeToken<CheerEvent>() {
                        }.getType();
                        dataCache.addEntryWithType("vr_current_cheer_event", parsedEvent, typeToken);
                        return parsedEvent;
                    }
                })
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Only this method posts CheerUpdateEvent. It is posted before
                        // CacheLoadedEvent.
                        bus.post(new CheerUpdateEvent());
                        bus.post(new CacheLoadedEvent("currentCheerEvent"));
                    }
                });
    }

    /**
     * Unlike the list getters, this returns whatever the cache returns for the key, with no
     * fallback object.
     */
    public CheerEvent getCachedCurrentCheerEvent() {
        Type typeToken = new TypeToken<CheerEvent>() {
        }.getType();
        return (CheerEvent) dataCache.getEntryWithType("vr_current_cheer_event", typeToken);
    }

    /**
     * Turns the server's array into one growing list, so subscribers may receive the list several
     * times rather than once.
     */
    public Observable<ArrayList<CheerEvent>> getPastCheerEvents() {
        return eventService.getPastEvents("cheer")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonResponse, Observable<JsonElement>>() {
                    @Override
                    public Observable<JsonElement> call(JsonResponse jsonResponse) {
                        // Splits the JSON array into one emission per element.
                        return Observable.from(jsonResponse.getData().getAsJsonArray());
                    }
                })
                .map(new Func1<JsonElement, CheerEvent>() {
                    @Override
                    public CheerEvent call(JsonElement jsonElement) {
                        CheerEvent parsedEvent = gson.fromJson(jsonElement.getAsJsonObject(), CheerEvent.class);
                        return parsedEvent;
                    }
                })
                .scan(new ArrayList(), new Func2<ArrayList<CheerEvent>, CheerEvent, ArrayList<CheerEvent>>() {
                    @Override
                    public ArrayList<CheerEvent> call(ArrayList<CheerEvent> pastEvents, CheerEvent pastEvent) {
                        // scan keeps returning the same list instance, which grows by one event
                        // per element. With three events from the server, the final emission and
                        // the last cache write both hold all three.
                        pastEvents.add(pastEvent);
                        return pastEvents;
                    }
                })
                .map(new Func1<ArrayList<CheerEvent>, ArrayList<CheerEvent>>() {
                    @Override
                    public ArrayList<CheerEvent> call(ArrayList<CheerEvent> pastEvents) {
                        Type typeToken = new TypeToken<ArrayList<CheerEvent>>() {
                        }.getType();
                        // The cache is rewritten on every emission, so if parsing fails partway
                        // the events parsed so far stay cached.
                        dataCache.addEntryWithType("vr_past_cheer_events", pastEvents, typeToken);
                        return pastEvents;
                    }
                })
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        bus.post(new CacheLoadedEvent("pastCheerEvents"));
                    }
                });
    }

    public ArrayList<CheerEvent> getCachedPastCheerEvents() {
        Type typeToken = new TypeToken<ArrayList<CheerEvent>>() {
        }.getType();
        ArrayList<CheerEvent> rv = (ArrayList<CheerEvent>) dataCache.getEntryWithType("vr_past_cheer_events", typeToken);
        // A missing entry gives a new empty list that is not stored, so adding to it does not
        // change the cache.
        return rv == null ? new ArrayList<CheerEvent>() : rv;
    }

    /**
     * Linear search of the cached past events. It returns the first event whose id matches, or
     * null if none matches, including when nothing is cached.
     */
    public CheerEvent getCachedPastCheerEvent(int id) {
        ArrayList<CheerEvent> pastEvents = getCachedPastCheerEvents();
        CheerEvent rv = null;
        for (CheerEvent pastEvent : pastEvents) {
            if (pastEvent.getId() == id) {
                rv = pastEvent;
                break;
            }
        }
        return rv;
    }

    /**
     * Same as the six-argument overload with past set to false.
     */
    public Observable<ArrayList<CheerEventEntry>> getCheerEventEntries(final int event_id, final String type, final int page, final int limit, final boolean append) {
        return getCheerEventEntries(event_id, type, page, limit, append, false);
    }

    /**
     * The slot key depends on past: type "trending" with past false uses
     * "vr_cheer_event_entries_trending", and past true uses "vr_cheer_event_entries_old". With
     * append, the page is added after the cached entries; without it, the page replaces them.
     */
    public Observable<ArrayList<CheerEventEntry>> getCheerEventEntries(final int event_id, final String type, final int page, final int limit, final boolean append, final boolean past) {
        return eventService.getEventEntries(event_id, type, page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CheerPostsResponse, ArrayList<CheerEventEntry>>() {
                    @Override
                    public ArrayList<CheerEventEntry> call(CheerPostsResponse cheerPostsResponse) {
                        // The response's data is used directly as this page's list.
                        ArrayList<CheerEventEntry> eventEntries = (ArrayList) cheerPostsResponse.getData();
                        Type typeToken = new TypeToken<ArrayList<CheerEventEntry>>() {
                        }.getType();
                        // Past entries share a single cache slot regardless of type
                        if (append) {
                            // A missing slot starts from an empty list, so appending the first
                            // page works like a replace.
                            ArrayList<CheerEventEntry> currentEventEntries = (ArrayList<CheerEventEntry>) dataCache.getEntryWithType("vr_cheer_event_entries_" + (past ? "old" : type), typeToken);
                            if (currentEventEntries == null)
                                currentEventEntries = new ArrayList<>();
                            // No duplicate check is made. For example, 20 cached entries plus a
                            // page of 10 gives 30 stored and returned, and requesting the same
                            // page twice stores its entries twice.
                            currentEventEntries.addAll(eventEntries);
                            dataCache.addEntryWithType("vr_cheer_event_entries_" + (past ? "old" : type), currentEventEntries, typeToken);
                            eventEntries = currentEventEntries;
                        } else {
                            // Replacing drops every cached entry for the slot, leaving only this
                            // page.
                            dataCache.addEntryWithType("vr_cheer_event_entries_" + (past ? "old" : type), eventEntries, typeToken);
                        }
                        return eventEntries;
                    }
                })
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        bus.post(new CacheLoadedEvent("cheerEventEntries"));
                    }
                });
    }

    /**
     * Reads the slot for the given type directly. Passing "old" reads the past-events slot. A
     * missing slot gives a new, unstored empty list.
     */
    public ArrayList<CheerEventEntry> getCachedCheerEventEntries(String type) {
        Type typeToken = new TypeToken<ArrayList<CheerEventEntry>>() {
        }.getType();
        ArrayList<CheerEventEntry> rv = (ArrayList<CheerEventEntry>) dataCache.getEntryWithType("vr_cheer_event_entries_" + type, typeToken);
        return rv == null ? new ArrayList<CheerEventEntry>() : rv;
    }

    /**
     * When past is true, type is ignored and the "old" slot is searched. It returns null if the
     * slot is missing or has no entry with that id.
     */
    public CheerEventEntry getCachedCheerEventEntry(int entry, String type, boolean past) {
        Type typeToken = new TypeToken<ArrayList<CheerEventEntry>>() {
        }.getType();
        ArrayList<CheerEventEntry> rv = (ArrayList<CheerEventEntry>) dataCache.getEntryWithType("vr_cheer_event_entries_" + (past ? "old" : type), typeToken);
        if (rv != null) {
            for (CheerEventEntry cheerEventEntry : rv) {
                if (cheerEventEntry.getId() == entry) {
                    return cheerEventEntry;
                }
            }
        }
        return null;
    }

    /**
     * Comments are not cached; the list is rebuilt on each call. An empty data array gives an
     * empty list.
     */
    public Observable<ArrayList<CheerEventEntryComment>> getEventEntryComments(int post_id, int page, int limit) {
        return eventService.getEventEntryComments(post_id, page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<JsonResponse, ArrayList<CheerEventEntryComment>>() {
                    @Override
                    public ArrayList<CheerEventEntryComment> call(JsonResponse jsonResponse) {
                        ArrayList<CheerEventEntryComment> rv = new ArrayList<>();
                        JsonArray entryComments = jsonResponse.getData().getAsJsonArray();
                        for (JsonElement entryComment : entryComments) {
                            CheerEventEntryComment eventEntryComment = gson.fromJson(entryComment, CheerEventEntryComment.class);
                            rv.add(eventEntryComment);
                        }
                        return rv;
                    }
                })
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        bus.post(new CacheLoadedEvent("cheerEventEntryComments"));
                    }
                });
    }

    /**
     * Fetches one entry and stores it in the trending slot, in place of its cached copy or after
     * the cached entries. Afterwards getCachedCheerEventEntry(entry_id, "trending", false) finds
     * it.
     */
    public Observable<CheerEventEntry> getCheerEventEntry(final int entry_id) {
                return eventService.getEventEntry(entry_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<JsonResponse, CheerEventEntry>() {
                    @Override
                    public CheerEventEntry call(JsonResponse jsonResponse) {
                        Type typeToken = new TypeToken<ArrayList<CheerEventEntry>>() {
                        }.getType();
                        CheerEventEntry parsedEventEntry = gson.fromJson(jsonResponse.getData().getAsJsonObject(), CheerEventEntry.class);
                        ArrayList<CheerEventEntry> currentEventEntries = getCachedCheerEventEntries("trending");
                        int cached = 0;
                        // Finds the index of a cached copy with the same id. With trending ids [7,
                        // 12, 3], entry_id 12 stops at index 1 and is replaced in place. Entry_id
                        // 5 runs to index 3, which equals the size, so it is appended.
                        while (cached < currentEventEntries.size() && currentEventEntries.get(cached).getId() != entry_id)
                            cached++;
                        if (cached < currentEventEntries.size())
                            currentEventEntries.set(cached, parsedEventEntry);
                        else
                            currentEventEntries.add(parsedEventEntry);
                        // Writing back also creates the trending slot if it was missing, since
                        // getCachedCheerEventEntries returned an empty list in that case.
                        dataCache.addEntryWithType("vr_cheer_event_entries_trending", currentEventEntries, typeToken);
                        return parsedEventEntry;
                    }
                })
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        bus.post(new CacheLoadedEvent("cheerEventEntry"));
                    }
                });
    }

    /**
     * Overwrites the cached current event, including its list of pending steps, on every
     * successful load.
     */
    public Observable<KnowRonaldoEvent> loadCurrentKnowRonaldoEvent() {
        return eventService.getCurrentKnowRonaldoEvent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<JsonResponse, KnowRonaldoEvent>() {
                    @Override
                    public KnowRonaldoEvent call(JsonResponse jsonResponse) {
                        KnowRonaldoEvent parsedEvent = gson.fromJson(jsonResponse.getData().getAsJsonObject(), KnowRonaldoEvent.class);
                        dataCache.addEntry("vr_current_know_ronaldo_event", parsedEvent);
                        return parsedEvent;
                    }
                })
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        bus.post(new CacheLoadedEvent("getCurrentKnowRonaldoEvent"));
                    }
                });
    }

    /**
     * Reads the same key that loadCurrentKnowRonaldoEvent and getNextKnowRonaldoEventStep write.
     */
    public KnowRonaldoEvent getCachedKnowRonaldoEvent() {
        return dataCache.getEntry("vr_current_know_ronaldo_event", KnowRonaldoEvent.class);
    }

    /**
     * Replaces the cached event outright. getNextKnowRonaldoEventStep then works from this
     * object's step list.
     */
    public void updateCachedKnowRonaldoEvent(KnowRonaldoEvent knowRonaldoEvent) {
        dataCache.addEntry("vr_current_know_ronaldo_event", knowRonaldoEvent);
    }

    /**
     * Expects the current event to be cached already, because currentEvent is used without a
     * check. It takes the first pending step and writes the shortened event back, so repeated
     * calls walk the steps in order. For example, with steps [a, b] it returns a and leaves [b],
     * then returns b and leaves [], then returns null without writing.
     */
    public KnowRonaldoEventStep getNextKnowRonaldoEventStep() {
        Type type = new TypeToken<KnowRonaldoEvent>() {
        }.getType();
        KnowRonaldoEvent currentEvent = (KnowRonaldoEvent) dataCache.getEntryWithType("vr_current_know_ronaldo_event", type);
        ArrayList<KnowRonaldoEventStep> steps = currentEvent.getCurrent();
        KnowRonaldoEventStep step = null;
        if (steps.size() > 0) {
            step = steps.get(0);
            steps.remove(0);
            currentEvent.setCurrent(steps);
            dataCache.addEntryWithType("vr_current_know_ronaldo_event", currentEvent, type);
        }
        return step;
    }

    /**
     * The CacheLoadedEvent tag posted on completion differs from this method's name, so listeners
     * must match the string as written below.
     */
    public Observable<KnowRonaldoQuestion> loadKnowRonaldoEventQuestion(int question_id) {
        return eventService.getKnowRonaldoEventQuestion(question_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<JsonResponse, KnowRonaldoQuestion>() {
                    @Override
                    public KnowRonaldoQuestion call(JsonResponse jsonResponse) {
                        KnowRonaldoQuestion parsedQuestion = null;
                        // When data is not a JSON object, null is emitted and the cache is not
                        // touched, so the previously cached question stays.
                        if (jsonResponse.getData().isJsonObject()) {
                            parsedQuestion = gson.fromJson(jsonResponse.getData(), KnowRonaldoQuestion.class);
                            dataCache.addEntry("vr_current_know_ronaldo_question", parsedQuestion);
                        }
                        return parsedQuestion;
                    }
                })
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        bus.post(new CacheLoadedEvent("getKnowRonaldoEvenStep"));
                    }
                });
    }

    /**
     * Returns the question from the most recent load whose data was an object.
     */
    public KnowRonaldoQuestion getCachedKnowRonaldoEventQuestion() {
        return dataCache.getEntry("vr_current_know_ronaldo_question", KnowRonaldoQuestion.class);
    }

    /**
     * Nothing is cached here. Null is emitted when the data is not a JSON object.
     */
    public Observable<KnowRonaldoAnswerOutcome> finishKnowRonaldoEventStep(int question_id) {
        return eventService.finishKnowRonaldoEventStep(question_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<JsonResponse, KnowRonaldoAnswerOutcome>() {
                    @Override
                    public KnowRonaldoAnswerOutcome call(JsonResponse jsonResponse) {
                        KnowRonaldoAnswerOutcome parsedOutcome = null;
                        if (jsonResponse.getData().isJsonObject()) {
                            parsedOutcome = gson.fromJson(jsonResponse.getData(), KnowRonaldoAnswerOutcome.class);
                        }
                        return parsedOutcome;
                    }
                })
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        bus.post(new CacheLoadedEvent("finishKnowRonaldoEventStep"));
                    }
                });
    }

    /**
     * Each array element must be a JSON object, since getAsJsonObject is applied to it. The list
     * is not cached.
     */
    public Observable<ArrayList<Friend>> loadKnowRonaldoFriendPoints() {
        return eventService.getKnowRonaldoFriendsPoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<JsonResponse, ArrayList<Friend>>() {
                    @Override
                    public ArrayList<Friend> call(JsonResponse jsonResponse) {
                        ArrayList<Friend> rv = new ArrayList<>();
                        JsonArray friendOutcomes = jsonResponse.getData().getAsJsonArray();
                        for (JsonElement friendOutcome : friendOutcomes) {
                            Friend parsedFriendOutcome = gson.fromJson(friendOutcome.getAsJsonObject(), Friend.class);
                            rv.add(parsedFriendOutcome);
                        }
                        return rv;
                    }
                })
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        bus.post(new CacheLoadedEvent("getKnowRonaldoFriendOutcomes"));
                    }
                });
    }

    /**
     * Returns the raw response. Nothing is parsed, cached or posted.
     */
    public Observable<JsonResponse> sendKnowRonaldoAnswer(int question_id, int answer) {
        return eventService.postKnowRonaldoAnswer(question_id, answer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    public Observable<JsonResponse> sendKnowRonaldoAnswerBonus(int question_id) {
        return eventService.postKnowRonaldoAnswerBonus(question_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    /**
     * The server gets 1 for like and 0 for unlike.
     */
    public Observable<JsonResponse> likeEventEntry(String slug, boolean like) {
        return eventService.postLikeEntry(slug, like ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    /**
     * Unlike the other methods, map runs before observeOn, so parsing happens on the io thread.
     * Any status other than 1 emits null instead of a comment.
     */
    public Observable<CheerEventEntryComment> commentEventEntry(String slug, String comment) {
        return eventService.postEventComment(slug, comment)
                .subscribeOn(Schedulers.io())
                .map(new Func1<JsonResponse, CheerEventEntryComment>() {
                    @Override
                    public CheerEventEntryComment call(JsonResponse jsonResponse) {
                        return jsonResponse.getStatus() == 1 ? gson.fromJson(jsonResponse.getData(), CheerEventEntryComment.class) : null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    /**
     * Passes slug, message and networks through unchanged and returns the raw response.
     */
    public Observable<JsonResponse> share(String slug, String message, String networks) {
        return eventService.shareEntry(slug, message, networks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    /**
     * The cached entry lists are not updated here, so a removed entry stays in the cache until the
     * next fetch.
     */
    public Observable<JsonResponse> removeEntry(String slug) {
        return eventService.removeEntry(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    /**
     * Returns the raw response without changing any cached data.
     */
    public Observable<JsonResponse> flagEntry(String slug, String description) {
        return eventService.flagEntry(slug, description)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

    /**
     * The new entry is not added to any cache slot. Callers must fetch again to see it.
     */
    public Observable<JsonResponse> postEventEntry(String type, String post, String media, String message) {
        return eventService.postEventEntry(type, post, media, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }

}

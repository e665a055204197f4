/*
 * Loads two server payloads, the configuration and the client interface strings, into DataCache
 * and serves typed reads back from it. loadConfiguration turns each top-level configuration field
 * into a cache entry and converts the ranking object and the scores array into tables.
 * loadClientInterface collects token/value pairs into one localization table. Each loader posts a
 * CacheLoadedEvent on the Bus once its stream completes. The getters return null before anything
 * is cached, except getStringForToken, which returns the token itself. Generic keys swap dashes
 * for underscores both on store and on lookup, so max-posts and max_posts reach the same entry.
 */
package com.britero.vivaronaldo.core.api;

import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;
import com.britero.vivaronaldo.core.api.action.ErrorAction;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.match.LiveMatchScore;
import com.britero.vivaronaldo.core.api.model.ranking.RankingListEntry;
import com.britero.vivaronaldo.core.cache.DataCache;
import com.britero.vivaronaldo.ui.events.CacheLoadedEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action0;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

@Singleton
public class GenericManager {

    private final GenericService genericService;

    private final DataCache dataCache;

    private final ErrorAction errorAction;

    private final Bus bus;

    /**
     * Not final, unlike the other dependencies; clearUserData empties it completely.
     */
    SharedPreferences preferences;

    @Inject
    public GenericManager(GenericService genericService, DataCache dataCache, Bus bus, ErrorAction errorAction, SharedPreferences preferences) {
        this.genericService = genericService;
        this.dataCache = dataCache;
        this.errorAction = errorAction;
        this.bus = bus;
        this.preferences = preferences;
    }

    public void clearUserData() {
        // commit writes the emptied preferences synchronously, before the cache is cleared.
        preferences.edit().clear().commit();

        dataCache.clear();
    }

    public void loadConfiguration() {

        // The request runs on the io scheduler, but observeOn comes before flatMap. So the flatMap
        // and map below, including every cache write, run on the Android main thread.
        genericService.getConfiguration().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonResponse, Observable<Map.Entry<String, JsonElement>>>() {
                    @Override
                    public Observable<Map.Entry<String, JsonElement>> call(JsonResponse response) {

                        // Splits the data object into one emission per top-level field, so the map
                        // below handles each field on its own.
                        return Observable.from(response.getDataAsObject().entrySet());
                    }
                }).map(new Func1<Map.Entry<String, JsonElement>, Map.Entry<String, JsonElement>>() {

            @Override
            public Map.Entry<String, JsonElement> call(Map.Entry<String, JsonElement> stringJsonElementEntry) {

                Object data = null;

                String key = stringJsonElementEntry.getKey();

                // A field whose value is JSON null matches none of the branches, leaves data null,
                // and is not cached.
                if (stringJsonElementEntry.getValue().isJsonObject()) {

                    // The ranking object maps each ranking type to an array of {id, value}
                    // objects. It is rebuilt as ranking type to list of RankingListEntry and
                    // stored under vr_ranking_list instead of under the field name.
                    if (key.equalsIgnoreCase("ranking")) {
                        JsonObject rankingListObject = stringJsonElementEntry.getValue().getAsJsonObject();


                        Hashtable<String, ArrayList<RankingListEntry>> rankingListHashTable = new Hashtable<String, ArrayList<RankingListEntry>>();

                        for (Map.Entry<String, JsonElement> rankingEntry : rankingListObject.entrySet()) {
                            String tempKey = rankingEntry.getKey();


                            JsonArray rankingArray = rankingEntry.getValue().getAsJsonArray();
                            ArrayList<RankingListEntry> tempRankingEntries = new ArrayList<RankingListEntry>();

                            for (JsonElement je : rankingArray) {

                                // If an id or value field is missing, get returns null and
                                // getAsString throws. The stream then ends through errorAction,
                                // which skips the remaining fields and the CacheLoadedEvent.
                                String userName = je.getAsJsonObject().get("id").getAsString();
                                String tempRankValue = je.getAsJsonObject().get("value").getAsString();

                                RankingListEntry rankingListEntry = new RankingListEntry(userName, tempRankValue);

                                tempRankingEntries.add(rankingListEntry);


                            }

                            rankingListHashTable.put(tempKey, tempRankingEntries);
                        }

                        // The TypeToken keeps the full nested generic type, which erasure would
                        // otherwise drop, so the cache can handle the table.
                        Type mapType = new TypeToken<Hashtable<String, ArrayList<RankingListEntry>>>() {
                        }.getType();
                        dataCache.addEntryWithType("vr_ranking_list", rankingListHashTable, mapType);

                    } else {
                        data = stringJsonElementEntry.getValue().getAsJsonObject();

                    }
                } else if (stringJsonElementEntry.getValue().isJsonArray()) {

                    // Each scores element describes one scoring rule. The table is keyed by
                    // keytype and type joined with an underscore.
                    if (key.equalsIgnoreCase("scores")) {

                        JsonArray liveScoreTable = stringJsonElementEntry.getValue().getAsJsonArray();

                        Hashtable<String, LiveMatchScore> liveMatchScoreHashTable = new Hashtable<String, LiveMatchScore>();

                        for (JsonElement liveScoreTableElement : liveScoreTable) {

                            // Each element sets only one of these two. Goal rows fill
                            // correctString and leave correctInt at 0; all other rows fill
                            // correctInt and leave correctString empty.
                            int correctInt = 0;
                            String correctString = "";

                            String keyType = liveScoreTableElement.getAsJsonObject().get("keytype").getAsString();
                            String type = liveScoreTableElement.getAsJsonObject().get("type").getAsString();
                            int half_correct = liveScoreTableElement.getAsJsonObject().get("half_correct_value").getAsInt();
                            int wrong = liveScoreTableElement.getAsJsonObject().get("wrong_value").getAsInt();
                            double bonus = liveScoreTableElement.getAsJsonObject().get("bonus_value").getAsDouble();

                            // goal scores carry a formula instead of a fixed value
                            if (keyType.equalsIgnoreCase("goal")) {
                                correctString = liveScoreTableElement.getAsJsonObject().get("correct_value").getAsString();
                            } else {
                                correctInt = liveScoreTableElement.getAsJsonObject().get("correct_value").getAsInt();

                            }

                            LiveMatchScore livaMatchScore = new LiveMatchScore(keyType, type, correctString, correctInt, half_correct, wrong, bonus);

                            // For keytype goal and type exact the key is goal_exact. A later
                            // element with the same pair replaces the earlier one.
                            liveMatchScoreHashTable.put(keyType + "_" + type, livaMatchScore);
                        }

                        Type mapType = new TypeToken<Hashtable<String, LiveMatchScore>>() {
                        }.getType();
                        dataCache.addEntryWithType("vr_score_table", liveMatchScoreHashTable, mapType);

                    } else {
                        data = stringJsonElementEntry.getValue().getAsJsonArray();
                    }
                } else if (stringJsonElementEntry.getValue().isJsonPrimitive()) {
                    // Numbers and booleans are stored as strings, for example 10 becomes "10",
                    // which is why getConfigurationForToken(token) can read them as String.
                    data = stringJsonElementEntry.getValue().getAsString();


                }

                // Only generic fields get here, because ranking and scores leave data null after
                // storing their own tables above. Dashes become underscores, so max-posts is
                // cached as max_posts.
                if (data != null)
                    dataCache.addEntry(key.replace('-','_'), data);

                // Returns the entry unchanged; the map step is used only for its caching side
                // effect.
                return stringJsonElementEntry;
            }
        }).subscribe(new Action1<Map.Entry<String, JsonElement>>() {
            // onNext does nothing. Subscribing is what starts the request and drives the map
            // above.
            @Override
            public void call(Map.Entry<String, JsonElement> stringJsonElementEntry) {

            }
        }


                , errorAction, new Action0() {
            @Override
            public void call() {
                bus.post(new CacheLoadedEvent("configuration"));
            }
        });


    }

    public String getConfigurationForToken(String token) {

        // Applies the same dash swap as loadConfiguration, so callers may pass either form.
        // Primitive fields were stored as strings, hence String.class.
        return dataCache.getEntry(token.replace('-','_'), String.class);
    }

    public <T> T getConfigurationForToken(String token, Class<T> classOfT) {

        return dataCache.getEntry(token.replace('-','_'), classOfT);
    }

    /**
     * Returns null when no ranking table is cached, or when the table has no list for rankingType.
     */
    public ArrayList<RankingListEntry> getRankingListForRankingType(String rankingType) {

        ArrayList<RankingListEntry> arrayList = null;

        Type mapType = new TypeToken<HashMap<String, ArrayList<RankingListEntry>>>() {
        }.getType();

        HashMap<String, ArrayList<RankingListEntry>> hash = dataCache.getEntryWithType("vr_ranking_list", mapType);

        if (hash != null) {
            arrayList = hash.get(rankingType);
            if (arrayList == null) {
                arrayList = null;
            }

        }

        return arrayList;
    }

    /**
     * Returns null until loadConfiguration has stored a scores table. Keys take the keytype_type
     * form.
     */
    public HashMap<String, LiveMatchScore> getLiveMatchScoreTable() {

        Type mapType = new TypeToken<HashMap<String, LiveMatchScore>>() {
        }.getType();

        HashMap<String, LiveMatchScore> liveScoreTable = dataCache.getEntryWithType("vr_score_table", mapType);

        if (liveScoreTable == null) {
            liveScoreTable = null;
        }

        return liveScoreTable;
    }

    public void loadClientInterface() {

        // The map step fills this table across all elements, and it is written to the cache only
        // after the stream completes, so readers never see a partial table. On error it is
        // dropped.
        final Hashtable<String, String> parsedInterfaces = new Hashtable<String, String>();


        genericService.getClientInterface().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonResponse, Observable<JsonElement>>() {
                    @Override
                    public Observable<JsonElement> call(JsonResponse jsonResponse) {
                        // The data must be an array of {token, value} objects. Anything else makes
                        // getAsJsonArray throw, and the error goes to errorAction.
                        return Observable.from(jsonResponse.getData().getAsJsonArray());

                    }
                }).map(new Func1<JsonElement, JsonElement>() {
            @Override
            public JsonElement call(JsonElement jsonElement) {


                JsonObject clientInterfaceData = jsonElement.getAsJsonObject();

                String token = clientInterfaceData.get("token").getAsString();
                String value = clientInterfaceData.get("value").getAsString();

                // Tokens are kept as sent, with no dash swap. A repeated token keeps the last
                // value.
                parsedInterfaces.put(token, value);

                return jsonElement;

            }
        }).subscribe(new Action1<JsonElement>() {


            @Override
            public void call(JsonElement stringJsonElementEntry) {
                //Just to enforce the map call
            }
        }, errorAction, new Action0() {
            @Override
            public void call() {

                Type type = new TypeToken<Hashtable<String, String>>() {
                }.getType();
                // Replaces the whole localization table under vr_localization at once, then posts
                // the event so listeners can read the new strings.
                dataCache.addEntryWithType("vr_localization", parsedInterfaces, type);


                bus.post(new CacheLoadedEvent("clientInterface"));
            }
        });


    }

    /**
     * Falls back to the token itself, so an unknown or not yet loaded token such as menu_home is
     * shown as menu_home rather than null. The token is looked up as given, without the dash swap.
     */
    public String getStringForToken(String token) {

        String value = null;

        Type mapType = new TypeToken<Hashtable<String, String>>() {
        }.getType();

        Hashtable<String, String> strings = null;

        strings = dataCache.getEntryWithType("vr_localization", mapType);


        if (strings != null && strings.get(token) != null) {
            value = strings.get(token);
        } else {
            value = token;

        }

        return value;
    }

    public <T> T getCachedObject(String type, Class<T> clazz) {

        // Uses the same dash swap as addObjectToCache, so an object stored under user-profile is
        // found under user_profile.
        return dataCache.getEntry(type.replace('-','_'), clazz);
    }

    public void addObjectToCache(String name, Object object) {

        dataCache.addEntry(name.replace('-','_'), object);
    }


}

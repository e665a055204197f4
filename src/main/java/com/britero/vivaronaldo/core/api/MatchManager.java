/*
 * Fetches match data from MatchService, stores it in DataCache under fixed string keys and serves
 * it back to callers, posting bus events so screens learn when cached data changed. Network work
 * runs on the io scheduler; most load methods deliver results on the Android main thread and pass
 * errors to the shared ErrorAction, either returning the Observable for the caller to subscribe to
 * or subscribing themselves. The current game lives under "vr_current_game" and is merged in place
 * whenever a fetched game has the same id, so fields kept only locally, such as report events,
 * survive refreshes. Per-user game info is kept apart under "vr_user_game_info", and key-moment
 * state, prizes, rankings and badges each have their own keys that the getters read back
 * synchronously.
 */
package com.britero.vivaronaldo.core.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;
import com.britero.vivaronaldo.core.api.action.ErrorAction;
import com.britero.vivaronaldo.core.api.model.BadgesResponse;
import com.britero.vivaronaldo.core.api.model.GameInfoResponse;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.common.ImageMedia;
import com.britero.vivaronaldo.core.api.model.match.Game;
import com.britero.vivaronaldo.core.api.model.match.GameInfo;
import com.britero.vivaronaldo.core.api.model.match.GameReportAction;
import com.britero.vivaronaldo.core.api.model.match.Reward;
import com.britero.vivaronaldo.core.api.model.prize.Prize;
import com.britero.vivaronaldo.core.api.model.ranking.RankingEntry;
import com.britero.vivaronaldo.core.api.model.user.Badge;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.core.api.model.user.UserBadge;
import com.britero.vivaronaldo.core.cache.DataCache;
import com.britero.vivaronaldo.game.model.GameEnd;
import com.britero.vivaronaldo.game.model.KeyMoment;
import com.britero.vivaronaldo.game.model.KeyResponse;
import com.britero.vivaronaldo.ui.events.CacheLoadedEvent;
import com.britero.vivaronaldo.ui.events.GameInfoUpdateEvent;
import com.britero.vivaronaldo.ui.events.RewardEvent;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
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
public class MatchManager {
    /**
     * Every cache read and write goes through dataCache; gson parses response data, bus carries
     * update events, errorAction receives stream errors and userManager is used only by
     * checkReward.
     */
    private final MatchService matchService;
    private final DataCache dataCache;
    private final ErrorAction errorAction;
    private final Bus bus;
    private final Gson gson;
    private final UserManager userManager;

    @Inject
    public MatchManager(MatchService matchService, DataCache dataCache, Bus bus, ErrorAction errorAction, Gson gson,
                        UserManager userManager) {
        this.matchService = matchService;
        this.dataCache = dataCache;
        this.errorAction = errorAction;
        this.bus = bus;
        this.gson = gson;
        this.userManager = userManager;
    }

    /**
     * Subscribes itself and never switches to the main thread, so its cache writes happen on an io
     * thread. The whole list is stored under "badges", then each badge is stored again on its own
     * under "badge_data_<id>", which is the key getBadge reads.
     */
    public void loadBadges() {
        matchService.getBadges().subscribeOn(Schedulers.io())
                .flatMap(new Func1<BadgesResponse, Observable<Badge>>() {
                    @Override
                    public Observable<Badge> call(BadgesResponse badgesResponse) {
                        // The TypeToken captures the generic ArrayList<Badge> type, which a class
                        // literal cannot express, so the cache can rebuild the list with its
                        // element type.
                        Type listOfBadges = new TypeToken<ArrayList<Badge>>() {
                        }.getType();
                        dataCache.addEntryWithType("badges", badgesResponse.getData(), listOfBadges);
                        // Each badge is emitted separately to the subscriber below; an empty list
                        // emits nothing, so only the "badges" entry is written.
                        return Observable.from(badgesResponse.getData());
                    }
                }).subscribe(new Action1<Badge>() {
                    @Override
                    public void call(Badge badge) {
                        dataCache.addEntry("badge_data_" + badge.getId(), badge);
                    }
                }
                , errorAction);
    }

    /**
     * Never returns null: when nothing is cached under "badges", for example before loadBadges
     * finishes, an empty list is returned.
     */
    public ArrayList<Badge> getBadges() {
        Type listOfBadges = new TypeToken<ArrayList<Badge>>() {
        }.getType();
        ArrayList<Badge> listOfBadgesData = dataCache.getEntryWithType("badges", listOfBadges);
        if (listOfBadgesData == null) {
            listOfBadgesData = new ArrayList<>();
        }

        return listOfBadgesData;
    }

    /**
     * Reads the single-badge entry written by loadBadges; id 7 reads the key "badge_data_7".
     */
    public Badge getBadge(int id) {
        return dataCache.getEntry("badge_data_" + id, Badge.class);
    }

    /**
     * Nothing is fetched until the caller subscribes. The map step runs after observeOn, so
     * parsing and the cache write under "user_profile_badges_<user>" happen on the main thread;
     * doOnError reports errors to errorAction and still passes them on to the caller's subscriber.
     */
    public Observable<List<UserBadge>> loadUserBadges(final String user) {
        return matchService.getUserBadges(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<JsonResponse, List<UserBadge>>() {
                    @Override
                    public List<UserBadge> call(JsonResponse jsonResponse) {
                        Type listOfBadges = new TypeToken<List<UserBadge>>() {
                        }.getType();
                        List<UserBadge> badges = gson.fromJson(jsonResponse.getData(), listOfBadges);
                        dataCache.addEntryWithType("user_profile_badges_" + user, badges, listOfBadges);
                        return badges;
                    }
                }).doOnError(errorAction);
    }

    /**
     * Unlike getBadges there is no empty-list fallback; the cached value for this user is returned
     * unchanged.
     */
    public List<UserBadge> getUserBadges(String user) {
        Type listOfBadges = new TypeToken<List<UserBadge>>() {
        }.getType();

        List<UserBadge> badges = dataCache.getEntryWithType("user_profile_badges_" + user, listOfBadges);
        return badges;
    }

    /**
     * Splits the response into two cache entries: the Game under "vr_current_game" and the rest of
     * the GameInfo under "vr_user_game_info". When the stream completes it posts
     * CacheLoadedEvent("gameinfo") and then GameInfoUpdateEvent.
     */
    public Observable<GameInfo> loadGame() {
        return matchService.getGame()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<GameInfoResponse, GameInfo>() {
                    @Override
                    public GameInfo call(GameInfoResponse gameInfoResponse) {
                        Date now = new Date();

                        Game game = dataCache.getEntry("vr_current_game", Game.class);
                        GameInfo gameInfo = gameInfoResponse.getData();

                        // check if game object exists already
                        // if it does, just update properties
                        if (game != null && game.getId().equals(gameInfo.getGame().getId())) {
                            game.setId(gameInfo.getGame().getId());
                            game.setSlug(gameInfo.getGame().getSlug());
                            game.setDate(gameInfo.getGame().getDate());
                            game.setHomeTeam(gameInfo.getGame().getHomeTeam());
                            game.setAwayTeam(gameInfo.getGame().getAwayTeam());
                            game.setActive(gameInfo.getGame().getActive());
                            game.setStatus(gameInfo.getGame().getStatus());
                            game.setStage(gameInfo.getGame().getStage());
                            game.setAwayScore(gameInfo.getGame().getAwayScore());
                            game.setHomeScore(gameInfo.getGame().getHomeScore());
                            game.setTime(gameInfo.getGame().getTime());
                            game.setPrematch(gameInfo.getGame().getPrematch());

                        } else {
                            // ... otherwise, take the game object from the server
                            game = gameInfo.getGame();
                        }

                        // we set the time we receive the object
                        game.setTimeReceived(gameInfoResponse.getTimestamp());

                        // saving into cache
                        dataCache.addEntry("vr_current_game", game);

                        // exclude the game object from the gameinfo json
                        gameInfo.setGame(null);

                        // save the rest of the data into separate cache entry
                        dataCache.addEntry("vr_user_game_info", gameInfo);
                        return gameInfo;
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Runs after the map step has written the cache, since completion follows
                        // the last emitted item.
                        bus.post(new CacheLoadedEvent("gameinfo"));
                        bus.post(new GameInfoUpdateEvent());
                    }
                }).doOnError(errorAction);
    }

    /**
     * Uses the same merge into "vr_current_game" as loadGame, but the fetched GameInfo is only
     * returned, not written to "vr_user_game_info", and completion posts no bus events.
     */
    public Observable<GameInfo> loadUserGame(String user) {
        return matchService.getUserGame(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<GameInfoResponse, GameInfo>() {
                    @Override
                    public GameInfo call(GameInfoResponse gameInfoResponse) {
                        Date now = new Date();

                        Game game = dataCache.getEntry("vr_current_game", Game.class);
                        GameInfo gameInfo = gameInfoResponse.getData();
                        // check if game object exists already
                        // if it does, just update properties
                        if (game != null && game.getId().equals(gameInfo.getGame().getId())) {
                            game.setId(gameInfo.getGame().getId());
                            game.setSlug(gameInfo.getGame().getSlug());
                            game.setDate(gameInfo.getGame().getDate());
                            game.setHomeTeam(gameInfo.getGame().getHomeTeam());
                            game.setAwayTeam(gameInfo.getGame().getAwayTeam());
                            game.setActive(gameInfo.getGame().getActive());
                            game.setStatus(gameInfo.getGame().getStatus());
                            game.setStage(gameInfo.getGame().getStage());
                            game.setAwayScore(gameInfo.getGame().getAwayScore());
                            game.setHomeScore(gameInfo.getGame().getHomeScore());
                            game.setTime(gameInfo.getGame().getTime());
                            game.setPrematch(gameInfo.getGame().getPrematch());

                        } else {
                            // ... otherwise, take the game object from the server
                            game = gameInfo.getGame();
                        }

                        // we set the time we receive the object
                        game.setTimeReceived(gameInfoResponse.getTimestamp());

                        // saving into cache
                        dataCache.addEntry("vr_current_game", game);

                        // exclude the game object from the gameinfo json
                        gameInfo.setGame(null);

                        return gameInfo;
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {

                    }
                }).doOnError(errorAction);
    }

    /**
     * Emits one Game per element of the response's data array and writes no cache entry; an empty
     * array completes without emitting. If data is not a JSON array, getAsJsonArray throws and the
     * stream fails through errorAction. Completion posts CacheLoadedEvent("nextGames").
     */
    public Observable<Game> getNextGames() {
        return matchService.getNextGames()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonResponse, Observable<JsonElement>>() {
                    @Override
                    public Observable<JsonElement> call(JsonResponse jsonResponse) {
                        JsonArray data = jsonResponse.getData().getAsJsonArray();
                        return Observable.from(data);
                    }
                })
                .map(new Func1<JsonElement, Game>() {
                    @Override
                    public Game call(JsonElement element) {
                        Game game = gson.fromJson(element, Game.class);
                        return game;
                    }
                })
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        bus.post(new CacheLoadedEvent("nextGames"));
                    }
                });
    }

    /**
     * Expects data to hold a "game" object and an "events" array. The game is merged into
     * "vr_current_game" with the same id rule as loadGame, then each event is added to the game's
     * report events under its id before the game is stored.
     */
    public Observable<Game> loadGameEventsByDate(String date) {
        return matchService.getGameEventsByDate(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<JsonResponse, Game>() {
                    @Override
                    public Game call(JsonResponse jsonResponse) {
                        Date now = new Date();
                        JsonObject data = jsonResponse.getData().getAsJsonObject();
                        Game game = gson.fromJson(data.get("game").getAsJsonObject(), Game.class);
                        Game existingGameInfo = dataCache.getEntry("vr_current_game", Game.class);

                        // check if game object exists already
                        // if it does, just update properties
                        if (existingGameInfo != null && existingGameInfo.getId().equals(game.getId())) {
                            existingGameInfo.setId(game.getId());
                            existingGameInfo.setSlug(game.getSlug());
                            existingGameInfo.setDate(game.getDate());
                            existingGameInfo.setHomeTeam(game.getHomeTeam());
                            existingGameInfo.setAwayTeam(game.getAwayTeam());
                            existingGameInfo.setActive(game.getActive());
                            existingGameInfo.setStatus(game.getStatus());
                            existingGameInfo.setStage(game.getStage());
                            existingGameInfo.setAwayScore(game.getAwayScore());
                            existingGameInfo.setHomeScore(game.getHomeScore());
                            existingGameInfo.setTime(game.getTime());
                            existingGameInfo.setPrematch(game.getPrematch());


                        } else {
                            // ... otherwise, take the game object from the server
                            existingGameInfo = game;
                        }

                        // we set the time we receive the object
                        existingGameInfo.setTimeReceived(jsonResponse.getTimestamp());

                        // parse all game events and set them into game object
                        JsonArray events = data.get("events").getAsJsonArray();
                        // Events go into the map the game already holds, so earlier events stay
                        // unless a new event reuses their id.
                        LinkedHashMap<String, GameReportAction> reportEvents = existingGameInfo.getReportEvents();
                        // Walks the array from last to first, with j - 1 as the index: for three
                        // events the puts run events[2], events[1], events[0]. The LinkedHashMap
                        // keeps first-insertion order, so a new id is appended after the existing
                        // ones, while an id already present keeps its slot and only has its value
                        // replaced.
                        for (int j = events.size(); j>0; j--) {
                            JsonElement event = events.get(j-1);
                            JsonObject actionObject = event.getAsJsonObject();
                            String id = actionObject.get("id").getAsString();
                            String score = actionObject.get("date").getAsString();
                            String minute = actionObject.get("minute").getAsString();
                            // The type string and the image both come from the nested "type"
                            // object; JsonObject.get returns null for a missing key, so any absent
                            // field makes the next call throw and the whole update fails through
                            // errorAction.
                            String type = actionObject.get("type").getAsJsonObject().get("type").getAsString();
                            String text = actionObject.get("text").getAsString();
                            ImageMedia image = new ImageMedia(actionObject.get("type").getAsJsonObject().get("image").getAsJsonObject());

                            GameReportAction action = new GameReportAction(id, minute, score, type, text, image);
                            reportEvents.put(id, action);
                        }
                        existingGameInfo.setReportEvents(reportEvents);

                        // saving into cache
                        dataCache.addEntry("vr_current_game", existingGameInfo);

                        return existingGameInfo;
                    }
                })
                .doOnError(errorAction)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // GameInfoUpdateEvent comes before CacheLoadedEvent("gameEvents") here,
                        // the reverse of loadGame's order.
                        bus.post(new GameInfoUpdateEvent());
                        bus.post(new CacheLoadedEvent("gameEvents"));
                    }
                });
    }

    /**
     * Returns the game last stored by loadGame, loadUserGame, loadGameEventsByDate or
     * updateCurrentGame.
     */
    public Game getCurrentGame() {
        Game game = dataCache.getEntry("vr_current_game", Game.class);
        return game;
    }

    /**
     * Applies a game obtained elsewhere with the same id-based merge as the load methods.
     */
    public void updateCurrentGame(Game game, long timestamp) {
        Game existingGameInfo = dataCache.getEntry("vr_current_game", Game.class);

        if (existingGameInfo != null && existingGameInfo.getId().equals(game.getId())) {
            existingGameInfo.setId(game.getId());
            existingGameInfo.setSlug(game.getSlug());
            existingGameInfo.setDate(game.getDate());
            existingGameInfo.setHomeTeam(game.getHomeTeam());
            existingGameInfo.setAwayTeam(game.getAwayTeam());
            existingGameInfo.setActive(game.getActive());
            existingGameInfo.setStatus(game.getStatus());
            existingGameInfo.setStage(game.getStage());
            existingGameInfo.setAwayScore(game.getAwayScore());
            existingGameInfo.setHomeScore(game.getHomeScore());
            existingGameInfo.setTime(game.getTime());
            existingGameInfo.setPrematch(game.getPrematch());

        } else {
            // ... otherwise, take the given game object
            existingGameInfo = game;
        }

        // A timestamp of 0 or less leaves timeReceived alone: for a merged game it keeps the
        // cached value, for a replaced game whatever the passed object already carries.
        if (timestamp > 0L) {
            existingGameInfo.setTimeReceived(timestamp);
        }

        dataCache.addEntry("vr_current_game", existingGameInfo);
    }

    /**
     * Emits the current game's report events in map insertion order; a game must be cached, since
     * getReportEvents is called on it without a null check.
     */
    public Observable<GameReportAction> getCurrentGameEvents() {
        Game game = dataCache.getEntry("vr_current_game", Game.class);
        return Observable.from(game.getReportEvents().values());
    }

    /**
     * Returns the GameInfo stored by loadGame, savePrematch or setUserPoints, with its game
     * removed.
     */
    public GameInfo getCurrentGameInfo() {
        GameInfo gameInfo = dataCache.getEntry("vr_user_game_info", GameInfo.class);
        return gameInfo;
    }

    /**
     * Sends the receipt and signature with the fixed platform string "android"; the raw
     * JsonResponse goes to the caller and nothing is cached.
     */
    public Observable<JsonResponse> purchase(String receipt, String signature) {
        return matchService.postPurchase("android", receipt, signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorAction);
    }


    /**
     * Parsed prizes collect in a local Hashtable, and the whole table is written to "vr_prizes"
     * only in the completion handler. A failed request therefore leaves the previous cache entry
     * in place and posts no CacheLoadedEvent("prizes").
     */
    public void loadPrizes() {
        final Hashtable<String, Prize> parsedPrizes = new Hashtable<>();
        matchService.getPrizes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonResponse, Observable<JsonElement>>() {
                    @Override
                    public Observable<JsonElement> call(JsonResponse jsonResponse) {
                        JsonArray data = jsonResponse.getData().getAsJsonArray();
                        return Observable.from(data);
                    }
                })
                .map(new Func1<JsonElement, JsonElement>() {
                    @Override
                    public JsonElement call(JsonElement jsonElement) {
                        JsonObject entry = jsonElement.getAsJsonObject();
                        Prize prize = gson.fromJson(entry, Prize.class);
                        // Appending "" turns the id into the string key, so id 12 becomes "12"; a
                        // later prize with the same id replaces the earlier one.
                        parsedPrizes.put(prize.getId() + "", prize);
                        return jsonElement;
                    }
                })
                .subscribe(new Action1<JsonElement>() {
                    @Override
                    public void call(JsonElement stringJsonElementEntry) {

                    }
                }, errorAction, new Action0() {
                    @Override
                    public void call() {
                        Type type = new TypeToken<Hashtable<String, Prize>>() {
                        }.getType();
                        dataCache.addEntryWithType("vr_prizes", parsedPrizes, type);
                        bus.post(new CacheLoadedEvent("prizes"));
                    }
                });
    }

    /**
     * Looks prizes up by the same string form of the id that loadPrizes writes; returns null when
     * no prizes are cached or the id is absent.
     */
    public Prize getPrizeWithId(int id) {
        Type type = new TypeToken<Hashtable<String, Prize>>() {
        }.getType();

        Hashtable<String, Prize> prizes = dataCache.getEntryWithType("vr_prizes", type);
        if (prizes != null) {
            Prize prize = prizes.get(id + "");
            if (prize != null) {
                return prize;
            }
        }
        return null;
    }

    /**
     * Returns the prizes whose tags contain the given tag, in the table's iteration order: an
     * empty list when none match, null when no prizes are cached.
     */
    public ArrayList<Prize> getPrizesForTag(String tag) {
        Type type = new TypeToken<Hashtable<String, Prize>>() {
        }.getType();

        Hashtable<String, Prize> prizes = dataCache.getEntryWithType("vr_prizes", type);
        if (prizes != null) {
            ArrayList<Prize> filteredPrizes = new ArrayList<>();
            Collection<Prize> values = prizes.values();
            for (Prize prize : values) {
                if (prize.getTags().contains(tag)) {
                    filteredPrizes.add(prize);
                }
            }
            return filteredPrizes;
        }
        return null;
    }

    /**
     * Keeps only prizes that carry every tag in tags; for tags {a, b}, a prize tagged {a} fails at
     * b and is dropped. An empty tags collection leaves matched true, so every cached prize is
     * returned. Returns null when nothing is cached.
     */
    public ArrayList<Prize> getPrizesForTags(Collection<String> tags) {
        Type type = new TypeToken<HashMap<String, Prize>>() {
        }.getType();

        HashMap<String, Prize> prizes = dataCache.getEntryWithType("vr_prizes", type);
        if (prizes != null) {
            ArrayList<Prize> filteredPrizes = new ArrayList<>();
            Collection<Prize> values = prizes.values();
            for (Prize prize : values) {
                boolean matched = true;
                for (String tag : tags) {
                    // Once one tag is missing, matched turns false and the loop breaks, so the
                    // remaining tags are not checked.
                    if (matched && prize.getTags().contains(tag)) {
                        matched = true;
                    } else {
                        matched = false;
                    }
                    if (!matched) {
                        break;
                    }
                }
                if (matched) {
                    filteredPrizes.add(prize);
                }
            }
            return filteredPrizes;
        }
        return null;
    }

    /**
     * With clear set, the fetched page replaces "vr_rankings". Otherwise it is appended to the
     * cached list, the result is sorted and stored back, and callers get the whole merged list
     * rather than just the new page: 50 cached entries plus a 50-entry page return 100 sorted
     * entries. start and limit are only passed on to the service.
     */
    public Observable<ArrayList<RankingEntry>> loadRankings(String level, String periodType, String period, String type, final int start, final int limit, String country, final boolean clear) {
        final Type listOfRankings = new TypeToken<ArrayList<RankingEntry>>() {
        }.getType();

        return matchService.getRankings(level, periodType, period, type, start, limit, country)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<JsonResponse, ArrayList<RankingEntry>>() {
                    @Override
                    public ArrayList<RankingEntry> call(JsonResponse jsonResponse) {
                        ArrayList<RankingEntry> rankings = gson.fromJson(jsonResponse.getData(), listOfRankings);
                        if (clear) {
                            dataCache.addEntryWithType("vr_rankings", rankings, listOfRankings);
                        } else {
                            ArrayList<RankingEntry> previous = dataCache.getEntryWithType("vr_rankings", listOfRankings);
                            // storing into cache
                            if (previous != null) {
                                previous.addAll(rankings);
                            } else {
                                previous = rankings;
                            }
                            // Sorts by RankingEntry's own compareTo, which the type must provide
                            // for this call to compile.
                            Collections.sort(previous);
                            dataCache.addEntryWithType("vr_rankings", previous, listOfRankings);
                            rankings = previous;
                        }

                        return rankings;
                    }
                }).doOnError(errorAction);
    }

    /**
     * Never null: an empty list when no rankings are cached.
     */
    public ArrayList<RankingEntry> getRanking() {
        Type listOfRankings = new TypeToken<ArrayList<RankingEntry>>() {
        }.getType();
        ArrayList<RankingEntry> rankings = dataCache.getEntryWithType("vr_rankings", listOfRankings);
        if (rankings == null) {
            rankings = new ArrayList<>();
        }
        return rankings;
    }

    /**
     * A null field map is sent as an empty one. Only adversary, carts and prematch are taken from
     * the response and copied into the cached user game info, which must already exist because it
     * is dereferenced without a check; loadGame is what first writes it. All other cached GameInfo
     * fields are kept.
     */
    public Observable<GameInfo> savePrematch(Map<String, String> fields) {
        if (fields == null) {
            fields = new Hashtable<>();
        }

        return matchService.postGame(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<GameInfoResponse, GameInfo>() {
                    @Override
                    public GameInfo call(GameInfoResponse gameInfoResponse) {
                        GameInfo gameInfo = gameInfoResponse.getData();
                        GameInfo existingGameInfo = getCurrentGameInfo();

                        existingGameInfo.setAdversary(gameInfo.getAdversary());
                        existingGameInfo.setCarts(gameInfo.getCarts());
                        existingGameInfo.setPrematch(gameInfo.getPrematch());

                        dataCache.addEntry("vr_user_game_info", existingGameInfo);

                        return existingGameInfo;
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        bus.post(new GameInfoUpdateEvent());
                    }
                })
                .doOnError(errorAction);
    }

    /**
     * Changes points only in the cached user game info, which must already exist; the server is
     * not contacted.
     */
    public void setUserPoints(int points) {
        GameInfo info = getCurrentGameInfo();
        info.setPoints(points);
        dataCache.addEntry("vr_user_game_info", info);
    }

    /**
     * Starting a new key moment clears the stop, response and finish entries of the previous one,
     * so their getters stop returning its data; the goal-in response entry is left as it is.
     */
    public void setCurrentGameKeymoment(KeyMoment keymoment) {
        dataCache.addEntry("vr_current_km", keymoment);

        // removal of all saved data related to previous keymoments
        dataCache.remove("vr_current_stop_km");
        dataCache.remove("vr_current_km_response");
        dataCache.remove("vr_current_finish_km");
    }

    /**
     * Reads the key moment back with its type argument fixed to JsonElement, so that part stays
     * raw JSON for the caller to interpret.
     */
    public KeyMoment<JsonElement> getCurrentGameKeymoment() {
        Type type = new TypeToken<KeyMoment<JsonElement>>(){}.getType();
        return dataCache.getEntryWithType("vr_current_km", type);
    }

    public void setCurrentGameStopKeymoment(KeyMoment<JsonElement> keymoment) {
        Type type = new TypeToken<KeyMoment<JsonElement>>(){}.getType();
        dataCache.addEntryWithType("vr_current_stop_km", keymoment, type);
    }

    public KeyMoment<JsonElement> getCurrentGameStopKeymoment() {
        Type type = new TypeToken<KeyMoment<JsonElement>>(){}.getType();
        return dataCache.getEntryWithType("vr_current_stop_km", type);
    }

    public void setCurrentGameFinishKeymoment(KeyMoment<JsonElement> keyMoment) {
        Type type = new TypeToken<KeyMoment<JsonElement>>(){}.getType();
        dataCache.addEntryWithType("vr_current_finish_km", keyMoment, type);
    }

    public KeyMoment<JsonElement> getCurrentGameFinishKeymoment() {
        Type type = new TypeToken<KeyMoment<JsonElement>>(){}.getType();
        return dataCache.getEntryWithType("vr_current_finish_km", type);
    }

    public void setCurrentGameKeyMomentResponse(KeyResponse<Map<String, String>> response) {
        Type type = new TypeToken<KeyResponse<Map<String, String>>>(){}.getType();
        dataCache.addEntryWithType("vr_current_km_response", response, type);
    }

    public KeyResponse<Map<String, String>> getCurrentGameKeyMomentResponse() {
        Type type = new TypeToken<KeyResponse<Map<String, String>>>(){}.getType();
        return dataCache.getEntryWithType("vr_current_km_response", type);
    }

    /**
     * Clears the key moment together with its stop and response entries; the finish and goal-in
     * entries remain.
     */
    public void removeCurrentGameKeymoment() {
        dataCache.remove("vr_current_km");
        dataCache.remove("vr_current_stop_km");
        dataCache.remove("vr_current_km_response");
    }

    /**
     * Kept under its own key, so setCurrentGameKeymoment and removeCurrentGameKeymoment do not
     * clear it.
     */
    public void setCurrentGameGoalInResponse(KeyResponse<Map<String, String>> response) {
        Type type = new TypeToken<KeyResponse<Map<String, String>>>(){}.getType();
        dataCache.addEntryWithType("vr_current_goal_in_response", response, type);
    }

    public KeyResponse<Map<String, String>> getCurrentGameGoalInResponse() {
        Type type = new TypeToken<KeyResponse<Map<String, String>>>(){}.getType();
        return dataCache.getEntryWithType("vr_current_goal_in_response", type);
    }

    public void setCurrentGameEnd(GameEnd gameEnd) {
        dataCache.addEntry("vr_current_game_end", gameEnd);
    }

    public GameEnd getCurrentGameEnd() {
        return dataCache.getEntry("vr_current_game_end", GameEnd.class);
    }


    /**
     * Posts to the reward endpoint on every call; a response status of 1 means a reward was
     * granted. Only then is today's date stored under "vr_reward_date" in yyyy-MM-dd form, the
     * reward's carts are copied onto the cached profile, and a RewardEvent is posted. Any other
     * status does nothing, and errors go to errorAction.
     */
    public void checkReward() {
        // SimpleDateFormat uses the device's default time zone, so the stored day follows local
        // time.
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String savedDate = dataCache.getEntry("vr_reward_date", String.class);

        matchService.postReward()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JsonResponse>() {
                    @Override
                    public void call(JsonResponse jsonResponse) {
                        if (jsonResponse.getStatus() == 1) { // got reward
                            dataCache.addEntry("vr_reward_date", df.format(new Date()));

                            Reward data = gson.fromJson(jsonResponse.getData(), Reward.class);
                            Profile profile = userManager.getProfile();
                            // The profile update is skipped when no profile is loaded, but the
                            // RewardEvent is posted in both cases.
                            if (profile != null) {
                                profile.setCarts(data.getCarts());
                                userManager.storeUserProfile(profile);
                            }
                            bus.post(new RewardEvent(data));
                        }
                    }
                }, errorAction);
    }
}

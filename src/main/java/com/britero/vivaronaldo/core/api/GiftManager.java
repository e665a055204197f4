/*
 * Wraps each GiftService call in an Observable that sends the request on the io scheduler,
 * switches to the Android main thread, and uses Gson to turn the response data into a typed list
 * of Gift or UserGift. Nothing is sent until a caller subscribes, and no error handler is attached
 * here, so subscribers must handle failures. Every method call builds a new chain and each
 * subscription sends its own request; results are not cached or shared.
 */
package com.britero.vivaronaldo.core.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;
import com.britero.vivaronaldo.core.api.action.ErrorAction;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.gift.Gift;
import com.britero.vivaronaldo.core.api.model.gift.UserGift;
import com.britero.vivaronaldo.core.cache.DataCache;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Func1;

public class GiftManager {

    private final GiftService giftService;

    private final DataCache dataCache;

    private final ErrorAction errorAction;

    private final Bus bus;

    private final Gson gson;

    @Inject public GiftManager(GiftService giftService, DataCache dataCache, Bus bus, ErrorAction errorAction, Gson gson) {
        this.giftService = giftService;
        this.dataCache = dataCache;
        this.errorAction = errorAction;
        this.bus = bus;
        this.gson = gson;
    }

    public Observable<List<Gift>> getGifts() {
        // Passes "all" as the gift filter. Because observeOn comes before map, Gson parsing
        // happens on the main thread.
        return giftService.getGiftList("all").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<JsonResponse, List<Gift>>() {
            @Override
            public List<Gift> call(JsonResponse jsonResponse) {
                // The anonymous TypeToken subclass keeps the List<Gift> element type, which
                // erasure would otherwise drop, so Gson builds Gift objects rather than generic
                // maps.
                Type type = new TypeToken<List<Gift>>(){}.getType();
                List<Gift> gifts = gson.fromJson(jsonResponse.getData(), type);
                return gifts;
            }
        });
    }

    public Observable<List<Gift>> getUserGifts(String user) {
        return giftService.getUserGiftList(user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<JsonResponse, List<Gift>>() {
            @Override
            public List<Gift> call(JsonResponse jsonResponse) {
                Type type = new TypeToken<List<Gift>>(){}.getType();
                List<Gift> gifts = gson.fromJson(jsonResponse.getData(), type);
                return gifts;
            }
        });
    }

    public Observable<List<UserGift>> getUserRecentGiftList(String date, String limit) {
        // date and limit go into the path unchanged, so callers must pass them already formatted
        // as strings.
        return giftService.getUserRecentGiftList(date, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<JsonResponse, List<UserGift>>() {
            @Override
            public List<UserGift> call(JsonResponse jsonResponse) {
                Type type = new TypeToken<List<UserGift>>(){}.getType();
                List<UserGift> gifts = gson.fromJson(jsonResponse.getData(), type);
                return gifts;
            }
        });
    }

    public Observable<List<UserGift>> getFriendsGiftMessagesList(String user, String gift, String date, String limit) {
        // Narrows the messages to one friend and one gift, and parses the result as UserGift, not
        // Gift.
        return giftService.getFriendsGiftMessagesList(user, gift, date, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<JsonResponse, List<UserGift>>() {
            @Override
            public List<UserGift> call(JsonResponse jsonResponse) {
                Type type = new TypeToken<List<UserGift>>(){}.getType();
                List<UserGift> gifts = gson.fromJson(jsonResponse.getData(), type);
                return gifts;
            }
        });
    }

    public Observable<List<UserGift>> getGiftMessagesList(String gift, String date, String limit) {
        // Works like getFriendsGiftMessagesList but goes through the /gift/user path and takes no
        // user argument.
        return giftService.getGiftMessagesList(gift, date, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<JsonResponse, List<UserGift>>() {
            @Override
            public List<UserGift> call(JsonResponse jsonResponse) {
                Type type = new TypeToken<List<UserGift>>(){}.getType();
                List<UserGift> gifts = gson.fromJson(jsonResponse.getData(), type);
                return gifts;
            }
        });
    }



}

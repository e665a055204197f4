/*
 * Handles login, token refresh and registration against two REST endpoints, one for tokens and one
 * for the application API, both built in the constructor with one shared request interceptor. Each
 * operation runs its network call on the Rx io scheduler. It writes tokens and user ids to
 * SharedPreferences and the profile and friends to DataCache, then reports on the main thread by
 * posting events to the Otto bus. Registration is a chain of calls: a first request returns a
 * registration token and sets a cookie. The cookie is held in the interceptor so the follow-up
 * register request carries it, and it is cleared when the chain ends.
 */
package com.britero.vivaronaldo.authenticator;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.OkAuthenticator;
import com.squareup.otto.Bus;
import com.britero.vivaronaldo.core.api.AuthService;
import com.britero.vivaronaldo.core.api.UserService;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.user.Friend;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.core.cache.DataCache;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.LoggedEvent;
import com.britero.vivaronaldo.ui.events.LoginErrorEvent;
import com.britero.vivaronaldo.ui.events.LogoutEvent;
import com.britero.vivaronaldo.ui.events.RegisterErrorEvent;

import java.lang.reflect.Type;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.Endpoints;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action0;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

/**
 * Manages all the authentication and session initialization.
 */
@Singleton
public class OAuth2Manager {

    /**
     * Used only for AuthService calls (password login and refresh); restAdapter serves
     * UserService.
     */
    RestAdapter oAuthRestAdapter;
    RestAdapter restAdapter;
    Bus bus;
    SharedPreferences preferences;
    UserService userService;
    DataCache dataCache;
    /**
     * Created at field initialization so it already exists when the constructor passes it to both
     * builders; because the instance is shared, a register cookie set on it goes out with requests
     * from either adapter.
     */
    OAuth2Interceptor interceptor = new OAuth2Interceptor();
    Gson gson;
    Converter converter;

    @Inject
    public OAuth2Manager(Client client,
                         Converter converter,
                         AndroidLog retrofitLog,
                         Bus bus,
                         SharedPreferences preferences,
                         DataCache dataCache,
                         Gson gson) {
        // Each base URL comes from a system property, with a built-in default used when the
        // property is unset.
        oAuthRestAdapter = new RestAdapter.Builder()
                .setClient(client)
                .setEndpoint(Endpoints.newFixedEndpoint(System.getProperty("vivaronaldo.oauth.url", "https://app.example/oauth/v2/")))
                .setConverter(converter)
                .setLog(retrofitLog)
                .setRequestInterceptor(interceptor)
                .build();

        restAdapter = new RestAdapter.Builder()
                .setClient(client)
                .setEndpoint(Endpoints.newFixedEndpoint(System.getProperty("vivaronaldo.app.url", "https://app.example/api/v2/")))
                .setConverter(converter)
                .setLog(retrofitLog)
                .setRequestInterceptor(interceptor)
                .build();
        this.bus = bus;
        this.preferences = preferences;
        // Created once and used by register for the postRegister call, while getRegisterToken goes
        // through a service created per call.
        this.userService = restAdapter.create(UserService.class);
        this.dataCache = dataCache;
        this.gson = gson;
        this.converter = converter;
    }

    /**
     * Performs an OAuth password grant; the result is reported only through bus events, never
     * returned.
     */
    public void authenticate(final String username, String password) {
        AuthService client = oAuthRestAdapter.create(AuthService.class);
        client
                .authenticate("password", username, password)
                .subscribeOn(Schedulers.io())
                .map(new Func1<JsonElement, JsonElement>() {
                    @Override
                    public JsonElement call(JsonElement response) {
                        // Access token
                        JsonObject obj = response.getAsJsonObject();
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("username", username);
                        // A response lacking access_token or refresh_token throws here, so nothing
                        // is committed and a generic LoginErrorEvent is posted.
                        editor.putString("access_token", obj.get("access_token").getAsString());
                        editor.putString("refresh_token", obj.get("refresh_token").getAsString());

                        // User Profile
                        Profile userProfile = gson.fromJson(obj.get("user"), Profile.class);
                        editor.putString("user_id", userProfile.getId());
                        editor.putString("user_name", userProfile.getName());

                        // commit writes synchronously, which is acceptable here because this runs
                        // off the main thread.
                        editor.commit();

                        // Save the friends from the user profile
                        Hashtable<String, Friend> parsedFriends = new Hashtable<String, Friend>();
                        // Friends are keyed by id, so a duplicate id keeps the last entry;
                        // Hashtable rejects a null id or value by throwing.
                        for(Friend f : userProfile.getFriends()) {
                            parsedFriends.put(f.getId(), f);
                        }
                        // The TypeToken keeps the generic parameters so that the cache can
                        // serialize the map as Hashtable<String, Friend>.
                        Type typeToken = new TypeToken<Hashtable<String, Friend>>(){}.getType();
                        dataCache.addEntryWithType("vr_user_friends", parsedFriends, typeToken);

                        // Process the user detail
                        userProfile.processCounts();
                        // The friends list is dropped before the profile is cached, because it is
                        // already stored separately under its own key.
                        userProfile.setFriends(null);
                        dataCache.addEntry("vr_user_profile", userProfile);
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JsonElement>() {
                    @Override
                    public void call(JsonElement response) {
                        // The progress dialog is hidden on both paths before the outcome event is
                        // posted.
                        bus.post(new HideProgressDialogEvent());
                        bus.post(new LoggedEvent());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        bus.post(new HideProgressDialogEvent());

                        String errorType = "generic";
                        // Network failures and non-Retrofit exceptions keep "generic"; for an HTTP
                        // error whose body is {"error":"invalid_grant"}, the posted type becomes
                        // "invalid_grant".
                        if (error instanceof RetrofitError && !((RetrofitError) error).isNetworkError()) {
                            // retrieve the specific error from the response body
                            try {
                                JsonElement resp = (JsonElement) ((RetrofitError) error).getBodyAs(JsonElement.class);
                                errorType = resp.getAsJsonObject().get("error").getAsJsonPrimitive().getAsString();
                            } catch (Exception e) { // Any exception means that there is no proper body, leave as generic error
                            }
                        }
                        bus.post(new LoginErrorEvent(errorType));
                    }
                });
    }

    /**
     * Exchanges a refresh token for a new token pair. There is no map step, so the preference
     * writes run in the success callback on the main thread, and success posts no event.
     */
    public void refreshToken(String token) {
        AuthService client = oAuthRestAdapter.create(AuthService.class);
        client
                .refresh("refresh_token", token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JsonElement>() {
                    @Override
                    public void call(JsonElement response) {
                        // Access token
                        JsonObject obj = response.getAsJsonObject();
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("access_token", obj.get("access_token").getAsString());
                        editor.putString("refresh_token", obj.get("refresh_token").getAsString());
                        editor.commit();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        bus.post(new HideProgressDialogEvent());
                        // Network failures only hide the dialog and leave the session intact; an
                        // HTTP error means the server refused the refresh, so a logout is posted.
                        if (error instanceof RetrofitError && !((RetrofitError) error).isNetworkError()) {
                            // the server rejected the refresh, end the session
                            bus.post(new LogoutEvent());
                        }
                    }
                });
    }

    /**
     * Registration runs in three steps: fetch a registration token and its cookie, post the
     * registration with that token, then store tokens and profile the same way authenticate does.
     */
    public void register(final String username, final String password, final String firstName, final String lastName) {
        UserService client = restAdapter.create(UserService.class);
        client
                .getRegisterToken()
                .subscribeOn(Schedulers.io())
                .map(new Func1<Response, JsonResponse>() {
                    @Override
                    public JsonResponse call(Response response) {
                        List<HttpCookie> cookies = new ArrayList<HttpCookie>();
                        // Only the first Set-Cookie header is parsed; if none is found, the list
                        // stays empty and no cookie is stored.
                        for (Header h : response.getHeaders()) {
                            if (h.getName() != null && h.getName().equalsIgnoreCase("Set-Cookie")) {
                                cookies = HttpCookie.parse(h.toString());
                                break;
                            }
                        }

                        if (cookies.size() > 0) {
                            for (HttpCookie c : cookies) {
                                // The cookie name is matched case-insensitively, and the first
                                // match is kept in the interceptor so that postRegister sends it
                                // back.
                                if (c.getName().equalsIgnoreCase("VR_APP")) {
                                    interceptor.setRegisterCookie(c);
                                    break;
                                }
                            }
                        }
                        JsonResponse jsonResponse = null;
                        try {
                            // If conversion fails, null flows down the chain and ends as a
                            // RegisterErrorEvent with an empty message.
                            jsonResponse = (JsonResponse) converter.fromBody(response.getBody(), JsonResponse.class);
                        } catch (ConversionException e) {
                        }
                        return jsonResponse;
                    }
                })
                .flatMap(new Func1<JsonResponse, Observable<JsonResponse>>() {
                    @Override
                    public Observable<JsonResponse> call(JsonResponse jsonResponse) {
                        // A missing response or a status other than 1 skips registration and
                        // passes through unchanged to the subscriber, which reports it as an
                        // error.
                        if(jsonResponse == null || jsonResponse.getStatus() != 1) {
                            return Observable.just(jsonResponse);
                        }
                        // The token response's data string is the last argument, and the password
                        // is passed twice.
                        return userService
                                .postRegister(username, password, password, firstName, lastName, jsonResponse.getData().getAsString())
                                .subscribeOn(Schedulers.io());
                    }
                })
                .map(new Func1<JsonResponse, JsonResponse>() {
                    @Override
                    public JsonResponse call(JsonResponse jsonResponse) {
                        // Failed responses pass through without touching preferences or the cache.
                        if(jsonResponse == null || jsonResponse.getStatus() != 1) {
                            return jsonResponse;
                        }
                        SharedPreferences.Editor editor = preferences.edit();

                        // User Profile
                        Profile userProfile = gson.fromJson(jsonResponse.getData(), Profile.class);
                        JsonObject obj = jsonResponse.getData().getAsJsonObject();
                        // The token object is optional; when it is absent, no access or refresh
                        // token is written and any stored ones remain.
                        if(obj.has("token") && obj.getAsJsonObject("token") != null) {
                            obj = obj.getAsJsonObject("token");
                            editor.putString("access_token", obj.get("access_token").getAsString());
                            editor.putString("refresh_token", obj.get("refresh_token").getAsString());
                        }
                        editor.putString("username", username);
                        editor.putString("user_id", userProfile.getId());
                        editor.putString("user_name", userProfile.getName());
                        editor.commit();

                        // Save the friends from the user profile
                        Hashtable<String, Friend> parsedFriends = new Hashtable<String, Friend>();
                        for(Friend f : userProfile.getFriends()) {
                            parsedFriends.put(f.getId(), f);
                        }
                        Type typeToken = new TypeToken<Hashtable<String, Friend>>(){}.getType();
                        dataCache.addEntryWithType("vr_user_friends", parsedFriends, typeToken);

                        // Process the user detail
                        userProfile.processCounts();
                        userProfile.setFriends(null);
                        dataCache.addEntry("vr_user_profile", userProfile);
                        return jsonResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JsonResponse>() {
                    @Override
                    public void call(JsonResponse jsonResponse) {
                        bus.post(new HideProgressDialogEvent());
                        if(jsonResponse == null || jsonResponse.getStatus() != 1) {
                            // Failure statuses post the "generic" type with the server's message,
                            // or an empty message when there was no parsable response.
                            bus.post(new RegisterErrorEvent("generic", jsonResponse == null ? "" : jsonResponse.getErrorMesaage()));
                        }else{
                            bus.post(new LoggedEvent());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        bus.post(new HideProgressDialogEvent());

                        String errorType = "generic";
                        if (error instanceof RetrofitError && !((RetrofitError) error).isNetworkError()) {
                            // retrieve the specific error from the response body
                            try {
                                JsonElement resp = (JsonElement) ((RetrofitError) error).getBodyAs(JsonElement.class);
                                errorType = resp.getAsJsonObject().get("error").getAsJsonPrimitive().getAsString();
                            } catch (Exception e) { // Any exception means that there is no proper body, leave as generic error
                            }
                        }
                        bus.post(new RegisterErrorEvent(errorType));
                        // Rx calls either onError or onCompleted but not both, so this path has to
                        // clear the cookie itself.
                        interceptor.setRegisterCookie(null);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // The cookie is cleared on completion, and also after an error, so it does
                        // not go out with later requests.
                        interceptor.setRegisterCookie(null);
                    }
                });
    }

    /**
     * Applied to every request of both adapters, it adds client credentials, device headers, path
     * parameters and, during registration, the session cookie.
     */
    class OAuth2Interceptor implements RequestInterceptor {
        HttpCookie registerCookie = null;
        @Override
        public void intercept(RequestFacade request) {
            // Basic client credentials go on every request, including API calls made after login.
            request.addHeader("Authorization", OkAuthenticator.Credential.basic("CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER").getHeaderValue());
            request.addHeader("User-Agent", "Fan App");
            request.addHeader("x-mobile-vr", "form");
            request.addHeader("x-mobile-vr-app", "android");
            // Locale.toString gives values like "en_US", and the timezone is sent as its ID, for
            // example "Europe/Paris".
            request.addHeader("x-mobile-locale", Locale.getDefault().toString());
            request.addHeader("x-mobile-timezone", TimeZone.getDefault().getID());

            // These fill the {_format} and {locale} segments of the service paths that declare
            // them.
            request.addPathParam("_format", "json");
            request.addPathParam("locale", Locale.getDefault().toString());

            if(registerCookie != null) {
                // Only the name=value pair is sent; cookie attributes such as path or expiry are
                // dropped.
                request.addHeader("Cookie", registerCookie.getName() + "=" + registerCookie.getValue());
            }
        }

        /**
         * Passing null stops the Cookie header from being added to later requests.
         */
        public void setRegisterCookie(HttpCookie registerCookie) {
            this.registerCookie = registerCookie;
        }
    }
}

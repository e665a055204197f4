/*
 * Dagger provider binding that builds a GameManager from eight injected dependencies. Dagger first
 * calls attach to resolve each dependency binding through the linker, then getDependencies to
 * learn the graph edges, and only then get. The bindings stored by attach are the same ones get
 * reads from, so get must not run before attach.
 */
package com.britero.vivaronaldo.game;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.action.ErrorAction;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.britero.vivaronaldo.game.GameManager GameManager}
 */
public final class GameManager$$InjectAdapter extends Binding<GameManager>
        implements Provider<GameManager> {
    private Binding<SharedPreferences> preferences;
    private Binding<Bus> bus;
    private Binding<Gson> gson;
    private Binding<MatchManager> matchManager;
    private Binding<UserManager> userManager;
    private Binding<GenericManager> genericManager;
    private Binding<SocialManager> socialManager;
    private Binding<ErrorAction> errorAction;

    public GameManager$$InjectAdapter() {
        // The provide key and members key identify GameManager in the object graph, and the true
        // flag marks the binding as singleton-scoped, matching the @Singleton on GameManager.
        super("com.britero.vivaronaldo.game.GameManager",
                "members/com.britero.vivaronaldo.game.GameManager", true, GameManager.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each dependency is looked up by its fully qualified type name, with GameManager.class as
        // the requiring object so that linker errors can name it; the class loader of this adapter
        // is used to load the type.
        preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", GameManager.class,
                getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", GameManager.class,
                getClass().getClassLoader());
        gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", GameManager.class,
                getClass().getClassLoader());
        matchManager = (Binding<MatchManager>) linker
                .requestBinding("com.britero.vivaronaldo.core.api.MatchManager",
                        GameManager.class, getClass().getClassLoader());
        userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager",
                GameManager.class, getClass().getClassLoader());
        genericManager = (Binding<GenericManager>) linker
                .requestBinding("com.britero.vivaronaldo.core.api.GenericManager",
                        GameManager.class, getClass().getClassLoader());
        socialManager = (Binding<SocialManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.SocialManager",
                GameManager.class, getClass().getClassLoader());
        errorAction = (Binding<ErrorAction>) linker
                .requestBinding("com.britero.vivaronaldo.core.api.action.ErrorAction",
                        GameManager.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All eight bindings are constructor dependencies, so they go into getBindings;
        // injectMembersBindings stays empty because nothing is injected into fields.
        getBindings.add(preferences);
        getBindings.add(bus);
        getBindings.add(gson);
        getBindings.add(matchManager);
        getBindings.add(userManager);
        getBindings.add(genericManager);
        getBindings.add(socialManager);
        getBindings.add(errorAction);
    }

    @Override
    public GameManager get() {
        // Builds a fresh instance from the current value of every dependency, in constructor
        // parameter order; reuse of one instance comes from the singleton flag given to the
        // superclass, not from this method.
        GameManager result = new GameManager(preferences.get(), bus.get(), gson.get(),
                matchManager.get(), userManager.get(), genericManager.get(), socialManager.get(),
                errorAction.get());
        return result;
    }
}

/*
 * Supplies MatchManager instances to the Dagger object graph. attach resolves one binding per
 * constructor dependency through the Linker, getDependencies reports those same six bindings so
 * the graph can link and check them, and get builds a MatchManager from their current values.
 * attach must run before get, because get dereferences the binding fields that attach fills.
 */
package com.britero.vivaronaldo.core.api;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.britero.vivaronaldo.core.api.action.ErrorAction;
import com.britero.vivaronaldo.core.cache.DataCache;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Holds one binding per MatchManager constructor argument; each field stays null until attach
 * runs.
 */
public final class MatchManager$$InjectAdapter extends Binding<MatchManager> implements Provider<MatchManager> {
    private Binding<MatchService> matchService;
    private Binding<DataCache> dataCache;
    private Binding<Bus> bus;
    private Binding<ErrorAction> errorAction;
    private Binding<Gson> gson;
    private Binding<UserManager> userManager;

    public MatchManager$$InjectAdapter() {
        // The first string is the key callers ask for, the second the members-injection key, and
        // true marks the binding as a singleton, in line with the @Singleton annotation on
        // MatchManager.
        super("com.britero.vivaronaldo.core.api.MatchManager", "members/com.britero.vivaronaldo.core.api.MatchManager", true, MatchManager.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each dependency is requested by its fully qualified type name, with MatchManager.class
        // as the requiring class.
        matchService = (Binding<MatchService>) linker.requestBinding("com.britero.vivaronaldo.core.api.MatchService", MatchManager.class, getClass().getClassLoader());
        dataCache = (Binding<DataCache>) linker.requestBinding("com.britero.vivaronaldo.core.cache.DataCache", MatchManager.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MatchManager.class, getClass().getClassLoader());
        errorAction = (Binding<ErrorAction>) linker.requestBinding("com.britero.vivaronaldo.core.api.action.ErrorAction", MatchManager.class, getClass().getClassLoader());
        gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", MatchManager.class, getClass().getClassLoader());
        userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", MatchManager.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only constructor dependencies are reported; injectMembersBindings stays empty because
        // MatchManager has no injected fields.
        getBindings.add(matchService);
        getBindings.add(dataCache);
        getBindings.add(bus);
        getBindings.add(errorAction);
        getBindings.add(gson);
        getBindings.add(userManager);
    }

    @Override
    public MatchManager get() {
        // Arguments follow the MatchManager constructor order: service, cache, bus, error action,
        // Gson, user manager.
        MatchManager result = new MatchManager(matchService.get(), dataCache.get(), bus.get(), errorAction.get(), gson.get(), userManager.get());
        return result;
    }

}

/*
 * Lets Dagger build EventManager: attach looks up a binding for each of the five constructor
 * dependencies by key, getDependencies reports them to the graph, and get constructs EventManager
 * from their current values. attach must run before get, because the binding fields stay null
 * until it does.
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
 * Injection Adapter for Dagger to use for injection of the EventManager
 */
public final class EventManager$$InjectAdapter extends Binding<EventManager> implements Provider<EventManager> {

    /**
     * One binding per EventManager constructor parameter; each is filled in by attach.
     */
    private Binding<EventService> eventService;
    private Binding<DataCache> dataCache;
    private Binding<ErrorAction> errorAction;
    private Binding<Bus> bus;
    private Binding<Gson> gson;

    public EventManager$$InjectAdapter() {
        // The arguments are the provide key, the members key, the singleton flag (true, matching
        // EventManager's @Singleton) and the class that requires the binding.
        super("com.britero.vivaronaldo.core.api.EventManager", "members/com.britero.vivaronaldo.core.api.EventManager", true, EventManager.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        eventService = (Binding<EventService>) linker.requestBinding("com.britero.vivaronaldo.core.api.EventService", EventManager.class, getClass().getClassLoader());
        dataCache = (Binding<DataCache>) linker.requestBinding("com.britero.vivaronaldo.core.cache.DataCache", EventManager.class, getClass().getClassLoader());
        errorAction = (Binding<ErrorAction>) linker.requestBinding("com.britero.vivaronaldo.core.api.action.ErrorAction", EventManager.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", EventManager.class, getClass().getClassLoader());
        gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", EventManager.class, getClass().getClassLoader());
    }

    /**
     * All five bindings go into getBindings and none into injectMembersBindings, because
     * EventManager takes every dependency through its constructor.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(eventService);
        getBindings.add(dataCache);
        getBindings.add(errorAction);
        getBindings.add(bus);
        getBindings.add(gson);
    }

    @Override
    public EventManager get() {
        // The argument order must match the EventManager constructor's parameter order.
        EventManager result = new EventManager(eventService.get(), dataCache.get(), errorAction.get(), bus.get(), gson.get());
        return result;
    }

}

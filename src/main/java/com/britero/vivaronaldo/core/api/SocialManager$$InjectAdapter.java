/*
 * Supplies SocialManager instances to Dagger's object graph in three steps that must run in order.
 * First, attach looks up the five dependency bindings by their fully qualified type keys. Next,
 * getDependencies hands those same bindings to the graph so it can check and link them. Finally,
 * get calls SocialManager's constructor with one instance from each. The binding fields stay null
 * until attach has run, so calling get first would throw a NullPointerException.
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
 * A {@link Binding} implementation which provides instances of the {@link SocialManager}
 * through its {@code @Inject} annotated constructor.
 */
public final class SocialManager$$InjectAdapter extends Binding<SocialManager> implements Provider<SocialManager> {
  private Binding<SocialService> socialService;
  private Binding<DataCache> dataCache;
  private Binding<Bus> bus;
  private Binding<ErrorAction> errorAction;
  private Binding<Gson> gson;

  /** Constructs a new {@code SocialManager$$InjectAdapter}. */
  public SocialManager$$InjectAdapter() {
    // The true argument marks this binding as a singleton, matching the @Singleton annotation on
    // SocialManager, so the graph keeps one instance.
    super("com.britero.vivaronaldo.core.api.SocialManager", "members/com.britero.vivaronaldo.core.api.SocialManager", true, SocialManager.class);
  }

  /** Initializes the binding objects for the {@link SocialManager}'s dependencies. */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each key string must equal the dependency's fully qualified class name, and
    // SocialManager.class is passed as the class that requires it.
    socialService = (Binding<SocialService>) linker.requestBinding("com.britero.vivaronaldo.core.api.SocialService", SocialManager.class, getClass().getClassLoader());
    dataCache = (Binding<DataCache>) linker.requestBinding("com.britero.vivaronaldo.core.cache.DataCache", SocialManager.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SocialManager.class, getClass().getClassLoader());
    errorAction = (Binding<ErrorAction>) linker.requestBinding("com.britero.vivaronaldo.core.api.action.ErrorAction", SocialManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SocialManager.class, getClass().getClassLoader());
  }

  /** Adds the constructor dependencies of the {@link SocialManager} to the given set. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(socialService);
    getBindings.add(dataCache);
    getBindings.add(bus);
    getBindings.add(errorAction);
    getBindings.add(gson);
  }

  @Override public SocialManager get() {
    // Arguments follow the constructor's parameter order, with the bus before the error action,
    // which differs from the field order above.
    SocialManager result = new SocialManager(socialService.get(), dataCache.get(), bus.get(), errorAction.get(), gson.get());
    return result;
  }

}

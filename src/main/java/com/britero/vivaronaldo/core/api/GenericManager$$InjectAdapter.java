/*
 * Lets Dagger build GenericManager. attach asks the linker for one binding per constructor
 * dependency, and getDependencies reports those same five so the graph can be checked and linked.
 * get then builds the manager from their current values. attach must run before get, because get
 * reads the binding fields that attach fills.
 */
package com.britero.vivaronaldo.core.api;

import android.content.SharedPreferences;

import com.squareup.otto.Bus;
import com.britero.vivaronaldo.core.api.action.ErrorAction;
import com.britero.vivaronaldo.core.cache.DataCache;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GenericManager$$InjectAdapter extends Binding<GenericManager> implements Provider<GenericManager> {
  private Binding<GenericService> genericService;
  private Binding<DataCache> dataCache;
  private Binding<Bus> bus;
  private Binding<ErrorAction> errorAction;
  private Binding<SharedPreferences> preferences;

  public GenericManager$$InjectAdapter() {
    // The true flag marks this binding as a singleton, which matches the @Singleton on
    // GenericManager. The keys are the fully qualified class names.
    super("com.britero.vivaronaldo.core.api.GenericManager", "members/com.britero.vivaronaldo.core.api.GenericManager", true, GenericManager.class);
  }

  @Override public void attach(Linker linker) {
    genericService = (Binding<GenericService>) linker.requestBinding("com.britero.vivaronaldo.core.api.GenericService", GenericManager.class, getClass().getClassLoader());
    dataCache = (Binding<DataCache>) linker.requestBinding("com.britero.vivaronaldo.core.cache.DataCache", GenericManager.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", GenericManager.class, getClass().getClassLoader());
    errorAction = (Binding<ErrorAction>) linker.requestBinding("com.britero.vivaronaldo.core.api.action.ErrorAction", GenericManager.class, getClass().getClassLoader());
    preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", GenericManager.class, getClass().getClassLoader());
  }

  /**
   * Every binding goes into getBindings because all five are constructor arguments. Nothing is
   * member-injected, so injectMembersBindings stays untouched.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(genericService);
    getBindings.add(dataCache);
    getBindings.add(bus);
    getBindings.add(errorAction);
    getBindings.add(preferences);
  }

  @Override public GenericManager get() {
    // Argument order must follow the constructor: service, cache, bus, error action, then
    // preferences.
    GenericManager result = new GenericManager(genericService.get(), dataCache.get(), bus.get(), errorAction.get(), preferences.get());
    return result;
  }
}

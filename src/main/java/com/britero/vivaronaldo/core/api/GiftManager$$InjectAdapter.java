/*
 * Lets Dagger build GiftManager. attach requests one binding per constructor dependency from the
 * linker, getDependencies reports those five as required, and get calls the constructor with their
 * values. attach must run first, because get reads the binding fields it sets.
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

public final class GiftManager$$InjectAdapter extends Binding<GiftManager> implements Provider<GiftManager> {
  private Binding<GiftService> giftService;
  private Binding<DataCache> dataCache;
  private Binding<Bus> bus;
  private Binding<ErrorAction> errorAction;
  private Binding<Gson> gson;

  public GiftManager$$InjectAdapter() {
    // The false flag marks the binding as unscoped, and get creates a new GiftManager on every
    // call.
    super("com.britero.vivaronaldo.core.api.GiftManager", "members/com.britero.vivaronaldo.core.api.GiftManager", false, GiftManager.class);
  }

  @Override public void attach(Linker linker) {
    giftService = (Binding<GiftService>) linker.requestBinding("com.britero.vivaronaldo.core.api.GiftService", GiftManager.class, getClass().getClassLoader());
    dataCache = (Binding<DataCache>) linker.requestBinding("com.britero.vivaronaldo.core.cache.DataCache", GiftManager.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", GiftManager.class, getClass().getClassLoader());
    errorAction = (Binding<ErrorAction>) linker.requestBinding("com.britero.vivaronaldo.core.api.action.ErrorAction", GiftManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", GiftManager.class, getClass().getClassLoader());
  }

  /**
   * All five are constructor dependencies and none is member-injected, so injectMembersBindings is
   * left empty.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(giftService);
    getBindings.add(dataCache);
    getBindings.add(bus);
    getBindings.add(errorAction);
    getBindings.add(gson);
  }

  @Override public GiftManager get() {
    // Argument order matches the constructor: service, cache, bus, error action, Gson.
    GiftManager result = new GiftManager(giftService.get(), dataCache.get(), bus.get(), errorAction.get(), gson.get());
    return result;
  }
}

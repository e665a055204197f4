/*
 * Supplies UserManager instances to the Dagger object graph through constructor injection. attach
 * asks the Linker for one binding per constructor argument, getDependencies reports those same six
 * bindings to the graph, and get reads each binding in constructor-argument order to build a
 * UserManager. attach must run before get or getDependencies, because the binding fields stay null
 * until it does.
 */
package com.britero.vivaronaldo.core.api;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.britero.vivaronaldo.core.api.action.ErrorAction;
import com.britero.vivaronaldo.core.cache.DataCache;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link UserManager}'s constructor.
 */
public final class UserManager$$InjectAdapter extends Binding<UserManager> implements Provider<UserManager> {
  private Binding<UserService> userService;
  private Binding<DataCache> dataCache;
  private Binding<Bus> bus;
  private Binding<SharedPreferences> preferences;
  private Binding<ErrorAction> errorAction;
  private Binding<Gson> gson;

  public UserManager$$InjectAdapter() {
    // The first two strings are the provide key and the members-injection key. The true flag marks
    // the binding as singleton, which matches the @Singleton annotation on UserManager, so the
    // graph keeps one instance.
    super("com.britero.vivaronaldo.core.api.UserManager", "members/com.britero.vivaronaldo.core.api.UserManager", true, UserManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies (recorded by the InjectAdapter).
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each key is a fully qualified type name. UserManager.class is passed as the requiring type
    // for error reports, and this adapter's class loader is used to resolve the key.
    userService = (Binding<UserService>)linker.requestBinding("com.britero.vivaronaldo.core.api.UserService", UserManager.class, getClass().getClassLoader());
    dataCache = (Binding<DataCache>)linker.requestBinding("com.britero.vivaronaldo.core.cache.DataCache", UserManager.class, getClass().getClassLoader());
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", UserManager.class, getClass().getClassLoader());
    preferences = (Binding<SharedPreferences>)linker.requestBinding("android.content.SharedPreferences", UserManager.class, getClass().getClassLoader());
    errorAction = (Binding<ErrorAction>)linker.requestBinding("com.britero.vivaronaldo.core.api.action.ErrorAction", UserManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", UserManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally to get a list of all dependencies associated
   * with this object via the InjectAdapter.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the get set is filled, because UserManager takes everything through its constructor and
    // has no injected fields or methods.
    getBindings.add(userService);
    getBindings.add(dataCache);
    getBindings.add(bus);
    getBindings.add(preferences);
    getBindings.add(errorAction);
    getBindings.add(gson);
  }

  @Override public UserManager get() {
    // The binding reads must follow the constructor's parameter order: service, cache, bus,
    // preferences, error action, Gson.
    UserManager result = new UserManager(userService.get(), dataCache.get(), bus.get(), preferences.get(), errorAction.get(), gson.get());
    return result;
  }

}

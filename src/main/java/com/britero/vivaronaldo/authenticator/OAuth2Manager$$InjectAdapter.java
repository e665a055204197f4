/*
 * Dagger binding that builds OAuth2Manager through its constructor. The linker calls attach first,
 * which resolves a binding for each of the seven dependencies by key. getDependencies then reports
 * those bindings so the graph can be validated. get comes last: it asks each binding for an
 * instance and passes them to the constructor in parameter order.
 */
package com.britero.vivaronaldo.authenticator;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.britero.vivaronaldo.core.cache.DataCache;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit.android.AndroidLog;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class OAuth2Manager$$InjectAdapter extends Binding<OAuth2Manager> implements Provider<OAuth2Manager> {
  private Binding<Client> client;
  private Binding<Converter> converter;
  private Binding<AndroidLog> retrofitLog;
  private Binding<Bus> bus;
  private Binding<SharedPreferences> preferences;
  private Binding<DataCache> dataCache;
  private Binding<Gson> gson;

  public OAuth2Manager$$InjectAdapter() {
    // The first key is the provides key and the second is the members-injection key; the true flag
    // makes the binding a singleton, matching the class's @Singleton annotation.
    super("com.britero.vivaronaldo.authenticator.OAuth2Manager", "members/com.britero.vivaronaldo.authenticator.OAuth2Manager", true, OAuth2Manager.class);
  }

  @Override public void attach(Linker linker) {
    // Each key is the dependency's fully qualified class name, and OAuth2Manager is passed as the
    // requester so that a missing binding can be reported against it.
    client = (Binding<Client>) linker.requestBinding("retrofit.client.Client", OAuth2Manager.class, getClass().getClassLoader());
    converter = (Binding<Converter>) linker.requestBinding("retrofit.converter.Converter", OAuth2Manager.class, getClass().getClassLoader());
    retrofitLog = (Binding<AndroidLog>) linker.requestBinding("retrofit.android.AndroidLog", OAuth2Manager.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", OAuth2Manager.class, getClass().getClassLoader());
    preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", OAuth2Manager.class, getClass().getClassLoader());
    dataCache = (Binding<DataCache>) linker.requestBinding("com.britero.vivaronaldo.core.cache.DataCache", OAuth2Manager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", OAuth2Manager.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(client);
    getBindings.add(converter);
    getBindings.add(retrofitLog);
    getBindings.add(bus);
    getBindings.add(preferences);
    getBindings.add(dataCache);
    getBindings.add(gson);
  }

  @Override public OAuth2Manager get() {
    // The fields stay null until attach has run, so get only works after linking, and the argument
    // order has to match the OAuth2Manager constructor.
    OAuth2Manager result = new OAuth2Manager(client.get(), converter.get(), retrofitLog.get(), bus.get(), preferences.get(), dataCache.get(), gson.get());
    return result;
  }

}

/*
 * Builds ApiInterceptor instances for the Dagger 1 object graph. The linker calls attach to
 * resolve the SharedPreferences binding. getDependencies then reports that binding for graph
 * validation, and get passes the resolved preferences to the constructor. attach must run before
 * get, because get dereferences the field that attach sets.
 */
package com.britero.vivaronaldo.core.api;

import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that constructs {@code ApiInterceptor} through its injectable constructor.
 */
public final class ApiInterceptor$$InjectAdapter extends Binding<ApiInterceptor>
    implements Provider<ApiInterceptor> {
  private Binding<SharedPreferences> preferences;

  public ApiInterceptor$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get builds a new interceptor.
    super("com.britero.vivaronaldo.core.api.ApiInterceptor",
        "members/com.britero.vivaronaldo.core.api.ApiInterceptor",
        false, ApiInterceptor.class);
  }

  @Override
  public void attach(Linker linker) {
    preferences = (Binding<SharedPreferences>) linker.requestBinding(
        "android.content.SharedPreferences", ApiInterceptor.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    getBindings.add(preferences);
  }

  @Override
  public ApiInterceptor get() {
    ApiInterceptor result = new ApiInterceptor(preferences.get());
    return result;
  }
}

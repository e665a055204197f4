/*
 * Builds ErrorAction for the Dagger object graph. attach looks up bindings for its three
 * constructor dependencies by key, getDependencies reports them to the graph, and get constructs
 * an ErrorAction from their current values. attach must run before get, since the binding fields
 * stay null until then.
 */
package com.britero.vivaronaldo.core.api.action;

import android.content.SharedPreferences;

import com.squareup.otto.Bus;
import com.britero.vivaronaldo.authenticator.OAuth2Manager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code public ErrorAction(OAuth2Manager, android.content.SharedPreferences, com.squareup.otto.Bus)}
 **/
public final class ErrorAction$$InjectAdapter extends Binding<ErrorAction> implements Provider<ErrorAction> {
  private Binding<OAuth2Manager> oAuth2Manager;
  private Binding<SharedPreferences> preferences;
  private Binding<Bus> bus;

  public ErrorAction$$InjectAdapter() {
    // Keys are fully qualified class names; the members/ key names the injectable members of the
    // same class.
    super("com.britero.vivaronaldo.core.api.action.ErrorAction", "members/com.britero.vivaronaldo.core.api.action.ErrorAction", true, ErrorAction.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each requested key must match a binding provided elsewhere in the graph, and ErrorAction is
    // named as the class that requires it.
    oAuth2Manager = (Binding<OAuth2Manager>) linker.requestBinding("com.britero.vivaronaldo.authenticator.OAuth2Manager", ErrorAction.class, getClass().getClassLoader());
    preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", ErrorAction.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ErrorAction.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(oAuth2Manager);
    getBindings.add(preferences);
    getBindings.add(bus);
  }

  @Override
  public ErrorAction get() {
    ErrorAction result = new ErrorAction(oAuth2Manager.get(), preferences.get(), bus.get());
    return result;
  }

}

/*
 * Dagger binding that creates a BaseFragment and fills its three injected fields. attach asks the
 * Linker for the Bus, ErrorAction and MatchManager bindings by their key strings. getDependencies
 * reports those bindings as members-injection dependencies so the graph can resolve them.
 * injectMembers copies each binding's value into the matching field, and get constructs a fragment
 * and then injects it. attach must run first, because the binding fields stay null until then.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.squareup.otto.Bus;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.action.ErrorAction;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BaseFragment$$InjectAdapter extends Binding<BaseFragment> implements Provider<BaseFragment>, MembersInjector<BaseFragment> {
  private Binding<Bus> bus;
  private Binding<ErrorAction> errorAction;
  private Binding<MatchManager> matchManager;

  public BaseFragment$$InjectAdapter() {
    // The provide key is the class name and the members key adds the "members/" prefix; false
    // marks the binding as not a singleton, so each get() builds a new fragment.
    super("com.britero.vivaronaldo.ui.fragment.BaseFragment", "members/com.britero.vivaronaldo.ui.fragment.BaseFragment", false, BaseFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BaseFragment.class, getClass().getClassLoader());
    errorAction = (Binding<ErrorAction>) linker.requestBinding("com.britero.vivaronaldo.core.api.action.ErrorAction", BaseFragment.class, getClass().getClassLoader());
    matchManager = (Binding<MatchManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", BaseFragment.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies for bindings/providers
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(errorAction);
    injectMembersBindings.add(matchManager);
  }

  @Override
  public BaseFragment get() {
    BaseFragment result = new BaseFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BaseFragment object) {
    // Writes straight into BaseFragment's non-private fields, which works only because the adapter
    // is in the same package.
    object.bus = bus.get();
    object.errorAction = errorAction.get();
    object.matchManager = matchManager.get();
  }

}

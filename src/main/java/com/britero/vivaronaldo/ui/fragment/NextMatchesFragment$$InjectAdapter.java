/*
 * Supplies NextMatchesFragment instances to Dagger and injects their fields. attach resolves the
 * MatchManager binding and the member injector for BaseFragment through the Linker, and
 * getDependencies lists both so the graph can check them. get constructs a fragment with its
 * no-argument constructor and hands it to injectMembers, which sets matchManager and then runs the
 * BaseFragment injection on the same object.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.britero.vivaronaldo.core.api.MatchManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class for Dagger to inject the dependencies of NextMatchesFragment
 * and to inject NextMatchesFragment into member fields.  There should be
 * no reason for applications to invoke this adapter.
 */
public final class NextMatchesFragment$$InjectAdapter extends Binding<NextMatchesFragment>
    implements Provider<NextMatchesFragment>, MembersInjector<NextMatchesFragment> {
  private Binding<MatchManager> matchManager;
  private Binding<BaseFragment> supertype;

  public NextMatchesFragment$$InjectAdapter() {
    // Not a singleton, so each get call creates a separate fragment.
    super("com.britero.vivaronaldo.ui.fragment.NextMatchesFragment",
        "members/com.britero.vivaronaldo.ui.fragment.NextMatchesFragment",
        false, NextMatchesFragment.class);
  }

 @Override public void attach(Linker linker) {
    this.matchManager = (Binding<MatchManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", NextMatchesFragment.class, getClass().getClassLoader());
    this.supertype = (Binding<BaseFragment>) linker.requestBinding(
        "members/com.britero.vivaronaldo.ui.fragment.BaseFragment", NextMatchesFragment.class,
        getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Both bindings go only to the members set, because the fragment's constructor takes no
    // injected arguments.
    injectMembersBindings.add(matchManager);
    injectMembersBindings.add(supertype);
  }

  @Override public NextMatchesFragment get() {
    NextMatchesFragment result = new NextMatchesFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(NextMatchesFragment object) {
    object.matchManager = matchManager.get();
    supertype.injectMembers(object);
  }
}

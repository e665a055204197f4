/*
 * Supplies the injected dependencies for StoreFragment. attach resolves bindings for UserManager,
 * MatchManager and BaseFragment's members through the Linker, and getDependencies reports them.
 * get builds a fragment and fills it through injectMembers. attach must run first, because the
 * binding fields stay null until it does.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StoreFragment$$InjectAdapter extends Binding<StoreFragment> implements Provider<StoreFragment>, MembersInjector<StoreFragment> {
  private Binding<UserManager> userManager;
  private Binding<MatchManager> matchManager;
  private Binding<BaseFragment> supertype;

  public StoreFragment$$InjectAdapter() {
    // Registers under both the provide key and the members/ key, with singleton set to false, so
    // each get call builds a new fragment.
    super("com.britero.vivaronaldo.ui.fragment.StoreFragment", "members/com.britero.vivaronaldo.ui.fragment.StoreFragment", false, StoreFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", StoreFragment.class, getClass().getClassLoader());
    matchManager = (Binding<MatchManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", StoreFragment.class, getClass().getClassLoader());
    // The members/ key asks only for BaseFragment's field injection, not for a way to construct
    // one, so injectMembers can fill the superclass fields after its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", StoreFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(matchManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StoreFragment get() {
    StoreFragment result = new StoreFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StoreFragment object) {
    object.userManager = userManager.get();
    object.matchManager = matchManager.get();
    supertype.injectMembers(object);
  }

}

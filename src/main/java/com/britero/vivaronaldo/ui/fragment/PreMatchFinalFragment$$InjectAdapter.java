/*
 * Builds and fills PreMatchFinalFragment instances for a Dagger object graph. attach looks up the
 * bindings for four field types and the BaseFragment members binding through the Linker.
 * getDependencies reports them, get creates a fragment, and injectMembers assigns its fields.
 * attach must run before get or injectMembers, since the binding fields stay null until then.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PreMatchFinalFragment$$InjectAdapter extends Binding<PreMatchFinalFragment> implements Provider<PreMatchFinalFragment>, MembersInjector<PreMatchFinalFragment> {
  private Binding<Picasso> picasso;
  private Binding<GenericManager> genericManager;
  private Binding<UserManager> userManager;
  private Binding<MatchManager> matchManager;
  private Binding<BaseFragment> supertype;

  public PreMatchFinalFragment$$InjectAdapter() {
    // The plain key serves requests for a new fragment, and the members/ key serves injection into
    // an existing one; false marks the binding as not a singleton, so each get call constructs a
    // fresh fragment.
    super("com.britero.vivaronaldo.ui.fragment.PreMatchFinalFragment", "members/com.britero.vivaronaldo.ui.fragment.PreMatchFinalFragment", false, PreMatchFinalFragment.class);
  }

  @Override public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", PreMatchFinalFragment.class, getClass().getClassLoader());
    genericManager = (Binding<GenericManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", PreMatchFinalFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", PreMatchFinalFragment.class, getClass().getClassLoader());
    matchManager = (Binding<MatchManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", PreMatchFinalFragment.class, getClass().getClassLoader());
    // The members/ key asks only for BaseFragment's field injection, not for a way to construct
    // one.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", PreMatchFinalFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Every dependency is listed as a members-injection binding and none as a get binding, because
   * the fragment's no-argument constructor needs nothing.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(genericManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(matchManager);
    injectMembersBindings.add(supertype);
  }

  @Override public PreMatchFinalFragment get() {
    PreMatchFinalFragment result = new PreMatchFinalFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PreMatchFinalFragment object) {
    object.picasso = picasso.get();
    object.genericManager = genericManager.get();
    object.userManager = userManager.get();
    object.matchManager = matchManager.get();
    // The superclass fields are filled last, after this class's four fields.
    supertype.injectMembers(object);
  }

}

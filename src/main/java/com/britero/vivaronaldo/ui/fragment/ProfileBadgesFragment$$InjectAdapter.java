/*
 * Creates ProfileBadgesFragment instances for a Dagger 1 object graph and fills their injected
 * fields. attach looks up a binding for each dependency by string key. getDependencies reports all
 * of them as member-injection dependencies. get builds the fragment with its no-argument
 * constructor and hands it to injectMembers, which sets the four fields and then lets the
 * BaseFragment binding fill the inherited ones. attach has to run before get or injectMembers,
 * because until then every binding field is null.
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

public final class ProfileBadgesFragment$$InjectAdapter extends Binding<ProfileBadgesFragment> implements Provider<ProfileBadgesFragment>, MembersInjector<ProfileBadgesFragment> {
  private Binding<Picasso> picasso;
  private Binding<GenericManager> genericManager;
  private Binding<MatchManager> matchManager;
  private Binding<UserManager> userManager;
  private Binding<BaseFragment> supertype;

  public ProfileBadgesFragment$$InjectAdapter() {
    // The first key serves requests for the fragment itself and the second serves requests for its
    // members only; false marks the binding as not a singleton, so each get returns a new
    // fragment.
    super("com.britero.vivaronaldo.ui.fragment.ProfileBadgesFragment", "members/com.britero.vivaronaldo.ui.fragment.ProfileBadgesFragment", false, ProfileBadgesFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ProfileBadgesFragment.class, getClass().getClassLoader());
    genericManager = (Binding<GenericManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", ProfileBadgesFragment.class, getClass().getClassLoader());
    matchManager = (Binding<MatchManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", ProfileBadgesFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", ProfileBadgesFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", ProfileBadgesFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing is added to getBindings because the constructor takes no arguments; every dependency
    // is needed only for field injection.
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(genericManager);
    injectMembersBindings.add(matchManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileBadgesFragment get() {
    ProfileBadgesFragment result = new ProfileBadgesFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileBadgesFragment object) {
    object.picasso = picasso.get();
    object.genericManager = genericManager.get();
    object.matchManager = matchManager.get();
    object.userManager = userManager.get();
    // Subclass fields are set first, then the superclass members binding fills the fields that
    // BaseFragment declares.
    supertype.injectMembers(object);
  }

}

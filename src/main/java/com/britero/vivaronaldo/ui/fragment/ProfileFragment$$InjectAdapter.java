/*
 * Dagger binding for ProfileFragment. attach looks up one binding for each injected field, plus a
 * members-only binding for BaseFragment. getDependencies reports them all as members-injection
 * dependencies. get builds a fragment with the no-arg constructor and fills it through
 * injectMembers. attach must run before get or injectMembers, because both read the bindings it
 * stores.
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

public final class ProfileFragment$$InjectAdapter extends Binding<ProfileFragment> implements Provider<ProfileFragment>, MembersInjector<ProfileFragment> {
  private Binding<UserManager> userManager;
  private Binding<Picasso> picasso;
  private Binding<MatchManager> matchManager;
  private Binding<GenericManager> genericManager;
  private Binding<BaseFragment> supertype;

  /**
   * The provide key is the class name and the members key carries the members/ prefix; the false
   * argument marks the binding as not a singleton.
   */
  public ProfileFragment$$InjectAdapter() {
    super("com.britero.vivaronaldo.ui.fragment.ProfileFragment", "members/com.britero.vivaronaldo.ui.fragment.ProfileFragment", false, ProfileFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", ProfileFragment.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ProfileFragment.class, getClass().getClassLoader());
    matchManager = (Binding<MatchManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", ProfileFragment.class, getClass().getClassLoader());
    genericManager = (Binding<GenericManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", ProfileFragment.class, getClass().getClassLoader());
    // The two extra flags ask for a members-only binding of BaseFragment, so its fields can be
    // filled without the linker providing a BaseFragment instance.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", ProfileFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding, the supertype included, is reported as a members-injection dependency,
    // because this adapter only reads them while injecting fields.
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(matchManager);
    injectMembersBindings.add(genericManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileFragment get() {
    ProfileFragment result = new ProfileFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileFragment object) {
    object.userManager = userManager.get();
    object.picasso = picasso.get();
    object.matchManager = matchManager.get();
    object.genericManager = genericManager.get();
    // Superclass fields are filled last, after this class's four fields.
    supertype.injectMembers(object);
  }

}

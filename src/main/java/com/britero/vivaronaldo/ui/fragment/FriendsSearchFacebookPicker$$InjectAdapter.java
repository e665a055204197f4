/*
 * Creates and injects FriendsSearchFacebookPicker for Dagger. attach asks the linker for the
 * UserManager binding and the BaseFragment members binding, and getDependencies reports both as
 * members-injection dependencies. get builds a new fragment and hands it to injectMembers. attach
 * must run before get or injectMembers, because both read the bindings it stores.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class implementing Dagger's Binding class to perform injection for dependencies
 * specified in FriendsSearchFacebookPicker.java (see InjectViews for those done via ButterKnife)
 */
public final class FriendsSearchFacebookPicker$$InjectAdapter extends Binding<FriendsSearchFacebookPicker> implements Provider<FriendsSearchFacebookPicker>, MembersInjector<FriendsSearchFacebookPicker>
{
  private Binding<UserManager> userManager;
  private Binding<BaseFragment> supertype;

  public FriendsSearchFacebookPicker$$InjectAdapter()
  {
    // The plain key provides a new fragment, while the members/ key injects one that already
    // exists. false marks the binding as not a singleton, so each get() call returns a new
    // fragment.
    super("com.britero.vivaronaldo.ui.fragment.FriendsSearchFacebookPicker", "members/com.britero.vivaronaldo.ui.fragment.FriendsSearchFacebookPicker", false, FriendsSearchFacebookPicker.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker)
  {
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", FriendsSearchFacebookPicker.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", FriendsSearchFacebookPicker.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override public FriendsSearchFacebookPicker get()
  {
    FriendsSearchFacebookPicker result = new FriendsSearchFacebookPicker();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FriendsSearchFacebookPicker object)
  {
    object.userManager =  userManager.get();
    // Fields declared on BaseFragment are filled by its own members binding, after this class's
    // userManager field is set.
    supertype.injectMembers(object);
  }
}

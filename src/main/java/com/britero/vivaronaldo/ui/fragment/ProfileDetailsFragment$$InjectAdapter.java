/*
 * Supplies ProfileDetailsFragment instances to the Dagger object graph and fills in their injected
 * members. The linker calls attach first, which resolves the UserManager binding and the
 * BaseFragment members binding into the two fields. get and injectMembers read those fields, so
 * they only work after attach. Injection sets the fragment's own userManager field and then passes
 * the same object to the superclass members binding.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from {@code com.britero.vivaronaldo.ui.fragment.ProfileDetailsFragment} to its
 * members.
 */
public final class ProfileDetailsFragment$$InjectAdapter extends Binding<ProfileDetailsFragment> implements Provider<ProfileDetailsFragment>, MembersInjector<ProfileDetailsFragment> {
  /**
   * Resolved in attach; its get supplies the value assigned to the fragment's userManager field.
   */
  private Binding<UserManager> userManager;
  /**
   * Members binding for BaseFragment, used to inject the fields the fragment inherits.
   */
  private Binding<BaseFragment> supertype;

  public ProfileDetailsFragment$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each call to get builds a new
    // fragment.
    super("com.britero.vivaronaldo.ui.fragment.ProfileDetailsFragment", "members/com.britero.vivaronaldo.ui.fragment.ProfileDetailsFragment", false, ProfileDetailsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", ProfileDetailsFragment.class, getClass().getClassLoader());
    // Requested by its members key, so it injects BaseFragment fields into an existing object
    // instead of creating a BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", ProfileDetailsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go into the members set and none into getBindings, because the fragment is
    // built with its no-argument constructor.
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileDetailsFragment get() {
    // Construct first, then inject, so the returned fragment already holds its userManager.
    ProfileDetailsFragment result = new ProfileDetailsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileDetailsFragment object) {
    object.userManager = userManager.get();
    // The subclass field is set before the superclass members are injected.
    supertype.injectMembers(object);
  }

}

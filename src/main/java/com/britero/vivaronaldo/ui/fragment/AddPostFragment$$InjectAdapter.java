package com.britero.vivaronaldo.ui.fragment;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding between a constructor, its injectable fields, and its injectable methods.
 */
public final class AddPostFragment$$InjectAdapter extends Binding<AddPostFragment> implements Provider<AddPostFragment>, MembersInjector<AddPostFragment> {
  private Binding<Picasso> picasso;
  private Binding<UserManager> userManager;
  private Binding<SocialManager> socialManager;
  private Binding<BaseFragment> supertype;

  public AddPostFragment$$InjectAdapter() {
    // The first two keys must match the fully qualified class name, so renaming the fragment
    // breaks the lookup.
    super("com.britero.vivaronaldo.ui.fragment.AddPostFragment", "members/com.britero.vivaronaldo.ui.fragment.AddPostFragment", false, AddPostFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", AddPostFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", AddPostFragment.class, getClass().getClassLoader());
    socialManager = (Binding<SocialManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.SocialManager", AddPostFragment.class, getClass().getClassLoader());
    // The "members/" key injects only BaseFragment's fields, which injectMembers delegates to
    // below.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", AddPostFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's member dependencies. All dependencies must be
   * {@link #attach attached} to this binding.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor takes no arguments, so every dependency is a member dependency.
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(socialManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of this binding's type.
   */
  @Override public AddPostFragment get() {
    AddPostFragment result = new AddPostFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the injectable fields of {@code object}, which must be an
   * instance of this binding's type.
   */
  @Override public void injectMembers(AddPostFragment object) {
    object.picasso = picasso.get();
    object.userManager = userManager.get();
    object.socialManager = socialManager.get();
    // Fields of this class are set first, then those of the superclass.
    supertype.injectMembers(object);
  }
}

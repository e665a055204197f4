package com.britero.vivaronaldo.ui.fragment;

import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.social.TwitterManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ProfileOptionsFragment}'s members.  This
 * also provides constructor bindings.
 *
 */
public final class ProfileOptionsFragment$$InjectAdapter extends Binding<ProfileOptionsFragment> implements Provider<ProfileOptionsFragment>, MembersInjector<ProfileOptionsFragment> {
  /**
   * These are filled in attach and must be resolved there before injectMembers reads them.
   */
  private Binding<GenericManager> genericManager;
  private Binding<UserManager> userManager;
  private Binding<TwitterManager> twitterManager;
  private Binding<BaseFragment> supertype;

  public ProfileOptionsFragment$$InjectAdapter() {
    super("com.britero.vivaronaldo.ui.fragment.ProfileOptionsFragment", "members/com.britero.vivaronaldo.ui.fragment.ProfileOptionsFragment", false, ProfileOptionsFragment.class);
  }

  /**
   * Used internally by Dagger to fetch bindings from the {@link Linker}.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    genericManager = (Binding<GenericManager>)linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", ProfileOptionsFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", ProfileOptionsFragment.class, getClass().getClassLoader());
    twitterManager = (Binding<TwitterManager>)linker.requestBinding("com.britero.vivaronaldo.social.TwitterManager", ProfileOptionsFragment.class, getClass().getClassLoader());
    // Requests BaseFragment as a members-only binding, so its @Inject fields are filled by that
    // binding without constructing a BaseFragment.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", ProfileOptionsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by Dagger to inform the {@link Linker} of
   * the {@link Binding} dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(genericManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(twitterManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the binding for {@code ProfileOptionsFragment}.
   */
  @Override
  public ProfileOptionsFragment get() {
    ProfileOptionsFragment result = new ProfileOptionsFragment();
    // Builds through the no-argument constructor and then injects the fields, as the framework
    // does for fragments.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * then those of its superclass.
   */
  @Override
  public void injectMembers(ProfileOptionsFragment object) {
    object.genericManager = genericManager.get();
    object.userManager = userManager.get();
    object.twitterManager = twitterManager.get();
    // This class's fields are set first, then BaseFragment's, so superclass injection sees the
    // subclass fields already set.
    supertype.injectMembers(object);
  }
}

/*
 * Fills the fragment's four injected service fields and then hands the same instance to the
 * BaseFragment members binding for its inherited fields. attach resolves every binding by its
 * string key and must run before get or injectMembers, which read those bindings. getDependencies
 * reports them so the linker can prepare them first.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for ProfileBadgeDetailFragment; injects its members and those of its superclass.
 */
public final class ProfileBadgeDetailFragment$$InjectAdapter extends Binding<ProfileBadgeDetailFragment> implements Provider<ProfileBadgeDetailFragment>, MembersInjector<ProfileBadgeDetailFragment> {
  private Binding<Picasso> picasso;
  private Binding<UserManager> userManager;
  private Binding<SocialManager> socialManager;
  private Binding<MatchManager> matchManager;
  private Binding<BaseFragment> supertype;

  public ProfileBadgeDetailFragment$$InjectAdapter() {
    // The provide key is the plain class name and the members key carries the "members/" prefix;
    // the false flag marks this binding as not a singleton.
    super("com.britero.vivaronaldo.ui.fragment.ProfileBadgeDetailFragment", "members/com.britero.vivaronaldo.ui.fragment.ProfileBadgeDetailFragment", false, ProfileBadgeDetailFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ProfileBadgeDetailFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", ProfileBadgeDetailFragment.class, getClass().getClassLoader());
    socialManager = (Binding<SocialManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.SocialManager", ProfileBadgeDetailFragment.class, getClass().getClassLoader());
    matchManager = (Binding<MatchManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", ProfileBadgeDetailFragment.class, getClass().getClassLoader());
    // Requests only the members binding of BaseFragment, not a provider, since the superclass is
    // never constructed on its own here; the two extra flags are left at their defaults in the
    // four requests above.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", ProfileBadgeDetailFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go into the members set and none into getBindings, because the fragment is
    // built with a no-argument constructor and every dependency arrives through fields.
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(socialManager);
    injectMembersBindings.add(matchManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileBadgeDetailFragment get() {
    // Each call builds a new fragment, since nothing here caches the result.
    ProfileBadgeDetailFragment result = new ProfileBadgeDetailFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileBadgeDetailFragment object) {
    // Subclass fields are set first and the superclass fields last; before attach has run, each
    // binding is null and these calls throw NullPointerException.
    object.picasso = picasso.get();
    object.userManager = userManager.get();
    object.socialManager = socialManager.get();
    object.matchManager = matchManager.get();
    supertype.injectMembers(object);
  }

}

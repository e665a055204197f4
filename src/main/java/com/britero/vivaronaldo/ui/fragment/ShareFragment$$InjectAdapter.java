/*
 * Connects ShareFragment to the Dagger object graph. attach resolves bindings for the Picasso,
 * UserManager, SocialManager and EventManager fields, plus the member injector of BaseFragment.
 * getDependencies reports them to the graph. get and injectMembers then fill a fragment from those
 * bindings. The Linker must call attach before get or injectMembers, because the binding fields
 * stay null until then.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ShareFragment$$InjectAdapter extends Binding<ShareFragment>
    implements Provider<ShareFragment>, MembersInjector<ShareFragment> {
  /**
   * Each of these fields holds the binding that resolves one injected field, and is set by attach.
   */
  private Binding<Picasso> picasso;
  private Binding<UserManager> userManager;
  private Binding<SocialManager> socialManager;
  private Binding<EventManager> eventManager;
  /**
   * Injects the fields declared on BaseFragment. It is resolved by its "members/" key, so it fills
   * an existing object rather than constructing one.
   */
  private Binding<BaseFragment> supertype;

  /**
   * Registers both the provide key and the "members/" key for ShareFragment; false marks the
   * binding as not a singleton.
   */
  public ShareFragment$$InjectAdapter() {
    super("com.britero.vivaronaldo.ui.fragment.ShareFragment", "members/com.britero.vivaronaldo.ui.fragment.ShareFragment", false, ShareFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ShareFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", ShareFragment.class, getClass().getClassLoader());
    socialManager = (Binding<SocialManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.SocialManager", ShareFragment.class, getClass().getClassLoader());
    eventManager = (Binding<EventManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.EventManager", ShareFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the superclass, so no second object is
    // constructed.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", ShareFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All five bindings are member-injection dependencies and none go into getBindings, because get
   * builds the fragment with its no-argument constructor.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(socialManager);
    injectMembersBindings.add(eventManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates a fresh fragment on each call and runs the same field injection used for fragments
   * created elsewhere.
   */
  @Override
  public ShareFragment get() {
    ShareFragment result = new ShareFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ShareFragment object) {
    object.picasso = picasso.get();
    object.userManager = userManager.get();
    object.socialManager = socialManager.get();
    object.eventManager = eventManager.get();
    // The superclass fields are filled after this class's own four fields.
    supertype.injectMembers(object);
  }

}

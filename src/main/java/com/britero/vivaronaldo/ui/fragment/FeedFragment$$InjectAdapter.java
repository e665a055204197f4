package com.britero.vivaronaldo.ui.fragment;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding of {@link com.britero.vivaronaldo.ui.fragment.FeedFragment}'s members.
 *
 * Note that this implements {@link dagger.MembersInjector} directly, in addition to
 * {@code javax.inject.Provider}. This is done to provide the {@code Binding<FeedFragment>}
 * supertype binding, which enables method and constructor injection using subtypes.
 */
public final class FeedFragment$$InjectAdapter extends Binding<FeedFragment> implements Provider<FeedFragment>, MembersInjector<FeedFragment> {
  private Binding<GenericManager> genericManager;
  private Binding<UserManager> userManager;
  private Binding<MatchManager> matchManager;
  private Binding<SocialManager> socialManager;
  private Binding<EventManager> eventManager;
  private Binding<Picasso> picasso;
  private Binding<BaseFragment> supertype;

  public FeedFragment$$InjectAdapter() {
    // Keys are fully qualified class names. The third argument marks the binding as not a
    // singleton, so each get() builds a new fragment.
    super("com.britero.vivaronaldo.ui.fragment.FeedFragment", "members/com.britero.vivaronaldo.ui.fragment.FeedFragment", false, FeedFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Each key must match a type the object graph provides, or linking fails.
    genericManager = (Binding<GenericManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", FeedFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", FeedFragment.class, getClass().getClassLoader());
    matchManager = (Binding<MatchManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", FeedFragment.class, getClass().getClassLoader());
    socialManager = (Binding<SocialManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.SocialManager", FeedFragment.class, getClass().getClassLoader());
    eventManager = (Binding<EventManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.EventManager", FeedFragment.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", FeedFragment.class, getClass().getClassLoader());
    // BaseFragment's members binding is requested without requiring it to have injectable members.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", FeedFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather dependencies for this type.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(genericManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(matchManager);
    injectMembersBindings.add(socialManager);
    injectMembersBindings.add(eventManager);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of this binding's type.
   */
  @Override
  public FeedFragment get() {
    // Needs FeedFragment's no-argument constructor. The fields are filled only after construction,
    // so the constructor cannot use them.
    FeedFragment result = new FeedFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} fields and methods in {@code object},
   * and its superclasses.
   */
  @Override
  public void injectMembers(FeedFragment object) {
    object.genericManager = genericManager.get();
    object.userManager = userManager.get();
    object.matchManager = matchManager.get();
    object.socialManager = socialManager.get();
    object.eventManager = eventManager.get();
    object.picasso = picasso.get();
    // Fields declared in the superclass are filled after this class's own fields.
    supertype.injectMembers(object);
  }

}

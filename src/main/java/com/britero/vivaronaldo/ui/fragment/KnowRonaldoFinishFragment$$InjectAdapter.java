/*
 * Lets Dagger build and fill a KnowRonaldoFinishFragment. attach resolves one binding per injected
 * manager, plus a members binding for BaseFragment, and getDependencies reports them to the graph.
 * injectMembers copies each binding's value into the fragment's fields, then hands the object to
 * the BaseFragment binding. get creates the fragment with its no-argument constructor and injects
 * it, so attach must have run first; until then every binding field is null and both get and
 * injectMembers throw NullPointerException.
 */
package com.britero.vivaronaldo.ui.fragment;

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
 * A binding for {@link KnowRonaldoFinishFragment }'s fields.
 */
public final class KnowRonaldoFinishFragment$$InjectAdapter extends Binding<KnowRonaldoFinishFragment> implements Provider<KnowRonaldoFinishFragment>, MembersInjector<KnowRonaldoFinishFragment> {
  private Binding<GenericManager> genericManager;
  private Binding<MatchManager> matchManager;
  private Binding<EventManager> eventManager;
  private Binding<SocialManager> socialManager;
  private Binding<UserManager> userManager;
  /**
   * Members-only binding of the superclass, used to inject the fields BaseFragment declares after
   * this class's own fields are set.
   */
  private Binding<BaseFragment> supertype;

  public KnowRonaldoFinishFragment$$InjectAdapter() {
    // The first key lets the graph provide the fragment and the second injects an existing one;
    // false marks it as not a singleton, so each get builds a new instance.
    super("com.britero.vivaronaldo.ui.fragment.KnowRonaldoFinishFragment", "members/com.britero.vivaronaldo.ui.fragment.KnowRonaldoFinishFragment", false, KnowRonaldoFinishFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Each binding is requested with the fully qualified type name as its key and the fragment
    // class recorded as the type that needs it.
    genericManager = (Binding<GenericManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", KnowRonaldoFinishFragment.class, getClass().getClassLoader());
    matchManager = (Binding<MatchManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", KnowRonaldoFinishFragment.class, getClass().getClassLoader());
    eventManager = (Binding<EventManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.EventManager", KnowRonaldoFinishFragment.class, getClass().getClassLoader());
    socialManager = (Binding<SocialManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.SocialManager", KnowRonaldoFinishFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", KnowRonaldoFinishFragment.class, getClass().getClassLoader());
    // The members/ prefix asks for field injection of BaseFragment rather than a way to construct
    // it.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", KnowRonaldoFinishFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of this type to {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members-injection dependencies are added; getBindings is left untouched because the
    // fragment is built by its no-argument constructor.
    injectMembersBindings.add(genericManager);
    injectMembersBindings.add(matchManager);
    injectMembersBindings.add(eventManager);
    injectMembersBindings.add(socialManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public KnowRonaldoFinishFragment get() {
    KnowRonaldoFinishFragment result = new KnowRonaldoFinishFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(KnowRonaldoFinishFragment object) {
    object.genericManager = genericManager.get();
    object.matchManager = matchManager.get();
    object.eventManager = eventManager.get();
    object.socialManager = socialManager.get();
    object.userManager = userManager.get();
    // Runs last, so BaseFragment's injected fields are set after the five manager fields.
    supertype.injectMembers(object);
  }

}

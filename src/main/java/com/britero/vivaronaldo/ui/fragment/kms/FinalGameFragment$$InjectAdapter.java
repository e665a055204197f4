/*
 * Builds and fills FinalGameFragment instances for the Dagger object graph. The linker first calls
 * attach to look up bindings for the three managers and for the members of KeyBaseDialogFragment,
 * and getDependencies then reports those bindings so the graph can link and check them. get and
 * injectMembers may run only after attach, because both read these bindings and would fail on one
 * that is still null.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.britero.vivaronaldo.ui.fragment.kms.FinalGameFragment}'s
 * constructor, fields and methods.
 */
public final class FinalGameFragment$$InjectAdapter extends Binding<FinalGameFragment> implements Provider<FinalGameFragment>, MembersInjector<FinalGameFragment> {
  /**
   * These four bindings stay null until attach has run.
   */
  private Binding<MatchManager> matchManager;
  private Binding<UserManager> userManager;
  private Binding<SocialManager> socialManager;
  private Binding<KeyBaseDialogFragment> supertype;

  public FinalGameFragment$$InjectAdapter() {
    // The first key serves requests for a new fragment and the "members/" key serves requests to
    // inject an existing one; false marks the binding as not a singleton, so each get builds a
    // fresh fragment.
    super("com.britero.vivaronaldo.ui.fragment.kms.FinalGameFragment", "members/com.britero.vivaronaldo.ui.fragment.kms.FinalGameFragment", false, FinalGameFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    matchManager = (Binding<MatchManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", FinalGameFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", FinalGameFragment.class, getClass().getClassLoader());
    socialManager = (Binding<SocialManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.SocialManager", FinalGameFragment.class, getClass().getClassLoader());
    // The supertype is requested by its members key, so its binding fills the fields
    // KeyBaseDialogFragment declares instead of building a separate object.
    supertype = (Binding<KeyBaseDialogFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.kms.KeyBaseDialogFragment", FinalGameFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather the transitive dependencies of all bindings and
   * providers in an object graph.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set and none into the get set, because the fragment is built
    // with a no-argument constructor.
    injectMembersBindings.add(matchManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(socialManager);
    injectMembersBindings.add(supertype);
  }

  @Override public FinalGameFragment get() {
    FinalGameFragment result = new FinalGameFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FinalGameFragment object) {
    object.matchManager = matchManager.get();
    object.userManager = userManager.get();
    object.socialManager = socialManager.get();
    // Fields declared in KeyBaseDialogFragment are filled by their own binding, after the three
    // fields of this class.
    supertype.injectMembers(object);
  }

}

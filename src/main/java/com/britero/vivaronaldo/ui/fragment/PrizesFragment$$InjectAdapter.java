package com.britero.vivaronaldo.ui.fragment;

import com.britero.vivaronaldo.core.api.MatchManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class for Dagger.
 */
public final class PrizesFragment$$InjectAdapter extends Binding<PrizesFragment> implements MembersInjector<PrizesFragment>, Provider<PrizesFragment> {
  private Binding<MatchManager> matchManager;
  private Binding<BaseFragment> supertype;

  public PrizesFragment$$InjectAdapter() {
    // The first key is the provider key and the second is the members-injection key. false marks
    // the binding as not a singleton.
    super("com.britero.vivaronaldo.ui.fragment.PrizesFragment", "members/com.britero.vivaronaldo.ui.fragment.PrizesFragment", false, com.britero.vivaronaldo.ui.fragment.PrizesFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time according to
   * their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    matchManager = (Binding<MatchManager>)linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", com.britero.vivaronaldo.ui.fragment.PrizesFragment.class, getClass().getClassLoader());
    // The two trailing flags let this binding link even when BaseFragment has nothing of its own
    // to inject.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", com.britero.vivaronaldo.ui.fragment.PrizesFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(matchManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<T>}.
   */
  @Override
  public com.britero.vivaronaldo.ui.fragment.PrizesFragment get() {
    com.britero.vivaronaldo.ui.fragment.PrizesFragment result = new com.britero.vivaronaldo.ui.fragment.PrizesFragment();
    // get() builds the fragment with its no-argument constructor, then fills its fields exactly as
    // injectMembers does.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<T>}.
   */
  @Override
  public void injectMembers(com.britero.vivaronaldo.ui.fragment.PrizesFragment object) {
    // This class's own field is set first, and then BaseFragment's fields are injected through the
    // supertype binding.
    object.matchManager = matchManager.get();
    supertype.injectMembers(object);
  }

}

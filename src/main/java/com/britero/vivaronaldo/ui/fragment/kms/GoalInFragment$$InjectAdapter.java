package com.britero.vivaronaldo.ui.fragment.kms;

import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.game.GameManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects the fields of {@code GoalInFragment}, including inherited fields, and
 * creates instances of it when required.
 */
public final class GoalInFragment$$InjectAdapter extends Binding<GoalInFragment>
    implements Provider<GoalInFragment>, MembersInjector<GoalInFragment> {
  private Binding<GenericManager> genericManager;
  private Binding<MatchManager> matchManager;
  private Binding<GameManager> gameManager;
  private Binding<UserManager> userManager;
  /**
   * Members-only binding for the base class, used to inject its fields after this class's own
   * fields.
   */
  private Binding<KeyBaseDialogFragment> supertype;

  public GoalInFragment$$InjectAdapter() {
    // Arguments are the provider key, the members key, a false singleton flag and the class.
    super("com.britero.vivaronaldo.ui.fragment.kms.GoalInFragment", "members/com.britero.vivaronaldo.ui.fragment.kms.GoalInFragment", false, GoalInFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    genericManager = (Binding<GenericManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", GoalInFragment.class, getClass().getClassLoader());
    matchManager = (Binding<MatchManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", GoalInFragment.class, getClass().getClassLoader());
    gameManager = (Binding<GameManager>) linker.requestBinding("com.britero.vivaronaldo.game.GameManager", GoalInFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", GoalInFragment.class, getClass().getClassLoader());
    // Requested by its members key, so only field injection of the base class is linked, not
    // construction.
    supertype = (Binding<KeyBaseDialogFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.kms.KeyBaseDialogFragment", GoalInFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependencies for constructing instances of this class.
   * Note that this method <strong>must not</strong> affect any state of the passed
   * in sets but must only call add() on them if it is necessary to inject members into
   * the instances created in {@link #get} or {@link #injectMembers}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a field, so all go into the members set and none into the get set.
    injectMembersBindings.add(genericManager);
    injectMembersBindings.add(matchManager);
    injectMembersBindings.add(gameManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GoalInFragment get() {
    GoalInFragment result = new GoalInFragment();
    // Built with the no-argument constructor, then injected exactly as an existing instance would
    // be.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GoalInFragment object) {
    object.genericManager = genericManager.get();
    object.matchManager = matchManager.get();
    object.gameManager = gameManager.get();
    object.userManager = userManager.get();
    // The base class is injected last, after this class's four manager fields.
    supertype.injectMembers(object);
  }

}

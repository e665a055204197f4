package com.britero.vivaronaldo.ui.fragment.kms;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<PenaltyKeyMomentFragment>} implementation which injects dependencies into
 * {@code @Inject}-annotated fields and methods and it also injects dependencies into the superclass's
 * {@code @Inject}-annotated fields and methods.
 **/
public final class PenaltyKeyMomentFragment$$InjectAdapter extends Binding<PenaltyKeyMomentFragment> implements Provider<PenaltyKeyMomentFragment>, MembersInjector<PenaltyKeyMomentFragment> {
  /**
   * GameManager binding for this class's own field, plus the member injector of
   * KeyBaseDialogFragment.
   */
  private Binding<com.britero.vivaronaldo.game.GameManager> gameManager;
  private Binding<KeyBaseDialogFragment> supertype;

  public PenaltyKeyMomentFragment$$InjectAdapter() {
    // The "members/" key identifies field injection. false means no singleton, and get() builds a
    // new fragment on every call.
    super("com.britero.vivaronaldo.ui.fragment.kms.PenaltyKeyMomentFragment", "members/com.britero.vivaronaldo.ui.fragment.kms.PenaltyKeyMomentFragment", false, PenaltyKeyMomentFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    gameManager = (Binding<com.britero.vivaronaldo.game.GameManager>) linker.requestBinding("com.britero.vivaronaldo.game.GameManager", PenaltyKeyMomentFragment.class, getClass().getClassLoader());
    // The parent is requested by its members key, so only its fields are injected and it is never
    // constructed through this binding.
    supertype = (Binding<KeyBaseDialogFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.kms.KeyBaseDialogFragment", PenaltyKeyMomentFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members dependencies. getBindings stays empty because get() uses the no-argument
    // constructor.
    injectMembersBindings.add(gameManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public PenaltyKeyMomentFragment get() {
    PenaltyKeyMomentFragment result = new PenaltyKeyMomentFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields and methods on {@code instance}
   * and its supertype that also have {@code @Inject} annotations.
   */
  @Override
  public void injectMembers(PenaltyKeyMomentFragment object) {
    // This class's field is set first, then the superclass's @Inject fields on the same object.
    object.gameManager = gameManager.get();
    supertype.injectMembers(object);
  }
}

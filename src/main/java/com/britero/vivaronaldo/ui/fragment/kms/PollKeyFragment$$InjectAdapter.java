/*
 * Supplies PollKeyFragment instances to Dagger and fills their injected fields. attach must run
 * first: it looks up bindings for MatchManager, GenericManager, GameManager and Gson, plus the
 * members binding of KeyBaseDialogFragment. getDependencies reports all five as member-injection
 * dependencies. get builds a fragment with the no-argument constructor and hands it to
 * injectMembers, which copies each binding's value into the matching field and then lets the
 * superclass binding inject its own fields.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import com.google.gson.Gson;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.game.GameManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger members injector for com.britero.vivaronaldo.ui.fragment.kms.PollKeyFragment
 */
public final class PollKeyFragment$$InjectAdapter extends Binding<PollKeyFragment> implements Provider<PollKeyFragment>, MembersInjector<PollKeyFragment> {
  private Binding<MatchManager> matchManager;
  private Binding<GenericManager> genericManager;
  private Binding<GameManager> gameManager;
  private Binding<Gson> gson;
  private Binding<KeyBaseDialogFragment> supertype;

  public PollKeyFragment$$InjectAdapter() {
    // The first key names what this binding provides and the second its members-injection key;
    // false means it is not a singleton, so each get call builds a new fragment.
    super("com.britero.vivaronaldo.ui.fragment.kms.PollKeyFragment", "members/com.britero.vivaronaldo.ui.fragment.kms.PollKeyFragment", false, PollKeyFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    matchManager = (Binding<MatchManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", PollKeyFragment.class, getClass().getClassLoader());
    genericManager = (Binding<GenericManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", PollKeyFragment.class, getClass().getClassLoader());
    gameManager = (Binding<GameManager>) linker.requestBinding("com.britero.vivaronaldo.game.GameManager", PollKeyFragment.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", PollKeyFragment.class, getClass().getClassLoader());
    // Unlike the four value bindings, this asks for the members binding of the superclass; false
    // means the superclass need not declare injected members of its own.
    supertype = (Binding<KeyBaseDialogFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.kms.KeyBaseDialogFragment", PollKeyFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(matchManager);
    injectMembersBindings.add(genericManager);
    injectMembersBindings.add(gameManager);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PollKeyFragment get() {
    PollKeyFragment result = new PollKeyFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PollKeyFragment object) {
    // Values are read from the bindings on every injection, so attach must have linked them before
    // this runs; superclass members are injected last, after these four fields.
    object.matchManager = matchManager.get();
    object.genericManager = genericManager.get();
    object.gameManager = gameManager.get();
    object.gson = gson.get();
    supertype.injectMembers(object);
  }

}

/*
 * Creates FinishKeyFragment instances for Dagger's linker and fills their injected fields. attach
 * resolves one binding per dependency from its key string. getDependencies reports every one of
 * them as a members-injection dependency so the linker can check the graph. injectMembers then
 * copies each binding's current value into the fragment's package-visible fields and hands the
 * object to the KeyBaseDialogFragment members binding. attach must run before get or
 * injectMembers, because the binding fields stay null until it does.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import com.google.gson.Gson;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.game.GameManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FinishKeyFragment$$InjectAdapter
    extends Binding<FinishKeyFragment>
    implements Provider<FinishKeyFragment>, MembersInjector<FinishKeyFragment>
{
  /**
   * Each of these is null until attach runs.
   */
  private Binding<GenericManager> genericManager;
  private Binding<GameManager> gameManager;
  private Binding<MatchManager> matchManager;
  private Binding<SocialManager> socialManager;
  private Binding<UserManager> userManager;
  private Binding<Gson> gson;
  private Binding<KeyBaseDialogFragment> supertype;

  public FinishKeyFragment$$InjectAdapter()
  {
    // The first key is the provide key used for get(), and the "members/" key is used when only
    // field injection is requested. The false flag marks the binding as not a singleton, so each
    // get() builds a new fragment.
    super("com.britero.vivaronaldo.ui.fragment.kms.FinishKeyFragment",
        "members/com.britero.vivaronaldo.ui.fragment.kms.FinishKeyFragment", false,
        FinishKeyFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(
      Linker linker)
  {
    genericManager = (Binding<GenericManager>) linker.requestBinding(
        "com.britero.vivaronaldo.core.api.GenericManager", FinishKeyFragment.class,
        getClass().getClassLoader());
    gameManager = (Binding<GameManager>) linker.requestBinding(
        "com.britero.vivaronaldo.game.GameManager", FinishKeyFragment.class,
        getClass().getClassLoader());
    matchManager = (Binding<MatchManager>) linker.requestBinding(
        "com.britero.vivaronaldo.core.api.MatchManager", FinishKeyFragment.class,
        getClass().getClassLoader());
    socialManager = (Binding<SocialManager>) linker.requestBinding(
        "com.britero.vivaronaldo.core.api.SocialManager", FinishKeyFragment.class,
        getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding(
        "com.britero.vivaronaldo.core.api.UserManager", FinishKeyFragment.class,
        getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", FinishKeyFragment.class,
        getClass().getClassLoader());
    // The "members/" key requests only the parent class's field injection, not a way to construct
    // it. The trailing false and true flags are mustHaveInjections and library, so the linker does
    // not fail if the parent has no injectable fields.
    supertype = (Binding<KeyBaseDialogFragment>) linker.requestBinding(
        "members/com.britero.vivaronaldo.ui.fragment.kms.KeyBaseDialogFragment", FinishKeyFragment.class,
        getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(
      Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings)
  {
    // Every dependency goes into the members set and none into getBindings, because the fragment
    // is built with its no-arg constructor rather than an injected one.
    injectMembersBindings.add(genericManager);
    injectMembersBindings.add(gameManager);
    injectMembersBindings.add(matchManager);
    injectMembersBindings.add(socialManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(supertype);
  }

  @Override public FinishKeyFragment get()
  {
    // get builds the fragment with the plain constructor and then runs the same field injection a
    // caller would run on an existing instance.
    FinishKeyFragment result = new FinishKeyFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(
      FinishKeyFragment object)
  {
    object.genericManager = genericManager.get();
    object.gameManager = gameManager.get();
    object.matchManager = matchManager.get();
    object.socialManager = socialManager.get();
    object.userManager = userManager.get();
    object.gson = gson.get();
    // The parent's fields are filled last, after this class's six own fields are set.
    supertype.injectMembers(object);
  }
}

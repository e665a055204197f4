/*
 * Supplies CheerEntryFragment instances to the Dagger object graph and fills their injected
 * fields. attach must run first: it asks the Linker for one binding per injected field, plus a
 * members binding for BaseFragment. getDependencies then reports all five bindings so the graph
 * can resolve them before use. get builds a fragment with the no-argument constructor and passes
 * it to injectMembers. injectMembers copies each binding's value into the matching package-visible
 * field, then lets the BaseFragment binding fill the superclass fields.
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

public final class CheerEntryFragment$$InjectAdapter extends Binding<CheerEntryFragment> implements     Provider<CheerEntryFragment>, MembersInjector<CheerEntryFragment> {
  private Binding<UserManager> userManager;
  private Binding<EventManager> eventManager;
  private Binding<SocialManager> socialManager;
  private Binding<Picasso> picasso;
  private Binding<BaseFragment> supertype;

  public CheerEntryFragment$$InjectAdapter() {
    // The provide key is the plain class name and the members key carries the members/ prefix;
    // false marks the binding as not a singleton, so every get builds a new fragment.
    super("com.britero.vivaronaldo.ui.fragment.CheerEntryFragment", "members/com.britero.vivaronaldo.ui.fragment.CheerEntryFragment", false, CheerEntryFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", CheerEntryFragment.class, getClass().getClassLoader());
    eventManager = (Binding<EventManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.EventManager", CheerEntryFragment.class, getClass().getClassLoader());
    socialManager = (Binding<SocialManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.SocialManager", CheerEntryFragment.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", CheerEntryFragment.class, getClass().getClassLoader());
    // This asks for the superclass members binding, not a provided instance; the trailing false
    // and true are the mustHaveInjections and library flags, so BaseFragment is not required to
    // declare injections of its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", CheerEntryFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(eventManager);
    injectMembersBindings.add(socialManager);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CheerEntryFragment get() {
    CheerEntryFragment result = new CheerEntryFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CheerEntryFragment object) {
    object.userManager = userManager.get();
    object.eventManager = eventManager.get();
    object.socialManager = socialManager.get();
    object.picasso = picasso.get();
    // Superclass fields are filled after this class's own four fields.
    supertype.injectMembers(object);
  }

}

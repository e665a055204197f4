/*
 * Builds CheerOldEventsFragment instances and fills their injected field through Dagger. attach
 * must run before get or injectMembers: it looks up the EventManager binding and the members-only
 * binding for BaseFragment, and getDependencies reports both as members-injection dependencies.
 * get constructs a fragment with the no-arg constructor and passes it to injectMembers.
 * injectMembers sets eventManager first and then lets the BaseFragment binding fill the inherited
 * members.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.britero.vivaronaldo.core.api.EventManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CheerOldEventsFragment$$InjectAdapter extends Binding<CheerOldEventsFragment> implements MembersInjector<CheerOldEventsFragment>, Provider<CheerOldEventsFragment> {

  private Binding<EventManager> eventManager;
  /**
   * Members-only binding for the parent class; injecting through it covers the fields declared on
   * BaseFragment.
   */
  private Binding<BaseFragment> supertype;

  public CheerOldEventsFragment$$InjectAdapter() {
    super("com.britero.vivaronaldo.ui.fragment.CheerOldEventsFragment", "members/com.britero.vivaronaldo.ui.fragment.CheerOldEventsFragment", false, CheerOldEventsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventManager = (Binding<EventManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.EventManager", CheerOldEventsFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", CheerOldEventsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CheerOldEventsFragment get() {
    CheerOldEventsFragment result = new CheerOldEventsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CheerOldEventsFragment object) {
    object.eventManager = eventManager.get();
    supertype.injectMembers(object);
  }

}

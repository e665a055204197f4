/*
 * Builds CheerGridFragment instances and fills their injected field through Dagger. attach must
 * run first: it looks up the EventManager binding and the members-only binding for BaseFragment,
 * and getDependencies then reports both as members-injection dependencies. get constructs a
 * fragment with the no-arg constructor and hands it to injectMembers. injectMembers sets
 * eventManager and then lets the BaseFragment binding inject the inherited members.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.britero.vivaronaldo.core.api.EventManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CheerGridFragment$$InjectAdapter extends Binding<CheerGridFragment> implements MembersInjector<CheerGridFragment>, Provider<CheerGridFragment> {

  private Binding<EventManager> eventManager;
  /**
   * Members-only binding for the parent class; injecting through it fills the fields declared on
   * BaseFragment.
   */
  private Binding<BaseFragment> supertype;

  public CheerGridFragment$$InjectAdapter() {
    super("com.britero.vivaronaldo.ui.fragment.CheerGridFragment", "members/com.britero.vivaronaldo.ui.fragment.CheerGridFragment", false, CheerGridFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventManager = (Binding<EventManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.EventManager", CheerGridFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", CheerGridFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CheerGridFragment get() {
    CheerGridFragment result = new CheerGridFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CheerGridFragment object) {
    object.eventManager = eventManager.get();
    supertype.injectMembers(object);
  }

}

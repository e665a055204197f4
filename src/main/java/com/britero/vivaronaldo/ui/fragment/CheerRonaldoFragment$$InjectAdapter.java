/*
 * Dagger binding for CheerRonaldoFragment. It can build a new fragment through `get()` or fill in
 * an existing one through `injectMembers()`. `attach()` has to run first, because it resolves the
 * EventManager binding and the BaseFragment members binding that those two methods read.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.britero.vivaronaldo.core.api.EventManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CheerRonaldoFragment$$InjectAdapter extends Binding<CheerRonaldoFragment> implements Provider<CheerRonaldoFragment>, MembersInjector<CheerRonaldoFragment> {
  private Binding<EventManager> eventManager;
  private Binding<BaseFragment> supertype;

  public CheerRonaldoFragment$$InjectAdapter() {
    // The `false` argument makes this a non-singleton binding, so each `get()` builds a fresh
    // fragment.
    super("com.britero.vivaronaldo.ui.fragment.CheerRonaldoFragment", "members/com.britero.vivaronaldo.ui.fragment.CheerRonaldoFragment", false, CheerRonaldoFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventManager = (Binding<EventManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.EventManager", CheerRonaldoFragment.class, getClass().getClassLoader());
    // Asks for the supertype's members-injection binding, so that fields declared in BaseFragment
    // get filled after this class's own field.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", CheerRonaldoFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CheerRonaldoFragment get() {
    CheerRonaldoFragment result = new CheerRonaldoFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CheerRonaldoFragment object) {
    // Fills this class's field first, then hands the same object to the BaseFragment binding for
    // the inherited fields.
    object.eventManager = eventManager.get();
    supertype.injectMembers(object);
  }
}

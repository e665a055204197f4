/*
 * Dagger binding for BaseProgressFragment. attach looks up the Bus binding and a members binding
 * for the ProgressFragment superclass. getDependencies lists both. injectMembers sets bus and then
 * lets the superclass binding inject its own members, and get builds a new fragment and injects
 * it.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.devspark.progressfragment.ProgressFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BaseProgressFragment$$InjectAdapter extends Binding<BaseProgressFragment> implements Provider<BaseProgressFragment>, MembersInjector<BaseProgressFragment> {
  private Binding<Bus> bus;
  private Binding<ProgressFragment> supertype;

  public BaseProgressFragment$$InjectAdapter() {
    super("com.britero.vivaronaldo.ui.fragment.BaseProgressFragment", "members/com.britero.vivaronaldo.ui.fragment.BaseProgressFragment", false, BaseProgressFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BaseProgressFragment.class, getClass().getClassLoader());
    // Requests the "members/" key for the superclass; the false, true flags mean it need not
    // declare injections and may come from a library.
    supertype = (Binding<ProgressFragment>) linker.requestBinding("members/com.devspark.progressfragment.ProgressFragment", BaseProgressFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BaseProgressFragment get() {
    BaseProgressFragment result = new BaseProgressFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BaseProgressFragment object) {
    object.bus = bus.get();
    // Runs after bus is set, so the fragment's own field is filled before any members declared on
    // ProgressFragment are handled.
    supertype.injectMembers(object);
  }

}

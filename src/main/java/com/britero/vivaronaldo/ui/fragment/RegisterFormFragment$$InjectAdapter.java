/*
 * Supplies RegisterFormFragment instances to the Dagger object graph and injects their members.
 * attach resolves the OAuth2Manager binding and the BaseFragment members binding into fields. get
 * and injectMembers both read those fields, so they depend on attach having run first.
 * injectMembers assigns the fragment's manager and then lets the superclass binding fill the
 * inherited fields on the same object.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.britero.vivaronaldo.authenticator.OAuth2Manager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from {@code com.britero.vivaronaldo.ui.fragment.RegisterFormFragment} to its
 * members.
 */
public final class RegisterFormFragment$$InjectAdapter extends Binding<RegisterFormFragment> implements Provider<RegisterFormFragment>, MembersInjector<RegisterFormFragment> {
  /**
   * Supplies the OAuth2Manager assigned to the fragment's manager field.
   */
  private Binding<OAuth2Manager> manager;
  /**
   * Members binding for BaseFragment, which injects inherited fields into an existing object.
   */
  private Binding<BaseFragment> supertype;

  public RegisterFormFragment$$InjectAdapter() {
    // Not a singleton, so each get builds a new fragment.
    super("com.britero.vivaronaldo.ui.fragment.RegisterFormFragment", "members/com.britero.vivaronaldo.ui.fragment.RegisterFormFragment", false, RegisterFormFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    manager = (Binding<OAuth2Manager>) linker.requestBinding("com.britero.vivaronaldo.authenticator.OAuth2Manager", RegisterFormFragment.class, getClass().getClassLoader());
    // The members/ key asks for field injection only, not construction of a BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", RegisterFormFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members dependencies are reported, since construction needs no injected arguments.
    injectMembersBindings.add(manager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RegisterFormFragment get() {
    // Built with the no-argument constructor and injected before it is returned.
    RegisterFormFragment result = new RegisterFormFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RegisterFormFragment object) {
    object.manager = manager.get();
    // The fragment's own field is set first, then the superclass fields.
    supertype.injectMembers(object);
  }

}

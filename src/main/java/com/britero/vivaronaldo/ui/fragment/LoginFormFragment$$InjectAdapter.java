/*
 * Dagger binding that creates LoginFormFragment instances and fills their injected members. The
 * linker calls attach first to resolve the OAuth2Manager binding and the BaseFragment members
 * binding. get and injectMembers then use those bindings, so calling either before attach fails on
 * null fields.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.britero.vivaronaldo.authenticator.OAuth2Manager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<LoginFormFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.
 * </ul>
 */
public final class LoginFormFragment$$InjectAdapter extends Binding<LoginFormFragment> implements Provider<LoginFormFragment>, MembersInjector<LoginFormFragment> {
  private Binding<OAuth2Manager> manager;
  private Binding<BaseFragment> supertype;

  public LoginFormFragment$$InjectAdapter() {
    // The first two keys are the fragment's provide key and members key; false marks it as not a
    // singleton, so each get returns a new fragment.
    super("com.britero.vivaronaldo.ui.fragment.LoginFormFragment", "members/com.britero.vivaronaldo.ui.fragment.LoginFormFragment", false, LoginFormFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    manager = (Binding<OAuth2Manager>) linker.requestBinding("com.britero.vivaronaldo.authenticator.OAuth2Manager", LoginFormFragment.class, getClass().getClassLoader());
    // The BaseFragment members binding injects the superclass's fields.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", LoginFormFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(manager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginFormFragment get() {
    LoginFormFragment result = new LoginFormFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginFormFragment object) {
    object.manager = manager.get();
    // Sets this class's own field first, then lets the BaseFragment binding fill the inherited
    // ones.
    supertype.injectMembers(object);
  }

}

package com.britero.vivaronaldo.ui.fragment;

import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's dependencies. When dependencies are required, this
 * binding's {@link #attach} method must be invoked with the dependency linker.
 */
public final class FriendsFragment$$InjectAdapter extends Binding<FriendsFragment> implements Provider<FriendsFragment>, MembersInjector<FriendsFragment> {
  /**
   * Holds the bindings for the two fields that FriendsFragment declares, plus the one for
   * BaseFragment's members.
   */
  private Binding<GenericManager> genericManager;
  private Binding<UserManager> userManager;
  private Binding<BaseFragment> supertype;

  public FriendsFragment$$InjectAdapter() {
    // The false flag means get() never shares an instance; each call builds a new fragment.
    super("com.britero.vivaronaldo.ui.fragment.FriendsFragment", "members/com.britero.vivaronaldo.ui.fragment.FriendsFragment", false, FriendsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    genericManager = (Binding<GenericManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", FriendsFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", FriendsFragment.class, getClass().getClassLoader());
    // BaseFragment's injected members are filled through this separate members binding.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", FriendsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally get dependencies to inject into other bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are members bindings, because the fragment is built with a no-argument constructor
    // and needs nothing to construct it.
    injectMembersBindings.add(genericManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of this binding's type. Most
   * implementations of this method will simply create a new instance of
   * type T using its {@code Inject}-annotated constructor, and return
   * that T with all of its dependencies injected.
   */
  @Override
  public FriendsFragment get() {
    FriendsFragment result = new FriendsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members of {@code object} from its dependencies.
   */
  @Override
  public void injectMembers(FriendsFragment object) {
    object.genericManager = genericManager.get();
    object.userManager = userManager.get();
    // The superclass fields are injected after this class's own two fields.
    supertype.injectMembers(object);
  }
}

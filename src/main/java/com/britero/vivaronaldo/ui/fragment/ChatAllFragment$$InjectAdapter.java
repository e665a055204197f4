/*
 * Dagger binding for ChatAllFragment. attach looks up bindings for GenericManager, ChatManager and
 * UserManager, plus a members binding for BaseFragment. getDependencies reports all four so the
 * linker resolves them. injectMembers fills the three manager fields and then delegates to the
 * BaseFragment binding, which fills bus, errorAction and matchManager. get builds a new fragment
 * and injects it.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.britero.vivaronaldo.core.api.ChatManager;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChatAllFragment$$InjectAdapter extends Binding<ChatAllFragment> implements Provider<ChatAllFragment>, MembersInjector<ChatAllFragment> {
  private Binding<GenericManager> genericManager;
  private Binding<ChatManager> chatManager;
  private Binding<UserManager> userManager;
  private Binding<BaseFragment> supertype;

  public ChatAllFragment$$InjectAdapter() {
    super("com.britero.vivaronaldo.ui.fragment.ChatAllFragment", "members/com.britero.vivaronaldo.ui.fragment.ChatAllFragment", false, ChatAllFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    genericManager = (Binding<GenericManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", ChatAllFragment.class, getClass().getClassLoader());
    chatManager = (Binding<ChatManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.ChatManager", ChatAllFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", ChatAllFragment.class, getClass().getClassLoader());
    // The false, true flags let the superclass members binding resolve even when it is not listed
    // as an entry point.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", ChatAllFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(genericManager);
    injectMembersBindings.add(chatManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChatAllFragment get() {
    ChatAllFragment result = new ChatAllFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChatAllFragment object) {
    object.genericManager = genericManager.get();
    object.chatManager = chatManager.get();
    object.userManager = userManager.get();
    // Runs last, so the subclass fields are set before the inherited fields are injected.
    supertype.injectMembers(object);
  }

}

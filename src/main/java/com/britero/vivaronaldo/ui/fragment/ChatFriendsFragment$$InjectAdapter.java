/*
 * Supplies ChatFriendsFragment instances through Dagger and fills their injected fields. attach
 * asks the Linker for a binding per dependency by its key string. getDependencies then reports
 * those bindings so the graph can link them. get builds a fragment with the no-argument
 * constructor and passes it to injectMembers, which sets the three manager fields and hands the
 * same object to BaseFragment's members binding. attach has to run before get or injectMembers,
 * since until then every binding field is null.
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

public final class ChatFriendsFragment$$InjectAdapter extends Binding<ChatFriendsFragment> implements Provider<ChatFriendsFragment>, MembersInjector<ChatFriendsFragment> {
  private Binding<GenericManager> genericManager;
  private Binding<ChatManager> chatManager;
  private Binding<UserManager> userManager;
  private Binding<BaseFragment> supertype;

  public ChatFriendsFragment$$InjectAdapter() {
    // The object is registered under both the type key and the "members/" key, so it answers
    // requests for new instances and for field injection alike. The false flag makes each get()
    // return a new fragment.
    super("com.britero.vivaronaldo.ui.fragment.ChatFriendsFragment", "members/com.britero.vivaronaldo.ui.fragment.ChatFriendsFragment", false, ChatFriendsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    genericManager = (Binding<GenericManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", ChatFriendsFragment.class, getClass().getClassLoader());
    chatManager = (Binding<ChatManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.ChatManager", ChatFriendsFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", ChatFriendsFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for BaseFragment's field injection, so the superclass fields
    // are filled on this same instance.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", ChatFriendsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings count as members-injection dependencies. getBindings stays empty because
    // the constructor takes no arguments.
    injectMembersBindings.add(genericManager);
    injectMembersBindings.add(chatManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChatFriendsFragment get() {
    ChatFriendsFragment result = new ChatFriendsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChatFriendsFragment object) {
    object.genericManager = genericManager.get();
    object.chatManager = chatManager.get();
    object.userManager = userManager.get();
    // The superclass fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}

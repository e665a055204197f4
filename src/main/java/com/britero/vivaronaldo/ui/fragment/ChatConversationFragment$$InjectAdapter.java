/*
 * Supplies ChatConversationFragment instances to Dagger and fills their injected fields. attach
 * resolves bindings for ChatManager, UserManager and the members binding of BaseFragment through
 * the Linker. getDependencies reports all three as members-injection dependencies, and get or
 * injectMembers then reads them. attach must run before get or injectMembers, because until then
 * the three binding fields are null.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.britero.vivaronaldo.core.api.ChatManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for the members of ChatConversationFragment.
 */
public final class ChatConversationFragment$$InjectAdapter extends Binding<ChatConversationFragment> implements Provider<ChatConversationFragment>, MembersInjector<ChatConversationFragment> {
  private Binding<ChatManager> chatManager;
  private Binding<UserManager> userManager;
  private Binding<BaseFragment> supertype;

  public ChatConversationFragment$$InjectAdapter() {
    // The first key names the class for provision and the second, with the members/ prefix, names
    // it for members injection. false marks the binding as not a singleton, so each get call
    // builds a new fragment.
    super("com.britero.vivaronaldo.ui.fragment.ChatConversationFragment", "members/com.britero.vivaronaldo.ui.fragment.ChatConversationFragment", false, ChatConversationFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    chatManager = (Binding<ChatManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.ChatManager", ChatConversationFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", ChatConversationFragment.class, getClass().getClassLoader());
    // The members/ key requests BaseFragment's field-injection binding rather than a provider of
    // BaseFragment, so the superclass's own fields are filled as well.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", ChatConversationFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(chatManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChatConversationFragment get() {
    ChatConversationFragment result = new ChatConversationFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChatConversationFragment object) {
    object.chatManager = chatManager.get();
    object.userManager = userManager.get();
    // Superclass fields are filled after this class's two fields.
    supertype.injectMembers(object);
  }

}

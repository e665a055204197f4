/*
 * Supplies ChatManager instances to the Dagger 1 object graph. attach resolves each of the seven
 * constructor dependencies to a Binding by its key string. getDependencies reports those bindings
 * so the graph can be checked, and get builds a ChatManager from their current values. attach must
 * run before get or getDependencies, since every binding field is null until then.
 */
package com.britero.vivaronaldo.core.api;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.britero.vivaronaldo.core.api.action.ErrorAction;
import com.britero.vivaronaldo.core.cache.DataCache;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChatManager$$InjectAdapter extends Binding<ChatManager> implements Provider<ChatManager> {
  private Binding<ChatService> chatService;
  private Binding<DataCache> dataCache;
  private Binding<Bus> bus;
  private Binding<ErrorAction> errorAction;
  private Binding<Gson> gson;
  private Binding<UserManager> userManager;
  private Binding<GenericManager> genericManager;

  public ChatManager$$InjectAdapter() {
    // The first key names the type for provision and the second for member injection. true marks
    // the binding as singleton, matching the @Singleton annotation on ChatManager.
    super("com.britero.vivaronaldo.core.api.ChatManager", "members/com.britero.vivaronaldo.core.api.ChatManager", true, ChatManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key string must equal the fully qualified name of the type the constructor expects.
    // ChatManager.class is passed as the requesting class, and this adapter's class loader is used
    // to resolve the key.
    chatService = (Binding<ChatService>)linker.requestBinding("com.britero.vivaronaldo.core.api.ChatService", ChatManager.class, getClass().getClassLoader());
    dataCache = (Binding<DataCache>)linker.requestBinding("com.britero.vivaronaldo.core.cache.DataCache", ChatManager.class, getClass().getClassLoader());
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", ChatManager.class, getClass().getClassLoader());
    errorAction = (Binding<ErrorAction>)linker.requestBinding("com.britero.vivaronaldo.core.api.action.ErrorAction", ChatManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", ChatManager.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>)linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", ChatManager.class, getClass().getClassLoader());
    genericManager = (Binding<GenericManager>)linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", ChatManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go into getBindings and none into injectMembersBindings, since
    // ChatManager receives everything through its constructor.
    getBindings.add(chatService);
    getBindings.add(dataCache);
    getBindings.add(bus);
    getBindings.add(errorAction);
    getBindings.add(gson);
    getBindings.add(userManager);
    getBindings.add(genericManager);
  }

  @Override
  public ChatManager get() {
    // The arguments must stay in the constructor's parameter order, and each call creates a new
    // ChatManager.
    ChatManager result = new ChatManager(chatService.get(), dataCache.get(), bus.get(), errorAction.get(), gson.get(), userManager.get(), genericManager.get());
    return result;
  }
}

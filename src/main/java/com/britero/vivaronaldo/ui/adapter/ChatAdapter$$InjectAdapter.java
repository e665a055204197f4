package com.britero.vivaronaldo.ui.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} that injects the members of {@link ChatAdapter}.
 */
public final class ChatAdapter$$InjectAdapter extends Binding<ChatAdapter> implements MembersInjector<ChatAdapter> {
  /**
   * Provider for the Picasso instance. It is null until attach has run.
   */
  private Binding<Picasso> picasso;

  public ChatAdapter$$InjectAdapter() {
    // A null provide key with a "members/" key registers this only for field injection of
    // ChatAdapter, not as a singleton.
    super(null, "members/com.britero.vivaronaldo.ui.adapter.ChatAdapter", false, com.britero.vivaronaldo.ui.adapter.ChatAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies (includes injected fields).
   */
  @Override
  public void attach(Linker linker) {
    // Picasso is looked up by its class name, with ChatAdapter given as the class that requires
    // it.
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ChatAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Picasso is an injected field, so it counts as a members dependency.
    injectMembersBindings.add(picasso);
  }

  /**
   * Injects any {@code @Inject} annotated fields
   * in the given instance.
   */
  @Override
  public void injectMembers(ChatAdapter object) {
    // Runs on each inject call from the constructor. It needs attach to have run first.
    object.picasso = picasso.get();
  }
}

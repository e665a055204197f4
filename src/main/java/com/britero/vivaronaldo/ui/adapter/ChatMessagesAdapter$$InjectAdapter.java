package com.britero.vivaronaldo.ui.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} that injects the members of {@link ChatMessagesAdapter}.
 */
public final class ChatMessagesAdapter$$InjectAdapter extends Binding<ChatMessagesAdapter> implements MembersInjector<ChatMessagesAdapter> {
  /**
   * Provider for the Picasso instance. It stays null until attach links it.
   */
  private Binding<Picasso> picasso;

  public ChatMessagesAdapter$$InjectAdapter() {
    // A null provide key plus a "members/" key makes this a non-singleton binding used only to
    // inject ChatMessagesAdapter's fields.
    super(null, "members/com.britero.vivaronaldo.ui.adapter.ChatMessagesAdapter", false, com.britero.vivaronaldo.ui.adapter.ChatMessagesAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies (includes injected fields).
   */
  @Override
  public void attach(Linker linker) {
    // Requests Picasso by its fully qualified name and records ChatMessagesAdapter as the class
    // depending on it.
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ChatMessagesAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Picasso fills an @Inject field, so it goes in the members dependency set.
    injectMembersBindings.add(picasso);
  }

  /**
   * Injects any {@code @Inject} annotated fields
   * in the given instance.
   */
  @Override
  public void injectMembers(ChatMessagesAdapter object) {
    // Called from the adapter's constructor through inject. attach must already have run.
    object.picasso = picasso.get();
  }
}

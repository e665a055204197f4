package com.britero.vivaronaldo.ui.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} that injects the members of {@link CheerEventPostsAdapter}.
 */
public final class CheerEventPostsAdapter$$InjectAdapter extends Binding<CheerEventPostsAdapter> implements MembersInjector<CheerEventPostsAdapter> {
  /**
   * Provider for the Picasso instance. It remains null until attach has linked it.
   */
  private Binding<Picasso> picasso;

  public CheerEventPostsAdapter$$InjectAdapter() {
    // A null provide key and a "members/" key make this a non-singleton binding that only injects
    // CheerEventPostsAdapter's fields.
    super(null, "members/com.britero.vivaronaldo.ui.adapter.CheerEventPostsAdapter", false, com.britero.vivaronaldo.ui.adapter.CheerEventPostsAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies (includes injected fields).
   */
  @Override
  public void attach(Linker linker) {
    // Picasso is looked up by fully qualified name, and CheerEventPostsAdapter is recorded as the
    // class that needs it.
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", CheerEventPostsAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Picasso fills an @Inject field, so it goes into the members dependency set.
    injectMembersBindings.add(picasso);
  }

  /**
   * Injects any {@code @Inject} annotated fields
   * in the given instance.
   */
  @Override
  public void injectMembers(CheerEventPostsAdapter object) {
    // Runs when the adapter's constructor calls inject. attach must have run before this, or the
    // provider is null.
    object.picasso = picasso.get();
  }
}

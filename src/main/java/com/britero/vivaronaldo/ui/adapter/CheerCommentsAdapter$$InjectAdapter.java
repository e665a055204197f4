package com.britero.vivaronaldo.ui.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} that injects the members of {@link CheerCommentsAdapter}.
 */
public final class CheerCommentsAdapter$$InjectAdapter extends Binding<CheerCommentsAdapter> implements MembersInjector<CheerCommentsAdapter> {
  /**
   * Provider for the Picasso instance. It is null until attach has run.
   */
  private Binding<Picasso> picasso;

  public CheerCommentsAdapter$$InjectAdapter() {
    // With a null provide key and a "members/" key, this binding only injects
    // CheerCommentsAdapter's fields and is not a singleton.
    super(null, "members/com.britero.vivaronaldo.ui.adapter.CheerCommentsAdapter", false, com.britero.vivaronaldo.ui.adapter.CheerCommentsAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies (includes injected fields).
   */
  @Override
  public void attach(Linker linker) {
    // Picasso is requested by class name, with CheerCommentsAdapter given as the class requiring
    // it.
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", CheerCommentsAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Picasso backs an @Inject field, so it is reported as a members dependency.
    injectMembersBindings.add(picasso);
  }

  /**
   * Injects any {@code @Inject} annotated fields
   * in the given instance.
   */
  @Override
  public void injectMembers(CheerCommentsAdapter object) {
    // Called during both constructors' inject call. It needs attach to have linked the provider
    // first.
    object.picasso = picasso.get();
  }
}

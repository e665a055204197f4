/*
 * Gives Dagger members injection for FeedAdapter. attach asks the linker for the Picasso binding,
 * getDependencies lists that binding as a members dependency, and injectMembers copies its
 * instance into the adapter's picasso field. attach must run before injectMembers, or picasso is
 * still null.
 */
package com.britero.vivaronaldo.ui.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FeedAdapter$$InjectAdapter extends Binding<FeedAdapter> implements MembersInjector<FeedAdapter> {
  private Binding<Picasso> picasso;

  public FeedAdapter$$InjectAdapter() {
    // The null provide key means this binding only injects members into adapters that already
    // exist.
    super(null, "members/com.britero.vivaronaldo.ui.adapter.FeedAdapter", false, com.britero.vivaronaldo.ui.adapter.FeedAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", com.britero.vivaronaldo.ui.adapter.FeedAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
  }

  @Override
  public void injectMembers(FeedAdapter object) {
    object.picasso = picasso.get();
  }

}

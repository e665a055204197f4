/*
 * Dagger binding that fills the Picasso field of CheerOldEventAdapter. attach looks up the Picasso
 * binding, getDependencies reports it, and injectMembers copies its instance into the adapter, so
 * attach must run before injectMembers.
 */
package com.britero.vivaronaldo.ui.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CheerOldEventAdapter$$InjectAdapter extends Binding<CheerOldEventAdapter> implements MembersInjector<CheerOldEventAdapter> {
  private Binding<Picasso> picasso;

  public CheerOldEventAdapter$$InjectAdapter() {
    // The null provide key means this binding only injects members and never builds an adapter
    // itself; false marks it as not a singleton.
    super(null, "members/com.britero.vivaronaldo.ui.adapter.CheerOldEventAdapter", false, CheerOldEventAdapter.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", CheerOldEventAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
  }

  @Override public void injectMembers(CheerOldEventAdapter object) {
    object.picasso = picasso.get();
  }

}

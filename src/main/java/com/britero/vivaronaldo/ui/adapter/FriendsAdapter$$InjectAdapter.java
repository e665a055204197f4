/*
 * Dagger binding that fills the Picasso field of FriendsAdapter. attach resolves the Picasso
 * binding, getDependencies reports it as a members dependency, and injectMembers copies its
 * instance in, so attach must come first.
 */
package com.britero.vivaronaldo.ui.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FriendsAdapter$$InjectAdapter extends Binding<FriendsAdapter> implements MembersInjector<FriendsAdapter> {
  private Binding<Picasso> picasso;

  public FriendsAdapter$$InjectAdapter() {
    // The null provide key means this binding only injects members; false marks it as not a
    // singleton.
    super(null, "members/com.britero.vivaronaldo.ui.adapter.FriendsAdapter", false, FriendsAdapter.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", FriendsAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
  }

  @Override public void injectMembers(FriendsAdapter object) {
    object.picasso = picasso.get();
  }

}

/*
 * Dagger binding that fills the Picasso field of FeedSocialCommentsAdapter. attach resolves the
 * Picasso binding through the linker, getDependencies reports it as a members dependency, and
 * injectMembers copies its instance in, so attach must come first.
 */
package com.britero.vivaronaldo.ui.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FeedSocialCommentsAdapter$$InjectAdapter extends Binding<FeedSocialCommentsAdapter> implements MembersInjector<FeedSocialCommentsAdapter> {
  private Binding<Picasso> picasso;

  public FeedSocialCommentsAdapter$$InjectAdapter() {
    // The null provide key means this binding only injects members and never constructs the
    // adapter; false marks it as not a singleton.
    super(null, "members/com.britero.vivaronaldo.ui.adapter.FeedSocialCommentsAdapter", false, FeedSocialCommentsAdapter.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", FeedSocialCommentsAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
  }

  @Override public void injectMembers(FeedSocialCommentsAdapter object) {
    object.picasso = picasso.get();
  }

}

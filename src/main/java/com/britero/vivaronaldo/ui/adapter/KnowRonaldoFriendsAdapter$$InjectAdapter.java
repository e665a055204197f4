/*
 * Fills the Picasso field of KnowRonaldoFriendsAdapter through Dagger members injection. attach
 * looks up the Picasso binding by key, getDependencies declares it, and injectMembers assigns its
 * value. attach must run first, because the binding field is null until then.
 */
package com.britero.vivaronaldo.ui.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class KnowRonaldoFriendsAdapter$$InjectAdapter extends Binding<KnowRonaldoFriendsAdapter> implements MembersInjector<KnowRonaldoFriendsAdapter> {
   private Binding<Picasso> picasso;

   public KnowRonaldoFriendsAdapter$$InjectAdapter() {
      super(null, "members/com.britero.vivaronaldo.ui.adapter.KnowRonaldoFriendsAdapter", false, KnowRonaldoFriendsAdapter.class);
   }

   public void attach(Linker linker) {
      picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", KnowRonaldoFriendsAdapter.class, getClass().getClassLoader());
   }

   public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      injectMembersBindings.add(picasso);
   }

   public void injectMembers(KnowRonaldoFriendsAdapter object) {
      object.picasso = picasso.get();
   }
}

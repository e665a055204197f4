/*
 * Fills the Picasso field of KnowRonaldoFriendsOutcomeAdapter through Dagger members injection.
 * attach resolves the Picasso binding from the Linker, getDependencies lists it, and injectMembers
 * copies its value into the adapter. attach must run before injectMembers, since the binding field
 * is null until it does.
 */
package com.britero.vivaronaldo.ui.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class KnowRonaldoFriendsOutcomeAdapter$$InjectAdapter extends Binding<KnowRonaldoFriendsOutcomeAdapter> implements MembersInjector<KnowRonaldoFriendsOutcomeAdapter> {
   private Binding<Picasso> picasso;

   public KnowRonaldoFriendsOutcomeAdapter$$InjectAdapter() {
      super(null, "members/com.britero.vivaronaldo.ui.adapter.KnowRonaldoFriendsOutcomeAdapter", false, KnowRonaldoFriendsOutcomeAdapter.class);
   }

   public void attach(Linker linker) {
      picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", KnowRonaldoFriendsOutcomeAdapter.class, getClass().getClassLoader());
   }

   public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      injectMembersBindings.add(picasso);
   }

   public void injectMembers(KnowRonaldoFriendsOutcomeAdapter object) {
      object.picasso = picasso.get();
   }
}

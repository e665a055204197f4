/*
 * Fills the two injected fields of KeyMomentFriendsOutcomeAdapter through Dagger members
 * injection. attach asks the Linker for the UserManager and Picasso bindings by their class-name
 * keys. getDependencies reports both as members-injection dependencies, and injectMembers copies
 * their current values into the adapter. attach must run before injectMembers, because both
 * binding fields stay null until the Linker supplies them.
 */
package com.britero.vivaronaldo.ui.adapter;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class KeyMomentFriendsOutcomeAdapter$$InjectAdapter extends Binding<KeyMomentFriendsOutcomeAdapter> implements MembersInjector<KeyMomentFriendsOutcomeAdapter> {
   private Binding<UserManager> userManager;
   private Binding<Picasso> picasso;

   public KeyMomentFriendsOutcomeAdapter$$InjectAdapter() {
      // The provide key is null and only the "members/" key is given, so this binding injects
      // fields into an adapter someone else built; false means it is not a singleton.
      super(null, "members/com.britero.vivaronaldo.ui.adapter.KeyMomentFriendsOutcomeAdapter", false, KeyMomentFriendsOutcomeAdapter.class);
   }

   public void attach(Linker linker) {
      userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", KeyMomentFriendsOutcomeAdapter.class, getClass().getClassLoader());
      picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", KeyMomentFriendsOutcomeAdapter.class, getClass().getClassLoader());
   }

   public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      injectMembersBindings.add(userManager);
      injectMembersBindings.add(picasso);
   }

   public void injectMembers(KeyMomentFriendsOutcomeAdapter object) {
      object.userManager = userManager.get();
      object.picasso = picasso.get();
   }
}

/*
 * Supplies SearchUsersFragment instances to the Dagger object graph and fills their injected
 * fields. The Linker must call attach first, which looks up the bindings for GenericManager,
 * UserManager and BaseFragment's members by key. getDependencies then reports all three as
 * member-injection dependencies. injectMembers copies each binding's current value into the
 * fragment's package-visible fields and hands the same object to the BaseFragment binding. get
 * builds a fragment with the no-argument constructor and runs injectMembers on it.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing members of com.britero.vivaronaldo.ui.fragment.SearchUsersFragment needing inject.
 */
public final class SearchUsersFragment$$InjectAdapter extends Binding<SearchUsersFragment>
implements Provider<SearchUsersFragment>, MembersInjector<SearchUsersFragment> {
        private Binding<GenericManager> genericManager;
        private Binding<UserManager> userManager;
        private Binding<BaseFragment> supertype;

        public SearchUsersFragment$$InjectAdapter() {
                // The false argument marks this binding as not a singleton, so every get() call
                // builds a separate fragment.
                super("com.britero.vivaronaldo.ui.fragment.SearchUsersFragment", "members/com.britero.vivaronaldo.ui.fragment.SearchUsersFragment", false, SearchUsersFragment.class);
                }
                

		@Override
		public void attach(final Linker linker) {
        genericManager = (Binding<GenericManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", SearchUsersFragment.class, getClass().getClassLoader());
        userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", SearchUsersFragment.class, getClass().getClassLoader());
        // The members/ key asks only for BaseFragment's field injection, so the superclass fields
        // are filled on the same instance rather than a new one being made.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", SearchUsersFragment.class, getClass().getClassLoader(), false, true);
        }
        
		@Override
		public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(genericManager);
        injectMembersBindings.add(userManager);
        injectMembersBindings.add(supertype);
        }
        
		@Override
		public void injectMembers(final SearchUsersFragment object) {
        // The fragment's own fields are set before the superclass ones; all three bindings are
        // null until attach has run.
        object.genericManager = genericManager.get();
        object.userManager = userManager.get();
        supertype.injectMembers(object);
        }
        
		@Override
		public SearchUsersFragment get() {
        final SearchUsersFragment result = new SearchUsersFragment();
        injectMembers(result);
        return result;
        }
        
}

/*
 * Dagger binding that creates InvitesFragment and injects its UserManager and Picasso fields.
 * attach resolves those two bindings plus the BaseFragment members binding through the linker, and
 * getDependencies reports all three as members dependencies. get and injectMembers use them
 * afterwards, so attach must run before either.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class InvitesFragment$$InjectAdapter extends Binding<InvitesFragment>
	implements Provider<InvitesFragment>, MembersInjector<InvitesFragment> {

    private Binding<UserManager> userManager;
    private Binding<Picasso> picasso;
    private Binding<BaseFragment> supertype;


    /**
     * Provide key and members key for this type; the fragment is not bound as a singleton.
     */
    public InvitesFragment$$InjectAdapter() {
        super("com.britero.vivaronaldo.ui.fragment.InvitesFragment", "members/com.britero.vivaronaldo.ui.fragment.InvitesFragment",
              false, InvitesFragment.class);
    }


    @Override
	public void attach(Linker linker) {
        userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", InvitesFragment.class, getClass()
              .getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", InvitesFragment.class, getClass().getClassLoader());
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", InvitesFragment.class,
              getClass().getClassLoader(), false, true);
	}


    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(userManager);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(supertype);
    }


    /**
     * Each call builds a fresh fragment with the no-argument constructor and injects it before
     * returning it.
     */
    @Override
	public InvitesFragment get() {
        InvitesFragment result = new InvitesFragment();
        injectMembers(result);
        return result;
	}


    @Override
    public void injectMembers(InvitesFragment object) {
        object.userManager = userManager.get();
        object.picasso = picasso.get();
        // BaseFragment's own fields are injected after this class's two.
        supertype.injectMembers(object);
    }

}

/*
 * Dagger binding that creates FriendsSearchFragment objects and fills their injected fields.
 * attach looks up the bindings for UserManager, GenericManager, Picasso and the BaseFragment
 * member injector by key string. getDependencies reports all four as members-injection
 * dependencies. get builds a fragment and hands it to injectMembers, which sets the three fields
 * and then runs the BaseFragment injector. The binding fields stay null until attach runs, so
 * attach must come before get or injectMembers.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FriendsSearchFragment$$InjectAdapter extends Binding<FriendsSearchFragment> implements Provider<FriendsSearchFragment>, MembersInjector<FriendsSearchFragment> {
    private Binding<UserManager> userManager;
    private Binding<GenericManager> genericManager;
    private Binding<Picasso> picasso;
    private Binding<BaseFragment> supertype;

    public FriendsSearchFragment$$InjectAdapter() {
        // The first key serves provision requests and the "members/" key serves field-only
        // injection. The false flag marks the binding as not a singleton, so each get call builds
        // a new fragment.
        super("com.britero.vivaronaldo.ui.fragment.FriendsSearchFragment", "members/com.britero.vivaronaldo.ui.fragment.FriendsSearchFragment", false, FriendsSearchFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        userManager = (Binding<UserManager>)linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", FriendsSearchFragment.class, getClass().getClassLoader());
        genericManager = (Binding<GenericManager>)linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", FriendsSearchFragment.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>)linker.requestBinding("com.squareup.picasso.Picasso", FriendsSearchFragment.class, getClass().getClassLoader());
        // The "members/" key requests BaseFragment's field injector rather than a provider, so
        // fields declared in the superclass are filled by their own binding.
        supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", FriendsSearchFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(userManager);
        injectMembersBindings.add(genericManager);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(supertype);
    }

    @Override
    public FriendsSearchFragment get() {
        FriendsSearchFragment result = new FriendsSearchFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FriendsSearchFragment object) {
        object.userManager = userManager.get();
        object.genericManager = genericManager.get();
        object.picasso = picasso.get();
        // The superclass fields are filled after this class's three fields, through the binding
        // resolved in attach.
        supertype.injectMembers(object);
    }

}

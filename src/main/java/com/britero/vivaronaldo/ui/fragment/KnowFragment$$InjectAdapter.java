/*
 * Builds a KnowFragment and fills its injected fields through the dependency-injection graph.
 * attach asks the Linker for one binding per injected field, plus a members-only binding for
 * BaseFragment. getDependencies reports all five so the graph can link them. get constructs the
 * fragment with the no-argument constructor and delegates to injectMembers, which sets the four
 * manager and image fields before the BaseFragment binding injects the inherited ones. attach must
 * run before get or injectMembers, because until then every binding field is null.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link KnowFragment}'s constructor, fields and methods.
 */
public final class KnowFragment$$InjectAdapter extends Binding<KnowFragment> implements Provider<KnowFragment>, MembersInjector<KnowFragment> {
    /**
     * Resolved in attach; the get() call on each returns the value assigned to the KnowFragment
     * field of the same name.
     */
    private Binding<UserManager> userManager;
    private Binding<Picasso> picasso;
    private Binding<MatchManager> matchManager;
    private Binding<EventManager> eventManager;
    /**
     * Requested under the "members/" key, so it only injects BaseFragment's fields and never
     * constructs an object.
     */
    private Binding<BaseFragment> supertype;

    /**
     * Creates a new binding to {@link KnowFragment}'s
     * constructor and fields.
     */
    public KnowFragment$$InjectAdapter() {
        // The first key is used to request a KnowFragment and the second to inject an existing
        // instance; false marks the binding as not a singleton, so each get builds a new fragment.
        super("com.britero.vivaronaldo.ui.fragment.KnowFragment",
                "members/com.britero.vivaronaldo.ui.fragment.KnowFragment",
                false, KnowFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        userManager = (Binding<UserManager>) linker.requestBinding(
                "com.britero.vivaronaldo.core.api.UserManager", KnowFragment.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", KnowFragment.class,
                getClass().getClassLoader());
        matchManager = (Binding<MatchManager>) linker.requestBinding(
                "com.britero.vivaronaldo.core.api.MatchManager", KnowFragment.class, getClass().getClassLoader());
        eventManager = (Binding<EventManager>) linker.requestBinding(
                "com.britero.vivaronaldo.core.api.EventManager", KnowFragment.class, getClass().getClassLoader());
        supertype = (Binding<BaseFragment>) linker.requestBinding(
                "members/com.britero.vivaronaldo.ui.fragment.BaseFragment", KnowFragment.class,
                getClass().getClassLoader(), false, true);
    }

    /**
     * Everything goes into the members set and nothing into the get set, because the no-argument
     * constructor needs no bindings.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(userManager);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(matchManager);
        injectMembersBindings.add(eventManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public KnowFragment get() {
        KnowFragment result = new KnowFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(KnowFragment object) {
        object.userManager = userManager.get();
        object.picasso = picasso.get();
        object.matchManager = matchManager.get();
        object.eventManager = eventManager.get();
        // Runs after the subclass fields are set, so the inherited fields are filled last.
        supertype.injectMembers(object);
    }

}

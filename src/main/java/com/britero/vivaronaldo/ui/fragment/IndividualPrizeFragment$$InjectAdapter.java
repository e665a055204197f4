/*
 * Dagger binding that builds IndividualPrizeFragment and fills its injected fields. The linker
 * first calls attach, which resolves bindings for Picasso, MatchManager, Context and the
 * BaseFragment members binding. getDependencies then reports those bindings so the graph can link
 * them. Only after that can get or injectMembers run, because both read the resolved bindings.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.core.api.MatchManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class IndividualPrizeFragment$$InjectAdapter extends Binding<IndividualPrizeFragment>
	implements Provider<IndividualPrizeFragment>, MembersInjector<IndividualPrizeFragment> {

    private Binding<Picasso> picasso;
    private Binding<MatchManager> matchManager;
    private Binding<Context> appContext;
    private Binding<BaseFragment> supertype;


    /**
     * The first key names the provided type and the second, prefixed with members/, names the
     * field-injection binding. False marks the fragment as not a singleton, so each request yields
     * a new instance.
     */
    public IndividualPrizeFragment$$InjectAdapter() {
        super("com.britero.vivaronaldo.ui.fragment.IndividualPrizeFragment", "members/com.britero.vivaronaldo.ui.fragment.IndividualPrizeFragment",
              false, IndividualPrizeFragment.class);
    }


    @Override
	public void attach(Linker linker) {
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", IndividualPrizeFragment.class, getClass().getClassLoader());
        matchManager = (Binding<MatchManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", IndividualPrizeFragment.class,
              getClass().getClassLoader());
        appContext = (Binding<Context>) linker.requestBinding("android.content.Context", IndividualPrizeFragment.class, getClass()
              .getClassLoader());
        // Requests BaseFragment's members binding rather than a provider, so only the fields
        // declared on the superclass are injected into this same instance.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", IndividualPrizeFragment.class,
              getClass().getClassLoader(), false, true);
	}


    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four go into the members set and getBindings stays empty, because the fragment is
        // built with its no-argument constructor and every dependency arrives through field
        // injection.
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(matchManager);
        injectMembersBindings.add(appContext);
        injectMembersBindings.add(supertype);
    }


    @Override
	public IndividualPrizeFragment get() {
        IndividualPrizeFragment result = new IndividualPrizeFragment();
        // Building and injecting in one step means callers of get always receive a fully injected
        // fragment.
        injectMembers(result);
        return result;
	}


    @Override
    public void injectMembers(IndividualPrizeFragment object) {
        object.picasso = picasso.get();
        object.matchManager = matchManager.get();
        object.appContext = appContext.get();
        // This class's three fields are set first, then the supertype binding fills the fields
        // declared on BaseFragment.
        supertype.injectMembers(object);
    }

}

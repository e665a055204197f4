/*
 * Dagger binding for the question fragment. attach resolves bindings for its two injected managers
 * and for BaseFragment's members. getDependencies reports all three as members-injection
 * dependencies. get builds an instance with the no-arg constructor and fills it through
 * injectMembers. attach must run before get or injectMembers, because both read the fields it
 * sets.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.GenericManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class KnowRonaldoQuestionFragment$$InjectAdapter extends Binding<KnowRonaldoQuestionFragment> implements Provider<KnowRonaldoQuestionFragment>, MembersInjector<KnowRonaldoQuestionFragment> {
    private Binding<EventManager> eventManager;
    private Binding<GenericManager> genericManager;
    private Binding<BaseFragment> supertype;

    public KnowRonaldoQuestionFragment$$InjectAdapter() {
        // The first key lets the fragment be provided and the members/ key lets only its fields be
        // injected; the false flag marks the binding as not a singleton, so each get builds a new
        // fragment.
        super("com.britero.vivaronaldo.ui.fragment.KnowRonaldoQuestionFragment", "members/com.britero.vivaronaldo.ui.fragment.KnowRonaldoQuestionFragment", false, KnowRonaldoQuestionFragment.class);
    }
    @Override
    public void attach(Linker linker) {
        eventManager = (Binding<EventManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.EventManager", KnowRonaldoQuestionFragment.class, getClass().getClassLoader());
        genericManager = (Binding<GenericManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", KnowRonaldoQuestionFragment.class, getClass().getClassLoader());
        // The trailing flags ask for BaseFragment's members binding without requiring it to have
        // injectable fields of its own, and mark the request as library-level.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", KnowRonaldoQuestionFragment.class, getClass().getClassLoader(), false, true);
    }
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(eventManager);
        injectMembersBindings.add(genericManager);
        injectMembersBindings.add(supertype);
    }
    @Override
    public KnowRonaldoQuestionFragment get() {
        KnowRonaldoQuestionFragment result = new KnowRonaldoQuestionFragment();
        injectMembers(result);
        return result;
    }
    @Override
    public void injectMembers(KnowRonaldoQuestionFragment object) {
        object.eventManager = eventManager.get();
        object.genericManager = genericManager.get();
        // Superclass fields are filled last, after this class's two managers.
        supertype.injectMembers(object);
    }
}

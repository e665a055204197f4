/*
 * Lets the Dagger object graph create a RankingFragment and fill its fields. attach asks the
 * linker for bindings of the four injected services and for BaseFragment's members binding.
 * getDependencies reports all five as members dependencies, so the graph links them before use.
 * injectMembers copies each binding's value into the fragment and then hands the object to the
 * superclass binding, and get builds a new fragment with the no-argument constructor and injects
 * it, so attach must run before either.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.content.SharedPreferences;

import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class representing dependency between target class and its dependencies
 * and responsible for satisfying them.
 */
public final class RankingFragment$$InjectAdapter extends Binding<RankingFragment>
        implements
        Provider<RankingFragment>,
        MembersInjector<RankingFragment> {

    /**
     * These bindings stay null until attach runs, so get and injectMembers depend on the linker
     * having attached this adapter first.
     */
    private Binding<MatchManager> matchManager;
    private Binding<GenericManager> genericManager;
    private Binding<UserManager> userManager;
    private Binding<SharedPreferences> preferences;
    /**
     * Members binding of the superclass, used only to fill BaseFragment's own injected fields, not
     * to construct anything.
     */
    private Binding<BaseFragment> supertype;

    public RankingFragment$$InjectAdapter() {
        // Arguments are the provide key, the members key, the singleton flag and the class that
        // needs the binding; with the flag false, each get() returns a new fragment.
        super("com.britero.vivaronaldo.ui.fragment.RankingFragment",
              "members/com.britero.vivaronaldo.ui.fragment.RankingFragment",
                false,
                RankingFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        matchManager = (Binding<MatchManager>)
                linker.requestBinding(
                        "com.britero.vivaronaldo.core.api.MatchManager",
                        RankingFragment.class,
                        getClass().getClassLoader());

        genericManager = (Binding<GenericManager>)
                linker.requestBinding(
                        "com.britero.vivaronaldo.core.api.GenericManager",
                        RankingFragment.class,
                        getClass().getClassLoader());

        userManager = (Binding<UserManager>)
                linker.requestBinding(
                        "com.britero.vivaronaldo.core.api.UserManager",
                        RankingFragment.class,
                        getClass().getClassLoader());

        preferences = (Binding<SharedPreferences>)
                linker.requestBinding(
                        "android.content.SharedPreferences",
                        RankingFragment.class,
                        getClass().getClassLoader());

        // Requested by its members key because only field injection of the superclass is wanted
        // here.
        supertype = (Binding<BaseFragment>)
                linker.requestBinding(
                        "members/com.britero.vivaronaldo.ui.fragment.BaseFragment",
                        RankingFragment.class,
                        getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(
            Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {

        // Nothing goes into getBindings because the fragment's constructor takes no arguments;
        // every dependency is needed only for field injection.
        injectMembersBindings.add(matchManager);
        injectMembersBindings.add(genericManager);
        injectMembersBindings.add(userManager);
        injectMembersBindings.add(preferences);
        injectMembersBindings.add(supertype);
    }

    @Override
    public RankingFragment get() {

        RankingFragment result =
                new RankingFragment();

        injectMembers(result);

        return result;
    }

    @Override
    public void injectMembers(RankingFragment object) {

        // The subclass fields are set first, then the superclass binding fills the fields
        // BaseFragment declares.
        object.matchManager = matchManager.get();
        object.genericManager = genericManager.get();
        object.userManager = userManager.get();
        object.preferences = preferences.get();

        supertype.injectMembers(object);
    }
}

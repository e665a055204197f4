/*
 * Supplies Dagger with a binding for FeedDetailFragment that can both build a fragment through its
 * no-argument constructor and fill the fields of an existing one. attach must run before get or
 * injectMembers, because it resolves the bindings those methods read. getDependencies reports all
 * five bindings as members-injection dependencies so the linker can check them. injectMembers
 * assigns the Picasso, user, social and event manager instances, then passes the same object to
 * the BaseFragment members binding so the superclass fields are filled too.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FeedDetailFragment$$InjectAdapter extends Binding<FeedDetailFragment>
        implements Provider<FeedDetailFragment>, MembersInjector<FeedDetailFragment> {
    private Binding<Picasso> picasso;
    private Binding<UserManager> userManager;
    private Binding<SocialManager> socialManager;
    private Binding<EventManager> eventManager;
    private Binding<BaseFragment> supertype;

    /**
     * The first key names the provided type and the second, with the members/ prefix, the
     * members-injection key; false marks the binding as not a singleton, so every get builds a new
     * fragment.
     */
    public FeedDetailFragment$$InjectAdapter() {
        super("com.britero.vivaronaldo.ui.fragment.FeedDetailFragment", "members/com.britero.vivaronaldo.ui.fragment.FeedDetailFragment", false, FeedDetailFragment.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", FeedDetailFragment.class, getClass().getClassLoader());
        userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", FeedDetailFragment.class, getClass().getClassLoader());
        socialManager = (Binding<SocialManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.SocialManager", FeedDetailFragment.class, getClass().getClassLoader());
        eventManager = (Binding<EventManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.EventManager", FeedDetailFragment.class, getClass().getClassLoader());
        // The members/ key asks only for BaseFragment's field injection, not for a way to
        // construct a BaseFragment, which is all injectMembers needs from it.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", FeedDetailFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(userManager);
        injectMembersBindings.add(socialManager);
        injectMembersBindings.add(eventManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public FeedDetailFragment get() {
        // A new instance needs the same field filling as one created elsewhere, so get goes
        // through injectMembers.
        FeedDetailFragment result = new FeedDetailFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FeedDetailFragment object) {
        object.picasso = picasso.get();
        object.userManager = userManager.get();
        object.socialManager = socialManager.get();
        object.eventManager = eventManager.get();
        // Superclass fields are filled after this class's own four, on the same instance.
        supertype.injectMembers(object);
    }

}

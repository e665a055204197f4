/*
 * Builds and fills LoginPageFragment instances for the Dagger object graph. attach asks the Linker
 * for two bindings, the OAuth2Manager provider and the members injector of
 * PresentationPageFragment, and getDependencies reports both as members-injection dependencies.
 * get creates a fragment with the no-argument constructor and passes it to injectMembers, which
 * sets the manager field and then lets the supertype binding fill the inherited fields. attach
 * must run before get or injectMembers, because both binding fields stay null until it does.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.britero.vivaronaldo.authenticator.OAuth2Manager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginPageFragment$$InjectAdapter extends Binding<LoginPageFragment> implements Provider<LoginPageFragment>,
        MembersInjector<LoginPageFragment> {
    public LoginPageFragment$$InjectAdapter() {
        // The first key serves provider requests and the second serves members-only injection, and
        // false marks the binding as not a singleton.
        super("com.britero.vivaronaldo.ui.fragment.LoginPageFragment", "members/com.britero.vivaronaldo.ui.fragment.LoginPageFragment", false, LoginPageFragment.class);
    }

    private Binding<OAuth2Manager> manager;
    private Binding<PresentationPageFragment> supertype;

    @Override
    public void attach(Linker linker) {
        manager = (Binding<OAuth2Manager>) linker.requestBinding("com.britero.vivaronaldo.authenticator.OAuth2Manager", LoginPageFragment.class, getClass().getClassLoader());
        // The key has the members/ prefix, so this binding injects fields into an existing object
        // and never constructs a PresentationPageFragment.
        supertype = (Binding<PresentationPageFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.PresentationPageFragment", LoginPageFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(manager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public LoginPageFragment get() {
        LoginPageFragment result = new LoginPageFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LoginPageFragment object) {
        object.manager = manager.get();
        supertype.injectMembers(object);
    }
}

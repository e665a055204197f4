/*
 * Dagger binding that builds a PlayKeyMomentFragment and fills its injected members. attach must
 * run first: it resolves the GameManager binding and the members binding of KeyBaseDialogFragment,
 * and until then both fields are null. get uses the no-argument constructor and then
 * injectMembers, which sets gameManager itself and passes the rest to the superclass binding.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import com.britero.vivaronaldo.game.GameManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PlayKeyMomentFragment$$InjectAdapter extends Binding<PlayKeyMomentFragment> implements Provider<PlayKeyMomentFragment>, MembersInjector<PlayKeyMomentFragment> {
    private Binding<GameManager> gameManager;
    private Binding<KeyBaseDialogFragment> supertype;

    public PlayKeyMomentFragment$$InjectAdapter() {
        // The first key is the provider key and the second the members-injection key; false means
        // the fragment is not a singleton.
        super("com.britero.vivaronaldo.ui.fragment.kms.PlayKeyMomentFragment", "members/com.britero.vivaronaldo.ui.fragment.kms.PlayKeyMomentFragment", false, PlayKeyMomentFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        gameManager = (Binding<GameManager>) linker.requestBinding("com.britero.vivaronaldo.game.GameManager", PlayKeyMomentFragment.class, getClass().getClassLoader());
        // The extra flags ask for a members-only binding of the superclass that need not declare
        // injections and is treated as a library binding.
        supertype = (Binding<KeyBaseDialogFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.kms.KeyBaseDialogFragment", PlayKeyMomentFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are members dependencies; getBindings stays empty because the constructor takes no
        // arguments.
        injectMembersBindings.add(gameManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public PlayKeyMomentFragment get() {
        PlayKeyMomentFragment result = new PlayKeyMomentFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PlayKeyMomentFragment object) {
        object.gameManager = gameManager.get();
        // Runs after the fragment's own field is set, so the superclass's injected members are
        // filled last.
        supertype.injectMembers(object);
    }
}

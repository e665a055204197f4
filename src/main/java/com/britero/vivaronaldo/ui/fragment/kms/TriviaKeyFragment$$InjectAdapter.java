/*
 * Builds TriviaKeyFragment instances for a Dagger 1 object graph and fills their injected fields.
 * attach looks up bindings by key for MatchManager, GenericManager, GameManager and Gson, plus the
 * members binding of the parent class KeyBaseDialogFragment. getDependencies reports all five
 * bindings to the graph. get creates a fragment and passes it to injectMembers, which copies each
 * binding's value into the matching field and then lets the parent binding fill the inherited
 * fields. attach must run before get or injectMembers, because the binding fields stay null until
 * then.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import com.google.gson.Gson;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.game.GameManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dependency injection adapter for com.britero.vivaronaldo.ui.fragment.kms.TriviaKeyFragment.
 */
public final class TriviaKeyFragment$$InjectAdapter extends Binding<TriviaKeyFragment> implements Provider<TriviaKeyFragment>, MembersInjector<TriviaKeyFragment> {
    private Binding<MatchManager> matchManager;
    private Binding<GenericManager> genericManager;
    private Binding<GameManager> gameManager;
    private Binding<Gson> gson;
    /**
     * Members-only binding for the parent class, so the inherited fields are filled by the
     * parent's own adapter rather than here.
     */
    private Binding<KeyBaseDialogFragment> supertype;

    public TriviaKeyFragment$$InjectAdapter() {
        // Passing false as the singleton flag means each get call builds a new fragment instead of
        // reusing one.
        super("com.britero.vivaronaldo.ui.fragment.kms.TriviaKeyFragment", "members/com.britero.vivaronaldo.ui.fragment.kms.TriviaKeyFragment", false, TriviaKeyFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        matchManager = (Binding<MatchManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", TriviaKeyFragment.class, getClass().getClassLoader());
        genericManager = (Binding<GenericManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", TriviaKeyFragment.class, getClass().getClassLoader());
        gameManager = (Binding<GameManager>) linker.requestBinding("com.britero.vivaronaldo.game.GameManager", TriviaKeyFragment.class, getClass().getClassLoader());
        gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", TriviaKeyFragment.class, getClass().getClassLoader());
        supertype = (Binding<KeyBaseDialogFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.kms.KeyBaseDialogFragment", TriviaKeyFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five bindings go into the members set and none into getBindings, because the
        // fragment is built with a no-argument constructor and every dependency arrives through
        // field assignment.
        injectMembersBindings.add(matchManager);
        injectMembersBindings.add(genericManager);
        injectMembersBindings.add(gameManager);
        injectMembersBindings.add(gson);
        injectMembersBindings.add(supertype);
    }

    @Override
    public TriviaKeyFragment get() {
        TriviaKeyFragment result = new TriviaKeyFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(TriviaKeyFragment object) {
        // Each get on a binding returns whatever that binding provides at this moment; the
        // fragment stores the result directly in its package-visible field.
        object.matchManager = matchManager.get();
        object.genericManager = genericManager.get();
        object.gameManager = gameManager.get();
        object.gson = gson.get();
        // The parent's members are injected after this class's own fields.
        supertype.injectMembers(object);
    }

}

/*
 * Supplies PresentationActivity to Dagger and fills its injected fields. attach() resolves
 * bindings for GenericManager, SharedPreferences and BaseActivity's members adapter.
 * injectMembers() sets this class's two fields and then delegates to the BaseActivity adapter, so
 * the inherited bus is set too. get() constructs a new instance and injects it in one step.
 */
package com.britero.vivaronaldo.ui;

import android.content.SharedPreferences;

import com.britero.vivaronaldo.core.api.GenericManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of {@link PresentationActivity
 * PresentationActivity}.
 */
public final class PresentationActivity$$InjectAdapter extends Binding<PresentationActivity> implements Provider<PresentationActivity>, MembersInjector<PresentationActivity> {

    public PresentationActivity$$InjectAdapter() {
        // The false flag marks the binding as not singleton, so each get() builds a fresh
        // activity.
        super("com.britero.vivaronaldo.ui.PresentationActivity", "members/com.britero.vivaronaldo.ui.PresentationActivity", false, PresentationActivity.class);
    }

    private Binding<GenericManager> genericManager;
    private Binding<SharedPreferences> preferences;

    private Binding<BaseActivity> supertype;

    @Override
    public void attach(Linker linker) {
        genericManager = (Binding<GenericManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", PresentationActivity.class, getClass().getClassLoader());
        preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PresentationActivity.class, getClass().getClassLoader());
        // The members key resolves to BaseActivity's members adapter rather than a provider, since
        // only the superclass's fields need filling.
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.britero.vivaronaldo.ui.BaseActivity", PresentationActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(genericManager);
        injectMembersBindings.add(preferences);
        injectMembersBindings.add(supertype);
    }

    @Override
    public PresentationActivity get() {
        PresentationActivity result = new PresentationActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PresentationActivity object) {
        object.genericManager = genericManager.get();
        object.preferences = preferences.get();
        // Runs after this class's own fields and injects the inherited bus field through the
        // superclass adapter.
        supertype.injectMembers(object);
    }

}

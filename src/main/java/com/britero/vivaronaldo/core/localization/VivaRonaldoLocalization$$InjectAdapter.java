package com.britero.vivaronaldo.core.localization;

import com.britero.vivaronaldo.core.cache.DataCache;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class implementation for {@link VivaRonaldoLocalization}
 * used for Dependency Injection of the specified class.
 *
 * @generated
 */
public final class VivaRonaldoLocalization$$InjectAdapter extends Binding<VivaRonaldoLocalization> implements Provider<VivaRonaldoLocalization> {
    private  Binding<DataCache> dataCache;

    public VivaRonaldoLocalization$$InjectAdapter() {
        super("com.britero.vivaronaldo.core.localization.VivaRonaldoLocalization", "members/com.britero.vivaronaldo.core.localization.VivaRonaldoLocalization", true, VivaRonaldoLocalization.class);
    }

    @Override public void attach(Linker linker) {
        dataCache = (Binding<DataCache>) linker.requestBinding("com.britero.vivaronaldo.core.cache.DataCache", VivaRonaldoLocalization.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(dataCache);
    }

    @Override public VivaRonaldoLocalization get() {
        VivaRonaldoLocalization result = new VivaRonaldoLocalization(dataCache.get());
        return result;
    }

}

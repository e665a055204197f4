package com.britero.vivaronaldo.core.configuration;

import com.britero.vivaronaldo.core.cache.DataCache;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class implementation for {@link ConfigurationManager}
 * used for Dependency Injection of the specified class.
 *
 * @generated
 */
public final class ConfigurationManager$$InjectAdapter extends Binding<ConfigurationManager> implements Provider<ConfigurationManager> {
    private  Binding<DataCache> dataCache;

    public ConfigurationManager$$InjectAdapter() {
        super("com.britero.vivaronaldo.core.configuration.ConfigurationManager", "members/com.britero.vivaronaldo.core.configuration.ConfigurationManager", true, ConfigurationManager.class);
    }

    @Override public void attach(Linker linker) {
        dataCache = (Binding<DataCache>) linker.requestBinding("com.britero.vivaronaldo.core.cache.DataCache", ConfigurationManager.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(dataCache);
    }

    @Override public ConfigurationManager get() {
        ConfigurationManager result = new ConfigurationManager(dataCache.get());
        return result;
    }

}

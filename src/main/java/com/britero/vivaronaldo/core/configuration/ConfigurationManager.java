/*
 * Resolves configuration values by token from a string dictionary stored in the shared DataCache
 * under "vr_configuration". cacheConfigurations stores that dictionary, and
 * getConfigurationForToken reads it fresh on each call. Before anything is cached, or for an
 * unknown token, the token itself comes back.
 */
package com.britero.vivaronaldo.core.configuration;

import com.britero.vivaronaldo.core.cache.DataCache;

import java.util.Dictionary;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConfigurationManager {
    private final DataCache dataCache;

    @Inject
    public ConfigurationManager(DataCache dataCache){
        this.dataCache = dataCache;
    }

    public String getConfigurationForToken(String token){
        // The cache is consulted on every call, so a later cacheConfigurations takes effect on the
        // next lookup.
        Dictionary<String, String> vrConfigurations = this.dataCache.<Dictionary> getEntry("vr_configuration", Dictionary.class);
        // Defaulting to the token means a missing dictionary or key returns the input unchanged,
        // e.g. "x" yields "x".
        String configurationValue = token;

        if(vrConfigurations != null){
            String configuration = vrConfigurations.get(token);

            if(configuration != null){
                configurationValue = configuration;
            }
        }

        return configurationValue;
    }

    public void cacheConfigurations(Dictionary<String, String> configurations){
        // The entry is stored under the same key that getConfigurationForToken reads, replacing
        // any earlier dictionary for it.
        dataCache.addEntry("vr_configuration", configurations);
    }
}

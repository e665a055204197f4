/*
 * Resolves display strings by token from a dictionary held in the shared DataCache under
 * "vr_localization". cacheLocalizations stores that dictionary, and getStringForToken reads it on
 * each call, falling back to the token itself. getCurrentLocale reports the JVM default locale.
 */
package com.britero.vivaronaldo.core.localization;

import com.britero.vivaronaldo.core.cache.DataCache;

import java.util.Dictionary;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VivaRonaldoLocalization {
    private final DataCache dataCache;

    @Inject
    public VivaRonaldoLocalization(DataCache dataCache) {
        this.dataCache = dataCache;
    }

        public String getStringForToken (String token) {
        Dictionary<String, String> vrStrings = this.dataCache.<Dictionary> getEntry("vr_localization", Dictionary.class);
        // Returning the token when there is no dictionary or no entry keeps the caller supplied
        // with text, e.g. "x" yields "x".
        String localizationValue = token;

        if(vrStrings != null) {
            String localizedString = vrStrings.get(token);

            if(localizedString != null){
                localizationValue = localizedString;
            }
        }

        return localizationValue;
    }

    public void cacheLocalizations(Dictionary<String, String> localizations){
        // The key must match the one getStringForToken reads, and storing again replaces the
        // previous dictionary.
        dataCache.addEntry("vr_localization", localizations);
    }

    /**
     * Locale.toString joins language and country with an underscore, such as "en_US", or gives
     * only the language when no country is set.
     */
    public static String getCurrentLocale() {
        return Locale.getDefault().toString();
    }
}

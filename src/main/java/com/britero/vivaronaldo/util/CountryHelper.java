package com.britero.vivaronaldo.util;

import com.britero.vivaronaldo.R;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * The ISO 3166 countries as three parallel arrays, sorted by English name: names, lower-case
 * codes and flag drawables. Every country shows the same placeholder flag.
 */
public class CountryHelper {

    private static final String[] COUNTRIES;
    private static final String[] CODES;
    private static final int[] FLAGS;

    static {
        String[] isoCodes = Locale.getISOCountries();
        final String[][] pairs = new String[isoCodes.length][];
        for (int i = 0; i < isoCodes.length; i++) {
            pairs[i] = new String[] {
                    new Locale("", isoCodes[i]).getDisplayCountry(Locale.ENGLISH),
                    isoCodes[i].toLowerCase(Locale.US)
            };
        }
        final Collator collator = Collator.getInstance(Locale.ENGLISH);
        Arrays.sort(pairs, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return collator.compare(a[0], b[0]);
            }
        });
        COUNTRIES = new String[pairs.length];
        CODES = new String[pairs.length];
        FLAGS = new int[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            COUNTRIES[i] = pairs[i][0];
            CODES[i] = pairs[i][1];
            FLAGS[i] = R.drawable.country_flag;
        }
    }

    public static String[] getCountries() {
        return COUNTRIES;
    }

    public static String[] getCountriesCodes() {
        return CODES;
    }

    public static int[] getCountriesFlags() {
        return FLAGS;
    }

    public static int getCountryFlag(int index) {
        return FLAGS[index];
    }

    /**
     * The code is matched in any case; an unknown code throws IllegalArgumentException.
     */
    public static int getCountryFlag(String code) {
        int index = Arrays.asList(CODES).indexOf(code.toLowerCase(Locale.US));
        if (index < 0) {
            throw new IllegalArgumentException("Unknown country code: " + code);
        }
        return FLAGS[index];
    }

    /**
     * The lower-case code of the country of that name, or null if there is none.
     */
    public static String getCountryCode(String name) {
        int index = Arrays.asList(COUNTRIES).indexOf(name);
        return index < 0 ? null : CODES[index];
    }
}

/*
 * Shortens counts for display, e.g. 1234 becomes "1.2K", 250000 becomes "250K", 1500000 becomes
 * "1.5M". Boundaries are strict, so exactly 1000 stays "1000".
 */
package com.britero.vivaronaldo.util;

public class NumberFormat {
    public static String bigNumber(int number) {
        if (number > 1000000) return ((double) Math.round(number / 100000.0)) / 10 + "M";
        else if (number > 100000) return number / 1000 + "K";
        else if (number > 10000) return ((double) Math.round(number / 100.0)) / 10 + "K";
        else if (number > 1000) return ((double) Math.round(number / 100.0)) / 10 + "K";

        return number + "";
    }
}

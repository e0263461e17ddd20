package com.teltevo.lover.test.util;

import java.util.Locale;

/**
 * Works out the love percentage of two names.
 */
public class PercentageCalculateUtil {
    /**
     * Returns a whole percentage from 0 to 100, the same each time for the same two names whatever
     * their case or surrounding spaces. A null name counts as empty.
     */
    public static int calculate(String yourName, String yourCrushName) {
        String names = normalize(yourName) + "+" + normalize(yourCrushName);
        return Math.abs(names.hashCode() % 101);
    }

    private static String normalize(String name) {
        return name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
    }
}

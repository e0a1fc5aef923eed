/*
 * Stand-in for ZHConverter (com.spreada:ZHConverter; no Maven registry serves it). It converts
 * with the platform's ICU transliterators (Hans-Hant / Hant-Hans) instead of its own tables.
 */
package com.spreada.utils.chinese;

import android.icu.text.Transliterator;

/** Converts between simplified and traditional Chinese. */
public class ZHConverter {
    public static final int TRADITIONAL = 0;
    public static final int SIMPLIFIED = 1;

    private static final ZHConverter[] INSTANCES = new ZHConverter[2];

    private final Transliterator transliterator;

    private ZHConverter(int type) {
        transliterator = Transliterator.getInstance(type == TRADITIONAL ? "Hans-Hant" : "Hant-Hans");
    }

    public static synchronized ZHConverter getInstance(int type) {
        if (type != TRADITIONAL && type != SIMPLIFIED) {
            return null;
        }
        if (INSTANCES[type] == null) {
            INSTANCES[type] = new ZHConverter(type);
        }
        return INSTANCES[type];
    }

    public String convert(String in) {
        return in == null ? null : transliterator.transliterate(in);
    }
}

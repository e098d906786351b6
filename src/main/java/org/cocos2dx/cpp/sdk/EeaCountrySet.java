/*
 * A set of uppercase two-letter country codes filled by an instance initializer, so every new
 * instance holds the same 28 entries; GDPRManager checks the upper-cased default-locale country
 * against it, and a lower-case code would not match.
 */
package org.cocos2dx.cpp.sdk;

import java.util.HashSet;

public final class EeaCountrySet extends HashSet<String> {
    {
        add("AT");
        add("BE");
        add("BG");
        add("HR");
        add("CY");
        add("CZ");
        add("DK");
        add("EE");
        add("FI");
        add("FR");
        add("DE");
        add("GR");
        add("HU");
        add("IE");
        add("IT");
        add("LV");
        add("LT");
        add("LU");
        add("MT");
        add("NL");
        add("PL");
        add("PT");
        add("RO");
        add("SK");
        add("SI");
        add("ES");
        add("SE");
        add("GB");
    }
}

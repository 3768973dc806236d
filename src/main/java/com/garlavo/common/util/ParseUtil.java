/*
 * Parses text as true only for "true" in any letter case; null and any other text give false.
 */
package com.garlavo.common.util;

public final class ParseUtil {

    public static boolean parseBoolean(String text) {
        return "true".equalsIgnoreCase(text);
    }
}

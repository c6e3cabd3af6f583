/*
 * Null-safe checks for null or zero-length strings; a string of only whitespace counts as not
 * empty.
 */
package com.prividor.hst.module.util;

public class StringUtils {
    public static boolean isStrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isStrNotEmpty(String str) {
        return !isStrEmpty(str);
    }
}

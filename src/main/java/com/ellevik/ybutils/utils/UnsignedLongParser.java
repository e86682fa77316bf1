/*
 * Parses the whole string as an unsigned long in the given radix, so values above Long.MAX_VALUE
 * come back negative.
 */
package com.ellevik.ybutils.utils;

public final class UnsignedLongParser {
    public static long parseUnsignedLong(String input, int radix) {
        return Long.parseUnsignedLong(input, 0, input.length(), radix);
    }
}

/*
 * Wraps one value and converts it on demand; the source is never changed. The numeric conversions
 * check in order: Number, Boolean, then text via toNumber. toNumber throws on null, and each
 * caller catches that as a RuntimeException, which gives 0. Narrower integer types are derived
 * from toLong and toInt by plain casts, so they keep only the low bits.
 */
package com.ellevik.ybutils.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

/**
 * Lenient conversion of any value: numbers convert directly, booleans count as 1 or 0, text is
 * parsed after trimming (a decimal text gives its whole part to the integer forms). Null, empty
 * or unparsable values give 0, false, "" or an empty array.
 */
public final class ValueOf {
    @Nullable
    private final Object mSrc;

    private ValueOf(@Nullable Object src) {
        mSrc = src;
    }

    public static ValueOf with(@Nullable Object src) {
        return new ValueOf(src);
    }

    public Object toObject() {
        return mSrc;
    }

    @NonNull
    @Override
    public String toString() {
        return mSrc == null ? "" : String.valueOf(mSrc);
    }

    /** The value as plain number text; throws NullPointerException when there is no value. */
    @NonNull
    public String toNumber() throws NullPointerException {
        if (mSrc == null) throw new NullPointerException("no value to convert to a number");
        // BigDecimal avoids exponent notation: a Double of 1.0E10 gives "10000000000".
        if (mSrc instanceof Number) return new BigDecimal(mSrc.toString()).toPlainString();
        if (mSrc instanceof Boolean) return (Boolean) mSrc ? "1" : "0";
        return mSrc.toString().trim();
    }

    public double toDouble() {
        if (mSrc instanceof Number) return ((Number) mSrc).doubleValue();
        if (mSrc instanceof Boolean) return (Boolean) mSrc ? 1 : 0;
        try {
            // A null value makes toNumber throw; that and unparsable text both end in 0.
            return Double.parseDouble(toNumber());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public float toFloat() {
        return (float) toDouble();
    }

    public long toLong(int radix) {
        if (mSrc instanceof Number) return ((Number) mSrc).longValue();
        if (mSrc instanceof Boolean) return (Boolean) mSrc ? 1 : 0;
        try {
            return Long.parseLong(toNumber(), radix);
        } catch (RuntimeException e) {
            return radix == 10 ? (long) toDouble() : 0;
        }
    }

    public long toLong() {
        return toLong(10);
    }

    public int toInt(int radix) {
        if (mSrc instanceof Number) return ((Number) mSrc).intValue();
        // The cast keeps the low 32 bits: "4294967297" gives 1.
        return (int) toLong(radix);
    }

    public int toInt() {
        return toInt(10);
    }

    public short toShort(int radix) {
        return (short) toInt(radix);
    }

    public short toShort() {
        return toShort(10);
    }

    public byte toByte(int radix) {
        return (byte) toInt(radix);
    }

    public byte toByte() {
        return toByte(10);
    }

    public boolean toBoolean() {
        if (mSrc instanceof Boolean) return (Boolean) mSrc;
        if (mSrc instanceof Number) return ((Number) mSrc).doubleValue() != 0;
        String s = toString().trim();
        // Only "true" in any case, or "1", is true; "yes" or "1.0" gives false.
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /** The value's first character, or null when it is empty. */
    @Nullable
    public Character toChar() {
        if (mSrc instanceof Character) return (Character) mSrc;
        String s = toString();
        return s.isEmpty() ? null : s.charAt(0);
    }

    @NonNull
    public char[] toChars() {
        return toString().toCharArray();
    }

    public long toUnsignedLong(int radix) {
        // Numbers are not reinterpreted; a negative Number stays negative.
        if (mSrc instanceof Number) return ((Number) mSrc).longValue();
        try {
            // Any runtime exception here, including one for a null value, gives 0.
            return UnsignedLongParser.parseUnsignedLong(toNumber(), radix);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public long toUnsignedLong() {
        return toUnsignedLong(10);
    }
}

package com.pelridor.xchat_core.utils;

public class ObjectUtils {

    /**
     * Throwing here blocks instantiation, even through reflection.
     */
    private ObjectUtils() {
        throw new AssertionError();
    }

    /**
     * compare two objects
     */
    public static <V> int compare(V a, V b) {
        // Null sorts before any value and two nulls compare equal; a non-null a must be Comparable
        // or a ClassCastException is thrown.
        return a == null ? b == null ? 0 : -1 : b == null ? 1 : ((Comparable<V>) a).compareTo(b);
    }

    /**
     * Returns {@code true} if the arguments are equal to each other and {@code false} otherwise.
     * <p>
     * Consequently, if both arguments are {@code null}, {@code true} is returned and if exactly one
     * argument is {@code null}, {@code false} is returned. Otherwise, equality is determined by using the
     * {@link Object#equals equals} method of the first argument.
     *
     */
    public static boolean isEquals(Object a, Object b) {
        return a == b || (a == null ? b == null : a.equals(b));
    }

    /**
     * null to empty string
     */
    public static String nullStrToEmpty(Object str) {
        // Non-string values fall back to toString(), so 12 gives "12".
        return (str == null ? "" : (str instanceof String ? (String) str : str.toString()));
    }

    /**
     * transform int[] to Integer[]
     */
    public static Integer[] transformIntArray(int[] arr) {

        // A null array throws NullPointerException.
        Integer[] objArr = new Integer[arr.length];
        for (int i = 0; i < arr.length; i++) {
            objArr[i] = arr[i];
        }
        return objArr;
    }

    /**
     * transform long[] to Long[]
     */
    public static Long[] transformLongArray(long[] arr) {

        Long[] objArr = new Long[arr.length];
        for (int i = 0; i < arr.length; i++) {
            objArr[i] = arr[i];
        }
        return objArr;
    }

    /**
     * transform Integer[] to int[]
     */
    public static int[] transformIntArray(Integer[] objArr) {

        // A null element throws NullPointerException when unboxed.
        int[] intArr = new int[objArr.length];
        for (int i = 0; i < objArr.length; i++) {
            intArr[i] = objArr[i];
        }
        return intArr;
    }

    /**
     * transform Long[] to long[]
     */
    public static long[] transformLongArray(Long[] objArr) {

        long[] longArr = new long[objArr.length];
        for (int i = 0; i < objArr.length; i++) {
            longArr[i] = objArr[i];
        }
        return longArr;
    }
}

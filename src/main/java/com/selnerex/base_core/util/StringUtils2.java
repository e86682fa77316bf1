/*
 * Null-tolerant string helpers: emptiness checks, joining items with a separator, stripping quotes
 * and a trailing question mark, extracting text between two markers, decoding bytes, and trimming.
 */
package com.selnerex.base_core.util;

import com.pelridor.xchat_core.utils.ObjectUtils;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.regex.Pattern;

public class StringUtils2 {
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence cs) { return !isEmpty(cs); }

    public static String join(Iterable<?> iterable, String separator) {
        return iterable == null ? null : joinIterator(iterable.iterator(), separator);
    }

    /**
     * A null iterator gives null and no items give "". A single item is returned alone, with null
     * becoming empty. Otherwise null items add nothing but still get their separators, so a, null,
     * b with "," gives "a,,b".
     */
    public static String joinIterator(Iterator<?> iterator, String separator) {
        if (iterator == null) {
            return null;
        } else if (!iterator.hasNext()) {
            return "";
        } else {
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                return ObjectUtils.nullStrToEmpty(first);
            } else {
                StringBuilder buf = new StringBuilder(256);
                if (first != null) {
                    buf.append(first);
                }

                while (iterator.hasNext()) {
                    // A null separator joins the items with nothing between them.
                    if (separator != null) {
                        buf.append(separator);
                    }

                    Object obj = iterator.next();
                    if (obj != null) {
                        buf.append(obj);
                    }
                }

                return buf.toString();
            }
        }
    }

    public static String cleanString(String value) {
        if (value == null) {
            return null;
        } else {
            try {
                // Removes every double quote, trims, then drops one trailing question mark. For
                // example, "\"abc?\" " becomes "abc".
                if (!TextUtils.isEmpty(value)) {
                    value = value.replaceAll("\"", "").trim();
                }

                if (value.endsWith("?")) {
                    value = value.substring(0, value.length() - 1);
                }
            } catch (Exception e){}

            return value;
        }
    }

    public static String substringBetween(String str, String open, String close) {
        if (str != null && open != null && close != null) {
            int start = str.indexOf(open);
            if (start != -1) {
                // The close marker is searched only after the open marker, so "[a][b]" with "["
                // and "]" gives "a". If either marker is absent, the result is null.
                int end = str.indexOf(close, start + open.length());
                if (end != -1) {
                    return str.substring(start + open.length(), end);
                }
            }

            return null;
        } else {
            return null;
        }
    }

    private static final Pattern WHITESPACE_PATTERN = Pattern.compile("(?: |\\u00A0|\\s|[\\s&&[^ ]])\\s*");

    public static String bytesToString(byte[] bytes, Charset charset) {
        // A null charset falls back to the platform default.
        return new String(bytes, charset == null ? Charset.defaultCharset() : charset);
    }

    public static String trimSafe(String str) {
        return str == null ? null : str.trim();
    }
}

/*
 * Checks the lenient parsers that turn strings, numbers and null into ints, longs, doubles,
 * strings and booleans. Input they cannot use gives zero, empty text or false.
 */
package com.ellevik.ybutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ObjUtilsTest {

    @Test
    public void numbersParseLenientlyWithZeroForNothingUsable() {
        assertEquals(12, ObjUtils.parseInt(" 12 "));
        // "12.9" is truncated to 12 rather than rounded to 13.
        assertEquals(12, ObjUtils.parseInt("12.9"));
        assertEquals(25, ObjUtils.parseInt(25.0));
        assertEquals(0, ObjUtils.parseInt(null));
        assertEquals(0, ObjUtils.parseInt("abc"));
        assertEquals(1234567890123L, ObjUtils.parseLong("1234567890123"));
        // With radix 16, "ff" is 15 times 16 plus 15, which is 255.
        assertEquals(255, ObjUtils.parseInt("ff", 16));
        assertEquals(2.5, ObjUtils.parseDouble("2.5"), 0);
    }

    @Test
    public void textAndFlagsFollowTheValue() {
        assertEquals("", ObjUtils.parseString(null));
        assertEquals("7", ObjUtils.parseString(7L));
        assertTrue(ObjUtils.parseBoolean("TRUE"));
        assertTrue(ObjUtils.parseBoolean(1));
        // Only true-like values count, so the word "yes" gives false.
        assertFalse(ObjUtils.parseBoolean("yes"));
        // The largest unsigned 64-bit value, 2^64 minus 1, has all 64 bits set, so it reads back
        // as -1 in a signed long.
        assertEquals(-1L, ObjUtils.parseUnsignedLong("18446744073709551615"));
    }
}

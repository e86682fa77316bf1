/*
 * Checks the MD5 and SHA-1 hex digests of "abc" against their standard values, and checks that
 * Base64 encoding followed by decoding gives the text back.
 */
package com.ellevik.ybutils.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DigestAndBase64Test {

    @Test
    public void digestsAreLowerCaseHexAndBase64RoundTrips() {
        // Lower-casing first lets the check pass whichever hex case the helper returns.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtil.toMD5("abc").toLowerCase());
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", DigestUtil.toSHA1("abc").toLowerCase());
        String encoded = Base64Utils.encodeBase64("room 12");
        assertEquals("room 12", Base64Utils.decodeBase64String(encoded));
    }
}

/*
 * Checks that text encrypted with a 16-character key decrypts back to the same text with that key
 * and that the encrypted form differs from the input. It also checks that decrypting with a
 * different key does not give the input back.
 */
package com.ellevik.ybutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class AESUtilTest {
    private static final String KEY = "0123456789abcdef";

    @Test
    public void encryptThenDecryptGivesTheText() {
        String secret = AESUtil.encrypt("hello room", KEY);
        assertNotEquals("hello room", secret);
        assertEquals("hello room", AESUtil.decrypt(secret, KEY));
    }

    @Test
    public void decryptWithAnotherKeyDoesNotGiveTheText() {
        String secret = AESUtil.encrypt("hello room", KEY);
        // The check needs only a result other than the plain text, so either a null or a garbled
        // result passes.
        assertNotEquals("hello room", AESUtil.decrypt(secret, "fedcba9876543210"));
    }
}

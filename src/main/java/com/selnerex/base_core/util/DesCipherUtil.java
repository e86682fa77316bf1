/*
 * Encrypts and decrypts UTF-8 text with DES and carries the ciphertext as Base64. Keys come from
 * three descrambled strings. Encryption always uses the default key, while decryption can use the
 * default, fixed or secondary key. The throwing methods feed quiet wrappers, which on failure
 * return the input text (decryptQuietly, encryptQuietly) or null (the fixed- and secondary-key
 * variants). Encryption strips whitespace from both the plaintext and the Base64 output.
 */
package com.selnerex.base_core.util;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import java.nio.charset.Charset;
import java.security.Key;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import app.crypto.CryptoKeys;

public class DesCipherUtil {

    static String algorithm;
    static  String charsetName;

    static {
        algorithm = "DES";
        charsetName = "UTF-8";
    }

    public static String decrypt(String text) throws Exception {
        return decryptWithKey(text, getDefaultKey());
    }

    public static String decryptWithKey(String text, String key) throws Exception {
        // Empty text returns null before any decoding or key work.
        if (StringUtils2.isEmpty(text)) {
            return null;
        } else {
            byte[] bytes = decryptBytes(Base64.decode(text, 0), key);
            return new String(bytes, charsetName);
        }
    }

    public static String decryptQuietly(String text) {
        try {
            return decrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure the input itself is returned, not null.
        return text;
    }

    public static String decryptWithFixedKey(String text) {
        try {
            return decryptWithKey(text, getFixedKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static String decryptWithSecondaryKey(String text) {
        try {
            // Empty input returns null here, before the key is built.
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            return decryptWithKey(text, getSecondaryKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encrypt(String text) throws Exception {
        // Whitespace is stripped from the plaintext before encryption and again from the Base64
        // output. Flag 0 (DEFAULT) wraps long output with newlines, so a result like
        // "AAAA\nBBBB\n" comes back as "AAAABBBB".
        return removeWhitespace(StringUtils2.bytesToString(Base64.encode(encryptBytes(removeWhitespace(text).getBytes(charsetName)), 0), Charset.defaultCharset()));
    }

    public static String encryptQuietly(String text) {
        try {
            return encrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    private static byte[] encryptBytes(byte[] bytes) throws Exception {
        String defaultKey = getDefaultKey();
        return doEncrypt(bytes, createDesKey(defaultKey), algorithm);
    }

    private static String getFixedKey() {
        return CryptoKeys.descramble(">$<$)$$=~$$$?$$#?~$!", "2759714836", "GgjrTbeEVK");
    }

    private static byte[] decryptBytes(byte[] bytes, String key) throws Exception {
        return doDecrypt(bytes, createDesKey(key), algorithm);
    }

    public static SecretKey createDesKey(final String key) throws Exception {
        // DESKeySpec uses only the first 8 bytes of the key and throws if fewer are given.
        // key.getBytes() uses the platform default charset.
        DESKeySpec dks = new DESKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algorithm);
        return keyFactory.generateSecret(dks);
    }

    /**
     * Cipher errors are printed and turned into an empty array instead of being thrown. A wrong
     * key or bad padding therefore reaches callers as empty text, not as an exception.
     */
    private static byte[] doEncrypt(byte[] bytes, Key key, String algorithm) {
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    private static byte[] doDecrypt(byte[] bytes, Key key, String algorithm) {
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    private static String getDefaultKey () {
        return CryptoKeys.descramble("$$_$$$@$$$$$~$$~$<$$)!=$$$!$$=#$", "626403610065711062351", "aeebefcedae");
    }

    private static String getSecondaryKey() {
        return CryptoKeys.descramble(")$!$#~?@(#~>_#~)(#_=", "09", "BwGikhqkgBNAjIBIIM");
    }

    public static String removeWhitespace(String str) {
        String str2 = "";
        if (str != null) {
            try {
                // The pattern \s* also matches empty strings, so replacing with the empty str2
                // removes every whitespace run; e.g. " a b\n" becomes "ab". Null input gives "".
                str2 = Pattern.compile("\\s*|\t|\r|\n").matcher(str).replaceAll(str2);
            } catch (Throwable ignored) {
            }
        }
        return str2;
    }
}

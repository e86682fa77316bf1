/*
 * Encrypts and decrypts strings with AES through a shared helper. It sets CBC mode, padding and
 * default Base64 flags before each call because those settings are static on the helper.
 */
package app.crypto;

import android.util.Base64;

import com.ellevik.ybutils.utils.AESUtil;

public class AesCrypto {

    public static String decrypt(String str,String key,String iv) {
        AESUtil.setMode("CBC");
        AESUtil.setPadding("PKCS5Padding ");
        AESUtil.setBase64Flags(Base64.DEFAULT);
        return AESUtil.decrypt(str,key,iv);
    }

    public static String encrypt(String str,String key,String iv) {
        AESUtil.setMode("CBC");
        AESUtil.setPadding("PKCS5Padding ");
        AESUtil.setBase64Flags(Base64.DEFAULT);
        return AESUtil.encrypt(str,key,iv);
    }
}

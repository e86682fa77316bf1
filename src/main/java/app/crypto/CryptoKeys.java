/*
 * Stores four secret strings in secure preferences and reads them back by index. init records the
 * application and schedules storeKeys on a background handler. storeKeys rebuilds each value with
 * descramble and writes it under "key_" plus its index. readKey picks its lookup path by whether
 * the preferences object from that first write is set yet. encryptText and decryptText use key_2
 * as the AES key and key_3 as the IV. Because storing is asynchronous, a read made soon after init
 * can run before the write finishes.
 */
package app.crypto;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.selnerex.base_core.util.SecurePrefs;
import com.ellevik.ybutils.utils.handler.HandlerManage;

public class CryptoKeys {
    /**
     * Stays null until storeKeys' first putSecureValue returns. readKey switches from the
     * app-based lookup to this preferences object once it is set.
     */
    private static SharedPreferences prefs;
    public static Application app;

    /**
     * Sets app before scheduling the store, because readKey's fallback path and the first
     * putSecureValue both pass it to SecurePrefs.
     */
    public static synchronized void init(@NonNull Application app) {
        CryptoKeys.app = app;
        HandlerManage.create().postAsync(()->storeKeys(app));
    }

    /**
     * Decrypts with key_2 as the key and key_3 as the IV, both read on every call.
     */
    public static String decryptText(String text) {
        return AesCrypto.decrypt(text,getKeyA(),getKeyB());
    }

    public static String encryptText(String text) {
        return AesCrypto.encrypt(text,getKeyA(),getKeyB());
    }

    public static String getKeyA() {
        return readKey(2);
    }

    public static String getKeyB() {
        return readKey(3);
    }

    public static String getKeyC() {
        return readKey(0);
    }

    /**
     * Until storeKeys has set prefs, the value is looked up through the application. After that it
     * is read from the stored preferences object under the same "key_" name.
     */
    private static String readKey(int key) {
        if (prefs == null) {
            return SecurePrefs.getInstance().getSecureValue(app,"key_" + key);
        }
        return SecurePrefs.getInstance().getStringFromPrefs("key_" + key,prefs);
    }

    /**
     * Reverses all three inputs, then walks the reversed lookup. Each '$' takes the next reversed
     * real char and any other char takes the next reversed junk char, so the output is as long as
     * the lookup. For example, lookup "a$$", real "xy" and junk "z" give "yxz". Real must have at
     * least as many chars as there are '$', and junk as many as the other chars, or charAt throws.
     */
    public static String descramble(@NonNull CharSequence scrambleLookup,
                                    @NonNull CharSequence realChars, @NonNull CharSequence junkChars) {
        StringBuilder decoded = new StringBuilder();

        StringBuilder scrambleLookupBuilder = new StringBuilder(scrambleLookup);
        scrambleLookupBuilder.reverse();

        StringBuilder realCharsBuilder = new StringBuilder(realChars);
        realCharsBuilder.reverse();

        StringBuilder junkCharsBuilder = new StringBuilder(junkChars);
        junkCharsBuilder.reverse();

        for (int i = 0, j = 0, k = 0; i < scrambleLookupBuilder.length(); i ++) {
            char currentDecodeChar;

            if(scrambleLookupBuilder.charAt(i) == '$') {
                currentDecodeChar = realCharsBuilder.charAt(j);
                j ++;
            } else {
                currentDecodeChar = junkCharsBuilder.charAt(k);
                k ++;
            }

            decoded.append(currentDecodeChar);
        }

        return decoded.toString();
    }

    /**
     * Builds four values and stores value i under "key_" plus i, so the indexes match readKey.
     */
    private static void storeKeys(Application app) {
        final String[] keys = new String[4];
        keys[0] = descramble("@$$$=$>$$$$$$$@$$$$$$$~>@$$$$$$$", "8618626495953256270272454", "fceaadb");
        keys[1] = descramble("$$#?$$$_","22030","ece");
        keys[2] = descramble("#)!~=($)($!!=_#>","96","zFHpLBpiZRTIpg");
        keys[3] = descramble("_$_~!_?<~>@!~!!$","65","MWF#HWlE*EopCh");
        SecurePrefs sp = SecurePrefs.getInstance();
        for (int i = 0; i < keys.length; i++) {
            String sKey = "key_" + i;
            String value = keys[i];
            // Only the first write goes through putSecureValue, and its returned preferences
            // object is kept. Later writes reuse that object through putStringToPrefs.
            if (prefs == null) {
                prefs = sp.putSecureValue(app, sKey, value);
            } else {
                sp.putStringToPrefs(sKey, value,prefs);
            }
        }
    }
}

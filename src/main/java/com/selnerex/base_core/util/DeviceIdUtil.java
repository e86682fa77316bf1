/*
 * Supplies device identity and locale values. getDeviceUuid derives a UUID once, from the Android
 * ID, the telephony device ID or randomness, and stores it in a private preferences file so later
 * calls return the same value. getDeviceIdentifier reads the raw telephony ID, with an Android ID
 * fallback. getLocale reads the app context's first configured locale, and getLanguageCode and
 * isRtlLanguage build on it.
 */
package com.selnerex.base_core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.util.pref.SharedDataPrefs;
import com.pelridor.selnerex.libcommon.utils.SystemUtils;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.Locale;
import java.util.UUID;

public class DeviceIdUtil {
    /**
     * 获取设备UUID，首次生成后保存到SharedPreferences
     *
     * @param context app Context
     * @return UUID生成的ID，取不到设备ID时为随机UUID
     */
    public static String getDeviceUuid(Context context) {
        UUID deviceUuid = null;
        // The class lock makes the read-then-write of the stored ID atomic across threads, so two
        // first calls cannot store different UUIDs.
        synchronized (DeviceIdUtil.class) {
            final SharedPreferences prefs = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
            final String id = prefs.getString("device_id", null);

            if (id != null) {
                // Use the ids previously computed and stored in the prefs file
                deviceUuid = UUID.fromString(id);
            } else {

                // Use the Android ID unless it's broken, in which case fallback on deviceId,
                // unless it's not available, then fallback on a random number which we store
                // to a prefs file
                try {
                    final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    // The one listed Android ID value goes to the telephony fallback. A null
                    // Android ID throws at getBytes and lands in the catch, which picks a random
                    // UUID.
                    if (!"9774d56d682e549c".equals(androidId)) {
                        // nameUUIDFromBytes builds a name-based UUID, so the same Android ID
                        // always yields the same UUID.
                        deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                    } else {
                        final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                        deviceUuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
                    }
                } catch (Exception e) {
                    deviceUuid = UUID.randomUUID();
                }

                // Write the value out to the prefs file
                try {
                    // commit writes synchronously. If it fails, the UUID is still returned, but a
                    // later call will derive or randomize one again.
                    prefs.edit().putString("device_id", deviceUuid.toString()).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return deviceUuid == null ? "" : deviceUuid.toString();
    }

    public static String getLanguageCode() {
        try {
            String language = DeviceIdUtil.getLocale().getLanguage();
            // A stored "language" preference wins over the locale's language, which is only the
            // default. Any exception gives "en".
            return ObjUtils.parseString(SharedDataPrefs.getInstance(BasicConfig.INSTANCE.getAppContext()).getValue("language", language));
        }catch (Exception e){
            return "en";
        }
    }

    public static Locale getLocale() {
        Context context = BasicConfig.INSTANCE.getAppContext();
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = context.getResources().getConfiguration().locale;
        }
        // Falls back to Locale.US when the configuration has no locale.
        if (locale == null) {
            locale = Locale.US;
        }
        return locale;
    }

    /**
     *
     * 获取设备标识
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceIdentifier(Context context) {
        String deviceId = null;
        RequestParamsUtil.getDeviceModel();
        try {
            TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (phone == null) {
                deviceId = null;
            } else {
                deviceId = phone.getDeviceId();
            }
        } catch (Exception e) {
            try {
                // Reached only if reading the telephony ID throws, e.g. a SecurityException
                // without the phone-state permission. The Android ID is then read through
                // Settings.System, using the Secure key name.
                deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e1) {
                deviceId = "";
            }
        }
        // A null from the telephony manager, or a missing manager, becomes an empty string, so
        // callers never get null.
        if (deviceId == null) {
            deviceId = "";
        }
        return deviceId;



    }

    public static boolean isRtlLanguage() {
        String language = DeviceIdUtil.getLocale().getLanguage();
        // Direction is decided from the language code alone, through SystemUtils.
        return SystemUtils.isRtlLayout(language);
    }

}

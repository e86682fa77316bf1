/*
 * Produces device identifiers. getDeviceId derives a UUID once from ANDROID_ID, or, when that
 * matches a rejected fixed value, from the telephony device ID or a random UUID. It caches the
 * UUID's string in private SharedPreferences so later calls return it unchanged. getPhoneIMEI
 * reads the telephony device ID and falls back to ANDROID_ID.
 */
package com.ellevik.ybutils.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager

import java.nio.charset.StandardCharsets
import java.util.UUID

/**
 * 获取UUID工具类
 */
object UUIDUtils {
    private const val PREFS_FILE = "device_id.xml"
    private const val PREFS_DEVICE_ID = "device_id"

    /**
     * 根据硬件信息生成UUID，生成后保存在本地（注意：系统恢复出厂设置、更换ROM时会改变）
     * @param context Context
     * @return String
     */
    @JvmStatic
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getDeviceId(context: Context) : String {
        // The class lock keeps concurrent first calls from each generating and storing a different
        // UUID.
        synchronized(UUIDUtils::class.java) {
            val sharedPreferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
            // A cached value skips generation entirely, so the result stays the same across calls.
            var uuid = sharedPreferences.getString(PREFS_DEVICE_ID, null)?.run { UUID.fromString(this) }
            if (uuid == null) {
                uuid = try {
                    with(Settings.Secure.getString(
                        context.contentResolver, Settings.Secure.ANDROID_ID
                    )) {
                        //ANDROID_ID为该固定值时不可用，改用设备号生成
                        if ("9774d56d682e549c" == this) {
                            val telephonyManager = context.getSystemService(
                                Context.TELEPHONY_SERVICE
                            ) as TelephonyManager
                            val deviceId = telephonyManager.deviceId?.toByteArray()
                            // Name-based UUIDs are deterministic: the same device ID bytes always
                            // give the same UUID, and only the random fallback differs per
                            // generation.
                            if (deviceId != null) UUID.nameUUIDFromBytes(deviceId) else UUID.randomUUID()
                        } else {
                            UUID.nameUUIDFromBytes(
                                toByteArray(StandardCharsets.UTF_8
                            ))
                        }
                    }
                } catch (e : Exception) {
                    e.printStackTrace()
                    // Any exception here leaves uuid null, so null is stored and the method
                    // returns an empty string.
                    null
                }
                try {
                    sharedPreferences.edit()
                        .putString(PREFS_DEVICE_ID, uuid?.toString())
                        .apply()
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            }
            return uuid?.toString() ?: ""
        }
    }

    /**
     * 获取手机IMEI
     * @param context Context
     * @return String?
     */
    @JvmStatic
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getPhoneIMEI(context: Context): String? {
        var s: String? = null
        try {
            val telephonyManager = context.getSystemService(
                Context.TELEPHONY_SERVICE
            ) as TelephonyManager
            s = telephonyManager.deviceId
        } catch (e: Exception) {
            try {
                s = Settings.System.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            } catch (e1: Exception) {
                // Reached only when both lookups throw; a null device ID without an exception is
                // returned as null.
                s = ""
            }
        }
        return s
    }
}

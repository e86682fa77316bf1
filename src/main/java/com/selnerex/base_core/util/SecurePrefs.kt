/*
 * Wraps an EncryptedSharedPreferences file named create_jetpack_security_key behind one lazily
 * created instance. getSecureValue and putSecureValue each open that file through
 * createEncryptedPrefs, then hand off to the plain string read and write helpers. Every step
 * catches exceptions, so failures come back as null rather than a throw.
 */
package com.selnerex.base_core.util

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

open class SecurePrefs {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * create only one SecurePrefs.
         */
        private val lazyInstance: Lazy<SecurePrefs> = lazy { SecurePrefs() }

        @JvmStatic
        fun getInstance(): SecurePrefs {
            return lazyInstance.value
        }
    }

    /**
     * 创建加密的SP, spName 指定SP存放的文件
     * 建立密钥库
     */
    open fun createEncryptedPrefs(context: Context, spName: String): SharedPreferences? {
        var encryptedSharedPreferences: SharedPreferences? = null
        try {
            // A new AES256_GCM master key handle is built on every call. Key names are encrypted
            // with deterministic AES256_SIV, so the same name always finds the same stored entry;
            // values use AES256_GCM.
            encryptedSharedPreferences = EncryptedSharedPreferences.create(
                context, spName, (MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return encryptedSharedPreferences
    }

    /**
     * 读取数据
     */
    open fun getSecureValue(context: Context, key: String): String? {
        var value: String? = null
        try {
            // Yields null when the file cannot be opened, the key is absent, or either step
            // throws.
            value = getStringFromPrefs(
                key,
                createEncryptedPrefs(context, "create_jetpack_security_key")
            )
        } catch (e: Exception) {
        }
        return value
    }

    open fun getStringFromPrefs(key: String, sharedPreferences: SharedPreferences?): String? {
        var value: String? = null
        try {
            value = sharedPreferences?.getString(key, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    /**
     * 加密存放数据
     */
    open fun putSecureValue(context: Context, key: String, value: String): SharedPreferences? {
        var securePrefs: SharedPreferences?
        try {
            securePrefs = createEncryptedPrefs(context, "create_jetpack_security_key")
            // apply() writes asynchronously and reports nothing, so a non-null return does not
            // confirm the write. Since both helpers catch their own exceptions, null here in
            // practice means the file could not be opened.
            putStringToPrefs(key, value, securePrefs)
        } catch (e: Exception) {
            securePrefs = null
        }
        return securePrefs
    }

    // 写入字符串
    open fun putStringToPrefs(key: String, value: String, sharedPreferences: SharedPreferences?) {
        try {
            sharedPreferences?.edit()?.apply {
                putString(key, value)
                apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

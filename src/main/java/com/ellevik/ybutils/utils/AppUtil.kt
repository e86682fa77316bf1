package com.ellevik.ybutils.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

@Suppress("MemberVisibilityCanBePrivate")
object AppUtil {
    /**
     * 获取App名称
     * @param context Context
     * @return String
     */
    @JvmStatic
    fun getAppName(context: Context): String = try {
        // Looks up the string resource named "app_name". Any failure returns "", so an empty name
        // means the lookup failed.
        ResUtil.getString(context, "app_name")
    }catch (e: Exception){
        e.printStackTrace()
        ""
    }

    /**
     * 获取Meta信息的Bundle
     * @param context Context
     * @return Bundle?
     */
    @JvmStatic
    fun getMetaDataBundle(context: Context) = try {
        // Returns null both when the lookup throws and when the app declares no meta-data.
        context.packageManager?.run {
            getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)?.metaData
        }
    }catch (e: Exception){
        e.printStackTrace()
        null
    }

    /**
     * 获取int类型的Meta信息
     * @param context Context
     * @param key String Meta中的key
     * @return Int
     */
    @JvmStatic
    fun getMetaDataForInt(context: Context, key: String): Int =
        getMetaDataBundle(context)?.getInt(key) ?: 0

    /**
     * 获取String类型的Meta信息
     * @param context Context
     * @param key String Meta中的key
     * @return String?
     */
    @JvmStatic
    fun getMetaDataForString(context: Context, key: String): String? =
        getMetaDataBundle(context)?.getString(key)

    /**
     * 获取应用包名信息
     * @param context Context
     * @return String?
     */
    @JvmStatic
    fun getPackageName(context: Context) = SysUtil.getPackageInfo(context)?.packageName

    /**
     * 获取当前SDK版本号
     * [android.os.Build.VERSION.SDK_INT]
     */
    @JvmStatic
    val sdkVer: Int
        get() = Build.VERSION.SDK_INT

    /**
     * 获取App版本号
     * @param mContext Context
     * @return Long
     */
    @JvmStatic
    fun getVerCode(mContext: Context) = try {
        // Returns 0 when there is no package info or reading it throws.
        SysUtil.getPackageInfo(mContext)?.run {
            // From API 28 the long version code is read. Older releases only offer the int
            // versionCode, widened to Long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) longVersionCode
            else versionCode.toLong()
        } ?: 0L
    }catch (e: Exception){
        e.printStackTrace()
        0L
    }

    /**
     * 获取App版本名
     * @param context Context
     * @return String?
     */
    @JvmStatic
    fun getVerName(context: Context) = try {
        SysUtil.getPackageInfo(context)?.versionName
    }catch (e: Exception){
        e.printStackTrace()
        null
    }
}

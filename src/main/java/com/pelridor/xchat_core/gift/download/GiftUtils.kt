/*
 * Builds the on-disk folders for gift caches and download temp files, checks whether a gift's
 * effect file already exists, and wraps logging that runs only in debug builds. getDirFile tries
 * external storage first, then swaps in the OBB folder or falls back to internal storage, and
 * lastly to a relative path. The cache file path is the cache folder for version "1" plus an MD5
 * name, and isGiftCached tests that path for existence.
 */
package com.pelridor.xchat_core.gift.download

import android.os.Environment

import com.blankj.utilcode.util.EncryptUtils
import com.selnerex.base_core.BasicConfig
import com.netease.nim.uikit.bean.GiftInfo
import com.ellevik.ybutils.utils.SysUtil
import com.ellevik.ybutils.utils.log.LogUtil

import java.io.File

/**
 * Gift utils
 *
 */
internal object GiftUtils {

    //礼物缓存路径
    private const val GIFT_CACHE_PATH = "gift"
    //下载缓存路径
    private const val GIFT_DOWNLOAD_TEMP_PATH = "gift_temp"

    /**
     * Separator used to build the internal-storage path "$dirName/${giftId}_$version".
     */
    val separator: String = File.separator

    /// 获取礼物目录（外部存储时为 OBB目录下的 $dirName，否则为内部存储的 $dirName/${giftId}_$version）
    @JvmStatic
    private fun getDirFile(dirName: String, giftId: Int, version: String): File {
        // The context may be null, so each path below is built through safe calls.
        val c = BasicConfig.instance?.appContext
        // Returns null when external media is not mounted or the lookup throws, which sends
        // obbOrInternalPath to internal storage.
        fun externalPath(): File? = try {
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) { //外部存储
                File(c?.getExternalFilesDir(dirName), "${giftId}_$version")
            } else null
        } catch (e: Exception) {
            null
        }

        // With an external dir, the result is the OBB folder plus dirName, with no giftId or
        // version part; without one, it is filesDir/dirName/giftId_version, for example gift/12_1.
        fun obbOrInternalPath(externalDir: File?): File? = try {
            if (externalDir == null) {
                //内部存储，因为不同手机存储模块并不相同
                File(c?.filesDir, "$dirName$separator${giftId}_$version")
            } else File(SysUtil.getObbDir(c), dirName) //OBB目录
        } catch (e: Exception) {
            // If the OBB lookup throws, the external files path from externalPath is kept.
            externalDir
        }

        // Only null when externalDir was null and building the internal path threw.
        return obbOrInternalPath(externalPath())
                ?: File("$dirName") //如果获取不到正常的目录，则使用相对路径
    }

    /// 获取下载临时目录
    internal fun getGiftDownloadTempFile(giftId: Int, version: String): File = getDirFile(
        GIFT_DOWNLOAD_TEMP_PATH,
        giftId,
        version
    )

    /// 获取当前礼物缓存目录
    @JvmStatic
    fun getGiftCacheFile(giftId: Int, version: String): File =
        getDirFile(GIFT_CACHE_PATH, giftId, version)

    // 获取礼物绝对路径
    fun getGiftCacheAbsolutePath(info: GiftInfo?): File? =
        if(info == null) null else {
            // GIFT_CACHE_PATH/${giftInfo.giftId}_1/md5(giftName + vggUrl) - 固定version==1
            File(getGiftCacheFile(info.giftId, "1"), getGiftCacheFileName(info))
        }

    // 获取礼物名
    fun getGiftCacheFileName(info: GiftInfo?): String {
        // A null info gives an empty name, but getGiftCacheAbsolutePath returns early for null, so
        // it never passes null here.
        if(info == null) return ""
        // 不设置文件后缀
        return EncryptUtils.encryptMD5ToString(info.giftName + info.vggUrl)
    }

    /// 礼物是否缓存
    fun isGiftCached(info: GiftInfo?): Boolean =
        if(info == null) true
        else if(!info.isHasEffect) true
        else getGiftCacheAbsolutePath(info)?.exists() ?: false

    /// -- log相关 --

    const val TAG = "gift"

    /**
     * Each log level prints "anchor msg [thread]", so v("load", "ok") on the main thread prints
     * "load ok [main]".
     */
    @JvmStatic
    fun v(anchor: String, msg: String, tag: String = TAG) {
        if(BasicConfig.isDebug) LogUtil.v(tag, "$anchor $msg [${Thread.currentThread().name}]")
    }

    @JvmStatic
    fun i(anchor: String, msg: String, tag: String = TAG) {
        if(BasicConfig.isDebug) LogUtil.i(tag, "$anchor $msg [${Thread.currentThread().name}]")
    }

    @JvmStatic
    fun d(anchor: String, msg: String, tag: String = TAG) {
        if(BasicConfig.isDebug) LogUtil.d(tag, "$anchor $msg [${Thread.currentThread().name}]")
    }

    @JvmStatic
    fun w(anchor: String, msg: String, tag: String = TAG) {
        if(BasicConfig.isDebug) LogUtil.w(tag, "$anchor $msg [${Thread.currentThread().name}]")
    }

    /**
     * Errors are also dropped outside debug builds.
     */
    @JvmStatic
    fun e(anchor: String, msg: String, tag: String = TAG) {
        if(BasicConfig.isDebug) LogUtil.e(tag, "$anchor $msg [${Thread.currentThread().name}]")
    }

}

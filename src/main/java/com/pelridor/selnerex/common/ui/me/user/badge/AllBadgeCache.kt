/*
 * Keeps an in-memory map of badge info keyed by id and persists it through DemoCache's object
 * preferences. init reads the stored map on an IO coroutine and falls back to a network fetch when
 * nothing is stored. The getters read the map, and any miss triggers a refetch. Both load paths
 * copy entries inside tasks posted to mHandler, and a successful fetch then saves the whole map
 * back.
 */
package com.pelridor.selnerex.common.ui.me.user.badge

import android.app.Application
import android.content.Context
import com.selnerex.base_core.BasicConfig
import com.pelridor.selnerex.common.utils.MultiLanguageService
import com.pelridor.selnerex.libcommon.net.rxnet.HttpManager
import com.pelridor.selnerex.libcommon.net.rxnet.withHttpResultContext
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.ellevik.ybutils.utils.handler.Handler
import com.ellevik.ybutils.utils.handler.HandlerManage
import com.ellevik.ybutils.utils.log.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

/**
 * Description:勋章信息缓存
 */
object AllBadgeCache {

    private var sApplication: Application? = null
    private const val ANCHOR = "AllBadgeCache → "
    private const val KEY_ALL_BADGE_INFO = "ALL_BADGE_INFO"

    /**
     * ConcurrentHashMap lets IO coroutines, handler tasks and UI getters use the map together; it
     * rejects null keys and values.
     */
    internal val sAllBadgeCache: ConcurrentHashMap<String, BadgeInfo> by lazy { ConcurrentHashMap() }

    @JvmStatic
    fun getBadgeBigPicUrlById(id: String?, context: Context = BasicConfig.INSTANCE.appContext): String {
        // Returns an empty string for a blank or uncached id, or when the chosen url field is
        // null.
        val badgeInfo = getBadgeInfoById(id) ?: return ""
        // 从右向左书写的语言使用单独的图片
        val url = if (MultiLanguageService.isRtlLocale(context)) badgeInfo.badgePicUrlAr else badgeInfo.badgePicUrl
        return url ?: ""
    }

    @JvmStatic
    fun getBadgeLinePicUrlById(id: String?, context: Context = BasicConfig.INSTANCE.appContext): String {
        val badgeInfo = getBadgeInfoById(id) ?: return ""
        val url = if (MultiLanguageService.isRtlLocale(context)) badgeInfo.badgeLinePicUrlAr else badgeInfo.badgeLinePicUrl
        return url ?: ""
    }

    @JvmStatic
    fun getBadgeMiniPicUrlById(id: String?): String {
        val badgeInfo = getBadgeInfoById(id) ?: return ""
        return badgeInfo.badgeMiniPicUrl ?: ""
    }

    @JvmStatic
    fun init(application: Application) {
        sApplication = application
        GlobalScope.launch(Dispatchers.IO) {
            val beginTime = System.currentTimeMillis()
            readAllBadgeCache()
            LogUtil.d("badge-new",
                    "${ANCHOR}init cost=${System.currentTimeMillis() - beginTime}ms, sAllBadgeCache(${sAllBadgeCache.size})=${sAllBadgeCache}")
        }
    }

    /**
     * 读取本地缓存的所有勋章信息，本地没有时请求接口
     */
    private fun readAllBadgeCache() {
        val allBadgeCache = DemoCache.getObjPref().getObject(KEY_ALL_BADGE_INFO)
        // Anything that is not a Map casts to null and takes the fetch path below.
        val badgeInfoList = allBadgeCache as? Map<String, BadgeInfo>
        if (badgeInfoList.isNullOrEmpty()){
            requestAllBadge()
            return
        }
        // Entries are copied later on the handler, so lookups made right after init can still
        // miss, and each such miss starts requestAllBadge.
        mHandler.postAsync {
            badgeInfoList.forEach {
                sAllBadgeCache[it.key] = it.value
            }
        }
    }

    internal fun saveAllBadgeCache(badgeInfoMap: Map<String, BadgeInfo>) {
        DemoCache.getObjPref().putObject(KEY_ALL_BADGE_INFO, badgeInfoMap)
    }

    /**
     * Every miss for a non-blank id launches its own full fetch but still returns null for this
     * call, so the caller only sees the badge on a later lookup.
     */
    fun getBadgeInfoById(id: String?): BadgeInfo? {
        if (id.isNullOrBlank()) return null
        val badgeInfo = sAllBadgeCache[id]
        if (badgeInfo == null) {
            LogUtil.e("badge-new", "${ANCHOR}getBadgeInfoById id=$id, badgeInfo=null. requestAllBadge()")
            requestAllBadge()
        }
        return badgeInfo
    }

    /**
     * 请求所有的勋章信息，写入缓存
     */
    fun requestAllBadge() {
        GlobalScope.launch(Dispatchers.IO) {
            val result = withHttpResultContext {
                HttpManager.doGetList(UriProvider.getAllBadgeUrl(), BadgeInfo::class.java)
            }
            val badgeInfoList = result.data
            // On failure or null data, a warning is logged and the existing map stays unchanged.
            if (result.successFul && badgeInfoList != null) {
                LogUtil.d("badge-new", "${ANCHOR}requestAllBadge doGetList succeed. data(${badgeInfoList.size})=$badgeInfoList")
                // 写入内存缓存，再保存到本地
                mHandler.postAsync {
                    badgeInfoList.forEach {
                        // Blank ids are skipped, since getBadgeInfoById rejects them before any
                        // lookup.
                        if (!it.id.isNullOrBlank()) {
                            sAllBadgeCache[it.id] = it
                        }
                    }
                    // Saves the whole merged map, including entries from earlier loads, not just
                    // this response.
                    if (sAllBadgeCache.isNotEmpty()) {
                        saveAllBadgeCache(sAllBadgeCache)
                    }
                }
            } else {
                LogUtil.w("badge-new", "${ANCHOR}requestAllBadge doGetList failed. code=${result.errCode}, msg=${result.errMsg}")
            }
        }
    }

    internal val mHandler: Handler = HandlerManage.create()
}

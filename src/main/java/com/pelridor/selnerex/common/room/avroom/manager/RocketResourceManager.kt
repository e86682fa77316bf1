/*
 * Keeps the rocket material records fetched through IRocketCore and answers per-level lookups for
 * panel, ribbon and VAP resources, and it also keeps a fixed list of static ribbon background
 * drawable names. init must run first because the stored Application is what downloadCache uses to
 * get a Glide request manager. initOnCreate adds the static names, registers an observer tied to
 * the activity's lifecycle, and then triggers the fetch. Each non-null response replaces the
 * material list and starts background prefetching of its video and image URLs. Until a response
 * arrives, every lookup by level returns null.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import android.app.Application
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.ui.MainActivity
import com.netease.nim.uikit.bean.GiftInfo
import com.pelridor.xchat_core.mp4.AllMp4Config
import com.pelridor.xchat_core.rocket.IRocketCore
import com.pelridor.xchat_core.rocket.bean.RocketMaterial
import com.pelridor.xchat_framework.util.GlideRequestManagers
import com.ellevik.ybutils.utils.ResUtil
import com.ellevik.ybutils.utils.handler.HandlerManage
import com.ellevik.ybutils.utils.log.LogUtil
import java.util.concurrent.CopyOnWriteArrayList

class RocketResourceManager private constructor() {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * create a single instance.
         */
        private val holder: RocketResourceManager by lazy { RocketResourceManager() }

        @JvmStatic
        fun getInstance() = holder

        private const val TAG = "RocketResourceManager"
        private const val STATIC_RES_PREFIX_BY_RIBBON_BG =
            "ic_rocket_ribbon_static_bg_lv_"//Static Resources Settings
    }

    private var mApp: Application? = null

    /**
     * A copy-on-write list lets the getters iterate while the observer replaces the contents; a
     * read that falls between clear and addAll finds no match and returns null.
     */
    private val mRocketMaterialList: MutableList<RocketMaterial> = CopyOnWriteArrayList()
    /**
     * Static resource list
     */
    private val mRocketMaterialStaticList: MutableList<String> = CopyOnWriteArrayList()

    fun init(app: Application) {
        mApp = app
    }

    fun initOnCreate(act: MainActivity) {
        // Builds the names for levels 1 to 5, for example level 3 gives
        // ic_rocket_ribbon_static_bg_lv_3; a repeated call appends duplicates, which the
        // first-match lookup ignores.
        for (i in 1..5) {
            mRocketMaterialStaticList += STATIC_RES_PREFIX_BY_RIBBON_BG + i
        }
        CoreManager.getCore(IRocketCore::class.java)
            ?.apply {
                // The observer is registered before getRocketMaterial is called, so the response
                // that call produces is delivered here, and only while act's lifecycle allows it.
                callRocketMaterial().observe(act) {
                    try {
                        // A null response keeps whatever material list is already stored.
                        if (it == null) {
                            LogUtil.e(TAG, "initOnCreate.onResponse.error")
                            return@observe
                        }
                        updateRocketMaterialList(it)
                        // The field is passed rather than the response, so caching works on the
                        // list that was just stored.
                        downloadCache(mRocketMaterialList)
                        if (LogUtil.isDebug())
                            LogUtil.d(TAG, "initOnCreate.onResponse.suc -> ${it.toTypedArray().contentToString()}")
                    }catch (e: java.lang.Exception){
                        e.printStackTrace()
                    }
                }
                getRocketMaterial()
            }
    }

    private fun downloadCache(list: List<RocketMaterial>?) {
        // The null or empty check runs inside the async task, so nothing is scheduled for an empty
        // list.
        HandlerManage.create().postAsync {
            if (list.isNullOrEmpty()) return@postAsync
            val giftCacheList = mutableListOf<GiftInfo>()
            //Cache rocket mp4
            for (mat in list) {
                if (mat == null) continue

                // Videos go through AllMp4Config's cache check, and the three image URLs are
                // prefetched into Glide's download cache without being displayed.
                mat.rocketFireMp4?.let { AllMp4Config.checkCache(it) }
                GlideRequestManagers.getRequestManager(mApp)?.apply {
                    mat.rocketRunway?.let { downloadImage(this, it) }
                    mat.rocketEntrance?.let { downloadImage(this, it) }
                    mat.rocketDetail?.let { downloadImage(this, it) }
                }
            }
            LogUtil.d(TAG, "Rocket.downloadCache -> \ngift: ${giftCacheList.toTypedArray().contentToString()}")
        }
    }

    private fun downloadImage(requestManager: RequestManager, url: String) {
        requestManager
            .downloadOnly()
            .load(url)
            .submit()
    }

    /**
     * This is a linear scan where the first match wins; null entries never match because their
     * level reads as null.
     */
    private fun getMaterial(level: Int): RocketMaterial? {
        for (mat in mRocketMaterialList) {
            if (mat?.rocketLevel == level.toLong()) return mat
        }
        return null
    }

    //============================Webp============================//
    /**
     * Load the webp rocket resources in the panel
     */
    fun loadPanelRocketWebp(iv: ImageView, level: Int) {
        loadWebp(iv, getPanelRocketResByWebp(level))
    }

    private fun loadWebp(view: ImageView, url: String?) {
        WebpManager.with(view.context)
            .load(url)
            .into(view)
    }

    /**
     * Get the webp resource of rocket in the panel
     */
    fun getPanelRocketResByWebp(level: Int): String? {
        return getMaterial(level)?.rocketDetail
    }

    /**
     * Get the webp resources of the rocket in the scrolling screen
     */
    fun getRibbonRocketResByWebp(level: Int): String? {
        return getMaterial(level)?.rocketRunway
    }

    /**
     *Get rocket static resources in the screen
     */
    fun getRibbonRocketStaticResByWebp(context: Context, level: Int): Int {
        // The result is the drawable id only for levels 1 to 5. Any other level, such as 6, finds
        // no name and falls through to 0, which Android never uses as a resource id.
        for (resName in mRocketMaterialStaticList) {
            if (STATIC_RES_PREFIX_BY_RIBBON_BG + level == resName) {
                return ResUtil.getDrawableId(context, resName)
            }
        }
        return 0
    }

    //============================Vap============================//
    /**
     * Get the resources of the rocket glide stage
     */
    fun getRocketResByVap(level: Int): String? {
        return getMaterial(level)?.rocketFireMp4
    }

    /**
     * Update gift rocket resource list
     */
    private fun updateRocketMaterialList(list: List<RocketMaterial>?) {
        // A null list keeps the previous data, while an empty list clears it.
        if (list == null) return

        //Update rocket list
        mRocketMaterialList.clear()
        mRocketMaterialList.addAll(list)
    }

}

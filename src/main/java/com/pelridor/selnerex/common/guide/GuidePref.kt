/*
 * Builds the preference keys that record which guides a user has seen, and reads or writes some of
 * those flags in the ObjPref from DemoCache.getObjPrefOfGuide(). Keys with named prefixes always
 * end with the current user id. Numeric keys gain an underscore and the id only in debug builds,
 * and the me-tab key never does. Each numeric key starts with the matching guide's getGuideId
 * value, for example 914235652 for GuideMyBagService.
 */
package com.pelridor.selnerex.common.guide

import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.pref.ObjPref
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.ellevik.ybutils.utils.log.LogUtil

object GuidePref {

    private const val KEY_GUIDE_DRESS_UP_SERVICE = "GuideDressUpService_"

    private const val KEY_GUIDE_OVO_TAB_SERVICE = "GuideOvoTabService_"

    private const val KEY_GUIDE_OVO_POPULAR_SERVICE = "GuideOvoPopularService_"

    private const val KEY_GUIDE_CUSTOMER_SERVICE = "GuideCustomerService_"

    //获取当前用户 ID
    private val currentUid: Long
        get() {
            // Read from the auth core on every access, so keys follow whichever account is logged
            // in at call time.
            val authCore = CoreManager.getCore(IAuthCore::class.java)
            return authCore.currentUid
        }

    @JvmStatic
    fun getDressUpServiceKey() = KEY_GUIDE_DRESS_UP_SERVICE + currentUid

    @JvmStatic
    fun getOvoTabServiceKey() = KEY_GUIDE_OVO_TAB_SERVICE + currentUid

    @JvmStatic
    fun getOvoPopularServiceKey() = KEY_GUIDE_OVO_POPULAR_SERVICE + currentUid

    @JvmStatic
    fun getCustomerServiceKey() = KEY_GUIDE_CUSTOMER_SERVICE + currentUid

    /**
     * 标记 OvoTab 引导已读
     */
    @JvmStatic
    fun markOvoTabService(){
        val key = getOvoTabServiceKey()
        objPref.put(key, true)
    }

    /**
     * 获取objPref
     */
    @JvmStatic
    val objPref: ObjPref get() = DemoCache.getObjPrefOfGuide()

    @JvmStatic
    fun isMeTabViewed() = objPref[meTabViewKey(), false] == true

    @JvmStatic
    fun markMeTabViewed(){
        objPref.put(meTabViewKey(), true)
    }

    private fun meTabViewKey() = "112"

    /**
     * In release builds the numeric keys carry no user id, so one flag covers every account on the
     * device.
     */
    fun withSuffix() = if(LogUtil.isDebug()) "_${currentUid}" else ""

    //以下key
    @JvmStatic
    fun getRoomSayHiServiceKey() = "914235639${withSuffix()}"
    @JvmStatic
    fun getRoomJoinMicServiceKey() = "914235640${withSuffix()}"
    @JvmStatic
    fun getRoomGiftDialogServiceKey() = "914235642${withSuffix()}"
    @JvmStatic
    fun getRoomBagGiftServiceKey() = "914235643${withSuffix()}"
    @JvmStatic
    fun getRoomOpenGiftServiceKey() = "914235641${withSuffix()}"
    @JvmStatic
    fun getRoomPredictionInitServiceKey() = "914235644${withSuffix()}"
    @JvmStatic
    fun getRoomNewUserGiftServiceKey() = "914235646${withSuffix()}"
    @JvmStatic
    fun getRoomCreateServiceKey() = "914235647${withSuffix()}"
    @JvmStatic
    fun getRoomMoreOpServiceKey() = "914235648${withSuffix()}"
    @JvmStatic
    fun getInviteFriendServiceKey() = "914235649${withSuffix()}"

    @JvmStatic
    fun getNewUserBenefit1ServiceKey() = "914235650${withSuffix()}" + TimeUtil.getDateFormatString(System.currentTimeMillis())
    @JvmStatic
    fun getNewUserBenefit2ServiceKey() = "914235651${withSuffix()}"
    @JvmStatic
    fun getMyBagServiceKey() = "914235652${withSuffix()}"
    @JvmStatic
    fun getMyAristocracyServiceKey() = "914235653${withSuffix()}"
    @JvmStatic
    fun getMyBagStoreServiceKey() = "914235654${withSuffix()}"
    @JvmStatic
    fun getRoomOpenGameServiceKey() = "914235655${withSuffix()}"
    @JvmStatic
    fun getMeTabServiceKey() = "914235656${withSuffix()}"
    @JvmStatic
    fun getMomentTabServiceKey() = "914235657${withSuffix()}"

}

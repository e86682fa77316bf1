/*
 * Routes taps on home-screen banners to the screen each banner targets, through one lazily created
 * shared instance. homeBannerEvent logs a click for every banner whose skipType is not 0. It then
 * dispatches on skipType to open rank, profile, recharge, mall, topic or event screens, or hands
 * room entry back through the caller's EnterRoomListener. Every other skipType goes to
 * webBannerEvent, which treats skipUri either as an in-app "fapp" link or as a web page. For web
 * pages it then chooses which web activity to open by substrings of the URI.
 */
package com.pelridor.selnerex.common.ui.home

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsTracker
import com.selnerex.base_core.BasicConfig
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.event.EventListActivity
import com.pelridor.selnerex.common.event.HotTopicListActivity
import com.pelridor.selnerex.common.ui.home.activity.NewRankListActivity
import com.pelridor.selnerex.common.ui.me.shopping.activity.NewShoppingMallActivity
import com.pelridor.selnerex.common.ui.me.wallet.activity.RechargeActivity
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity
import com.pelridor.selnerex.common.ui.web.NewCommonWebActivity
import com.pelridor.selnerex.common.utils.AppUtils
import com.pelridor.selnerex.common.utils.JumpUtil
import com.pelridor.selnerex.common.utils.UIHelper
import com.pelridor.xchat_core.CoreContact
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.home.bean.BannersBean
import com.pelridor.xchat_core.stat.IStatCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.log.LogUtil

class HomeDataManager {

    /**
     * The instance is created on the first getInstance call and re-checked inside the class lock,
     * so a thread that waited on the lock reuses the object already made instead of building
     * another.
     */
    companion object {
        @JvmStatic
        private var dataManager: HomeDataManager? = null

        @JvmStatic
        fun getInstance(): HomeDataManager {
            if (dataManager == null) synchronized(HomeDataManager::class.java) {
                if (dataManager == null) dataManager = HomeDataManager()
            }
            return dataManager!!
        }
    }

    /**
     * Falls back to a blank UserInfo when no logged-in user is cached, so the uid and defUser
     * reads below never hit null.
     */
    fun getUserInfo(): UserInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo ?: UserInfo()

    fun homeBannerEvent(bannersBean: BannersBean,
                        context: Context,
                        fragmentManager: FragmentManager,
                        listener: EnterRoomListener) {
                                                        //0:无动作 4、7:排行榜 5:用户id 6:用户资料 8:充值 9:商城 10:话题 11:活动 其他:网页
        when(bannersBean.skipType) {
            // Returning here skips the analytics call, so no-action banners are never logged as
            // clicks.
            0 -> return
            else -> {
                // Logged before dispatch, so unknown types that end in the web path are counted
                // too.
                AnalyticsTracker.getInstance().logClickEvent(
                        "Banner_HomePage",
                        getUserInfo().uid,
                        getUserInfo().defUser,
                        ObjUtils.parseString(bannersBean.bannerId),
                        AnalyticsTracker.bannerType
                )
                when (bannersBean.skipType) {
                    4, 7 -> NewRankListActivity.start(context)
                    5 -> { /**用户id*/
                        // A null or empty roomId is passed as "", so the listener always gets a
                        // non-null string.
                        listener.callback(bannersBean.uid.toString(), if (!TextUtils.isEmpty(bannersBean.roomId)) bannersBean.roomId else "")
                    }
                    6 -> {
                        UIHelper.showUserInfoAct(context, bannersBean.uid)
                    }
                    8 -> {
                        RechargeActivity.startOfApp(context)
                    }
                    9 -> {
                        NewShoppingMallActivity.startDefault(context)
                    }
                    10 -> {
                        HotTopicListActivity.start(context)
                    }
                    11 -> {
                        EventListActivity.start(context)
                    }
                    else -> {
                        // Any code not listed above, for example 1 or 3, is handled as a web or
                        // in-app link.
                        webBannerEvent(bannersBean, context, fragmentManager, listener)
                    }
                }
            }
        }
    }

    /**
     * Implemented by callers to enter a user's room; roomId may be an empty string when the banner
     * carries none.
     */
    interface EnterRoomListener {
        fun callback(uid: String, roomId: String)
    }

    private fun webBannerEvent(bean: BannersBean,
                               mContext: Context,
                               fragmentManager: FragmentManager,
                               listener: EnterRoomListener) {
        // A null or empty skipUri opens nothing, although homeBannerEvent has already logged the
        // click.
        if (!TextUtils.isEmpty(bean.skipUri)) {
            val uri = Uri.parse(bean.skipUri)
            val scheme = uri.scheme
            if (TextUtils.equals("fapp", scheme)) {
                // JumpUtil gets two callbacks, one that starts a resolved intent from this context
                // and one that enters a room by uid with the banner's roomId, or "" when that is
                // empty.
                JumpUtil.dealUriJump(mContext, fragmentManager, bean.skipUri, { intent ->
                    mContext.startActivity(intent)
                }, { uid ->
                    listener.callback(uid, if (!TextUtils.isEmpty(bean.roomId)) bean.roomId else "")
                })
            } else {
                val query = uri.getQueryParameter("uid")
                if (TextUtils.isEmpty(query)) {
                    val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
                    val builder = uri.buildUpon()
                    if (bean.skipUri!!.contains("firstRecharge") || bean.skipUri!!.contains("fristIndex")) {

                        // Sets a to the current uid, b to the stored language, v to the app
                        // version name and n to one of two store names picked by FLAVOR_INDEX,
                        // where 0 picks the first.
                        builder.appendQueryParameter("a", uid.toString())
                        builder.appendQueryParameter("b", DemoCache.readLanguage())
                        builder.appendQueryParameter("v", AppUtils.getAppVersionName(mContext))
                        builder.appendQueryParameter("n", if (BasicConfig.FLAVOR_INDEX == 0) "google" else "huawei")
                        val url = builder.build().toString()
                        // firstRecharge URLs containing "allo/firstRecharge" use startNewWebView,
                        // other firstRecharge URLs use startNewWebViewFromAlphaCenter, and URLs
                        // matching only "fristIndex" use startNewWebView.
                        if (url.contains("firstRecharge")) {
                            if (url.contains("allo/firstRecharge")) {
                                NewCommonWebActivity.startNewWebView(mContext, url, true)
                            } else {
                                NewCommonWebActivity.startNewWebViewFromAlphaCenter(mContext, url, true)
                            }
                        } else {
                            NewCommonWebActivity.startNewWebView(mContext, url, true)
                        }
                        // The stat event and the FirstCharge analytics event are sent only on this
                        // first-recharge branch.
                        CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(62, "0")

                        AnalyticsTracker.getInstance().logBannerEvent("FirstCharge_Banner_HomePage",uid, bean.bannerId)

                        LogUtil.d("TAG", "webBannerEvent.first -> url:$url")

                    } else if (bean.skipUri!!.contains("worldCup")) {
                        // worldCup pages get only a and v, with the version read through
                        // CoreContact.mContext, and open with the rules string as title.
                        builder.appendQueryParameter("a", "" + uid)
                        builder.appendQueryParameter("v", AppUtils.getAppVersionName(CoreContact.mContext))
                        NewCommonWebActivity.startNewWebView(mContext, builder.build().toString(),
                                mContext.resources.getString(R.string.rules))
                    } else if (bean.skipUri!!.contains("noticeAr") || bean.skipUri!!.contains("static/notice")) {
                        // Notice pages get only the uid parameter and open through
                        // startAndTitleBagBg.
                        builder.appendQueryParameter("a", "" + uid)
                        CommonWebViewActivity.startAndTitleBagBg(mContext, builder.build().toString())
                    } else {

                        // Every other page without a uid parameter gets only a and opens via
                        // startFromAlphaCenter with false.
                        builder.appendQueryParameter("a", "" + uid)
                        CommonWebViewActivity.startFromAlphaCenter(mContext, builder.build().toString(), false)
                    }

                    // Building again yields the same URI with every parameter appended above,
                    // logged for each branch of this path.
                    LogUtil.e("builder url-> " + builder.build())

                } else {
                    CommonWebViewActivity.startAndTitleBagBg(mContext, bean.skipUri)
                }
            }
        }
    }
}

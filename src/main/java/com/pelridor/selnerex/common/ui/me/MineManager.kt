/*
 * Turns taps on the "me" page into navigation. viewClickEvent takes a view id and the current
 * user's info and opens the matching screen, web page or dialog. Most branches also record the
 * click through the stat core, the analytics tracker, or both. The follow, fans and gift branches
 * first hand the user core the count shown before leaving. The class holds no fields, so calls
 * need no order, and getInstance returns one shared instance. rotationView is a separate helper
 * that mirrors icons for right-to-left layouts.
 */
package com.pelridor.selnerex.common.ui.me

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.GlobalState
import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity
import com.pelridor.selnerex.common.constant.BaseUrl
import com.pelridor.selnerex.common.invite.InviteFriendFragment
import com.pelridor.selnerex.common.ui.me.agency.activity.AgencyRegistrationByH5Activity
import com.pelridor.selnerex.common.ui.me.agency.activity.BdManagerActivity
import com.pelridor.selnerex.common.ui.me.agency.activity.HostManageCenterActivity
import com.pelridor.selnerex.common.ui.me.agency.activity.HostRegistActivity
import com.pelridor.selnerex.common.ui.me.agency.activity.MyDataByH5Activity
import com.pelridor.selnerex.common.ui.me.aristocracy.activity.AristocracyActivity
import com.pelridor.selnerex.common.ui.me.bag.activity.NewBagActivity
import com.pelridor.selnerex.common.ui.me.follow.FollowingActivity
import com.pelridor.selnerex.common.ui.me.level.MyLevelV2Activity
import com.pelridor.selnerex.common.ui.me.shopping.activity.NewShoppingMallActivity
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeListActivity
import com.pelridor.selnerex.common.ui.me.wallet.activity.RechargeActivity
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity
import com.pelridor.selnerex.common.utils.UIHelper
import com.pelridor.xchat_core.stat.IStatCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.utils.SystemUtils
import com.ellevik.ybutils.utils.SysUtil

import app.analytics.AnalyticsTracker

/**
 * Has no fields, so the shared instance from getInstance carries no state between calls.
 */
class MineManager {
    /**
     * RTL 布局下水平翻转图标
     */
    fun rotationView(views:MutableList<ImageView>){
        if (views.isNotEmpty()){
            // Writing 0f in the left-to-right case, rather than leaving the value alone, undoes an
            // earlier flip when the same views are passed again after the layout direction
            // changes.
            for (view in views) view.rotationY = if (SystemUtils.isRtlLayout()) 180f else 0f
        }
    }
    /**
     * i is compared against R.id view ids; an id that matches no branch reaches the empty else and
     * does nothing.
     */
    fun viewClickEvent(context: Context?, info: UserInfo?, i: Int) {
        if (context == null) return
        // A click only goes through for a user with a nonzero uid: with a null info, a null uid or
        // a uid of 0 it returns at once.
        if (info?.uid == null || info.uid == 0L || TextUtils.isEmpty(info.uid.toString())) return
        // This is the last guard, so no branch below runs unless
        // GlobalState.isIntervalElapsed(1000) returns true.
        if (!GlobalState.isIntervalElapsed(1000)) return
        when(i){
            R.id.line_id -> {
                //复制 ID
                SysUtil.copyTextToClipboard(context, info.selnerexNo.toString())
                ToastUtil.showLong(context, context.resources.getString(R.string.copy_suc))
            }
            //关注
            R.id.rela_attention ->{
                // The second argument picks the list: 1 here under the follow comment, 2 in the
                // fans branch.
                FollowingActivity.start(context, 1)
                // Passes the followNum currently held in info, widened to Long, to the user core
                // before the list screen is used.
                CoreManager.getCore(IUserCore::class.java)
                    .updateFollowNumBefore(info.uid, info.followNum.toLong())
                AnalyticsTracker.getInstance().logClickEvent(
                    "Followed_MePage",
                    info.uid,
                    info.defUser,
                    null,
                    AnalyticsTracker.userPositionClickType
                )
            }
            //粉丝
            R.id.rela_fans -> {
                FollowingActivity.start(context, 2)
                CoreManager.getCore(IUserCore::class.java)
                    .updateFansNumBefore(info.uid, info.fansNum.toLong())
                AnalyticsTracker.getInstance().logClickEvent(
                    "Fans_MePage",
                    info.uid,
                    info.defUser,
                    null,
                    AnalyticsTracker.userPositionClickType
                )
            }
            //收到礼物
            R.id.rela_gifs -> {
                // Opens the same profile screen as the name and header branch, but first stores
                // lightNum as the gift count.
                UIHelper.showUserInfoAct(context, info.uid, true)
                CoreManager.getCore(IUserCore::class.java)
                    .updateGiftCountNumBefore(info.uid, info.lightNum.toLong())
                AnalyticsTracker.getInstance().logClickEvent(
                    "Present_MePage",
                    info.uid,
                    info.defUser,
                    null,
                    AnalyticsTracker.userPositionClickType
                )
            }
            //个人信息
            R.id.me_tv_user_name,
            R.id.rela_header,
            R.id.me_iv_user_bg_wall -> {
                // The name, header and background wall ids share this branch and all open the
                // profile screen with true as the third argument.
                UIHelper.showUserInfoAct(context, info.uid, true)
                AnalyticsTracker.getInstance().logClickEvent(
                    "PersonalData_MePage",
                    info.uid,
                    info.defUser,
                    null,
                    AnalyticsTracker.userPositionClickType
                )
            }
            //我的钱包
            R.id.layout_wallet -> {
                RechargeActivity.startOfApp(context)
                // Each menu entry from here on sends its own numeric code with "0" to
                // eventStatisticsOfClick: 33 for wallet, 34 aristocracy, 35 store, 38 level, 39
                // feedback and 40 settings.
                CoreManager.getCore(IStatCore::class.java)
                    .eventStatisticsOfClick(33, "0")
                AnalyticsTracker.getInstance().logClickEvent(
                    "Wallet_MePage",
                    info.uid,
                    info.defUser,
                    null,
                    AnalyticsTracker.userPositionClickType
                )
            }
            //贵族
            R.id.layout_aristocracy -> {
                AristocracyActivity.start(context)
                CoreManager.getCore(IStatCore::class.java)
                    .eventStatisticsOfClick(34, "0")
                AnalyticsTracker.getInstance().logClickEvent(
                    "Vip_MePage",
                    info.uid,
                    info.defUser,
                    null,
                    AnalyticsTracker.userPositionClickType
                )
            }
            //商城
            R.id.layout_store -> {
                NewShoppingMallActivity.startDefault(context)
                CoreManager.getCore(IStatCore::class.java)
                    .eventStatisticsOfClick(35, "0")
                AnalyticsTracker.getInstance().logClickEvent(
                    "Store_MePage",
                    info.uid,
                    info.defUser,
                    null,
                    AnalyticsTracker.userPositionClickType
                )
            }
            //等级
            R.id.layout_level -> {
                MyLevelV2Activity.startMyLevel(context, info)
                CoreManager.getCore(IStatCore::class.java)
                    .eventStatisticsOfClick(38, "0")
                AnalyticsTracker.getInstance().logClickEvent(
                    "Level_MePage",
                    info.uid,
                    info.defUser,
                    null,
                    AnalyticsTracker.userPositionClickType
                )
            }
            //意见反馈
            R.id.layout_feedback -> {
                FaqActivity.start(context, info.uid)
                CoreManager.getCore(IStatCore::class.java)
                    .eventStatisticsOfClick(39, "0")
                AnalyticsTracker.getInstance().logClickEvent(
                    "Feedback_MePage",
                    info.uid,
                    info.defUser,
                    null,
                    AnalyticsTracker.userPositionClickType
                )
            }
            //设置
            R.id.layout_settings -> {
                UIHelper.showSettingAct(context)
                CoreManager.getCore(IStatCore::class.java)
                    .eventStatisticsOfClick(40, "0")
                AnalyticsTracker.getInstance().logClickEvent(
                    "Set_MePage",
                    info.uid,
                    info.defUser,
                    null,
                    AnalyticsTracker.userPositionClickType
                )

            }
            //工会
            R.id.layout_union -> {
                AgencyRegistrationByH5Activity.start(context)
                CoreManager.getCore(IStatCore::class.java)
                    .eventStatisticsOfClick(36, "0")
                // The union, anchor, host data, union manager and BD branches call logAgencyEvent
                // with a type constant and no defUser, not logClickEvent.
                AnalyticsTracker.getInstance().logAgencyEvent(
                    "AgencyRegistration_Me",
                    info.uid,
                    null,
                    AnalyticsTracker.userIdType
                )
            }
            //主播
            R.id.layout_anchor -> {
                // Starts HostRegistActivity with a plain Intent on the given context rather than
                // through a start helper.
                context.startActivity(
                    Intent(context, HostRegistActivity::class.java)
                )
                CoreManager.getCore(IStatCore::class.java)
                    .eventStatisticsOfClick(37, "0")
                AnalyticsTracker.getInstance().logAgencyEvent(
                    "HostApply_Me",
                    info.uid,
                    null,
                    AnalyticsTracker.userIdType
                )
            }
            //主播数据
            R.id.layout_host -> {
                // The progress dialog needs the context to be a BaseMvpActivity. With any other
                // context the cast fails, the exception is only printed, and the page below still
                // opens.
                try {
                    (context as BaseMvpActivity<*, *>).getDialogManager()
                        ?.showProgressDialog(context, R.string.loading)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                MyDataByH5Activity.start(context)
                CoreManager.getCore(IStatCore::class.java)
                    .eventStatisticsOfClick(44, "0")
                AnalyticsTracker.getInstance().logAgencyEvent(
                    "MyData_Me",
                    info.uid,
                    null,
                    AnalyticsTracker.hostOnlyType
                )
            }
            //工会管理
            R.id.layout_union_manager -> {
                // Uses stat code 43 and logs under the agencyLeaderType constant.
                context.startActivity(Intent(context, HostManageCenterActivity::class.java))
                CoreManager.getCore(IStatCore::class.java)
                    .eventStatisticsOfClick(43, "0")
                AnalyticsTracker.getInstance().logAgencyEvent(
                    "HostManagementCenter_Me",
                    info.uid,
                    null,
                    AnalyticsTracker.agencyLeaderType
                )
            }
            //背包
            R.id.layout_backpack -> {
                // The backpack and medal entries open their screens without any stat or analytics
                // call.
                NewBagActivity.startHeadWear(context)
            }
            //徽章
            R.id.layout_medal -> {
                // The badge list gets the uid as a String together with the nickname.
                NewBadgeListActivity.start(context, info.uid.toString(), info.nick)
            }
            R.id.layout_bd_manager -> {
                // Passes info.bdId. It logs the event name that layout_union_manager also uses,
                // but with topicType instead of agencyLeaderType.
                BdManagerActivity.start(context, info.bdId)
                AnalyticsTracker.getInstance().logAgencyEvent(
                    "HostManagementCenter_Me",
                    info.uid,
                    null,
                    AnalyticsTracker.topicType
                )
            }
            R.id.layout_invite -> {
                // The invite dialog needs supportFragmentManager, so for any other context nothing
                // happens and no analytics event is logged either.
                if (context is FragmentActivity) {
                    AnalyticsTracker.getInstance().logClickEvent(
                        "Invite_Me",
                        info.uid,
                        info.defUser,
                        null,
                        AnalyticsTracker.userPositionClickType
                    )
                    // The dialog is added with the tag "InviteFriendFragment".
                    InviteFriendFragment().show(context.supportFragmentManager, "InviteFriendFragment")
                }

            }
            // Opens the invite data page in the shared web view, with no stat or analytics call.
            R.id.layout_invite_detail -> {
                // The page address is built from uid, selnerexNo and nick.
                CommonWebViewActivity.start(
                    context,
                    BaseUrl.getInviteDataUrl(info.uid, info.selnerexNo, info.nick))
            }
            else ->{ }
        }
    }

    /**
     * Lazily holds the single MineManager handed out through getInstance.
     */
    companion object {

        /**
         * Stays null until the first getInstance call and is never cleared afterwards.
         */
        private var manager: MineManager? = null

        @JvmStatic
        fun getInstance(): MineManager {
            // The outer check skips the lock once the instance exists. The inner check inside the
            // lock stops a thread that waited on the lock from building a second instance.
            if (manager == null) {
                synchronized(MineManager::class.java) {
                    if (manager == null) {
                        manager = MineManager()
                    }
                }
            }
            // Non-null here, because the block above assigns manager whenever it was still null.
            return manager!!
        }
    }
}

/*
 * Shows server-wide broadcast banners as a ribbon and takes the user into the broadcast's room
 * when an item is tapped. Notifications arrive through the DOM listener or direct allRoomNotify
 * calls, are turned into WholeRoomRibbonData and queued on the adapter. A tap stores the target
 * room uid and game id in fields and asks IHomeCore to check entry. The answer returns through the
 * CoreEvent callbacks, which reuse the activity saved by checkEnterRoom for dialogs and toasts.
 * onCreate must run first, since the adapter is null until then; onDestroy undoes its
 * registrations.
 */
package com.pelridor.selnerex.common.room.avroom.manager.global.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.dalvenix.core.util.PrefsConfig
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity
import com.pelridor.selnerex.common.game.GameManager
import com.pelridor.selnerex.common.room.AVRoomActivity
import com.pelridor.selnerex.common.room.RoomConstant
import com.pelridor.selnerex.common.room.ribbon.EnterRibbonView
import com.pelridor.selnerex.common.room.ribbon.adapter.WholeRoomRibbonAdapter
import com.pelridor.selnerex.common.room.ribbon.adapter.WholeRoomRibbonData
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.ui.home.dialog.PwdInputDialogManager
import com.pelridor.selnerex.libcommon.manager.global.interfaces.IGlobalViewLifecycle
import com.pelridor.selnerex.libcommon.utils.permission.PermissionActivity
import com.pelridor.xchat_core.bean.em.EventIDEm
import com.pelridor.xchat_core.home.IHomeCore
import com.pelridor.xchat_core.home.IHomeCoreClient
import com.pelridor.xchat_core.im.custom.bean.RocketLaunchNoticeAttachment
import com.pelridor.xchat_core.im.custom.bean.WholeRoomAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.RocketLaunchBean
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.ellevik.ybutils.utils.AnimUtil
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.SysUtil
import com.ellevik.ybutils.utils.Utils
import com.ellevik.ybutils.utils.log.LogUtil

import java.lang.ref.WeakReference

import app.event.helper.EventHelper

class GlobalWholeRibbonView(context: Context) : EnterRibbonView(context), IGlobalViewLifecycle {
    /**
     * Weak so this view does not keep the host activity alive; used only for the permission check
     * and for starting the room.
     */
    private var mWrActivity: WeakReference<Activity>? = null
    /**
     * Room uid of the last tapped item; 0 or less makes checkEnterRoom return without sending a
     * request.
     */
    private var mCurrentEnterRoomUid = 0L
    /**
     * Int.MIN_VALUE means "no game" and is still handed on to GameManager and RoomConstant.start.
     */
    private var mCurrentEnterGameId = Int.MIN_VALUE
    private var mWholeRoomRibbonAdapter: WholeRoomRibbonAdapter? = null
    /**
     * Activity that started the last entry check, kept so the asynchronous callbacks and the
     * password retry can use its dialogs and toasts.
     */
    private var checkEnterRoomActivity: Activity? = null
    /**
     * Forwards only ALL_ROOM_NOTIFY results; other DOM result types are ignored.
     */
    private val mDOMOnResultListener = object : DOM.OnResultListener {
        override fun onResult(type: Int, extra: Any?) {
            if (type == EventIDEm.ALL_ROOM_NOTIFY.eventId)
                allRoomNotify(extra)
        }
    }

    //全服播报进入房间
    private fun checkEnterRoom(checkEnterRoomActivity: Activity?, pwd: String?) {
        if (mCurrentEnterRoomUid <= 0) {
            return
        }
        // Stored before the request goes out, because onCheckEnterSuc and onCheckEnterFail read it
        // to find the dialog managers.
        this.checkEnterRoomActivity = checkEnterRoomActivity
        val activity = checkEnterRoomActivity
        // Only the two base activity types get a progress dialog; for any other activity the
        // request is still sent without one.
        when {
            activity is BaseActivity -> activity.getDialogManager()
                .showProgressDialog(getContext(), R.string.loading)

            activity is BaseMvpActivity<*, *> -> activity.getDialogManager()
                .showProgressDialog(getContext(), R.string.loading)
        }
        // The enter type tags this request so that both callbacks can ignore results from other
        // callers.
        CoreManager.getCore(IHomeCore::class.java).checkEnterRoom(
            ObjUtils.parseString(mCurrentEnterRoomUid), pwd, TYPE_ENTER_ROOM_FROM_19
        )
    }

    //进房过滤
    private fun checkInterval(): Boolean {
        // lastSuc lives in the companion, so it is shared by every instance; e.g. lastSuc 10,000
        // and now 11,500 gives 1,500, not above 2,000, so this returns false.
        return System.currentTimeMillis() - lastSuc > INTERVAL
    }

    private fun checkPermission(
        listener: PermissionActivity.CheckPermListener?,
        resString: Int,
        vararg mPerm: String
    ) {
        // If the activity is gone or is not one of the two base types, nothing happens and the
        // listener is never invoked.
        val wr = mWrActivity ?: return
        val activity: Activity = wr.get() ?: return
        when {
            activity is BaseActivity -> activity.checkPermission(
                listener,
                resString,
                *mPerm
            )

            activity is BaseMvpActivity<*, *> -> activity.checkPermission(
                listener,
                resString,
                *mPerm
            )
        }
    }

    private fun initRibbonView() {
        // Requires initWholeRRAdapter to have run first, since the adapter is force-unwrapped.
        // Example: a 16-char nick adds 500*16/8 = 1000 ms and a 2-char target nick adds 0; for
        // item type 1 the ribbon then stays 5000+1000 = 6000 ms between 300 ms enter and exit
        // animations.
        mWholeRoomRibbonAdapter!!.setOnEnterAnimListener { data ->
            val itemType = data.onItemViewType()
            val wholeRoomNickLenth = data.nick?.length ?: 0
            val defNickTargetT = 500
            // Names shorter than 3 chars add no time; from 3 to 7 chars they add less than the 500
            // ms base.
            val nickTargetT =
                if (wholeRoomNickLenth < 3) 0 else defNickTargetT * (wholeRoomNickLenth / 8F)
            val wholeRoomTargetNickLenth = data.targetNick?.length ?: 0
            val targetNickTargetT =
                if (wholeRoomTargetNickLenth < 3) 0 else defNickTargetT * (wholeRoomTargetNickLenth / 8F)
            val t = nickTargetT.toInt() + targetNickTargetT.toInt() //屏幕时长+文字长度求和
            val waitTime: Int
            val outDpPadding: Int
            if (itemType == 1) {
                waitTime = 5000
                outDpPadding = 0
            } else {
                waitTime = 4000
                outDpPadding = 30
            }
            setAnimationTime(300L, (waitTime + t).toLong(), 300L)
            // Places the ribbon under the status bar, with an extra 30 dp for items that are not
            // type 1.
            translationY = SysUtil.statusBarHeight +
                    if (outDpPadding == 0) 0F else Utils.dp2Px(
                        context,
                        outDpPadding
                    ).toFloat()
        }
        setEnterDelayedMillisecond(1500L - 300L)
        setMaxLine(1)
        setMultiLineTopToDown()
        adapter = mWholeRoomRibbonAdapter!!
    }

    /**
     * 初始化全服播报 - 点击事件
     */
    private fun initWholeRRAdapter(activity: Activity?) {
        mWholeRoomRibbonAdapter = WholeRoomRibbonAdapter()
        mWholeRoomRibbonAdapter?.setOnCustomItemClickListener { _, data, position ->
            val roomInfo = AvRoomDataManager.get().currentRoomInfo
            val currentUid: Long = roomInfo?.uid ?: 0
            LogUtil.d("TAG", "initWholeRRAdapter -> data:%s, roomInfo:%s", data, roomInfo)
            if (activity is AVRoomActivity) activity.cancelShowNoAttentionRunning()
            // Reset on every click so a non-game item never carries the game id of an earlier tap.
            mCurrentEnterGameId = Int.MIN_VALUE
            // Items with wholeRoomSecond 1001 carry a game number that is parsed into the pending
            // game id.
            if (data?.wholeRoomSecond == 1001) {//进入游戏房间
                mCurrentEnterGameId = if (data.gameNo != null)
                    Integer.parseInt(data.gameNo!!)
                else
                    Int.MIN_VALUE
                //是否在游戏房，且为正常模式，且在当前房间，直接返回
                if (!AvRoomDataManager.get().isMinimize && currentUid == data.roomUid) {
                    // Already inside that room in full view, so the game id is published through
                    // DOM instead of re-entering the room.
                    DOM.instance.setResult(88324793, mCurrentEnterGameId)
                    return@setOnCustomItemClickListener
                }
            }
            mCurrentEnterRoomUid = data?.roomUid ?: 0
            // Tapping the room the user is already viewing (not minimized) sends no entry request.
            if (mCurrentEnterRoomUid == currentUid && 0L != currentUid && !AvRoomDataManager.get().isMinimize) {
                return@setOnCustomItemClickListener
            }
            checkEnterRoom(activity, null)
        }
    }

    /**
     * Both getters resolve from checkEnterRoomActivity, so they return null before the first check
     * or for other activity types.
     */
    private val dialogManager: DialogManager?
        get() {
            try {
                val activity = checkEnterRoomActivity
                when {
                    activity is BaseActivity -> return activity.getDialogManager()
                    activity is BaseMvpActivity<*, *> -> return activity.getDialogManager()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    private val pwdInputDialogManager: PwdInputDialogManager?
        get() {
            try {
                val activity = checkEnterRoomActivity
                when {
                    activity is BaseActivity -> return activity.getPwdInputDialogManager()
                    activity is BaseMvpActivity<*, *> -> return activity.getPwdInputDialogManager()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    /**
     * 跑马灯 - 处理全服播报 - 类型：WholeRoomAttachment、WholeRoomRibbonData
     * */
    private fun dealAllRoomNotifyByWholeRoom(obj: Any?): WholeRoomRibbonData? {
        //全服播报 - 处理用obj
        if (obj is WholeRoomRibbonData)
            return obj
        // Field-by-field copy; note the renames second to wholeRoomSecond, giftNum to giftCount
        // and sendGiftType to sendType.
        if (obj is WholeRoomAttachment) {
            val wra = obj
            val wrrData = WholeRoomRibbonData()
            wrrData.wholeRoomSecond = wra.second
            wrrData.roomUid = wra.roomUid
            wrrData.uid = wra.uid
            wrrData.nick = wra.nick
            wrrData.avatar = wra.avatar
            wrrData.headwearUrl = wra.headwearUrl
            wrrData.headwearSvgaUrl = wra.headwearSvgaUrl
            wrrData.targetUid = wra.targetUid
            wrrData.targetNick = wra.targetNick
            wrrData.targetAvatar = wra.targetAvatar
            wrrData.giftId = wra.giftId
            wrrData.giftCount = wra.giftNum
            wrrData.sendType = wra.sendGiftType
            wrrData.goldNum = wra.goldNum
            wrrData.gameNo = wra.gameNo
            wrrData.gameIcon = wra.gameIcon
            wrrData.gameName = wra.gameName
            wrrData.gameNameAr = wra.gameNameAr
            wrrData.mult = wra.mult
            wrrData.luckyGiftGoldBack = wra.luckyGiftGoldBack
            return wrrData
        }
        return null
    }

    /**
     * 处理全服播报 - 类型：RocketLaunchBean、RocketLaunchNoticeAttachment
     * */
    private fun dealAllRoomNotifyByRocket(obj: Any?): WholeRoomRibbonData? {
        var rlb: RocketLaunchBean? = null
        when (obj) {
            is RocketLaunchBean -> {
                rlb = obj
            }

            is RocketLaunchNoticeAttachment -> {
                rlb = obj.rocketLaunch
            }
        }
        if (rlb == null) return null
        //全服播报 - 处理用data
        val rrrData = WholeRoomRibbonData()
        // Fixed type code for rocket items, set here because the rocket bean carries no such
        // field.
        rrrData.wholeRoomSecond = 3005
        rrrData.rocketLevel = rlb.rocketLevel
        // A missing sender uid (0 or less) becomes Long.MAX_VALUE so the uid check in
        // allRoomNotify does not drop the rocket notice.
        rrrData.uid = if (rlb.uid <= 0) Long.MAX_VALUE else rlb.uid
        rrrData.roomUid = rlb.roomUid
        rrrData.nick = rlb.nick
        rrrData.avatar = rlb.avatar
        rrrData.headwearUrl = rlb.headwearUrl
        rrrData.headwearSvgaUrl = rlb.headwearSvgaUrl
        return rrrData
    }

    /**
     * 跑马灯 - 所有房间信息通知
     * 1.普通消息[com.pelridor.xchat_core.im.custom.bean.WholeRoomAttachment]
     * 2.火箭[com.pelridor.xchat_core.im.custom.bean.RocketLaunchNoticeAttachment]
     *
     *[obj] [WholeRoomRibbonData]、[WholeRoomAttachment]、[RocketLaunchBean] 或 [RocketLaunchNoticeAttachment]
     * */
    fun allRoomNotify(obj: Any?) {
        val isWRData = obj is WholeRoomRibbonData || obj is WholeRoomAttachment
        val isRRData = obj is RocketLaunchBean || obj is RocketLaunchNoticeAttachment
        val data: WholeRoomRibbonData? =
            when {
                //全服播报 - 处理用obj
                isWRData -> dealAllRoomNotifyByWholeRoom(obj)
                //全服播报 - 火箭开启时的跑马灯
                isRRData -> dealAllRoomNotifyByRocket(obj)
                else -> null
            }
        // Unsupported types and items without a positive room uid or uid are dropped silently.
        if (data == null || data.roomUid <= 0 || data.uid <= 0)
            return
        val wrrAdapter = mWholeRoomRibbonAdapter
        // Before onCreate the adapter is null, so notifications that arrive then are lost rather
        // than queued.
        if (wrrAdapter != null) {
            wrrAdapter.addItemData(data)
            wrrAdapter.notifyDataPoll()
            // Only items with a rocket level above 0 also call nowExitAnim right after being
            // queued.
            if (data.rocketLevel > 0) nowExitAnim()
        }
    }

    private fun toast(msgResId: Int) {
        try {
            val activity = checkEnterRoomActivity
            when {
                activity is BaseActivity -> activity.toast(msgResId)
                activity is BaseMvpActivity<*, *> -> activity.toast(msgResId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //进入房间失败
    @CoreEvent(coreClientClass = IHomeCoreClient::class)
    fun onCheckEnterFail(type: Int, errorNo: Int, errorMsg: String?) {
        // Results for other callers' entry checks share this callback and are filtered out by the
        // enter type.
        if (type != TYPE_ENTER_ROOM_FROM_19) return
        try {
            // The progress dialog from checkEnterRoom is closed before any follow-up dialog is
            // shown.
            dialogManager?.dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        when (errorNo) {
            RoomConstant.ERROR_CODE_ROOM_HAS_PWD -> {
                // The entered password re-runs checkEnterRoom with the same stored activity and
                // room uid, which may bring this method back again.
                pwdInputDialogManager?.showPwdDialog { password ->
                    checkEnterRoom(
                        checkEnterRoomActivity, password
                    )
                }
            }

            RoomConstant.ERROR_CODE_ROOM_PWD_ERROR -> {
                // The password dialog stays open so the user can retry.
                pwdInputDialogManager?.showPwdError()
            }

            1202001 -> {
                dialogManager?.showOkDialog(resources?.getString(R.string.remove_room_check), true) {}
                pwdInputDialogManager?.dismissPwdDialog()
            }

            else -> {
                // 1500000 selects the logged-out message; every other code, including the 0 passed
                // from onCheckEnterSuc, shows the generic error.
                toast(if (errorNo == 1500000) R.string.userLoggedOut else R.string.error)
                pwdInputDialogManager?.dismissPwdDialog()
            }
        }
    }

    //进入房间成功
    @CoreEvent(coreClientClass = IHomeCoreClient::class)
    fun onCheckEnterSuc(type: Int, roomInfo: RoomInfo?) {
        if (type != TYPE_ENTER_ROOM_FROM_19) return
        val avRoomDataManager = AvRoomDataManager.get()
        val uid = roomInfo?.uid ?: 0
        // A missing or zero room uid is reported as failure with errorNo 0, which ends in the
        // generic error toast.
        if (0L == uid) {
            onCheckEnterFail(type, 0, checkEnterRoomActivity?.getString(R.string.error))
            return
        }
        try {
            pwdInputDialogManager?.dismissPwdDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            dialogManager?.dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // uid -1 only closes the dialogs, without entering or updating lastSuc.
        if (uid == -1L) return
        //滤重不处理
        if (!checkInterval()) return
        //记录成功事件
        lastSuc = System.currentTimeMillis()
        // Set on every accepted success, including Int.MIN_VALUE when the tapped item was not a
        // game.
        GameManager.getInstance()
            .setPendingGameId("GlobalWholeRibbonView.initWholeRRAdapter", mCurrentEnterGameId)     //设置待进入的游戏id

        //滤重后，该进行的房间操作
        val currentUid: Long = avRoomDataManager.currentRoomInfo?.uid ?: 0
        //未最小化且为当前房间 - 直接设置下一个房间的信息
        if (!avRoomDataManager.isMinimize && currentUid == (roomInfo?.uid ?: 0L)) {
            AvRoomDataManager.get().setEnterNextRoomInfo(roomInfo)
            DOM.instance.setResult(Int.MIN_VALUE)
        } else {
            // Entering needs RECORD_AUDIO; the uid is saved to prefs and the room started only
            // from the grant listener.
            checkPermission({
                PrefsConfig.getDefault(context).putLong("uid", uid)
                RoomConstant.start(mWrActivity?.get(), uid, roomInfo?.backPic, mCurrentEnterGameId)
            }, R.string.ask_again, Manifest.permission.RECORD_AUDIO)
        }
        AnimUtil.setAlphaAnimator(0F, 1000L, this)
    }

    override fun onCreate(activity: Activity?) {
        // Registering as a core client is what delivers the CoreEvent callbacks below.
        CoreManager.addClient(this)
        EventHelper.register(this)
        mWrActivity = WeakReference(activity)
        initWholeRRAdapter(activity)
        initRibbonView()
        // Registered last, so a notification never arrives before the adapter is ready.
        // onDestroy unregisters it.
        DOM.instance.registerResult(mDOMOnResultListener)
    }

    override fun onResume(activity: Activity?) {
        // Visibility follows the host lifecycle, so no ribbon is shown while the activity is
        // paused.
        visibility = View.VISIBLE
    }

    override fun onPause(activity: Activity?) {
        visibility = View.GONE
    }

    override fun onDestroy(activity: Activity?) {
        CoreManager.removeClient(this)
        EventHelper.unregister(this)
        DOM.instance.unRegisterResult(mDOMOnResultListener)
        // release runs after all listeners are removed, so no notification reaches a released
        // view.
        this.release()
    }

    override fun getWidthByView() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeightByView() = ViewGroup.LayoutParams.WRAP_CONTENT

    companion object {
        /**
         * Shared by all instances, so the 2000 ms filter applies across activities.
         */
        var lastSuc: Long = 0
        const val INTERVAL = 2000L

        //进入房间的事件类型
        private val TYPE_ENTER_ROOM_FROM_19 =
            CoreManager.getCore(IHomeCore::class.java).generateEnterRoomType()
    }
}

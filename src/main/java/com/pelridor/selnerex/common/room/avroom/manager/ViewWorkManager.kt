/*
 * Connects the audio-room screen's views to the singleton room, mic, gift, game and music work
 * managers and to a rocket manager, then routes events among them and the host screen. getInstance
 * keeps one object and, on every call, refreshes the static activity, uid and user info. initView,
 * which needs that activity, stores the views, registers a DOM result listener that dispatches on
 * event id, wires the managers' callbacks and hands each manager its views. Chat-room events from
 * IMNetEaseManager and up/down-mic results then drive mic, mute and visibility state, and
 * viewClickEvent maps view ids to actions. onDetach and onDestroyView unregister the listener,
 * release the managers and close dialogs.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.GlobalState
import com.selnerex.base_core.util.ToastUtil
import com.selnerex.ui.vap.SimpleVapAnimView
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.game.GameManager
import com.pelridor.selnerex.common.game.SudGameUIManager
import com.pelridor.selnerex.common.room.avroom.fragment.HomePartyFragmentV2
import com.pelridor.selnerex.common.room.avroom.widget.GiftV2View
import com.pelridor.selnerex.common.room.avroom.widget.MicroView
import com.pelridor.selnerex.common.room.gift.dialog.SingleUser
import com.pelridor.selnerex.common.room.ribbon.EnterRibbonView
import com.pelridor.selnerex.common.room.talk.RoomTalkView
import com.pelridor.selnerex.common.room.widget.dialog.ListDataDialog
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.ui.widget.CheckIsTourstor
import com.pelridor.selnerex.common.ui.widget.LuckyBagView
import com.pelridor.selnerex.common.utils.AppUtils
import com.pelridor.selnerex.common.utils.AtManage
import com.pelridor.selnerex.common.utils.GiftAnimManage
import com.pelridor.selnerex.common.utils.UserFollow
import com.pelridor.selnerex.common.view.RoomPKProgressView
import com.pelridor.selnerex.common.view.SudGameUIView
import com.pelridor.selnerex.libcommon.listener.IDisposableAddListener
import com.pelridor.xchat_core.bean.RoomInfoVm
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.bean.em.EventIDEm
import com.pelridor.xchat_core.game.GameToastBean
import com.pelridor.xchat_core.home.bean.LighthouseBean
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.RoomEvent
import com.pelridor.xchat_core.manager.RtcEngineManager
import com.pelridor.xchat_core.manager.bean.UpDownMicEvent
import com.pelridor.xchat_core.mp4.AllMp4Config
import com.pelridor.xchat_core.pk.IPkCore
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_core.room.IRoomCore
import com.pelridor.xchat_core.room.RoomFinishReason
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.stat.IStatCore
import com.pelridor.xchat_core.user.bean.GamePanelBean
import com.pelridor.xchat_core.user.bean.GamePanelBean.GamesDTO
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.utils.SystemUtils
import com.ellevik.ybcomponent.widget.shape.ShapeImageView
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.handler.HandlerManage
import com.ellevik.ybutils.utils.log.LogUtil
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import java.util.Locale

class ViewWorkManager {

    private var xDelta = 0
    private var yDelta = 0
    private val mWidthPixels = 0
    private val mHeightPixels = 0
    /**
     * Used by the tourist check in viewClickEvent, the room-info dialog and the game panel. It
     * stays null until initView stores it.
     */
    private var fragmentManager: androidx.fragment.app.FragmentManager? = null
    /**
     * Shared with the game and room managers in initView. Used for the PK progress dialog,
     * follow-user requests and the dialog dismissals in switchShowGameBanner and onDestroyView.
     */
    private var dialogManager: DialogManager? = null
    /**
     * Only initView sets this view reference and the ones below it; before that they are null.
     * Most readers go through ?., so earlier calls do nothing for that view. setupAttentionView is
     * the exception: it needs microView and fails without it.
     */
    private var ivMore: ImageView? = null
    private var mImageMicro: ImageView? = null
    private var microView: MicroView? = null
    private var mOnLinenumber: TextView? = null
    private var onLinenumber: View? = null
    private var giftView2: GiftV2View? = null
    private var mImageKeyboard: ImageView? = null
    private var mLayoutInput: ViewGroup? = null
    private var mInputText: TextView? = null
    private var mRemoteMute: ShapeImageView? = null
    private var rlHomePartyRoomFragment: ConstraintLayout? = null
    private var mImageAttention: ImageView? = null
    private var vgRoomTop: ViewGroup? = null
    private var localRecycler: RecyclerView? = null
    private var thirdRecycler: RecyclerView? = null
    private var tvTotalGold: TextView? = null
    private var mImageEmoji: ImageView? = null
    private var roomTalkView: RoomTalkView? = null
    /**
     * Created the first time initView runs and reused by later initView calls, because of the null
     * check there. getRocketWorkManager returns null until then, and the rocket dialog branches
     * skip through ?. in that case.
     */
    private var rocketWorkManager: RocketWorkManager? = null   //火箭管理器
    /**
     * The host screen implements this interface and installs it through setEventListener. This
     * class, and the manager callbacks wired in initManagerEventListener, pass mic, kick, follow,
     * permission and room-lock actions to it, because those need the host to perform them.
     */
    interface ViewEventCallback {
        fun closeMicroPhone(position: Int)
        fun openMicroPhone(position: Int)
        /**
         * The mic and game managers' applyPermission callbacks both arrive here.
         */
        fun applyRadioPer()
        fun lockMicroPhone(position: Int, uid: Long)
        /**
         * Only the chat-room event 36 branch of onChatRoomEvent calls this, passing that event's
         * queue info.
         */
        fun chatRoomReConnect(mRoomQueueInfo: RoomQueueInfo)
        fun roomKick(account: String, roomId: String)
        fun onFollowRoomSuc(isFollowed: Boolean)
        fun unLockMicroPhone(position: Int)
        fun upMic(uid: String, position: Int, roomId: String, optUid: String, isInviteUpMic: Boolean)
        fun inviteUpMic(uid: String, position: Int, roomId: String)
        /**
         * The game manager's callback always passes a null pwd.
         */
        fun checkEnterRoom(roomId: Long, pwd: String?)
        /**
         * Called after every up-mic, down-mic, queue-state, mic-list and self or empty-seat entry
         * event, so the host can reload the seated users.
         */
        fun refreshMicQueueUsersInfo()
        fun downMic(roomId: String, position: Int, toUid: String, optUid: String)
        fun downMicroPhone(position: Int, micInList: Boolean)
        fun followOrUnFollowRoom(followType: Int, roomId: String, roomUid: String)
        /**
         * Reached only through the music manager's applyPermissionAndOpenPicture callback.
         */
        fun openPicture()
        /**
         * Called only when a kick-out event carries the CHAT_ROOM_INVALID reason.
         */
        fun releaseView()
        /**
         * Called with the caller's own uid string right before the room-info dialog is built, so
         * the role read from RoomWorkManager.myRoleType can reflect it.
         */
        fun updateMyRoleInRoom(account: String)
        fun updateRoomLockInfo(isLock: Boolean, uid: Long, editRoom: RoomInfo)
    }

    /**
     * Follow state of the current room for this user. followOrUnFollowRoom flips it. setAttention
     * and setViewState(FOLLOW_BTN) overwrite it. setupAttentionView, exitRoom and the follow
     * request type read it.
     */
    private var isAttention = false
    private var isShowDialog = false
    private var isShowMusicBtn = false
    private var mDownTimeMillis: Long = 0
    /**
     * At most one room-info dialog is kept. The previous one is dismissed, if added, and destroyed
     * before a new one is made. onDetach does the same and clears the field.
     */
    private var mRoomInfoDialog: ListDataDialog? = null
    /**
     * Holds the last value given to refreshDataState for LIGHT_HOUSE. A null input becomes an
     * empty LighthouseBean, so after the first call this is never null.
     */
    private var mLighthouse: LighthouseBean? = null
    /**
     * Posts the delayed view updates from showRemoteMute, switchMicroVisibility and
     * setGamePanelList. The kick-mic branch of initResultEvent clears all its pending callbacks.
     */
    private var handler = HandlerManage.create()

    /**
     * Single dispatcher for DOM results, registered in initView and removed in onDetach. Each
     * branch compares eventID with one EventIDEm id, and unlisted ids are ignored. Some branches
     * publish a further id that another branch here handles: UPDATE_GOLD becomes ROOM_GOLD, and
     * START_CLOSE_GAME becomes START_GAME or CLOSE_GAME.
     */
    private val mDOMOnResultListener: DOM.OnResultListener = object : DOM.OnResultListener {
        override fun onResult(eventID: Int, data: Any?) {
            LogUtil.d("OnResultListener -> $eventID")
            if (eventID == EventIDEm.USER_DATA.eventId) { //用户数据的展示
                // A null member ends the handling silently. The ROOM_MEMBER_INFO branch below
                // shows an error toast in that case instead.
                val mChatRoomMember = data as ChatRoomMember? ?: return
                LogUtil.d("USER_DATA refreshMicroAdapter: 8899001 -> $data")
                val mRoomQueueMemberInfo = AvRoomDataManager.get()
                    .getRoomQueueMemberInfoByAccount(mChatRoomMember.account)
                // The mic info comes from the member's queue entry and is null when the member is
                // not seated. The self flag compares account and uid as numbers: account "1024"
                // with myUid 1024 gives true. The final 0 is the only argument that differs from
                // the ROOM_MEMBER_INFO call, which passes 1.
                RoomWorkManager.getInstance().showUserInfo(
                    -1,
                    mChatRoomMember,
                    mRoomQueueMemberInfo?.mRoomMicInfo,
                    myUid == ObjUtils.parseLong(mChatRoomMember.account), 0
                )
            } else if (eventID == EventIDEm.REFRESH_FOLLOW.eventId) {
                // The payload is parsed as a boolean and passed to the host as the new follow
                // result. Without a host listener it is dropped.
                if (data != null && listener != null) {
                    listener?.onFollowRoomSuc(ObjUtils.parseBoolean(data))
                }
            } else if (eventID == EventIDEm.REFRESH_MIC1.eventId) {
                // The payload is the seat position, and the event id string is passed along as the
                // refresh source tag.
                if (data != null) {        //刷新麦位头像
                    MicWorkManager.getInstance()
                        .refreshMicroAdapter(ObjUtils.parseInt(data), eventID.toString())
                    LogUtil.d("updateRoomExtension refreshMicroAdapter: 8899003 -> $data")
                }
            } else if (eventID == EventIDEm.CHANGE_VIP_LEVEL.eventId) {
                // Only a JSONObject payload with a POSITION key refreshes that seat. Other
                // payloads only reach the log line.
                val jsonObject: JSONObject? = data as JSONObject?
                if (jsonObject?.containsKey("POSITION") == true) {
                    MicWorkManager.getInstance()
                        .refreshMicroAdapter(jsonObject.getIntValue("POSITION"), "8899004")
                }
                LogUtil.d("updateRoomExtension refreshMicroAdapter: 8899004 -> $data")
            } else if (eventID == EventIDEm.ROOM_MEMBER_INFO.eventId) { //房间内成员列表的信息更新
                val mChatRoomMember = data as ChatRoomMember?
                if (mChatRoomMember == null) {
                    ToastUtil.showLongDefault(context?.getString(R.string.error))
                    return
                }
                val mRoomQueueMemberInfo = AvRoomDataManager.get()
                    .getRoomQueueMemberInfoByAccount(mChatRoomMember.account)
                RoomWorkManager.getInstance().showUserInfo(
                    -1,
                    mChatRoomMember,
                    mRoomQueueMemberInfo?.mRoomMicInfo,
                    myUid == ObjUtils.parseLong(mChatRoomMember.account), 1
                )
            } else if (eventID == EventIDEm.UPDATE_GOLD.eventId) {//更新金币
                // Reads the week's total gold from the current room and republishes it as
                // ROOM_GOLD, whose branch below writes it into tvTotalGold. A missing room or
                // total ends it without any update.
                val RoomInfo = RoomWorkManager.getInstance().getCurrentRoomInfo() ?: return
                val weekTotalGold = RoomInfo.weekTotalGold ?: return
                DOM.instance.setResult(EventIDEm.ROOM_GOLD.eventId, weekTotalGold)
            } else if (eventID == EventIDEm.NOTICE.eventId) {
                if (data != null) {
                    RoomWorkManager.getInstance().showRoomAnnounceDialog(ObjUtils.parseBoolean(data))
                }
            } else if (eventID == EventIDEm.AT_USER_NOTIFY.eventId) {
                // The payload is a JSON string. A null payload or a parse error stops the mention
                // update. A missing atUid becomes 0 and a missing atNick becomes null.
                val startMarkObj: JSONObject? = if (data == null) null else try {
                    JSON.parseObject(ObjUtils.parseString(data))
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                val jsonObject = startMarkObj ?: return

                val atManage = AtManage.get()
                val atUid = if (jsonObject.containsKey("atUid")) jsonObject.getLongValue("atUid") else 0L
                val atNick: String? = if (jsonObject.containsKey("atNick")) jsonObject.getString("atNick") else null

                val curTextMsgObj = AtManage.get().currentInputTextMessage
                val oldAtNick = atManage.atNick
                var newStr = curTextMsgObj?.toString() ?: ""
                // Any previous mention is stripped from the current input before the new target is
                // stored, so only one mention stays in the text. getAt(oldAtNick) is matched as
                // literal text; if it throws, newStr keeps the unstripped text.
                if (!TextUtils.isEmpty(newStr)
                    && !TextUtils.isEmpty(oldAtNick)
                    && AtManage.get().contains(newStr, oldAtNick)) {
                    try {
                        newStr = newStr.replace(atManage.getAt(oldAtNick), "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                LogUtil.d(TAG, "atUser -> uid:%s, nick:%s, oldAtNick:%s, newStr:%s, curTextMsg:%s",
                    atUid, atNick, oldAtNick, newStr, curTextMsgObj)
                // Stores the new mention target, publishes the stripped text under 66666666 at
                // once, then publishes the new target's mention text under 66666668 500 ms later
                // on the main looper. This fresh Handler is not the handler field, so
                // initResultEvent's clearing of that field does not cancel the delayed post.
                AtManage.get().atUser(atUid, atNick)
                DOM.instance.setResult(66666666, newStr)
                Handler(Looper.getMainLooper())
                    .postDelayed({
                                     DOM.instance.setResult(66666668, AtManage.get().getAt(atNick))
                                 },
                                 500)
            } else if (eventID == EventIDEm.REFRESH_VIEW.eventId) {
                RoomWorkManager.getInstance().updateView()
            } else if (eventID == EventIDEm.CLEAR_ALL.eventId) {//clear message
                clearTalkContentAll()
            } else if (eventID == EventIDEm.ROOM_GOLD.eventId) {//更新金币
                // Formatting runs in tvTotalGold's own post, and nothing happens before initView
                // sets that view. The value goes through its string form to a Double and is
                // formatted under Locale.US with 2 digits. A formatting failure only logs the
                // value.
                if (data == null) return
                val goldView = tvTotalGold
                goldView?.post {
                    val gold = data.toString().toDouble()
                    try {
                        goldView.text = ObjUtils.toNumberSize(null, Locale.US, gold, 2, true)
                    } catch (e: Exception) {
                        LogUtil.d(TAG, "DOM.8899099 -> fail gold:$gold")
                    }
                }
            } else if (eventID == EventIDEm.REFRESH_ROOM_ONLINE.eventId) {//刷新房间--在线人数
                // When refreshOnline throws, a RoomFinishReason with code -3 and the exception is
                // published under Integer.MIN_VALUE, then the message is logged.
                try {
                    RoomWorkManager.getInstance().refreshOnline()
                    LogUtil.d(TAG, "DOM.8899100 -> Refresh success!")
                } catch (e: Exception) {
                    DOM.instance.setResult(Integer.MIN_VALUE,
                                                RoomFinishReason.newInstance(-3, "", e))
                    LogUtil.d(TAG, "DOM.8899100 -> Refresh error:" + e.message)
                }
            } else if (eventID == EventIDEm.USER_FOLLOW.eventId) { //关注相关
                // Sent by the image_attention click. It toggles the room follow state.
                followOrUnFollowRoom()
            } else if (eventID == EventIDEm.USER_FOLLOW_USER.eventId) { //关注用户
                if (data != null) {
                    // The payload is the target user's uid. UserFollow gets the current activity
                    // and the dialog manager for the request.
                    mUserFollow.praiseUser(context, ObjUtils.parseLong(data), dialogManager)
                }
            } else if (eventID == EventIDEm.SHOW_FIVE_MIN_DIALOG.eventId) {
                if (data != null) {
                    // The payload is the text handed to popAnnouncement.
                    RoomWorkManager.getInstance().popAnnouncement(ObjUtils.parseString(data))
                }
            } else if (eventID == EventIDEm.DISMISS_USER_DIALOG.eventId) {
                RoomWorkManager.getInstance().dismissUserInfoDialog()
            } else if (eventID == EventIDEm.REFRESH_MIC.eventId) {
                MicWorkManager.getInstance().refreshView()
            } else if (eventID == EventIDEm.START_CLOSE_GAME.eventId) {
                if (data != null) {
                    // The payload must be a GameToastBean. Every receiver sees the toast, using
                    // toastAr when the layout is right-to-left. The user whose uid sent the change
                    // stops after the toast. Others record the game in SudGameUIManager and then
                    // start it with gameNo when gameStatus is 1, or close it with false otherwise.
                    val gameBean = data as GameToastBean
                    LogUtil.d(TAG, "HomePartyRoom.DOM.112292024 -> bean:$gameBean")
                    val toast = if (SystemUtils.isRtlLayout())
                        gameBean.toastAr
                    else
                        gameBean.toast
                    ToastUtil.showLongDefault(toast)
                    if (gameBean.uid == myUid) {
                        return
                    }
                    SudGameUIManager.getInstance().run {
                        updateCurrentGameInfo("ViewWork.START_CLOSE_GAME", gameBean)
                        setSwitchGameToastBean(gameBean)
                    }
                    val gameStatus: Int = gameBean.gameStatus
                    if (gameStatus == 1) {
                        DOM.instance.setResult(EventIDEm.START_GAME.eventId, gameBean.gameNo)
                    } else {
                        DOM.instance.setResult(EventIDEm.CLOSE_GAME.eventId, false)
                    }
                }
            } else if (eventID == EventIDEm.START_GAME.eventId) { //开始游戏
                if (data != null) {
                    // A gameNo of 0 or below shows the error toast instead of building the game
                    // view.
                    val gameNo = ObjUtils.parseLong(data)
                    LogUtil.d(TAG, "HomePartyRoom.DOM.112292025 -> gameNo:%s, data:%s", gameNo, data)
                    if (gameNo > 0L) {
                        GameAdvWorkManager.getInstance().initGameView(gameNo)
                    } else ToastUtil.showLongDefault(context?.getString(R.string.error))
                }
            } else if (eventID == EventIDEm.CLOSE_GAME.eventId) { //关闭游戏
                if (data == null) return
                // Does nothing unless a game is running. START_CLOSE_GAME always passes false
                // here, while other publishers can pass true.
                val isGaming = GameAdvWorkManager.getInstance().isGaming
                LogUtil.d(TAG, "HomePartyRoom.DOM.112292026 -> isGaming:%s, data:%s", isGaming, data)
                if (isGaming) {
                    GameAdvWorkManager.getInstance()
                        .closeGameRoomListener(ObjUtils.parseBoolean(data))
                }
            } else if (eventID == EventIDEm.ROOM_SHOW_ROCKET_WINNER_DIALOG.eventId) {
                // The payload must be an integer string. A null payload counts as level 0, and any
                // level of 0 or below shows no dialog. The same rule applies to the reward branch
                // below.
                val level = if (data != null) Integer.parseInt(data.toString()) else 0
                if (level > 0) {
                    getRocketWorkManager()?.showRocketWinnerDialog(level)
                }
                LogUtil.d(TAG, "ViewWork.DOM.ROOM_SHOW_ROCKET_WINNER_DIALOG -> level:$level")
            } else if (eventID == EventIDEm.ROOM_SHOW_ROCKET_REWARD_DIALOG.eventId) {
                val level = if (data != null) Integer.parseInt(data.toString()) else 0
                if (level > 0) {
                    getRocketWorkManager()?.showRocketRewardDialog(level)
                }
                LogUtil.d(TAG, "ViewWork.DOM.ROOM_SHOW_ROCKET_REWARD_DIALOG -> level:$level")
            }
        }
    }

    /**
     * Lets IRoomCore clear the adapter's own data list, then redraws the whole list. Without a
     * talk view nothing happens, and any exception shows an error toast.
     */
    private fun clearTalkContentAll() {
        val mRoomMsgAdapter = roomTalkView?.roomTalkAdapter ?: return
        try {
            LogUtil.d(TAG, "clearTalkContentAll -> >>> start: ${mRoomMsgAdapter.data.size}")
            CoreManager.getCore(IRoomCore::class.java).clearRoomTalkContent(mRoomMsgAdapter.data)
            mRoomMsgAdapter.notifyDataSetChanged()
            LogUtil.d(TAG, "clearTalkContentAll -> >>> end: ${mRoomMsgAdapter.data.size}")
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showLongRes(context, R.string.error)
        }
    }

    /**
     * Every forward goes through listener?. Events that arrive before setEventListener are
     * dropped.
     */
    private fun initManagerEventListener() {
        // Room callbacks forward to the host unchanged, except sendGift, which GiftWorkManager
        // handles directly.
        RoomWorkManager.getInstance()
            .setRoomEventListener(object : RoomWorkManager.RoomEventListener {
                override fun closeMicroPhone(position: Int) {     //关闭麦克风
                    listener?.closeMicroPhone(position)
                }

                override fun openMicroPhone(position: Int){    //打开麦克风
                    listener?.openMicroPhone(position)
                }

                override fun lockMicroPhone(position: Int, uid: Long) {
                    listener?.lockMicroPhone(position, uid)
                }

                override fun unLockMicroPhone(position: Int) {
                    listener?.unLockMicroPhone(position)
                }
                override fun roomKick(account: String, roomId: String) {
                    listener?.roomKick(account, roomId)
                }
                override fun upMic(uid: String, position: Int, roomId: String, optUid: String, isInviteUpMic: Boolean) {
                    listener?.upMic(uid, position, roomId, optUid, isInviteUpMic)
                }

                override fun downMic(roomId: String, position: Int, toUid: String, optUid: String) {
                    listener?.downMic(roomId, position, toUid, optUid)
                }

                override fun downMicroPhone(position: Int, micInList: Boolean) {
                    listener?.downMicroPhone(position, micInList)
                }

                override fun sendGift(user: SingleUser) {
                    GiftWorkManager.getInstance().sendGift(user)
                }

                override fun updateMyRoleInRoom(uid: String) {
                    listener?.updateMyRoleInRoom(uid)
                }

                override fun updateRoomLockInfo(isLock: Boolean, uid: Long, roomInfo: RoomInfo) {
                    listener?.updateRoomLockInfo(isLock, uid, roomInfo)
                }

                override fun followOrUnFollowRoom(followType: Int, roomId: String, roomUid: String) {
                    listener?.followOrUnFollowRoom(followType, roomId, roomUid)
                }

            })

        // View callbacks change this class's own views, or the music button through
        // MusicWorkManager. Mic callbacks go to the host.
        MicWorkManager.getInstance().apply {
            setViewEventListener(object : MicWorkManager.ViewEventListener {
                override fun emojiVisibility(isVisibility: Boolean) {
                    this@ViewWorkManager.switchEmojiVisibility(isVisibility)
                }

                override fun micVisibility(isVisibility: Boolean) {
                    this@ViewWorkManager.switchMicroVisibility(isVisibility)
                }

                override fun musicVisibility(isVisibility: Boolean) {
                    MusicWorkManager.instance.switchMusicVis(isVisibility)
                }

                override fun updateAudioBtn(enable: Boolean) {
                    this@ViewWorkManager.showRemoteMute(enable)
                }

                override fun updateMicMuteBtn() {
                    this@ViewWorkManager.updateMicroMuteBtn()
                }

            }).setMicEventCall(object : MicWorkManager.MicEventListener {
                override fun applyPermission() {
                    this@ViewWorkManager.listener?.applyRadioPer()
                }

                override fun downMic(roomId: String, position: Int, toUid: String, optUid: String) {
                    this@ViewWorkManager.listener?.downMic(roomId, position, toUid, optUid)
                }

                // The value named uid here is passed on as the position argument of
                // unLockMicroPhone.
                override fun unLockMicroPhone(uid: Int) {
                    this@ViewWorkManager.listener?.unLockMicroPhone(uid)
                }

                override fun upMic(
                    uid: String, position: Int, roomId: String, optUid: String, isInviteUpMic: Boolean
                ) {
                    this@ViewWorkManager.listener?.upMic(uid, position, roomId, optUid, isInviteUpMic)
                }

                override fun inviteUpMic(uid: String, position: Int, roomId: String) {
                    this@ViewWorkManager.listener?.inviteUpMic(uid, position, roomId)
                }

                override fun lockMicroPhone(position: Int, uid: Long) {
                    this@ViewWorkManager.listener?.lockMicroPhone(position, uid)
                }

            })
        }

        // Game callbacks forward mic and permission actions to the host. showGameBanner instead
        // toggles the game lists here.
        GameAdvWorkManager.getInstance().apply {
            setGameEventListener(object : GameAdvWorkManager.GameEventListener {
                override fun applyPermission() {
                    this@ViewWorkManager.listener?.applyRadioPer()
                }

                override fun checkEnterRoom(roomId: Long) {
                    this@ViewWorkManager.listener?.checkEnterRoom(roomId, null)
                }

                override fun downMic(roomId: String, position: Int, toUid: String, optUid: String) {
                    this@ViewWorkManager.listener?.downMic(roomId, position, toUid, optUid)
                }

                override fun showGameBanner(show: Boolean) {
                    this@ViewWorkManager.switchShowGameBanner(show)
                }

                override fun upMic(
                    uid: String, position: Int, roomId: String, optUid: String, isInviteUpMic: Boolean
                ) {
                    this@ViewWorkManager.listener?.upMic(uid, position, roomId, optUid, isInviteUpMic)
                }

            })
        }

        MusicWorkManager.instance.setMusicEventListener(object : MusicWorkManager.MusicEventListener {
            override fun applyPermissionAndOpenPicture() {
                listener?.openPicture()
            }
        })

        // Starts UserFollow before installing its callback. onDestroyView makes the matching
        // onDestroy call.
        mUserFollow.onStart()
        mUserFollow.setOnFollowCall(FollowCallback())
    }

    /**
     * Host callback set by setEventListener. A later call replaces the earlier one, so only one
     * host receives the events.
     */
    private var listener: ViewEventCallback? = null

    /**
     * Publishes REFRESH_ROOM_ONLINE with no payload. The DOM branch for that id refreshes the
     * online count.
     */
    fun initEvent() {
        //刷新在线人数
        DOM.instance.setResult(EventIDEm.REFRESH_ROOM_ONLINE.eventId)
    }

    fun initBaseView() {}

    /**
     * Requires getInstance to have been called with a non-null activity that is a
     * FragmentActivity, because every context!! use and the casts below throw otherwise. The
     * fragment is passed only to GiftWorkManager and is not stored.
     */
    fun initView(
        fragment: HomePartyFragmentV2,
        dialogManager: DialogManager,
        fragmentManager: androidx.fragment.app.FragmentManager,
        ivMore: ImageView, //更多 按钮
        mImageMicro: ImageView, //麦克风图标
        microView: MicroView, //麦位view
        onLinenumber: View, //在线人数
        giftView2: GiftV2View, //送礼物的view
        mOnLinenumber: TextView, //在线人数
        mImageKeyboard: ImageView, //键盘
        mLayoutInput: ViewGroup, //输入框
        mInputText: TextView, //输入框
        mRemoteMute: ShapeImageView, //远端静音开关
        rlHomePartyRoomFragment: ConstraintLayout, //整个房间
        mImageAttention: ImageView, //房间关注
        vgAnnouncemention: ImageView, //公告
        vgRoomTop: ViewGroup, //房间的头
        image_more: ImageView, //音乐
        tvTotalGold: TextView, //房间金币
        mImageEmoji: ImageView, //表情
        mGiftAnimManage: GiftAnimManage, //礼物动画
        vgDoubleHitLayout: ViewGroup,
        lottieDoubleHitTouch: LottieAnimationView, //双击
        lottieDoubleHitWave1: LottieAnimationView, //波纹双击
        lottieDoubleHitWave2: LottieAnimationView, //波纹双击
        lottieDoubleHitWave3: LottieAnimationView, //波纹双击
        banner: Banner<*, *>, //广告
        indicator: CircleIndicator, //广告指示器
        bagView: LuckyBagView, //礼包view
        localRecycler: RecyclerView, //本地游戏
        thirdRecycler: RecyclerView, //第三方游戏
        sud_view: SudGameUIView, //Sud游戏
        roomTalkView: RoomTalkView, //聊天
        ervSmallGift: EnterRibbonView,
        view_bottom: View, //输入框和发言以及礼物
        layout_input: LinearLayout, //输入框
        mRoomName: TextView, //房名
        mRoomId: TextView, //房间Id
        ivRoomLock: ImageView, //上锁
        badgeListView: LinearLayout,
        mRoomHouseAvatar: ShapeImageView, //头像
        ervWholeRoom: EnterRibbonView,
        ervMedal: EnterRibbonView,
        vGiftButton: View, //礼物
        mImageAudio: ImageView, //声音
        iv_pk_view: ImageView, tv_pk_close: TextView, //PK
        layout_PK_btn: RelativeLayout, pk_progress_view: RoomPKProgressView,
        pk_start_anim: SimpleVapAnimView, tv_start_pk: TextView,
        layout_pk_end: RelativeLayout, iv_pk_red_result: ImageView,
        iv_pk_blue_result: ImageView, rocket_entrance_container: View, //火箭入口
        iv_rocket_entrance: ImageView, //火箭入口
        pb_rocket_progress: ProgressBar, //火箭进度
    ) {
        this.dialogManager = dialogManager
        this.fragmentManager = fragmentManager
        this.ivMore = ivMore
        this.mImageMicro = mImageMicro
        this.microView = microView
        this.onLinenumber = onLinenumber
        this.giftView2 = giftView2
        this.mOnLinenumber = mOnLinenumber
        this.mImageKeyboard = mImageKeyboard
        this.mLayoutInput = mLayoutInput
        this.mInputText = mInputText
        this.mRemoteMute = mRemoteMute
        this.rlHomePartyRoomFragment = rlHomePartyRoomFragment
        this.mImageAttention = mImageAttention
        this.vgRoomTop = vgRoomTop
        this.thirdRecycler = thirdRecycler
        this.localRecycler = localRecycler
        this.tvTotalGold = tvTotalGold
        this.mImageEmoji = mImageEmoji
        this.roomTalkView = roomTalkView
        // DOM registration and manager callback wiring come before any manager's initParam call.
        DOM.instance.registerResult(mDOMOnResultListener)//其他view事件处理
        initManagerEventListener() //管理器eventListener初始化

        //音乐view的处理
        MusicWorkManager.instance.initParam(context!!, image_more)
        //麦位的处理
        MicWorkManager.getInstance().initParam(context!!, fragmentManager,
                                               microView, mImageAudio,
                                               iv_pk_view, tv_pk_close,
                                               layout_PK_btn, pk_progress_view,
                                               pk_start_anim,
                                               tv_start_pk,
                                               layout_pk_end, iv_pk_red_result,
                                               iv_pk_blue_result)
        //礼物处理
        GiftWorkManager.getInstance().initParam(context!!, fragmentManager,
                                                fragment,
                                                giftView2.giftEffectMp4View,
                                                mGiftAnimManage, microView, mOnLinenumber, vgDoubleHitLayout,
                                                lottieDoubleHitTouch, lottieDoubleHitWave1, lottieDoubleHitWave2,
                                                lottieDoubleHitWave3)
        //游戏处理
        GameAdvWorkManager.getInstance().initParam(context!! as FragmentActivity, dialogManager, banner,
                                                   indicator, bagView, localRecycler,
                                                   thirdRecycler, sud_view, roomTalkView,
                                                   ervSmallGift, microView, view_bottom,
                                                   layout_PK_btn, layout_input)
        // Loads the advert banner only after initParam has handed GameAdvWorkManager its banner
        // and indicator.
        GameAdvWorkManager.getInstance().loadAdvBanner(fragmentManager)
        //房间的处理
        RoomWorkManager.getInstance().initParam(context!! as FragmentActivity, dialogManager, fragmentManager,
                                                mRoomName, mRoomId, ivRoomLock,
                                                badgeListView, mRoomHouseAvatar,
                                                mOnLinenumber, vgAnnouncemention)
        // Shows the emoji and keyboard icons, and hides the input bar, only while the user is on a
        // mic seat.
        switchEmojiVisibility(AvRoomDataManager.get().isSelfOnMic)
        GiftWorkManager.getInstance().updateGiftInfo()
        if (rocketWorkManager == null) rocketWorkManager = RocketWorkManager()
        rocketWorkManager?.initParam(context!! as FragmentActivity, rocket_entrance_container,
                                     iv_rocket_entrance, pb_rocket_progress)

        mLayoutInput.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
            }
        })
    }

    /**
     * Handles each chat-room event from the subscription in initIMNetEaseManager. It first
     * re-syncs the mute state, then acts on the event code. chatRoomMember is the member seated at
     * the event's mic position, and isSelf tells whether the event's account is this user.
     */
    private fun onChatRoomEvent(roomEvent: RoomEvent?) {
        if (roomEvent == null) return
        val event = roomEvent.event
        LogUtil.d("initIM roomEvent -> event:$event")
        val manager = AvRoomDataManager.get()
        roomEvent.roomInfo?.uid
        val micPosition = roomEvent.micPosition
        val roomQueueInfo = manager.getRoomQueueMemberInfoByMicPosition(micPosition)
        val chatRoomMember = roomQueueInfo?.chatRoomMember
        val isSelf = manager.isSelf(roomEvent.account)
        val isEnter = event == IMNetEaseManager.EVENT_ENTER_ROOM
        RoomWorkManager.getInstance().getCurrentRoomInfo()
        // Every event except 19 re-applies the room's remote-mute state when it is not an entry.
        // For this user's own events it also clears remote mute on entry, aligns mic RTC with
        // isMute and redraws both mute buttons.
        if (event != 19) {
            if (!isEnter) {
                MicWorkManager.getInstance()
                    .switchRemoteMute(RtcEngineManager.get().isCurrentRoomIsRemoteMute)
            }
            if (isSelf) {
                LogUtil.d("subscribeChatRoomEventObservable -> event:$event")
                if (isEnter) {
                    MicWorkManager.getInstance().switchRemoteMute(false)
                }
                MicWorkManager.getInstance().switchMicroRtc(RtcEngineManager.get().isMute)
                updateMicroMuteBtn()
                MicWorkManager.getInstance().updateRemoteMuteBtn(false)
            }
        }
        when (event) {
            // Entry and reconnect (36) both turn mic RTC on and hide the mic and emoji icons.
            // Reconnect gives the host the queue info and refreshes that seat, or position -1 when
            // the event has no mic info.
            IMNetEaseManager.EVENT_ENTER_ROOM, 36 -> { //进入房间或重连
                MicWorkManager.getInstance().switchMicroRtc(true)
                switchMicroVisibility(false)
                switchEmojiVisibility(false)
                if (event == 36) {
                    listener?.chatRoomReConnect(roomEvent.roomQueueInfo)
                    val position = roomEvent.roomQueueInfo?.mRoomMicInfo?.position ?: -1
                    MicWorkManager.getInstance().refreshMicroAdapter(position, "ROOM_CHAT_RECONNECTION")
                } else {
                    // A super user's own entry stops here, so notices, attention, mic refresh and
                    // mic enabling are all skipped.
                    if (isSelf && AppUtils.isSuperUser()) return
                    // An empty account at that seat counts like this user's own entry. For
                    // example, someone joining while seat 3 is empty still triggers the queue
                    // reload and the online refresh.
                    if (isSelf || TextUtils.isEmpty(chatRoomMember?.account)) {
                        if (manager.isFirstEnterRoomOrChangeOtherRoom()) {
                            val imManager = IMNetEaseManager.get()
                            imManager.sendRoomNoticeForOfficial()
                            imManager.sendRoomNoticeForOw()
                        }
                        listener?.refreshMicQueueUsersInfo()
                        DOM.instance.setResult(EventIDEm.REFRESH_ROOM_ONLINE.eventId)
                    }
                    setupAttentionView()
                    DOM.instance.setResult(EventIDEm.REFRESH_MIC.eventId)
                    val micWorkManager = MicWorkManager.getInstance()
                    micWorkManager.setAllowedClickMic(true)
                    micWorkManager.setMicViewAuthTouch(true)
                    micWorkManager.setEnableMic("updateEnableMic", RtcEngineManager.get().isOnMic, false)
                }
            }
            // Every kick-out refreshes the mics, but only the CHAT_ROOM_INVALID reason asks the
            // host to release the view.
            IMNetEaseManager.EVENT_KICK_OUT_ROOM -> { //被踢出房间
                DOM.instance.setResult(EventIDEm.REFRESH_MIC.eventId)
                val reason = roomEvent.reason
                if (reason != null && reason.reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                    listener?.releaseView()
                }
            }
            // For this user's own removal, the RTC on-mic flag is cleared, the mic is disabled and
            // the account's remote audio is muted. Every down-mic event then reloads the queue,
            // refreshes the seat and calls openMicroPhone for that position.
            4, IMNetEaseManager.EVENT_DOWN_MIC -> { //下麦
                DOM.instance.setResult(EventIDEm.REFRESH_MIC.eventId)
                if (isSelf) {
                    RtcEngineManager.get().setOnMic(false)
                    MicWorkManager.getInstance().setEnableMic("DOWN_MIC", false, false)
                    MicWorkManager.getInstance().switchRemoteAudio(roomEvent.account, true)
                }
                listener?.refreshMicQueueUsersInfo()
                MicWorkManager.getInstance().refreshMicroAdapter(micPosition, "onDownMicro")
                listener?.openMicroPhone(roomEvent.micPosition)
            }
            IMNetEaseManager.EVENT_MIC_QUEUE_STATE_CHANGE -> { //麦位状态变化
                // switchMicro returns whether the seat is now muted, and that same value mutes or
                // unmutes the seated member's audio.
                val queueInfo = manager.getRoomQueueMemberInfoByMicPosition(roomEvent.micPosition)
                val member = queueInfo?.chatRoomMember
                val isMuteMicro = MicWorkManager.getInstance().switchMicro(roomEvent.micPosition)
                LogUtil.d(TAG, "MIC_QUEUE_STATE_CHANGE == > isSelf: %s, isMuteMicro: %s", isSelf, isMuteMicro)
                MicWorkManager.getInstance().switchRemoteAudio(member?.account, isMuteMicro)
                listener?.refreshMicQueueUsersInfo()
                MicWorkManager.getInstance().refreshMicroAdapter(micPosition, "onQueueMicStateChange")
            }
            IMNetEaseManager.EVENT_BLACK_LIST_ADD -> RoomWorkManager.getInstance().onChatRoomMemberBlackAdd(roomEvent.account)
            IMNetEaseManager.EVENT_UP_MIC -> { //上麦
                DOM.instance.setResult(EventIDEm.REFRESH_MIC.eventId)
                listener?.refreshMicQueueUsersInfo()
                MicWorkManager.getInstance().refreshMicroAdapter(roomEvent.micPosition, "onUpMicro")
                // The RTC on-mic flag and mic enabling change only when the event is this user's
                // own and the data manager already lists them on a mic. Their remote audio is then
                // unmuted.
                if (manager.isOnMic(myUid) && isSelf) {
                    RtcEngineManager.get().setOnMic(true)
                    MicWorkManager.getInstance().setEnableMic("UP_MIC", true, false)
                    if (isSelf) {
                        MicWorkManager.getInstance().switchRemoteAudio(chatRoomMember?.account, false)
                    }
                }
            }
            IMNetEaseManager.EVENT_ROOM_INFO_UPDATE -> {
                RoomWorkManager.getInstance().updateRoomName()
                RoomWorkManager.getInstance().updateRoomHouseAvatar()
                RoomWorkManager.getInstance().updateView()
            }
            IMNetEaseManager.EVENT_MANAGER_ADD, IMNetEaseManager.EVENT_MANAGER_REMOVE -> RoomWorkManager.getInstance().updateView()
            // Event 20 is only logged.
            20 -> LogUtil.d(TAG, "ROOM_EXIT -> event:")
            IMNetEaseManager.EVENT_MIC_IN_LIST_CHANGE -> {
                listener?.refreshMicQueueUsersInfo()
                MicWorkManager.getInstance().refreshMicroAdapter(micPosition, "MIC_IN_LIST_UPDATE")
            }
            // Event 37 mutes the account's remote audio only when it is this user's, then
            // refreshes the seat.
            37 -> {
                if (isSelf) {
                    MicWorkManager.getInstance().switchRemoteAudio(roomEvent.account, true)
                }
                MicWorkManager.getInstance().refreshMicroAdapter(micPosition, "DOWN_CROWDED_MIC")
            }
        }
    }

    /**
     * The subscription is handed to the caller's IDisposableAddListener, which owns its lifetime.
     * Each event goes to onChatRoomEvent before noticeEnterMessages runs.
     */
    fun initIMNetEaseManager(addListener: IDisposableAddListener) { //网易云信相关
        IMNetEaseManager.get()
            .subscribeChatRoomEventObservable({ onChatRoomEvent(it) }, addListener)
        IMNetEaseManager.get().noticeEnterMessages()
    }

    /**
     * Ignored without an event or a current room, and stops when the activity is null. Types 4 and
     * 8 return before the final log. Types 5, 6 and 7 report their result to JsToMicCtrlManager
     * with success true. Other types only log.
     */
    fun initResultEvent(event: UpDownMicEvent?) {
        val currentRoomInfo = RoomWorkManager.getInstance().getCurrentRoomInfo()
        if (event != null && currentRoomInfo != null) {
            LogUtil.d(TAG, "upDownMic -> type:%s", event.type)
            val isSelf = AvRoomDataManager.get().isSelf(event.micUid.toLong())
            if (context == null) return
            when (event.type) {
                4 -> {
                    MicWorkManager.getInstance().onInviteUpMic(event.optUid.toLong(), event.position)
                    return
                }
                5 -> {
                    // Drops the seat through the SDK and clears the handler's pending posts, such
                    // as queued mic icon changes, before reporting the kick.
                    IMNetEaseManager.get().downMicroPhoneBySdk(event.position, null)
                    handler.removeCallbacksAndMessages(null)
                    JsToMicCtrlManager.getInstance().micResult(JsToMicCtrlManager.MicResult.TYPE_KICK_MIC, event.micUid.toLong(), true)
                }
                6 -> {
                    if (isSelf) {
                        MicWorkManager.getInstance().switchMicroRtc(true)
                        // Uses the static instance from getInstance rather than this object.
                        viewWorkManager?.switchMicroVisibility(false)
                        ToastUtil.showLongDefault(context?.getString(R.string.muted_tips))
                    } else {
                        MicWorkManager.getInstance()
                            .switchRemoteAudio(ObjUtils.parseString(event.micUid), true)
                    }
                    JsToMicCtrlManager.getInstance().micResult(JsToMicCtrlManager.MicResult.TYPE_MUTE_MIC, event.micUid.toLong(), true)
                }
                7 -> {
                    if (isSelf) {
                        // On unmute, own RTC follows the room's mute. The icon shows only when
                        // seated and the room is not muted: seated with room mute false gives
                        // visible, and an unseated user gives gone.
                        val currentRoomIsMute = RtcEngineManager.get().isCurrentRoomIsMute
                        MicWorkManager.getInstance().switchMicroRtc(currentRoomIsMute)
                        switchMicroVisibility(AvRoomDataManager.get().isSelfOnMic && !currentRoomIsMute)
                        ToastUtil.showLongDefault(context?.getString(R.string.un_muted_tips))
                    } else {
                        MicWorkManager.getInstance()
                            .switchRemoteAudio(ObjUtils.parseString(event.micUid), false)
                    }
                    JsToMicCtrlManager.getInstance().micResult(JsToMicCtrlManager.MicResult.TYPE_UN_MUTE_MIC, event.micUid.toLong(), true)
                }
                8 -> {
                    // Clears the minimized flag before finishing the activity.
                    AvRoomDataManager.get().setMinimize(false)
                    context?.finish()
                    return
                }
            }
            LogUtil.d(TAG, "upDownMic -> switchMicroRtc -> isSelf:%s", isSelf)
        }
    }

    /**
     * Unregisters this class's DOM listener and closes and destroys any room-info dialog. The
     * manager teardown happens in onDestroyView.
     */
    fun onDetach() {
        DOM.instance.unRegisterResult(mDOMOnResultListener)
        mRoomInfoDialog?.run {
            if (isAdded) dismiss()
            destroy()
        }
        mRoomInfoDialog = null
    }

    /**
     * Code 601 shows nothing. Code 1203001 shows respMsg when there is no data, otherwise a
     * removal toast with the minutes left. Data without endTimestamp shows nothing, and exceptions
     * are only printed. Any other code toasts respMsg.
     */
    fun setUpMicResultEvent(context: Context, it: RoomInfoVm) {
        if (it.respCode == 601) return
        if (it.respCode == 1203001) {
            try {
                LogUtil.d(TAG, "upMicFail -> pos:%s, code:%s, msg:%s, data:%s",
                          it.micPos, it.respCode, it.respMsg, it.data)
                if (it.data == null) {
                    ToastUtil.showLongDefault(it.respMsg)
                    return
                }
                val jsonObject = JSON.parseObject(JSON.toJSONString(it.data))
                if (jsonObject.containsKey("endTimestamp")) {
                    //剩余禁麦分钟数，至少显示1分钟
                    val minutes = (jsonObject.getLongValue("endTimestamp") - System.currentTimeMillis()) / 1000 / 60
                    val showMinutes = if (minutes <= 0L) 1L else minutes
                    ToastUtil.showLongDefault(context.getString(R.string.removed_from_mic, showMinutes))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ToastUtil.showLongDefault(it.respMsg)
        }
    }

    /**
     * Serves the USER_FOLLOW_USER branch. It is started in initManagerEventListener and destroyed
     * in onDestroyView.
     */
    private val mUserFollow = UserFollow()

    /**
     * Reads the field on every access, so callers see whichever list refreshDataState stored last.
     */
    val gameList: List<GamesDTO> get() = gameBeans

    fun getRocketWorkManager(): RocketWorkManager? {
        return rocketWorkManager
    }

    /**
     * Replaced as a whole by refreshDataState(GAME_LIST). The image_game click opens the game
     * center only while it is non-empty.
     */
    private var gameBeans: MutableList<GamesDTO> = mutableListOf()

    /**
     * Needs initView to have set microView, and does nothing until the mic view has an adapter.
     * For a non-owner in a known room it asks IPraiseCore whether this user follows the owner's
     * uid.
     */
    private fun setupAttentionView() {
        val microView = this.microView!!
        if (microView.adapter != null) {
            if (!RoomWorkManager.getInstance().isRoomOwner(ObjUtils.parseString(myUid)) &&
                AvRoomDataManager.get().currentRoomInfo != null) {
                CoreManager.getCore(IPraiseCore::class.java)
                    .isPraised(myUid, AvRoomDataManager.get().currentRoomInfo!!.uid)
            }
            // the follow state known so far (none is asked for the owner's own room, who never gets the button)
            setAttentionStatus(isAttention)
        }
    }

    /**
     * Posted through handler, so the visibility change happens after the caller returns.
     */
    private fun showRemoteMute(enable: Boolean) {
        handler.post {
            mRemoteMute?.visibility = if (enable) View.VISIBLE else View.GONE
        }
    }

    /**
     * The icons and the input bar are opposites: true shows the emoji and keyboard icons and hides
     * the input bar, and false does the reverse. This runs immediately, unlike the posted mic icon
     * change.
     */
    private fun switchEmojiVisibility(visibility: Boolean) {
        val visible = if (visibility) View.VISIBLE else View.GONE
        mImageEmoji?.visibility = visible
        mImageKeyboard?.visibility = visible

        mLayoutInput?.visibility = if (visibility) View.GONE else View.VISIBLE
    }

    /**
     * The view is read when the post runs, so a null view at that moment only skips the change.
     */
    fun switchMicroVisibility(enable: Boolean) {
        handler.post {
            val imageMicro = mImageMicro ?: return@post
            imageMicro.visibility = if (enable) View.VISIBLE else View.GONE
            LogUtil.d(TAG, "switchMicroVisibility -> enable:%s, hasView:%s",
                      enable, mImageMicro != null)
        }
    }

    /**
     * The icon follows RtcEngineManager's mute flag. Only this user's seat item is redrawn, and a
     * negative position, meaning not seated, skips it. Any exception, including a missing adapter,
     * is printed and swallowed.
     */
    private fun updateMicroMuteBtn() {
        try {
            val imageMicro = mImageMicro ?: return
            val isMute = RtcEngineManager.get().isMute
            imageMicro.setImageResource(if (isMute)
                                            R.drawable.icon_room_close_mic
                                        else
                                            R.drawable.icon_room_open_mic)
            val position = AvRoomDataManager.get().getMicPosition(myUid)
            if (position >= 0) microView?.let { it.adapter!!.notifyItemChanged(position) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //开关游戏@-------------------------------------------------------
    fun switchShowGameBanner(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        localRecycler?.visibility = visibility
        thirdRecycler?.visibility = visibility
        if (dialogManager != null && !(context?.isFinishing)!!) {
            dialogManager?.dismissDialog()
        }
    }

    /**
     * Dispatches on the clicked view's id, and unknown ids are ignored. The analytics calls below
     * dereference userInfo with !!, so getInstance must have loaded a user first.
     */
    fun viewClickEvent(view: View) {
        val id = view.id

        if (id == R.id.image_more) { //更多界面
            RoomWorkManager.getInstance().showMoreDialog()
        } else if (id == R.id.rela_input || id == R.id.image_keyboard) { //发消息
            DOM.instance.setResult(EventIDEm.CHAT_INPUT.eventId)
            CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.ROOM_INPUT, "0")
        } else if (id == R.id.image_gift) { //礼物
            // A tourist check returning true ends the click. Within 1000 ms of the previous
            // allowed tap nothing is sent.
            if (CheckIsTourstor.isTourstor(fragmentManager)) {
                return
            }
            if (GlobalState.isIntervalElapsed(1000)) { //防止礼物连点
                //前往礼物
                GiftWorkManager.getInstance().sendGift(null)
                //埋点
                AnalyticsTracker.getInstance()
                    .logClickEvent("PresentButton_RoomDetailPage", userInfo?.uid!!,
                                   userInfo?.defUser!!, null,
                                   AnalyticsTracker.userPositionClickType)
                CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.ROOM_SEND_GIFT, "0")
            }
        } else if (id == R.id.image_emoji) { //表情
            RoomWorkManager.getInstance().showEmojiDialog()
        } else if (id == R.id.image_function) { //功能
            if (CheckIsTourstor.isTourstor(fragmentManager)) return
            RoomWorkManager.getInstance()
                .onFunctionClick()
            //埋点
            CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.ROOM_PRIVATE_MESSAGE, "0")
            AnalyticsTracker.getInstance()
                .logClickEvent("MessageButton_RoomDetailPage",
                               userInfo?.uid!!, userInfo?.defUser!!, null,
                               AnalyticsTracker.userPositionClickType)
        } else if (id == R.id.icon_open_mic) { //开关麦克风
            MicWorkManager.getInstance().onOpenMicOrClose()
            //埋点
            CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.ROOM_MIC, "0")
        } else if (id == R.id.image_audio) { //声音开关
            // The toggle flips remote mute. The analytics event fires only when sound was off
            // before the click: true goes to switchRemoteMute(false) and then logs.
            val remoteMute = RtcEngineManager.get().isCurrentRoomIsRemoteMute
            MicWorkManager.getInstance().switchRemoteMute(!remoteMute)
            MicWorkManager.getInstance().updateRemoteMuteBtn(true)
            if (remoteMute) {
                //埋点
                AnalyticsTracker.getInstance()
                    .logClickEvent("SoundoffIcon_RoomDetailPage",
                                   userInfo?.uid!!,
                                   userInfo?.defUser!!
                                   , null, AnalyticsTracker.userPositionClickType)
            }
            CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.ROOM_AUDIO, "0")
        } else if (id == R.id.image_game) {
            if (gameBeans.size > 0) {
                GameAdvWorkManager.getInstance().showGameCenterDialog(gameBeans)
            }
        } else if (id == R.id.fl_gift_double_hit_layout) {
            //play double hit anim
            GiftWorkManager.getInstance().playDoubleHitAnim(true)
            //send last gift
            GiftWorkManager.getInstance().sendLastGift()
            CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.ROOM_GIFT_MULTI, "0")
        } else if (id == R.id.room_house_avatar || id == R.id.rela_top || id == R.id.room_name) {
            if (CheckIsTourstor.isTourstor(fragmentManager)) return
            //打开房间资料
            val currentRoomInfo = RoomWorkManager.getInstance().getCurrentRoomInfo()
            // Without room info the dialog gets an empty title and owner uid 0. Any previous
            // dialog is closed before the new one is shown, and analytics needs both user and room
            // info.
            val roomUid = currentRoomInfo?.uid ?: 0L
            listener?.updateMyRoleInRoom(ObjUtils.parseString(myUid))
            mRoomInfoDialog?.run {
                if (isAdded) dismiss()
                destroy()
            }
            mRoomInfoDialog = ListDataDialog.newRoomInfoInstance(
                currentRoomInfo?.title ?: "", roomUid, roomUid == myUid, null,
                RoomWorkManager.getInstance().myRoleType)
            mRoomInfoDialog?.show(fragmentManager)

            //点击统计
            if (userInfo != null && currentRoomInfo != null) {
                AnalyticsTracker.getInstance()
                    .logRoomActionEvent("RoomDataCheck_RoomDetailPage",
                                        userInfo?.uid ?: 0L, userInfo?.defUser ?: 0,
                                        AnalyticsTracker.RoomContext(currentRoomInfo.roomId, currentRoomInfo.tagId),
                                        AnalyticsTracker.roomPositionType, null)
            }
        } else if (id == R.id.line_shrink) {
            // Passes the current follow state to the exit flow.
            RoomWorkManager.getInstance().exitRoom(isAttention)
        } else if (id == R.id.line_announcemention) { //房间公告
            val uid = ObjUtils.parseString(myUid)
            // Without room info nothing is published. Otherwise NOTICE carries the owner flag that
            // the NOTICE branch passes to showRoomAnnounceDialog.
            val info = RoomWorkManager.getInstance().getCurrentRoomInfo() ?: return
            DOM.instance.setResult(EventIDEm.NOTICE.eventId,
                                        RoomWorkManager.getInstance().isRoomOwner(uid))
            RoomWorkManager.getInstance().logRoomEvent("AnnouncementButton_RoomDetailPage",
                                                       info, AnalyticsTracker.roomPositionType, "")
        } else if (id == R.id.iv_more) {
            if (AppUtils.isSuperUser()) {
                ToastUtil.showLongDefault(context?.getString(R.string.super_user_limit))
                return
            }
            RoomWorkManager.getInstance().shareRoom()
        } else if (id == R.id.image_attention) {
            // Published rather than called directly. The USER_FOLLOW branch turns it into
            // followOrUnFollowRoom.
            DOM.instance.setResult(EventIDEm.USER_FOLLOW.eventId)
        } else if (id == R.id.online_number) { //房间在线用户
            RoomWorkManager.getInstance().showOnlineDialog()
        } else if (id == R.id.line_contribute) { //房间经验
            RoomWorkManager.getInstance().showContributeDialog()
        } else if (id == R.id.tv_cancel_pk) { //取消PK
            RoomWorkManager.getInstance().cancelPk()
        } else if (id == R.id.tv_start_pk) { //开始PK
            // PK starts only when the view's tag is not the Int 1 and checkPKTime accepts the
            // minutes. Otherwise the PK time resets to 0 and the time dialog is shown with false.
            val minute = MicWorkManager.getInstance().pKTimeByMin
            val checkTime = RoomWorkManager.getInstance().checkPKTime(minute)
            if (view.tag != 1 && checkTime) {
                dialogManager?.showProgressDialog(context, R.string.loading)
                CoreManager.getCore(IPkCore::class.java).startPK(minute)
            } else {
                MicWorkManager.getInstance().updatePKTimeByMs(0L)
                RoomWorkManager.getInstance().showPKTimeDialog(false)
            }
        }
    }

    fun isAttention(): Boolean {
        return isAttention
    }

    /**
     * Needs both the top bar and the follow icon. The icon is always the follow drawable. It shows
     * only for a non-owner who does not follow: owner gives gone, a following non-owner gives
     * gone, and a non-following non-owner gives visible.
     */
    fun setAttentionStatus(start: Boolean) {
        if (vgRoomTop == null || mImageAttention == null) return

        val isRoomOwner = RoomWorkManager.getInstance().isRoomOwner(ObjUtils.parseString(myUid))

        val isShow = !isRoomOwner && !start

        mImageAttention?.setImageResource(R.drawable.icon_room_follow)
        mImageAttention?.visibility = if (isShow) View.VISIBLE else View.GONE

        vgRoomTop?.postInvalidate()
        LogUtil.d(TAG, "setAttentionStatus -> isRoomOwner:%s, isAttention:%s, isShow:%s, attWidth:%s",
                  isRoomOwner, start, isShow, mImageAttention?.measuredWidth)
    }

    /**
     * Ignored for null, empty or super-user input. Null games and games whose getGameFrom is "1"
     * are dropped, and a panel left with no games is dropped. A panel holding games from "1" and
     * "2" keeps only the "2" game, copied into a new bean with the same gameType.
     */
    fun setGamePanelList(panelBeans: List<GamePanelBean>?) {
        if (panelBeans.isNullOrEmpty()) return
        if (AppUtils.isSuperUser()) return //屏蔽超管房
        //展示游戏列表
        val gamePanelBeans: MutableList<GamePanelBean> = mutableListOf()
        for (item in panelBeans) {
            val games: MutableList<GamesDTO> = mutableListOf()
            item.games.forEach {
                if (it != null && "1" != it.getGameFrom()) {
                    games.add(it)
                }
            }
            if (games.size > 0) {
                val gamePanelBean = GamePanelBean()
                gamePanelBean.gameType = item.gameType
                gamePanelBean.games = games
                gamePanelBeans.add(gamePanelBean)
            }
        }
        GameManager.getInstance()
            .showGameView(gamePanelBeans, localRecycler, fragmentManager)
        // Asks GameManager to start any pending game through handler after the lists are shown.
        handler.post({ GameManager.getInstance().startPendingGame() }, 1000L)
    }

    /**
     * Mic touch is re-enabled only when leaving the minimized state. The flag is cleared on every
     * call.
     */
    fun setMiniFloatView() {
        if (AvRoomDataManager.get().isMinimize) {
            MicWorkManager.getInstance().setMicViewAuthTouch(true)
        }
        AvRoomDataManager.get().setMinimize(false)
    }

    //以下处理逻辑-------------------------------------------------------------
    //right play light house info
    fun setRightHouseList(lightHouseList: List<LighthouseBean?>?) {
        if (lightHouseList.isNullOrEmpty()) {
            refreshDataState(RoomDataEm.LIGHT_HOUSE, null)
            return
        }
        refreshDataState(RoomDataEm.LIGHT_HOUSE, lightHouseList.first())

        lightHouseList.forEach { item -> //划入缓存列表中
            if (item != null && item.hasEffectAnim()) {
                AllMp4Config.checkCache(item.getPlainSvgaUrl())
            }
        }
    }

    //游戏列表处理
    fun setGameCenterBySortList(sortList: List<GamesDTO>?) {
        // Super users and empty lists leave the current list unchanged.
        if (sortList.isNullOrEmpty() || AppUtils.isSuperUser()) return //屏蔽超管房
        refreshDataState(RoomDataEm.GAME_LIST, sortList)
    }

    enum class RoomDataEm {
        LIGHT_HOUSE, GAME_LIST
    }

    /**
     * LIGHT_HOUSE turns null data into an empty bean and also hands it to MusicWorkManager.
     * GAME_LIST replaces gameBeans with the given list.
     */
    fun refreshDataState(dataEm: RoomDataEm, data: Any?) {
        when (dataEm) {
            RoomDataEm.LIGHT_HOUSE -> {
                mLighthouse = if (data == null) LighthouseBean() else (data as LighthouseBean)
                MusicWorkManager.instance.setLighthouse(mLighthouse)
            }

            RoomDataEm.GAME_LIST -> gameBeans = data as MutableList<GamesDTO>
        }
    }

    /**
     * Type 2 is sent while following and 1 otherwise, along with the old state. The local flag is
     * flipped right after the request and the new value is stored in IRoomCore. For example, false
     * sends type 1 and ends as true.
     */
    fun followOrUnFollowRoom() {
        val followType = if (isAttention) 2 else 1
        RoomWorkManager.getInstance().clickFollowOrUnFollowRoom(followType, isAttention)
        isAttention = !isAttention
        CoreManager.getCore(IRoomCore::class.java).setFollowRoomForMy(isAttention)
    }

    /**
     * The RTC current room is reset only when the room is not minimized. The managers'
     * onDestroyView calls follow, and the dialog is dismissed only if one is showing.
     */
    fun onDestroyView() {
        MusicWorkManager.instance.onDestroyView()
        giftView2?.release()
        val isMinimize = AvRoomDataManager.get().isMinimize
        LogUtil.d(TAG, "onDestroy -> isMinimize -> $isMinimize")
        if (!isMinimize)
            RtcEngineManager.get().initCurrentRoom(false)
        CoreManager.getCore(IRoomCore::class.java).cancelLighthouseLimit()
        mUserFollow.onDestroy()
        GameAdvWorkManager.getInstance().onDestroyView()
        GiftWorkManager.getInstance().onDestroyView()
        MicWorkManager.getInstance().onDestroyView()
        MusicWorkManager.instance.onDestroyView()
        RoomWorkManager.getInstance().onDestroyView()
        rocketWorkManager?.onDestroyView()
        if (dialogManager != null) {
            if (dialogManager!!.isDialogShowing) {
                dialogManager?.dismissDialog()
            }
        }
    }

    fun setAttention(attention: Boolean) {
        isAttention = attention
    }

    /**
     * refData must be a Boolean. FOLLOW_BTN has the same effect as setAttention.
     */
    fun setViewState(stateEm: StateEm, refData: Any) {
        when (stateEm) {
            ViewWorkManager.StateEm.MUSIC_BTN -> isShowMusicBtn = refData as Boolean
            ViewWorkManager.StateEm.FOLLOW_BTN -> isAttention = refData as Boolean
        }
    }

    enum class StateEm {
        MUSIC_BTN, FOLLOW_BTN
    }

    /**
     * Replaces any earlier host. Callbacks raised before this call are dropped.
     */
    fun setEventListener(listener: ViewEventCallback) {
        this.listener = listener
    }

    /**
     * Static state shared through the single instance. getInstance overwrites the activity, uid
     * and user info on every call, and the self checks, toasts and analytics here read them.
     */
    companion object {
        private const val TAG = "ViewWorkManager"
        private var myUid: Long = 0
        private var userInfo: UserInfo? = null
        internal var context: Activity? = null
        private var viewWorkManager: ViewWorkManager? = null

        /**
         * Creates the instance on first use and returns the same object afterwards. Passing a null
         * activity clears the stored context, after which initView's context!! throws.
         */
        fun getInstance(activity: Activity?): ViewWorkManager {
            if (viewWorkManager == null) viewWorkManager = ViewWorkManager()
            ViewWorkManager.context = activity
            ViewWorkManager.myUid = AppUtils.getCurrentUid()
            ViewWorkManager.userInfo = AppUtils.getUserInfo()
            return viewWorkManager as ViewWorkManager
        }
    }
}

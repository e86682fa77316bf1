/*
 * Binds the voice room's mic-seat grid, PK progress bar, PK buttons and result panel to room
 * state, and turns seat taps, invitations and mute switches into calls on the room data, RTC
 * engine and host callbacks. One shared instance holds view references, click permission, the PK
 * info and duration, and the open seat dialog. Callers bind views with initParam, wire seat clicks
 * later with initMicListener, and supply host actions through MicEventListener and
 * ViewEventListener. The seat layout comes from getMicMode on each call, so refreshView,
 * takeMicView and updatePkState show whatever mode the current room reports.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsTracker
import com.selnerex.base_core.BasicConfig
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ToastUtil
import com.selnerex.ui.vap.SimpleVapAnimView
import com.live.allo.game_center.manager.SudGameManager
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.callback.DialogLeftRightListener
import com.pelridor.selnerex.common.dialog.RoomCustomCenterDialog
import com.pelridor.selnerex.common.game.SudGameUIManager
import com.pelridor.selnerex.common.model.LiveTime
import com.pelridor.selnerex.common.room.avroom.adapter.MicroViewAdapter
import com.pelridor.selnerex.common.room.avroom.widget.MicroView
import com.pelridor.selnerex.common.room.callback.NullSeatListener
import com.pelridor.selnerex.common.room.dialog.RoomCustomDialog
import com.pelridor.selnerex.common.room.gift.dialog.SingleUser
import com.pelridor.selnerex.common.ui.widget.CheckIsTourstor
import com.pelridor.selnerex.common.utils.AppUtils
import com.pelridor.selnerex.common.view.RoomPKProgressView
import com.pelridor.selnerex.libcommon.utils.permission.EasyPerm
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.RoomMicInfo
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.bean.em.EventIDEm
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.RtcEngineManager
import com.pelridor.xchat_core.pk.bean.PKInfo
import com.pelridor.xchat_core.pk.bean.PkProgressList
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_core.room.bean.MicMode
import com.pelridor.xchat_core.room.bean.MicMode.MicModelEm
import com.pelridor.xchat_core.room.bean.MicMode.MicTeamEm
import com.pelridor.xchat_core.room.bean.MicMode.MicTeamWLEm
import com.pelridor.xchat_core.room.bean.ServerMicModeEm
import com.pelridor.xchat_core.stat.IStatCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.handler.Handler
import com.ellevik.ybutils.utils.handler.HandlerManage
import com.ellevik.ybutils.utils.log.LogUtil
import com.ellevik.ybutils.utils.time.DateTime
import com.pelridor.selnerex.common.viewext.ViewVisibility
import kotlin.math.max

/**
 * Kept as one shared instance, so view references and PK fields stay set across screens until
 * initParam binds new views. Every view field is nullable and each use is null-safe, so calls made
 * before binding do nothing. Host listeners should be set before initParam, because its mute and
 * visibility updates go to viewListener through null-safe calls and are skipped while it is unset.
 */
class MicWorkManager {

    /**
     * Used for the record-audio permission check and for dialog strings; onInviteUpMic returns
     * early while it is null.
     */
    private var context: Context? = null
    private var userInfo: UserInfo? = null
    /**
     * Read once in initParam; switchMicroRtc and the empty-seat upMic callback use this cached
     * value, not a fresh lookup.
     */
    private var myUid: Long = 0
    private var microView: MicroView? = null
    /**
     * Host of the invite-to-mic dialog and the argument to the tourist check in avatarClick.
     */
    private var childManager: FragmentManager? = null

    private var tv_start_pk: TextView? = null
    private var tv_pk_close: TextView? = null
    private var pk_progress_view: RoomPKProgressView? = null
    private var pk_start_anim: SimpleVapAnimView? = null
    private var layout_pk_end: RelativeLayout? = null
    private var layout_PK_btn: RelativeLayout? = null
    private var iv_pk_red_result: ImageView? = null
    private var iv_pk_blue_result: ImageView? = null
    private var iv_pk_view: ImageView? = null
    private var mImageAudio: ImageView? = null

    /**
     * Runs the posted mute switches from setEnableMic and is passed to LiveTime when the mic
     * opens; onDestroyView removes all of its pending callbacks.
     */
    private var handler: Handler = HandlerManage.create()

    /**
     * Gate for every seat action (praise, avatar, up-mic, lock); while false those handlers only
     * log and return.
     */
    private var isAllowedClickMic = false
    /**
     * Set after an invite dialog is requested and cleared by either of its buttons, so a second
     * invite only shows a dialog if the first was answered.
     */
    private var isShowDialog = false

    /**
     * The seat control dialog opened last; refreshMicroAdapter closes it when its seat changes or
     * everything is refreshed.
     */
    private var mMicroControlDialog: RoomCustomDialog? = null

    /**
     * Null means no PK is set up; isPKModel and isPKStartModel are both read from it.
     */
    private var mPKInfo: PKInfo? = null
    /**
     * PK duration in milliseconds; zero or less means startPkAnim does not start the progress bar.
     */
    private var mPKTimeByMs: Long = 0

    private var micListener: MicEventListener? = null
    private var viewListener: ViewEventListener? = null

    companion object {

        private const val TAG = "MicWorkManager"

        private var micWorkManager: MicWorkManager? = null

        /**
         * 获取管理器
         */
        @JvmStatic
        fun getInstance(): MicWorkManager {
            // Checks for null before and after taking the class lock, so only the first callers
            // pay for locking and racing first calls create one instance between them.
            if (micWorkManager == null) {
                synchronized(MicWorkManager::class.java) {
                    if (micWorkManager == null) {
                        micWorkManager = MicWorkManager()
                    }
                }
            }
            return micWorkManager!!
        }
    }

    /**
     * Resolves the seat mode in order: the room held by AvRoomDataManager, then the room held by
     * RoomWorkManager, then a new normal mode. The result is never null, so callers can use it
     * directly, but each call repeats the lookup, so a mode change in the room shows up on the
     * next call.
     */
    private fun getMicMode(): MicMode {
        var mMicroMode: MicMode? = null

        AvRoomDataManager.get().getCurrentRoomInfo()?.run {
            mMicroMode = this.getMicMode()
            if (mMicroMode != null) {
                LogUtil.d(
                    TAG,
                    "Get $mMicroMode from AvRoomDataManager."
                )
            }
        }

        if (mMicroMode == null) {
            RoomWorkManager.getInstance().getCurrentRoomInfo()?.run {
                mMicroMode = this.getMicMode()
                if (mMicroMode != null) {
                    LogUtil.d(
                        TAG,
                        "Get $mMicroMode from RoomWorkManager."
                    )
                }
            }
        }

        if (mMicroMode == null) {
            LogUtil.d(
                TAG,
                "Get MicMode from Default."
            )
            mMicroMode = MicMode.newNormal()
        }

        return mMicroMode!!
    }

    /**
     * 初始化参数
     */
    fun initParam(
        context: Context,
        childManager: FragmentManager,
        microView: MicroView,
        mImageAudio: ImageView,
        iv_pk_view: ImageView,
        tv_pk_close: TextView,
        layout_PK_btn: RelativeLayout,
        pk_progress_view: RoomPKProgressView,
        pk_start_anim: SimpleVapAnimView,
        tv_start_pk: TextView,
        layout_pk_end: RelativeLayout,
        iv_pk_red_result: ImageView,
        iv_pk_blue_result: ImageView
    ): MicWorkManager {

        // All references are overwritten on each call, so the latest screen to call this owns the
        // shared instance.
        this.context = context

        this.childManager = childManager

        this.microView = microView

        this.mImageAudio = mImageAudio

        this.iv_pk_view = iv_pk_view

        this.tv_pk_close = tv_pk_close

        this.layout_PK_btn = layout_PK_btn

        this.pk_progress_view = pk_progress_view

        this.pk_start_anim = pk_start_anim

        this.tv_start_pk = tv_start_pk

        this.layout_pk_end = layout_pk_end

        this.iv_pk_red_result = iv_pk_red_result

        this.iv_pk_blue_result = iv_pk_blue_result

        // Caches the current user and uid first, because switchMicro and the mute logic below
        // depend on myUid.
        userInfo = AppUtils.getUserInfo()
        myUid = AppUtils.getCurrentUid()
        // Applies mute state for our own seat; a negative or empty position makes switchMicro
        // return false with no effect.
        switchMicro(AvRoomDataManager.get().getMicPosition(myUid))
        // Pushes the stored remote-mute flag back into the engine so a rebuilt screen matches it,
        // then draws the speaker icon without logging a click.
        switchRemoteMute(RtcEngineManager.get().isCurrentRoomIsRemoteMute())
        updateRemoteMuteBtn(false)
        checkPkView()
        // Attaches the PK progress listener that drives seat halos and the result panel.
        initPKProgress()
        return this
    }

    /**
     * 检测PK View
     */
    private fun checkPkView() {
    }

    /**
     * 刷新麦
     */
    fun refreshView() {
        // Without a bound seat view there is nothing to refresh, and the global seat count is left
        // unchanged.
        microView ?: kotlin.run { return }
        val mMicroCount = getMicMode().getMicCount()
        // Publishes the seat count globally so other code can read it without asking for the mode.
        BasicConfig.microCount = mMicroCount
        LogUtil.d(
            TAG,
            "refreshView -> MicroCount:%s, getMicroCount:%s",
            mMicroCount,
            mMicroCount
        )
        microView?.setMicMode(getMicMode())
    }

    /**
     * 麦位是否允许点击
     */
    fun setAllowedClickMic(isAllow: Boolean): MicWorkManager {
        isAllowedClickMic = isAllow
        return this
    }

    /**
     * 刷新麦位
     */
    fun refreshMicroAdapter(pos: Int, tag: String) {
        // With no adapter the refresh is dropped and only logged.
        val adapter = microView?.adapter ?: kotlin.run {
            LogUtil.d(
                TAG,
                "refreshMicroAdapter -> tag:%s, fail -> pos:",
                tag,
                pos
            )
            return
        }
        try {
            // A negative or out-of-range position means refresh everything; setMicAdapterListener
            // passes -1 for this reason.
            if (pos < 0 || pos >= adapter.itemCount) {
                adapter.notifyDataSetChanged()
                LogUtil.d(
                    TAG,
                    "refreshMicroAdapter -> tag:%s, SetChanged pos:%s",
                    tag,
                    pos
                )
            } else {
                // The user shown at pos is looked up so every seat holding the same account is
                // refreshed, not just pos.
                val notifyUid = adapter.getData(pos)?.chatRoomMember?.account
                if (notifyUid == null || TextUtils.isEmpty(notifyUid)) {
                    adapter.notifyItemChanged(pos)
                    LogUtil.d(
                        TAG,
                        "refreshMicroAdapter -> tag:%s, ItemChanged -> notifyUid:%s, pos:%s",
                        tag,
                        notifyUid,
                        pos
                    )
                } else {
                    // Scans the whole list and notifies each item whose member account equals the
                    // one at pos; pos itself matches too unless getItemData and getData differ for
                    // it.
                    var isNotify = false
                    for (i in 0 until adapter.dataList.size) {
                        val adapterData = adapter.getItemData(i) ?: continue
                        val chatRoomMember = adapterData.chatRoomMember ?: continue
                        if (notifyUid == chatRoomMember.account) {
                            isNotify = true
                            adapter.notifyItemChanged(i)
                            LogUtil.d(
                                TAG,
                                "refreshMicroAdapter -> tag:%s, ItemChanged -> " +
                                        "notifyUid:%s, itemUid:%s, pos:%s",
                                tag,
                                notifyUid,
                                chatRoomMember.account,
                                pos
                            )
                        }
                    }
                    // Fallback when no item matched, so pos is still redrawn at least once.
                    if (!isNotify) adapter.notifyItemChanged(pos)
                    LogUtil.d(
                        TAG,
                        "refreshMicroAdapter -> tag:%s, ItemChanged -> " +
                                "notifyUid:%s, isNotify:%s, pos:%s",
                        tag,
                        notifyUid,
                        isNotify,
                        pos
                    )
                }
            }

            // A seat control dialog that is open for the changed seat is closed, because its
            // contents may no longer match; a full refresh (pos below zero) closes it whatever its
            // seat.
            mMicroControlDialog?.run {
                if (!this.isShowing) return@run
                val curMicroPos = this.position
                LogUtil.d(
                    TAG,
                    "refreshMicroAdapter -> MicroControlDialog -> curMicroPos:%s, pos:%s",
                    curMicroPos,
                    pos
                )
                if (pos < 0 || curMicroPos == pos) this.dismiss()
            }
        } catch (e: Exception) {
            // Any failure during the targeted refresh falls back to redrawing the whole adapter.
            e.printStackTrace()
            adapter.notifyDataSetChanged()
            LogUtil.d("MicWorkManager", "refreshMicroAdapter -> tag:%s, All changed pos:%s", tag, pos)
        }
    }

    /**
     * 延迟设置麦位点击监听
     */
    fun initMicListener() {
        // Needs the adapter when this is called; the listener is installed one second later on the
        // view's queue, so seat taps in that first second are not handled here.
        val adapter = microView?.adapter ?: return
        microView?.postDelayed({ setMicAdapterListener(adapter) }, 1000L)
    }

    /**
     * Maps progress-bar events to seat halos and the result panel; onUserScoreChanged redraws the
     * whole grid on every score change.
     */
    private fun initPKProgress() {
        pk_progress_view?.setOnStateListener(object : RoomPKProgressView.OnStateListener {
            override fun onFinish(
                view: RoomPKProgressView?,
                redScoreTotal: Long,
                blueScoreTotal: Long
            ) {
                LogUtil.d(
                    TAG,
                    "MicWork.Test.PK -> onFinish -> redScoreTotal:$redScoreTotal, blueScoreTotal:$blueScoreTotal"
                )
                // Halos are first reset to no team with LOST, then the winner is worked out from
                // the totals for the result panel.
                var micTeamEm = MicTeamEm.TEAM_NO
                updatePkMicViewHeadWear(micTeamEm, MicTeamWLEm.LOST)

                // Red above blue gives TEAM_A, blue above red gives TEAM_B, a tie gives TEAM_NO;
                // for example red 300 and blue 120 compare to 1, so the panel shows red as winner.
                micTeamEm = when (redScoreTotal.compareTo(blueScoreTotal)) {
                    -1 -> MicTeamEm.TEAM_B
                    0 -> MicTeamEm.TEAM_NO
                    1 -> MicTeamEm.TEAM_A
                    else -> MicTeamEm.TEAM_NO
                }

                showPkEndResultPanel(micTeamEm)
            }

            override fun onState(view: RoomPKProgressView?, type: Int) {
                // Type 1 marks team A and 2 team B as leading; any other type is treated as no
                // leader and drawn as DRAW instead of WIN.
                val micTeamEm = when (type) {
                    1 -> MicTeamEm.TEAM_A
                    2 -> MicTeamEm.TEAM_B
                    else -> MicTeamEm.TEAM_NO
                }
                updatePkMicViewHeadWear(
                    micTeamEm,
                    if (micTeamEm == MicTeamEm.TEAM_NO) MicTeamWLEm.DRAW else MicTeamWLEm.WIN
                )
                LogUtil.d(
                    TAG,
                    "MicWork.PK -> onState -> type:${type}, micTeamEm:${micTeamEm.name}"
                )
            }

            override fun onStart(view: RoomPKProgressView?) {
                LogUtil.d(
                    TAG,
                    "MicWork.PK -> onStart"
                )
            }

            override fun onClickUserByTop3(
                view: RoomPKProgressView?,
                score: RoomPKProgressView.UserScore?
            ) {
                LogUtil.d(
                    TAG,
                    "MicWork.PK -> onClickUserByTop3 -> us:$score"
                )
                //拿到需要展示的人，去获取对应的麦上的数据
                score?.uid?.toString()?.apply {
                    // Only members found in the room data are passed on; an unknown uid is
                    // ignored.
                    val chatRoomMember = AvRoomDataManager.get().getChatRoomMember(this) ?: return
                    // Hands the member to whoever listens for USER_DATA events through the shared
                    // result holder.
                    DOM.instance.setResult(EventIDEm.USER_DATA.eventId, chatRoomMember)
                }
            }

            override fun onUserScoreChanged(
                view: RoomPKProgressView?,
                us: RoomPKProgressView.UserScore
            ) {
                microView?.adapter?.notifyDataSetChanged()
            }

            override fun onWaiting(view: RoomPKProgressView?) {
                LogUtil.d(
                    TAG,
                    "MicWork.PK -> onWaiting"
                )
                // While waiting for a PK, every seat halo is reset to no team with LOST.
                updatePkMicViewHeadWear(MicTeamEm.TEAM_NO, MicTeamWLEm.LOST)
            }
        })
    }

    /**
     * 是否房主或管理员
     */
    private fun isOwOrAdmin(): Boolean {
        // True for either role; showPkBtnLayout relies on this to leave the PK buttons alone for
        // ordinary members.
        val isRoomAdmin = AvRoomDataManager.get().isRoomAdmin()
        val isRoomOwner = AvRoomDataManager.get().isRoomOwner()
        return isRoomOwner || isRoomAdmin
    }

    /**
     * 设置麦点击事件回调
     */
    private fun setMicAdapterListener(adapter: MicroViewAdapter?) {
        // Starts with a full refresh, which also closes an open seat control dialog, before click
        // handling is installed.
        adapter ?: return
        refreshMicroAdapter(-1, "Initiate")

        adapter.setOnMicroItemClickListener(object : MicroViewAdapter.OnMicroItemClickListener {
            // Super users get a limit toast instead of the action; the same check guards the
            // message, lock and up-mic taps.
            override fun onAttentionAddBtnClick(attentionBtn: View) {
                if (AppUtils.isSuperUser()) {
                    ToastUtil.showLongRes(
                        microView?.context, R.string.super_user_limit
                    )
                } else {
                    addBtnClick(attentionBtn);
                }
            }

            // Tapping your own avatar opens your seat control through avatarClick; tapping someone
            // else's avatar opens the gift flow for that member, and a uid with no room member
            // does nothing.
            override fun onAvatarBtnClick(pos: Int) {
                val manager = AvRoomDataManager.get()
                val uid = manager.getMicUid(pos)
                if (manager.isSelf(uid)) {
                    avatarClick(uid);
                } else {
                    val chatRoomMember = manager.getChatRoomMember(uid.toString())
                    chatRoomMember?.run {
                        GiftWorkManager.getInstance().sendGift(SingleUser(this))
                    }
                }
            }

            override fun onAvatarSendMsgClick(pos: Int) {
                if (AppUtils.isSuperUser()) {
                    ToastUtil.showLongRes(
                        microView?.context, R.string.super_user_limit
                    )
                } else {
                    if (isAllowedClickMic) {
                    }
                }
            }

            override fun onLockBtnClick(pos: Int) {
                if (AppUtils.isSuperUser()) {
                    ToastUtil.showLongRes(
                        microView?.context, R.string.super_user_limit
                    )
                } else {
                    lockBtnClick(pos)
                }
            }

            override fun onUpMicBtnClick(pos: Int, chatRoomMember: ChatRoomMember?) {
                if (AppUtils.isSuperUser()) {
                    ToastUtil.showLongRes(
                        microView?.context, R.string.super_user_limit
                    )
                } else {
                    upMicBtnClick(pos, chatRoomMember);
                }
            }
        })
    }

    /**
     * 小心心点击事件
     */
    fun addBtnClick(attentionBtn: View) {
        // Copied once so the log and the check use the same value.
        val isAllowed = isAllowedClickMic
        LogUtil.e(
            TAG,
            "MicroViewClick -> onAttentionAddBtnClick -> isAllowedClickMic:%s",
            isAllowed
        )
        // Praise targets the uid of the room held by RoomWorkManager.
        if (isAllowed) CoreManager.getCore(IPraiseCore::class.java)
            .praise(RoomWorkManager.getInstance().getCurrentRoomInfo()?.let {
                return@let it.getUid();
            }!!);
    }

    /**
     * 麦上头像点击事件
     */
    fun avatarClick( uid : Long): Boolean {
        // Returns true only when a dialog or profile is opened; it returns false when clicks are
        // blocked, the user is a tourist, or the room or member cannot be found.
        val manager = AvRoomDataManager.get()
        val pos = manager.getMicPosition(uid)
        val isAllowed = isAllowedClickMic
        LogUtil.e(
            TAG,
            "MicroViewClick -> onAvatarBtnClick -> pos:$pos, isAllowedClickMic:$isAllowed"
        )
        if (!isAllowed) return false
        if (CheckIsTourstor.isTourstor(childManager)) {
            return false
        } else {
            val roomInfo = manager.getCurrentRoomInfo() ?: kotlin.run {
                LogUtil.e(
                    TAG,
                    "onAvatarBtnClick -> room is null"
                )
                return false
            }

            val chatRoomMember =
                manager.getChatRoomMember(uid.toString()) ?: return false
            val account = chatRoomMember.account
            val currentUid = AppUtils.getCurrentUid()
            val isMySelf = currentUid.toString() == account
            // This admin flag is for the current user and is only logged; it does not affect the
            // branch taken.
            val isRoomAdmin = manager.isRoomAdmin(currentUid.toString())

            LogUtil.d(
                TAG,
                "onAvatarBtnClick -> pos:$pos, isMySelf:$isMySelf, isTargetRoomAdmin:$isRoomAdmin" +
                        ", isTargetRoomOwner:${RoomWorkManager.getInstance().isRoomOwner(currentUid.toString())}"
            )

            // Your own seat opens the seat control dialog, which is kept in mMicroControlDialog so
            // later seat refreshes can close it; other users' seats open the profile card.
            if (isMySelf) {
                RoomWorkManager.getInstance()
                    .logRoomEvent(
                        "MyHeadicon_MicPosition_RoomDetailPage",
                        roomInfo,
                        AnalyticsTracker.roomPositionType,
                        ""
                    )
                val microControlDialog = RoomCustomDialog.getInstance()
                mMicroControlDialog = microControlDialog
                microControlDialog.init(microView, pos, true)
                microControlDialog.show()
                // Leaving the mic passes the position reported by the dialog, not pos, along with
                // the room id and the member's account.
                microControlDialog.setLeaveMicListener{
                    if (micListener != null) {
                        micListener?.downMic(
                            roomInfo.roomId.toString() + "",
                            it,
                            chatRoomMember.account,
                            ""
                        )
                    }
                    RoomWorkManager.getInstance()
                        .logRoomEvent(
                            "LeaveMic_MicPopup_RoomDetailPage",
                            roomInfo,
                            AnalyticsTracker.roomPositionType,
                            ""
                        )
                }
                // Each time the dialog is dismissed this logs the cancel event.
                microControlDialog.setOnDismissListener {
                    RoomWorkManager.getInstance()
                        .logRoomEvent(
                            "CancelButton_MicPopup_RoomDetailPage",
                            roomInfo,
                            AnalyticsTracker.roomPositionType,
                            ""
                        )
                }

            } else
                RoomWorkManager.getInstance().showUserInfo(
                    pos,
                    chatRoomMember,
                    manager.getRoomQueueMemberInfoByAccount(uid.toString())?.mRoomMicInfo,
                    false,
                    0
                )

            return true
        }
    }

    /**
     * 上麦的点击事件
     */
    fun upMicBtnClick(pos: Int, chatRoomMember: ChatRoomMember?) {
        // Checks in order: click gate, seat availability, record-audio permission, then for boss
        // or manager seats the caller's role; any failed check stops the request.
        val isAllowed = isAllowedClickMic
        LogUtil.e(
            TAG,
            "MicroViewClick -> onUpMicBtnClick -> pos:%s, isAllowedClickMic:%s",
            pos,
            isAllowed
        )

        if (!isAllowed) return

        val isMicAvailable = AvRoomDataManager.get().isMicAvailable(pos)
        if (!isMicAvailable) {
            return
        }

        // Without record-audio permission the host is asked for it and no seat request is made;
        // the user has to tap again after granting it.
        if (!EasyPerm.hasPermissions(context!!, Manifest.permission.RECORD_AUDIO)) {
            if (micListener != null) {
                micListener?.applyPermission()
            }
        } else {
            val manager = AvRoomDataManager.get()
            // Boss and manager seats are for the room owner or admins only; others get a toast and
            // stay off the mic.
            if (getMicMode().isBossPos(pos) || getMicMode().isManagerPos(pos)) {
                if (manager.isRoomAdmin || manager.isRoomOwner) {
                    RoomWorkManager.getInstance().microPhonePositionClick(pos, chatRoomMember)
                } else {
                    ToastUtil.showLongRes(microView?.context, R.string.boss_not_valid_tip)
                }
            } else {
                RoomWorkManager.getInstance().microPhonePositionClick(pos, chatRoomMember)
            }
        }
    }

    /**
     * 加锁的点击事件
     */
    fun lockBtnClick(pos: Int) {
        val isAllowed = isAllowedClickMic
        LogUtil.e(
            TAG,
            "MicroViewClick -> onLockBtnClick -> pos:%s, isAllowedClickMic:%s",
            pos,
            isAllowed
        )

        // Only the host listener changes lock state; with no listener the tap has no effect.
        if (!isAllowed) return

        micListener?.unLockMicroPhone(pos)
    }

    /**
     * 语聊显示麦界面
     */
    fun takeMicView(tag: String) {
        // Syncs the adapter with the current mode, attaching the progress view only in PK mode so
        // normal mode has no PK link.
        microView ?: return
        val adapter = microView?.adapter
        if (adapter != null) {
            adapter.setCurrentModel(getMicMode().getMicType())
            adapter.setRoomPKProgressView(
                if (getMicMode().isPkMode()) pk_progress_view else null
            )
            adapter.notifyDataSetChanged()
        }
        showPKProgressView(getMicMode().isPkMode())
        // The start button shows only in PK mode while no PK is running; showPkBtnLayout also
        // skips non-admins.
        showPkBtnLayout(
            "takeMicView#$tag",
            getMicMode().isPkMode() && pk_progress_view?.isPKing() != true
        )
    }

    /**
     * 返回麦位信息集合
     */
    val micView: MicroView?
        get() = microView

    /**
     * 返回PK数据模型
     */
    fun getPKInfo(): PKInfo? {
        return mPKInfo
    }

    /**
     * 设置pk数据模型
     */
    fun setPKInfo(info: PKInfo?) {
        // Setting null ends PK mode for isPKModel and isPKStartModel.
        mPKInfo = info
        LogUtil.d(
            TAG,
            "MicWork.setPKInfo -> $info"
        )
    }

    /**
     * 是否需要显示pk添加按钮
     */
    fun isShowPkClose() {
    }

    /**
     * pk动画 是否开启pk
     */
    val isPKModel: Boolean
        get() = (getPKInfo() != null)

    /**
     * pk动画 是否在pk模式下
     */
    val isPKStartModel: Boolean
        get() = (getPKInfo() != null && getPKInfo()!!.getPkStatus() == 1)

    /**
     * pk动画 时间长
     */
    val pKTimeByMin: Int
        get() = if (mPKTimeByMs <= 0) 0 else (mPKTimeByMs / 1000 / 60).toInt()

    /**
     * pk动画 时间-毫秒
     */
    val pKTimeByMs: Long
        get() = mPKTimeByMs

    /**
     * pk动画 时间设置
     */
    fun updatePKTimeByMin(timeByMin: Int) {
        // Multiplies as Long, so 5 minutes stores 300000.
        mPKTimeByMs = timeByMin * 1000L * 60
    }

    /**
     * pk动画 时间设置
     */
    fun updatePKTimeByMs(timeByMs: Long) {
        mPKTimeByMs = timeByMs
    }

    /**
     * pk动画 按钮文本
     */
    fun changePkBtnText(isOn: Boolean) {
        // The tag stores 0 for a start label and 1 for a continue label.
        tv_start_pk?.run {
            tag = if (isOn) 0 else 1
            setText(
                if (isOn) R.string.pk_start else R.string.pk_continue
            )
        }
        // Showing the button here still needs the owner or admin role.
        showPkBtnLayout("changePkBtnText", true)
    }

    /**
     * pk动画 开始动画
     */
    fun startPkAnim() {
        // The intro animation plays only when the PK is not already running, so resuming a PK does
        // not replay it.
        if (pk_start_anim != null && !isPKStartModel) {
            pk_start_anim?.startPlayAssetsAnim("vap/start_pk_anim.mp4")
        }
        showPkBtnLayout("startPkAnim", false)
        // With no duration set, the progress bar is not started and only the button is hidden.
        if (mPKTimeByMs > 0) pk_progress_view?.start(mPKTimeByMs)
        LogUtil.d(
            TAG,
            "MicWork.startPkAnim -> mPKTimeByMs:$mPKTimeByMs"
        )
    }

    fun checkUseFunction(context: Context?): Boolean {
        // While a PK is running, mic switching is refused with a toast; callers check the result
        // before going on.
        if (isPKStartModel) {
            ToastUtil.showLongRes(context, R.string.pk_not_support_switch_mic)
            return false
        }
        return true
    }

    /**
     * 开启关闭麦
     */
    fun onOpenMicOrClose() {
        // Flips the engine's current mute state; the new state is also stored as the room mute
        // flag.
        val isMute = RtcEngineManager.get().isMute()
        LogUtil.d(
            TAG,
            "Micro -> onOpenMicOrClose -> isMute:%s",
            isMute
        )
        switchMicMuteState(!isMute)
    }

    fun updateRemoteMuteBtn(isClick: Boolean) {
        // Without a current room neither the icon nor the listener is updated.
        AvRoomDataManager.get().getCurrentRoomInfo() ?: return
        var isCurrentRoomIsRemoteMute = RtcEngineManager.get().isCurrentRoomIsRemoteMute()
        if (isCurrentRoomIsRemoteMute) {
            mImageAudio?.setImageResource(R.drawable.icon_room_close_audio)
            // Only user taps are logged, so the refresh from initParam sends no analytics.
            if (isClick) {
                AnalyticsTracker.getInstance().logClickEvent(
                    "SoundoffIcon_RoomDetailPage",
                    userInfo?.uid!!,
                    userInfo?.defUser!!,
                    null,
                    AnalyticsTracker.userPositionClickType
                )
            }
        } else {
            mImageAudio?.setImageResource(R.drawable.icon_room_audio)
        }
        viewListener?.updateAudioBtn(isCurrentRoomIsRemoteMute)
    }

    /**
     * 显示结果界面
     */
    fun showPkEndResultPanel(teamEm: MicTeamEm) {
        val redId: Int
        val blueId: Int
        // TEAM_A means red won, TEAM_B blue won, anything else shows the draw image on both sides.
        when (teamEm) {
            MicTeamEm.TEAM_A -> {
                redId = R.drawable.icon_pk_end_win
                blueId = R.drawable.icon_pk_end_lose
            }
            MicTeamEm.TEAM_B -> {
                redId = R.drawable.icon_pk_end_lose
                blueId = R.drawable.icon_pk_end_win
            }
            else -> redId = R.drawable.icon_pk_end_draw.also { blueId = it }
        }

        iv_pk_red_result?.setImageResource(redId)
        iv_pk_blue_result?.setImageResource(blueId)
        layout_pk_end?.run {
            ViewVisibility.show(this)
            //延迟60秒自动关闭
            postDelayed({ hidePkEndResultPanel() }, 60 * 1000L);
        }
    }

    /**
     * 隐藏结果界面
     */
    fun hidePkEndResultPanel() {
        layout_pk_end?.run {
            ViewVisibility.hide(this, true)
        }
    }

    /**
     * 显示PK进度条界面
     */
    fun showPKProgressView(isShow: Boolean) {
        pk_progress_view ?: return
        // Alpha 1 counts as shown and 0 as hidden (the layout starts it hidden), so repeated calls
        // with the same state do nothing.
        val density = if (isShow) 1f else 0f
        if (density == pk_progress_view?.alpha) return
        if (isShow) ViewVisibility.show(pk_progress_view)
        else ViewVisibility.hide(pk_progress_view, true)
        pk_progress_view?.alpha = density
    }

    /**
     * 更新PK比值
     */
    fun updatePKRank(scoreRank: List<PkProgressList>?, time: Long) {
        // Both the progress view and a rank list are needed; a null list leaves the totals
        // unchanged.
        if (pk_progress_view == null || scoreRank == null) return
        var blueAllPoints = 0L
        var redAllPoints: Long = 0

        // Camp 2 entries are skipped, camp 0 is blue and every other camp is red. For [camp 0 at
        // 120, camp 1 at 80] the totals become blue 120 and red 80; if a camp appears twice, its
        // last entry wins.
        for (scoreInfo in scoreRank) {
            if (scoreInfo.getCamp() == 2) continue
            val isBlue = scoreInfo.getCamp() == 0
            // Each ranked user fills a top slot by index for their side; the timestamp is passed
            // to the score lookup.
            scoreInfo.getRank()?.forEachIndexed { index, rankInfo ->
                pk_progress_view?.apply {
                    setTopRankUser(
                        index, isBlue, findUserScoreByRecycler(
                            rankInfo.uid,
                            rankInfo.avatar,
                            time
                        )
                    )
                }
            }

            val allPoints = scoreInfo.getPoints()
            if (isBlue) blueAllPoints = allPoints else redAllPoints = allPoints;

            // Called for every kept entry, so the last entry decides whether the top-rank layout
            // shows.
            pk_progress_view?.showTopRankUserLayout(
                scoreInfo.getRank() != null && scoreInfo.getRank().size > 0
            )
        }
        pk_progress_view?.updateTotalScore(blueAllPoints, redAllPoints)
    }

    /**
     * 更新PK积分-新
     */
    fun updatePkState(isPK: Boolean, modeId: Int) {
        // Stores the mode id first so that setMicMode below reads the updated layout.
        updateModeId(isPK, getMicMode(), modeId)
        microView?.apply {
            setMicMode(this@MicWorkManager.getMicMode())
            var pkInfo = mPKInfo;
            // When a PK is starting without stored PK info, an empty PKInfo is used; it has no
            // mics or progress, so only halos and the view refresh apply.
            if (pkInfo == null && isPK) pkInfo = PKInfo();
            pkInfo ?: return@apply
            val adapter = this.adapter as MicroViewAdapter
            val groupA = mutableListOf<Int>()
            val groupB = mutableListOf<Int>()
            pkInfo.getPkMics()?.forEach {
                val pos = it.getPosition()
                val avatar = when (it.getUid()) {
                    // Your own avatar comes from your profile; other avatars come from the member
                    // sitting at that seat.
                    CoreManager.getCore(IAuthCore::class.java).currentUid -> {
                        CoreManager.getCore(IUserCore::class.java).currentUserInfo?.avatar
                    }
                    else -> {
                        AvRoomDataManager.get().findRoomQueueInfo(pos)?.chatRoomMember?.avatar
                    }
                }
                // Camp 0 seats go to group A and camp 1 to group B; other camps join neither group
                // and get no score.
                when (it.getCamp()) {
                    0 -> {
                        groupA.add(pos)
                    }
                    1 -> {
                        groupB.add(pos)
                    }
                    else -> {

                    }
                }
                if (it.getCamp() != 2) {
                    pk_progress_view?.setScore(
                        it.getUid(), avatar, it.points, it.getCamp() == 0, DateTime.currentTimeMillis()
                    )
                }
            }

            updatePKRank(pkInfo.getPkProgressList(), DateTime.currentTimeMillis())

            // The adapter's groups are replaced only when one side has at least pkGroupCount
            // seats, so partial lists keep the old grouping.
            if (max(groupA.size, groupB.size) >= adapter.pkGroupCount) {
                adapter.updatePKGroup(groupA.toIntArray(), groupB.toIntArray())
            }
            LogUtil.d(
                TAG,
                "MicWork.updatePkState -> pkGroupCount:${adapter.pkGroupCount}, pkMics:${pkInfo.getPkMics()}, groupA:$groupA, groupB:$groupB"
            )

            // A null compare, when there is no progress view, falls to TEAM_NO; a leading side is
            // drawn as WIN and no leader as LOST.
            val compare = pk_progress_view?.getScoreByRed()?.compareTo(
                pk_progress_view?.getScoreByBlue() ?: 0
            )
            val micTeamEm = when (compare) {
                1 -> MicTeamEm.TEAM_A
                -1 -> MicTeamEm.TEAM_B
                else -> MicTeamEm.TEAM_NO
            }
            val micTeamState = when (micTeamEm) {
                MicTeamEm.TEAM_A, MicTeamEm.TEAM_B -> MicTeamWLEm.WIN
                else -> MicTeamWLEm.LOST
            }
            adapter.refreshTeamState(micTeamEm, micTeamState)

            takeMicView("updatePkState");
        }
        // Runs even when there is no seat view or PK info; false is passed as the only argument.
        pk_progress_view?.reset(false)
    }

    /**
     * 更新头像光圈
     */
    fun updatePkMicViewHeadWear(micTeamEm: MicTeamEm, micTeamState: MicTeamWLEm) {
        // Outside PK mode halos are left as they are.
        if (microView != null && getMicMode().isPkMode()) {
            LogUtil.d("------update avatar----PK--")
            microView?.apply {
                val adapter = this.adapter
                adapter?.run {
                    this.setCurrentModel(this@MicWorkManager.getMicMode().getMicType())
                    this.refreshTeamState(micTeamEm, micTeamState)
                    // This also re-syncs the PK progress view and button through takeMicView.
                    takeMicView("updatePkMicViewHeadWear");
                }
            }
        }
    }

    /**
     * 更新麦位收到的所有的Emoji表情
     * emoji
     */
    fun onReceiveEmojiByMic(uid: Long, faceId: String, gifUrl: String) {
        // Senders who are not on a seat are ignored, as is any emoji when no seat view is bound.
        val pos = AvRoomDataManager.get().getMicPosition(uid)
        if (microView == null || pos < 0) return
        val roomInfo = AvRoomDataManager.get().findRoomQueueInfo(pos) ?: return
        roomInfo.addEmojiGifUrl(RoomQueueInfo.EmojiEntity.create(uid, gifUrl));
        // The changed seat info is written back under the seat position as a string key so the
        // data source keeps the new emoji.
        AvRoomDataManager.get().addRoomQueueInfo("onReceiveEmojiByMic", ObjUtils.parseString(pos), roomInfo);

        microView?.adapter?.notifyEmoji(pos)
        LogUtil.d("SendEmoji", "onReceiveEmojiByMic -> faceId:%s, gifUrl:%s", faceId, gifUrl);
    }

    /**
     * pk动画 显示按钮
     */
    private fun showPkBtnLayout(tag: String, isShow: Boolean) {
        // Owners and admins only; for others the button layout is never touched, even when asked
        // to hide it.
        if (!isOwOrAdmin()) return
        layout_PK_btn?.run {
            if (isShow) ViewVisibility.show(this)
            else ViewVisibility.hide(this, true)
        }
        LogUtil.d(
            TAG,
            "MicWork.showPkBtnLayout -> tag:$tag, isShow:$isShow"
        )
    }

    /**
     * 更新麦位模式Id
     */
    private fun updateModeId(isPK: Boolean, mode: MicMode?, modeId: Int) {
        //服务器没有返回正确的modeId，这里是用来兼容的，但是这个兼容在17麦切pk模式的时候有问题，因为不知道切的是10麦/还是12麦
        var modeId = modeId
        // With an invalid id the mode is updated to the PK flag and its own server id is used; if
        // the mode gives none, the invalid id is kept.
        if (!ServerMicModeEm.isValidId(modeId)) {
            LogUtil.d(
                TAG,
                "服务器没有返回正确的modeId，这里是用来兼容的，但是这个兼容在17麦切pk模式的时候有问题，因为不知道切的是10麦/还是12麦"
            )
            mode?.updateWithPkStatus(isPK)
            modeId = mode?.toServerMicMode()?.getId() ?: modeId;
        }

        // Both room holders get the same id, so getMicMode matches whichever one it reads first.
        AvRoomDataManager.get().getCurrentRoomInfo()?.run {
            this.setModeId(modeId)
        }

        RoomWorkManager.getInstance().getCurrentRoomInfo()?.run {
            this.setModeId(modeId)
        }
    }

    /**
     * 其它人员上麦
     */
    fun onInviteUpMic(optUid: Long, micPos: Int) {
        // Needs a bound context and a current room; otherwise the invite is dropped.
        context ?: return

        val avRoomDataManager = AvRoomDataManager.get()
        avRoomDataManager.getCurrentRoomInfo() ?: return

        LogUtil.i(
            TAG,
            "onInviteUpMic optUid:%s, micPos:%s",
            optUid, micPos
        )

        // A negative position means the inviter chose no seat, so the first free seat is used.
        val downMicPos = if (micPos >= 0) micPos else avRoomDataManager.findFreePosition()
        val roomQueueMemberInfo =
            avRoomDataManager.getRoomQueueMemberInfoByMicPosition(downMicPos)

        LogUtil.i(
            TAG,
            "onInviteUpMic optUid:%s, micPos:%s, rqi:%s",
            optUid, micPos, roomQueueMemberInfo
        )
        // A seat with no queue entry or one that is unavailable ends the invite without a dialog.
        roomQueueMemberInfo ?: return

        val isMicAvailable = avRoomDataManager.isMicAvailable(downMicPos)
        LogUtil.i(
            TAG,
            "onInviteUpMic micPos:%d, isMicAvailable:%s", downMicPos, isMicAvailable
        )
        if (!isMicAvailable) {
            return
        }

        // The seat's member may be null; the dialog then falls back to the current user when it is
        // accepted.
        val memberInfo = roomQueueMemberInfo.chatRoomMember
        val operateMemberInfo = avRoomDataManager.getChatRoomMember(optUid.toString())

        LogUtil.d(
            TAG,
            "onInviteUpMic -> optUid:${optUid}, micPos:${downMicPos}, crm:$operateMemberInfo"
        );

        showDefaultInviteUpMicDialog(
            context!!, downMicPos,
            memberInfo,
            operateMemberInfo
        )
    }

    /**
     * 设置自己麦模式
     */
    fun setEnableMic(tag: String?, isUpMic: Boolean, isPost: Boolean) {
        LogUtil.d(
            TAG,
            "setEnableMic -> tag:%s, isUpMic:%s",
            tag, isUpMic
        )
        // Going on the mic keeps the stored room mute choice and shows the mic, emoji and music
        // controls; going off always mutes and hides all three.
        val runnable = Runnable {
            if (isUpMic) {
                val isMicoClose = RtcEngineManager.get().isCurrentRoomIsMute()
                // When the stored state is unmuted, the host is asked for audio permission before
                // the mic opens.
                if (!isMicoClose && micListener != null) {
                    micListener?.let {
                        it.applyPermission()
                    }
                }
                switchMicroRtc(isMicoClose)
                viewListener?.let {
                    it.micVisibility(true)
                    it.emojiVisibility(true)
                    it.musicVisibility(true)
                };
                LogUtil.d(
                    TAG,
                    "setEnableMic -> tag:%s, isMute:%s",
                    tag, isMicoClose
                )
            } else {
                switchMicroRtc(true)
                viewListener?.let {
                    it.micVisibility(false)
                    it.emojiVisibility(false)
                    it.musicVisibility(false)
                };
            }
        }
        // Posted runs wait for the handler and are dropped by onDestroyView if still pending;
        // otherwise the switch runs now on the calling thread.
        if (isPost) handler.post(runnable) else runnable.run()
    }

    /**
     * 设置麦类控制事件
     */
    fun setMicEventCall(micEventListener: MicEventListener): MicWorkManager {
        micListener = micEventListener
        return this
    }

    /**
     * 设置界面控制事件
     */
    fun setViewEventListener(viewEventListener: ViewEventListener): MicWorkManager {
        viewListener = viewEventListener
        return this
    }

    fun showRoomCustomDialog(
        roomMicInfo: RoomMicInfo, roomUid: Long,
        micPosition: Int
    ) {
        // The dialog needs both a seat view and RoomWorkManager's current room; without either
        // nothing is shown.
        val roomInfo = RoomWorkManager.getInstance().getCurrentRoomInfo()
        if (microView != null && roomInfo != null) {
            val dialog = RoomCustomDialog.getInstance()
            mMicroControlDialog = dialog
            // The lock and mute flags come from the passed seat info, not from a fresh lookup.
            dialog.init(microView, micPosition, roomMicInfo.isMicLock, roomMicInfo.isMicMute())
            dialog.setNullSeatListener(object : NullSeatListener {
                override fun lockSeat(pos: Int) {
                    // Reads the seat's own lock flag and occupant; a seat with no mic info counts
                    // as unlocked and empty.
                    val rqi = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(pos)
                    var isLock = false
                    var isUpMic = false
                    if (rqi?.mRoomMicInfo != null) {
                        isLock = rqi.mRoomMicInfo.isMicLock
                        isUpMic = rqi.chatRoomMember != null
                    }
                    //麦位已经锁了或者有人上麦则不处理
                    if (isLock || isUpMic) return
                    // The lock request carries the dialog's micPosition and roomUid.
                    micListener?.lockMicroPhone(micPosition, roomUid)
                }

                override fun upMic(pos: Int) {
                    micListener?.apply {
                        // Sends the cached uid, the tapped position and the room id, with an empty
                        // code and the invite flag false.
                        upMic(
                            ObjUtils.parseString(myUid), pos, ObjUtils.parseString(roomInfo.roomId), "",
                            false
                        )
                    }
                }

                override fun lockMic(pos: Int) {
                    // Seat mute and unmute go through RoomWorkManager's event listener, not
                    // micListener.
                    RoomWorkManager.getInstance().eventListener?.closeMicroPhone(pos)
                }

                override fun unLockMic(pos: Int) {
                    RoomWorkManager.getInstance().eventListener?.openMicroPhone(pos)
                }
            });
            dialog.show()
        }
    }

    fun onDestroyView() {
        // Drops pending posted mute switches and anything else queued on the handler, so none run
        // after the view is gone.
        handler.removeCallbacksAndMessages(null)
        // Resets both the room's mode and the adapter to normal, so the next screen starts outside
        // PK layout.
        getMicMode().setMicType(MicModelEm.NORMAL)
        microView?.adapter?.setCurrentModel(MicModelEm.NORMAL)
    }

    fun switchRemoteMute(remoteMute: Boolean) {
        // The engine applies the mute first, then the flag is stored so initParam and
        // updateRemoteMuteBtn read the same state.
        RtcEngineManager.get().setRemoteMute("HomeParty.switchRemoteMute", remoteMute)
        RtcEngineManager.get().setCurrentRoomIsRemoteMute(remoteMute)
    }

    /**
     * 切换麦
     */
    fun switchMicro(pos: Int): Boolean {
        // Returns false without touching audio when the seat is empty or held by someone else.
        val roomQueueInfo =
            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(pos) ?: return false
        val chatRoomMember = roomQueueInfo.chatRoomMember ?: return false
        if (!AvRoomDataManager.get().isSelf(chatRoomMember.account)) {
            return false
        }

        val isOnMicro = AvRoomDataManager.get().isSelfOnMic()
        val mRoomMicInfo = roomQueueInfo.mRoomMicInfo
        // A seat muted in its mic info forces mute and hides the mic control; otherwise the room
        // mute flag decides. For example an unmuted seat with the room flag true mutes audio but
        // keeps the control visible while on the mic.
        var isMuteMicro = mRoomMicInfo != null && mRoomMicInfo.isMicMute
        val isCurrentRoomIsMute = RtcEngineManager.get().isCurrentRoomIsMute()
        val isVis = !isMuteMicro
        if (!isMuteMicro) {
            isMuteMicro = isCurrentRoomIsMute
        }
        switchMicroRtc(isMuteMicro)
        viewListener?.micVisibility(isOnMicro && isVis)
        LogUtil.d(
            TAG,
            "switchMicro -> pos:%s, isSelfOnMic:%s, isMuteMicro:%s, isCurrentRoomIsMute:%s, isVis:%s",
            pos, isOnMicro, isMuteMicro, isCurrentRoomIsMute, isVis
        )
        // Returns the mute state applied, so callers know whether the mic is open.
        return isMuteMicro
    }

    fun switchMicMuteState(isMute: Boolean) {
        // Stores the flag before applying it, so setEnableMic and switchMicro read the new state
        // later.
        RtcEngineManager.get().setCurrentRoomIsMute(isMute)
        switchMicroRtc(isMute)
    }

    fun switchRemoteAudio(uid: String?, isMute: Boolean) {
        try {
            // Any exception from the engine is printed and ignored, so callers see no failure.
            RtcEngineManager.get().muteRemoteAudioStream(uid, isMute, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun switchMicroRtc(isMute: Boolean) {
        // Passes one code for mute and another for unmute, with the uid and whether the user is on
        // a seat.
        JsToMicCtrlManager.getInstance().micResult(
            if (isMute) 4 else 5,
            myUid, AvRoomDataManager.get().isSelfOnMic()
        )
        RtcEngineManager.get().setMute(isMute)
        // Opening the mic marks that the mic should be opened, shows the control, starts the live
        // time check on the handler and records an open-mic click.
        if (!isMute) {
            AvRoomDataManager.get().mIsNeedOpenMic = true
            viewListener?.micVisibility(true)
            LiveTime.get().checkLiveTime(handler, 100)
            CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.OPEN_MIC, "0")
            LogUtil.d(TAG, "LiveTime -> checkLiveTime -> Open micro")
        }
        viewListener?.updateMicMuteBtn()
        // The timing statistic gets true while the mic is open, so it can measure open time.
        CoreManager.getCore(IStatCore::class.java).eventStatisticsOfTime(
            IStatCore.TimeEventId.ROOM_MIC_OPEN, !isMute
        )

        // The click event is sent for both mute and unmute; a missing user makes it throw, which
        // is caught so the mute itself is not undone.
        try {
            val userInfo = AppUtils.getUserInfo()
            AnalyticsTracker.getInstance().logClickEvent(
                "CloseMyMicIcon_RoomDetailPage",
                userInfo!!.uid!!,
                userInfo.defUser!!,
                null,
                AnalyticsTracker.userPositionClickType
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        LogUtil.d(
            TAG,
            "switchMicroRtc -> isMute:%s, isCurrentRoomIsMute:%s",
            isMute,
            RtcEngineManager.get().isCurrentRoomIsMute()
        );
    }

    private fun showDefaultInviteUpMicDialog(
        context: Context, downMicPos: Int,
        toMember: ChatRoomMember?, operateMember: ChatRoomMember?
    ) {
        var micTips = R.string.take_mic
        // While a game is running, the invite text uses the game wording instead of the mic
        // wording.
        if (SudGameUIManager.getInstance().isGaming()) {
            micTips = R.string.sud_game_invite
        }
        val content = context.getString(micTips, operateMember?.nick ?: "")
        val left = context.getString(R.string.room_ignore)
        val right = context.getString(R.string.room_accept)
        val dialog = RoomCustomCenterDialog.newInstance(content, left, right, downMicPos)
        // The dialog can only be closed with its buttons, so isShowDialog is always reset by a
        // choice.
        dialog.setCancelOutside(false)
        dialog.isCancelable = false
        dialog.setDialogLeftRightListener(object : DialogLeftRightListener {
            override fun leftClick(downMicPos: Int) {
                isShowDialog = false
                eventInviteUpMicByCancel(toMember)
                dialog.dismiss()
            }

            override fun rightClick() {
                isShowDialog = false
                // Without permission the dialog stays open after the request, so the user can
                // accept again once it is granted.
                if (!EasyPerm.hasPermissions(context, Manifest.permission.RECORD_AUDIO)) {
                    if (micListener != null) {
                        micListener?.applyPermission()
                    }
                    return
                } else {
                    // With the game open, accepting changes the game state instead of sending a
                    // mic request.
                    val isOpened: Boolean = SudGameManager.getInstance().gameIsOpened.value ?: false
                    if (isOpened) {
                        SudGameManager.getInstance().changeGameState()
                    } else {
                        micListener?.apply {
                            // A null seat member falls back to the current user's uid for the
                            // up-mic account.
                            val upAccount = if (toMember == null) AppUtils.getCurrentUid().toString() else toMember.account
                            inviteUpMic(upAccount, downMicPos, AppUtils.getRoomId().toString())
                        }
                    }
                }
                dialog.dismiss()
            }
        })
        // The flag is set whether or not this dialog was shown, and cleared only by a button on
        // the shown dialog.
        if (!isShowDialog) dialog.show(childManager)
        isShowDialog = true
    }

    fun eventInviteUpMicByCancel(operateMember: ChatRoomMember?) {
        // Logs nothing when there is no user; a failure while filling the room context still lets
        // the refuse event be sent.
        AppUtils.getUserInfo()?.run {
            val roomContext = AnalyticsTracker.RoomContext()
            try {
                operateMember?.let {
                    roomContext.setRoomId(it.getRoomId())
                    roomContext.setTargetUserId(it.account)
                    it.memberType?.apply { roomContext.setRole(value) };
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            AnalyticsTracker.getInstance().logGiftEvent(
                "RefuseButton_InviteMicPopup_RoomDetailPage"
                , uid!!, defUser!!, roomContext, AnalyticsTracker.inviteType, null
            )
        }
    }

    /**
     * 麦位还是是否处于pk模式
     */
    fun getMicModelIsPk(): Boolean {
        return getMicMode().isPkMode()
    }

    /**
     * Needs a bound seat view with an adapter; otherwise it just returns this for chaining.
     */
    fun setMicViewAuthTouch(isAuth: Boolean): MicWorkManager {
        microView?.apply {
            this.adapter?.run {
                this.setAuthTouch(isAuth)
            }
        }
        return this;
    }

    /**
     * Callbacks through which the host shows or hides its mic, emoji and music controls and
     * redraws its mute buttons; every call site skips them while unset.
     */
    interface ViewEventListener {
        fun emojiVisibility(isShow: Boolean)

        fun musicVisibility(isShow: Boolean)

        fun micVisibility(isShow: Boolean)

        fun updateMicMuteBtn()

        fun updateAudioBtn(isMuteStatues: Boolean)
    }

    /**
     * Host actions for permissions and seat server requests; the manager only decides when to call
     * them and never performs them itself.
     */
    interface MicEventListener {
        fun applyPermission()

        fun inviteUpMic(upAccount: String, downMicPos: Int, roomId: String)

        fun downMic(roomId: String, downMicPos: Int, member: String, from: String)

        fun upMic(
            upMicUid: String,
            upMicPos: Int,
            roomId: String,
            ranCode: String,
            isInvite: Boolean
        )

        fun lockMicroPhone(pos: Int, micUid: Long)

        fun unLockMicroPhone(pos: Int)
    }
}

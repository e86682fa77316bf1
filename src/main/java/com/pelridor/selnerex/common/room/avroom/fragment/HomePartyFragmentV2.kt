/*
 * Builds and runs the party voice-room screen. When views are looked up, it hands them to
 * ViewWorkManager and ViewWorkManagerV2, starts the DataVmManager loads, and observes the
 * resulting LiveData to update the shared singletons: RoomWorkManager, MicWorkManager,
 * GameAdvWorkManager and GiftWorkManager. Input arrives by three routes: @CoreEvent methods called
 * by core clients, EventBus @Subscribe methods run on the main thread, and onResult, which
 * switches on integer keys posted through DOM.instance.setResult. Actions started in the managers
 * come back through one ViewEventCallback, set in onSetListener, that forwards to DataVmManager.
 * Room toasts share a running flag and a FIFO queue, so only one toast shows at a time. A room
 * chosen through the check-enter flow is started from onDetach.
 */
package com.pelridor.selnerex.common.room.avroom.fragment

import app.analytics.AnalyticsTracker
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import androidx.fragment.app.viewModels
import butterknife.ButterKnife
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selnerex.base_core.BasicConfig
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.LongParseUtil
import com.live.allo.game_center.manager.SudGameManager
import com.dalvenix.core.util.PrefsConfig
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.game.GameManager
import com.pelridor.selnerex.common.game.RecentGameManager
import com.pelridor.selnerex.common.game.SudGameUIManager
import com.pelridor.selnerex.common.room.AVRoomActivity
import com.pelridor.selnerex.common.room.RoomConstant
import com.pelridor.selnerex.common.room.avroom.adapter.MicroViewAdapter
import com.pelridor.selnerex.common.room.avroom.event.MicModeUpdateEvent
import com.pelridor.selnerex.common.room.avroom.event.UpdateSvgStateEvent
import com.pelridor.selnerex.common.room.avroom.manager.AlloGameWorkManager
import com.pelridor.selnerex.common.room.avroom.manager.DataVmManager
import com.pelridor.selnerex.common.room.avroom.manager.GameAdvWorkManager
import com.pelridor.selnerex.common.room.avroom.manager.GiftWorkManager
import com.pelridor.selnerex.common.room.avroom.manager.MicWorkManager
import com.pelridor.selnerex.common.room.avroom.manager.MusicWorkManager
import com.pelridor.selnerex.common.room.avroom.manager.RoomNetworkListener
import com.pelridor.selnerex.common.room.avroom.manager.RoomWorkManager
import com.pelridor.selnerex.common.room.avroom.manager.ViewWorkManager
import com.pelridor.selnerex.common.room.avroom.manager.ViewWorkManagerV2
import com.pelridor.selnerex.common.room.avroom.widget.MicroView
import com.pelridor.selnerex.common.room.ribbon.adapter.SmallGiftRibbonData
import com.pelridor.selnerex.common.room.talk.RoomTalkView
import com.pelridor.selnerex.common.ui.OnLindStateUploadHelper
import com.pelridor.selnerex.common.ui.home.event.AttentionEvent
import com.pelridor.selnerex.common.ui.home.event.RefreshRoomEvent
import com.pelridor.selnerex.common.ui.lottie.SimpleLottieView
import com.pelridor.selnerex.common.ui.me.bag.event.RefreshDataEventBean
import com.pelridor.selnerex.common.ui.me.wallet.event.OnActivityResultEvent
import com.pelridor.selnerex.common.utils.AppUtils
import com.pelridor.selnerex.common.utils.AtManage
import com.pelridor.selnerex.common.utils.GiftAnimManage
import com.pelridor.selnerex.common.utils.KeyboardUtil
import com.pelridor.selnerex.common.utils.PictureSelectorUtil
import com.pelridor.selnerex.common.utils.RoomInputListener
import com.pelridor.selnerex.common.view.RoomPKProgressView
import com.pelridor.selnerex.common.view.SudGameUIView
import com.pelridor.selnerex.libcommon.utils.permission.EasyPerm
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.FollowRoomVm
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.bean.em.EventIDEm
import com.netease.nim.uikit.bean.GiftReceiveInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.gift.IGiftCoreClient
import com.pelridor.xchat_core.home.IHomeCore
import com.pelridor.xchat_core.home.IHomeCoreClient
import com.pelridor.xchat_core.im.avroom.IAVRoomCoreClient
import com.pelridor.xchat_core.im.message.IIMMessageCore
import com.pelridor.xchat_core.im.message.IIMMessageCoreClient
import com.pelridor.xchat_core.im.notification.INotifiRoomCoreClient
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.RtcEngineManager
import com.pelridor.xchat_core.manager.bean.UpDownMicEvent
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.pk.IPKCoreClient
import com.pelridor.xchat_core.pk.IPkCore
import com.pelridor.xchat_core.pk.bean.PKInfo
import com.pelridor.xchat_core.pk.bean.PKUserScore
import com.pelridor.xchat_core.praise.IPraiseClient
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_core.rocket.IRocketCore
import com.pelridor.xchat_core.rocket.IRocketCoreClient
import com.pelridor.xchat_core.rocket.bean.RocketInfo
import com.pelridor.xchat_core.room.IRoomCore
import com.pelridor.xchat_core.room.IRoomCoreClient
import com.pelridor.xchat_core.room.RocketLaunchBean
import com.pelridor.xchat_core.room.bean.RoomCharmBean
import com.pelridor.xchat_core.room.bean.RoomCharmUser
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.RoomLevel
import com.pelridor.xchat_core.room.talk.RoomTalkEvent
import com.pelridor.xchat_core.stat.IStatCore
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.GamePanelBean
import com.pelridor.xchat_core.user.bean.UserRoomRole
import com.ellevik.ybcomponent.widget.RedDotView
import com.ellevik.ybcomponent.widget.shape.ShapeImageView
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.SysUtil
import com.ellevik.ybutils.utils.Utils
import com.ellevik.ybutils.utils.log.LogUtil
import com.ellevik.ybutils.utils.time.DateTime
import org.greenrobot.eventbus.EventBus
import app.event.helper.EventHelper
import com.pelridor.selnerex.common.viewext.ViewVisibility
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.LinkedList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Extends BaseFragment. The overrides below show that the base class calls getRootLayoutId,
 * onFindViews, initiate, onSetListener, onClick, onNewIntent and onResult.
 */
class HomePartyFragmentV2 : BaseFragment() {

    /**
     * Obtained per activity through ViewWorkManager.getInstance in onFindViews. It stays null
     * before that, which is why every use goes through a safe call.
     */
    private var viewWorkManager: ViewWorkManager? = null
    /**
     * Created fresh in each onFindViews. It owns the adapter manager used for gift ribbons,
     * entering-user levels and the current room uid in the password retry.
     */
    private var viewWorkManagerV2: ViewWorkManagerV2? = null
    /**
     * Set only when the host activity is an AVRoomActivity; with any other host it stays null.
     */
    private var parActivity: Activity? = null
    /**
     * Read from AppUtils in onFindViews. Uids in role results, notifications and PK data are
     * compared against it to tell the user's own updates from other members'.
     */
    private var myUid: Long = 0
    /**
     * Initialised with the window in each onResume, once an activity is present.
     */
    private val mGiftAnimManage = GiftAnimManage.get()
    /**
     * Set by onCheckEnterSuc when a checked room comes back with a usable uid. onDetach reads it
     * and starts that room behind a record-audio permission check.
     */
    private var mEnterNextRoomInfo: RoomInfo? = null
    /**
     * Scoped to this fragment by viewModels(). getDataVmListener attaches every observer with the
     * fragment itself as lifecycle owner.
     */
    val dataVmManager: DataVmManager by viewModels()

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_room_view
    }

    /**
     * Runs once the root view exists. Every requireView lookup below needs that view, so none of
     * these steps can move before super.onFindViews.
     */
    override fun onFindViews() {
        super.onFindViews()
        myUid = AppUtils.getCurrentUid()
        // Re-armed on each view build so that the next onResume posts MicModeUpdateEvent with its
        // first-update flag set. onDetach clears it again.
        isFirstMicModeUpdate = true
        PrefsConfig.getDefault(context).putBoolean("avroom", true)
        if (activity is AVRoomActivity) {
            parActivity = activity as AVRoomActivity?
        }
        // setStatusBarHeightForSpace must run first, so that the plain space already carries the
        // status-bar height copied below.
        SysUtil.setStatusBarHeightForSpace(requireView().findViewById(R.id.rela_top_space))
        // The second space is made 10dp taller than the status-bar space. For example, 72px plus
        // 10dp at density 3 (30px) gives 102px. Either space missing from the layout leaves the
        // height unchanged.
        requireView().findViewById<Space>(R.id.rela_top_space_more)?.let {
            it.layoutParams?.apply {
                requireView().findViewById<Space>(R.id.rela_top_space)?.layoutParams?.let { topParams ->
                    this.height = topParams.height + Utils.dp2Px(context, 10)
                }
            }
        }
        // ViewWorkManager keeps these views positionally, so the argument order must follow
        // initView's parameter list exactly. Reordering or dropping an id here silently binds the
        // wrong view.
        viewWorkManager = ViewWorkManager.getInstance(parActivity)
        viewWorkManagerV2 = ViewWorkManagerV2()
        viewWorkManager?.initView(
            this, dialogManager,
            childFragmentManager,
            requireView().findViewById(R.id.iv_more),
            requireView().findViewById(R.id.icon_open_mic),
            requireView().findViewById(R.id.micro_view),
            requireView().findViewById(R.id.online_number),
            requireView().findViewById(R.id.gift_view_2),
            requireView().findViewById(R.id.online_number),
            requireView().findViewById(R.id.image_keyboard),
            requireView().findViewById(R.id.rela_input),
            requireView().findViewById(R.id.tv_input_text),
            requireView().findViewById(R.id.room_house_remote_mute),
            requireView().findViewById(R.id.rl_home_party_room_fragment),
            requireView().findViewById(R.id.image_attention),
            requireView().findViewById(R.id.line_announcemention),
            requireView().findViewById(R.id.rela_top),
            requireView().findViewById(R.id.image_more),
            requireView().findViewById(R.id.contribute_total_gold),
            requireView().findViewById(R.id.image_emoji),
            mGiftAnimManage,
            requireView().findViewById(R.id.fl_gift_double_hit_layout),
            requireView().findViewById(R.id.lottie_gift_double_hit_touch),
            requireView().findViewById(R.id.lottie_gift_double_hit_wave_1),
            requireView().findViewById(R.id.lottie_gift_double_hit_wave_2),
            requireView().findViewById(R.id.lottie_gift_double_hit_wave_3),
            requireView().findViewById(R.id.action_banner),
            requireView().findViewById(R.id.action_indicator),
            requireView().findViewById(R.id.lucky_bag_view),
            requireView().findViewById(R.id.recycler_game),
            requireView().findViewById(R.id.recycler_ludo_game),
            requireView().findViewById(R.id.sud_view),
            requireView().findViewById(R.id.room_talk_view),
            requireView().findViewById(R.id.room_enter_erv_small_gift),
            requireView().findViewById<View>(R.id.view_bottom),
            requireView().findViewById(R.id.layout_input),
            requireView().findViewById(R.id.room_name),
            requireView().findViewById(R.id.room_id),
            requireView().findViewById(R.id.room_iv_lock),
            requireView().findViewById(R.id.ll_image_list),
            requireView().findViewById(R.id.room_house_avatar),
            requireView().findViewById(R.id.room_enter_erv_whole_room),
            requireView().findViewById(R.id.room_enter_erv_medal),
            requireView().findViewById(R.id.v_gift_fly),
            requireView().findViewById(R.id.image_audio),
            requireView().findViewById(R.id.iv_pk_view),
            requireView().findViewById(R.id.tv_pk_close),
            requireView().findViewById(R.id.layout_PK_btn),
            requireView().findViewById(R.id.pk_progress_view),
            requireView().findViewById(R.id.pk_start_anim),
            requireView().findViewById(R.id.tv_start_pk),
            requireView().findViewById(R.id.layout_pk_end),
            requireView().findViewById(R.id.iv_pk_red_result),
            requireView().findViewById(R.id.iv_pk_blue_result),
            requireView().findViewById(R.id.rocket_entrance_container),
            requireView().findViewById(R.id.iv_rocket_entrance),
            requireView().findViewById(R.id.pb_rocket_progress)
        )
        // ViewWorkManagerV2 finds its own views inside the same root.
        viewWorkManagerV2?.init(mView)

        // newInstance stores the background under this key. A null or missing value is passed on
        // to updateBackPicUrl as it is.
        arguments?.apply {
            val backgroundUrl = getString("backgroundUrl")
            RoomWorkManager.getInstance().updateBackPicUrl(backgroundUrl)
        }

        // The Sud game UI manager is started here and stopped in onDestroy, so its lifetime
        // follows the fragment rather than the view.
        SudGameUIManager.getInstance().onCreate()
        // Observers are attached before the loads below, so each LiveData result has a listener
        // once it arrives.
        getDataVmListener()
        // For the room owner, -1L is sent in place of myUid when asking whether the room is
        // followed. The answer lands in the isFollowRoom observer.
        val owner = RoomWorkManager.getInstance().isRoomOwner(myUid.toString())
        val roomInfo = RoomWorkManager.getInstance().getCurrentRoomInfo()
        dataVmManager.isFollowRoom(
            if (owner) -1L else myUid,
            ObjUtils.parseString(roomInfo?.uid)
        )
        // The answer comes back through userRoleInRoom and updates RoomWorkManager's role fields.
        updateMyRole(myUid.toString())
        onReceiveRecentContactChanged()//刷新小红点
        // A missing room makes the lighthouse request use uid 0.
        val roomUid = roomInfo?.uid ?: 0
        dataVmManager.loadGamePanelList()
        dataVmManager.loadRoomActionList()
        dataVmManager.getLighthouseList(roomUid)
        dataVmManager.loadLuckyBag()
        // This key matches the 5234325 branch of onResult. There, null data triggers a rocket
        // detail request for the current room.
        DOM.instance.setResult(5234325, null)

        //弹出新人礼物弹窗
        getDialogManager().showNewUserGiftDialog(
            context,
            true
        ) {
            // The callback only logs the bean and records a NEW_PACKAGE_GOT click statistic.
            LogUtil.d(TAG, "HomePartyFragmentV2.newUserGiftGift bean: $it")
            CoreManager.getCore(IStatCore::class.java)
                .eventStatisticsOfClick(IStatCore.ClickEventId.NEW_PACKAGE_GOT, null)
        }

        // Passing a WeakReference lets RoomWorkManager hold the fragment without keeping it
        // reachable after it is gone.
        RoomWorkManager.getInstance().checkEnterRoomPKStatus(WeakReference(this))
    }

    /**
     * Starts the room services once views are bound. The order matters: IM manager, mini float
     * view, events, mic listener, then the base view, which reads state the earlier steps set.
     */
    override fun initiate() {
        OnLindStateUploadHelper.mainActivityUploadOnLindStatus = 0
        // Binds the IM manager to this fragment.
        viewWorkManager?.initIMNetEaseManager(this)
        viewWorkManager?.setMiniFloatView()
        viewWorkManager?.initEvent()
        MicWorkManager.getInstance().initMicListener()
        viewWorkManager?.initBaseView()
        val roomUid = RoomWorkManager.getInstance().getCurrentRoomInfo()?.uid
        // The fee reply arrives in the roomMembers observer, which writes isTakeMic and memberFee
        // into the current room info.
        dataVmManager.getRoomMembershipFee(ObjUtils.parseString(roomUid))
        GameAdvWorkManager.getInstance().initGameUI()
        // Game views are placed into game_container, and the game banner shows only while no Sud
        // game is running.
        GameAdvWorkManager.getInstance()
            .observeGameView(requireView().findViewById<FrameLayout>(R.id.game_container))
        viewWorkManager?.switchShowGameBanner(!SudGameUIManager.getInstance().isGaming())
        // Fetches the uids the user has liked.
        CoreManager.getCore(IPraiseCore::class.java).requestLikeUidList()
        // Paired with AlloGameWorkManager.onDestroyView in onDestroyView.
        AlloGameWorkManager.getInstance().onCreate(this)
    }

    /**
     * Connects each DataVmManager LiveData to its consumer. Because the owner is the fragment,
     * observers live until onDestroy, and each delivers the latest value again when the fragment
     * becomes active.
     */
    private fun getDataVmListener() {
        dataVmManager.userRoleInRoom.observe(this) {
            // Rebroadcasts every role result, successful or not, under key 5234324. This class's
            // onResult has no branch for that key.
            DOM.instance.setResult(5234324, it)
            if (it.isSuc) {
                // A null uid becomes 0, which never equals a logged-in myUid, so such a result
                // only reaches updateRoomRole.
                val uid = it.uid?.toLong() ?: 0L
                val role = it.userRoomRole
                // Role -1 stops the whole update, both for the user's own role and for the seat
                // data.
                if (role == -1) return@observe
                // Only the user's own role is written into RoomWorkManager, both as the current
                // role and as the role used by dialogs.
                if (uid == myUid) {
                    RoomWorkManager.getInstance()
                        .setMyRoleType(role)
                        .setDialogMyRoleType(role)
                }
                // Every successful role result refreshes the seat data of that uid at its current
                // mic position.
                dataVmManager.updateRoomRole(
                    uid,
                    role,
                    AvRoomDataManager.get().getMicPosition(uid)
                )
            } else {
                // A failed role lookup hides the music control.
                MusicWorkManager.instance.switchMusicVis(false)
            }
        }

        // Applies the membership-fee reply to the live room info and republishes it, so later
        // readers of AvRoomDataManager see the new values.
        dataVmManager.roomMembers.observe(this) {
            RoomWorkManager.getInstance().getCurrentRoomInfo()?.apply {
                LogUtil.i(
                    TAG,
                    "HomePartyFragmentV2.onGetMembershipFee ==> isTakeMic:%s",
                    it.allowCommonUser != 0
                )
                // Any non-zero allowCommonUser lets ordinary users take a mic. For example, 0
                // gives false and 1 or 2 give true.
                isTakeMic = it.allowCommonUser != 0
                memberFee = it.fee
                AvRoomDataManager.get().setCurrentRoomInfo(
                    "onGetMembershipFee",
                    this
                )
            }
        }

        // A follow or unfollow reply. Action 1 is logged with the follow label, action 2 with the
        // unfollow label, and any other action is not logged.
        dataVmManager.followRoom.observe(this) {
            if (it.isSuc) {
                RoomWorkManager.getInstance().getCurrentRoomInfo()?.apply {
                    if (it.action == 1) {
                        RoomWorkManager.getInstance()
                            .logRoomEvent(
                                "FollowRoomButton_RoomDetailPage",
                                this,
                                AnalyticsTracker.roomTopicStateType,
                                "关注"
                            )
                    } else if (it.action == 2) {
                        RoomWorkManager.getInstance()
                            .logRoomEvent(
                                "FollowRoomButton_RoomDetailPage",
                                this,
                                AnalyticsTracker.roomTopicStateType,
                                "取关"
                            )
                    }
                }
                // Following changes the user's standing in the room, so the role is fetched again.
                updateMyRole(myUid.toString())
                // Only action 1 counts as followed. Action 2, or any other value, sets the button
                // and the core to the unfollowed state.
                val state = it.action == 1
                viewWorkManager?.setViewState(ViewWorkManager.StateEm.FOLLOW_BTN, state)
                viewWorkManager?.setAttentionStatus(state)
                showRoomToastShort(if (state) R.string.following else R.string.unfollow)
                CoreManager.getCore(IRoomCore::class.java).setFollowRoomForMy(state)
            } else {
                viewWorkManager?.setAttentionStatus(false)
                showRoomToastShort(it.respMsg)
            }
        }

        // isSuc is read as the followed flag. onFollowRoomSuc in the event callback also writes
        // here, so its result takes this same path.
        dataVmManager.isFollowRoom.observe(this) {
            // Closes any dialog still open, such as the progress dialog shown while the follow
            // state loads.
            if (dialogManager.isDialogShowing) {
                dialogManager.dismissDialog()
            }
            viewWorkManager?.setAttentionStatus(it.isSuc)
            viewWorkManager?.setViewState(ViewWorkManager.StateEm.FOLLOW_BTN, it.isSuc)
            CoreManager.getCore(IRoomCore::class.java).setFollowRoomForMy(it.isSuc)
        }

        // true means a like is still available, so one is sent to the current room; false shows
        // the out-of-chances toast. Without a current room, true does nothing.
        dataVmManager.getLikeNum.observe(this) {
            if (it) {
                val currentRoomInfo: RoomInfo? = AvRoomDataManager.get().currentRoomInfo
                if (currentRoomInfo != null) {
                    CoreManager.getCore(IGiftCore::class.java).sendLikeToRoom(
                        currentRoomInfo.uid,
                        currentRoomInfo.roomId,
                        myUid
                    )
                }
            } else {
                showRoomToastShort(R.string.room_like_chance_run_out)
            }
        }

        // A successful up-mic reply with an empty optUid puts the user on that seat and closes the
        // online and user-info dialogs.
        dataVmManager.upMicResult.observe(this) {
            if (it.isSuc) {
                // A non-empty optUid means another member made the request, and the user only sees
                // the invite toast.
                if (TextUtils.isEmpty(it.optUid)) {
                    dataVmManager.upMicroPhone(it.micPos, myUid.toString(), true, false)
                    RoomWorkManager.getInstance().dismissOnlineDialog()
                    RoomWorkManager.getInstance().dismissUserInfoDialog()
                } else {
                    showRoomToastShort(R.string.invite_up_mic)
                }
            } else {
                // Failures are handed to ViewWorkManager with the activity, which must be an
                // AVRoomActivity here.
                viewWorkManager?.setUpMicResultEvent(parActivity!!, it)
            }
        }

        dataVmManager.gamePanelList.observe(this) {
            viewWorkManager?.setGamePanelList(it)
        }

        // Refreshes the game centre list, then merges the entry whose id matches the running game
        // into the current game info and redraws the players.
        dataVmManager.gameCenterBySortList.observe(this) {
            viewWorkManager?.setGameCenterBySortList(it)
            val gameManager = SudGameUIManager.getInstance()
            try {
                // The outer try also catches a null list passed to !!. The inner try keeps one
                // failing item from stopping the loop over the rest.
                it!!.forEach { gameDtoItem ->
                    try {
                        if (gameDtoItem.id == gameManager.getCurrentGameInfo().gameId) {
                            gameManager.updateCurrentGameInfo("HomePartyV2.GameCenterBySortList", gameManager.getCurrentGameInfo().update(gameDtoItem))
                            refreshGamePlayer()
                        }
                    } catch (e: Exception){e.printStackTrace()}
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The lighthouse list requested in onFindViews and after each room level-up.
        dataVmManager.rightHouseList.observe(this) {
            viewWorkManager?.setRightHouseList(it)
        }

        dataVmManager.roomActionList.observe(this) {
            GameAdvWorkManager.getInstance().setActionList(it)
        }

        // A null bag stops the lucky-bag view; any other value starts it.
        dataVmManager.luckyBag.observe(this) {
            if (it != null) {
                GameAdvWorkManager.getInstance().setLuckyBagSuc(it)
            } else {
                GameAdvWorkManager.getInstance().stopBagView()
            }
        }

        // Rocket details come from a LiveData owned by the rocket core, not by DataVmManager. Each
        // delivery updates the rocket entrance through the manager's rocket helper.
        CoreManager.getCore(IRocketCore::class.java).callRoomRocketInfoDetail()
            .observe(this) { detail ->
                viewWorkManager?.apply {
                    getRocketWorkManager()?.setRocketInfo(
                        detail?.curRocket,
                        detail?.roomRockets
                    )
                }
                // 通知状态有更新
                if (detail?.rocketReadyStatus == 1){
                    // This key maps to the 5234326 branch of onResult, which shows the rocket
                    // reward toast for 5000 ms.
                    DOM.instance.setResult(5234326)
                }
            }

    }

    /**
     * Asks for this uid's role in the current room; nothing is sent when there is no room. The
     * answer comes back through the userRoleInRoom observer.
     */
    private fun updateMyRole(uid: String) {
        RoomWorkManager.getInstance().getCurrentRoomInfo()?.let {
            dataVmManager.getMyRoleInRoom(ObjUtils.parseString(it.uid), uid)
        }
    }

    /**
     * Posted to the fragment handler, so the player list is redrawn after the observer returns.
     * The view is looked up when the post runs.
     */
    private fun refreshGamePlayer() {
        getHandler().post {
            requireView().findViewById<SudGameUIView>(R.id.sud_view)?.refreshGamePlayer(
                SudGameManager.getInstance().gamePlayer,
                SudGameUIManager.getInstance().getGamePlayerCount()
            )
        }
    }

    /**
     * Counts a GAME_OPEN click with the game number and adds the game to the recent-games list.
     */
    private fun recordGame(gameDto: GamePanelBean.GamesDTO) {
        CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.GAME_OPEN, gameDto.gameNo)
        RecentGameManager.getInstance().put(gameDto.toHomeGame())
    }

    /**
     * Public entry for adding a small gift ribbon, at the top when isTop is true. It does nothing
     * before onFindViews has created the second manager.
     */
    fun addSmallGiftRibbonToAdapter(data: SmallGiftRibbonData?, isTop: Boolean) {
        viewWorkManagerV2?.adapterManager()?.addSmallGiftRibbonToAdapter(data, isTop)
    }

    /**
     * Registration happens here rather than on view creation, so core events and bus events reach
     * the fragment from attach onward.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventHelper.register(this)
        // EventBus rejects a second register of the same subscriber, and the guard avoids that
        // when the fragment is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ButterKnife.bind(this, mView)
    }

    /**
     * Unregisters from EventBus and stops the Sud game UI manager before the base teardown.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventHelper.unregister(this)
        SudGameUIManager.getInstance().onDestroy()
        super.onDestroy()
    }

    /**
     * Tears down the managers' view state, then the registrations.
     */
    override fun onDestroyView() {
        AlloGameWorkManager.getInstance().onDestroyView()
        viewWorkManager?.onDestroyView()
        viewWorkManagerV2?.onDestroyView()
        // Drops the core-client and bus registration here; the guarded unregister in onDestroy
        // then finds nothing left.
        EventHelper.unregister(this)
        // Clears the toast flag, so the next view's first toast shows at once instead of joining a
        // queue that no hide animation will drain.
        isRoomToastRunning = false
        super.onDestroyView()
    }

    /**
     * Runs after the view is gone. It clears PK state, resets charm values unless the room was
     * minimized, and starts any room picked through the check-enter flow.
     */
    override fun onDetach() {
        //房间切换模式后是否第一次更新
        isFirstMicModeUpdate = false
        if (!AvRoomDataManager.get().isMinimize) {
            // the view is already destroyed here (onDestroyView runs first); the kept root still holds the seats
            mView?.findViewById<MicroView>(R.id.micro_view)?.adapter?.resetRoomCharm()
        }
        // Routes a synthetic cancel through the normal cancel handler, so the PK timer, button and
        // cached PK info are cleared on leaving.
        onRoomPkMsgAccept(
            RoomTalkEvent.OnRoomPkMsgByCancel(
                IMNetEaseManager.get().createPkCustomAttachment(5)
            )
        )
        // Set only by onCheckEnterSuc, so a plain exit starts no room.
        if (mEnterNextRoomInfo != null) {
            checkPermission(
                {
                    val uid = mEnterNextRoomInfo!!.uid
                    // The target uid is stored under "uid" before RoomConstant.start is called
                    // with the room uid and its background picture.
                    PrefsConfig.getDefault(context).putLong("uid", uid)
                    RoomConstant.start(
                        activity,
                        uid,
                        mEnterNextRoomInfo!!.backPic
                    )
                },
                R.string.ask_again,
                Manifest.permission.RECORD_AUDIO
            )
        }
        viewWorkManager?.onDetach()
        viewWorkManagerV2?.onDetach()
        super.onDetach()
    }

    /**
     * Forwards pause to the game-advert manager, paired with its onResume call.
     */
    override fun onPause() {
        super.onPause()
        GameAdvWorkManager.getInstance().manager.onPause()
    }

    /**
     * Refreshes everything that may have changed while the screen was away.
     */
    override fun onResume() {
        super.onResume()
        // The wallet reply reaches onGetWalletInfo, which toggles the first-charge tag and reloads
        // actions and gifts.
        CoreManager.getCore(IPayCore::class.java).getWalletInfoOfSelf()
        if (activity != null) {
            mGiftAnimManage.init(activity, parActivity?.window)
        }
        // Closes a dialog left open from before the pause.
        if (dialogManager.isDialogShowing) {
            dialogManager.dismissDialog()
        }
        // Redraws the chat list from its adapter without reloading messages.
        if (requireView().findViewById<RoomTalkView>(R.id.room_talk_view) != null
                && requireView().findViewById<RoomTalkView>(R.id.room_talk_view).roomTalkAdapter != null) {
            requireView().findViewById<RoomTalkView>(R.id.room_talk_view).roomTalkAdapter.notifyDataSetChanged()
        }
        CoreManager.getCore(IUserCore::class.java).getUserRoomLockList(1, 1)
        CoreManager.getCore(IUserCore::class.java).getUserRoomBg(1, 1)
        // Asks RoomWorkManager to refresh the current room info.
        RoomWorkManager.getInstance().updateRoomInfo()
        // Posted with no data argument. If it arrives as null, the REFRESH_MIC branch of onResult
        // sets pos to -1 and only logs.
        DOM.instance
            .setResult(EventIDEm.REFRESH_MIC.eventId)
        // Marks the room as shown in full again; onDetach checks this flag before resetting charm
        // values.
        AvRoomDataManager.get().isMinimize = false
        GameAdvWorkManager.getInstance().manager.onResume()
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        // In this class the flag is set true only in onFindViews and false only in onDetach. Every
        // resume of a room with a mic mode therefore posts both the mode event and a room refresh.
        currentRoomInfo?.micMode?.apply {
            if (isFirstMicModeUpdate) {
                // The true argument reaches onRoomMicChange as isFirstUpdate, which then shows
                // seat charm values if the switch is on.
                EventHelper.post(MicModeUpdateEvent(this, true))
                EventBus.getDefault()
                    .post(RefreshRoomEvent(currentRoomInfo))
            }
        }
        viewWorkManagerV2?.onResume()
    }

    override fun onStop() {
        super.onStop()
        viewWorkManagerV2?.onStop()
    }

    /**
     * Only the background URL from the new intent is applied to the room.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            intent.getLongExtra("ROOM_UID", 0L)
            val backgroundUrl = intent.getStringExtra("backgroundUrl")
            RoomWorkManager.getInstance().updateBackPicUrl(backgroundUrl)
        }
    }

    /**
     * The bottom operation bar, found in the current root view.
     */
    fun getBottomView(): View? {
        return requireView()?.findViewById(R.id.layout_operation)
    }

    /**
     * The input row inside the current root view.
     */
    fun getInputLayout(): View? {
        return requireView().findViewById<LinearLayout>(R.id.layout_input)
    }

    /**
     * True from the moment a toast starts until its fade-out ends. While it is set, showRoomToast
     * only queues.
     */
    private var isRoomToastRunning = false
    /**
     * Read by onResume to decide whether to post a first-update MicModeUpdateEvent.
     */
    private var isFirstMicModeUpdate = true
    /**
     * Waiting toasts as JSON strings, taken from the head one at a time after each hide animation.
     */
    private val mRoomToastQueue = LinkedList<String>()
    /**
     * Length in ms of each fade, in and out.
     */
    private var mRoomToastDuration = 500L

    /**
     * Synchronized on the fragment, so the running check and the queue add happen as one step. For
     * 2000 ms, the fade-in takes 500 ms and the hide starts at 2000 + 2 × 500 = 3000 ms, ending at
     * 3500 ms.
     */
    @Synchronized
    fun showRoomToast(string: String?, durationMs: Long) {
        // 有提示正在展示时先入队
        if (isRoomToastRunning) {
            val obj = JSONObject()
            obj.put("content", string)
            obj.put("timeMs", durationMs)
            // While a toast is showing, new ones are stored as JSON strings carrying content and
            // timeMs. The queue hands them back in arrival order.
            mRoomToastQueue.add(obj.toJSONString())
            return
        }
        // Set before the handler work, so a second call made during the fade-in already queues.
        isRoomToastRunning = true
        getHandler()?.run {
            // Shows the text now; the delayed call with null starts the fade-out.
            dealRoomToast(string)
            postDelayed({ dealRoomToast(null) }, durationMs + mRoomToastDuration * 2)
        }
    }

    /**
     * Short toasts last 2000 ms, long ones 3500 ms.
     */
    fun showRoomToastShort(resId: Int) {
        showRoomToast(resId, 2000L)
    }

    fun showRoomToastLong(resId: Int) {
        showRoomToast(resId, 3500L)
    }

    /**
     * resources needs an attached fragment, so resource-id toasts can only be called while
     * attached.
     */
    fun showRoomToast(resId: Int, durationMs: Long) {
        showRoomToast(resources.getString(resId), durationMs)
    }

    fun showRoomToastShort(string: String?) {
        showRoomToast(string, 2000L)
    }

    fun showRoomToastLong(string: String?) {
        showRoomToast(string, 3500L)
    }

    /**
     * Moves a queued mic applicant to the top through DataVmManager. An empty room id is replaced
     * with the current room's id as a string.
     */
    @CoreEvent(coreClientClass = IAVRoomCoreClient::class)
    fun micInlistMoveToTop(position: Int, roomId: String?, optUid: String?) {
        dataVmManager.updataQueueExBySdk(
            position,
            if (TextUtils.isEmpty(roomId)) RoomWorkManager.getInstance().getCurrentRoomInfo()?.roomId.toString() else roomId,
            optUid
        )
    }

    /**
     * A null string hides the toast; a non-null string shows it with that text.
     */
    private fun dealRoomToast(string: String?) {
        // One routine handles both directions: the alpha target and the visibility set at the end
        // follow whether a string was given.
        fun doHide(view: View) {
            val isShow = string != null
            // Kept true through both the show and the hide animation, so nothing new starts while
            // a toast is still fading.
            isRoomToastRunning = true
            string?.let {
                view.findViewById<TextView>(R.id.room_toast)?.text = it
            }
            view.findViewById<TextView>(R.id.room_toast)?.animate()
                ?.alpha(if (isShow) 1f else 0f)
                ?.setDuration(mRoomToastDuration)
                ?.setListener(object : AnimatorListenerAdapter() {
                    // The listener runs when the alpha animation finishes, after which the view is
                    // shown or hidden for good.
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        view.findViewById<TextView>(R.id.room_toast)?.apply {
                            if (isShow) ViewVisibility.show(this) else ViewVisibility.hide(this)
                        }
                        // Only the end of a hide releases the flag and pulls the next queued
                        // toast.
                        if (isShow) return
                        isRoomToastRunning = false
                        //取出数据
                        mRoomToastQueue.poll()?.apply {
                            JSON.parseObject(this).apply {
                                val content = getString("content")
                                val timeMs = getLongValue("timeMs")
                                // A queued entry with null content or a timeMs of 0 or less is
                                // dropped. Otherwise it re-enters showRoomToast with its own
                                // duration.
                                if (content != null && timeMs > 0) {
                                    showRoomToast(content, timeMs)
                                }
                            }
                        }
                    }
                })
        }

        // Does nothing if the layout has no room_toast view.
        requireView().findViewById<TextView>(R.id.room_toast)?.let {
            doHide(requireView())
        }
    }

    /**
     * Up and down mic results arriving on the bus are handed to ViewWorkManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDownMic(event: UpDownMicEvent?) {
        viewWorkManager?.initResultEvent(event)
    }

    /**
     * Re-applies the mic state from the RTC engine's on-mic flag.
     */
    fun updateEnableMic() {
        val onMic = RtcEngineManager.get().isOnMic
        MicWorkManager.getInstance().setEnableMic("updateEnableMic", onMic, false)
    }

    /**
     * Installs the network listener, then calls eventChange with the user's uid straight away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.d(TAG, "HomePartyFragmentV2.onViewCreated")
        RoomNetworkListener.getInstance().setEventListener(ReconnectMicRefresher())
        RoomNetworkListener.getInstance().eventChange(myUid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomGiftMsg(roomMsg: RoomTalkEvent.OnRoomGiftMsg) {
        GiftWorkManager.getInstance().addGiftList(roomMsg)
    }

    /**
     * Events from layer 1 only log. Every other layer moves the effect queue on to the next
     * animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnimCompleted(event: UpdateSvgStateEvent) {
        if (event.layer != 1) {
            GiftWorkManager.getInstance().refreshEffectQueue()
        }
        LogUtil.w("gift", "HomePartyFragmentV2.onAnimCompleted：$event, refreshSVGAEffectQueue()")
    }

    /**
     * Reloads the seats after a mic mode change, then applies the room's charm switch to the seat
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomMicChange(event: MicModeUpdateEvent) {
        val isSwitchOn = RoomWorkManager.getInstance().isRoomCharmSwitch()
        //加载麦位
        MicWorkManager.getInstance().refreshView()
        //更新魅力值
        requireView().findViewById<MicroView>(R.id.micro_view)?.adapter?.let {
            // With the switch on, charm values are shown only on a first update, but a full charm
            // refresh is requested every time. Its reply reaches onGetRoomCharmByUserAllSuc.
            if (isSwitchOn) {
                if (event.isFirstUpdate) {
                    it.showRoomCharm()
                }
                //全量查一次最新的魅力值
                CoreManager.getCore(IRoomCore::class.java).getRoomCharmAll()
            } else {
                // With the switch off, charm values are hidden, whatever the first-update flag
                // says.
                it.closeRoomCharm()
            }
            LogUtil.d(
                TAG,
                "HomePartyFragmentV2.onRoomMicChange -> charmSwitch: $isSwitchOn, isFirstUpdate: ${event.isFirstUpdate}"
            )
        }
    }

    /**
     * Forwards an entering user's level and decoration data to ViewWorkManagerV2's adapter
     * manager, argument for argument.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onReceiveEnterUserLevel(
        uid: Long,
        monsterImg: String?,
        yxImg: String?,
        nick: String?,
        experLevelPic: String?,
        charmLevelPic: String?,
        headwearUrl: String?,
        experienceLevel: Int,
        charmLevel: Int,
        role: Int,
        richLevel: Int,
        richLevelPic: String?,
        isCarOn: Int,
        isCurtainOn: Int
    ) {
        viewWorkManagerV2
            ?.adapterManager()
            ?.onReceiveEnterUserLevel(
                uid,
                monsterImg,
                yxImg,
                nick,
                experLevelPic,
                charmLevelPic,
                headwearUrl,
                experienceLevel,
                charmLevel,
                role,
                richLevel,
                richLevelPic,
                isCarOn,
                isCurtainOn
            )
    }

    /**
     * Answers only checks tagged with this fragment's type, ignoring checks made elsewhere.
     */
    @CoreEvent(coreClientClass = IHomeCoreClient::class)
    fun onCheckEnterSuc(checkType: Int, roomInfo: RoomInfo) {
        if (checkType != TYPE_ENTER_ROOM_FROM_9) return
        val uid = roomInfo.uid
        // A uid of 0 is reported through onCheckEnterFail with errNo 0 and the generic error text.
        if (uid == 0L) {
            onCheckEnterFail(checkType, 0, getString(R.string.error))
            return
        }
        try {
            getPwdInputDialogManager().dismissPwdDialog()
            getDialogManager().dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any other uid except -1 is kept for onDetach, and the Int.MIN_VALUE key is posted. This
        // class's onResult has no branch for that key.
        if (uid != -1L) {
            mEnterNextRoomInfo = roomInfo
            DOM.instance.setResult(Int.MIN_VALUE)
        }
    }

    /**
     * Starts the check for entering another room, with data carrying an optional password. A null
     * or non-positive uid returns before any dialog is shown.
     */
    fun checkEnterRoomV2(roomUid: Long?, data: String?) {
        if (roomUid == null || roomUid <= 0L) return
        // The loading dialog is closed again by onCheckEnterSuc or onCheckEnterFail.
        getDialogManager().showProgressDialog(context, R.string.loading)
        CoreManager.getCore(IHomeCore::class.java).checkEnterRoom(
            ObjUtils.parseString(roomUid),
            data,
            TYPE_ENTER_ROOM_FROM_9
        )
    }

    /**
     * Maps check-enter error codes to dialogs or toasts, for checks tagged with this fragment's
     * type only.
     */
    @CoreEvent(coreClientClass = IHomeCoreClient::class)
    fun onCheckEnterFail(checkType: Int, errNo: Int, err: String?) {
        if (checkType != TYPE_ENTER_ROOM_FROM_9) return
        try {
            getDialogManager().dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        when (errNo) {
            // A wrong password keeps the password dialog open and marks the entry as wrong.
            RoomConstant.ERROR_CODE_ROOM_PWD_ERROR -> getPwdInputDialogManager().showPwdError()
            RoomConstant.ERROR_CODE_ROOM_HAS_PWD -> {
                //需要密码
                getPwdInputDialogManager().showPwdDialog {
                    if (!TextUtils.isEmpty(it)) {
                        val roomUid =
                            viewWorkManagerV2?.adapterManager()?.getCurrentRoomUid()
                        checkEnterRoomV2(roomUid, it)
                    }
                }
            }
            200051 -> {
                //版本过低
                getDialogManager().showUpdateDialog()
            }
            // A null or empty message falls back to the super-user limit text.
            RoomConstant.SUPER_USER_CODE -> {
                //受限用户
                showRoomToastShort(if (TextUtils.isEmpty(err)) getString(R.string.super_user_limit) else err)
            }
            1202001 -> {
                // 您已被移除房间，暂时不可进入
                getDialogManager().showOkDialog(getString(R.string.remove_room_check), true) {}
                getPwdInputDialogManager().dismissPwdDialog()
            }
            1500000 -> {
                showRoomToastShort(R.string.userLoggedOut)
                getPwdInputDialogManager().dismissPwdDialog()
            }
            else -> {
                showRoomToastShort(R.string.error)
                getPwdInputDialogManager().dismissPwdDialog()
            }
        }
    }

    /**
     * Each PK start, cancel and switch reply closes the progress dialog. The failure variants also
     * show the error as a toast.
     */
    @CoreEvent(coreClientClass = IPKCoreClient::class)
    fun onGetPkStartSuc() {
        getDialogManager()?.dismissDialog()
    }

    @CoreEvent(coreClientClass = IPKCoreClient::class)
    fun onGetPkStartFail(errno: Int, error: String) {
        getDialogManager()?.dismissDialog()
        showRoomToastShort(error)
    }

    @CoreEvent(coreClientClass = IAVRoomCoreClient::class)
    fun onSpeakerException(speakerUid: String?) {
        AvRoomDataManager.get().currentRoomInfo?.let {
            dataVmManager.checkSpeakerException(context, it.roomId, it.uid, speakerUid)
        }
    }

    @CoreEvent(coreClientClass = IAVRoomCoreClient::class)
    fun onMicInListToUpMic(key: Int, uid: String?) {
        if (key != -1) {
            AvRoomDataManager.get().mIsNeedOpenMic = false
            dataVmManager.upMicroPhone(key, uid, false, true)
        }
    }

    @CoreEvent(coreClientClass = IAVRoomCoreClient::class)
    fun sendMsg(msg: String?) {
        if (AppUtils.isSuperUser()) {
            showRoomToastShort(R.string.super_user_limit)
            return
        }
        if (!TextUtils.isEmpty(msg)) {
            dataVmManager.sendTextMsg(msg, AtManage.get().atUid, AtManage.get().atNick)
        }
    }

    @CoreEvent(coreClientClass = IPKCoreClient::class)
    fun onGetPkCancelSuc() {
        getDialogManager()?.dismissDialog()
    }

    @CoreEvent(coreClientClass = IPKCoreClient::class)
    fun onGetPkCancelFail(errno: Int, error: String) {
        getDialogManager()?.dismissDialog()
        showRoomToastShort(error)
    }

    @CoreEvent(coreClientClass = IPKCoreClient::class)
    fun onGetPkSwitchToSuc() {
        getDialogManager()?.dismissDialog()
    }

    @CoreEvent(coreClientClass = IPKCoreClient::class)
    fun onGetPkSwitchToFail(errno: Int, error: String) {
        getDialogManager()?.dismissDialog()
        showRoomToastShort(error)
    }

    /**
     * Wraps the score changes in a PK attachment and sends it through the bus handler for score
     * changes. Replies and room messages therefore update the progress view the same way.
     */
    @CoreEvent(coreClientClass = IPKCoreClient::class)
    fun onGetPkScoreChangedSuc(changes: List<PKUserScore>) {
        val attachment = IMNetEaseManager.get().createPkCustomAttachment(3)
        attachment.changeUser = changes
        onRoomPkMsgAccept(
            RoomTalkEvent.OnRoomPkMsgByScoreChanged(attachment)
        )
    }

    @CoreEvent(coreClientClass = IPKCoreClient::class)
    fun onGetPkScoreChangedFail(errno: Int, error: String) {
        showRoomToastShort(error)
    }

    /**
     * Applies a PK mode switch. It uses the cached PK info when present; otherwise it fetches the
     * info behind a loading dialog and applies it after.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomPkMsgAccept(accept: RoomTalkEvent.OnRoomPkMsgBySwitch) {
        val mwm = MicWorkManager.getInstance()
        // Shared by both paths. It closes the dialog, shows the optional toast, switches the mic
        // state to PK mode and stores the info before redrawing.
        val callback = Consumer { pkInfo: PKInfo ->
            try {
                getDialogManager().dismissDialog()
            } catch (ignored: Exception) {
            }
            accept.toast?.run {
                showRoomToastShort(this)
            }
            RoomWorkManager.getInstance().updateMicState(
                true,
                accept.attachment.modeId
            )
            mwm.setPKInfo(pkInfo)
            // When an attachment is present, its minutes set the remaining PK time.
            accept.attachment?.apply {
                mwm.updatePKTimeByMin(mins)
            }
            //更新 PK 视图
            mwm.isShowPkClose()
            mwm.takeMicView("onRoomPkMsgAccept")
            LogUtil.d(
                TAG,
                "HomePartyFragmentV2.OnRoomPkMsgBySwitch -> pkInfo:$pkInfo, att:${accept.attachment}"
            )
        }
        val pkInfo = mwm.getPKInfo()
        if (pkInfo == null) {
            try {
                getDialogManager().showProgressDialog(context, R.string.loading)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            CoreManager.getCore(IPkCore::class.java)
                .getPKInfo(AvRoomDataManager.get().currentRoomInfo) {
                    // The fetch callback is posted to the handler, so the view work runs on the
                    // main thread.
                    getHandler().post { callback.accept(it) }
                }
        } else {
            callback.accept(pkInfo)
        }
    }

    /**
     * Starts a PK round: redraws seats, resets the progress view, marks the cached info as running
     * with status 1 and sets the timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomPkMsgAccept(accept: RoomTalkEvent.OnRoomPkMsgByStart) {
        accept.toast?.let { showRoomToastShort(it) }
        (requireView().findViewById<MicroView>(R.id.micro_view)?.adapter as MicroViewAdapter).notifyDataSetChanged()
        requireView().findViewById<RoomPKProgressView>(R.id.pk_progress_view)?.reset(true)
        val mwm = MicWorkManager.getInstance()
        mwm.getPKInfo()?.apply { pkStatus = 1 }
        accept.attachment?.apply {
            // A positive expire time gives the remaining milliseconds from now. For example, an
            // expireTime 90000 ms ahead gives 90000 ms. Otherwise the minutes field is used.
            if (expireTime > 0) {
                mwm.updatePKTimeByMs(expireTime - DateTime.currentTimeMillis())
            } else {
                mwm.updatePKTimeByMin(mins)
            }
            //更新分数
            mwm.updatePKRank(pkProgressList, handleTimestamp)
        }
        // 更新 PK 视图
        mwm.isShowPkClose()
        // Hides the previous round's result panel and plays the start animation.
        mwm.hidePkEndResultPanel()
        mwm.startPkAnim()
        LogUtil.d(TAG, "HomePartyFragmentV2.OnRoomPkMsgByStart -> ${accept.attachment}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomPkMsgAccept(accept: RoomTalkEvent.OnRoomPkMsgByCancel) {
        accept.toast?.apply {
            showRoomToastShort(this)
        }
        RoomWorkManager.getInstance()
            .updateMicState(false, accept.attachment.modeId)
        val mwm = MicWorkManager.getInstance()
        mwm.updatePKTimeByMin(0)
        mwm.changePkBtnText(true)
        mwm.setPKInfo(null)
        mView?.findViewById<RoomPKProgressView>(R.id.pk_progress_view)?.reset(true) // also run from onDetach, after the view is gone
        mwm.isShowPkClose()
        mwm.hidePkEndResultPanel()
        mwm.refreshView()
        mwm.takeMicView("onRoomPkMsgAccept.OnRoomPkMsgByCancel")
        LogUtil.d(TAG, "HomePartyFragmentV2.OnRoomPkMsgByCancel -> ${accept.attachment}")
    }

    /**
     * Applies score changes to the progress view, then updates the ranking with the same
     * timestamp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomPkMsgAccept(accept: RoomTalkEvent.OnRoomPkMsgByScoreChanged) {
        accept.attachment?.apply {
            //更新分数
            val st =
                if (handleTimestamp <= 0) DateTime.currentTimeMillis() else handleTimestamp
            AvRoomDataManager.get()
            // Each changed user's red and blue scores go to the progress view, keyed by that
            // user's uid.
            changeUser?.forEach {
                requireView().findViewById<RoomPKProgressView>(R.id.pk_progress_view)
                    ?.setScore(
                        it.uid,
                        null,
                        it.red,
                        it.blue,
                        st
                    )
            }
            MicWorkManager.getInstance().updatePKRank(pkProgressList, st)
        }
        LogUtil.d(
            TAG,
            "HomePartyFragmentV2.OnRoomPkMsgByScoreChanged -> ${accept.attachment}"
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomPkMsgAccept(accept: RoomTalkEvent.OnRoomPkMsgByEndRound) {
        accept.toast?.run {
            showRoomToastShort(this)
        }
        val mwm = MicWorkManager.getInstance()
        mwm.getPKInfo()?.apply { pkStatus = 0 }
        mwm.updatePKTimeByMin(0)
        // The timer is stopped only while the view reports a PK running, so a second end event
        // leaves it alone.
        if (requireView().findViewById<RoomPKProgressView>(R.id.pk_progress_view).isPKing()) {
            //结束计时
            requireView().findViewById<RoomPKProgressView>(R.id.pk_progress_view)?.stop(true)
        }
        mwm.changePkBtnText(false)
        mwm.isShowPkClose()
        (requireView().findViewById<MicroView>(R.id.micro_view)?.adapter as MicroViewAdapter).notifyDataSetChanged()
        LogUtil.d(TAG, "HomePartyFragmentV2.OnRoomPkMsgByEndRound -> ${accept.attachment}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUserInfo(bean: RefreshDataEventBean?) {
        MicWorkManager.getInstance()
            .refreshMicroAdapter(AvRoomDataManager.get().getMicPosition(myUid), "refreshUserInfo")
    }

    /**
     * Role change notice for any member. It is first applied as a role result, then pushed into
     * the IM manager's seat data with that member's mic position.
     */
    @CoreEvent(coreClientClass = INotifiRoomCoreClient::class)
    fun onNotifyChangedMyRole(
        infoType: Int,
        role: Int,
        refreshUid: Long,
        nick: String?,
        avatar: String?
    ) {
        val memberBean: UserRoomRole = UserRoomRole().apply {
            setUid(refreshUid)
            userRoomRole = role
        }
        // onGetRoleInRoom ignores every uid but the user's own, so a change for another member
        // leaves the music control alone.
        onGetRoleInRoom(memberBean)
        // Only the user's own change touches the game view, whose close button shows when infoType
        // is 2.
        if (requireView().findViewById<SudGameUIView>(R.id.sud_view) != null && myUid == refreshUid) {
            //是自己
            requireView().findViewById<SudGameUIView>(R.id.sud_view).showCloseBtn(infoType == 2)
        }
        //更新数据
        IMNetEaseManager.get().refreshRoleType(
            "HomePartyRoom.onNotifyChangedMyRole",
            role,
            refreshUid,
            AvRoomDataManager.get().getMicPosition(refreshUid)
        )
        LogUtil.d(
            TAG,
            "HomePartyFragmentV2.onNotifyChangedMyRole -> type:$infoType, role:$role, uid:$refreshUid, myUid:$myUid, nick:$nick, avatar:$avatar, sud_view:${
                requireView().findViewById<SudGameUIView>(R.id.sud_view)
            }"
        )
    }

    @CoreEvent(coreClientClass = INotifiRoomCoreClient::class)
    fun onNotifyChangedRoomLevelUp(level: Int, exp: Int) {
        RoomWorkManager.getInstance().getCurrentRoomInfo()?.apply {
            dataVmManager.getLighthouseList(uid)
        }
    }

    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onSendGiftRoomSuc() {
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        CoreManager.getCore(IPayCore::class.java).getWalletInfo(currentUid)
    }

    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onSendPersonalGiftFail(err: String?) {
        LogUtil.d(
            "HomePartyFragmentV2.SendGift",
            "HomePartyFragmentV2.onSendPersonalGiftFail -> err:$err"
        )
        showRoomToastShort(err)
    }

    /**
     * Plays a received gift's vgg animation through GiftWorkManager.showCar with false as the last
     * argument; entering cars pass true.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onReceiveGift(vggUrl: String?, giftReceiveInfo: GiftReceiveInfo?) {
        LogUtil.w(
            "HomePartyFragmentV2.SendGift",
            "HomePartyFragmentV2.onReceiveGift -> vgg:%s, giftReceiveInfo:%s",
            vggUrl,
            giftReceiveInfo
        )
        GiftWorkManager.getInstance().showCar(vggUrl, null, giftReceiveInfo, false)
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onReceiveEnterUserCar(avatar: String?, nick: String?, carId: String?, vgg: String?) {
        LogUtil.d(
            "HomePartyFragmentV2.SendGift",
            "HomePartyFragmentV2.onReceiveEnterUserCar -> avatar:$avatar, nick:$nick, carId:$carId, vgg:$vgg"
        )
        // A car event without an animation URL is dropped. Otherwise the avatar and nick are
        // packed into a GiftReceiveInfo for the car effect.
        if (TextUtils.isEmpty(vgg)) return
        val giftReceiveInfo = GiftReceiveInfo()
        giftReceiveInfo.avatar = avatar
        giftReceiveInfo.nick = nick
        GiftWorkManager.getInstance().showCar(vgg, carId, giftReceiveInfo, true)
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onReceiveSurpriseGift(vgg: String?, info: GiftReceiveInfo?) {
        LogUtil.d(
            "HomePartyFragmentV2.SendGift",
            "HomePartyFragmentV2.onReceiveSurpriseGift -> vgg:%s, giftReceiveInfo:%s",
            vgg,
            info
        )
        // Only a non-empty animation URL is played as a surprise gift.
        if (!TextUtils.isEmpty(vgg)) {
            GiftWorkManager.getInstance().showSurpriseGift(vgg, info)
        }
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onReceiveLighthouse(vgg: String?) {
        LogUtil.d(
                "HomePartyFragmentV2.SendGift",
                "HomePartyFragmentV2.onReceiveLighthouse -> vgg:$vgg"
        )
        // Only a non-empty animation URL is played as a lighthouse effect.
        if (!TextUtils.isEmpty(vgg)) {
            GiftWorkManager.getInstance().showLighthouse(vgg)
        }
    }

    @CoreEvent(coreClientClass = IRocketCoreClient::class)
    fun onReceiveRocket(bean: RocketLaunchBean?) {
        // A null launch event is ignored.
        if (bean == null) {
            return
        }
        GiftWorkManager.getInstance().showRocket(bean)
        LogUtil.d(
            "HomePartyFragmentV2.SendGift",
            "HomePartyFragmentV2.onReceiveRocket -> level:${bean.rocketLevel}, bean:$bean"
        )
    }

    /**
     * Sets the unread-message dot from the message core. It is also called from onFindViews, so it
     * needs the root view at that point.
     */
    @CoreEvent(coreClientClass = IIMMessageCoreClient::class)
    fun onReceiveRecentContactChanged() {
        val unreadCount = CoreManager.getCore(IIMMessageCore::class.java).queryUnreadMsg()
        requireView().findViewById<RedDotView>(R.id.red_dot_function)
            .setText(ObjUtils.parseString(unreadCount))
        // INVISIBLE rather than GONE keeps the dot's space in the layout when the count is 0.
        requireView().findViewById<RedDotView>(R.id.red_dot_function)
            .setVisibility(if (unreadCount > 0) View.VISIBLE else View.INVISIBLE)
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onReceiveEmojiByMic(direction: Long, faceId: String, gifUrl: String) {
        // Mic emoji events with an empty GIF URL are dropped.
        if (!TextUtils.isEmpty(gifUrl)) {
            MicWorkManager.getInstance().onReceiveEmojiByMic(direction, faceId, gifUrl)
        }
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onReceiveEmojiByMicFail() {
        showRoomToastShort(R.string.error)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isAttentionSuc(event: AttentionEvent) {
        viewWorkManager?.setAttentionStatus(event.isAttention)
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onUserRoomOut(micPosition: Int) {
        // Both the success and the failure of a member leaving redraw that member's seat; failure
        // also shows the error toast.
        MicWorkManager.getInstance().refreshMicroAdapter(micPosition, "onUserRoomOut")
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onUserRoomOutFail(micPosition: Int) {
        MicWorkManager.getInstance().refreshMicroAdapter(micPosition, "onUserRoomOutFail")
        showRoomToastShort(R.string.error)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomMsgCome(roomMsg: RoomTalkEvent.OnRoomMsg) {
        GiftWorkManager.getInstance().updateRoomMsg(roomMsg)
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onGetRoleInRoom(roleInRoom: UserRoomRole) {
        if (roleInRoom.uid != myUid.toString()) {
            return
        }
        MusicWorkManager.instance.switchMusicVis(roleInRoom.userRoomRole >= 3)
    }

    /**
     * Closes the dialogs left from the invite flow. A positive count confirms with a toast; a
     * count of 0 shows nothing.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onInviteRoomMember(uid: Long, roomId: Long, msg: String?, count: Int) {
        if (getDialogManager() == null) {
            if (!parActivity?.isFinishing!!) {
                getDialogManager().dismissDialog()
            }
        } else {
            getDialogManager().dismissDialog()
        }
        RoomWorkManager.getInstance().dismissOnlineDialog()
        RoomWorkManager.getInstance().dismissUserInfoDialog()
        if (count > 0) {
            showRoomToastShort(R.string.invite_been_send)
        }
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onInviteRoomMemberFail(code: Int, error: String?) {
        try {
            if (getDialogManager() == null) {
                if (!parActivity?.isFinishing!!) {
                    getDialogManager().dismissDialog()
                }
            } else {
                getDialogManager().dismissDialog()
            }
            // 500013 only shows the message as a toast. 500011 and 500012 show it in an OK dialog
            // and each log their own admin-limit event with the user's uid.
            when (code) {
                RoomConstant.SUPER_USER_CODE -> showRoomToastShort(if (TextUtils.isEmpty(error)) getString(R.string.super_user_limit) else error)
                200051 -> getDialogManager().showUpdateDialog()
                500011, 500012, 500013 -> {
                    val currentUid = AppUtils.getCurrentUid()
                    if (code == 500013) {
                        showRoomToastShort(error)
                    } else if (getDialogManager() == null) {
                        if (!parActivity?.isFinishing!!) {
                            getDialogManager().showOkDialog(error, null)
                        }
                    } else {
                        getDialogManager().showOkDialog(error, null)
                    }
                    when (code) {
                        500011 -> AnalyticsTracker.getInstance()
                            .logNameOnlyEvent("OK_LVthreeAdminLimitPopup_RoomDetailPage", currentUid)
                        500012 -> AnalyticsTracker.getInstance()
                            .logNameOnlyEvent("OK_LVfourAdminLimitPopup_RoomDetailPage", currentUid)
                        else -> {}
                    }
                }
                else -> showRoomToastShort(R.string.error)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @CoreEvent(coreClientClass = IUserCore::class)
    fun onGetRoomLevelSuc(roomLevel: RoomLevel?) {
        // Attaches the level to the current room and pushes the updated room back into
        // RoomWorkManager. Without a current room nothing happens.
        RoomWorkManager.getInstance().getCurrentRoomInfo()?.apply {
            roomLevelInfo = roomLevel
            roomLevel?.setLevel(roomLevel.level)
            RoomWorkManager.getInstance().updateCurrentRoomInfo(this)
        }
    }


    /**
     * 首充标签显隐
     */
    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(walletInfo: WalletInfo?) {
        // A null wallet reply changes nothing.
        if (walletInfo == null) {
            return
        }
        // The first-charge tag shows when isFirstCharge is false and is removed from the layout
        // when it is true.
        requireView().findViewById<ImageView>(R.id.image_send_gift_first_charge_tag)
            .setVisibility(if (!walletInfo.isFirstCharge) View.VISIBLE else View.GONE)

        // Each wallet reply also reloads the action list and all gifts.
        dataVmManager.loadRoomActionList()
        CoreManager.getCore(IGiftCore::class.java).refreshGiftAll()
    }

    /**
     * 魅力榜数据回调
     */
    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onGetRoomCharmByUserAllSuc(roomCharmUserList: List<RoomCharmUser>?) {
        //列表为空时重置魅力值
        if (roomCharmUserList.isNullOrEmpty()) {
            // An empty or null list clears every seat's charm value, rather than leaving stale
            // ones.
            val rlMicroView = requireView().findViewById<MicroView>(R.id.micro_view)
            rlMicroView?.adapter?.resetRoomCharm()
            return
        }
        val rlMicroView = requireView().findViewById<MicroView>(R.id.micro_view)
        if (rlMicroView == null || rlMicroView.adapter == null) return
        // Each user's micCV goes to the seat found for that uid in AvRoomDataManager.
        roomCharmUserList.forEach {
            val position = AvRoomDataManager.get().getMicPosition(it.uid)
            requireView().findViewById<MicroView>(R.id.micro_view)?.adapter
                ?.setRoomCharm(position, it.micCV)
        }
    }

    /**
     * Applies a room refresh event: a non-empty avatar replaces the current room's avatar and
     * redraws the house avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAvatar(refreshRoomEvent: RefreshRoomEvent) {
        val roomInfo: RoomInfo? = refreshRoomEvent.getRoomInfo()
        // No context or no room info means the event is dropped.
        if (context == null || roomInfo == null) return
        if (!TextUtils.isEmpty(roomInfo.getAvatar())) {
            RoomWorkManager.getInstance().getCurrentRoomInfo()?.apply {
                avatar = roomInfo.avatar
            }
            RoomWorkManager.getInstance().updateCurrentRoomInfo(
                RoomWorkManager.getInstance().getCurrentRoomInfo()
            )
            RoomWorkManager.getInstance().updateRoomHouseAvatar()
        }

        roomInfo.apply {
            // A null mic mode or count counts as BasicConfig.MAX_MIC_COUNT, so no seat refresh happens.
            if ((micMode?.micCount ?: BasicConfig.MAX_MIC_COUNT) != BasicConfig.MAX_MIC_COUNT) {
                //麦位数量变化时刷新麦位
                RoomWorkManager.getInstance().updateView()
            }
        }
    }

    /**
     * 点赞群发消息回调
     */
    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(uid: Long) {
        // Closes any open dialog when the praise comes from the room creator's account.
        if (uid == ObjUtils.parseLong(AvRoomDataManager.get().mRoomCreateMember.account)) { //房主
            try {
                getDialogManager().dismissDialog()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens the picture selector for one image after the camera and storage permissions. The
     * result goes to a PictureResultCallback bound to this fragment.
     */
    private fun addPictureConfig() {
        checkPermission(
            {
                context!!.let {
                    PictureSelectorUtil.getInstance().selectorPic(
                        it,
                        1,
                        true,
                        false,
                        PictureResultCallback(this@HomePartyFragmentV2)
                    )
                }
            },
            R.string.ask_again,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    /**
     * All registered views are handled by ViewWorkManager's click router.
     */
    override fun onClick(v: View) {
        viewWorkManager?.viewClickEvent(v)
    }

    /**
     * Registers this fragment as click listener for the room controls. The input send button is
     * handled here directly.
     */
    override fun onSetListener() {
        super.onSetListener()
        requireView().findViewById<ImageView>(R.id.image_more).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.rela_input).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.image_keyboard).setOnClickListener(this)
        requireView().findViewById<SimpleLottieView>(R.id.image_gift).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.image_function).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.image_game).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.fl_gift_double_hit_layout)
            .setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.icon_open_mic).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.image_audio).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.image_emoji).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.rela_top).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.room_name).setOnClickListener(this)
        requireView().findViewById<ShapeImageView>(R.id.room_house_avatar).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.image_attention).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.line_announcemention).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_more).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.line_shrink).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.online_number).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.line_contribute).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel_pk).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_start_pk).setOnClickListener(this)
        // Sending clears the field, hides the input layout and closes the keyboard. sendMsg drops
        // empty text and blocks super users.
        requireView().findViewById<ImageView>(R.id.input_send).setOnClickListener {
            val edit = requireView().findViewById<EditText>(R.id.input_edit)
            sendMsg(edit.text.toString())
            edit.setText("")
            requireView().findViewById<View>(R.id.input_layout).visibility = View.GONE
            KeyboardUtil.closeKeyboard(edit, edit.context)
        }
        RoomInputListener.inputListener(requireView().findViewById(R.id.input_edit))
        // A single callback object serves both managers and turns their UI actions into
        // DataVmManager calls or fragment methods.
        val eventCallback = object : ViewWorkManager.ViewEventCallback {
            // Intentionally empty: the managers can call releaseView, but the fragment does
            // nothing in response.
            override fun releaseView() {

            }

            override fun applyRadioPer() {
                // Asks for record-audio permission only when it is not already granted.
                reqRecordAudio()
            }

            override fun updateMyRoleInRoom(uid: String) {
                updateMyRole(uid)
            }

            override fun openPicture() {
                addPictureConfig()
            }

            override fun roomKick(account: String, roomId: String) {
                dataVmManager.roomKick(account, roomId)
            }

            override fun closeMicroPhone(position: Int) {
                dataVmManager.closeMicroPhone(position)
            }

            override fun openMicroPhone(position: Int) {
                dataVmManager.openMicroPhone(position)
            }

            override fun lockMicroPhone(position: Int, micUid: Long) {
                dataVmManager.lockMicroPhone(position, micUid)
            }

            override fun unLockMicroPhone(position: Int) {
                dataVmManager.unLockMicroPhone(position)
            }

            // Forwards a seat request with the quick-sit flag. Its reply reaches the upMicResult
            // observer.
            override fun upMic(
                uid: String,
                position: Int,
                roomId: String,
                optUid: String,
                isQuickSit: Boolean
            ) {
                dataVmManager.upMic(uid, position,
                    roomId, optUid, isQuickSit)
            }

            override fun refreshMicQueueUsersInfo() {
                dataVmManager.refreshMicQueueUsersInfo()
            }

            override fun chatRoomReConnect(queueInfo: RoomQueueInfo) {
                dataVmManager.chatRoomReConnect(queueInfo)
            }

            override fun downMic(
                roomId: String,
                position: Int,
                toUid: String,
                optUid: String
            ) {
                dataVmManager.downMic(roomId, position, toUid, optUid)
            }

            override fun downMicroPhone(position: Int, isDrawBattleMegReset:Boolean) {
                dataVmManager.downMicroPhone(position, isDrawBattleMegReset)
            }

            override fun checkEnterRoom(roomUid: Long, ticket: String?) {
                // Goes through checkEnterRoomV2, so the loading dialog and the typed check-enter
                // callbacks apply.
                checkEnterRoomV2(roomUid, ticket)
            }

            // An invite is an up-mic request with an empty optUid, quick-sit false and a trailing
            // 1.
            override fun inviteUpMic(uid: String, position: Int, roomId: String) {
                dataVmManager.upMic(uid, position, roomId,
                    "", false,1)
            }

            override fun updateRoomLockInfo(
                isLock: Boolean,
                roomId: Long,
                roomInfo: RoomInfo
            ) {
                // saveRoomLock runs in the callback passed to DataVmManager, after the update
                // call.
                dataVmManager.updateRoomInfo(
                    isLock,
                    roomId,
                    roomInfo
                ) { RoomWorkManager.getInstance().saveRoomLock(roomInfo) }
            }

            override fun followOrUnFollowRoom(
                action: Int,
                roomId: String,
                roomUid: String
            ) {
                dataVmManager.followOrUnFollowRoom(action, roomId, roomUid)
            }

            // Writes straight into isFollowRoom with an empty message, so the icon and core flag
            // update through the observer.
            override fun onFollowRoomSuc(result: Boolean) {
                dataVmManager.isFollowRoom.value = FollowRoomVm(result, "")
            }
        }
        // getInstance is called again with the same activity, then the callback is set on both
        // managers.
        ViewWorkManager.getInstance(parActivity).setEventListener(eventCallback)
        viewWorkManagerV2?.setEventListener(eventCallback)
    }

    /**
     * Returns at once when record audio is already granted. Otherwise EasyPerm requests it with
     * code 291, and the answer comes back through onRequestPermissionsResult.
     */
    private fun reqRecordAudio() {
        if (EasyPerm.hasPermissions(requireActivity(), Manifest.permission.RECORD_AUDIO)) {
            return
        }
        EasyPerm.executePermissionsRequest(
            this,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            291
        )
    }

    /**
     * Handles the invite picker and reposts every activity result on the bus.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 200 with result 100 carries the invited member's account and a seat position.
        if (requestCode == 200 && resultCode == 100 && data != null && data.extras != null) {
            val account =
                Objects.requireNonNull<Bundle>(data.getExtras()).getString("account")
            if (TextUtils.isEmpty(account)) {
                return
            }
            // Int.MIN_VALUE marks a missing position, so a result without one invites nobody.
            val position =
                Objects.requireNonNull<Bundle>(data.getExtras()).getInt("position", Int.MIN_VALUE)
            if (position == Int.MIN_VALUE) {
                return
            }
            // The account string is parsed to a long before the seat invite is sent.
            dataVmManager.inviteMicroPhone(LongParseUtil.parseLongSafe(account), position)
        }
        // Every result, including the invite handled above, is posted as OnActivityResultEvent for
        // other subscribers.
        EventHelper.post(
            OnActivityResultEvent().apply {
                this.requestCode = requestCode
                this.resultCode = resultCode
                this.intent = data
            }
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the permission answer to EasyPerm, which reports it back to this fragment.
        EasyPerm.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Dispatches integer-keyed results posted through DOM. Unknown keys fall through to the empty
     * else.
     */
    override fun onResult(fKey: Int, data: Any?) {
        super.onResult(fKey, data)
        when (fKey) {
            5234325 -> {
                if (data == null) {
                    // Null data asks the rocket core for the current room's rocket details. A
                    // RocketInfo is applied directly, with its loadRefresh flag.
                    CoreManager.getCore(IRocketCore::class.java)
                        .getRoomRocketInfoDetail(RoomWorkManager.getInstance().getCurrentRoomInfo()?.uid)
                    return
                }
                if (data is RocketInfo) {
                    viewWorkManager?.getRocketWorkManager()?.setRocketInfo(data, data.loadRefresh)
                }
            }
            5234326 -> showRoomToast(R.string.rocket_room_reward_msg, 5000L)
            // 66666666: a mention opens the input with its text less the old mention (ViewWorkManager)
            EventIDEm.CHAT_INPUT.eventId, 66666666 -> {
                // Both keys show the input layout and focus the field; only 66666666 replaces its
                // text first.
                requireView().findViewById<View>(R.id.input_layout).visibility = View.VISIBLE
                val edit = requireView().findViewById<EditText>(R.id.input_edit)
                if (fKey == 66666666) edit.setText(data?.toString() ?: "")
                edit.requestFocus()
                KeyboardUtil.showKeyboard(edit, edit.context)
            }
            // the mention "@nick " goes in front of the text
            66666668 -> {
                val edit = requireView().findViewById<EditText>(R.id.input_edit)
                edit.setText((data?.toString() ?: "") + edit.text)
                // Puts the cursor after the existing text.
                edit.setSelection(edit.length())
            }
            EventIDEm.REFRESH_MIC1.eventId, EventIDEm.REFRESH_MIC.eventId -> {
                // Data names a seat position; null gives -1, which skips the charm update and only
                // logs.
                val pos = if (data == null) -1 else ObjUtils.parseInt(data)
                val manager = AvRoomDataManager.get()
                // With the charm switch on, an occupied seat keeps its adapter charmValue and an
                // empty one gets 0. For example, data 2 with nobody on seat 2 sets seat 2 to 0.
                val uid = if (pos >= 0 && manager.isRoomCharmSwitch) {
                    val uid = manager.getMicUid(pos)
                    requireView().findViewById<MicroView>(R.id.micro_view)?.adapter?.let {
                        it.setRoomCharm(pos, if (uid > 0L) it.getData(pos)?.charmValue ?: 0L else 0L)
                    }
                    uid
                } else 0L
                LogUtil.d(TAG, "HomePartyFragmentV2.onResult.REFRESH_MIC -> pos:$pos, uid:$uid, data:$data")
            }
            30063425 -> {
                // Anything other than a RoomCharmBean is ignored.
                if (data !is RoomCharmBean) return
                val roomRole = data.roomRole
                val isAdmin = roomRole == 3
                val isOwner = roomRole == 4
                var tipsRes = 0
                // second selects the action: 1 resets values, 2 switches charm on, 3 switches it
                // off. Any other value only refreshes the dialog view.
                when (data.second) {
                    1 -> {
                        requireView().findViewById<MicroView>(R.id.micro_view)?.adapter?.resetRoomCharm()
                        if (isAdmin) {
                            tipsRes = R.string.mic_charm_value_reset_admin_tips
                        } else if (isOwner) {
                            tipsRes = R.string.mic_charm_value_reset_ow_tips
                        }
                    }
                    2 -> {
                        // The switch is stored in the live room info and republished before the
                        // adapter is changed.
                        AvRoomDataManager.get().currentRoomInfo?.let {
                            it.setCharmSwitch(1)
                            AvRoomDataManager.get().setCurrentRoomInfo("RoomCharmOpen", it)
                        }
                        requireView().findViewById<MicroView>(R.id.micro_view)?.adapter?.showRoomCharm()
                    }
                    3 -> {
                        AvRoomDataManager.get().currentRoomInfo?.let {
                            it.setCharmSwitch(0)
                            AvRoomDataManager.get().setCurrentRoomInfo("RoomCharmClose", it)
                        }
                        requireView().findViewById<MicroView>(R.id.micro_view)?.adapter?.closeRoomCharm()
                        if (isAdmin) {
                            tipsRes = R.string.mic_charm_value_close_admin_tips
                        } else if (isOwner) {
                            tipsRes = R.string.mic_charm_value_close_ow_tips
                        }
                    }
                }
                // Only resets and closes by role 3 or 4 set a tip. It is sent as a notice on the
                // bean's chat message in the colour #ED5454.
                if (tipsRes != 0) {
                    data.chatRoomMessage?.let {
                        IMNetEaseManager.get().sendMessageByNotice(it, getString(tipsRes), "#ED5454")
                    }
                }
                try {
                    // The charm dialog view is redrawn for every handled action, inside a try so
                    // an error there is only printed.
                    RoomWorkManager.getInstance().updateViewByRoomCharmDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            83472345 -> {
                // The data is turned into a string and handled twice: now, and again after 2000
                // ms.
                val json = ObjUtils.parseString(data)
                doCloseWebPage(json)
                getHandler().postDelayed({ doCloseWebPage(json) }, 2_000)
            }
            88324793 -> {
                // Finds the game by number first, then by numeric id. A game is launched only if
                // it has a URL or its gameFrom is "3".
                val gameNo = data?.toString();
                LogUtil.d(TAG, "HomePartyFragmentV2.${fKey} -> gameNo:$gameNo")
                if (TextUtils.isEmpty(gameNo)) return;
                var foundBean: GamePanelBean.GamesDTO? = viewWorkManager?.gameList!!.find { Objects.equals(it.gameNo, gameNo) }
                LogUtil.d(TAG, "HomePartyFragmentV2.${fKey} -> foundBean 1:$foundBean")
                if (foundBean == null) {
                    // Data that cannot be parsed as an integer gives -1 for the id search.
                    val id = try { ObjUtils.parseInt(data) } catch (e: Throwable) { -1 }
                    foundBean = viewWorkManager?.gameList!!.find { it.id == id }
                }
                LogUtil.d(TAG, "HomePartyFragmentV2.${fKey} -> foundBean 2:$foundBean")
                if (foundBean != null) {
                    // A game is recorded in statistics and recent games before launch. gameFrom
                    // "2" and "3" use AlloGameWorkManager, "0" and "4" open the game dialog, and
                    // any other value launches nothing.
                    if (!TextUtils.isEmpty(foundBean.url) || TextUtils.equals("3", foundBean.gameFrom)) {
                        recordGame(foundBean)
                        foundBean.gameFrom?.apply {
                            when (this){
                                "2" -> AlloGameWorkManager.getInstance().loadGame(foundBean)
                                "3" -> AlloGameWorkManager.getInstance().loadThirdH5Game(foundBean)
                                "0", "4" -> {
                                    //之前游戏点击的逻辑
                                    GameManager.getInstance().openGameDialog(foundBean)
                                        ?.setOnLoadGameFinish { }
                                }
                                else -> { }
                            }
                        }
                    }
                }
            }
            // Both keys redraw the PK close button and the mic view, with the key and data in the
            // reason tag.
            884532452 -> {
                //更新 PK 视图
                MicWorkManager.getInstance().apply {
                    isShowPkClose()
                    takeMicView("HomePartyFragmentV2.884532452#$data")
                }
            }
            884532453 -> {
                MicWorkManager.getInstance().apply {
                    isShowPkClose()
                    takeMicView("HomePartyFragmentV2.884532453#$data")
                }
            }
            else -> {}
        }
    }

    /**
     * "blessingBag" also reloads the lucky bag. Every call refreshes the gift dialog data.
     */
    private fun doCloseWebPage(json: String) {
        if ("blessingBag" == json) {
            dataVmManager.loadLuckyBag()
        }
        GiftWorkManager.getInstance().refreshGiftDialogData()
    }

    companion object {

        const val MAX_RIBBON_SMALL_GIFT_COUNT = 3
        const val MAX_RIBBON_SMALL_GIFT_MINI_COUNT = 1
        private const val TAG = "HomePartyFragmentV2"
        /**
         * Generated once when the companion is first used, then shared by every instance.
         * onCheckEnterSuc and onCheckEnterFail compare against it to pick out their own checks.
         */
        var TYPE_ENTER_ROOM_FROM_9 =
            CoreManager.getCore(IHomeCore::class.java).generateEnterRoomType()

        /**
         * Stores the room uid and background URL in the arguments. onFindViews reads the
         * background back under the same key.
         */
        @JvmStatic
        fun newInstance(roomUid: Long, backPicUrl: String?): HomePartyFragmentV2 {
            LogUtil.d(TAG, "HomePartyFragmentV2.newInstance")
            val fragment = HomePartyFragmentV2()
            val bundle = Bundle()
            bundle.putLong("ROOM_UID", roomUid)
            bundle.putString("backgroundUrl", backPicUrl)
            fragment.arguments = bundle
            return fragment
        }
    }
}

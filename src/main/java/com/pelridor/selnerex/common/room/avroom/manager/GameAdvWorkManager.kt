/*
 * Ties a voice room screen's mini-game area, activity banner, lucky bag widget and game center
 * dialog to the shared SudGameManager and SudGameUIManager. The host must call initParam first to
 * hand over the views and dialog manager, then observeGameView to subscribe to the game manager's
 * LiveData streams; initGameUI sets up the game list. Events from those streams attach the game
 * view to the container, move the signed-in user on and off mic seats through GameEventListener,
 * and handle seat changes by waiting on a DOM result before taking the new seat. Layout toggles
 * between mic mode and game mode by re-anchoring the chat view, moving the gift ribbon and hiding
 * the mic view. onDestroyView tears this down but keeps the game alive while the room is
 * minimized.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import android.Manifest
import android.net.Uri
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ToastUtil
import com.live.allo.game_center.bean.PlayInOrOutInfo
import com.live.allo.game_center.manager.SudGameManager
import com.live.allo.game_center.state.SudMGPMGState
import com.pelridor.selnerex.common.BaseApp
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.constant.BaseUrl
import com.pelridor.selnerex.common.event.EventListActivity
import com.pelridor.selnerex.common.game.SudGameUIManager
import com.pelridor.selnerex.common.room.AVRoomActivity
import com.pelridor.selnerex.common.room.avroom.fragment.GameCenterFragmentDialog
import com.pelridor.selnerex.common.room.avroom.widget.MicroView
import com.pelridor.selnerex.common.room.ribbon.EnterRibbonView
import com.pelridor.selnerex.common.room.talk.RoomTalkView
import com.pelridor.selnerex.common.room.vmodel.GameViewModel
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.ui.home.adpater.IndexBannerAdapter
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity
import com.pelridor.selnerex.common.ui.web.NewCommonWebActivity
import com.pelridor.selnerex.common.ui.widget.LuckyBagView
import com.pelridor.selnerex.common.utils.AppUtils
import com.pelridor.selnerex.common.utils.JumpUtil
import com.pelridor.selnerex.common.view.SudGameUIView
import com.pelridor.selnerex.libcommon.utils.permission.EasyPerm
import com.pelridor.xchat_core.bean.em.EventIDEm
import com.pelridor.xchat_core.game.HomeGame
import com.pelridor.xchat_core.home.bean.BannersBean
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.stat.IStatCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.GamePanelBean
import com.pelridor.xchat_core.user.bean.LuckyBagBean
import com.pelridor.xchat_core.user.bean.RoomActionBean
import com.pelridor.xchat_core.utils.SystemUtils
import com.yalantis.ucrop.util.DensityUtil
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.Utils
import com.ellevik.ybutils.utils.handler.Handler
import com.ellevik.ybutils.utils.handler.HandlerManage
import com.ellevik.ybutils.utils.log.LogUtil
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import kotlin.jvm.JvmStatic
import com.pelridor.selnerex.common.viewext.hide
import com.pelridor.selnerex.common.viewext.inVisible
import com.pelridor.selnerex.common.viewext.show

/**
 * One instance is shared through getInstance, so the view references stored by initParam stay in
 * place until the next initParam call overwrites them; until then they are null.
 */
class GameAdvWorkManager {

    private var layout_PK_btn: View? = null
    private var view_bottom: View? = null
    private var mGameCenterFragmentDialog: GameCenterFragmentDialog? = null

    //当前坑位
    private var gameCurrentSeat = 0

    //祝福兽倒计时
    private var blessingBeastCountDownTimer: CountDownTimer? = null
    /**
     * Hidden for super users by goneInputGame, and driven by setLuckyBagSuc and stopBagView
     * through start and switchStyle.
     */
    private var lbLuckyBagView: LuckyBagView? = null
    /**
     * Star-typed because the host passes any Banner; loadAdvBanner casts it to the concrete
     * adapter type before setting the adapter.
     */
    private var bActionBanner: Banner<*, *>? = null
    private var action_indicator: CircleIndicator? = null

    /**
     * Runs the delayed step of gameLoadedObs; onDestroyView removes every pending callback so that
     * step cannot run after teardown.
     */
    private var handler: Handler = HandlerManage.create()
    /**
     * Backing list of the adapter created in loadAdvBanner; setActionList refills it in place, so
     * the same adapter sees new items after notifyDataSetChanged.
     */
    private val mActionBannerList = ArrayList<BannersBean>()
    private var localRecycler: RecyclerView? = null
    private var recyclerLudoGame: RecyclerView? = null
    /**
     * Shows and dismisses the loading dialogs around game start, seat changes and room closing;
     * addGameViewToTree and initSudGameInfo need it to be set.
     */
    internal var dialogManager: DialogManager? = null
    private var activity: FragmentActivity? = null

    /**
     * Set by observeGameView; while it is null, addGameViewToTree returns early and loadToGameView
     * does not announce a game start.
     */
    internal var game_container: FrameLayout? = null
    private var sud_view: SudGameUIView? = null
    private var layout_input: LinearLayout? = null
    private var ervSmallGift: EnterRibbonView? = null
    private var microView: MicroView? = null
    private var roomTalkView: RoomTalkView? = null
    /**
     * Shared game manager whose LiveData streams the observers below subscribe to in
     * observeGameView.
     */
    val manager: SudGameManager = SudGameManager.getInstance()

    /**
     * Ignores entries without a user id or with seat -1, refreshes the player strip for every
     * other entry, and for the signed-in user either readies the game and takes the seat on join,
     * or leaves the seat.
     */
    private val playerNumObs = Observer<PlayInOrOutInfo?> {
        it ?: return@Observer
        if (TextUtils.isEmpty(it.userId) || it.seatIndex == -1) {
            return@Observer
        }
        sud_view?.refreshGamePlayer(
            manager.getGamePlayer(),
            SudGameUIManager.getInstance().getGamePlayerCount()
        )

        // userId is a String, so myUid is converted with ObjUtils.parseString before the
        // comparison.
        if (it.userId == ObjUtils.parseString(myUid) && it.isPlayIn
        ) {
            // The ready state is set before the up-mic request is sent.
            manager.readyGameState()
            upOrDownMicState(
                "observeGameView",
                true,
                it.seatIndex
            )
        } else if (it.userId == ObjUtils.parseString(myUid)
        ) {
            upOrDownMicState("observeGameView", false, it.seatIndex)
        }
    }
    /**
     * Acts only on a true value while SudGameUIManager reports a game in progress.
     */
    private val gameLoadedObs = Observer<Boolean?> {
        val instance = SudGameUIManager.getInstance()
        if (it == null || !it || !instance.isGaming()) {
            return@Observer
        }

        // After 1500 ms the game view is shown with a close button for owners and admins; a user
        // already playing stops there, a full game sends the user to that game's room, and
        // otherwise the game state is changed.
        handler.postDelayed({
            sud_view!!.visibility = View.VISIBLE
            sud_view!!.showCloseBtn(isOwOrAdmin)
            if (manager.playerIsGaming()) {
                return@postDelayed
            } else if (instance.gamePlayerIsFull()) {
                //玩家已满，跳转到对应的游戏房间
                instance.jumpToGameRoomByGameNo(
                    instance.getCurrentGameNo(),
                    true
                )
                return@postDelayed
            }
            manager.changeGameState()
        }, 1500)
    }

    //位置/坑位变更通知
    private val changeSeatNotifyObs =
        Observer<SudMGPMGState.MGCommonPlayerChangeSeat?> {
            // A seat move is done in two steps: leave the old seat, then take the new one once the
            // down-mic result arrives.
            it ?: return@Observer
            val preSeatPos: Int = it.preSeatIndex
            val ableMicPos: Int = it.currentSeatIndex
            // Looks up who holds the old seat in the room's mic list; a move of another user's
            // seat is only logged.
            val seatUid: Long =
                AvRoomDataManager.get().getMicUid(preSeatPos)
            if (seatUid != myUid) {
                LogUtil.d(
                    TAG, "changeSeatNotify.onResult -> Not oneself"
                            + " myUid:" + myUid + ", seatUid:" + seatUid
                            + ", ableMicPos:" + ableMicPos + ", preSeatPos:" + preSeatPos
                )
                return@Observer
            }

            //等待下麦结果通知，成功后上到新坑位
            val resultListener: DOM.OnResultListener = object : DOM.OnResultListener {
                // The listener stays registered until one of the two handled codes arrives for
                // this user, and then unregisters itself.
                override fun onResult(event: Int, data: Any?) {
                    // Any other event code passes through and the listener keeps waiting.
                    if (event != 8899302 && event != 8899303) return

                    //8899303：失败
                    if (event == 8899303) {
                        dialogManager?.dismissDialog()
                        ToastUtil.showLongRes(game_container?.context, R.string.error)

                        //DOM注销
                        DOM.instance.unRegisterResult(this)
                        return
                    }

                    //data: 下麦用户uid
                    val downMicUid = data?.toString()?.toLong() ?: -1L
                    LogUtil.d(
                        TAG, "changeSeatNotify.onResult -> myUid:" + myUid + ", downMicUid:" + downMicUid
                                + ", ableMicPos:" + ableMicPos + ", preSeatPos:" + preSeatPos
                    )
                    // Another user's down-mic result also leaves the listener waiting; only the
                    // signed-in user's own result moves them to ableMicPos.
                    if (downMicUid != -1L && downMicUid == myUid) {
                        upOrDownMicState("changeSeatNotify", true, ableMicPos)
                        dialogManager?.dismissDialog()

                        //DOM注销
                        DOM.instance.unRegisterResult(this)
                    }
                }
            }

            // The listener is registered before the down-mic request is sent, so a result
            // delivered during that request is not missed.
            dialogManager?.showProgressDialog(game_container?.context, R.string.loading)
            //DOM注册
            DOM.instance.registerResult(resultListener)
            upOrDownMicState("changeSeatNotify", false, it.preSeatIndex)
        }
    /**
     * Outside super users, the banner is shown while no game is open and hidden while one is open.
     */
    private val gameIsOpenedObs = Observer<Boolean?> {
        it ?: return@Observer
        if (gameEventListener != null && !AppUtils.isSuperUser())
            gameEventListener?.showGameBanner(!it)
        if (!it) { //游戏关闭，移除视图
            // Elvis binds tighter than the comparison, so a missing container counts as 0 children
            // and is skipped.
            if (game_container?.childCount ?: 0 > 0) {
                game_container?.setPadding(0, 0, 0, 0)
                LogUtil.d("清空边距")
                game_container?.removeAllViews()
            }
        }
    }

    /**
     * Each new game view, or null when there is none, goes to addGameViewToTree.
     */
    private val gameViewObs = Observer<View?> { addGameViewToTree(it) }

    /**
     * Replaces the container's content with the new view (hiding the container on null), wires the
     * close, music and help buttons on sud_view, and after the first layout pass switches to game
     * layout.
     */
    private fun addGameViewToTree(view: View?) {
        game_container ?: return
        // Both sud_view and dialogManager come from initParam; without them nothing is attached.
        if (sud_view == null || dialogManager == null) return
        try {
            game_container!!.removeAllViews()
            if (view != null) {
                game_container!!.addView(
                    view,
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                game_container!!.show()
            } else
                game_container!!.hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (sud_view != null)
            // Close asks SudGameUIManager to close the game and posts CLOSE_GAME with false when
            // that succeeds while a game is still open; music toggles both game audio and the
            // button icon.
            sud_view!!.initSudGameInfo(dialogManager!!)
                ?.setOnCloseSudGameListener {
                    SudGameUIManager.getInstance().closeSudGame {
                        if (it && isGaming)
                            DOM.instance.setResult(EventIDEm.CLOSE_GAME.eventId, false)
                    }
                }?.setOnMusicSudGameListener {
                    manager.setGameMusic(it)
                    sud_view?.changeMusicBtn(it)
                }?.setOnHelpSudGameListener {
                    // The help page depends on the game type: Ludo rules or bump game rules, both
                    // keyed by myUid.
                    NewCommonWebActivity.startNewWebViewFromAlphaCenter(
                        activity, if (manager.isLudoGame()) {
                            BaseUrl.getLudoHelper(myUid)
                        } else {
                            BaseUrl.getBumpGameRulesHelper(myUid)
                        }, true
                    )
                }

        // Removing itself on the first layout makes the switch below run once per attached view.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    // removeOnGlobalLayoutListener throws on an observer that is no longer alive,
                    // hence the check; if removal still fails the layout switch is skipped.
                    if (view.viewTreeObserver.isAlive)
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                // With both flags false this goes to switchTalkViewLayout(false): the chat view
                // moves down 180 dp and the mic view is hidden to make room for the game.
                switchToMicMode(false, false)
            }
        })
    }

    /**
     * Only super users are affected: input bar, lucky bag and both game lists are hidden; other
     * users keep them as they are.
     */
    private fun goneInputGame() {
        if (AppUtils.isSuperUser()) {
            layout_input?.hide()
            lbLuckyBagView?.hide()
            localRecycler?.hide()
            recyclerLudoGame?.hide()
        }
    }

    /**
     * Recomputed from AvRoomDataManager on each read, so it follows role changes during the
     * session.
     */
    private val isOwOrAdmin: Boolean
        get() {
            val roomDataManager = AvRoomDataManager.get()
            return roomDataManager.isRoomOwner || roomDataManager.isRoomAdmin
        }

    /**
     * Entry point for the game list and the game center: without record-audio permission the
     * listener is asked to request it and nothing starts.
     */
    private fun loadToGameView(sudGameID: Long) {
        if (!EasyPerm.hasPermissions(
                activity!!,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            gameEventListener?.applyPermission()
            return
        }

        // The START_GAME event is posted only for a positive id and once observeGameView has set
        // the container.
        if (sudGameID > 0 && game_container != null) {
            //start action event
            DOM.instance.setResult(EventIDEm.START_GAME.eventId, sudGameID)
        }
    }

    /**
     * 房间中是否有标记游戏
     */
    val isGaming: Boolean
        get() = manager.gameIsOpened.value == true

    /**
     * Whether the signed-in user is playing in the room's game.
     */
    val isSelfGaming: Boolean
        get() = isGaming && manager.sudFSMMGDecorator.sudFSMMGCache
            .playerPlayingMap[ObjUtils.parseString(myUid)]?.isPlaying == true


    /**
     * 房间小游戏上下麦接口
     */
    internal fun upOrDownMicState(tag: String, isUpMic: Boolean, seatIndex: Int) {
        // The room id comes from RoomWorkManager's current room info.
        val currentRoomInfo = RoomWorkManager.getInstance().getCurrentRoomInfo()
        LogUtil.d(TAG, "upOrDownMicState -> tag:$tag, isUpMic:$isUpMic, seatIndex:$seatIndex")
        // Up-mic passes isGaming along with the seat; down-mic sends the room id, the seat and
        // myUid for both remaining arguments.
        if (isUpMic) {
            gameEventListener?.upMic(
                ObjUtils.parseString(myUid), seatIndex,
                ObjUtils.parseString(currentRoomInfo?.roomId), "", isGaming
            )
        } else {
            gameEventListener?.downMic(
                ObjUtils.parseString(currentRoomInfo?.roomId), seatIndex,
                ObjUtils.parseString(myUid), ObjUtils.parseString(myUid)
            )
        }
        // Stored for both directions, so gameCurrentSeat holds the seat last acted on, which
        // closeGameRoomListener later leaves.
        gameCurrentSeat = seatIndex
    }

    /**
     * 关闭游戏房间，房主/管理员需先请求关闭
     */
    fun closeGameRoomListener(showDownMic: Boolean) {
        val currentRoomInfo: RoomInfo? = RoomWorkManager.getInstance().getCurrentRoomInfo()
        // Does nothing without an activity or a current room, or when no game is open.
        if (activity == null || currentRoomInfo == null || !isGaming) {
            return
        }
        // The role is read once, so the branch below uses the role held when the request starts.
        val isAdmin = isOwOrAdmin
        try {
            dialogManager?.showProgressDialog(activity, R.string.loading)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Shared completion step: it dismisses the dialog and, on success, hides the game,
        // restores mic layout (destroying the game view), exits the game, leaves the seat and
        // turns the mic off.
        val observer = Observer<Boolean> {
            try {
                dialogManager?.dismissDialog()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A false result leaves the game and the layout as they are.
            if (!it) return@Observer
            sud_view?.showCloseBtn(false)
            game_container?.hide()

            //recover talk,gift position
            switchToMicMode(true, showDownMic)
            manager.actionExitGame()

            // Leaves the seat last passed to upOrDownMicState.
            upOrDownMicState("closeGameRoomListener", false, gameCurrentSeat)
            MicWorkManager.getInstance()
                .setEnableMic("DOWN_MIC", false, false)
        }
        // Owners and admins must have the room's game closed through GameViewModel first and wait
        // for its LiveData result; other users run the completion step at once with true.
        if (isAdmin) {
            // AndroidViewModelFactory.create builds a new GameViewModel on each call, and its
            // observer is tied to the activity's lifecycle.
            val gameViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.gContext)
                .create(GameViewModel::class.java)
            gameViewModel.closeGameRoom.observe(activity!!, observer)
            gameViewModel.closeGameRoom(currentRoomInfo.uid)
        } else {
            observer.onChanged(true)
        }
    }

    /**
     * 第三方游戏
     */
    fun initGameUI() {
        // Skipped when the game list view was not passed in, and for super users.
        if (recyclerLudoGame == null || AppUtils.isSuperUser()) return
        // The three callbacks handle a room-entry request, a selected game id (through
        // loadToGameView) and a query whether the player is already gaming.
        SudGameUIManager.getInstance()
            .init(activity, recyclerLudoGame!!, {
            gameEventListener?.checkEnterRoom(it)
        }, {
            loadToGameView(it)
        }, {
            SudGameManager.getInstance().playerIsGaming()
        })
        val sudGameUIManager = SudGameUIManager.getInstance()
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        // The room's own game info is used when it carries a gameNo; otherwise the current game
        // info is kept.
        val gameInfo: HomeGame? = currentRoomInfo?.gameInfo
        //房间未带有效游戏时沿用当前游戏信息
        sudGameUIManager.updateCurrentGameInfo(
            "GameAdvWork.initGameUI",
            if (gameInfo == null || TextUtils.isEmpty(gameInfo.gameNo)) sudGameUIManager.getCurrentGameInfo() else gameInfo
        )
        sudGameUIManager.initSudGame(microView)
        // After the handoff the game info is cleared from the stored room, so a later initGameUI
        // for the same room keeps the current game instead of applying the room's again.
        if (currentRoomInfo != null) {
            currentRoomInfo.gameInfo = null
            AvRoomDataManager.get().setCurrentRoomInfo("initiate", currentRoomInfo)
        }
    }

    /**
     * Id 0 or a user already playing stops here; owners and admins get a toast in the playing
     * case.
     */
    fun initGameView(sudGameID: Long) {

        if (sudGameID == 0L || manager.playerIsGaming()) {
            if (isOwOrAdmin && manager.playerIsGaming()) {
                ToastUtil.showLongDefault(activity?.getString(R.string.sud_game_again))
            }
            return
        }

        // No game is loaded while the room is minimized.
        if (AvRoomDataManager.get().isMinimize)
            return
        if (!dialogManager?.isDialogShowing!!)
            dialogManager?.showProgressDialog(activity, R.string.loading)
        // Any previous game is destroyed before the game area is configured.
        manager.destroyMG()
        // A 100 dp value is passed with the bottom view's layout height; at density 3 that is
        // about 300 px.
        val mg_height = DensityUtil.dip2px(activity, 100f)
        val layoutParams = view_bottom?.layoutParams as ConstraintLayout.LayoutParams
        LogUtil.d("----real height-->" + layoutParams.height)
        manager.configAreaForGame(mg_height, layoutParams.height)
        val currentRoomInfo = RoomWorkManager.getInstance().getCurrentRoomInfo()
        // The checks on room and id come after the area setup, so an invalid room leaves the area
        // configured but no game logged in.
        if (currentRoomInfo == null || currentRoomInfo.uid <= 0 || sudGameID <= 0) {
            return
        }
        if (activity == null) return
        if (activity is AVRoomActivity) {
            (activity as AVRoomActivity?)!!.hideKeyBoard()
        }
        // The gaming flag and game layout are set before login, so the UI is already in game mode
        // while login runs.
        SudGameUIManager.getInstance().setGaming(true)
        sud_view!!.setEnableCloseBtn(true)
        switchToMicMode(false, false)
        manager.loginGame(
            activity,
            ObjUtils.parseString(currentRoomInfo.uid),
            sudGameID,
            ObjUtils.parseString(myUid)
        )
    }

    /**
     * Set from AppUtils.getCurrentUid by initParam; 0 until then, and compared against the uids of
     * game and seat events.
     */
    internal var myUid: Long = 0

    /**
     * Must run before the other methods: it stores the views that later code dereferences with !!,
     * reads myUid, wires the lucky bag click and hides input for super users, then returns this
     * for chaining.
     */
    fun initParam(
        activity: FragmentActivity,
        dialogManager: DialogManager,
        banner: Banner<*, *>,
        indicator: CircleIndicator,
        bagView: LuckyBagView,
        localRecycler: RecyclerView,
        thirdRecycler: RecyclerView,
        sud_view: SudGameUIView,
        roomTalkView: RoomTalkView,
        ervSmallGift: EnterRibbonView,
        microView: MicroView,
        view_bottom: View,
        layout_PK_btn: View,
        layout_input: LinearLayout
    ): GameAdvWorkManager {
        myUid = AppUtils.getCurrentUid()
        this.activity = activity
        this.dialogManager = dialogManager
        bActionBanner = banner
        action_indicator = indicator
        this.lbLuckyBagView = bagView
        this.localRecycler = localRecycler
        this.recyclerLudoGame = thirdRecycler
        this.sud_view = sud_view
        this.roomTalkView = roomTalkView
        this.ervSmallGift = ervSmallGift
        this.microView = microView
        this.view_bottom = view_bottom
        this.layout_PK_btn = layout_PK_btn
        this.layout_input = layout_input
        luckyEvent()
        goneInputGame()
        return this
    }

    /**
     * The banner starts invisible; setActionList shows it once items arrive.
     */
    fun loadAdvBanner(fragmentManager: FragmentManager) {
        val banner = bActionBanner

        banner!!.setIndicator(action_indicator, false)
        banner.setVisibility(View.INVISIBLE)
        val adapter: BannerAdapter<BannersBean, *> =
            IndexBannerAdapter(mActionBannerList, ImageView.ScaleType.CENTER_INSIDE)
        // The field's type arguments are stars, so it is cast to the concrete type before
        // setAdapter accepts the adapter.
        @Suppress("UNCHECKED_CAST")
        (banner as Banner<BannersBean, BannerAdapter<BannersBean, *>>).setAdapter(adapter)
        // Click positions at or beyond the list size are ignored.
        banner.setOnBannerListener { data, position ->
            if (position >= mActionBannerList.size) return@setOnBannerListener

            val bannersBean = mActionBannerList[position]
            if (LogUtil.isDebug()) LogUtil.d(TAG, "bActionBanner -> $bannersBean")
            // 点击banner统计
            AnalyticsTracker.getInstance()
                .logClickEvent(
                    "Banner_Room",
                    CoreManager.getCoreM(IUserCore::class.java).getCurrentUserInfo()?.uid ?: 0L,
                    CoreManager.getCoreM(IUserCore::class.java).getCurrentUserInfo()?.defUser
                        ?: 1,
                    ObjUtils.parseString(bannersBean.bannerId),
                    AnalyticsTracker.bannerType
                )
            // Without a skip URI only the analytics click is logged.
            val bannerSkipUrl = bannersBean.skipUri ?: return@setOnBannerListener
            val uri = Uri.parse(bannerSkipUrl)
            // Links with the fapp scheme are routed in app by JumpUtil; room links go through
            // checkEnterRoom, with a null room uid becoming 0.
            if (TextUtils.equals("fapp", uri.scheme)) {
                JumpUtil.dealUriJump(
                    activity, fragmentManager, bannerSkipUrl,
                    { intent -> activity?.startActivity(intent) }, { roomUid ->
                        gameEventListener?.checkEnterRoom(
                            roomUid?.toLong() ?: 0L
                        )
                    }
                )
                return@setOnBannerListener
            }

            // Other links get the app's query arguments appended and open by substring: worldCup
            // with a rules title, fristIndex and allo/firstRecharge in the standard page, other
            // firstRecharge links from the alpha center, and the rest by skipType 4 (bottom page),
            // 5 (event list) or the default page.
            val href = BaseUrl.putArgsOfBuilder(uri.buildUpon())
            if (bannerSkipUrl.contains("worldCup")) {
                NewCommonWebActivity.startNewWebView(
                    activity,
                    href,
                    activity?.getString(R.string.rules)
                )
            } else if (bannerSkipUrl.contains("fristIndex")) {
                NewCommonWebActivity.startNewWebView(activity, href, true)
            } else if (bannerSkipUrl.contains("firstRecharge")) {
                if (bannerSkipUrl.contains("allo/firstRecharge"))
                    NewCommonWebActivity.startNewWebView(activity, href, true)
                else NewCommonWebActivity.startNewWebViewFromAlphaCenter(
                    activity,
                    href,
                    true
                )
            } else {
                if (bannersBean.skipType == 4)
                    NewCommonWebActivity.startNewWebViewFromBottom(
                        activity, href, false
                    )
                else if (bannersBean.skipType == 5)
                    EventListActivity.start(activity)
                else
                    NewCommonWebActivity.startNewWebView(activity, href)
            }

        }
    }

    /**
     * Does nothing if the bag view is not set; a click opens the lucky bag page from the bottom
     * and logs LUCKY_BAG_ENTER.
     */
    fun luckyEvent() {
        if (lbLuckyBagView != null) {
            lbLuckyBagView!!.setOnClickListener(Consumer<Boolean> {
                CommonWebViewActivity.startFromBottom(
                    activity,
                    BaseUrl.getLuckyBag(myUid)
                )
                CoreManager.getCoreM(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.LUCKY_BAG_ENTER, "0")
            })
        }
    }

    /**
     * 监听游戏视图与游戏状态
     */
    fun observeGameView(game_container: FrameLayout?) {
        // Needs both an activity from initParam and a container; otherwise no stream is observed.
        if (activity == null || game_container == null) return
        this.game_container = game_container
        // Each observer is removed before observing again, because LiveData rejects the same
        // observer under a different lifecycle owner and repeat calls would otherwise fail.
        manager.gameViewLiveData.removeObserver(gameViewObs)
        manager.gameViewLiveData.observe(activity!!, gameViewObs)
        manager.playerNum.removeObserver(playerNumObs)
        manager.playerNum.observe(activity!!, playerNumObs)
        manager.gameLoaded.removeObserver(gameLoadedObs)
        manager.gameLoaded.observe(activity!!, gameLoadedObs)
        manager.changeSeatNotify.removeObserver(changeSeatNotifyObs)
        manager.changeSeatNotify.observe(activity!!, changeSeatNotifyObs)
        manager.gameIsOpened.removeObserver(gameIsOpenedObs)
        manager.gameIsOpened.observe(activity!!, gameIsOpenedObs)
        // The manager's status callback keeps SudGameUIManager's gaming flag in step.
        manager.setStatusListener { SudGameUIManager.getInstance().setGaming(it) }
    }

    fun onDestroyView() {
        mGameCenterFragmentDialog?.onDestroy()
        mGameCenterFragmentDialog = null
        // When minimized, the game, the gaming flag and the switch toast survive so the room can
        // be restored.
        val minimize = AvRoomDataManager.get().isMinimize
        LogUtil.d(TAG, "onDestroy -> isMinimize -> $minimize")
        lbLuckyBagView?.destroy(!minimize)
        //最小化时保留游戏
        if (!minimize) {
            SudGameUIManager.getInstance().setSwitchGameToastBean(null)
            SudGameUIManager.getInstance().setGaming(false)
            manager.onDestroy()
        }
        if (blessingBeastCountDownTimer != null) {
            blessingBeastCountDownTimer?.cancel()
            blessingBeastCountDownTimer = null
        }
        // Drops any pending delayed step from gameLoadedObs.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * An empty list keeps the previous banner items; no banner or a super user also returns early.
     */
    fun setActionList(list: List<RoomActionBean>) {
        if (bActionBanner == null || list.isEmpty() || AppUtils.isSuperUser()) return
        mActionBannerList.clear()
        for (bean in list) {
            val bannersBean = BannersBean()
            bannersBean.bannerId = ObjUtils.parseInt(bean.id)
            // Right-to-left layouts take the Arabic title.
            bannersBean.bannerName = if (SystemUtils.isRtlLayout()) bean.titleAr else bean.title
            bannersBean.bannerPic = bean.picUrl
            bannersBean.skipUri = bean.skipUri
            bannersBean.skipType = bean.skipType.toInt()
            mActionBannerList.add(bannersBean)
        }
        try {
            bActionBanner!!.adapter.notifyDataSetChanged()
            bActionBanner!!.visibility = View.VISIBLE
            // The indicator shows only with more than one item: one item hides it, two show it.
            if (mActionBannerList.size > 1) {
                action_indicator!!.visibility = View.VISIBLE
            } else {
                action_indicator!!.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every use is null-safe, so without a listener the mic, permission, banner and room requests
     * are dropped.
     */
    private var gameEventListener: GameEventListener? = null

    interface GameEventListener {
        fun downMic(
            micChairsRoomId: String, seatIndex: Int,
            xHostUid: String, xAttachment: String
        )

        fun showGameBanner(visibility: Boolean)
        fun applyPermission()
        fun checkEnterRoom(roomUid: Long)
        fun upMic(
            micChairsUid: String,
            seatIndex: Int,
            roomUid: String,
            userEnterMessage: String,
            xBoolean: Boolean
        )
    }

    fun setGameEventListener(listener: GameEventListener) {
        this.gameEventListener = listener
    }

    /**
     * No bag, luckyBag 0 or bagType 3 stops the countdown and hides the view; type 1 counts down
     * countDown seconds as milliseconds (30 gives 30000); other types switch style.
     */
    fun setLuckyBagSuc(luckyBagBean: LuckyBagBean?) {
        LogUtil.d(TAG, "HomeParty.onGetLuckyBagSuc -> bean:%s", luckyBagBean)
        if (AppUtils.isSuperUser()) return
        if (luckyBagBean == null || luckyBagBean.luckyBag == 0 || luckyBagBean.bagType == 3) {
            lbLuckyBagView?.start(0)
            lbLuckyBagView?.visibility = View.GONE
        } else {
            lbLuckyBagView?.visibility = View.VISIBLE
            if (luckyBagBean.bagType == 1) {
                lbLuckyBagView?.start(luckyBagBean.countDown * 1000L)
            } else {
                lbLuckyBagView?.switchStyle(luckyBagBean.bagType)
            }
        }
    }

    /**
     * The config is built before the room check; the dialog is created once and afterwards reused
     * with the new config and list.
     */
    fun showGameCenterDialog(gameBeans: List<GamePanelBean.GamesDTO>) {
        val currentRoomInfo: RoomInfo? = AvRoomDataManager.get().currentRoomInfo
        val gameConfig = GameCenterFragmentDialog.GameConfig.create()
            .setLuckNumberPrice(AvRoomDataManager.get().luckNumberPrice)
            .setLuckNumberRange(AvRoomDataManager.get().luckNumberRange)
        if (currentRoomInfo == null) return
        if (mGameCenterFragmentDialog == null && activity != null)
            mGameCenterFragmentDialog =
                GameCenterFragmentDialog.create().init(activity!!, gameConfig, gameBeans)
        else {
            mGameCenterFragmentDialog?.updateGameConfig(gameConfig)
            mGameCenterFragmentDialog?.updateList(gameBeans)
        }
        // Null items and ids of 0 or below are ignored; other ids go through loadToGameView and
        // its permission check.
        mGameCenterFragmentDialog?.let {
            it.setClickGameListener { item ->
                if (item != null && item.sudGameId > 0)
                    loadToGameView(item.sudGameId)
            }
        }
        mGameCenterFragmentDialog?.show()
        CoreManager.getCoreM(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.ROOM_GAME, "0")
    }

    /**
     * start(0), as in the hide branch of setLuckyBagSuc, stops the countdown without changing
     * visibility.
     */
    fun stopBagView() {
        lbLuckyBagView?.start(0)
    }

    /**
     * 调整聊天布局与麦位显示
     */
    fun switchTalkViewLayout(show: Boolean) {
        // true means mic mode with offset 0; false means game mode with a 180 dp offset converted
        // to pixels.
        val heightOfPx = if (show) 0 else {
            Utils.dp2Px(game_container?.context, 180)
        }

        //调整聊天布局
        switchTalkViewSite(heightOfPx)

        // mic
        var micView = MicWorkManager
            .getInstance()
            .micView
        // The mic view comes back in mic mode and is set invisible in game mode.
        if (show) micView?.show() else micView?.inVisible()
    }

    /**
     * 设置聊天布局位置
     */
    fun switchTalkViewSite(heightOfDp: Int) {
        // Only the sign of the value counts: 0 or less anchors the chat below the PK button (mic
        // mode), a positive value anchors its top to view_bottom (game mode); both keep its bottom
        // above the input bar.
        val layoutParams = roomTalkView?.layoutParams as ConstraintLayout.LayoutParams
        val isMicMode = heightOfDp <= 0
        if (isMicMode) {
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            layoutParams.topToBottom = layout_PK_btn!!.id
            layoutParams.bottomToTop = layout_input!!.id
        } else {
            layoutParams.topToTop = view_bottom!!.id
            layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            layoutParams.bottomToTop = layout_input!!.id
        }

        roomTalkView?.layoutParams = layoutParams

        //设置飘屏
        ervSmallGift?.run {
            // In game mode the gift ribbon moves down 40 dp and shows 1 line instead of 3.
            translationY = if (isMicMode) 0f
            else
                Utils.dp2Px(context, 40F).toFloat()
            setMaxLine(if (isMicMode) 3 else 1)
        }
    }

    /**
     * 切换游戏view与麦位view
     */
    fun switchToMicMode(
        isDestroySudGameView: Boolean,
        isFirstEnter: Boolean
    ) {
        // A destroy request with no game running returns, so a repeated close leaves the layout
        // untouched.
        if (isDestroySudGameView && !SudGameUIManager.getInstance().isGaming()) {
            return
        }
        if (isDestroySudGameView) {
            if (sud_view != null) sud_view!!.hide()
            manager.destroyMG()

            //重置当前游戏房间信息
            SudGameUIManager.getInstance().clearCurrentGameInfo()
        }
        // A first entry skips the layout change, so it can clean up the game without moving views.
        if (isFirstEnter) return

        // Destroying restores mic layout; not destroying switches to game layout.
        switchTalkViewLayout(isDestroySudGameView)
    }

    companion object {
        private const val TAG = "GameAdvWorkManager"
        private var gameAdvWorkManager: GameAdvWorkManager? = null

        /**
         * Creates the shared instance lazily, checking again inside a class-level lock.
         */
        @JvmStatic
        fun getInstance(): GameAdvWorkManager {
            if (gameAdvWorkManager == null) {
                synchronized(GameAdvWorkManager::class.java) {
                    if (gameAdvWorkManager == null) {
                        gameAdvWorkManager = GameAdvWorkManager()
                    }
                }
            }
            return gameAdvWorkManager!!
        }
    }
}

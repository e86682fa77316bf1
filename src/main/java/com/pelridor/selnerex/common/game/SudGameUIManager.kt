/*
 * Keeps a single shared record of the room's current game and runs the room's game panel: `init`
 * watches a `GameViewModel` room game list, fills the `RecyclerView`, and sends item taps either
 * to a menu dialog (owner/admin) or to a jump confirmation. Switching and jumping follow one
 * pattern: show a progress dialog, subscribe to a `mGameViewModel` LiveData, then send the
 * request. Each result then updates `mCurrentGameInfo` or is passed to a listener given to `init`.
 * `init` must run first, because the dialog, switch and jump paths return early or do nothing
 * while `wrActivity`, `dialogManager` or `mGameViewModel` are unset.
 */
package com.pelridor.selnerex.common.game

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ToastUtil
import com.live.allo.game_center.manager.SudGameManager
import com.pelridor.selnerex.common.BaseApp
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.manager.MicWorkManager
import com.pelridor.selnerex.common.room.avroom.widget.MicroView
import com.pelridor.selnerex.common.room.vmodel.GameViewModel
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.ui.home.adpater.GamePanelAdapter
import com.pelridor.xchat_core.bean.em.EventIDEm
import com.pelridor.xchat_core.game.GameToastBean
import com.pelridor.xchat_core.game.HomeGame
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.user.bean.GamePanelBean
import com.pelridor.xchat_core.utils.SystemUtils
import com.ellevik.ybcomponent.widget.dialog.Dialog
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.log.LogUtil
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import com.pelridor.selnerex.common.viewext.hide
import com.pelridor.selnerex.common.viewext.invisible
import com.pelridor.selnerex.common.viewext.show

private var TAG = "SudGameUIManagerTAG"

class SudGameUIManager {

    private var dialogManager: DialogManager? = null
    /**
     * The one `HomeGame` this manager changes in place through `update`/`clear`.
     * `getCurrentGameInfo` returns this same object, so callers see later changes and their own
     * writes change this state.
     */
    private val mCurrentGameInfo = HomeGame()
    /**
     * Held weakly so the singleton does not keep the activity alive. Once it is collected,
     * `getActivity` returns null and the UI methods return early.
     */
    private var wrActivity: WeakReference<FragmentActivity>? = null
    private var recyclerView: RecyclerView? = null
    private var mGameViewModel: GameViewModel? = null
    private var panelAdapter: GamePanelAdapter? = null

    /**
     * Pending switch info, set from outside and used once by `initSudGame`, which clears it only
     * on the path where no game is current.
     */
    private var mSwitchGameToastBean: GameToastBean? = null

    companion object {
        @Volatile
        private var sInstance: SudGameUIManager? = null

        @JvmStatic
        fun getInstance(): SudGameUIManager {
            // Every call takes the lock, and only the first call creates the instance. Later calls
            // return that same object.
            synchronized(this) {
                if (sInstance == null) {
                    sInstance = SudGameUIManager()
                }
            }
            return sInstance!!
        }
    }

    /**
     * Receives the room uid from a jump result, but only when it is greater than 0.
     */
    private var mOnEnterRoomListener: Consumer<Long>? = null
    /**
     * Receives the game id parsed from the switched game's `gameNo`.
     */
    private var mOnSwitchRoomListener: Consumer<Long>? = null
    /**
     * Asked before an owner/admin switch; `true` blocks the switch with a toast.
     */
    private var mOnGamePlayingListener: Callable<Boolean>? = null

    fun init(
        activity: FragmentActivity?,
        recyclerView: RecyclerView,
        onEnterRoomListener: Consumer<Long>?,
        onSwitchRoomListener: Consumer<Long>?,
        onGamePlayingListener: Callable<Boolean>?
    ) {
        // A null activity returns before any field is set, so state from an earlier `init` stays
        // in place.
        activity ?: return
        this.wrActivity = WeakReference(activity)
        this.recyclerView = recyclerView

        dialogManager = DialogManager(activity)

        mOnEnterRoomListener = onEnterRoomListener
        mOnSwitchRoomListener = onSwitchRoomListener
        mOnGamePlayingListener = onGamePlayingListener

        mGameViewModel =
            ViewModelProvider.AndroidViewModelFactory(BaseApp.gContext)
                .create(GameViewModel::class.java)

        ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.gContext)
            .create(GameViewModel::class.java).apply {
                // Each emission turns every item into a `GamesDTO` and puts them all in one
                // `GamePanelBean`. For example, 3 games give one panel bean with 3 entries, and
                // the list is shown. An empty emission gives an empty list and hides the view. A
                // new adapter replaces the old one each time, so `getGamesDTO` always searches the
                // latest list.
                roomGameDataList.observe(activity) { data ->
                    val dataList = ArrayList<GamePanelBean>()
                    val listBean = arrayListOf<GamePanelBean.GamesDTO>()
                    data.forEach { listBean.add(GamePanelBean.GamesDTO().toGameDTO(it)) }
                    if (listBean.isNotEmpty()) {
                        val gamePanelBean = GamePanelBean()
                        gamePanelBean.games = listBean
                        dataList.add(gamePanelBean)
                    }
                    panelAdapter = GamePanelAdapter(dataList)

                    panelAdapter?.addListener(object : GamePanelAdapter.ViewBannerListener {
                        override fun viewCall(data: GamePanelBean.GamesDTO, position: Int) {
                            // Owners and admins get the switch/go menu. Everyone else goes
                            // straight to the jump confirmation.
                            if (isOwOrAdmin()) {
                                showSudMenuDialog(data)
                            } else {
                                jumpToGameRoom(data, false)
                            }
                        }
                    })
                    recyclerView.adapter = panelAdapter
                    if (dataList.size == 0) {
                        recyclerView.hide()
                    } else {
                        recyclerView.show()
                    }
                    LogUtil.d(TAG, "SudGameUI.getHomeGameList -> data:${data.toTypedArray().contentToString()}")
                    LogUtil.d(TAG, "SudGameUI.getHomeGameList -> rv:$recyclerView, adapter:$panelAdapter")
                }
            }.getRoomRecGameList()
    }

    /**
     * Pairs with `onDestroy`, which unregisters the same instance from `CoreManager`.
     */
    fun onCreate() {
        CoreManager.register(this)
    }

    fun onDestroy() {
        CoreManager.unregister(this)
    }

    private fun getActivity(): FragmentActivity? {
        wrActivity ?: return null
        return wrActivity?.get()
    }

    /**
     * With a non-empty current `gameNo`, the mic view goes invisible (it keeps its layout space)
     * and `START_GAME` is posted with that `gameNo`. Otherwise the view is shown and any pending
     * switch bean is merged into the current info.
     */
    fun initSudGame(view: MicroView?) {
        val sudGame = this.getCurrentGameInfo()
        val initSudGame = !TextUtils.isEmpty(sudGame.gameNo)
        view?.apply {
            if (initSudGame) {
                invisible()
            } else {
                show()
            }
        }
        LogUtil.d(TAG,"SudGameUI.initiate -> initSudGame:%s, sudGame:%s, mSwitchGameToastBean:%s",
                initSudGame,
                sudGame,
                mSwitchGameToastBean
            )
        if (initSudGame) {
            this.updateCurrentGameInfo("SudGameUI.initSudGame", sudGame)
            DOM.instance.setResult(EventIDEm.START_GAME.eventId, sudGame.gameNo)
        } else {
            if (mSwitchGameToastBean != null) {
                val gameNo = mSwitchGameToastBean?.gameNo
                // Compared before `update`, because `update` writes the bean into the same object
                // that `getCurrentGameNo` reads.
                val sameGame = gameNo != null && gameNo == this.getCurrentGameNo()
                // `sudGame` is `mCurrentGameInfo` itself, so this merge changes the current state
                // even when the game is the same and nothing is posted.
                sudGame.update(mSwitchGameToastBean)
                if (sameGame) {
                    //同个游戏不通知
                } else {
                    updateCurrentGameInfo("SudGameUI.switchGameToastBean", sudGame)
                    DOM.instance.setResult(EventIDEm.START_CLOSE_GAME.eventId, sudGame)
                }
                mSwitchGameToastBean = null
            }
        }
    }

    fun isGaming() = mCurrentGameInfo.isGaming

    fun setSwitchGameToastBean(sudGameToastBean: GameToastBean?) {
        this.mSwitchGameToastBean = sudGameToastBean
    }

    fun setGaming(isGaming: Boolean) {
        mCurrentGameInfo.isGaming = isGaming
    }

    /**
     * `isGaming` is reset here directly as well as clearing the rest of the record.
     */
    fun clearCurrentGameInfo() {
        mCurrentGameInfo.isGaming = false
        mCurrentGameInfo.clear()
        LogUtil.d(TAG, "SudGameUI.clearCurrentGameInfo -> $mCurrentGameInfo")
    }

    fun updateCurrentGameInfo(tag: String, data: HomeGame?) {
        LogUtil.d(TAG, "SudGameUI.updateCurrentGameInfo -> tag:$tag, data:$data")
        // Null or empty data is ignored, so this method can never wipe the state. Use
        // `clearCurrentGameInfo` for that.
        if (data != null && !data.isEmpty()) {
            mCurrentGameInfo.update(data)
        }
    }

    /**
     * Returns false and shows a toast while a game is being played. Otherwise it returns true with
     * no side effects.
     */
    fun checkUseFunction(context: Context?): Boolean {
        if (getInstance().getCurrentGameInfo().isGaming) {
            ToastUtil.showLongRes(context, R.string.sud_not_support_switch_mic)
            return false
        }else{
            return true
        }
    }

    /**
     * Does nothing, not even calling `call`, if the activity is gone. Otherwise `call` gets `true`
     * on OK and `false` on cancel.
     */
    fun closeSudGame(call: Consumer<Boolean>?) {
        LogUtil.d(TAG, "SudGameUI.closeSudGame -> call:$call, dialogManager:$dialogManager")
        val activity = wrActivity?.get() ?: return
        val info = getCurrentGameInfo()
        // In RTL the Arabic name is used. Outside RTL the value is "", so the empty check below
        // always falls back to `gameName`; an empty Arabic name falls back the same way.
        var gameName: String? = if (SystemUtils.isRtlLayout()) info.gameNameAr else ""
        if (TextUtils.isEmpty(gameName)) {
            gameName = info.gameName
        }
        dialogManager?.showOkCancelDialog(
            String.format(activity.getString(R.string.sud_close_sud_game_tips), gameName),
            true,
            object : DialogManager.OkCancelDialogListener {
                override fun onCancel() {
                    call?.accept(false)
                }

                override fun onOk() {
                    call?.accept(true)
                }
            })
        LogUtil.d(TAG, "SudGameUI.closeSudGame -> bean:$info")
    }

    fun getCurrentGameInfo(): HomeGame {
        return mCurrentGameInfo
    }

    fun getCurrentGameNo(): String? {
        return getCurrentGameInfo().gameNo
    }

    /**
     * Unlike `closeSudGame`, there is no fallback here, so in RTL a missing Arabic name is
     * returned as is.
     */
    fun getCurrentGameName(): String? {
        val info = getCurrentGameInfo()
        val gameName: String?
        //是阿语
        if (SystemUtils.isRtlLayout()) {
            gameName = info.gameNameAr
        } else {
            gameName = info.gameName
        }
        return gameName
    }

    /**
     * A linear search through every panel's games that returns the first entry whose `gameNo`
     * matches. It returns null for a null `gameNo`, or when no list has arrived yet and
     * `panelAdapter` is still null.
     */
    fun getGamesDTO(gameNo: String?): GamePanelBean.GamesDTO? {
        gameNo ?: return null
        panelAdapter?.data?.let {
            it.forEach {
                it.games.forEach {
                    if (it?.gameNo.equals(gameNo)) {
                        return it
                    }
                }
            }
        }
        return null
    }

    /**
     * Both parts must hold: a positive `gameId` and a non-empty `gameNo`.
     */
    fun haveStartGame(): Boolean =
        mCurrentGameInfo.gameId > 0 && !TextUtils.isEmpty(mCurrentGameInfo.gameNo)

    /**
     * If the maximum resolves to 0, any player count counts as full. For example, 0 players >= 0
     * gives true.
     */
    fun gamePlayerIsFull(): Boolean =
        SudGameManager.getInstance().gamePlayer >= getGamePlayerCount()

    /**
     * 获取游戏最大人数
     */
    fun getGamePlayerCount(): Int {
        // The panel entry's `playerNum` comes first. If it is missing or 0, the current game's own
        // `playerNum` is used, and 0 is returned if both are missing.
        var playerCount = getGamesDTO(mCurrentGameInfo.gameNo)?.let {
            it.playerNum?.toInt()
        } ?: 0
        if (playerCount == 0) {
            playerCount = getCurrentGameInfo().playerNum?.toInt() ?: 0
        }
        return playerCount
    }

    fun isOwOrAdmin(): Boolean {
        AvRoomDataManager.get().let {
            return it.isRoomOwner || it.isRoomAdmin
        }
    }

    /**
     * Returns without showing anything if `data` or the activity is null. The menu offers
     * switching this room to the game, going to a game room, or cancelling.
     */
    fun showSudMenuDialog(data: GamePanelBean.GamesDTO?) {
        data ?: return
        val context = getActivity() ?: return
        val gameName = data.gameName ?: ""

        val dialog = Dialog.with(context)
            .transparentBackground()
            .transparentDimAmount()
            .animOfBottomTranslate()
            .createOfFree(R.layout.dialog_show_sud_game_menu)
        //切换
        dialog.findViewById<TextView>(R.id.tv_switch_sud_game_title)?.let {
            it.text = String.format(
                context.getString(R.string.sud_menu_switch_sud_title),
                gameName
            )
        }
        dialog.findViewById<TextView>(R.id.tv_switch_sud_game_content)?.let {
            it.text = String.format(
                context.getString(R.string.sud_menu_switch_sud_content),
                gameName
            )
        }
        dialog.findViewById<ViewGroup>(R.id.ll_sud_menu_switch_sud_game)?.let {
            it.setOnClickListener {
                dialog.dismiss()
                val gameNo = data.gameNo
                // Picking the game that is already current only closes the menu.
                if (gameNo != null && gameNo == getCurrentGameNo()) {
                    return@setOnClickListener
                }
                switchSudRoom(data)
            }
        }

        //去游戏房间
        dialog.findViewById<TextView>(R.id.tv_to_sud_game_room_title)?.let {
            it.text = String.format(
                context.getString(R.string.sud_menu_to_sud_room_title),
                gameName
            )
        }
        dialog.findViewById<TextView>(R.id.tv_to_sud_game_room_content)?.let {
            it.text = String.format(
                context.getString(R.string.sud_menu_to_sud_room_content),
                gameName
            )
        }
        dialog.findViewById<ViewGroup>(R.id.ll_sud_menu_to_sud_game_room)?.let {
            it.setOnClickListener {
                dialog.dismiss()
                jumpToGameRoom(data, false)
            }
        }

        //取消
        dialog.findViewById<ViewGroup>(R.id.ll_sud_menu_cancel)?.let {
            it.setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.show()
        LogUtil.d(TAG, "SudGameUI.showSudMenuDialog -> data:$data")
    }

    /**
     * Blocks an owner/admin switch while the playing callback says a game is running, or while PK
     * mode is on; each case shows its own toast. For other users both checks are skipped.
     */
    private fun switchSudRoom(data: GamePanelBean.GamesDTO?) {
        val activity = getActivity() ?: return
        try {
            dialogManager?.dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (isOwOrAdmin()) {
            if (mOnGamePlayingListener?.call() == true) {
                ToastUtil.showLongRes(activity, R.string.sud_game_again)
                return
            }
            if (MicWorkManager.getInstance().isPKModel) {
                ToastUtil.showLongRes(activity, R.string.pk_not_support_switch_game)
                return
            }
        }
        try {
            dialogManager?.showProgressDialog(activity, R.string.loading)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mGameViewModel?.apply {
            val gameId = data?.gameNo?.toLong() ?: 0L
            // Observers left by earlier calls are removed so that one result is not handled more
            // than once.
            switchGameRoomState.removeObservers(activity)
            var started = false
            // LiveData sends its last value to a new observer as soon as the owner is active,
            // which can happen inside `observe` itself. That old value arrives while `started` is
            // still false and is dropped.
            switchGameRoomState.observe(activity) { success ->
                if (!started) return@observe
                try {
                    dialogManager?.dismissDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A null `data` or a `gameNo` that parses to 0 skips the state update and the
                // switch listener. Only the progress dialog is closed.
                if (data != null && gameId > 0) {
                    updateCurrentGameInfo(
                        "SudGameUI.gameViewModel",
                        HomeGame().update(data)
                    )
                    mOnSwitchRoomListener?.accept(gameId)
                }
                LogUtil.d(TAG, "SudGameUI.switchSudRoom -> result:$success")
            }
            started = true
            // Sends the current room's `uid` (0 if there is no room info) and the game's `id` ("0"
            // if `data` is null).
            switchToGameRoom(
                AvRoomDataManager.get().currentRoomInfo?.uid ?: 0L,
                data?.id?.toString() ?: "0"
            )
        }
        LogUtil.d(TAG, "SudGameUI.switchSudRoom -> data:$data")
    }

    /**
     * If the `gameNo` is not in the loaded list, `getGamesDTO` gives null and `jumpToGameRoom`
     * returns at once.
     */
    fun jumpToGameRoomByGameNo(gameNo: String?, isFullPerson: Boolean) {
        val data = getGamesDTO(gameNo)
        jumpToGameRoom(data, isFullPerson)
    }

    /**
     * Shows a confirmation whose text depends on `isFullPerson`. Cancel does nothing more. OK
     * exits the current Sud game and asks the view model for the target room.
     */
    fun jumpToGameRoom(data: GamePanelBean.GamesDTO?, isFullPerson: Boolean) {
        data ?: return
        getActivity() ?: return
        dialogManager?.apply {
            try {
                dismissDialog()
                showProgressDialog(getActivity(), R.string.loading)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        var tips: String
        if (isFullPerson) {
            tips = getActivity()!!.getString(R.string.sud_switch_sud_full_person_tips)
        } else {
            tips = String.format(
                getActivity()!!.getString(R.string.sud_switch_sud_game_tips),
                data.gameName ?: ""
            )
        }
        dialogManager?.showOkCancelDialog(tips, true, object : DialogManager.OkCancelDialogListener{
            override fun onCancel() {

            }

            override fun onOk() {
                try {
                    dialogManager?.dismissDialog()
                    dialogManager?.showProgressDialog(getActivity(), R.string.loading)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mGameViewModel?.apply {
                    jumpGameRoom.removeObservers(getActivity()!!)
                    var started = false
                    // This lambda's `data` is the jump result and hides the game entry only inside
                    // the lambda. The request below still uses the game's `id`.
                    jumpGameRoom.observe(getActivity()!!) { data ->
                        if (!started) return@observe
                        try {
                            dialogManager?.dismissDialog()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // With no enter listener set, the result is used only to close the
                        // progress dialog.
                        mOnEnterRoomListener ?: return@observe
                        val roomUid = data?.roomUid?:0L
                        if (roomUid > 0) {
                            mOnEnterRoomListener?.accept(roomUid)
                        }
                    }
                    started = true
                    // The current game is exited before the jump request is sent.
                    SudGameManager.getInstance().actionExitGame()
                    // Inside `apply`, a call with `(Long, String)` resolves to the view model's
                    // method, not to this class's `jumpToGameRoom`.
                    jumpToGameRoom(AvRoomDataManager.get().currentRoomInfo?.uid?:0L, data.id.toString())
                }
            }

        })
    }

}

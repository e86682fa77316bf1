/*
 * Builds and shows a fullscreen dialog that slides in from the top over an AVRoomActivity and
 * offers two actions. The keep button logs an analytics event, clears the "avroom" preference,
 * marks the room data as minimized and finishes the activity with a "Minimize" reason. The exit
 * button logs and calls finishRoom. If setData gave a RoomListBean before showRoomExitDialog, its
 * rooms appear in a horizontal list. Tapping one dismisses the dialog, adds an EnterRoom fragment
 * to the activity once, and asks it to check entry for that room's uid.
 */
package com.pelridor.selnerex.common.room.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnerex.base_core.coremanager.CoreManager
import com.live.allo.game_center.manager.SudGameManager
import com.dalvenix.core.util.PrefsConfig
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.event.BaseEnterRoomFragment
import com.pelridor.selnerex.common.game.SudGameUIManager
import com.pelridor.selnerex.common.room.AVRoomActivity
import com.pelridor.selnerex.common.room.avroom.manager.GameAdvWorkManager
import com.pelridor.xchat_core.home.bean.RoomInfoBean
import com.pelridor.xchat_core.home.bean.RoomListBean
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.RoomFinishReason
import com.pelridor.xchat_core.user.IUserCore
import com.ellevik.ybcomponent.Utils
import com.ellevik.ybcomponent.widget.SpaceItemDecoration
import com.ellevik.ybcomponent.widget.dialog.Dialog
import com.ellevik.ybcomponent.widget.dialog.DialogOption
import app.analytics.AnalyticsTracker

class ExitRoomDialog(val activity: AVRoomActivity) {
    /**
     * Holds the latest dialog built by showRoomExitDialog. Before that it is null, so show and
     * dismiss do nothing and isShowing is false.
     */
    private var mExitRoomDialog: DialogOption? = null
    /**
     * Read by showRoomExitDialog, through showRecommend, to decide whether recommendations appear
     * and which background is used, so it must be set before that call.
     */
    private var mRoomListBean: RoomListBean? = null
    /**
     * Created on the first recommended-room tap and reused on later taps.
     */
    private var enterRoomFragment: BaseEnterRoomFragment? = null

    fun show() {
        mExitRoomDialog?.show()
    }

    fun dismiss() {
        mExitRoomDialog?.dismiss()
    }

    val isShowing: Boolean
        get() = mExitRoomDialog?.isShowing() ?: false

    fun setData(mRoomListBean: RoomListBean?) {
        this.mRoomListBean = mRoomListBean
    }

    /**
     * Each call builds a new dialog and replaces the stored one, so show, dismiss and isShowing
     * then act only on the newest instance.
     */
    fun showRoomExitDialog(owner: Boolean) {
        val mExitRoomDialog = Dialog.with(activity, R.style.Dialog_Fullscreen)
            .transparentBackground()
            .transparentDimAmount()
            .animOfTopTranslate()
            .createOfFree(R.layout.dialog_exit_room)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
        // Stored before the listeners are wired, so their dismiss() calls and showRecommend reach
        // this instance.
        this.mExitRoomDialog = mExitRoomDialog
        val keepButton: TextView? = mExitRoomDialog?.findViewById(R.id.dialog_exti_room_tv_keep)
        // 关闭房间
        val exitButton: TextView? = mExitRoomDialog?.findViewById(R.id.dialog_exti_room_tv_exit)

        keepButton?.setOnClickListener {
            // While the user is in a game, keeping is refused: a toast appears and the dialog
            // closes without leaving the room.
            if (GameAdvWorkManager.getInstance().isSelfGaming || SudGameManager.getInstance().playerIsGaming()){
                activity.toast(R.string.sud_gaming_not)
                dismiss()
                return@setOnClickListener
            }
            val currentRoomInfo = activity.currentRoomInfo
            val userInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
            if (userInfo != null && currentRoomInfo != null) {
                AnalyticsTracker.getInstance().logRoomActionEvent(
                    "KeepButton_CloseRoom_RoomDetailPage",
                    userInfo.uid,
                    userInfo.defUser,
                    AnalyticsTracker.RoomContext(
                        currentRoomInfo.roomId,
                        currentRoomInfo.tagId
                    ),
                    AnalyticsTracker.roomPositionType,
                    null
                )
            }
            // All three state changes happen before the activity is finished with the "Minimize"
            // reason.
            PrefsConfig.getDefault(activity).putBoolean("avroom", false)
            AvRoomDataManager.get().isMinimize = true
            SudGameUIManager.getInstance().setSwitchGameToastBean(null)
            dismiss()
            activity.doFinishWith(RoomFinishReason.success("Minimize"))
        }

        exitButton?.setOnClickListener {
            //埋点
            val userInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
            val currentRoomInfo = activity.currentRoomInfo
            if (userInfo != null && currentRoomInfo != null) {
                AnalyticsTracker.getInstance()
                    .logRoomActionEvent(
                        "ExitButton_CloseRoom_RoomDetailPage",
                        userInfo.uid,
                        userInfo.defUser,
                        AnalyticsTracker.RoomContext(
                            currentRoomInfo.roomId,
                            currentRoomInfo.tagId
                        ),
                        AnalyticsTracker.roomPositionType,
                        null
                    )
            }
            // Unlike the keep path, this runs no gaming check and does not call dismiss before
            // finishing the room.
            activity.finishRoom(RoomFinishReason.success("dialog_exti_room_tv_exit"))
        }
        // Runs before show, so the list and background are already set when the dialog appears.
        showRecommend()
        // Exceptions from show are printed and not rethrown.
        try {
            mExitRoomDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showRecommend() {
        val recommendView = mExitRoomDialog?.findViewById<View>(R.id.recommend)
        if (mRoomListBean != null) {
            recommendView?.visibility = View.VISIBLE
            val recyclerView: RecyclerView? = mExitRoomDialog?.findViewById(R.id.recyclerView)
            recyclerView?.layoutManager = LinearLayoutManager(
                activity,
                RecyclerView.HORIZONTAL, false
            )
            recyclerView?.addItemDecoration(SpaceItemDecoration(Utils.dp2Px(activity, 16), 0))
            // Every room in listRoom becomes one item in the horizontal list.
            val listRoom: List<RoomInfoBean> = mRoomListBean!!.listRoom
            val adapter = ItemAdapter(listRoom)
            adapter.listener = object : EnterRoomListener {
                override fun onEnterRoom(item: RoomInfoBean) {
                    dismiss()
                    // Makes sure the fragment exists, then sets the tapped room's uid as roomUid
                    // and starts the entry check with a null argument.
                    initEnterRoom()
                    enterRoomFragment!!.roomUid = (item.uid)
                    enterRoomFragment!!.checkEnterRoom(null)
                }
            }
            recyclerView?.adapter = adapter

            // The background differs by case: shape_exit_room_bg with recommendations,
            // shape_exit_room_bg_2 without.
            val containerView = mExitRoomDialog?.findViewById<View>(R.id.container)
            containerView?.setBackgroundResource(R.drawable.shape_exit_room_bg)
        } else {
            val containerView = mExitRoomDialog?.findViewById<View>(R.id.container)
            containerView?.setBackgroundResource(R.drawable.shape_exit_room_bg_2)

            recommendView?.visibility = View.GONE
        }
    }

    /**
     * Does nothing if the fragment already exists, so it is placed into fragment_container only
     * once. commit() schedules the transaction rather than running it at once.
     */
    private fun initEnterRoom() {
        if (enterRoomFragment != null) return
        enterRoomFragment = EnterRoom()
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, enterRoomFragment!!)
            .commit()
    }

}

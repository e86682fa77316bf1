/*
 * Queues the in-room guide dialogs (new-user benefit, new-user gift, prediction, gift, say-hi
 * followed by join-mic, game and more-options) as prioritised tasks on one TaskManager. Every show
 * method returns early when isGaming reports a room game or a game in progress. Each task's
 * process opens its dialog through GuideBaseHelper and records it in listDialog. It calls
 * markCompleted only when that dialog is dismissed, or at once when the helper returns no dialog.
 * listDialog lets isDialogShowing report a visible guide and lets onDestroy dismiss whatever is
 * still open after the manager is released.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import android.text.TextUtils
import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.selnerex.base_core.coremanager.CoreManager
import com.live.allo.game_center.manager.SudGameManager
import com.pelridor.selnerex.common.game.SudGameUIManager
import com.pelridor.selnerex.common.guide.GuideBaseHelper
import com.pelridor.selnerex.common.guide.GuideBaseV2
import com.pelridor.selnerex.libcommon.task.BaseTask
import com.pelridor.selnerex.libcommon.task.TaskManager
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.im.custom.bean.PredictionNoticeAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.sign.ISignCore
import com.pelridor.xchat_core.sign.bean.NewUserGiftBean
import com.pelridor.xchat_core.stat.IStatCore
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * 房间内引导服务管理
 */
class RoomGuideServiceMgr(val activity: FragmentActivity) {
    //Logger
    companion object {
        private const val TAG = "RoomGuideServiceMgr"
    }

    /**
     * Started in init and released in onDestroy; every show method adds its task here, so tasks
     * can be added right after construction.
     */
    private var taskManager = TaskManager()
    /**
     * Non-null from the moment a prediction task is queued until it completes, so further calls to
     * showOpenPredictionInitService are ignored meanwhile. Every completion path inside that task
     * resets it to null.
     */
    private var predictionInitTask: BaseTask? = null

    //防止没解过掉出现弹窗泄漏问题
    private var listDialog: ArrayList<DialogFragment> = arrayListOf()

    init {
        taskManager.start()
    }

    //当前是否在玩游戏
    private fun isGaming() = AvRoomDataManager.get().currentRoomInfo?.gameInfo != null ||
            SudGameManager.getInstance().playerIsGaming() ||
            SudGameUIManager.getInstance().isGaming()

    /**
     * A fragment whose dialog has not been created yet counts as not showing, because the safe
     * call yields null and null is not true.
     */
    fun isDialogShowing() =
        listDialog.any {
            it.dialog?.isShowing == true
        }

    fun onDestroy() {
        taskManager.release()
        // Any exception thrown while dismissing is swallowed, so onDestroy always returns
        // normally.
        kotlin.runCatching {
            listDialog.forEach { it.dismiss() }
        }
    }

    /**
     * 新人福利
     */
    fun showNewUserBenefit2(
        pos: Array<Int>
    ) {
        if (isGaming()) return
        val readStateByNewUserBenefit = DemoCache.readStateByNewUserBenefit()

        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "showNewUserBenefit2: current state $readStateByNewUserBenefit")
        }

        // Only state 1 continues. State 0, and any other value such as the 2 written below once
        // the task is queued, returns without showing anything.
        when (readStateByNewUserBenefit) {
            0 -> return
            1 -> Unit
            else -> {
                return
            }
        }
        // A null at any step of the chain counts as 0, so a missing cache or missing gold also
        // skips the guide.
        if ((CoreManager.get(ISignCore::class.java)
                .newUserGiftV2Cache
                ?.newUserGold
                ?.gold
                ?.toInt() ?: 0) == 0
        ) return
        // The state is written before the task is queued. A second call then stops at the state
        // check even if the dialog has not appeared yet.
        DemoCache.saveStateByNewUserBenefit(2)
        // Priority is 99 (100 - 1), the same value as the deprecated new-user gift task.
        taskManager.add(object : BaseTask("NewUserBenefit", PRIORITY_GET_NEW_USER_BENEFIT) {
            override fun process() {
                val v = GuideBaseHelper.get().openNewUserBenefit2(activity, pos)
                if (v == null) {
                    // With no dialog to wait for, the task completes immediately so it does not
                    // stay open.
                    markCompleted()
                    return
                }
                listDialog.add(v)
                v.setOnGuideDismissListener {
                    markCompleted()
                    listDialog.remove(v)
                }
            }
        })
    }

    /**
     * 显示新人奖励
     */
    @Deprecated("改成了在房间外就直接领取了。")
    fun showNewUserGiftGot() {
        if (isGaming()) return
        val currentUid = CoreManager.get(IAuthCore::class.java).currentUid
        // The state is read per user id, unlike the new-user benefit state above.
        val readStateByNewUserGift = DemoCache.readStateByNewUserGift(currentUid)
        //领取过
        if (readStateByNewUserGift >= 2) {
            if (LogUtil.isDebug()) {
                LogUtil.d(
                    TAG, "showNewUserGiftDialog -> Received gift -> uid:%s, isRoom: %s, state: %s",
                    currentUid, false, readStateByNewUserGift
                )
            }
            return
        }
        //不是第一次
        if (readStateByNewUserGift != 1) {
            LogUtil.d(
                TAG,
                "showNewUserGiftDialog -> Room skip -> isRoom: %s, state: %s",
                true,
                readStateByNewUserGift
            )
            return
        }
        // Unlike showNewUserBenefit2, this method never writes the state. Repeated calls while the
        // state is still 1 therefore queue one task each.
        taskManager.add(object : BaseTask("NewUserGift", PRIORITY_GET_NEW_USER_GIFT) {
            override fun process() {
                // The consumer is handed to the helper and only records the click statistic; the
                // NewUserGiftBean it receives is not used.
                val call = Consumer<NewUserGiftBean> {
                    //点击领取，统计
                    CoreManager.get(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.NEW_PACKAGE_GOT, null)
                }
                val v = GuideBaseHelper.get().openRoomNewUserGiftService(activity, call)
                if (v == null) {
                    markCompleted()
                    return
                }
                listDialog.add(v)
                v.setOnGuideDismissListener {
                    listDialog.remove(v)
                    markCompleted()
                }
            }
        })
    }

    fun showOpenPredictionInitService(force: Boolean, attachment: PredictionNoticeAttachment? = null) {
        if (predictionInitTask != null) return
        if (isGaming()) return

        // The task is stored before it is added, so the guard above already holds when process
        // runs.
        predictionInitTask = object :
            BaseTask("PredictionInit", PRIORITY_PREDICTION_INIT) {
            override fun process() {
                // A forced call shows the dialog whatever the attachment holds, including null.
                if (force) {
                    doShow()
                    return
                }
                if (attachment == null) {
                    markCompleted()
                    predictionInitTask = null
                    return
                }
                //如果自己房间里刚刚发布的，不用以自己为发布者的弹窗提醒
                val myUid = CoreManager.get(IAuthCore::class.java).currentUid.toString()
                // Skips unpublished notices and notices from the current user. For example, with
                // currentUid 123 and prediction.uid "123", the strings match and no dialog is
                // shown; a null prediction gives a null uid, which does not match.
                if (!attachment.isPublish || TextUtils.equals(myUid, attachment.prediction?.uid)) {
                    markCompleted()
                    predictionInitTask = null
                    return
                }
                doShow()
            }

            private fun doShow() {
                val v = GuideBaseHelper.get().openRoomPredictionInitService(activity)
                if (v == null) {
                    markCompleted()
                    predictionInitTask = null
                    return
                }
                listDialog.add(v)
                v.setOnGuideDismissListener {
                    markCompleted()
                    predictionInitTask = null
                    listDialog.remove(v)
                }
            }

        }
        // The cast only turns the nullable field into the non-null type that add takes; it was
        // assigned just above.
        taskManager.add(predictionInitTask as BaseTask)
    }

    /**
     * endCall receives null when the helper opens no dialog. Otherwise it receives the dialog
     * after dismissal. In both cases it runs before markCompleted.
     */
    fun showOpenRoomOpenGiftService(endCall: Consumer<GuideBaseV2?>? = null) {
        if (isGaming()) return

        // Priority 98, between the new-user tasks (99) and say-hi (97).
        taskManager.add(object :
            BaseTask("OpenGift", PRIORITY_OPEN_GIFT) {
            override fun process() {
                val v = GuideBaseHelper.get().openRoomOpenGiftService(activity)
                if (v == null) {
                    endCall?.accept(null)
                    markCompleted()
                    return
                }
                listDialog.add(v)
                v.setOnGuideDismissListener {
                    listDialog.remove(v)
                    endCall?.accept(v)
                    markCompleted()
                }
            }
        })
    }

    fun showOpenRoomSayHiService() {
        if (isGaming()) return
        taskManager.add(object :
            BaseTask("Sayhi", PRIORITY_SAY_HI) {
            override fun process() {
                val v = GuideBaseHelper.get().openRoomSayHiService(activity)
                if (v == null) {
                    markCompleted()
                    return
                }
                // The task stays uncompleted through both the say-hi dialog and the join-mic
                // dialog that follows it.
                listDialog.add(v)
                // 打招呼关闭后接着引导上麦
                v.setOnGuideDismissListener {
                    listDialog.remove(v)
                    // The join-mic dialog is opened from inside the say-hi dismissal listener. If
                    // the helper returns null here, the task completes right after say-hi closes.
                    val d = GuideBaseHelper.get().openRoomJoinMicService(activity)
                    if (d == null) {
                        markCompleted()
                        return@setOnGuideDismissListener
                    }
                    listDialog.add(d)
                    d.setOnGuideDismissListener {
                        listDialog.remove(d)
                        markCompleted()
                        DOM.instance.setResult(914235645)
                    }
                }
            }
        })
    }

    fun showRoomGameService() {
        if (isGaming()) return
        // Priority 96. Prediction is 95 and more-options is 94, the lowest of these guides.
        taskManager.add(object : BaseTask("RoomGame", PRIORITY_OPEN_GAME) {
            override fun process() {
                val v = GuideBaseHelper.get().openRoomOpenGameService(activity)
                if (v == null) {
                    markCompleted()
                    return
                }
                listDialog.add(v)
                v.setOnGuideDismissListener {
                    listDialog.remove(v)
                    markCompleted()
                }
            }
        })
    }

    fun showRoomMoreOpService() {
        if (isGaming()) return
        // Follows the same pattern as the game guide: the dialog is tracked until dismissed, then
        // removed and the task completed.
        taskManager.add(object : BaseTask("RoomMoreOp", PRIORITY_ROOM_MORE) {
            override fun process() {
                val v = GuideBaseHelper.get().openRoomMoreOpService(activity)
                if (v == null) {
                    markCompleted()
                    return
                }
                listDialog.add(v)
                v.setOnGuideDismissListener {
                    listDialog.remove(v)
                    markCompleted()
                }
            }
        })
    }
}

/** 任务最高优先级 */
private const val TASK_PRIORITY_MAX = 100

/**
 * 新人福利
 */
private const val PRIORITY_GET_NEW_USER_BENEFIT = TASK_PRIORITY_MAX - 1

/**
 * 新人送礼
 */
@Deprecated("改成从外面就直接领了")
private const val PRIORITY_GET_NEW_USER_GIFT = TASK_PRIORITY_MAX - 1

/**
 * 预测
 */
private const val PRIORITY_PREDICTION_INIT = TASK_PRIORITY_MAX - 5

/**
 * 赠送礼物
 */
private const val PRIORITY_OPEN_GIFT = TASK_PRIORITY_MAX - 2

/**
 * 打招呼
 */
private const val PRIORITY_SAY_HI = TASK_PRIORITY_MAX - 3

/**
 * 房间游戏
 */
private const val PRIORITY_OPEN_GAME = TASK_PRIORITY_MAX - 4

/**
 * 房间内更多按钮
 */
private const val PRIORITY_ROOM_MORE = TASK_PRIORITY_MAX - 6


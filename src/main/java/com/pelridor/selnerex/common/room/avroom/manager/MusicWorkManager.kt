/*
 * Drives the room's music, lighthouse and photo actions through one shared instance. initParam
 * stores the screen context and current user and sets the music-button state. The action methods
 * then check room and user state before calling core services and recording statistics. The
 * lighthouse item comes from setLighthouse and the photo action is handed to a MusicEventListener,
 * so both must be set before those actions do anything. switchMusicVis recomputes whether the
 * current user may use music and, when not, dismisses the music dialog and pauses playback.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow

import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ActivityUtil
import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.widget.dialog.RoomMusicPlayerDialog
import com.pelridor.selnerex.common.utils.AppUtils
import com.pelridor.xchat_core.home.bean.LighthouseBean
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.player.IPlayerCore
import com.pelridor.xchat_core.room.IRoomCore
import com.pelridor.xchat_core.stat.IStatCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.ellevik.ybutils.utils.Utils
import com.ellevik.ybutils.utils.log.LogUtil

import app.analytics.AnalyticsTracker

import kotlin.math.max

class MusicWorkManager {
    private var mRoomMusicPlayerDialog: RoomMusicPlayerDialog? = null
    private var pwMorePopup: PopupWindow? = null
    private var context: Activity? = null
    private var image_more: ImageView? = null
    private var userInfo: UserInfo? = null
    private var eventListener: MusicEventListener? = null
    private var isShowMusicBtn = false
    private var myUid: Long = 0
    private var mLighthouse: LighthouseBean? = null

    companion object {
        /** 日志标记  */
        private const val TAG = "GameAdvWorkManager"

        private var musicWorkManager: MusicWorkManager? = null

        /**
         * Created lazily with double-checked locking, so every caller shares one instance and the
         * state stored by initParam carries over between screens until it is replaced.
         */
        @JvmStatic
        val instance: MusicWorkManager
            get() {
                if (musicWorkManager == null) {
                    synchronized(MusicWorkManager::class.java) {
                        if (musicWorkManager == null) musicWorkManager = MusicWorkManager()
                    }
                }
                return musicWorkManager!!
            }

    }

    /**
     * Returns this so the call can be chained from instance. myUid is set only here, so events
     * logged before the first initParam use uid 0.
     */
    fun initParam(context: Activity, image_more: ImageView): MusicWorkManager {
        this.context = context
        this.image_more = image_more
        this.myUid = AppUtils.getCurrentUid()
        this.userInfo = AppUtils.getUserInfo()
        switchMusicVis(AvRoomDataManager.get().isSelfOnMic)
        return this
    }

    /** 更多弹窗 */
    @Deprecated("(v2.7.8) RoomWorkManager.getInstance().showMoreDialog()")
    fun ivMorePop(view: View) {
    }

    /**
     * Dropping the reference makes the next showRoomMusicPlayerDialog build a new dialog with a
     * fresh context instead of reusing one tied to a destroyed view.
     */
    fun onDestroyView() {
        if (mRoomMusicPlayerDialog != null && mRoomMusicPlayerDialog!!.isShowing) mRoomMusicPlayerDialog!!.dismiss()
        mRoomMusicPlayerDialog = null
    }

    /** 点击操作处理 */
    fun sendRoomLighthouse(context: Context) {
        var getParamOk = true

        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        // A missing item shows a loading toast and an item without an id shows an error toast.
        // Both cases then re-request the lighthouse list for the current room's uid and stop.
        if (mLighthouse == null) {
            getParamOk = false
            ToastUtil.showLongRes(context, R.string.loading)
        } else if (TextUtils.isEmpty(mLighthouse?.roomItemId)) {
            getParamOk = false
            ToastUtil.showLongRes(context, R.string.error)
        }

        if (!getParamOk) {
            if (roomInfo != null)
                CoreManager.getCore(IRoomCore::class.java).getLighthouseList(roomInfo.uid)
            return
        }
        val isPlaying: Boolean = CoreManager.getCore(IRoomCore::class.java).isSendLighthouse
        // While a lighthouse send is still in progress, another tap is ignored rather than queued.
        if (isPlaying) {
            LogUtil.d(TAG, "Lighthouse -> wait play end...")
            return
        }
        CoreManager.getCore(IRoomCore::class.java).sendLighthouse(mLighthouse?.roomItemId)
        val tracker = AnalyticsTracker.getInstance()
        tracker.logNameOnlyEvent("WelcomPropButton_RoomDetailPage", myUid)
        CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.ROOM_MORE_LIGHTHOUSE, "0")
    }

    fun sendRoomPhoto(context: Context) {
        if (!UserInfo.isValidUser(userInfo)) userInfo = AppUtils.getUserInfo()
        if (!UserInfo.isValidUser(userInfo)) {
            ToastUtil.showLongRes(context, R.string.error)
            return
        }

        // The highest of the user, wealth and charisma levels is compared against 20. For example,
        // levels 12, 25 and 8 give 25, which passes even without noble or VIP level 3.
        val maxUserLevel = max(userInfo?.userLevel ?: 0, userInfo?.wealthLevel ?: 0)
        //魅力等级
        val charmLevel: Int = max(maxUserLevel, userInfo?.charismaLevel ?: 0)
        //贵族等级
        val noblemanLevel = userInfo?.nobleMedalLevel ?: 0
        val vipLevel = userInfo?.vipLevel ?: 0
        if (charmLevel >= 20 || noblemanLevel >= 3 || vipLevel >= 3)
            // Nothing happens here if no listener has been set.
            eventListener?.applyPermissionAndOpenPicture()
        else
            ToastUtil.showLongRes(context, R.string.stringPhotoLevelLimit)

        LogUtil.d(
            TAG,
            "MusicWork.photo.click -> maxUserLevel:$charmLevel, nobleMedalLevel:$noblemanLevel"
        )

        // The click statistic is recorded whether or not the level check passed.
        CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.ROOM_MORE_IMAGE, "0")
    }

    interface MusicEventListener {
        fun applyPermissionAndOpenPicture()
    }

    fun setMusicEventListener(listener: MusicEventListener) {
        this.eventListener = listener
    }

    fun setLighthouse(mLighthouse: LighthouseBean?) {
        this.mLighthouse = mLighthouse
    }

    /** 打开播放管理功能 */
    fun showRoomMusicPlayerDialog(context: Context) {
        // Created once with the first context passed in; later calls reuse it even when their
        // context differs, until onDestroyView clears it.
        if (mRoomMusicPlayerDialog == null)
            mRoomMusicPlayerDialog = RoomMusicPlayerDialog(context)

        // Dismissing first makes a repeated tap show the dialog again, and it is shown only while
        // the context is still alive.
        if (mRoomMusicPlayerDialog!!.isShowing) mRoomMusicPlayerDialog!!.dismiss()
        if (ActivityUtil.isContextAlive(context)) mRoomMusicPlayerDialog!!.show()

        val tracker = AnalyticsTracker.getInstance()
        tracker.logRoomActionEvent("MusicButton_RoomDetailPage", myUid, userInfo?.defUser ?: 0,
            AnalyticsTracker.RoomContext(), AnalyticsTracker.roomPositionType, null)
        CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.ROOM_MORE_MUSIC, "0")
    }

    fun switchMusicVis(hasUpMic: Boolean) {
        val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return
        val isRoomOwner = AvRoomDataManager.get().isSelf(roomInfo.uid)

        val isRoomAdmin = AvRoomDataManager.get().isRoomAdmin
        val hasAuth = isRoomOwner || isRoomAdmin

        // Both the caller's hasUpMic and the live on-mic state must be true, plus owner or admin
        // rights. For example, an admin whose caller passes true but who has already left the mic
        // gets false.
        isShowMusicBtn = hasUpMic && hasAuth && AvRoomDataManager.get().isSelfOnMic

        try {
            // Only an open popup is adjusted. Its rows are toggled and its width is set to 187 dp
            // with music or 103 dp without, keeping the current height.
            if (pwMorePopup != null && pwMorePopup!!.isShowing) {
                val view = pwMorePopup!!.contentView
                val layoutMusic: View? = view.findViewById(R.id.text_music)
                val layoutLighthouse: View? = view.findViewById(R.id.text_lighthouse)

                layoutMusic?.visibility = if (isShowMusicBtn) View.VISIBLE else View.GONE

                //设置显示灯塔
                layoutLighthouse?.visibility =
                    if (roomInfo.roomLevelInfo != null && roomInfo.roomLevelInfo!!.level > 0 && (AvRoomDataManager.get().isRoomOwner || AvRoomDataManager.get().isRoomAdmin)) View.VISIBLE else View.GONE

                pwMorePopup?.update(
                    Utils.dp2Px(context, if (isShowMusicBtn) 187 else 103),
                    pwMorePopup!!.height
                )
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        if (!isShowMusicBtn) {
            // Losing music access also closes an open music dialog.
            if (mRoomMusicPlayerDialog != null && mRoomMusicPlayerDialog!!.isShowing)
                mRoomMusicPlayerDialog!!.dismiss()

            //未上麦时不应播放音乐，这里直接暂停
            try {
                CoreManager.getCore(IPlayerCore::class.java).pause()
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }

        LogUtil.d(TAG, "switchMusicVis -> hasUpMic:%s, hasAuth:%s", hasUpMic, hasAuth)
    }
}

/*
 * Keeps one shared instance that holds the room screen's activity, dialog manager, fragment
 * manager and header views, and uses them to open the room's dialogs and to refresh the header
 * from the current room. initParam must run first: it reads the current uid, user and room, stores
 * the view references, attaches the online-user fragment and starts the first-recharge countdown.
 * Room changes come in through updateCurrentRoomInfo, updateRoomInfo and updateRoomName, which
 * re-read AvRoomDataManager. Actions that need server work go out through the RoomEventListener
 * registered by the host, or through core services fetched from CoreManager. onDestroyView
 * dismisses and drops every dialog, timer, callback and view reference, because the shared
 * instance outlives the screen.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.AnalyticsTracker

import com.pelridor.selnerex.common.viewext.firstChildViewHolder
import com.pelridor.selnerex.common.viewext.lastChildViewHolder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.selnerex.base_core.BasicConfig
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.LongParseUtil
import com.selnerex.base_core.util.ToastUtil
import com.selnerex.ui.baseview.BasePopupWindow
import com.facebook.appevents.codeless.internal.PathComponent
import com.live.allo.game_center.manager.SudGameManager
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.constant.BaseUrl
import com.pelridor.selnerex.common.game.GameManager
import com.pelridor.selnerex.common.game.SudGameUIManager
import com.pelridor.selnerex.common.model.LiveTime
import com.pelridor.selnerex.common.prediction.OpenPredictionHelper
import com.pelridor.selnerex.common.room.AVRoomActivity
import com.pelridor.selnerex.common.room.avroom.activity.RoomSelectBgActivity
import com.pelridor.selnerex.common.room.avroom.adapter.LoadMoreAdapter
import com.pelridor.selnerex.common.room.avroom.fragment.HomePartyFragmentV2
import com.pelridor.selnerex.common.room.avroom.fragment.OnlineUserFragment
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base.BaseRoomChildSettingDialog
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.dialog.SetRoomCharmValueDialog
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.dialog.SetRoomInviteUpMicDialog
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.dialog.SetRoomMicModeDialog
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.dialog.SetRoomTagDialog
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.dialog.SetRoomUpMicAuthDialog
import com.pelridor.selnerex.common.room.callback.ClickAvatarListener
import com.pelridor.selnerex.common.room.dialog.RoomEditAnnouncementDialog
import com.pelridor.selnerex.common.room.dialog.RoomRoleSettingDialog
import com.pelridor.selnerex.common.room.dialog.RoomShowAnnouncementDialog
import com.pelridor.selnerex.common.room.dialog.user.HouseToUserDialogV2
import com.pelridor.selnerex.common.room.emoji.EmojiDialog
import com.pelridor.selnerex.common.room.gift.dialog.SingleUser
import com.pelridor.selnerex.common.room.widget.dialog.ListDataDialog
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.ui.home.activity.HonorPrivilegesActivity
import com.pelridor.selnerex.common.ui.home.dialog.RoomLockPwdSetDialog
import com.pelridor.selnerex.common.ui.home.dialog.RoomLockPwdShowDialog
import com.pelridor.selnerex.common.ui.home.view.BadgeImageUtil
import com.pelridor.selnerex.common.ui.web.NewCommonWebActivity
import com.pelridor.selnerex.common.ui.widget.CheckIsTourstor
import com.pelridor.selnerex.common.utils.AppUtils
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.selnerex.common.utils.KeyboardUtil
import com.pelridor.selnerex.common.utils.LevelUtil
import com.pelridor.selnerex.common.utils.RoomLockUtil
import com.pelridor.selnerex.common.videosource.VideoSourceSelectActivity
import com.pelridor.selnerex.libcommon.utils.SpUtils
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.bean.RoomMicInfo
import com.pelridor.xchat_core.bean.em.EventIDEm
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.im.message.IIMMessageCoreClient
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.pk.IPkCore
import com.pelridor.xchat_core.pk.bean.PKUserScore
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.presenter.HomePartyPresenter
import com.pelridor.xchat_core.room.talk.RoomTalkEvent
import com.pelridor.xchat_core.share.ShareInfo
import com.pelridor.xchat_core.stat.IStatCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.LoadMoreInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import com.ellevik.ybcomponent.widget.dialog.Dialog
import com.ellevik.ybcomponent.widget.shape.ShapeImageView
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.Utils
import com.ellevik.ybutils.utils.handler.Handler
import com.ellevik.ybutils.utils.handler.HandlerManage
import com.ellevik.ybutils.utils.log.LogUtil
import com.ellevik.ybutils.utils.time.DateTime

import java.lang.ref.WeakReference
import java.util.concurrent.Callable

/**
 * 房间相关UI
 */
class RoomWorkManager{
    /**
     * Set in initParam and cleared in onDestroyView; most entry points return early when it is
     * null, so calls made after teardown do nothing.
     */
    internal var activity: FragmentActivity? = null
    internal var dialogManager: DialogManager? = null
    /**
     * Last resort background passed to RoomSelectBgActivity when the room has neither backPic nor
     * backPicUrl.
     */
    private var backPicUrl: String? = null
    /**
     * Cached room; updateRoomInfo, updateRoomName and clickFollowOrUnFollowRoom overwrite it from
     * AvRoomDataManager, and the more-dialog list builder falls back to DemoCache when it is null.
     */
    internal var currentRoom: RoomInfo? = null
    /**
     * Set by the first-recharge timer when it fires while a game blocks the popup; the resume and
     * exit-fullscreen listeners registered in initParam consume it and clear it.
     */
    private var isReadyShowFirstRecharge = false

    /**
     * Stays 0 until initParam reads the logged-in uid; it is used as the operator id in role
     * invites, lock updates and analytics events.
     */
    internal var myUid = 0L
    /**
     * Written only through setMyRoleType and copied into each new user card that showUserInfo
     * creates.
     */
    var myRoleType = 0
        private set
    /**
     * Read once in initParam; logRoomEvent and the lock dialogs depend on it being non-null.
     */
    private var userInfo: UserInfo? = null

    /**
     * Carries posted dialog work and the announcement auto-dismiss; onDestroyView removes all of
     * its callbacks and messages.
     */
    private var handler: Handler = HandlerManage.create()
    private var fragmentManager: FragmentManager? = null
    /**
     * Three-minute first-recharge countdown started by showFirstRecharge and cancelled in
     * onDestroyView.
     */
    private var timer: CountDownTimer? = null

    /**
     * Header views bound in initParam; every update method uses safe calls on them, so updates
     * after onDestroyView do nothing.
     */
    private var mRoomName: TextView? = null
    private var mRoomId: TextView? = null
    private var ivRoomLock: ImageView? = null
    private var badgeListView: LinearLayout? = null
    private var mRoomHouseAvatar: ShapeImageView? = null
    private var mOnLinenumber: TextView? = null

    /**
     * Edit and read-only announcement dialogs; showRoomAnnounceDialog replaces whichever one
     * matches the caller's role.
     */
    private var mRoomAnnounceOfEdit: RoomEditAnnouncementDialog? = null
    private var mRoomAnnounceOfShow: RoomShowAnnouncementDialog? = null

    /**
     * Created on first use and reused afterwards; onDestroyView dismisses it and drops the
     * reference.
     */
    private var mEmojiDialog: EmojiDialog? = null
    /**
     * Message-list dialog built once by onFunctionClick; it is internal so code in the same module
     * can reach it.
     */
    internal var mListDataDialog: ListDataDialog? = null
    private var settingDialog: RoomRoleSettingDialog? = null
    private var mOnlineDialog: ListDataDialog? = null
    private var mSetRoomMicModeDialog: SetRoomMicModeDialog? = null
    private var mSetRoomTagDialog: SetRoomTagDialog? = null
    private var mSetRoomUpMicAuthDialog: SetRoomUpMicAuthDialog? = null

    /**
     * The single open user card; showUserInfo dismisses and destroys the previous card before it
     * replaces it.
     */
    internal var dialog: HouseToUserDialogV2? = null

    /**
     * Host callbacks for mic, gift, kick, lock and follow actions; when it is unset those actions
     * are silently skipped.
     */
    internal var eventListener: RoomEventListener? = null
    /**
     * Invite-to-mic settings dialog, which is only released here in onDestroyView.
     */
    internal var mSetRoomInviteUpMicDialog: SetRoomInviteUpMicDialog? = null

    private var mSetRoomCharmValueDialog: SetRoomCharmValueDialog? = null

    private var vgAnnouncemention: ImageView? = null
    private var pwAnnouncement: PopupWindow? = null
    /**
     * When false, setRoomLockPwd builds the lock dialog but does not show it, while it still logs
     * the statistics.
     */
    private var isAdded = true
    /**
     * Minute choices offered by showPKTimeDialog and the only values that checkPKTime accepts.
     */
    private val choosePKTime = arrayListOf(5, 15, 30)

    /**
     * Embedded online list whose itemCount feeds the online-number label in initValue and
     * refreshOnline.
     */
    private var fOnlineUser: OnlineUserFragment? = null

    companion object {
        private const val TAG = "RoomDialogWorkManager"

        /**
         * Single shared instance, created on demand by getInstance and kept for the life of the
         * process.
         */
        private var dialogWorkManager: RoomWorkManager? = null
        @JvmStatic
        fun getInstance(): RoomWorkManager {
            // Double-checked creation: the first check skips the lock once the instance exists,
            // and the second check inside the class lock stops two racing threads from each
            // building an instance.
            if (dialogWorkManager == null) {
                synchronized(RoomWorkManager::class.java) {
                    if (dialogWorkManager == null) {
                        dialogWorkManager = RoomWorkManager()
                    }
                }
            }
            return dialogWorkManager!!
        }
    }

    /**
     * Returns the cached field without re-reading AvRoomDataManager, unlike updateRoomName.
     */
    fun getCurrentRoomInfo(): RoomInfo? = currentRoom

    /**
     * Each setter below returns this so that calls can be chained on getInstance().
     */
    fun updateCurrentRoomInfo(currentRoom: RoomInfo?): RoomWorkManager {
        this.currentRoom = currentRoom
        return this
    }

    /**
     * Only stores the value; the open user card is updated separately through setDialogMyRoleType.
     */
    fun setMyRoleType(myRoleType: Int): RoomWorkManager {
        this.myRoleType = myRoleType
        return this
    }

    /**
     * Forwards the role to the open user card, if there is one, without touching myRoleType.
     */
    fun setDialogMyRoleType(myRoleType: Int): RoomWorkManager {
        dialog?.setMyRoleType(myRoleType)
        return this
    }

    /**
     * Controls whether setRoomLockPwd is allowed to show its dialog.
     */
    fun updateAdded(isAdd: Boolean): RoomWorkManager {
        isAdded = isAdd
        return this
    }

    /**
     * Stores the fallback background that the theme item in showMoreDialog uses.
     */
    fun updateBackPicUrl(bgUrl: String?): RoomWorkManager {
        backPicUrl = bgUrl
        return this
    }

    /**
     * Does nothing without room info. It replaces any open role dialog with a new one for the
     * target uid and role; picking an option shows a loading dialog, sends an inviteRoomRole
     * request with the room id, the owner uid, the target uid, the picked type and myUid, then
     * closes the dialog while the activity is alive.
     */
    internal fun settingRoleStatus(uid: String, role: Int, info: RoomInfo?) {
        if (info == null) return
        if (settingDialog?.isShowing == true) {
            settingDialog?.dismiss()
        }
        // A single analytics context is shared by the dialog and the moderation event logged after
        // show.
        val attr = AnalyticsTracker.RoomContext()
        attr.setRoomId(ObjUtils.parseString(info.roomId))
        attr.setTargetUserId(uid)
        attr.setRole(role)
        settingDialog = RoomRoleSettingDialog(null, role, attr)
        // retType is whatever option the dialog reports; it is passed unchanged to inviteRoomRole.
        settingDialog?.iSendAction = RoomRoleSettingDialog.ISendAction { retType ->
            dialogManager?.showProgressDialog(activity, R.string.loading)
            CoreManager.getCore(IUserCore::class.java)
                    .inviteRoomRole(info.roomId, info.uid, uid, retType, ObjUtils.parseString(myUid))
            // Dismissing is skipped once the activity is finishing, so no fragment transaction
            // runs on a dying activity.
            if (activity?.isFinishing == false && settingDialog?.isShowing == true) {
                settingDialog?.dismiss()
            }
            LogUtil.d("SettingRole -> retType:$retType")
        }
        settingDialog?.show(fragmentManager)
        AnalyticsTracker.getInstance().logRoomModerationEvent("SetRoleButton_CheckUserDataPopup_RoomDetailPage",
                myUid, attr, null, AnalyticsTracker.userRoleType)
    }

    fun setRoomEventListener(listener: RoomEventListener) {
        this.eventListener = listener
    }

    /**
     * Binds a LoadMoreAdapter in a four-column grid to rv and fills it from a list builder chosen
     * by type: 1 gives createDataList, and 2 or any other value gives createDataListByLocal. It
     * returns a RoomWorkManagerMoreDialogListener that holds the adapter, the builder and the
     * scroll consumer, which lets showMoreDialog register it for later result events.
     */
    private fun initMoreDialogByRecycleView(rv: RecyclerView?, type: Callable<Int>, onItemListener:
    BaseQuickAdapter.OnItemClickListener?): DOM.OnResultListener {
        // Each call creates its own adapter and list, so the two grids in the more dialog do not
        // share data.
        val adapter = LoadMoreAdapter()
        val loadMoreInfos = mutableListOf<LoadMoreInfo>()
        // Chooses the last child's view holder when the argument is 0 and the first child's
        // otherwise; it returns at once when rv is null.
        val scrollTopOrBottom = Consumer<Int> { moreType: Int? ->
            rv ?: return@Consumer
            val viewTB = if (moreType == 0) {
                rv.lastChildViewHolder()
            }else {
                rv.firstChildViewHolder()
            }
            viewTB as RecyclerView?
        }
        // Rebuilds the list in place on each call by clearing it and refilling it from
        // currentRoom. When currentRoom is null it is first loaded from DemoCache, and if it is
        // still null the returned list is empty.
        val infoList = Callable {
            // This fallback also writes the cached room into the shared currentRoom field, so
            // later methods see it as well.
            if(currentRoom == null) currentRoom = DemoCache.readRoomInfo()
            // The same mutable list instance is returned on every call, so every holder of it sees
            // the latest contents.
            loadMoreInfos.clear()
            currentRoom?.let { room ->
                loadMoreInfos.addAll(when(type.call()){
                    1 -> adapter.createDataList(room)
                    2 -> adapter.createDataListByLocal(room)  //本地
                    else -> adapter.createDataListByLocal(room)
                })
            }
            loadMoreInfos
        }

        // recycleChildrenOnDetach lets the grid return its views to the pool when the dialog
        // detaches the RecyclerView.
        val layoutManager = GridLayoutManager(activity,4).apply {
            recycleChildrenOnDetach = true
        }
        rv?.layoutManager  = layoutManager
        rv?.adapter = adapter

        // The first fill happens here; later refreshes go through the returned listener, which
        // calls infoList again.
        adapter.setNewData(infoList.call())
        adapter.setOnItemClickListener(onItemListener)
        // Called with the item count, so an empty grid (count 0) takes the last-child branch.
        scrollTopOrBottom.accept(adapter.itemCount)
        return RoomWorkManagerMoreDialogListener(adapter,infoList,scrollTopOrBottom)
    }

    /**
     * Attaches a fresh OnlineUserFragment(1) to R.id.online_fcv with refresh and load-more turned
     * off. Exceptions are printed and swallowed. If fragmentManager is null the fragment is still
     * created and assigned but never attached, and initValue still proceeds because it only checks
     * fOnlineUser.
     */
    private fun initOnlineFragment() {
        var fManager = fragmentManager?.beginTransaction()
        try {
            // A new fragment is created on every initParam call, replacing the reference kept from
            // the previous screen.
            fOnlineUser = OnlineUserFragment(1)
            fOnlineUser!!.setEnableRefresh(false)
            fOnlineUser!!.setEnableLoadMore(false)
            // remove on a fragment that was never added has no effect; the replace that follows
            // does the actual attach.
            fManager?.remove(fOnlineUser!!)
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state, where a plain commit would throw.
            fManager?.replace(R.id.online_fcv, fOnlineUser!!)?.commitAllowingStateLoss()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Needs both the room and the user; otherwise it shows an error toast and closes the user
     * card. It pre-fills the dialog with the password stored under RoomLockUtil's currentMyLock
     * key, and on confirm it passes the new password to updateRoomLock, which hands the change to
     * the listener. saveRoomLock persists it later.
     */
    private fun setRoomLockPwd() {
        if (currentRoom == null || userInfo == null) {
            ToastUtil.showLongDefault(activity?.getString(R.string.error))
            dialog?.dismiss()
            return
        }

        // Reads the locally saved password, so the owner sees the current one when changing it.
        var roomPwd = ObjUtils.parseString(SpUtils.get(activity, RoomLockUtil.getInstance()
                .currentMyLock, ""))
        // Normalizes a missing or empty value to "" before the non-null assertion below.
        if(TextUtils.isEmpty(roomPwd)) roomPwd = ""

        val lockDialog = RoomLockPwdSetDialog(roomPwd!!)
        lockDialog.setOnConfirmListener(object : RoomLockPwdSetDialog.OnConfirmListener {
            override fun onConfirm(pwdStr: String) {
                // The room object is changed in place by updateRoomLock, so currentRoom already
                // carries the new password before any server reply.
                updateRoomLock(myUid,currentRoom!!, pwdStr)
                val attr = AnalyticsTracker.RoomContext().apply {
                    setRoomId(ObjUtils.parseString(currentRoom?.roomId))
                    setRole(userInfo!!.roomRole)
                }
                CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.ROOM_LOCK_SAVE,"0")
                AnalyticsTracker.getInstance().logRoomModerationEvent("SetPassword_SetPopup_RoomDetailPage", userInfo!!.uid, attr, null, AnalyticsTracker.userRoleType)
                KeyboardUtil.closeKeyboard(activity)
            }
        })
        // The statistics below are logged even when this guard prevents the dialog from showing.
        if(isAdded) lockDialog.show(fragmentManager)

        //action
        CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.ROOM_UNLOCK_TO_LOCK,"0")
        logRoomEvent("RoomLock_SetPopup_RoomDetailPage",currentRoom!!,
            AnalyticsTracker.roomPositionType,"")
    }

    /**
     * Needs both activity and room. The list is opened in owner mode when the room's uid equals
     * myUid, and the room uid is passed as the ranking target.
     */
    fun showContributeDialog() {
        activity?.let { a ->
            currentRoom?.let {r ->
                val isOwner = r.uid == myUid
                // Assigned to mOnlineDialog, so dismissOnlineDialog and onDestroyView also close
                // the contribution list.
                mOnlineDialog = ListDataDialog.newContributionlistInstance(a,isOwner,r.uid)
                mOnlineDialog?.show(fragmentManager)
                //stat
                AnalyticsTracker.getInstance().logAgencyEvent(
                    "ContributionRank_RoomDetailPage",
                    userInfo!!.uid,
                    null,
                    AnalyticsTracker.userIdType
                )
            }
        }
    }

    /**
     * Opens the online-user list only when a room is cached, asks LiveTime to check live time
     * through this handler, and logs the open.
     */
    fun showOnlineDialog() {
        activity?.let { a ->
            if(currentRoom != null){
                // A new list instance replaces the previous reference each time, and the previous
                // one is not dismissed here.
                mOnlineDialog = ListDataDialog.newOnlineUserListInstance(a)
                mOnlineDialog!!.show(fragmentManager)

                //直播时间
                LiveTime.get().checkLiveTime(handler, 103)
                //stat
                logRoomEvent("OnlineUserButton_RoomDetailPage",
                    currentRoom!!,AnalyticsTracker.roomPositionType,"")
            }
        }
    }

    /**
     * The emoji dialog is created once. If it is already showing it is dismissed first, so show()
     * reopens it rather than stacking a second window.
     */
    fun showEmojiDialog() {
        if (mEmojiDialog == null) {
            mEmojiDialog = EmojiDialog(activity)
        } else if (mEmojiDialog!!.isShowing) {
            mEmojiDialog!!.dismiss()
        }
        mEmojiDialog?.show()
        // The click statistic and the analytics event are sent on every call, even when the dialog
        // was only reopened.
        CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.ROOM_EMOJI,"0")
        //stat
        AnalyticsTracker.getInstance()
                .logClickEvent("Emoji_RoomDetail",userInfo?.uid!!,
                        0,null,AnalyticsTracker.emojiType)
    }

    /**
     * Builds the bottom "more" sheet with two grids: a room-data list (type 1) and a local list
     * (type 2). Each item click dismisses the sheet first and then acts on the item's nameId. Both
     * grid listeners are registered with DOM.instance only while the sheet is visible, and the
     * sheet is rebuilt on every call.
     */
    fun showMoreDialog() {
        activity?.let {a ->
            if (currentRoom == null) return
            // createOfFree inflates dialog_room_more; both RecyclerViews are looked up from the
            // inflated content.
            val option = Dialog.with(a)
                    .defaultDimAmount()
                    .transparentBackground()
                    .animOfBottomTranslate()
                    .createOfFree(R.layout.dialog_room_more)
            val mRecycler = option.findViewById<RecyclerView>(R.id.mRecycler)
            val mRecyclerByLocal = option.findViewById<RecyclerView>(R.id.mRecyclerByLocal)

            // The Callable returns a constant, so this grid always uses createDataList.
            val moreListener = initMoreDialogByRecycleView(mRecycler,Callable {
                1
            },object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    // Clicks on items that are not LoadMoreInfo are ignored.
                    val loadMoreInfo = adapter!!.getItem(position) as? LoadMoreInfo ?: return
                    val nameId = loadMoreInfo.nameId
                    val status = loadMoreInfo.status
                    // The sheet is dismissed before any branch runs, so a branch that returns
                    // early still leaves it closed.
                    option.dismiss()
                    when{
                        // Gated by SudGameUIManager.checkUseFunction. The background passed on is,
                        // in order, the room's backPic, its backPicUrl, then the cached backPicUrl
                        // field.
                        nameId == R.string.room_theme ->{
                            if(!SudGameUIManager.getInstance().checkUseFunction(activity!!)) return
                            if (currentRoom != null) {
                                var backPic = currentRoom?.backPic
                                if (TextUtils.isEmpty(backPic)) backPic = currentRoom?.backPicUrl
                                RoomSelectBgActivity.start(activity,
                                    if (TextUtils.isEmpty(backPic)) backPicUrl else backPic,
                                    true)
                            } else ToastUtil.showLongDefault(activity?.getString(R.string.error))
                        }
                        // The factory receives the existing instance and returns the dialog to
                        // use, which is stored back so onDestroyView can destroy it; a null result
                        // shows nothing.
                        nameId == R.string.room_tags -> {
                            //标签设置
                            BaseRoomChildSettingDialog.createRecyclerRoomChildSettingDialog(activity,mSetRoomTagDialog,SetRoomTagDialog::class.java)?.let {
                                mSetRoomTagDialog = it
                                it.show()
                            }
                        }
                        nameId == R.string.mic_manager -> {
                            //麦上管理
                            BaseRoomChildSettingDialog.createRecyclerRoomChildSettingDialog(activity,mSetRoomUpMicAuthDialog, SetRoomUpMicAuthDialog::class.java)?.let {
                                mSetRoomUpMicAuthDialog = it
                                it.show()
                            }
                        }
                        // Only the mic-mode dialog is given the dialog manager before it is shown.
                        nameId == R.string.mic_mode_title -> {
                            //麦位模式
                            BaseRoomChildSettingDialog.createRecyclerRoomChildSettingDialog(activity,mSetRoomMicModeDialog, SetRoomMicModeDialog::class.java)?.let {
                                it.updateDialogManager(dialogManager)
                                mSetRoomMicModeDialog = it
                                it.show()
                            }
                        }
                        nameId == R.string.mic_charm_value -> {
                            //魅力值
                            BaseRoomChildSettingDialog.createRecyclerRoomChildSettingDialog(activity,mSetRoomCharmValueDialog,SetRoomCharmValueDialog::class.java)?.let {
                                mSetRoomCharmValueDialog = it
                                it.show()
                            }
                        }
                        // status 1 opens the view of the existing password; any other status opens
                        // the set-password dialog.
                        nameId == R.string.room_pay_lock -> {
                            //密码
                            if (status == 1) {
                                showRoomLockPwd()
                            } else {
                                setRoomLockPwd()
                            }
                        }
                        // Needs room level info with level 2 or higher; for example level 1 shows
                        // the room_level_not_high_level toast and does not open the page.
                        nameId == R.string.honor_dress_up -> {
                            //荣耀尊享
                            if (currentRoom == null || currentRoom!!.roomLevelInfo == null) return
                            val level = currentRoom?.roomLevelInfo?.level
                            if (level!! < 2) {
                                ToastUtil.showLongDefault(activity?.getString(R.string.room_level_not_high_level))
                                return
                            }
                            HonorPrivilegesActivity.start(activity)
                            AnalyticsTracker.getInstance().logNameOnlyEvent(
                                "HonorDressup_RoomSetPopup_RoomDetailPage",
                                myUid
                            )

                        }
                        // Missing level info shows an error toast; level 2 shows
                        // clearTalkContentTips; level 3 or higher opens the confirm dialog.
                        nameId == R.string.clear_screen -> {
                            //清屏
                            val mRoomLevel = currentRoom?.roomLevelInfo
                            if (mRoomLevel == null) {
                                ToastUtil.showLongDefault(activity?.getString(R.string.error))
                                return
                            }
                            if (mRoomLevel.level < 3) {
                                ToastUtil.showLongDefault(activity?.getString(R.string.clearTalkContentTips))
                                return
                            }

                            // The confirm action is handled by RoomWorkManagerClearTalkListener.
                            dialogManager?.showOkCancelDialog(activity?.getString(R.string.room_clear_talk_content_tips), activity?.getString(R.string.confirm), activity?.getString(R.string.cancel),RoomWorkManagerClearTalkListener(this@RoomWorkManager))
                            AnalyticsTracker.getInstance().logNameOnlyEvent("ClearScreen_RoomSetPopup_RoomDetailPage", myUid)
                        }
                        // Both branches log their event even when activity is null and nothing
                        // opens.
                        nameId == R.string.prediction ->{
                            activity?.let { OpenPredictionHelper.show(it).loadData() }
                            AnalyticsTracker.getInstance().logNameOnlyEvent("Predict_More_Room", myUid)
                        }
                        nameId == R.string.video ->{
                            activity?.let { VideoSourceSelectActivity.start(it) }
                            AnalyticsTracker.getInstance().logNameOnlyEvent("Video_More_Room", myUid)
                        }

                    }
                }
            })

            /**
             * 本地数据
             */
            val localListener = initMoreDialogByRecycleView(mRecyclerByLocal,Callable {
                2
            },object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    // The local grid routes music, photo and props to MusicWorkManager; any other
                    // nameId only closes the sheet.
                    val loadMoreInfo = adapter!!.getItem(position) as? LoadMoreInfo ?: return
                    val nameId = loadMoreInfo.nameId
                    option.dismiss()

                    when{
                        nameId == R.string.music ->activity?.let { MusicWorkManager.instance.showRoomMusicPlayerDialog(it) }
                        nameId == R.string.photo ->activity?.let { MusicWorkManager.instance.sendRoomPhoto(it) }
                        nameId == R.string.props ->activity?.let { MusicWorkManager.instance.sendRoomLighthouse(it) }
                    }
                }
            })

            // Registering on show and unregistering on dismiss limits list refreshes through these
            // listeners to the time the sheet is visible.
            option.setOnShowListener { _ ->
                //关联回调
                DOM.instance.registerResult(moreListener)
                DOM.instance.registerResult(localListener)
            }.setOnDismissListener { _ ->
                //取消关联回调
                DOM.instance.unRegisterResult(moreListener)
                DOM.instance.unRegisterResult(localListener)

                // This theme event is logged on every dismiss, whichever item was picked or none.
                logRoomEvent("ThemeButton_SetPopup_RoomDetailPage",currentRoom!!,
                    AnalyticsTracker.roomPositionType,"")
            }
            // The More_Room event and the ROOM_MORE statistic below are sent once per open, not
            // per item click.
            option.show()

            //stat
            AnalyticsTracker.getInstance()
                .logNameOnlyEvent("More_Room", myUid)
            CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.ROOM_MORE,"0")
        }
    }

    /**
     * 分享
     */
    fun shareRoom() {
        // Needs the dialog manager, the activity and a cached room; if any is missing, nothing is
        // shown or logged.
        dialogManager?.let {d ->
            activity?.let { a ->
                currentRoom?.apply {
                    val shareInfo = ShareInfo(myUid, this)
                    d.showShareToDialog(a, shareInfo)
                    //stat
                    CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.SHARE_ROOM,"0")
                }
            }
        }

    }

    /**
     * 公告
     */
    fun showRoomAnnounceDialog(myRole: Boolean) {
        // A role holder gets the editable dialog and everyone else the read-only one. Each call
        // dismisses a showing instance, builds a fresh one bound to currentRoom and shows it.
        if (myRole) {
            if (mRoomAnnounceOfEdit != null && mRoomAnnounceOfEdit!!.isShowing) {
                mRoomAnnounceOfEdit!!.dismiss()
            }
            mRoomAnnounceOfEdit = RoomEditAnnouncementDialog()
            mRoomAnnounceOfEdit!!.setRoomInfo(currentRoom)
            if (mRoomAnnounceOfEdit!!.isShowing) {
                mRoomAnnounceOfEdit!!.dismiss()
            }
            mRoomAnnounceOfEdit!!.show(fragmentManager)
        } else {
            if (mRoomAnnounceOfShow != null && mRoomAnnounceOfShow!!.isShowing) {
                mRoomAnnounceOfShow?.dismiss()
            }
            mRoomAnnounceOfShow = RoomShowAnnouncementDialog()
            mRoomAnnounceOfShow!!.setRoomInfo(currentRoom)
            if (mRoomAnnounceOfShow!!.isShowing) {
                mRoomAnnounceOfShow?.dismiss()
            }
            mRoomAnnounceOfShow?.show(fragmentManager)
        }
    }

    /**
     * 麦位点击
     * @param micPosition Int
     */
    fun microPhonePositionClick(micPosition: Int, chatRoomMember: ChatRoomMember?) {
        // Uses AvRoomDataManager's current room rather than the cached field, and logs and stops
        // when there is none. A null member means the click is for the current user.
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        if (roomInfo == null) {
            LogUtil.e(HomePartyPresenter.TAG, "no room")
            return
        }
        // uid is either the current user's uid or the member's account; parseString turns both
        // into the string form that the owner and admin checks expect.
        val uid: Any? = if (chatRoomMember == null) AppUtils.getCurrentUid() else chatRoomMember.account
        val isRoomOw = isRoomOwner(ObjUtils.parseString(uid))
        val isRoomAdmin = AvRoomDataManager.get().isRoomAdmin(ObjUtils.parseString(uid))
        LogUtil.d(HomePartyPresenter.TAG, "microPhonePositionClick -> uid:%s, isRoomOw:%s, isRoomAdmin:%s, pos:%s", uid, isRoomOw, isRoomAdmin, micPosition)
        // Owners and admins get the mic-management dialog; anyone else asks the listener to go up
        // on this position, with an empty source and no ad flag.
        if (isRoomOw || isRoomAdmin) {
            onOwnerUpMicroClick(micPosition, roomInfo.uid, false)
        } else {
            eventListener?.upMic(ObjUtils.parseString(uid), micPosition, ObjUtils.parseString(AppUtils.getRoomId()),"",false)
        }
    }

    private fun onOwnerUpMicroClick(micPosition: Int, roomUid: Long, isQueue: Boolean) {
        // Returns quietly when no queue entry exists for the position.
        val roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition) ?: return
        val roomMicInfo = roomQueueInfo.mRoomMicInfo
        showOwnerClickDialog(roomMicInfo, micPosition, roomUid, isQueue)
    }


    /**
     * Tourists stop here. A locked mic shows the unlock confirmation; otherwise MicWorkManager's
     * custom dialog is posted to the handler.
     */
    fun showOwnerClickDialog(roomMicInfo: RoomMicInfo, micPosition: Int, roomUid: Long, isQueue: Boolean) {
        if (CheckIsTourstor.isTourstor(fragmentManager))
            return

        logRoomEvent("EmptyMicPosition_RoomDetailPage",currentRoom,
            AnalyticsTracker.topicUserPositionType,"")
        // The locked state comes from the RoomMicInfo passed in, not from a fresh lookup.
        if (roomMicInfo.isMicLock) {
            showTipsDialog(micPosition)
        } else {
            handler.post { MicWorkManager.getInstance().showRoomCustomDialog(roomMicInfo, roomUid, micPosition) }
        }
    }

    /**
     * Stops if the activity is gone or finishing, if no room is cached, or if the member is null.
     */
    fun showUserInfo(pos: Int, member: ChatRoomMember?, micInfo: RoomMicInfo?, isShowLover: Boolean, roomUId: Int) {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) return
        if(currentRoom == null) return

        when(member) {
            null -> return
            else -> {
                val account = member.account
                // A member that already carries an avatar is used as given; otherwise the fuller
                // record is looked up by account, falling back to the passed member.
                val chatRoomMember = if (member.avatar != null) member else AvRoomDataManager.get().getChatRoomMember(account)
                val target = chatRoomMember ?: member
                LogUtil.d(TAG, "showUserInfo -> pos:$pos, account:$account, avatar:${target.avatar}")
                try {
                    val core = CoreManager.getCore(IUserCore::class.java)
                    // account.toLong() throws for a non-numeric account; the catch below prints it
                    // and no card is shown.
                    core.getCheckAttention(account.toLong())

                    // The previous card is dismissed only if it is visible, then always destroyed,
                    // before its reference is replaced.
                    dialog?.run {
                        if (isVisible) dismiss()
                        onDestroy()
                    }

                    dialog = HouseToUserDialogV2(dialogManager)
                    // The fourth argument is true exactly when mic info was supplied.
                    dialog?.init(target, micInfo, roomUId, micInfo != null, isShowLover, true)
                    // The listener is told about the account first; myRoleType is copied into the
                    // card afterwards, using whatever value the field then holds.
                    eventListener?.updateMyRoleInRoom(account)
                    dialog?.setMyRoleType(myRoleType)
                    // Actions on the card are handled by a RoomWorkManagerClickListener that is
                    // built for this position, member and room.
                    dialog?.setListener(clickListener(pos,account,micInfo,target,currentRoom!!))
                    dialog?.show(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The listener gets this instance, so its actions can reach the dialogs, the event listener
     * and the cached state kept here.
     */
    fun clickListener(position: Int,account: String,roomMicInfo: RoomMicInfo?,crm: ChatRoomMember,currentRoom: RoomInfo): ClickAvatarListener = RoomWorkManagerClickListener(account,this,crm,position,currentRoom,roomMicInfo)

    /**
     * Implemented by the room host; this class only forwards user choices through it and does not
     * perform the mic, gift, kick, lock or follow work itself.
     */
    interface RoomEventListener {
        fun openMicroPhone(position: Int)
        fun closeMicroPhone(position: Int)
        fun lockMicroPhone(position: Int,uid:Long)
        fun updateRoomLockInfo(isLock:Boolean,uid: Long,roomInfo: RoomInfo)
        fun unLockMicroPhone(position: Int)
        fun downMicroPhone(position: Int, isAnimation: Boolean)
        fun upMic(account: String,position: Int,roomId:String,from:String,isFromAd:Boolean)
        fun downMic(roomId: String,position: Int,toUid:String,optUid:String)
        fun sendGift(singleUser: SingleUser)
        fun roomKick(account: String, roomId: String)
        fun updateMyRoleInRoom(account: String)
        fun followOrUnFollowRoom(followType: Int,roomId:String,roomUid:String)
    }

    /**
     * Delegates to AvRoomDataManager, so the answer follows that manager's room and not
     * currentRoom.
     */
    fun isRoomOwner(uid: String): Boolean {
        return AvRoomDataManager.get().isRoomOwner(uid)
    }


    /**
     * Called with the room that came back after a lock change. It closes the progress dialog,
     * stores the room in AvRoomDataManager and DemoCache, refreshes the header, then mirrors the
     * password locally and closes the user card. Without an activity it stops after closing the
     * progress dialog.
     */
    fun saveRoomLock(roomInfo: RoomInfo) {
        if (dialogManager?.isDialogShowing == true){
            dialogManager?.dismissDialog()
        }
        if(activity == null) return

        // Must come before updateRoomName, which re-reads AvRoomDataManager; in the other order
        // the header and lock icon would show the previous room.
        AvRoomDataManager.get().setCurrentRoomInfo("updateRoomLock", roomInfo)
        DemoCache.saveRoomInfo(roomInfo)
        updateRoomName()

        try {
            // A non-empty password is saved under currentMyLock with a success toast; an empty one
            // removes the key, so showRoomLockPwd then falls back to the room's own password.
            if (!TextUtils.isEmpty(roomInfo.roomPwd)) {
                SpUtils.put(activity, RoomLockUtil.getInstance().currentMyLock, roomInfo.roomPwd)
                ToastUtil.showLongDefault(activity?.getString(R.string.locked_suc))
            }else{
                SpUtils.remove(activity, RoomLockUtil.getInstance().currentMyLock)
            }
            dialog?.dismiss()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 进入房间首充
     */
    private fun showFirstRecharge() {
        // Returns when no room is cached or when IGiftCore reports isFirstCharge as true.
        currentRoom ?: return
        val isFirstCharge = CoreManager.getCore(IGiftCore::class.java)!!.isFirstCharge
        if(isFirstCharge) return

        val curTime = DateTime.currentTimeMillis()
        // The saved show time defaults to 0 when none is stored for myUid.
        val showTime = DemoCache.readFirstRecharge(myUid,0L)

        // If the popup was already shown on the same day as now, no timer starts.
        val isSameDay = TimeUtil.isSameDay(showTime,curTime)
        LogUtil.d(TAG,"HomePartyRoom.FirstCharge -> isSameDay:$isSameDay, curTime:$curTime, showTime:$showTime")
        if(isSameDay) return

        // 180000 ms is three minutes; onTick is empty, so only onFinish matters.
        timer = object :CountDownTimer(180000L,1000L) {
            override fun onTick(l: Long) {}
            // The charge state is checked again when the timer fires, because it may have changed
            // during the wait.
            override fun onFinish() {
                if(CoreManager.getCore(IGiftCore::class.java).isFirstCharge) {
                    LogUtil.d(TAG,"HomePartyRoom.FirstCharge.onFinish -> Skip first charge.")
                    return
                }
                // Set before the game checks so that a skipped popup stays pending for the resume
                // and exit-fullscreen listeners.
                isReadyShowFirstRecharge = true //预先设置值

                // A playing game or a full-screen game blocks the popup here; the pending flag
                // lets it show once the game resumes or leaves full screen.
                val isShowGaming = GameManager.getInstance().isShowGamePlaying
                //游戏运行时跳过
                if(isShowGaming) return
                //全屏游戏时跳过
                val isFull = AlloGameWorkManager.getInstance().isFullScreen
                if (isFull) return
                firstRechargeShow()
            }
        }.apply { start() }
    }

    /**
     * Only runs inside AVRoomActivity. is216Version chooses between a confirm dialog that opens
     * the first-recharge web page and a direct web view.
     */
    private fun firstRechargeShow(){
        (activity as? AVRoomActivity) ?: return
        activity?.apply {
            if (LevelUtil.is216Version(this)) {
                dialogManager?.firstRechargeDialog(true) {
                    NewCommonWebActivity.startNewWebView(this, BaseUrl.getFirstRecharge(myUid,this),true)
                }
            } else NewCommonWebActivity.startNewWebViewFromAlphaCenter(this, BaseUrl.getFirstRechargeOfDialog(myUid),true)
            // Saving the current time makes the same-day check in showFirstRecharge skip the popup
            // for the rest of that day.
            if(currentRoom != null) DemoCache.saveFirstRecharge(myUid,0L,DateTime.currentTimeMillis())
            (this as AVRoomActivity).hideKeyBoard()
        }
    }

    /**
     * 优先使用
     */
    fun initParam(activity: FragmentActivity,
                  dialogManager: DialogManager,
                  fragmentManager: FragmentManager,
                  mRoomName: TextView,
                  mRoomId: TextView,
                  ivRoomLock: ImageView,
                  badgeListView: LinearLayout,
                  mRoomHouseAvatar: ShapeImageView,
                  mOnLinenumber: TextView,
                  vgAnnouncemention: ImageView
    ): RoomWorkManager {
        // Uid, user and room must be read before initOnlineFragment, initValue and
        // showFirstRecharge run, since those read myUid and currentRoom; initValue also needs the
        // fragment that initOnlineFragment assigns.
        myUid = AppUtils.getCurrentUid()
        userInfo = AppUtils.getUserInfo()
        currentRoom = AvRoomDataManager.get().currentRoomInfo
        //init
        this.activity = activity
        this.dialogManager = dialogManager
        this.fragmentManager = fragmentManager
        this.mRoomName = mRoomName
        this.mRoomId = mRoomId
        this.ivRoomLock = ivRoomLock
        this.badgeListView = badgeListView
        this.mRoomHouseAvatar = mRoomHouseAvatar
        this.mOnLinenumber = mOnLinenumber
        this.vgAnnouncemention = vgAnnouncemention

        //人数列表fragment
        initOnlineFragment()
        //房间信息
        initValue()
        //首充
        showFirstRecharge()


        //显示首充弹窗
        val checkFirstRecharge = Consumer<Boolean> { isExit ->
            if (isReadyShowFirstRecharge && !isExit) {
                //弹窗
                firstRechargeShow()
                // Cleared right after showing, so each pending timer produces at most one popup
                // through these listeners.
                isReadyShowFirstRecharge = false
            }
        }
        // A false flag from either listener triggers the pending popup; both listeners are
        // registered again on each initParam call.
        GameManager.getInstance().addOnResumeListener { isResume ->
            LogUtil.d(TAG, "RoomWork -> GameManager.OnResume -> resume:$isResume, isReadyShowFirstRecharge:$isReadyShowFirstRecharge")
            checkFirstRecharge.accept(isResume)
        }
        // Exit from full screen passes userLeave into the same check, so only a false value shows
        // the popup.
        AlloGameWorkManager.getInstance().setOnExitFullScreenListener { userLeave ->
            LogUtil.d(TAG, "RoomWork -> AlloGameWorkManager.OnExitFullScreen -> resume:$userLeave, isReadyShowFirstRecharge:$isReadyShowFirstRecharge")
            checkFirstRecharge.accept(userLeave)
        }
        return this
    }

    /***
     * 关注或取消关注
     */
    fun clickFollowOrUnFollowRoom(followType: Int,isFollowed: Boolean) {
        // Re-reads the room and stops when there is none; the attention view is switched to the
        // new state before the listener request is sent.
        currentRoom = AvRoomDataManager.get().currentRoomInfo ?: return

        //stat
        logRoomEvent("FollowRoomButton_RoomDataPage",currentRoom!!,
            AnalyticsTracker.roomTopicStateType,if (isFollowed) "取关" else "关注")

        //更新数据
        ViewWorkManager.getInstance(activity).setAttentionStatus(!isFollowed)
        //关注、取关
        eventListener?.followOrUnFollowRoom(followType,ObjUtils.parseString(currentRoom?.roomId), ObjUtils.parseString(currentRoom?.uid))
    }

    /**
     * Skipped when either the user or the room is null; the user id and defUser fall back to 0.
     */
    fun logRoomEvent(name: String,info: RoomInfo?,type: Int,state: String){
        if (userInfo == null || info == null) return
        AnalyticsTracker.getInstance()
            .logRoomActionEvent(name,userInfo?.uid ?: 0L,userInfo?.defUser ?: 0,AnalyticsTracker.RoomContext(info.roomId,info.tagId),
                type,
                state)
    }

    /**
     * When the blacklisted account is on a mic, it is taken down with animation, it is removed
     * from the room manager list, and the room creator member is cleared if the account owns the
     * room.
     */
    fun onChatRoomMemberBlackAdd(account: String) {
        //判断是屏蔽的是否是在麦上的或者是管理员
        if (AvRoomDataManager.get().isOnMic(LongParseUtil.parseLongSafe(account))) {
            // The account string is parsed safely into a long for both the on-mic check and the
            // position lookup.
            val micPosition = AvRoomDataManager.get().getMicPosition(LongParseUtil.parseLongSafe(account))
            eventListener?.downMicroPhone(micPosition,true)
        }
        // Removing through the iterator lets every matching entry be dropped during the walk
        // without a ConcurrentModificationException.
        val it = AvRoomDataManager.get().mRoomManagerList.listIterator() //判断是否是黑名单用户是否是管理员
        while (it.hasNext()) {
            if (it.next().account == account) {
                it.remove()
            }
        }
        if (isRoomOwner(account)) {
            AvRoomDataManager.get().mRoomCreateMember = null
        }
    }

    /**
     * The message list is built once with a dismiss hook that notifies IIMMessageCoreClient of
     * recent-contact changes; if it is already added it is dismissed before being shown again.
     */
    fun onFunctionClick() {
        val a = activity ?: return
        if (mListDataDialog == null) {
            mListDataDialog = ListDataDialog.newMessageInstance(a)
            mListDataDialog?.setOnDismissListener {
                CoreManager.notifyClients(IIMMessageCoreClient::class.java, "onReceiveRecentContactChanged")
                LogUtil.d(TAG, "onFunctionClick -> dismiss")
            }
        } else if (mListDataDialog?.isAdded == true) {
            mListDataDialog?.dismiss()
        }
        mListDataDialog?.show(fragmentManager)
    }

    /**
     * 解锁麦位提示 Dialog
     *
     * @param micPosition 麦位
     */
    private fun showTipsDialog(micPosition: Int) {
        // The activity is checked when the posted block runs, not when it was posted, so a
        // teardown in between stops the dialog.
        handler.post {
            val a = activity ?: return@post
            Dialog.with(a)
                .setGravity(Gravity.CENTER)
                .transparentBackground()
                .create(R.layout.dialog_room_tips).apply {
                    //logic
                    val tvMessage = findViewById<TextView>(R.id.text_content)
                    val tvConfirm = findViewById<TextView>(R.id.text_confirm)
                    val tvCancel = findViewById<TextView>(R.id.text_cancel)
                    tvMessage?.text = this@RoomWorkManager.activity?.getString(R.string.un_lock_tips)
                    //action
                    tvConfirm?.setOnClickListener {
                        AnalyticsTracker.getInstance().logClickEvent("ConfirmButton_UnlockMicPopup_RoomDetailPage",userInfo?.uid!!,userInfo?.defUser!!,null,AnalyticsTracker.userPositionClickType)
                        // Confirm asks the listener to unlock this position; both buttons log an
                        // event and then close the dialog.
                        eventListener?.unLockMicroPhone(micPosition)
                        dismiss()
                    }
                    tvCancel?.setOnClickListener {
                        AnalyticsTracker.getInstance().logClickEvent("CancelButton_UnlockMicPopup_RoomDetailPage",userInfo?.uid!!,userInfo?.defUser!!,null,AnalyticsTracker.userPositionClickType)
                        dismiss()
                    }
                }
                .show()
        }
    }

    /**
     * Re-reads the room, updates name, id, lock icon and avatar, clamps the name width, starts a
     * one-time marquee and sets the medal badges; it stops when there is no room or no name view.
     */
    fun updateRoomInfo() {
        currentRoom = AvRoomDataManager.get().currentRoomInfo
        if (currentRoom == null || mRoomName == null) return
        updateRoomName()
        updateRoomHouseAvatar()
        // measure(0, 0) uses unspecified specs, so measuredWidth is the full single-line width of
        // the text.
        mRoomName?.measure(0, 0)
        val layoutParams = mRoomName?.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Width is clamped between 90 dp and 150 dp; at density 3 that is 270 to 450 px, so a
        // measured 200 px becomes 270, 600 px becomes 450, and 300 px is kept.
        layoutParams.width = Math.min(Math.max(mRoomName?.measuredWidth!!, Utils.dp2Px(activity, 90)),
            Utils.dp2Px(activity, 150))
        mRoomName?.layoutParams = layoutParams
        //首次设置跑马灯
        if (mRoomName?.getTag(R.id.room_name) == null) {
            mRoomName?.isFocusable = true
            mRoomName?.isFocusableInTouchMode = true
            mRoomName?.marqueeRepeatLimit = 1
            mRoomName?.requestFocus()
            mRoomName?.setTag(R.id.room_name, "marquee")
            mRoomName?.postDelayed({ mRoomName?.isFocusable = false }, 6000L)
        }
        LogUtil.d(TAG, "updateRoomInfo -> roomNameWidth:%s", layoutParams.width)
        // Badges are only set when the room has a medal object; otherwise the existing badges are
        // left untouched.
        if (currentRoom?.roomMedalVO != null) {
            BadgeImageUtil.setBadgeView3(badgeListView, currentRoom?.roomMedalVO, 24, 24)
        }
    }

    /**
     * 公告弹窗
     * @param roomNotice 公告内容
     */
    fun popAnnouncement(roomNotice: String) {
        // The popup is created once at 289 dp wide, and its dismiss listener cancels the pending
        // auto-dismiss.
        if(pwAnnouncement == null){
            pwAnnouncement = BasePopupWindow(View.inflate(activity,R.layout.popup_announcement,null),
                Utils.dp2Px(activity,289),
                ViewGroup.LayoutParams.WRAP_CONTENT,true).apply {
                setOnDismissListener { handler.removeCallbacks(mRunPopAnnouncementDismiss) }
            }
        }
        // An empty notice shows the stringDefAnnouncement text instead of a blank popup.
        pwAnnouncement!!.contentView.findViewById<TextView>(R.id.tv_content).apply {
            if (TextUtils.isEmpty(roomNotice)) {
                this.setText(R.string.stringDefAnnouncement)
            }else this.text =  roomNotice
        }
        pwAnnouncement!!.showAsDropDown(vgAnnouncemention)
        //Dismiss
        try {
            // Any earlier dismiss is cancelled before a new one is posted, so each call restarts
            // the five-second window.
            handler.removeCallbacks(mRunPopAnnouncementDismiss)
        }catch(e:Exception){
            e.printStackTrace()
        }
        //延时5s后消失
        handler.post(mRunPopAnnouncementDismiss,5000L)
    }
    /**
     * A single Runnable instance is kept so removeCallbacks can match the one that was posted.
     */
    private val mRunPopAnnouncementDismiss = Runnable { try { pwAnnouncement?.dismiss() }catch(e:Exception){e.printStackTrace()}}

    /**
     * 房间密码
     */
    private fun showRoomLockPwd() {
        // Looks for a password first in local storage and then on the room; if neither is found it
        // opens the set-password dialog instead.
        if(currentRoom == null) return
        var pwd: String? = SpUtils.get(activity, RoomLockUtil.getInstance().currentMyLock, "").toString()
        if (TextUtils.isEmpty(pwd)) pwd = currentRoom?.roomPwd
        if (TextUtils.isEmpty(pwd)) {
            setRoomLockPwd()
            return
        }

        // Change goes back to setRoomLockPwd, and remove opens the removal confirmation.
        val dialog = RoomLockPwdShowDialog(pwd)
        dialog.setOnPwdShowListener(object : RoomLockPwdShowDialog.OnPwdShowListener {
            override fun onChange() { setRoomLockPwd() }
            override fun onRemove() { showRemoveDialog() }
        })
        dialog.show(fragmentManager)
        CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.ROOM_LOCK_TO_UNLOCK,"0")
    }

    /**
     * Needs a room and a dialog manager. Cancel only logs; OK clears the lock by passing an empty
     * password to updateRoomLock, logs, and shows a success toast.
     */
    private fun showRemoveDialog() {
        if(currentRoom == null || dialogManager == null) {
            ToastUtil.showLongDefault(activity?.getString(R.string.error))
            return
        }

        dialogManager?.showOkCancelDialog(activity?.getString(R.string.room_remove_lock_tips), activity?.getString(R.string.remove), activity?.getString(R.string.cancel), object : DialogManager.OkCancelDialogListener {
            override fun onCancel() {
                val attr = AnalyticsTracker.RoomContext().apply {
                    setRoomId(ObjUtils.parseString(currentRoom?.roomId))
                }
                AnalyticsTracker.getInstance().logRoomActionEvent("CancelButton_ConfirmPopup_SetPopup",currentRoom?.uid?: 0L,0,
                    attr,AnalyticsTracker.roomUserType,null)
            }
            override fun onOk() {
                // The OK branch checks the cached account from DemoCache rather than the userInfo
                // field.
                val userInfo = DemoCache.readCurrentAccountInfo()
                if (userInfo == null || currentRoom == null) {
                    ToastUtil.showLongDefault(activity?.getString(R.string.error))
                    return
                }
                // An empty password makes updateRoomLock set isLockStatus to false.
                updateRoomLock(myUid,currentRoom!!,"")

                //stat
                val attr = AnalyticsTracker.RoomContext().apply {
                    setRoomId(ObjUtils.parseString(currentRoom?.roomId))
                }
                AnalyticsTracker.getInstance().logRoomActionEvent("ConfirmButton_ConfirmPopup_SetPopup",currentRoom?.uid?: 0L,0,
                    attr,AnalyticsTracker.roomUserType,null)

                ToastUtil.showLongDefault(activity?.getString(R.string.success))
            }
        })
        //stat
        val attr = AnalyticsTracker.RoomContext().apply {
            setRoomId(ObjUtils.parseString(currentRoom?.roomId))
        }
        AnalyticsTracker.getInstance().logRoomActionEvent("RemoveLock_SetPopup_RoomDetailPage",currentRoom?.uid?: 0L,0,
            attr,AnalyticsTracker.roomUserType,null)
    }

    /**
     * 更新房间锁
     */
    private fun updateRoomLock(myUid: Long,currentRoom: RoomInfo,pwdStr: String?){
        // Returns without an activity or dialog manager. Otherwise it changes the given room in
        // place: "" clears the lock, and any non-empty string such as "abcd" sets isLockStatus to
        // true.
        if(activity == null || dialogManager == null) return

        val roomPwd = pwdStr
        currentRoom.roomPwd = roomPwd
        currentRoom.isLockStatus = !TextUtils.isEmpty(pwdStr)
        // The loading dialog shown here is dismissed in saveRoomLock when the updated room comes
        // back.
        try { dialogManager?.showProgressDialog(activity, R.string.loading) }catch (e:Exception){e.printStackTrace()}

        // The first argument is always true here; the listener receives the changed room together
        // with the operator uid.
        eventListener?.updateRoomLockInfo(true, myUid, currentRoom)
    }

    /**
     * 显示关闭PK的Dialog
     */
    fun showClosePkDialog(isOpen: Boolean, openRank: Boolean = false, callback: Consumer<Boolean>? = null) {
        // On confirm the callback gets true. Unless openRank is set, a loading dialog is shown and
        // cancelPK is sent with isOpen.
        val a = activity ?: return
        dialogManager?.showEndPkDialog(a) {
            callback?.accept(true)
            if (!openRank) {
                dialogManager?.showProgressDialog(activity, R.string.loading)
                CoreManager.getCore(IPkCore::class.java).cancelPK(isOpen)
            }
        }
    }

    /**
     * Pushes the PK state into MicWorkManager, then refreshes and redraws the mic views, tagging
     * the redraw with isOpen.
     */
    fun updateMicState(isOpen: Boolean, state: Int) {
        val micInstance = MicWorkManager.getInstance()
        micInstance.updatePkState(isOpen,state)
        micInstance.refreshView()
        micInstance.takeMicView("updateMicState#$isOpen")
    }

    /**
     * Runs only in PK mode. It rebuilds a PK attachment from MicWorkManager's PK info and feeds it
     * to the fragment, so a user entering mid-PK sees the current state.
     */
    fun checkEnterRoomPKStatus(wrf: WeakReference<HomePartyFragmentV2>) {
        val micInstance = MicWorkManager.getInstance()
        val isMicPK = micInstance.isPKModel
        LogUtil.d(TAG, "RoomWork.initParam -> isPK:$isMicPK")

        if(isMicPK) {
            val info = MicWorkManager.getInstance().getPKInfo()
            val endTime = info?.expireTimestamp?:0L
            // min is the larger of the stored mins and the minutes left rounded up, never below 0.
            // For example mins 5 with 130 s left gives ceil(2.17) = 3, so min is 5; mins 0 with
            // 130 s left gives 3; an expired PK with mins 0 gives 0.
            val min = (info?.mins?:0).coerceAtLeast(
                Math.ceil((endTime - DateTime.currentTimeMillis()).toDouble() / 1000 / 60).toInt().coerceAtLeast(0))
            val toast = IMNetEaseManager.get().createPkCustomAttachment(1).apply {
                mins = min
                expireTime = endTime
                handleTimestamp = DateTime.currentTimeMillis()
                pkProgressList = info?.pkProgressList
                changeUser = mutableListOf<PKUserScore>().apply {
                    info?.pkMics?.forEach {
                        // Entries with camp 2 are left out; camp 0 points go to red and any other
                        // camp goes to blue.
                        if(it.camp != 2) {
                            this.add(PKUserScore().apply {
                                uid = it.uid
                                if(it.camp == 0) red = it.points else blue = it.points
                            })
                        }
                    }
                }
            }
            wrf.get()?.apply {
                onRoomPkMsgAccept(RoomTalkEvent.OnRoomPkMsgBySwitch(toast))
                // When the PK has already started, second is set to 2 and a start event follows
                // the switch event, then current scores are requested.
                if (micInstance.isPKStartModel) {
                    //进入PK后恢复正确的PK倒计时状态
                    toast.second = 2
                    onRoomPkMsgAccept(RoomTalkEvent.OnRoomPkMsgByStart(toast))
                    //进入PK后请求积分
                    CoreManager.getCore(IPkCore::class.java).getPKUsersByScore()
                }
            }
            // Clearing the reference means any later get on this WeakReference returns null.
            wrf.clear()

            LogUtil.d(PathComponent.MatchBitmaskType.TAG,"RoomWork.initParam -> min:$min, isPKStartModel:${micInstance.isPKStartModel}, pkInfo:$info")
        }
    }

    /**
     * Runs only while the mic model is PK; closePk passes isOpen true, and cancelPk passes false.
     */
    fun closePk(openRank: Boolean = false, callback: Consumer<Boolean>? = null) {
        if (!MicWorkManager.getInstance().getMicModelIsPk()) return
        showClosePkDialog(true,openRank,callback)
    }
    fun cancelPk() {
        if (!MicWorkManager.getInstance().getMicModelIsPk()) return
        showClosePkDialog(false)
    }

    /**
     * 打开
     */
    fun openPk(openRank: Boolean = false, callback: Consumer<Int>? = null) {
        // Ignored when PK is already on, and refused with a toast while a game is running.
        if (MicWorkManager.getInstance().getMicModelIsPk()) return
        if(SudGameUIManager.getInstance().isGaming()){
            ToastUtil.showLongRes(activity,R.string.sud_game_again)
            return
        }
        showPKTimeDialog(true,openRank,callback)
    }



    /**
     * 检测PK时间
     */
    fun checkPKTime(min: Int): Boolean {
        // Linear check against the allowed minutes: 15 returns true, 10 returns false.
        for (value in choosePKTime) {
            if (value == min) {
                return true
            }
        }
        return false
    }

    /**
     * 显示PK时间的Dialog
     */
    fun showPKTimeDialog(isOpen: Boolean = false, openRank: Boolean = false, callback: Consumer<Int>? = null) {
        // The picked minutes are stored in MicWorkManager and passed to the callback. Unless
        // openRank is set, a loading dialog is shown and isOpen chooses switchToPkRoom over
        // startPK.
        val a = activity ?: return
        dialogManager?.showChoosePKTime(a, choosePKTime) { time ->
            MicWorkManager.getInstance().updatePKTimeByMin(time)
            callback?.accept(time)
            if (!openRank) {
                dialogManager?.showProgressDialog(activity, R.string.loading)
                if (isOpen) CoreManager.getCore(IPkCore::class.java).switchToPkRoom(time)
                else CoreManager.getCore(IPkCore::class.java).startPK(time)
            }
        }
    }

    fun exitRoom(isOpenRoom: Boolean) {
        if(activity == null) return
        //check Game playing
        val isPlaying = SudGameUIManager.getInstance().isGaming()
        // true only when gameLoaded.value is exactly false; a null value counts as not loading.
        val isLoad = (false == SudGameManager.getInstance().gameLoaded.value)
        LogUtil.d(TAG,"HomePartyRoom.exitRoom -> isGaming:%s, hasLoadGaming:%s",isPlaying,isLoad)
        // Exit is refused with a loading toast while a Sud game is playing and gameLoaded.value
        // reports false.
        if(isPlaying && isLoad) {
            ToastUtil.showLongDefault(activity?.getString(R.string.loading))
            return
        }

        (activity as AVRoomActivity).showRoomExitDialog(isOpenRoom)
        logRoomEvent("CloseRoomButton_RoomDetailPage",currentRoom,
            AnalyticsTracker.roomTopicStatusType,"")
    }

    /**
     * ui信息
     */
    fun initValue(){
        // Returns until the online fragment exists. It sets the online count label and publishes
        // weekTotalGold under ROOM_GOLD when the room has it.
        fOnlineUser ?: return
        mOnLinenumber?.text = ObjUtils.parseString(fOnlineUser?.itemCount)
        val weekTotalGold = currentRoom?.weekTotalGold
        if (weekTotalGold != null) DOM.instance.setResult(EventIDEm.ROOM_GOLD.eventId, weekTotalGold)
    }

    /**
     * Re-reads the room. The id label is updated only when roomNo is positive, and the lock icon
     * follows isLockStatus.
     */
    fun updateRoomName() {
        currentRoom = AvRoomDataManager.get().currentRoomInfo
        currentRoom ?: return
        mRoomName?.text = currentRoom!!.title
        if (currentRoom!!.roomNo > 0) {
            mRoomId?.text = activity?.resources?.getString(R.string.id_is, "${currentRoom!!.roomNo}")
        }
        ivRoomLock?.visibility = if (currentRoom!!.isLockStatus) View.VISIBLE else View.GONE
    }

    fun updateRoomHouseAvatar() {
        val roomLevel = currentRoom?.roomLevelInfo
        val url = currentRoom?.avatar
        // An empty avatar URL shows the default drawable; otherwise the last loader argument is
        // true when the room level is above 0.
        if (TextUtils.isEmpty(url)) mRoomHouseAvatar?.setImageResource(R.drawable.bg_default_room)
        else ImageLoadUtils.loadAvatar(activity, url, mRoomHouseAvatar, R.drawable.bg_default_room, false, roomLevel != null && roomLevel.level > 0)
        LogUtil.d(TAG, "updateRoomHouseAvatar -> url:%s, level:%s", url, roomLevel)
    }

    fun updateViewByRoomCharmDialog(){
        val isShowing = mSetRoomCharmValueDialog?.isShowing()
        // Updates only a charm dialog that exists and is showing.
        if(mSetRoomCharmValueDialog == null || isShowing == false) return
        mSetRoomCharmValueDialog!!.updateView()
    }

    fun updateView(){
        val mRoomModeMic = currentRoom?.micMode
        // Copies the room's mic count into the global BasicConfig before REFRESH_MIC is sent, so
        // handlers read the new count.
        if (mRoomModeMic != null) BasicConfig.VALUE_ROOM_MIC_COUNTS = mRoomModeMic.micCount
        DOM.instance.setResult(EventIDEm.REFRESH_MIC.eventId)
        LogUtil.d(TAG, "updateView")
    }

    fun dismissOnlineDialog(){
        mOnlineDialog?.dismiss()
    }

    fun dismissUserInfoDialog() {
        dialog?.dismiss()
    }

    /**
     * 房间是否开启魅力值
     */
    fun isRoomCharmSwitch(): Boolean {
        // Only a charmSwitch value of exactly 1 counts as on; a missing room counts as off.
        val room = getCurrentRoomInfo()
        return room != null && room.charmSwitch == 1
    }

    /**
     * 当前在线人数
     */
    fun getCurrentLineNum(): Int = if( TextUtils.isEmpty(mOnLinenumber?.text)) 0 else runCatching { mOnLinenumber?.text.toString().toInt() }.getOrElse { 0 }

    /**
     * Updates the label when a room and label exist and reloads the online list; errors are
     * logged, and the gift dialog data is refreshed either way.
     */
    fun refreshOnline(){
        try{
            if(currentRoom != null && mOnLinenumber != null) mOnLinenumber!!.text = ObjUtils.parseString(fOnlineUser?.itemCount)
            fOnlineUser?.firstLoad()
            LogUtil.d(TAG, "dealUserComeMsg itemCount:%s", fOnlineUser!!.itemCount)
        }catch (e:Exception){
            LogUtil.d(TAG, "dealUserComeMsg error:itemCount:%s", fOnlineUser!!.itemCount)
        }
        GiftWorkManager.getInstance().refreshGiftDialogData()
    }

    /**
     * Each dialog is dismissed if shown, then destroyed and nulled; the timer, handler callbacks
     * and popup follow, then the view references. The shared instance outlives the screen, so
     * keeping these would leave the destroyed activity and its views reachable.
     */
    fun onDestroyView() {
        //Emoji
        if(mEmojiDialog != null && mEmojiDialog!!.isShowing) mEmojiDialog!!.dismiss()
        mEmojiDialog = null
        //ListDialog
        if(mListDataDialog != null){
            if(mListDataDialog!!.isAdded) mListDataDialog!!.dismiss()
            mListDataDialog!!.destroy()
        }
        mListDataDialog = null
        //麦位模式
        if(mSetRoomMicModeDialog != null){
            if(mSetRoomMicModeDialog!!.isShowing()) mSetRoomMicModeDialog!!.dismiss()
            mSetRoomMicModeDialog!!.destroy()
        }
        mSetRoomMicModeDialog = null
        //标签设置
        if(mSetRoomTagDialog != null){
            if(mSetRoomTagDialog!!.isShowing()) mSetRoomTagDialog!!.dismiss()
            mSetRoomTagDialog!!.destroy()
        }
        mSetRoomTagDialog = null
        //麦上管理
        if(mSetRoomUpMicAuthDialog != null){
            if(mSetRoomUpMicAuthDialog!!.isShowing()) mSetRoomUpMicAuthDialog!!.dismiss()
            mSetRoomUpMicAuthDialog!!.destroy()
        }
        mSetRoomUpMicAuthDialog = null
        //邀请上麦
        if(mSetRoomInviteUpMicDialog != null){
            if(mSetRoomInviteUpMicDialog!!.isShowing()) mSetRoomInviteUpMicDialog!!.dismiss()
            mSetRoomInviteUpMicDialog!!.destroy()
        }
        mSetRoomInviteUpMicDialog = null
        //魅力值
        if (mSetRoomCharmValueDialog != null){
            if(mSetRoomCharmValueDialog!!.isShowing()) mSetRoomCharmValueDialog!!.dismiss()
            mSetRoomCharmValueDialog!!.destroy()
        }
        mSetRoomCharmValueDialog = null
        //在线用户
        if(mOnlineDialog != null) {
            dismissOnlineDialog()
            mOnlineDialog!!.destroy()
        }
        mOnlineDialog = null
        //房间用户信息
        if(dialog != null) {
            dismissUserInfoDialog()
            dialog!!.onDestroy()
        }
        dialog = null
        //timer
        timer?.cancel()
        //handler
        handler.removeCallbacksAndMessages(null)
        // The popup is dismissed and dropped, so popAnnouncement builds a new one for the next
        // screen.
        pwAnnouncement?.dismiss()
        pwAnnouncement = null
        // currentRoom, myUid, userInfo and isAdded are not reset here; they persist until the next
        // initParam or setter call.
        activity = null
        dialogManager = null
        fragmentManager = null
        mRoomName = null
        mRoomId = null
        ivRoomLock = null
        badgeListView = null
        mRoomHouseAvatar = null
        mOnLinenumber = null
        vgAnnouncemention = null
    }
}

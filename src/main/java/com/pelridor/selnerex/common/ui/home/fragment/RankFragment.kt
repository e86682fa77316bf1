/*
 * Displays a ranking list in a RecyclerView and opens a user profile or a room when an entry is
 * tapped. The host first calls setLoadDataType and then loadData, which asks IHomeCore for the
 * list. The reply comes back through @CoreEvent callbacks that every live instance receives, so
 * each instance drops replies whose rank or date type differs from its own. An accepted reply is
 * turned into adapter rows through handler.postAsync, and the empty-state views are updated
 * afterwards. Room entry uses a check request whose reply returns through onCheckEnterSuc or
 * onCheckEnterFail, and that reply is matched by a shared type value and a per-instance waiting
 * flag.
 */
package com.pelridor.selnerex.common.ui.home.fragment

import app.analytics.AnalyticsTracker
import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.dalvenix.core.util.PrefsConfig
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.rank.RANK_TYPE_ITEM_DOUBLE
import com.pelridor.selnerex.common.rank.RANK_TYPE_ITEM_STEP
import com.pelridor.selnerex.common.rank.RANK_TYPE_TOP_THREE_DOUBLE
import com.pelridor.selnerex.common.rank.RANK_TYPE_TOP_THREE_STEP
import com.pelridor.selnerex.common.room.RoomConstant
import com.pelridor.selnerex.common.room.talk.manager.WrapContentLLManager
import com.pelridor.selnerex.common.ui.home.activity.CreateRoomActivity
import com.pelridor.selnerex.common.ui.home.activity.NewRankListActivity
import com.pelridor.selnerex.common.ui.home.adpater.RankAdapter
import com.pelridor.selnerex.common.utils.UIHelper
import com.pelridor.selnerex.common.view.OnPagerChangerListener
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.home.IHomeCore
import com.pelridor.xchat_core.home.IHomeCoreClient
import com.pelridor.xchat_core.home.bean.RankListBean
import com.pelridor.xchat_core.home.bean.RankListDateBean
import com.pelridor.xchat_core.home.bean.RankRewardBean
import com.pelridor.xchat_core.home.bean.RankVoListBean
import com.pelridor.xchat_core.room.bean.RoomInfo
import java.util.concurrent.Callable
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder
import com.ellevik.ybcomponent.base.adapter.listener.OnItemClickListener
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.log.LogUtil
import com.pelridor.selnerex.common.viewext.ViewVisibility

class RankFragment : BaseFragment() {
    /**
     * Rank type sent with the request and compared against each reply. A value above 1 enables row
     * clicks and the waiting view, and 5 switches taps from profiles to room entry.
     */
    private var mGeneralRankType = 0
    /**
     * A value of 1 selects the DOUBLE row types and keeps the top three as separate rows. Any
     * other value selects the STEP types and merges the top three into the first row.
     */
    private var mPagerPos = 0
    private var mNewAdapter: RankAdapter? = null
    /**
     * Views are looked up from mView on every access. The two non-null ones fail if their id is
     * missing, and the two nullable ones are checked with let.
     */
    private val recyclerView: RecyclerView get() = mView.findViewById(R.id.recyclerView)
    private val stvReload: View get() = mView.findViewById(R.id.stvReload)
    private val llNoDataLayout: View? get() = mView.findViewById(R.id.llNoDataLayout)
    private val waitingYou: View? get() = mView.findViewById(R.id.waitingYou)
    /**
     * Rows currently given to the adapter. They are replaced only by a non-empty reply, so an
     * empty or failed reload keeps the earlier rows.
     */
    private var mDataList: ArrayList<com.pelridor.selnerex.common.rank.RankListBean> = ArrayList()
    /**
     * Last accepted reply, read by rankRewardBean.
     */
    private var mRankListBean: RankListBean? = null
    /**
     * Date type starting at 1. It indexes rankInfo at position dateType - 1 and must equal that
     * entry's own dateType.
     */
    private var mCurrentDateType = 1
    val mOnPagerChangerListener: OnPagerChangerListener =
        OnPagerChangerListener { }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_rank
    }

    /**
     * The adapter receives the rank type known at this point; loadData passes the type to it again
     * before each request.
     */
    override fun onFindViews() {
        recyclerView.setLayoutManager(WrapContentLLManager(context))
        // A zero change duration means notifyDataSetChanged does not run a change animation.
        recyclerView.itemAnimator?.setChangeDuration(0L)
        mNewAdapter = RankAdapter()
        mNewAdapter!!.setGeneralRankType(mGeneralRankType)
        recyclerView.setAdapter(mNewAdapter)
        // The reload button repeats the request with the current date and rank types.
        stvReload.setOnClickListener { view: View? -> loadData() }
    }

    override fun onSetListener() {
        // A click acts only past the top-three block and only when the rank type is above 1. With
        // mPagerPos 1, positions 0-2 are the separate top rows, so the threshold is 2. Otherwise
        // position 0 holds all three, so the threshold is 0, and tapping position 1 (the fourth
        // entry) passes the check.
        mNewAdapter?.setOnItemClickListener(OnItemClickListener<com.pelridor.selnerex.common.rank.RankListBean, RankAdapter.RankHolder> { _, _, bean, position ->
            if (position > (if (mPagerPos == 1) 2 else 0) && mGeneralRankType > 1 && bean != null) {
                bean.bean?.let { adapterTouchItem(it) }
            }
        })
        // The start and end click listeners pass the bean straight through, without the position
        // or rank-type checks.
        mNewAdapter?.setOnStartClickListener { _, _, bean, _ ->
            adapterTouchItem(bean)
        }
        mNewAdapter?.setOnEndClickListener { _, _, bean, _ ->
            adapterTouchItem(bean)
        }
        // Scroll state is forwarded to the host activity. If the host is another activity or is
        // null, the exception is swallowed and nothing happens.
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                try {
                    (getActivity() as NewRankListActivity?)!!.doPageScrollStateChanged(
                        newState
                    )
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * Accepts only replies for this instance's rank and date type, because every live instance
     * receives each reply.
     */
    @CoreEvent(coreClientClass = IHomeCoreClient::class)
    fun onGetRoomRankListSuc(
        rankType: Int,
        dateType: Int,
        mRankListBean: RankListBean?
    ) {
        if (rankType != mGeneralRankType || dateType != mCurrentDateType) return
        if (mRankListBean == null || mRankListBean.rankInfo == null) return

        try {
            dialogManager.dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The reply is stored before the rows are built, so rankRewardBean reflects it even if its
        // list turns out empty.
        this.mRankListBean = mRankListBean
        handler.postAsync(
            Callable {
                val rankVoList: ArrayList<RankVoListBean> = ArrayList()
                try {
                    // For example, dateType 2 reads index 1. An index out of range throws, and the
                    // throw is caught below, leaving rankVoList empty.
                    val dateBean: RankListDateBean =
                        mRankListBean.rankInfo[mCurrentDateType - 1]
                    if (dateBean.dateType != mCurrentDateType) {
                        LogUtil.e("TAG", "onGetRoomRankListSuc -> not eq date")
                        return@Callable null
                    }
                    val rankList = dateBean.rankList
                    if (rankList != null) {
                        rankVoList.addAll(rankList)
                    } else {
                        LogUtil.e("TAG", "onGetRoomRankListSuc -> rankList is null")
                    }
                    // 缓存当前用户自己的排行数据
                    DOM.getInstance().setResult(75467641, dateBean.rankUserVO)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A null result makes the second lambda keep mDataList and only refresh
                // visibility.
                if (rankVoList.size == 0) return@Callable null

                val listBean: ArrayList<com.pelridor.selnerex.common.rank.RankListBean> = ArrayList()
                val top1_3Type: Int = if (mPagerPos == 1) RANK_TYPE_TOP_THREE_DOUBLE else RANK_TYPE_TOP_THREE_STEP
                val listType: Int = if (mPagerPos == 1) RANK_TYPE_ITEM_DOUBLE else RANK_TYPE_ITEM_STEP
                // Example with mPagerPos 0 and five entries: index 0 creates row A with top3Bean
                // [A], and indices 1 and 2 are inserted into it. Indices 3 and 4 are appended,
                // giving rows [A(A,B,C), D, E]. With mPagerPos 1 the same input gives five rows.
                rankVoList.forEachIndexed { index, rankVo ->
                    val isTop3 = index < 3
                    val newBean = com.pelridor.selnerex.common.rank.RankListBean(
                        if (isTop3) top1_3Type else listType,
                        rankVo
                    )
                    if (isTop3) {
                        if (mPagerPos == 1) {
                            listBean.add(newBean)
                        } else if (listBean.size == 0) {
                            // 前三名合并到第一项中展示
                            newBean.top3Bean = ArrayList()
                            newBean.top3Bean!!.add(newBean)
                            listBean.add(newBean)
                        } else {
                            // The insert index equals the current size of top3Bean (1, then 2), so
                            // each entry is appended in order.
                            listBean[0].top3Bean?.add(index, newBean)
                        }
                    } else {
                        listBean.add(newBean)
                    }
                }
                LogUtil.d(
                    "onGetRoomRankListSuc -> hash:" + hashCode() +
                            " | pagePos:" + mPagerPos +
                            " | rankType:" + rankType +
                            " | mGeneralRankType:" + mGeneralRankType +
                            " | dateType:" + dateType +
                            " | mDateType:" + mCurrentDateType +
                            " | adapterSize:" + listBean.size +
                            " | bean:" + mRankListBean
                )
                listBean
            }, { r ->
                if (r != null && r.size > 0) {
                    mDataList.clear()
                    mDataList.addAll(r)
                    mNewAdapter?.setItemData(mDataList)

                    mNewAdapter?.notifyDataSetChanged()
                }

                // The list shows when any rows exist, and the no-data view shows otherwise.
                // waitingYou appears for rank types above 1 with exactly one row, which with
                // merged rows means at most three entries. Any exception here, including a failed
                // cast of the layout manager, shows an error toast.
                try {
                    recyclerView?.let {
                        if (mDataList.size > 0) ViewVisibility.show(it) else ViewVisibility.hide(it)
                    }
                    llNoDataLayout?.let {
                        if (mDataList.size > 0) ViewVisibility.hide(it) else ViewVisibility.show(it)
                    }
                    waitingYou?.let {
                        if (mGeneralRankType > 1 && mDataList.size == 1) ViewVisibility.show(it) else ViewVisibility.hide(it)
                    }
                    (recyclerView?.layoutManager as WrapContentLLManager).setEnableScroll(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    toast(R.string.error)
                }
            })
    }

    /**
     * Filters by rank type only, not date type. It hides the list, shows the no-data view and
     * always toasts the error text, without clearing mDataList.
     */
    @CoreEvent(coreClientClass = IHomeCoreClient::class)
    fun onGetRoomRankListFail(rankType: Int, error: String) {
        if (rankType != mGeneralRankType) return
        try {
            dialogManager.dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            recyclerView?.let { ViewVisibility.hide(it) }
            waitingYou?.let { ViewVisibility.hide(it) }
            llNoDataLayout?.let { ViewVisibility.show(it) }
            (recyclerView?.layoutManager as WrapContentLLManager).setEnableScroll(true)
        } catch (e: Exception) {
            e.printStackTrace()
            toast(R.string.error)
        }
        toast(error)
    }

    @CoreEvent(coreClientClass = IHomeCoreClient::class)
    fun onGetMyRoomRankSuc(bean: RankVoListBean?) {
    }

    /**
     * Toasts the message.
     */
    @CoreEvent(coreClientClass = IHomeCoreClient::class)
    fun onGetMyRoomRankFail(message: String?) {
        toast(message)
    }

    override fun initiate() {}

    /**
     * Unpauses the adapter and updates its rank type before requesting. A progress dialog appears
     * only when the adapter is empty, so a refresh over existing rows is not blocked. Either list
     * callback dismisses the dialog.
     */
    fun loadData() {
        mNewAdapter?.setPauseAdapter(false)
        mNewAdapter?.setGeneralRankType(mGeneralRankType)
        CoreManager.getCore(IHomeCore::class.java).getRoomRankList(30, mGeneralRankType, mCurrentDateType)

        try {
            if (mNewAdapter?.itemCount == 0) dialogManager.showProgressDialog(
                context,
                R.string.loading
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        LogUtil.d(
            "TAG",
            "RankFragment -> loadData(" + hashCode() + ") -> dateType:" + mCurrentDateType + ", rankType:" + mGeneralRankType
        )
    }

    /**
     * Only stores the values, so the caller must call loadData afterwards. Changing them while a
     * request is pending makes the older reply be dropped by the type checks.
     */
    fun setLoadDataType(
        dateType: Int,
        generalRankType: Int,
        pagerPos: Int
    ) {
        mCurrentDateType = dateType
        mGeneralRankType = generalRankType
        mPagerPos = pagerPos
        LogUtil.d(
            "TAG",
            "RankFragment -> setLoadDataType(" + hashCode() + ") -> dateType:" + mCurrentDateType + ", rankType:" + mGeneralRankType
        )
    }

    /**
     * Rewards from the last accepted reply, or null before one arrives.
     */
    val rankRewardBean: List<RankRewardBean>?
        get() = if (mRankListBean == null) null else mRankListBean!!.reward

    /**
     * Stores the tapped bean so that checkEnterRoom and password retries use its uid. Does nothing
     * before the adapter exists.
     */
    fun adapterTouchItem(bean: RankVoListBean?) {
        if (mNewAdapter == null) return
        rankVoListBean = bean
        doTouchItem(bean)
    }

    private var rankVoListBean: RankVoListBean? = null

    // Set when this instance sends an enter-room check, so only it opens the room.
    private var mWaitingEnterRoom = false

    /**
     * The uid is parsed from bean.uid, defaulting to "0" when the bean or its uid is null. For
     * rank type 5, tapping one's own entry (uid 0 or equal to the account uid) while the account
     * has no room starts room creation and returns. Any other type-5 tap sends an enter-room
     * check, and every other type opens the user profile. Both paths log an analytics event.
     */
    private fun doTouchItem(bean: RankVoListBean?) {
        LogUtil.d("doTouchItem -> he mGeneralRankType:" + mGeneralRankType + ", bean:" + bean)
        val uid = ObjUtils.parseLong(bean?.uid ?: "0")
        if (mGeneralRankType == 5) {
            //我的情况
            val myInfo: AccountInfo? = DemoCache.readCurrentAccountInfo()
            LogUtil.d("doTouchItem -> my mGeneralRankType:$mGeneralRankType, myInfo:$myInfo")
            if (uid == 0L || uid == (myInfo?.uid ?: 0L)) {
                if (myInfo != null && !myInfo.isHasRoom) {
                    CreateRoomActivity.startAutoCreateRoom(activity, "rank")
                    LogUtil.d("doTouchItem -> create room mGeneralRankType:$mGeneralRankType")
                    return
                }
            }
        }
        if (mGeneralRankType != 5) {
            UIHelper.showUserInfoAct(
                context,
                uid
            )
            AnalyticsTracker.getInstance().logAgencyEvent(
                "UserData_UserRank",
                uid,
                null,
                AnalyticsTracker.USER_ID_TYPE
            )
        } else {
            // A locked entry sends an empty-string password, and an unlocked one sends null.
            checkEnterRoom(if (bean != null && bean.isLockStatus()) "" else null)
            AnalyticsTracker.getInstance().logAgencyEvent(
                "Room_RoomRank",
                uid,
                null,
                AnalyticsTracker.USER_ID_TYPE
            )
            LogUtil.d("doTouchItem -> enter room mGeneralRankType:$mGeneralRankType")
        }
    }

    /**
     * Ignored unless the type matches and this instance is waiting. The flag is cleared first, so
     * a repeated reply does nothing. A uid of 0 is handled as a failure. A uid of -1 only closes
     * the password dialog. Otherwise the room opens once audio permission is granted, and roomInfo
     * is non-null there because a null roomInfo gives uid 0.
     */
    @CoreEvent(coreClientClass = IHomeCoreClient::class)
    fun onCheckEnterSuc(type: Int, roomInfo: RoomInfo?) {
        if (type != TYPE_ENTER_ROOM_FROM_RANK || !mWaitingEnterRoom) return
        mWaitingEnterRoom = false
        val uid = roomInfo?.uid ?: 0L

        if (uid == 0L) {
            onCheckEnterFail(type, 0, getString(R.string.error))
            return
        }
        pwdInputDialogManager.dismissPwdDialog()
        if (uid != -1L) checkPermission(
            {
                PrefsConfig.getDefault(context).putLong("uid", uid)
                RoomConstant.start(activity, uid, roomInfo!!.backPic)
            }, R.string.ask_again, Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * Checks only the type, not the waiting flag. Code 1503 opens the password dialog when a
     * tapped bean exists, and its callback calls checkEnterRoom again. Code 461 shows a password
     * error and leaves the dialog open. Unlisted codes toast and close the dialog.
     */
    @CoreEvent(coreClientClass = IHomeCoreClient::class)
    fun onCheckEnterFail(type: Int, errorNo: Int, message: String?) {
        if (type != TYPE_ENTER_ROOM_FROM_RANK) return
        // The check is over; a password retry sets the flag again.
        mWaitingEnterRoom = false
        when (errorNo) {
            200051 -> dialogManager.showUpdateDialog()
            1202001 -> {
                dialogManager.showOkDialog(getString(R.string.remove_room_check), true) {}
                pwdInputDialogManager.dismissPwdDialog()
            }

            1503 ->                 //私密房间
                if (null != rankVoListBean) pwdInputDialogManager.showPwdDialog { pwd: String? ->
                    checkEnterRoom(
                        pwd
                    )
                }

            461 -> pwdInputDialogManager.showPwdError()
            else -> {
                toast(if (errorNo == 1500000) R.string.userLoggedOut else R.string.error)
                pwdInputDialogManager.dismissPwdDialog()
            }
        }
    }

    /**
     * Does nothing without a tapped bean. The flag is set before sending so that onCheckEnterSuc
     * accepts the reply.
     */
    fun checkEnterRoom(pwd: String?) {
        LogUtil.d("checkEnterRoom -> bean:$rankVoListBean")
        if (null != rankVoListBean) {
            mWaitingEnterRoom = true
            CoreManager.getCore(IHomeCore::class.java).checkEnterRoom(
                rankVoListBean!!.uid,
                pwd,
                TYPE_ENTER_ROOM_FROM_RANK
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Releases the adapter before the superclass teardown.
     */
    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    fun notifyAdapter() {
        if (mNewAdapter == null) return
        mNewAdapter!!.notifyDataSetChanged()
    }

    /**
     * Marks the adapter paused and redraws it. loadData clears the pause.
     */
    fun pauseAdapter() {
        try {
            if (mNewAdapter == null) return
            mNewAdapter!!.setPauseAdapter(true)
            mNewAdapter!!.notifyDataSetChanged()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun release() {
        if (mNewAdapter == null) return
        mNewAdapter!!.release()
    }

    /**
     * Passes the page position to mOnPagerChangerListener.
     */
    fun onPageChangedListener(pos: Int) {
        mOnPagerChangerListener.onPagerChange(pos)
    }

    companion object {
        /**
         * One value is shared by all instances, so every live RankFragment receives the same
         * enter-room results; only the one waiting for a check opens the room.
         */
        private val TYPE_ENTER_ROOM_FROM_RANK =
            CoreManager.getCore(IHomeCore::class.java).generateEnterRoomType()

        /**
         * Returns a new fragment on every access.
         */
        @JvmStatic
        val instance: RankFragment
            get() {
                return RankFragment()
            }
    }
}

/*
 * Shows a list of predictions inside a PredictionContainerFragment, with a ranking strip below it
 * and two empty-state views that take its place when the list has no items. onFindViews creates
 * the views and an adapter seeded from Utils.getPredictionVOList(), and initiate relies on them,
 * so it must run afterwards. initiate wires the row callbacks and starts the rank load, whose
 * result comes back through onSuccess. onResult either reloads the whole list or applies a single
 * notice to one row, and core events deliver user info that refreshes a matching row. Every change
 * to the adapter's data is followed by updateEmpty so that the list and the empty views stay in
 * step.
 */
package com.pelridor.selnerex.common.prediction

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ActivityUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.im.custom.bean.PredictionNoticeAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.prediction.IPredictionCore
import com.pelridor.xchat_core.prediction.IPredictionCoreClient
import com.pelridor.xchat_core.prediction.PredictionAndUser
import com.pelridor.xchat_core.prediction.PredictionBean
import com.pelridor.xchat_core.prediction.PredictionRankBean
import com.pelridor.xchat_core.prediction.PredictionUser
import com.ellevik.ybcomponent.widget.SpaceItemDecoration
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.log.LogUtil
import app.analytics.AnalyticsTracker

/**
 * Implements LoadListener so the rank helper can hand its result back to onSuccess.
 */
class PredictionMainFragment : BaseFragment(), LoadListener {

    /**
     * Null until initiate runs; kept as a field so onDestroy can unregister this fragment from it.
     */
    private var rankLoader: PredictionRankHelper? = null

    private lateinit var rankView: PredictionRankLine
    private lateinit var recyclerView: RecyclerView

    private lateinit var adapter: PredictionMainAdapter
    /**
     * These are the two initial-prediction views: visible only while the list is empty, and click
     * targets routed through onClick.
     */
    private lateinit var emptyViews: List<View>

    /**
     * Gives every row a 12dp top gap and gives the last row a 12dp bottom gap as well. For
     * example, with 5 items, positions 0 to 3 get Rect(0, 12dp, 0, 0) and position 4 gets Rect(0,
     * 12dp, 0, 12dp).
     */
    private fun addItemDecoration() {
        val padding = com.ellevik.ybcomponent.Utils.dp2Px(context, 12)
        var spaceRect = Rect(0, padding, 0, 0)
        var spaceRectLast = Rect(0, padding, 0, padding)
        recyclerView.addItemDecoration(object : SpaceItemDecoration(spaceRect){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                if (parent.adapter!!.getItemCount() - 1 == parent.getChildAdapterPosition(view)) {
                    outRect.set(spaceRectLast)
                } else {
                    outRect.set(spaceRect)
                }
            }
        })
    }

    companion object {
        private const val TAG = "PredictionMainFragment"
    }

    override fun onResult(what: Int, obj: Any?) {
        super.onResult(what, obj)
        when (what) {
            // These three codes trigger a full reload. The parent's gold display is refreshed
            // first, then OpenPredictionHelper loads the data. On success the adapter's data is
            // replaced, the empty state is recomputed and the list scrolls to the top. The
            // liveness check comes before activity!! so the helper never receives a detached
            // activity.
            30063430, 30063432, 30063433 -> {
                if (ActivityUtil.isActivityAlive(activity) && ActivityUtil.isContextAlive(context)) {
                    (parentFragment as? PredictionContainerFragment)?.updateGold()
                    OpenPredictionHelper.show(activity!!).setSuccessConsumer(Consumer<PredictionBean> {
                        if (LogUtil.isDebug()) {
                            LogUtil.d(TAG, "load data...${it.predictionVoList?.size}")
                        }
                        // 更新后，也说明有数据更新了
                        (parentFragment as? PredictionContainerFragment)?.updateGold()
                        adapter.setNewData(it.predictionVoList)
                        updateEmpty()
                        scrollToFirst()
                    })
                            .loadData()
                }
            }

            // This code carries a PredictionNoticeAttachment whose second field selects handler 1,
            // 2 or 3. A missing attachment or any other value is only logged, and only in debug
            // builds.
            30063435 -> {
                if (!ActivityUtil.isActivityAlive(activity) || !ActivityUtil.isContextAlive(context)) {
                    return
                }
                val attachment = obj as? PredictionNoticeAttachment
                if (attachment == null) {
                    if (LogUtil.isDebug()) {
                        LogUtil.e(TAG, "(30063435)PredictionNoticeAttachment is Empty!!!")
                    }
                }
                attachment?.let {
                    when (it.second) {
                        1 -> {
                            notifyChange1(it)
                        }
                        2 -> {
                            notifyChange2(it)
                        }
                        3 -> {
                            notifyChange3(it)
                        }
                        else -> {
                            if (LogUtil.isDebug()) {
                                LogUtil.e(TAG, "Unknown second ${attachment.second}")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Put, settle and upgrade notices refresh an existing row in place. A publish notice is
     * handled only when none of those three flags is set. It is inserted as a new row at index 0,
     * and scrollToFirst brings it into view.
     */
    private fun notifyChange1(attachment: PredictionNoticeAttachment) {
        if (attachment.isPut || attachment.isSettle || attachment.isUpgrade) {
            updateItem(attachment)
        } else if (attachment.isPublish) {
            var data = PredictionAndUser()
            data.prediction = attachment.prediction
            data.predictionUserInfo = attachment.predictionUserInfo
            adapter.addData(0, data)
            updateEmpty()
            scrollToFirst()
        }

        // 3.职业升级，更新称号和总点赞数
        if (attachment.isUpgrade) {
            // The upgrade step runs in addition to the row update: it stores the new total and
            // refreshes the parent's title.
            val prediction = attachment.prediction
            prediction?.let {
                Utils.setTotal(it.total)
                val fragment = parentFragment as? PredictionContainerFragment
                fragment?.updateTitleOnlyMain()
            }
        }
    }

    private fun notifyChange2(attachment: PredictionNoticeAttachment) {
        updateItem(attachment)
    }

    /**
     * Marks the red dot and refreshes the parent's title right away. It then asks the core for the
     * user info of attachment.predictionId. That answer arrives later through
     * onGetPredictionUserInfoSuccess or onGetPredictionUserInfoFail, so the row is not updated
     * here.
     */
    private fun notifyChange3(attachment: PredictionNoticeAttachment) {
        Utils.setRedDot(context, true)
        val fragment = parentFragment as? PredictionContainerFragment
        fragment?.updateTitleOnlyMain()

        CoreManager.getCore(IPredictionCore::class.java).getPredictionUserInfo(attachment.predictionId)
    }

    private fun scrollToFirst() {
        recyclerView.layoutManager?.scrollToPosition(0)
    }

    /**
     * The list counts as empty when itemCount is 0. In that case the empty views are shown and the
     * rank line and list are hidden; otherwise the reverse applies.
     */
    private fun updateEmpty() {
        val isEmpty = adapter.itemCount <= 0
        emptyViews.forEach { it.setVisibility(if (isEmpty) (View.VISIBLE) else View.GONE) }
        // Visibility, the click listener and the text are reset on every call. Because of this,
        // the non-admin override below lasts only until the next call and is recomputed from the
        // current room role.
        emptyViews.forEach { it.setOnClickListener(this) }
        rankView.itemView.setVisibility(if (isEmpty) (View.GONE) else View.VISIBLE)
        recyclerView.setVisibility(if (isEmpty) (View.GONE) else View.VISIBLE)

        mView.findViewById<TextView>(R.id.tv_initial_prediction_1).text = mView.resources.getString(R.string.prediction_goto_start)
        // 如果是管理员或者房主，显示去发起竞猜，否则显示 暂无数据
        if (!AvRoomDataManager.get().isRoomAdmin && !AvRoomDataManager.get().isRoomOwner && isEmpty) {
            mView.findViewById<View>(R.id.tv_initial_prediction).visibility = View.GONE
            mView.findViewById<TextView>(R.id.tv_initial_prediction_1).text = mView.resources.getString(R.string.empty_prediction)
            // Clearing the listener means a non-admin, non-owner tapping the "no data" text is not
            // sent to the initiate page.
            mView.findViewById<TextView>(R.id.tv_initial_prediction_1).setOnClickListener(null)
        }
    }

    /**
     * Utils.update returns the adapter position to refresh, with -1 treated as no matching row, so
     * only that one row is redrawn. Any user info carried by the same notice is then applied
     * through the PredictionUser overload.
     */
    private fun updateItem(attachment: PredictionNoticeAttachment) {
        val prediction = attachment.prediction
        prediction?.let {
            val update = Utils.update(adapter.data, it)
            if (update != -1) {
                adapter.notifyItemChanged(update)
            }
        }

        val predictionUserInfo = attachment.predictionUserInfo
        predictionUserInfo?.let {
            updateItem(it)
        }
    }

    override fun getRootLayoutId() = R.layout.fragment_prediction_main

    override fun initiate() {
        updateEmpty()
        adapter.setOnSubItemClickListener(object : OnSubItemClickListener {
            override fun onPut(item: PredictionAndUser, index: Int) {
                super.onPut(item, index)
                // The chosen index is stored on the item before it is published under 30063431, so
                // the item already holds it when navTo(State.PUT) runs.
                item.prediction.userSelectedResult = index
                // The item is published under 30063431 before navTo, so the PUT page can read it.
                DOM.instance.setResult(30063431, item)

                val fragment = parentFragment as? PredictionContainerFragment
                fragment?.navTo(State.PUT)

                AnalyticsTracker.getInstance().logNameOnlyEvent("YesNoButton_PredictionList", CoreManager.getCore(IAuthCore::class.java).currentUid)
            }

            override fun onSettle(item: PredictionAndUser) {
                super.onSettle(item)
                // If the fragment is no longer attached to an activity, the dialog is not shown.
                val activity = activity ?: return
                PredictionSettleDialog.getInstance(item.prediction, activity.supportFragmentManager)
                    .show(activity.supportFragmentManager, "PredictionSettleDialog")
            }

            override fun onUpgrade(item: PredictionAndUser) {
                super.onUpgrade(item)
                val activity = activity ?: return
                // 职业升级
                AnalyticsTracker.getInstance().logNameOnlyEvent("UpdateButton_PredictionList", CoreManager.getCore(IAuthCore::class.java).currentUid)
                PredictionGoodFragment.show(activity.supportFragmentManager)
            }
        })
        // The listener is added before loadData so that the rank result reaches onSuccess.
        rankLoader = PredictionRankHelper.show(activity as FragmentActivity)
        rankLoader?.addLoadListener(this)
        rankLoader?.loadData()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Both empty-state views lead to the initiate page, and any other id is left to
        // super.onClick.
        if (v?.id == R.id.tv_initial_prediction || v?.id == R.id.tv_initial_prediction_1) {
            onInitialPredictionClick()
        }
    }
    private fun onInitialPredictionClick() {
        val fragment = parentFragment as? PredictionContainerFragment
        fragment?.navTo(State.INITIATE)

        AnalyticsTracker.getInstance().logNameOnlyEvent("InitiateButton_InitiatePage", CoreManager.getCore(IAuthCore::class.java).currentUid)
    }

    override fun onDestroy() {
        // Unregistering before teardown stops the rank loader from calling onSuccess on a
        // destroyed fragment.
        rankLoader?.removeLoadListener(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFindViews() {
        super.onFindViews()
        // The whole bottom view hosts the rank line and acts as one tap target that opens the
        // ranking page.
        rankView = PredictionRankLine(mView.findViewById(R.id.bottom))
        mView.findViewById<View>(R.id.bottom).setOnClickListener(View.OnClickListener {
            (parentFragment as? PredictionContainerFragment)?.navTo(State.RANKING)

            AnalyticsTracker.getInstance().logNameOnlyEvent("Rank_PredictionList", CoreManager.getCore(IAuthCore::class.java).currentUid)
        })
        recyclerView = mView.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        addItemDecoration()
        // The adapter starts from Utils.getPredictionVOList(). Later updates come from onResult
        // and the core events.
        adapter = PredictionMainAdapter(Utils.getPredictionVOList())
        recyclerView.adapter = adapter
        emptyViews = listOf(
                mView.findViewById<View>(R.id.tv_initial_prediction),
                mView.findViewById<View>(R.id.tv_initial_prediction_1)
        )
    }

    /**
     * A null result passes null rank users to the rank line.
     */
    override fun onSuccess(result: PredictionRankBean?) {
        rankView.setData(result?.rankUsers)
    }

    @CoreEvent(coreClientClass = IPredictionCoreClient::class)
    fun onGetPredictionUserInfoFail(code: Int, error: String?) {
        if (LogUtil.isDebug()) {
            LogUtil.e(TAG, "拉取失败，导致展示有问题：code: $code, error: $error")
        }
    }
    @CoreEvent(coreClientClass = IPredictionCoreClient::class)
    fun onGetPredictionUserInfoSuccess(predictionUserInfo: PredictionUser?) {
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "拉取用户信息成功 $predictionUserInfo")
        }
        predictionUserInfo?.let {
            updateItem(it)
        }
    }

    private fun updateItem(predictionUserInfo: PredictionUser) {
        val update = Utils.update(adapter.data, predictionUserInfo)
        if (update != -1) {
            adapter.notifyItemChanged(update)
        }
    }
}

/*
 * Shows the gifts of one category in a paged grid and reports taps, page changes and scroll states
 * to listeners set by the owner. The category arrives as a parcelable argument through of().
 * onCreateView attaches the pager and scroll callbacks and starts observing gift updates, and
 * initiate() must run after that to build the adapter. Later, updateGiftDiffAction diffs in a
 * newer version of the same category, onChanged patches one gift's status in place, and
 * onCheckedGiftAction selects a gift as if it were tapped.
 */
package com.pelridor.selnerex.common.room.gift.box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.allo.live.widget.pagergrid.PagerLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.room.gift.adapter.GiftAdapterV2
import com.netease.nim.uikit.bean.GiftInfo
import com.pelridor.xchat_core.gift.download.GiftConfig
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * 礼盒主界面
 */
class GiftBoxFragment : BaseFragment(),
    BaseQuickAdapter.OnItemClickListener,
    IGiftPanelOperator,
    Observer<GiftInfo> {
    /**
     * Category shown here; while it is null, no tap, page or scroll callback is forwarded.
     */
    private var mGiftCategory: GiftCategoryItem? = null //当前礼物分类

    /**
     * Created by the first initiate() call; while it is null, onChanged and page callbacks do
     * nothing.
     */
    private var giftAdapterV2: GiftAdapterV2? = null
    private var rvGiftBox: GiftBoxRecyclerView? = null

    private var mOnGiftBoxItemClickListener: OnGiftBoxItemClickListener? = null //礼盒item点击事件封装
    private var mOnPagerChangedListener: OnGiftBoxIndicatorChangedListener? = null //页面改变回调
    private var mOnScrollListener: OnGiftBoxScrollListener? = null //滑动监听

    override fun getRootLayoutId() = R.layout.gift_box_fragment

    override fun onInitArguments(savedInstanceState: Bundle) {
        this.mGiftCategory = savedInstanceState.getParcelable(KEY_DATA)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Views are looked up in the view the base class returns; if that is null, no listeners
        // are set and no observation starts.
        initViews(view)
        return view
    }

    private fun initViews(view: View?) {
        view ?: return
        rvGiftBox = view.findViewById(R.id.gift_box_recyclerview)
        // position and next are forwarded as pre and current, but only when the listener, recycler
        // view, adapter and category all exist.
        rvGiftBox?.setOnGiftPageSelectedListener { position: Int, next: Int ->
            LogUtil.i(  //回调
                TAG,
                ANCHOR + "onPagerIndexSelected ==> pre=%s",
                position
            )
            val mRv = rvGiftBox
            val mListener = mOnPagerChangedListener
            if (mListener != null && mRv != null && giftAdapterV2 != null && mGiftCategory != null) {
                mListener.onGiftBoxIndicatorChanged(
                    mRv, giftAdapterV2!!, mGiftCategory!!, position, next
                )
            }
        }
        rvGiftBox?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val mTitle = mGiftCategory //当前分类
                // takeIf lets the call through only when a category is set, which the later !!
                // relies on.
                mOnScrollListener?.takeIf { mTitle != null }?.onGiftBoxScrollStateChanged(
                    recyclerView, newState, mTitle!!
                )
            }
        })
        subscribeStatus()
    }

    private fun subscribeStatus() {
        // Observes with the fragment as lifecycle owner, which outlives the view, so onDestroyView
        // removes the observer.
        GiftConfig.getInstance().subscribeAllGift().observe(this, this)
    }

    /**
     * Applies newItem only when isSame matches it to the shown category; otherwise it is just
     * logged.
     */
    override fun updateGiftDiffAction(newItem: GiftCategoryItem) {
        super.updateGiftDiffAction(newItem)
        if (newItem.isSame(mGiftCategory)) {
            LogUtil.v(
                TAG, ANCHOR + "${::updateGiftDiffAction.name} " +
                        "start update to newItem, mGiftCategoryItem=$mGiftCategory, newItem=$newItem"
            )
            val timeStart: Long = System.currentTimeMillis()
            // Keeps the deepCopy result rather than newItem, diffing the adapter's current list
            // against its gifts before storing it as the shown category.
            val mItem = GiftCategoryItem.deepCopy(newItem)
            val oldInfo = giftAdapterV2?.data
            val diffUtils = GiftBoxDiffUtils(oldInfo, mItem.categoryGifts)
            mGiftCategory = mItem
            // The adapter applies the diff, with GiftBoxDiffUtils deciding which rows changed and
            // with what payload.
            giftAdapterV2?.setNewDiffData(diffUtils, true)

            val timeEnd: Long = System.currentTimeMillis()
            LogUtil.w(
                TAG, ANCHOR + "${::updateGiftDiffAction.name} " +
                        "end update to newItem cost ${timeEnd - timeStart}ms, mGiftCategoryItem=" +
                        "$mGiftCategory, newItem=$newItem")
        } else {
            LogUtil.v(
                TAG, ANCHOR + "${::updateGiftDiffAction.name}. " +
                        "newItem!=$newItem, mGiftCategoryItem=$mGiftCategory, newItem=$newItem")
        }
    }

    override fun getGiftPanelCategory() = mGiftCategory

    /**
     * The first call builds the adapter on the category's gifts with stable ids and binds it to
     * rvGiftBox, so the view must exist; later calls only replace the data.
     */
    override fun initiate() {
        if (giftAdapterV2 == null) {
            giftAdapterV2 = GiftAdapterV2(mGiftCategory?.categoryGifts)
            giftAdapterV2?.onItemClickListener = this
            giftAdapterV2?.setHasStableIds(true)
            giftAdapterV2?.bindToRecyclerView(rvGiftBox)
            rvGiftBox?.adapter = giftAdapterV2
        } else {
            giftAdapterV2?.setNewData(mGiftCategory?.categoryGifts)
        }
    }

    override fun onGiftPanelPageSelectedAction(item: GiftCategoryItem, pre: Int, next: Int) {
        return
    }

    /**
     * Scrolls to the position, then runs the same path as a tap with no view; only position is
     * used beyond the log.
     */
    override fun onCheckedGiftAction(categoryId: Int, giftId: Int, position: Int, giftFrom: Int) {
        LogUtil.d(
            TAG,
            ANCHOR + "${::onCheckedGiftAction.name} call onItemClick. " +
                    "categoryId=$categoryId, giftId=$giftId" +
                    ", pos=$position, giftFrom=$giftFrom, rvGiftBox=$rvGiftBox" +
                    ", giftAdapterV2=$giftAdapterV2, curCategory=$mGiftCategory"
        )
        rvGiftBox?.scrollToPosition(position)
        giftAdapterV2?.run { onItemClick(this, null, position) }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        adapter ?: return
        val mAdapter = adapter as? GiftAdapterV2 ?: return
        // Rejects positions outside the list, such as 5 in a list of 5 gifts, whether from a tap
        // or from onCheckedGiftAction.
        if (position !in 0 until mAdapter.data.size) {
            LogUtil.e(
                TAG,
                ANCHOR + "${::onItemClick.name}. " +
                        "IndexOutOfBoundsException, position=$position."
            )
            return
        }
        val item = mAdapter.data[position]
        if (item == null) {
            LogUtil.e(
                TAG,
                ANCHOR + "${::onItemClick.name}. " +
                        "item is null, position=$position, item=$item."
            )
            return
        }
        mGiftCategory?.run {
            mOnGiftBoxItemClickListener?.onGiftBoxItemClick(
                mAdapter, view, position, item, this
            )
        }
    }

    /**
     * Setters return the fragment so they can be chained after of().
     */
    fun setOnGiftBoxItemClickListener(listener: OnGiftBoxItemClickListener?): GiftBoxFragment {
        this.mOnGiftBoxItemClickListener = listener
        return this
    }

    fun setOnGiftBoxPageChangedListener(
        listener: OnGiftBoxIndicatorChangedListener?
    ): GiftBoxFragment {
        this.mOnPagerChangedListener = listener
        return this
    }

    fun setOnGiftBoxScrollListener(listener: OnGiftBoxScrollListener?): GiftBoxFragment {
        this.mOnScrollListener = listener
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        GiftConfig.getInstance().subscribeAllGift().removeObserver(this)
    }

    override fun getCurCategoryPageIndex(): Int {
        // Needs the fragment's view to exist; returns page 0 when the recycler view or its layout
        // manager is missing.
        val rv = view!!.findViewById<GiftBoxRecyclerView>(R.id.gift_box_recyclerview)
        val rvLayoutManager: PagerLayoutManager? = rv?.layoutManager
        return rvLayoutManager?.getCurrentPageIndex() ?: 0
    }

    override fun toString(): String {
        return this::class.java.simpleName +
                "-" + Integer.toHexString(System.identityHashCode(this)) +
                "-" + mGiftCategory
    }

    /**
     * Copies an updated gift's status onto the first adapter entry with the same giftId and
     * redraws only that row; with ids 3, 7, 9 and an update for 7, index 1 changes.
     */
    override fun onChanged(t: GiftInfo) {
        val mAdapter: GiftAdapterV2? = giftAdapterV2
        if (mAdapter == null || t == null) {
            LogUtil.w(TAG, "$ANCHOR${::onChanged.name}. observe failed. info=$t, mAdapter=$mAdapter")
            return
        }
        // With no gifts in the adapter there is nothing to match, so the update ends with a
        // warning.
        val giftInfoList = mAdapter.data.takeIf {
            it.isNotEmpty()
        } ?: run {
            LogUtil.w(TAG,  "$ANCHOR${::onChanged.name}. observe failed giftInfoList empty.")
            return
        }
        for ((index, giftInfo) in giftInfoList.withIndex()) {
            if (t.giftId != giftInfo.giftId) continue
            giftInfo.status = t.status
            LogUtil.w(TAG, "$ANCHOR${::onChanged.name}. " +
                    "observe succeed, notifyItemChanged position=$index, giftInfo=$giftInfo"
            )
            mAdapter.notifyItemChanged(index)
            // Stops at the first match, so a later entry with the same giftId keeps its old
            // status.
            break
        }
    }

    /**
     * Receives a tapped gift together with the category shown at that moment.
     */
    interface OnGiftBoxItemClickListener {
        fun onGiftBoxItemClick(
            adapter: GiftAdapterV2,
            view: View?,
            position: Int,
            item: GiftInfo,
            curCategory: GiftCategoryItem
        )
    }

    interface OnGiftBoxIndicatorChangedListener {
        fun onGiftBoxIndicatorChanged(
            rv: RecyclerView,
            adapter: GiftAdapterV2,
            curCategory: GiftCategoryItem,
            pre: Int,
            current: Int
        )
    }

    interface OnGiftBoxScrollListener {
        fun onGiftBoxScrollStateChanged(
            rv: RecyclerView, newState: Int, curCategory: GiftCategoryItem
        )
    }

    companion object {
        private const val TAG = "gift.box"
        private const val ANCHOR = "GiftBoxFragment → "
        private const val KEY_DATA = "data"

        /**
         * Builds a fragment for one category, stored as a parcelable under KEY_DATA for
         * onInitArguments to read.
         */
        fun of(data: GiftCategoryItem): GiftBoxFragment = GiftBoxFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_DATA, data) }
            }
    }
}

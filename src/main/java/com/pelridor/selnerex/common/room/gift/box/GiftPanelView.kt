package com.pelridor.selnerex.common.room.gift.box

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.dalvenix.core.util.PrefsConfig
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.gift.adapter.GiftAdapterV2
import com.pelridor.selnerex.common.room.gift.widget.PageIndicatorView
import com.netease.nim.uikit.bean.GiftInfo
import com.pelridor.xchat_core.gift.GiftPanelInfo
import com.pelridor.xchat_core.gift.GiftPanelTagInfo
import com.pelridor.xchat_core.gift.download.AllGiftResCache
import com.pelridor.xchat_core.gift.download.GiftConfig
import com.pelridor.xchat_core.gift.download.GiftUtils
import com.pelridor.xchat_core.utils.SystemUtils
import com.ellevik.ybutils.utils.log.LogUtil
import kotlin.math.ceil
import com.pelridor.selnerex.common.viewext.ViewVisibility

/**
 * 礼物盒子面板
 */
class GiftPanelView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes),
    GiftBoxFragment.OnGiftBoxItemClickListener,
    GiftBoxFragment.OnGiftBoxIndicatorChangedListener,
    GiftBoxFragment.OnGiftBoxScrollListener{

    companion object {
        private const val TAG = "gift.box"
        private const val ANCHOR = "GiftPanelView → "
    }

    private val mTabLayout by lazy { findViewById<TabLayout>(R.id.gift_tab_layout) }
    private val mViewPager2 by lazy { findViewById<ViewPager2>(R.id.gift_view_pager2) }
    private val mIndicator by lazy { findViewById<PageIndicatorView>(R.id.gift_layout_indicator) }

    internal var mCurSelCate: GiftCategoryItem? = null
    internal var mCurSelGift: GiftInfo? = null

    private var mGiftPanelFragmentAdapter: GiftPanelFragmentAdapter? = null
    private var mOnGiftBoxItemClickListener: GiftBoxFragment.OnGiftBoxItemClickListener? = null
    private var mOnGiftBoxScrollListener: GiftBoxFragment.OnGiftBoxScrollListener? = null

    private var mPanelInfoList: List<GiftPanelTagInfo>? = null

    internal fun doTraverseCategory(action: (IGiftPanelOperator) -> Unit) {
        // Pages whose fragment is not an IGiftPanelOperator are skipped.
        getGiftPanelFragments().mapNotNull { it.fragment as? IGiftPanelOperator }.forEach(action)
    }

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.gift_box_view, this, true)
        mTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        mTabLayout.setSelectedTabIndicator(null)
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) = Unit

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
        mViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Guards against positions outside the adapter's current data, for example when no
                // adapter has been set yet.
                if (position < getGiftPanelFragments().size && position >= 0) {
                    val giftPanelCategory =
                        (getGiftPanelFragments()[position].fragment as? IGiftPanelOperator)
                            ?.giftPanelCategory
                    if (giftPanelCategory != null) {
                        // Reselecting the same category is ignored, so the indicator page and the
                        // selected gift are not reset.
                        if (giftPanelCategory.isSame(mCurSelCate)) {
                            LogUtil.e(TAG, ANCHOR
                                    + ("onPageSelected. selected the same GiftPanelCategory:" +
                                    giftPanelCategory))
                        } else {
                            val pageFragmentByCategory =
                                getPageFragmentByCategory(giftPanelCategory.categoryId)
                            val curPage = pageFragmentByCategory?.getCurCategoryPageIndex() ?: 0
                            LogUtil.d(TAG, ANCHOR + "onPageSelected, "
                                    + "mCurSelGift=null, initIndicator. "
                                    + "position=$position, curPage=$curPage"
                                    + ", mCurSelectCategory=$mCurSelCate")
                            initIndicator(giftPanelCategory.categoryGifts, curPage)
                            doTraverseCategory {
                                it.onGiftPanelPageSelectedAction(giftPanelCategory, position, getFrom())
                            }
                            // mCurSelCate is updated only after the traversal, so page callbacks
                            // still see the previous category here.
                            mCurSelGift = null
                            mCurSelCate = giftPanelCategory
                        }
                    }
                } else {
                    LogUtil.e(TAG, ANCHOR + "onPageSelected, "
                            + "invalid position. position=$position"
                            + ", mCurSelectCategory=$mCurSelCate")
                }
            }
        })

        // Mirrors the indicator horizontally in right-to-left layouts so page dots run in reading
        // order.
        mIndicator.rotationY = if (SystemUtils.isRtlLayout()) 180f else 0f
    }

    // tag 为 Int 时返回 1，否则返回 0
    internal fun getFrom() = if ((tag as? Int) == null) 0 else 1

    /**
     * 获取礼物面板分页
     */
    internal fun getGiftPanelFragments(): List<GiftVP2PanelCategoryItem> =
        mGiftPanelFragmentAdapter?.data ?: emptyList()

    /**
     * The page the panel shows now, or null before the pages are bound.
     */
    fun currentGiftVP2PanelCategoryItem(): GiftVP2PanelCategoryItem? =
        getGiftPanelFragments().getOrNull(mViewPager2?.currentItem ?: 0)

    /**
     * 通过分类ID获取对应页面
     */
    internal fun getPageFragmentByCategory(categoryId: Int?): IGiftPanelOperator? {
        val fragmentList = getGiftPanelFragments()
        if (fragmentList.isEmpty()) return null
        return fragmentList.firstOrNull { it.item.categoryId == categoryId }?.fragment
                as? IGiftPanelOperator
    }

    internal fun initIndicator(gifts: List<GiftInfo>?, curPage: Int) {
        // 要计算出涟漪点的数量
        if (gifts == null) return
        // Eight gifts per page, rounded up: 17 gifts give ceil(2.125) = 3 dots; an empty list
        // gives 0.
        mIndicator.initIndicator(ceil(gifts.size / 8f).toInt())
        mIndicator.setSelectedPage(curPage)
    }

    fun bind(panelInfoList: List<GiftPanelTagInfo>?) {
        if (panelInfoList.isNullOrEmpty()) {
            LogUtil.w(TAG, ANCHOR + "bind failed, panelInfoList empty.")
            return
        }
        // Stored before the activity check, so show() can still search this list when no adapter
        // was built.
        mPanelInfoList = panelInfoList
        val activity = ViewVisibility.getActivity(this)
        if (activity != null) {
            val panels = GiftBoxHelper.createGiftPanelCategoryItems(
                panelInfoList,
                this, this, this
            )
            mGiftPanelFragmentAdapter = GiftPanelFragmentAdapter(activity, panels)
            // Keeps every category page retained instead of only the visible one, so traversals
            // reach all pages.
            mViewPager2.offscreenPageLimit = panels.size
            mViewPager2.adapter = mGiftPanelFragmentAdapter
            GiftBoxHelper.buildTabLayout(
                context,
                mTabLayout,
                mViewPager2,
                GiftBoxHelper.buildGiftBoxTabItems(panelInfoList)
            )
            LogUtil.d(TAG, ANCHOR + "bind start, panels=$panels, getActivity=${ViewVisibility.getActivity(this)}.")
        }
    }

    /**
     * -1 when no category has been selected yet.
     */
    fun getCurCategoryId() = mCurSelCate?.categoryId ?: -1

    fun getIndexGift(): GiftInfo? = mCurSelGift

    override fun onGiftBoxIndicatorChanged(
        recyclerView: RecyclerView,
        adapter: GiftAdapterV2,
        category: GiftCategoryItem,
        prePage: Int,
        curPage: Int
    ) {
        LogUtil.i(TAG, ANCHOR + "onGiftBoxIndicatorChanged prePage=$prePage"
                + ", curPage=$curPage, mCurSelCate=$mCurSelCate")
        mIndicator.setSelectedPage(curPage)
    }

    override fun onGiftBoxItemClick(
        adapter: GiftAdapterV2,
        view: View?,
        position: Int,
        item: GiftInfo,
        category: GiftCategoryItem
    ) {
        // Repeat clicks are ignored only for positive ids; a gift with id 0 or below is processed
        // on every click.
        if (mCurSelGift?.giftId == item.giftId && item.giftId > 0) {
            LogUtil.e(TAG, ANCHOR + "onGiftBoxItemClick.click the same gift. position=" + position
                    + ", category=" + category + ", giftInfo=" + item + ", mCurSelectCategory=" + mCurSelCate)
            return
        }

        LogUtil.i(
                TAG,
                ANCHOR + "onGiftBoxItemClick position=" + position
                        + ", category=" + category + ", giftInfo=" + item + ", mCurSelectCategory=" + mCurSelCate)
        if (!GiftUtils.isGiftCached(item)) {
            // 正在下载
            LogUtil.w("gift", ANCHOR
                    + "onGiftBoxItemClick, gift not cached, download, position=" + position + ", " + item)
            // The status change is written to the shared cache and the row is refreshed with the
            // item as payload before the download starts.
            item.status = 1
            AllGiftResCache.updateGift(item)
            adapter.notifyItemChanged(position, item)
            GiftConfig.getInstance().downloadGift(item, 20000)
        }
        // Id 0 and type 100 are never saved, so show(-1) cannot restore them.
        if (item.giftId != 0 && item.giftType != 100) {
            PrefsConfig.getDefault(context).putInt("key_selected_gift_id", item.giftId)
        }

        mCurSelGift = item
        mOnGiftBoxItemClickListener?.onGiftBoxItemClick(adapter, view, position, item, category)
    }

    override fun onGiftBoxScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
        category: GiftCategoryItem
    ) =
        mOnGiftBoxScrollListener?.onGiftBoxScrollStateChanged(recyclerView, newState, category)
            ?: Unit

    fun setCurrentItem(item: Int, smoothScroll: Boolean = false) {
        mViewPager2?.setCurrentItem(item, smoothScroll)
    }

    fun setOnGiftBoxItemClickListener(l: GiftBoxFragment.OnGiftBoxItemClickListener?) =
        apply { mOnGiftBoxItemClickListener = l }

    fun setOnGiftBoxScrollListener(l: GiftBoxFragment.OnGiftBoxScrollListener?) =
        apply { mOnGiftBoxScrollListener = l }

    fun show(giftId: Int) {
        val panelInfoList = mPanelInfoList ?: return
        // 属性赋值
        var targetGiftId = giftId
        // -1 means "restore the last pick": read the saved id, which falls back to -2 (invalid)
        // when nothing was saved.
        if (giftId == -1) {
            // 获取存储的GIFT ID
            targetGiftId = PrefsConfig.getDefault(context)
                .getInt("key_selected_gift_id", -2)
        }

        var targetCateId = -1
        var targetCateIndex = -1
        var targetGiftPos = -1

        // 获取当前分类页位置
        val currentPos = mViewPager2?.currentItem ?: 0
        // The labelled run lets the first match end both loops. When the pager is on page 0, every
        // category is searched; otherwise only the category at the current page index can match,
        // so the current page takes priority.
        run {
            panelInfoList.forEachIndexed { cateIndex, cate ->
                cate.gifts.forEachIndexed { giftPos, gift ->
                    // 当前存在分类，则以当前分类为主
                    val isExistsCate = (currentPos == 0 || currentPos == cateIndex)
                    val isExistsGift = gift.giftId == targetGiftId && isExistsCate
                    if (isExistsGift) {
                        targetCateIndex = cateIndex
                        targetCateId = cate.tagId
                        targetGiftPos = giftPos
                        mCurSelGift = gift
                        return@run//find it. return
                    }
                }
            }
        }

        // With no match, the pager goes to index 1, but targetCateId stays -1.
        // getPageFragmentByCategory(-1) then finds no page unless some category id is -1, so
        // onCheckedGiftAction is skipped.
        if (targetCateId == -1) {
            // 未找到分类时默认切到索引为1的分类页
            targetCateIndex = 1
            LogUtil.w(TAG, ANCHOR + "show. not found good targetCateId(-1),"
                    + "default set targetCateId=" + targetCateIndex)
        }

        // Only the first gift of mCurSelCate is used here, not of the target page. If mCurSelCate
        // is null or has no gifts, the id stays invalid while the position still becomes 0.
        if (targetGiftId <= -2) {
            //如礼物ID不合法，则获取第一个礼物
            mCurSelCate?.categoryGifts?.run {
                if (isNotEmpty()) {
                    targetGiftId = get(0).giftId
                    LogUtil.w(TAG, ANCHOR + "show. targetGiftId=" + targetGiftId
                            + "("+ giftId +") invalid, get default 0 position gift."
                            + "mCurSelCate=$mCurSelCate")
                }
            }
            targetGiftPos = 0
        }

        // 一些延时操作
        post {
            val pageFragmentByCategory = getPageFragmentByCategory(targetCateId)
            LogUtil.w(TAG, ANCHOR + "show finally. targetGiftId=" + targetGiftId
                    + "(" + giftId + "), targetCateId=" + targetCateId
                    + ",targetCateIndex=" + targetCateIndex
                    + ", targetGiftPos=" + targetGiftPos + ", currentPos=" + currentPos
                    + ", mCurSelGift=" + mCurSelGift + ", panelOperator="
                    + pageFragmentByCategory)
            //切换Page页
            setCurrentItem(targetCateIndex)
            pageFragmentByCategory?.onCheckedGiftAction(
                targetCateIndex,
                targetGiftId,
                targetGiftPos,
                getFrom()
            )
        }
    }

    fun updateGiftDiffAction(newDatas: GiftPanelInfo?) {
        if (newDatas == null) return
        // Every tag is forwarded to every page; each page decides whether the update applies to
        // it.
        newDatas.tags.forEach {
            val newItem = GiftCategoryItem(it.tagId, it.tagName, it.gifts)
            updateGiftDiffAction(newItem)
        }
    }

    fun updateGiftDiffAction(newItem: GiftCategoryItem) {
        LogUtil.v(TAG, ANCHOR + "updateGiftDiffAction newItem=" + newItem + ", mCurSelCate=" + mCurSelCate)
        doTraverseCategory { it.updateGiftDiffAction(newItem) }
    }
}

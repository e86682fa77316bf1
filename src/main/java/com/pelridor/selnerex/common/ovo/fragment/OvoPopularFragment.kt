/*
 * Shows a banner carousel above a two-column grid of users, fetched from IOvoCore and refreshed by
 * pull-to-refresh and load-more. Fetches are fire-and-forget: loadData sets isLoading and sends
 * the requests, and the IOvoCoreClient callbacks fill the views and call finishLoading to clear
 * the flag and stop the animations. Tapping a card's call button goes through tryStartOvo to
 * IOvoCore.callWith. The replies come back in onCallWithSuc or onCallWithFail, which act only when
 * the callWhere they carry matches this class's callWithWhere. initRecyclerView, run from
 * initiate, creates the adapter, so the list callbacks must not arrive before initiate has run.
 */
package com.pelridor.selnerex.common.ovo.fragment

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ActivityUtil
import com.selnerex.base_core.util.ToastUtil
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.event.BaseEnterRoomFragment
import com.pelridor.selnerex.common.guide.GuideBaseHelper
import com.pelridor.selnerex.common.ovo.CallWith
import com.pelridor.selnerex.common.ovo.OvoVideoActivity
import com.pelridor.selnerex.common.ovo.adapter.OvoClickListener
import com.pelridor.selnerex.common.ovo.adapter.OvoPopularAdapter
import com.pelridor.selnerex.common.room.gift.RechargeGoldsDialog
import com.pelridor.selnerex.common.ui.home.HomeDataManager
import com.pelridor.selnerex.common.ui.home.adpater.IndexBannerAdapter
import com.pelridor.selnerex.common.ui.home.fragment.Util
import com.pelridor.selnerex.common.utils.UIHelper
import com.pelridor.xchat_core.home.IHomeCore
import com.pelridor.xchat_core.home.bean.BannersBean
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.ovo.BaseOvo
import com.pelridor.xchat_core.ovo.IOvoCore
import com.pelridor.xchat_core.ovo.IOvoCoreClient
import com.pelridor.xchat_core.ovo.ListUserInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.ellevik.ybcomponent.Utils
import com.ellevik.ybcomponent.widget.SpaceItemDecoration
import com.ellevik.ybutils.utils.log.LogUtil
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

class OvoPopularFragment : BaseEnterRoomFragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var adapter: OvoPopularAdapter
    private lateinit var appBar: AppBarLayout
    private lateinit var banner: Banner<BannersBean, IndexBannerAdapter>
    private var tvEmpty: View? = null
    /**
     * Set only by loadData and cleared only by finishLoading, which runs in both list callbacks
     * but not the banner ones. While it is true, refresh and load-more requests are dropped.
     */
    private var isLoading = false
    /**
     * refreshData resets this to true, and loadMoreData returns early while it is false.
     */
    private var hasMore = true
    /**
     * Changed in place by onGetOvoBannerList, which then notifies the banner adapter built from
     * it. The click listener reads banners from it by position.
     */
    private val bannerList = ArrayList<BannersBean>()
    /**
     * Page numbers start at 1, and page 1 also fetches the banner.
     */
    private var page = 1
    /**
     * Both filters start as VALUE_INVALID. loadData replaces that with a default; initiate can set
     * the area from the current user, and onResult can set either filter.
     */
    private var selectedGender = OvoFragment.VALUE_INVALID
    private var selectedAreaId = OvoFragment.VALUE_INVALID

    /** 关闭两个刷新动画，并结束适配器的加载更多 */
    private fun finishLoading() {
        isLoading = false
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        adapter.loadMoreComplete()
    }

    private fun initBannerView() {
        banner.isAutoLoop(true)
        banner.setIndicator(CircleIndicator(context))
        val bannerAdapter = IndexBannerAdapter(bannerList)
        banner.setAdapter(bannerAdapter)
        banner.setBannerGalleryEffect(0, 0, 10, 1f)
        // The callback stores the uid in roomUid before calling checkEnterRoom, so the inherited
        // enter-room check can use it.
        banner.setOnBannerListener { _, position ->
            val bean: BannersBean = bannerList[position]
            HomeDataManager.getInstance().homeBannerEvent(bean, context!!, childFragmentManager, object : HomeDataManager.EnterRoomListener {
                override fun callback(uid: String, roomId: String) {
                    roomUid = uid
                    checkEnterRoom(null)
                }
            })
        }
    }

    private fun initRecyclerView() {
        val layoutManager = GridLayoutManager(context, 2)
        recyclerView.layoutManager = layoutManager
        // Both the RecyclerView padding and the decoration use this pixel value.
        val space = Utils.dp2Px(context, 12)
        // Must equal the GridLayoutManager span count, since the column is worked out as position
        // % spanCount, assuming every item takes one span.
        val spanCount = 2
        recyclerView.setPadding(space, 0, space, space)
        recyclerView.addItemDecoration(object : SpaceItemDecoration(space) {
            // Each item gets `space` on top, and the inner side of each column gets half of it.
            // With space = 36 px, the left item's right offset is 18 and the right item's left
            // offset is 18, so the gap between columns is 36, the same as the side padding. A
            // detached view returns position -1, and -1 % 2 is -1, so it gets only the top offset.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val itemPosition = parent.getChildAdapterPosition(view)
                val column = itemPosition % spanCount
                outRect.top = space
                when (column) {
                    0 -> outRect.right = space / 2
                    1 -> outRect.left = space / 2
                }
            }
        })
        adapter = OvoPopularAdapter()
        // The call button starts a call, while a tap elsewhere on the card opens the profile, and
        // only for UserInfo items.
        adapter.setOvoClickListener(object : OvoClickListener {
            override fun startOvo(view: View, info: UserInfo?) {
                this@OvoPopularFragment.tryStartOvo(info)
            }
        })
        adapter.setOnItemClickListener { adapter1, _: View?, position ->
            val data = adapter1.getItem(position)
            if (data is UserInfo) {
                UIHelper.showUserInfoAct(context, data.uid)
            }
        }
        recyclerView.adapter = adapter
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        // Both gestures are ignored while a request is in flight. Their animations then stop only
        // when that request's callback reaches finishLoading.
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                refreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }
        })
    }

    /**
     * Does not check isLoading itself, so the callers that need that gate must check it.
     */
    private fun loadData() {
        // VALUE_INVALID means not chosen yet, so the default from the ovo Utils is used.
        if (selectedGender == OvoFragment.VALUE_INVALID) {
            selectedGender = com.pelridor.selnerex.common.ovo.Utils.defGender()
        }
        if (selectedAreaId == OvoFragment.VALUE_INVALID) {
            selectedAreaId = com.pelridor.selnerex.common.ovo.Utils.defAreaId()
        }
        isLoading = true
        // Only page 1 also asks for banners, and the list request always uses the current page and
        // filters.
        if (page == 1) {
            CoreManager.getCore(IOvoCore::class.java).getBanner()
            CoreManager.getCore(IOvoCore::class.java).getPopList(page, PAGE_SIZE, selectedAreaId, selectedGender)
        } else {
            CoreManager.getCore(IOvoCore::class.java).getPopList(page, PAGE_SIZE, selectedAreaId, selectedGender)
        }
    }

    private fun loadMoreData() {
        // Increments page before sending, so page 1 becomes 2 and sends getPopList(2, 100, area,
        // gender).
        if (isLoading || !hasMore) return
        page++
        loadData()
    }

    private fun refreshData() {
        if (isLoading) return
        page = 1
        hasMore = true
        loadData()
    }

    /**
     * Shows the server message when there is one, or a fallback string when there is not, and then
     * opens the recharge dialog.
     */
    private fun showRechargeDialog(msg: String? = null) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showLongDefault(msg)
        } else {
            ToastUtil.showLongDefault(context!!.getString(R.string.ovo_recharge_tip3))
        }
        RechargeGoldsDialog.showDialog(context!!, 0, 0)
    }

    /**
     * A null info is ignored, and checkValidAndToast can block the call.
     */
    private fun tryStartOvo(info: UserInfo?) {
        info ?: return
        if (!OvoVideoActivity.checkValidAndToast(context!!)) {
            return
        }
        val uid = "${info.uid}"
        // While in a room, the CallWith dialog takes over with the same uid and callWithWhere.
        // Otherwise a progress dialog is shown, and onCallWithSuc or onCallWithFail dismisses it.
        if (AvRoomDataManager.get().isInRoom) {
            CallWith(dialogManager, uid, callWithWhere).show()
        } else {
            dialogManager.showProgressDialog(context!!, getString(R.string.loading))
            CoreManager.getCore(IOvoCore::class.java).callWith(uid, callWithWhere)
        }
    }

    private fun updateListVisibility() {
        // With zero items, the empty text is shown and the list is hidden.
        val empty = adapter.itemCount <= 0
        tvEmpty?.visibility = if (empty) View.VISIBLE else View.GONE
        recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /** 获取列表的item数据 */
    fun getItemData(pos: Int = 0): UserInfo? = adapter.getItem(pos)

    /** 获取列表的item view */
    fun getItemView(pos: Int): View? = recyclerView.layoutManager?.findViewByPosition(pos)

    /** 模拟Item点击 */
    fun performItemClick(position: Int) {
        // The view is null when that position is not laid out. The listener set in
        // initRecyclerView ignores the view and uses only the position.
        val view: View? = recyclerView.layoutManager?.findViewByPosition(position)
        adapter.onItemClickListener?.onItemClick(adapter, view, position)
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_1v1_popular
    }

    override fun onFindViews() {
        super.onFindViews()
        tvEmpty = mView.findViewById(R.id.empty_text)
        banner = mView.findViewById(R.id.all_b_banner)
        recyclerView = mView.findViewById(R.id.rv_room_list)
        appBar = mView.findViewById(R.id.app_bar)
        refreshLayout = mView.findViewById(R.id.refresh_layout)
        // Runs after banner is bound, because initBannerView configures it.
        initBannerView()
    }

    override fun initiate() {
        // Must run first, since it creates the adapter and the refresh listeners that the
        // callbacks later use.
        initRecyclerView()
        val userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
        // The user's own area takes precedence, so loadData falls back to the default area only
        // when the user has none.
        if (userInfo != null && userInfo.area != null) {
            selectedAreaId = userInfo.area.id
        }
        refreshData()
    }

    override fun logEventKey(): String {
        return "OvoPopularFragment"
    }

    override fun getTypeEnterRoomFrom() = ENTER_ROOM_CODE

    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onGetOvoBannerList(banners: List<BannersBean>) {
        // A null or empty result keeps the banners already shown.
        if (Util.nullOrEmpty(banners)) return
        bannerList.clear()
        bannerList.addAll(banners)
        banner.adapter?.notifyDataSetChanged()
    }

    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onGetOvoBannerListFail(code: Int, msg: String?) {
        // Only logs here, because finishLoading is left to the list callbacks.
        if (LogUtil.isDebug()) LogUtil.e(TAG, String.format("onGetBannerListFail: %s, %s", code, msg))
    }

    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onGetPopList(info: ListUserInfo?) {
        val list = info?.list
        // Always resets page to 1 and replaces the whole list with setNewData. A null list keeps
        // the current items but still updates visibility and finishes loading.
        page = 1
        if (list != null) {
            adapter.setNewData(list)
            // Posted to the RecyclerView with a 100 ms delay.
            recyclerView.postDelayed({ GuideBaseHelper.get().openOvoPopularService(activity, this) }, 100)
        }
        updateListVisibility()
        finishLoading()
    }

    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onGetPopListFailed(code: Int, msg: String?) {
        if (LogUtil.isDebug()) LogUtil.e(TAG, String.format("onGetPopListFailed: %s, %s", code, msg))
        // Stops the loading state before showing the toast, so a failed request no longer blocks
        // refresh or load-more.
        finishLoading()
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showLongDefault(msg)
        } else {
            ToastUtil.showLongDefault(getString(R.string.error))
        }
    }

    /** 开始Ovo成功 */
    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onCallWithSuc(other: String, ovo: BaseOvo?, callWhere: Int) {
        // Dismisses the progress dialog before the checks, so it closes even when the result is
        // ignored.
        dialogManager.dismissDialog()
        if (!ActivityUtil.isContextAlive(context)) return
        // Results tagged with another callWhere are ignored.
        if (callWithWhere != callWhere) return
        ovo?.let { OvoVideoActivity.start(context!!, it) }
    }

    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onCallWithFail(code: Int, msg: String?, other: String, callWhere: Int) {
        if (LogUtil.isDebug()) LogUtil.e(TAG, "callWithFail: $code, $msg, $other, $callWhere")
        dialogManager.dismissDialog()
        if (callWithWhere != callWhere) return
        // Code 2103 shows the recharge dialog, but only if the context is still alive. Every other
        // code shows a toast instead.
        if (code == 2103) {
            if (!ActivityUtil.isContextAlive(context)) return
            showRechargeDialog(msg)
            return
        }

        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showLongDefault(msg)
        } else {
            ToastUtil.showLongDefault(getString(R.string.error))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResult(code: Int, data: Any?) {
        when (code) {
            // Both filter codes store the new value and call loadData directly. That reloads with
            // the current page and filters and skips the isLoading gate.
            30063440 -> if (data is Int) {
                selectedGender = data
                loadData()
            }
            30063441 -> if (data is Int) {
                selectedAreaId = data
                loadData()
            }
            else -> {
                super.onResult(code, data)
            }
        }
    }

    companion object {
        private const val TAG = "OvoPopularFragment"
        /**
         * Number of users requested per page.
         */
        private const val PAGE_SIZE = 100
        /**
         * Companion values are computed once and shared by every instance of this fragment.
         */
        private val ENTER_ROOM_CODE = CoreManager.getCore(IHomeCore::class.java).generateEnterRoomType()
        /**
         * Tags this fragment's call requests so that the call callbacks can filter out results
         * that carry another callWhere.
         */
        private val callWithWhere = CoreManager.getCore(IOvoCore::class.java).generateCallWithWhere()

        fun newInstance(): OvoPopularFragment = OvoPopularFragment()
    }
}

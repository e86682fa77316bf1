/*
 * Shows a paged, pull-to-refresh list of OVO users and opens a user's profile on tap. onFindViews
 * sends refresh and load-more gestures to onRefresh and onLoadMore, which set page and call
 * loadData. Subclasses fetch there and report back through onGetListSuccess or onGetListFailed,
 * both of which end in finishLoading. The shared flags page, isHasMore and isLoading gate these
 * calls. onResult changes the selectedGender and selectedAreaId filters and reloads from page 1,
 * and newInstance picks the subclass by mode.
 */
package com.pelridor.selnerex.common.ovo.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selnerex.base_core.util.ToastUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.ovo.Utils
import com.pelridor.selnerex.common.ovo.adapter.OvoRecommendAdapter
import com.pelridor.selnerex.common.ui.home.fragment.Util
import com.pelridor.selnerex.common.utils.UIHelper
import com.pelridor.xchat_core.ovo.ListUserInfo
import com.pelridor.xchat_core.ovo.OvoUserInfo
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * OVO - 推荐/最近 基类 Fragment
 */
open class BaseOvoRcmdSubFragment : BaseFragment() {
    private lateinit var recyclerView: RecyclerView
    protected lateinit var adapter: OvoRecommendAdapter
    private lateinit var emptyView: View
    private var tvEmpty: View? = null
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * One-based page number; while it is 1, the next success replaces the list instead of
     * appending to it.
     */
    protected var page = 1
    /**
     * Changed only through onHasMore, which also turns the layout's load-more on or off.
     */
    protected var isHasMore = true
    /**
     * True from loadData until finishLoading; while it is true, refresh and load-more gestures are
     * dropped.
     */
    protected var isLoading = false

    /**
     * Both filters start as VALUE_INVALID and get their defaults on the first loadData.
     */
    protected var selectedGender = Utils.VALUE_INVALID
    protected var selectedAreaId = Utils.VALUE_INVALID

    /**
     * Read from the arguments in onCreate, where missing arguments give 0, and passed to the
     * adapter when the list is built.
     */
    protected var mode: Int = -1

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.setPadding(0, 0, 0, 0)
        adapter = OvoRecommendAdapter()
        adapter.setMode(mode)
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                adapter.data[position]?.apply {
                    if (this is OvoUserInfo) {
                        UIHelper.showUserInfoAct(context, this.uid)
                    }
                }
            }
        recyclerView.adapter = adapter
    }

    /**
     * Every result path ends here. If it is skipped, isLoading stays true and all later refresh
     * and load-more requests are ignored.
     */
    protected fun finishLoading() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        adapter.loadMoreComplete()
        isLoading = false
    }

    protected fun onGetListFailed(code: Int, desc: String?) {
        if (LogUtil.isDebug()) {
            LogUtil.e(logTag(), String.format("onGetListFailed: %s, %s", code, desc))
        }
        updateListVisibility()
        finishLoading()
        // Shows the server's description when it has one, otherwise the generic error string.
        if (!TextUtils.isEmpty(desc)) {
            ToastUtil.showLongDefault(desc)
        } else {
            ToastUtil.showLongDefault(getString(R.string.error))
        }
    }

    protected fun onGetListSuccess(listInfo: ListUserInfo?) {
        // A null listInfo or list leaves the rows and isHasMore as they are, but visibility and
        // the loading state are still reset.
        listInfo?.list?.let { list: List<OvoUserInfo?> ->
            if (page == 1) {
                adapter.setNewData(list)
            } else {
                // The old size marks where the new rows begin. For example, 100 rows before and
                // 180 after reports 80 rows inserted from position 100. Nothing is reported when
                // addUnique returns false.
                val size = adapter.data.size
                if (Util.addUnique(adapter.data, list)) {
                    adapter.notifyItemRangeInserted(
                        size,
                        adapter.data.size - size,
                    )
                }
            }
            onHasMore(listInfo.isHasMore)
        }
        updateListVisibility()
        finishLoading()
    }

    protected fun onHasMore(isHasMore: Boolean) {
        this.isHasMore = isHasMore
        refreshLayout.setEnableLoadMore(isHasMore)
    }

    protected fun onLoadMore() {
        // page is advanced only when a load can really start, so a rejected gesture skips no page.
        if (isLoading || !isHasMore) return
        page++
        loadData()
    }

    protected fun onRefresh() {
        if (isLoading) return
        page = 1
        // Turns load-more back on before fetching, because an earlier last page may have disabled
        // it.
        onHasMore(true)
        loadData()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.common_refresh_recycler_view
    }

    override fun onFindViews() {
        super.onFindViews()
        emptyView = mView.findViewById(R.id.layout_no_data)
        recyclerView = mView.findViewById(R.id.recycler_view)
        refreshLayout = mView.findViewById(R.id.refresh_layout)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                onLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                onRefresh()
            }

        })
        tvEmpty = mView.findViewById(R.id.layout_no_data)
    }

    override fun initiate() {
        initRecyclerView()
        // The adapter must exist before the first load, because the result handlers and
        // updateListVisibility use it.
        onRefresh()
    }

    @CallSuper
    protected open fun loadData() {
        // Subclasses must end every load with onGetListSuccess or onGetListFailed so that
        // finishLoading clears this flag.
        isLoading = true
        // VALUE_INVALID means not chosen yet and is replaced by the default on the first load.
        // Overrides must call super so isLoading is set.
        if (selectedGender == Utils.VALUE_INVALID) selectedGender = Utils.defGender()
        if (selectedAreaId == Utils.VALUE_INVALID) selectedAreaId = Utils.defAreaId()
    }

    protected open fun logTag(): String {
        return BaseOvoRcmdSubFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mode = arguments?.getInt(KEY_MODE) ?: 0
    }

    override fun onResult(what: Int, data: Any?) {
        when (what) {
            // gender selected
            30063440 -> data?.apply {
                (data as? Int)?.let { gender ->
                    selectedGender = gender
                    // The new filter is stored and the list starts again from page 1, so a
                    // successful load replaces the current rows.
                    page = 1
                    loadData()
                }
            }
            // area selected
            30063441 -> data?.apply {
                (data as? Int)?.let { areaId ->
                    selectedAreaId = areaId
                    page = 1
                    loadData()
                }
            }
            else -> super.onResult(what, data)
        }
    }

    protected fun updateListVisibility() {
        // Exactly one of the empty view and the list is visible, chosen by whether the adapter has
        // any items.
        val isRcViewVisible = adapter.itemCount > 0
        tvEmpty?.visibility = if (isRcViewVisible) View.GONE else View.VISIBLE
        recyclerView.visibility = if (isRcViewVisible) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val PAGE_SIZE = 100
        private const val KEY_MODE = "mode"
        const val MODE_RCMD = 0
        const val MODE_RECENT = 1

        /**
         * Mode 0 and mode 1 build their own subclasses, and any other value gives the plain base
         * class. The mode also goes into the arguments so that onCreate can read it back.
         */
        fun newInstance(mode: Int): BaseOvoRcmdSubFragment {
            val args = Bundle().apply {
                putInt(KEY_MODE, mode)
            }
            val fragment = when (mode) {
                MODE_RCMD -> OvoRcmdRcmdFragment()
                MODE_RECENT -> OvoRcmdRecentFragment()
                else -> BaseOvoRcmdSubFragment()
            }
            fragment.arguments = args
            return fragment
        }
    }
}

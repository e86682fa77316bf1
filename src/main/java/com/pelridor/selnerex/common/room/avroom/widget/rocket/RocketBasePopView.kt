/*
 * A base popup panel that shows a rocket header (level animation, level label, content text) above
 * a pull-to-refresh list whose adapter a subclass supplies through createAdapter(). Construction
 * inflates the layout, binds the views, enables both gestures, installs the adapter, shows the
 * loading image and wires the listeners. A refresh or load-more gesture records its kind in
 * mRefreshType and is forwarded to the external listener. The caller then answers through setData,
 * whose checkData call toggles the empty image and finishes the recorded gesture. Top-area clicks
 * and list scroll states are relayed to optional callbacks, which may be set at any time.
 */
package com.pelridor.selnerex.common.room.avroom.widget.rocket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.manager.RocketResourceManager
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder
import com.ellevik.ybcomponent.base.adapter.IItemData
import com.ellevik.ybcomponent.widget.shape.ShapeConstraintLayout
import com.pelridor.selnerex.common.viewext.ViewVisibility

/**
 * E is the item type shared by the adapter and every data-setting method.
 */
abstract class RocketBasePopView<E : IItemData> : ShapeConstraintLayout {

    private var contentTV: TextView? = null
    private var levelTV: TextView? = null
    private var animView: ImageView? = null
    private var srfRefresh: SmartRefreshLayout? = null
    private var ivNoData: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var ivLoading: ImageView? = null
    /**
     * Assigned once in init from createAdapter(). When it is null the list has no adapter and
     * checkData counts zero items.
     */
    private var mAdapter: BaseRecyclerViewAdapter<E, out BaseViewHolder>? = null

    // 1: refresh, 2: load more
    private var mRefreshType: Int = 0

    /**
     * These three are read only when an event fires, because the internal listeners wrap them, so
     * assigning them after construction still takes effect.
     */
    private var mOnClickTopSpaceListener: View.OnClickListener? = null
    private var mOnRefreshLoadMoreListener: OnRefreshLoadMoreListener? = null
    private var mOnListScrollNewStateListener: Consumer<Int>? = null

    /**
     * Every constructor runs init(), which calls the abstract createAdapter() before any subclass
     * property initializer has run, so implementations must not depend on subclass fields.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Called exactly once, during construction.
     */
    protected abstract fun createAdapter(): BaseRecyclerViewAdapter<E, out BaseViewHolder>?

    private fun checkData() {
        ivNoData?.apply {
            if ((mAdapter?.itemCount ?: 0) == 0) {
                ViewVisibility.show(this)
            } else {
                ViewVisibility.hide(this)
            }
        }
        srfRefresh?.apply {
            when (mRefreshType) {
                1 -> {    //刷新
                    try {
                        finishRefresh()
                    } catch (e: Exception) {
                    }
                }
                2 -> { //加载
                    try {
                        finishLoadMore()
                    } catch (e: Exception) {
                    }
                }
            }
        }
        mRefreshType = 0
    }

    /**
     * The order matters: views are bound before the enable calls use srfRefresh, and the adapter
     * exists before it is attached. The loading image then stays visible until setData calls
     * loading(false).
     */
    private fun init() {
        LayoutInflater.from(context).inflate(
            R.layout.rocket_popup_base, this, true
        )
        contentTV = findViewById(R.id.tv_content)
        levelTV = findViewById(R.id.tv_rocket_level)
        animView = findViewById(R.id.iv_rocket_anim)
        srfRefresh = findViewById(R.id.refresh)
        recyclerView = findViewById(R.id.recyclerView)
        ivLoading = findViewById(R.id.iv_loading)
        ivNoData = findViewById(R.id.iv_no_data)

        setEnableRefresh(true)
        setEnableLoadMore(true)

        mAdapter = createAdapter()
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        loading(true)

        initListener()
    }

    private fun initListener() {
        // A single delegating listener serves the guideline, the top image and the animation view.
        val clickTopSpace = View.OnClickListener { v ->
            mOnClickTopSpaceListener?.onClick(v)
        }
        findViewById<View>(R.id.guideline).setOnClickListener(clickTopSpace)
        findViewById<View>(R.id.iv_rocket_pop_top).setOnClickListener(clickTopSpace)
        findViewById<View>(R.id.iv_rocket_anim).setOnClickListener(clickTopSpace)

        srfRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // checkData runs first so that any gesture still pending, such as an unfinished
            // refresh, is closed before its type is overwritten with 2. With no external listener,
            // the new gesture stays open until checkData runs again.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                checkData()
                mRefreshType = 2
                mOnRefreshLoadMoreListener ?: return
                mOnRefreshLoadMoreListener!!.onLoadMore(refreshLayout)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                checkData()
                mRefreshType = 1
                mOnRefreshLoadMoreListener ?: return
                mOnRefreshLoadMoreListener!!.onRefresh(refreshLayout)
            }

        })

        // Passes the raw RecyclerView scroll-state int to the optional consumer on every change.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                mOnListScrollNewStateListener?.accept(newState)
            }
        })
    }

    /**
     * The label is the stringLv resource text followed by the number. For example, level 3 gives
     * that text plus "3".
     */
    private fun setRocketLevel(level: Int, content: String?) {
        updateAnim(level)
        updateLevel(resources.getString(R.string.stringLv) + level)
        updateContent(content)
    }

    /**
     * Loading the level-specific image is delegated to RocketResourceManager; nothing happens if
     * the view is missing.
     */
    private fun updateAnim(level: Int) {
        animView?.let {
            RocketResourceManager.getInstance().loadPanelRocketWebp(it, level)
        }
    }

    private fun updateContent(content: String?) {
        contentTV?.text = content
    }

    private fun updateLevel(content: String?) {
        levelTV?.text = content
    }

    protected fun layoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * true shows the image and starts the loading animation through ImageLoadUtils; false only
     * hides the image.
     */
    fun loading(isFrist: Boolean) {
        ivLoading?.apply {
            if (isFrist) {
                ViewVisibility.show(this)
                ImageLoadUtils.loading(context, this)
            } else {
                ViewVisibility.hide(this)
            }
        }
    }

    /**
     * Appends the list to the adapter's item data and redraws every row. It requires
     * createAdapter() to have returned non-null.
     */
    fun notifyAddData(vararg data: E) {
        notifyAddData(listOf(*data))
    }

    /**
     * The list, null included, is passed to addItemData as is, and the whole list is redrawn
     * rather than only the new range.
     */
    fun notifyAddData(data: List<E>?) {
        mAdapter!!.addItemData(data)
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * An empty vararg becomes an empty list, which goes to setItemData instead of clearItemData.
     */
    fun notifySetData(vararg data: E) {
        notifySetData(listOf(*data))
    }

    /**
     * A null list clears the items, and a non-null list replaces them. For example, null on a
     * five-row list leaves it empty, and setData's checkData then shows the no-data image. Nothing
     * happens without an adapter.
     */
    fun notifySetData(data: List<E>?) {
        mAdapter?.apply {
            if (data == null) clearItemData()
            data?.apply {
                mAdapter!!.setItemData(this)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Hides loading, updates the header, replaces or extends the list, then refreshes the empty
     * image and finishes any pending gesture. For example, type 2 with an empty list leaves the
     * list as it is.
     */
    fun setData(rocketLevel: Int, name: String?, type: Int, data: List<E>?) {
        loading(false)
        setRocketLevel(rocketLevel, name)
        // type 1 replaces the list, anything else with data appends
        if (type == 1) {
            notifySetData(data)
        } else if (!data.isNullOrEmpty()) {
            notifyAddData(data)
        }
        checkData()
    }

    /**
     * Has no effect if the layout lacks the refresh view; the same holds for setEnableRefresh.
     */
    fun setEnableLoadMore(isEnableLoadMore: Boolean) {
        srfRefresh?.setEnableLoadMore(isEnableLoadMore)
    }

    fun setEnableRefresh(isEnableRefresh: Boolean) {
        srfRefresh?.setEnableRefresh(isEnableRefresh)
    }

    fun setOnClickTopSpaceListener(mOnClickTopSpaceListener: View.OnClickListener?) {
        this.mOnClickTopSpaceListener = mOnClickTopSpaceListener
    }

    fun setOnRefreshLoadMoreListener(onRefreshLoadMoreListener: OnRefreshLoadMoreListener?) {
        mOnRefreshLoadMoreListener = onRefreshLoadMoreListener
    }

    fun setOnListScrollNewStateListener(onListScrollNewStateListener: Consumer<Int>?) {
        mOnListScrollNewStateListener = onListScrollNewStateListener
    }
}

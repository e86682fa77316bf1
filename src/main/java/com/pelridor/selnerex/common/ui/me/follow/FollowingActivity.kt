/*
 * Shows the signed-in user's following list or fans list as a paged list with pull-to-refresh and
 * load-more. The "type" extra, read in initViewEvent, decides which list getData requests from
 * CommunityCore. Each reply arrives later through one of the @CoreEvent methods, and all of them
 * pass pageNum and the list (or null) to refreshAdapter. refreshAdapter ends the running refresh
 * or load-more animation, then replaces the rows for page 1 or appends them for later pages. The
 * refresh listener drives paging by resetting or advancing pageNum before each request.
 */
package com.pelridor.selnerex.common.ui.me.follow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.ui.widget.TitleBar
import com.pelridor.selnerex.common.ui.widget.TitleInterface
import com.pelridor.selnerex.common.utils.UIHelper
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.community.CommunityCore
import com.pelridor.xchat_core.community.CommunityCoreClient
import com.pelridor.xchat_core.user.bean.AttentionInfo
import com.pelridor.xchat_core.user.bean.FansListInfo
import com.ellevik.ybutils.utils.log.LogUtil

class FollowingActivity : BaseActivity() {

    private var followAdapter: MineFollowAdapter? = null
    private var pageNum = 1//页数(从1开始)
    /**
     * Any value other than 1 makes getData request the fans list and makes the title show the fans
     * string.
     */
    private var followType = 1//1关注 2粉丝

    private fun changeRefreshState(page: Int, count: Int) {
        if (count == Int.MIN_VALUE)
            followAdapter?.loadMoreFail()
        when {
            page == 1 -> findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            count > 0 -> findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            else -> findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Requests page pageNum, 10 entries per page, for the current uid. Nothing is returned here;
     * the result comes back through onGetFollowList or onGetFollowerList, or through their fail
     * events.
     */
    private fun getData() {
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        if (followType == 1) {
            CoreManager.getCore(CommunityCore::class.java).getAttentionList(uid, pageNum, 10)
        } else {
            CoreManager.getCore(CommunityCore::class.java).getFansList(uid, pageNum, 10)
        }
    }

    private fun initDataAdapter() {
        followAdapter = MineFollowAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.data_recycler).adapter = followAdapter
        // The adapter's own load-more is turned off, so paging is driven only by the
        // SmartRefreshLayout listener.
        followAdapter?.setEnableLoadMore(false)
        followAdapter?.setOnItemClickListener { adapter, _, position ->
            if (adapter.data.size > position) {
                // Both list types are held as AttentionInfo, because refreshAdapter only receives
                // List<AttentionInfo> for follows and for fans.
                val followInfo = adapter.data[position] as AttentionInfo
                UIHelper.showUserInfoAct(this@FollowingActivity, followInfo.uid)
            }
        }
    }

    private fun initRefreshLayout() {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshlayout: RefreshLayout) {
                    // The page is advanced before the request, so the reply, which is read against
                    // pageNum, gets appended. For example, after pages 1 and 2 the next load asks
                    // for page 3.
                    pageNum += 1
                    getData()
                }

                override fun onRefresh(refreshlayout: RefreshLayout) {
                    // Going back to page 1 makes refreshAdapter replace the rows instead of
                    // appending.
                    pageNum = 1
                    getData()
                }
            })
    }

    private fun initViewEvent(){
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.view)).statusBarDarkFont(true).init()
        findViewById<TitleBar>(R.id.titlebar).setLeftResource(R.drawable.icon_back_black)
        findViewById<TitleBar>(R.id.titlebar).setTitleTypeBold(true)
        // If the extra is missing, it defaults to 1, the following list.
        followType = intent.getIntExtra("type",1)
        if (followType == 1)
            findViewById<TitleBar>(R.id.titlebar).setTitleTextView(resources.getString(R.string.attention))
        else
            findViewById<TitleBar>(R.id.titlebar).setTitleTextView(resources.getString(R.string.fans))

        findViewById<TitleBar>(R.id.titlebar).setTitleInterface(object : TitleInterface {
            override fun ClickBack(view: View?) {
                finish()
            }

            override fun ClickRight(view: View?) {
            }
        })

        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)

        // Sends the first request, for page 1. onCreate calls this before initDataAdapter, so
        // followAdapter is still null at this point.
        getData()
    }

    private fun refreshAdapter(page: Int, list: List<AttentionInfo>?) {
        LogUtil.d("TAG", "Following.refreshAdapter -> page:$page, list:${list?.size ?: -1}")
        dialogManager.dismissDialog()
        // Null means a failure or a fans response without a list. After page 1 it marks the end of
        // the data; on page 1 it ends the refresh.
        if (list == null) {
            if (pageNum > 1) {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMoreWithNoMoreData()
            } else {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            }
            return
        }
        // A non-null reply only ends whichever animation is running and never sets the
        // no-more-data state. As a result, an empty page after page 1 still leaves load-more
        // enabled.
        if (findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.Refreshing) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        } else if (findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.Loading) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
        // Example: with 10 rows shown and pageNum 2, a list of 10 is appended, giving 20 rows; a
        // page-1 reply would replace them instead.
        if (page == 1) {
            followAdapter?.setNewData(list)
        } else {
            followAdapter?.addData(list)
        }
    }

    override fun finish() {
        super.finish()
        pageNum = 1
        followType = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before the init methods run, because each of them looks up its
        // views with findViewById.
        setContentView(R.layout.activity_follow)
        initViewEvent()
        initRefreshLayout()
        initDataAdapter()
    }

    /***
     * 获取数据
     */
    @CoreEvent(coreClientClass = CommunityCoreClient::class)
    fun onGetFollowList(list: List<AttentionInfo>?, code: Int) {
        // The page used is whatever pageNum holds when the reply arrives; code is not read.
        refreshAdapter(pageNum, list)
    }

    @CoreEvent(coreClientClass = CommunityCoreClient::class)
    fun onGetFollowListFail(s: String?, page: Int) {
        // The page argument is not used. Passing null either ends the refresh or marks no more
        // data, and then the message is shown.
        refreshAdapter(pageNum, null)
        toast(s)
    }

    @CoreEvent(coreClientClass = CommunityCoreClient::class)
    fun onGetFollowerList(info: FansListInfo?, code: Int) {
        // If info or its fansList is null, this takes the null path in refreshAdapter.
        refreshAdapter(pageNum, info?.fansList)
    }

    @CoreEvent(coreClientClass = CommunityCoreClient::class)
    fun onGetFollowerListFail(error: String, code: Int) {
        refreshAdapter(pageNum, null)
        toast(error)
    }

    companion object {
        /** 打开关注/粉丝列表页面
         * @param context 上下文
         * @param type 列表类型，1 为关注列表，其他为粉丝列表
         */
        @JvmStatic
        fun start(context: Context?, type: Int) {
            val intent = Intent(context, FollowingActivity::class.java)
            intent.putExtra("type", type)
            // With a null context, no activity is started.
            context?.startActivity(intent)
        }
    }
}

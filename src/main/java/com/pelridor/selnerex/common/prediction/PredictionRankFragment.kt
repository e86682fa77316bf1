/*
 * Shows the prediction ranking as a vertical list with a fixed row for the current user below it.
 * Each postShow loads data through a shared PredictionRankHelper fragment, with this fragment
 * registered as its LoadListener. onSuccess passes the bean to setData, which fills the adapter
 * and the "me" row and then switches between the empty view and the tip. onFindViews must run
 * before initiate, because initiate uses the lateinit views. onDestroy releases the row holders
 * and unregisters from the helper.
 */
package com.pelridor.selnerex.common.prediction

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.utils.UIHelper
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.prediction.PredictionRankBean
import com.pelridor.xchat_core.prediction.PredictionRankVo
import com.pelridor.xchat_core.user.IUserCore
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.log.LogUtil

class PredictionRankFragment : BaseFragment(), LoadListener, VisibilityChanged {
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: View
    private lateinit var tvTip: View
    //我的排名
    private lateinit var meViewHolder: PredictionRankMeVH
    private var myAdapter: PredictionRankAdapter? = null
    //数据加载对象
    private var rankLoader: PredictionRankHelper? = null

    override fun getRootLayoutId(): Int = R.layout.fragment_prediction_rank

    override fun onFindViews() {
        super.onFindViews()
        recyclerView = mView.findViewById(R.id.recycler_view)
        emptyView = mView.findViewById(R.id.empty)
        tvTip = mView.findViewById(R.id.tip_text)
    }

    override fun initiate() {
        (recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            leftMargin = 0
            rightMargin = 0
            topMargin = 0
            bottomMargin = 0
            recyclerView.layoutParams = this
        }
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        myAdapter = PredictionRankAdapter().apply {
            setOnItemClickListener { _, _, vo: PredictionRankVo?, _ ->
                vo?.apply {
                    //跳转至个人信息
                    UIHelper.showUserInfoAct(this@PredictionRankFragment.context, ObjUtils.parseLong(uid))
                }
            }
        }
        //绑定数据
        recyclerView.adapter = myAdapter
        //默认显示为空状态
        updateEmptyVisibility()

        //我的排名
        mView.findViewById<View>(R.id.bottom).apply {
            setOnClickListener {
                //跳转至个人信息
                UIHelper.showUserInfoAct(
                    this@PredictionRankFragment.context,
                    CoreManager.getCore(IAuthCore::class.java).currentUid
                )
            }
            meViewHolder = PredictionRankMeVH(this)
            //默认显示当前用户信息
            CoreManager.getCore(IUserCore::class.java).currentUserInfo?.apply {
                // This is only a placeholder built from the logged-in user's info; setData
                // replaces it with rankUserMe once the ranking arrives.
                meViewHolder.setData(PredictionRankVo.from(this)!!)
            }
        }
    }

    /**
     * 更新空页面显示
     */
    private fun updateEmptyVisibility() {
        // A missing adapter counts as zero items, so the empty view shows and the tip hides until
        // at least one row exists.
        if (myAdapter?.itemCount ?: 0 <= 0) {
            emptyView.visibility = View.VISIBLE
            tvTip.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            tvTip.visibility = View.VISIBLE
        }
    }

    override fun postShow() {
        super<VisibilityChanged>.postShow()
        if (LogUtil.isDebug()) LogUtil.d(TAG, "postShow...")
        //数据加载
        loadData()
    }

    /**
     * 数据加载
     */
    fun loadData() {
        // The helper is looked up or created once and reused on later shows; its isLoading flag
        // drops repeated calls that overlap a request in flight.
        if (rankLoader == null) {
            //创建并初始化数据加载对象
            rankLoader = PredictionRankHelper.show(activity as FragmentActivity)
            //添加加载监听
            rankLoader?.addLoadListener(this)
        }
        //数据加载
        rankLoader?.loadData()
    }

    fun setData(bean: PredictionRankBean?) {
        bean?.apply {
            // Only a non-null rank list replaces the adapter data; a null list leaves the rows
            // already shown in place.
            rankUsers?.apply { myAdapter?.setItemData(this) }
        }
        bean?.apply {
            rankUserMe?.apply { meViewHolder.setData(this) }
        }

        updateEmptyVisibility()
    }

    override fun onSuccess(bean: PredictionRankBean?) {
        if (LogUtil.isDebug()) LogUtil.d(TAG, "onSuccess: $bean")
        //设置显示数据
        setData(bean)
    }

    override fun onFail(code: Int, error: String?) {
        // Failures are logged in debug builds only; the list and the "me" row keep their current
        // content.
        if (!LogUtil.isDebug()) return
        LogUtil.e(TAG, "code: $code, error: $error")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        //释放
        myAdapter?.release()
        //清除监听及加载缓存
        rankLoader?.removeLoadListener(this)
        // After this, a later loadData fetches the helper again by tag through show.
        rankLoader = null

        super.onDestroy()
    }

    companion object {
        private const val TAG = "PredictionRankFragment"
    }
}

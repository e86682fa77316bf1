/*
 * Lets the user pick an area code from a list and returns it to the caller. The list comes from
 * the "areaBean" intent extra when one is present. Otherwise a request goes to the auth core, and
 * the answer arrives through the CoreEvent callbacks, which close the loading dialog. Tapping a
 * row sets RESULT_OK with that row as the "area" extra and finishes.
 */
package com.pelridor.selnerex.common.ui.area_select

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.gyf.immersionbar.ImmersionBar
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.ui.area_select.adapter.AreaSelectV2Adapter
import com.pelridor.selnerex.common.ui.widget.TitleBar
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.login.bean.AreaBean
import com.pelridor.xchat_core.login.bean.AreaItemBean

class AreaSelectV2Activity : BaseActivity() {
    //适配器
    private var mAdapter: AreaSelectV2Adapter? = null
    private fun init() {
        findViewById<TitleBar>(R.id.titlebar).apply {
            setLeftResource(R.drawable.icon_back_black)
            setTitleTypeBold(true)
        }
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarView(findViewById<View>(R.id.view))
        }.init()
    }

    private fun initData() {
        //首次进入界面是否传递了列表数据
        val areaBean = intent?.getSerializableExtra("areaBean") as? AreaBean
        findViewById<RecyclerView?>(R.id.recycler_view)?.layoutManager = LinearLayoutManager(this)
        mAdapter = AreaSelectV2Adapter().apply {
            findViewById<RecyclerView?>(R.id.recycler_view)?.adapter = this
        }

        if (areaBean == null) {
            //首次进入获取默认数据
            dialogManager.showProgressDialog(this, R.string.loading)
            // Nothing is shown until onGetAreaCodeList or onGetAreaCodeFail is delivered for this
            // request.
            CoreManager.getCore(IAuthCore::class.java).getAreaCodeList("")
        } else {
            //如果首次进入时存在数据，直接使用数据初始
            onGetAreaCodeList(areaBean)
        }
    }

    private fun initListener() {
        findViewById<TitleBar>(R.id.titlebar).apply {
            // Inside apply the lookup runs on the TitleBar, so text_back is searched within the
            // bar.
            findViewById<View>(R.id.text_back).setOnClickListener { finish() }
        }

        // mAdapter is created in initData, so initData has to run first or this listener is never
        // attached.
        mAdapter?.setOnItemClickListener { _, _, itemData, _ ->
            setResult(
                RESULT_OK,
                Intent().apply {
                    // The caller reads "area" back as a Parcelable.
                    putExtra("area", itemData as android.os.Parcelable)
                }
            )
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before init, initData and initListener, since all three
        // look up views by id.
        setContentView(R.layout.activity_select_area_v2)
        init()
        initData()
        initListener()
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onGetAreaCodeFail(error: String?) {
        // A failure while dismissing is only printed, so the toast still shows.
        try {
            dialogManager?.dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        toast(error)
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onGetAreaCodeList(areaBean: AreaBean?) {
        try {
            dialogManager?.dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //如果的到的的国家码列表hot、all都为空，默认显示中国区域
        val emptyTag = areaBean?.all
        // The fallback applies only when both lists are non-null and empty; for example, hot = []
        // and all = [] become hot = [86/CN] with curr set to that entry, while a null list skips
        // it.
        if (areaBean != null && emptyTag?.isEmpty() == true &&
            areaBean.hot?.isEmpty() == true
        ) {
            val newCn = AreaItemBean().apply {
                areaCode = "86"
                areaName = "CN"
            }
            val hot = mutableListOf<AreaItemBean>().apply { add(newCn) }
            areaBean.apply {
                this.hot = hot
                curr = newCn
            }
        }
        mAdapter?.apply {
            // The list is rebuilt from scratch, hot entries first and then all; a null areaBean
            // leaves it empty.
            clearItemData()
            areaBean?.hot?.let { addItemData(it) }
            areaBean?.all?.let { addItemData(it) }
            notifyDataSetChanged()
        }
    }
}

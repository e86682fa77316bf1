/*
 * Fetches a room's gather info from a fragment with no visible content. show attaches it or reuses
 * it by tag, initiate starts loadData, and the core reports back through the two CoreEvent
 * methods. While a request is pending, a progress dialog is shown and isLoading blocks repeat
 * calls. A non-null result goes to the consumer from setSuccessConsumer, so that consumer must be
 * set before the result arrives. Success with a live activity, or any failure, then removes the
 * fragment.
 */
package com.pelridor.selnerex.common.room.gather

import android.text.TextUtils

import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity

import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ActivityUtil
import com.selnerex.base_core.util.GlobalState
import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.xchat_core.room.IRoomCore
import com.pelridor.xchat_core.room.IRoomCoreClient
import com.pelridor.xchat_core.room.bean.GatherInfo

class GatherHelper : BaseFragment() {
    companion object {
        const val TAG = "GatherHelper"

        /**
         * An existing GatherHelper under TAG is shown again and reused; only when no fragment has
         * that tag is a new one added.
         */
        fun show(activity: FragmentActivity): GatherHelper = activity.supportFragmentManager.let { fm ->
            val found = fm.findFragmentByTag(TAG)
            var fragment: GatherHelper? = found as? GatherHelper
            fragment?.let { fm.beginTransaction().show(it).commit() }
            if (found == null)
                fragment = GatherHelper().apply { fm.beginTransaction().add(this, TAG).commit() }
            fragment!!
        }
    }

    private var isLoading = false
    private var consumer: Consumer<GatherInfo>? = null

    /**
     * 完成加载
     */
    private fun loadComplete() {
        isLoading = false
        dialogManager.dismissDialog()
    }

    /**
     * 关闭片段
     */
    private fun remove() {
        if (!ActivityUtil.isContextAlive(activity)) return
        // commitAllowingStateLoss lets the removal go through after the activity has saved its
        // state, where a plain commit would throw.
        activity!!.supportFragmentManager.beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()
    }

    /**
     * The layout is empty because the fragment only holds the request lifecycle and receives core
     * events.
     */
    override fun getRootLayoutId(): Int = R.layout.ps_empty

    override fun initiate() = loadData()

    /**
     * 加载数据
     */
    fun loadData() {
        // Calls are ignored while a request is pending. The flag is cleared only by loadComplete,
        // which runs on success or failure.
        if (isLoading) return

        isLoading = true
        handler.post({
            // isAdded is checked again because the posted block runs later, when the fragment may
            // already be detached. The request is sent either way.
            if (isAdded) dialogManager.showProgressDialog(context, getString(R.string.loading))
            CoreManager.getCore(IRoomCore::class.java).getGatherInfo()
        }, 100)
    }

    /**
     * 设置成功回调
     *
     * @param consumer 返回响应回调
     */
    fun setSuccessConsumer(consumer: Consumer<GatherInfo>) {
        this.consumer = consumer
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onGetRoomGatherInfoSuc(info: GatherInfo?) {
        // The flag and dialog are reset before the guards, so they reset even when the activity is
        // gone or info is null.
        loadComplete()
        if (!ActivityUtil.isContextAlive(activity)) return
        if (info == null) return

        consumer?.accept(info)
        remove()
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onGetRoomGatherInfoFail(code: Int, error: String?) {
        loadComplete()
        // A null or empty error falls back to the generic error string. It is read from the app
        // context because this fragment may be detached.
        if (!TextUtils.isEmpty(error)) ToastUtil.showShortDefault(error) else ToastUtil.showShortDefault(GlobalState.getAppContext().getString(R.string.error))
        remove()
    }
}

/*
 * A headless fragment with an empty layout, attached to the activity under TAG, that requests the
 * prediction rank for the current room and passes the result to registered LoadListeners. show
 * reuses the instance already attached under the tag, so callers in one activity share a single
 * loader; initiate starts the first load once the fragment is attached. Results come back through
 * the two @CoreEvent methods, and both end in loadComplete, which clears isLoading, dismisses the
 * dialog and calls onComplete on every listener. All access to the listener list is synchronized
 * on the list itself.
 */
package com.pelridor.selnerex.common.prediction

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.prediction.IPredictionCore
import com.pelridor.xchat_core.prediction.IPredictionCoreClient
import com.pelridor.xchat_core.prediction.PredictionRankBean

class PredictionRankHelper : BaseFragment() {
    //标记是否加载中
    private var isLoading = false
    //启动拉取数据的加载监听
    private val loadListeners = ArrayList<LoadListener>()

    override fun getRootLayoutId(): Int = R.layout.ps_empty

    override fun initiate() {
        //加载数据
        loadData()
    }

    fun loadData() {
        // Blocks overlapping requests; the success or fail event, or a missing room, resets the flag.
        if (isLoading) return
        isLoading = true

        // The request goes out after a 100 ms delay. With no current room nothing is sent, and
        // isLoading is cleared again.
        handler.post({
            AvRoomDataManager.get().currentRoomInfo?.apply {
                CoreManager.getCore(IPredictionCore::class.java).getPredictionRank(uid)
            } ?: run { isLoading = false }
        }, 100)
    }

    @CoreEvent(coreClientClass = IPredictionCoreClient::class)
    fun onGetPredictionRankFail(code: Int, error: String?) {
        notifyFail(code, error)
        loadComplete()
    }

    @CoreEvent(coreClientClass = IPredictionCoreClient::class)
    fun onGetPredictionRankSuccess(bean: PredictionRankBean?) {
        // A null bean sends no onSuccess, but loadComplete still runs, so listeners still get
        // onComplete and the loading flag is cleared.
        bean?.apply { notifySuccess(bean) }
        loadComplete()
    }

    //已获取数据
    private fun loadComplete() {
        isLoading = false
        dialogManager.dismissDialog()

        //通知完成数据获取
        synchronized(loadListeners) {
            loadListeners.forEach { it.onComplete() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun notifyFail(code: Int, error: String?) {
        synchronized(loadListeners) {
            loadListeners.forEach { it.onFail(code, error) }
        }
    }

    private fun notifySuccess(bean: PredictionRankBean) {
        synchronized(loadListeners) {
            loadListeners.forEach { it.onSuccess(bean) }
        }
    }

    /**
     * 添加LoadListener监听
     */
    fun addLoadListener(loadListener: LoadListener) {
        synchronized(loadListeners) {
            // A listener that is already registered is not added again, so repeated adds never
            // double the callbacks.
            if (!loadListeners.contains(loadListener)) loadListeners.add(loadListener)
        }
    }

    /**
     * 移除LoadListener监听
     */
    fun removeLoadListener(loadListener: LoadListener) {
        synchronized(loadListeners) {
            loadListeners.remove(loadListener)
        }
    }

    companion object {
        private const val TAG = "PredictionRankHelper"

        fun show(activity: FragmentActivity): PredictionRankHelper {
            var fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag(TAG)
            var helper: PredictionRankHelper? = null
            // If the tag belongs to a fragment of another type, helper stays null and the next
            // check adds a new helper under the same tag.
            if (fragment is PredictionRankHelper) {
                helper = fragment
                activity.supportFragmentManager.beginTransaction().show(helper).commit()
            }
            if (fragment == null || helper == null) {
                helper = PredictionRankHelper()
                // The helper is added without a container view, because it exists only for its
                // lifecycle and event handling.
                activity.supportFragmentManager.beginTransaction()
                    .add(helper, TAG).commit()
            }
            return helper
        }
    }
}

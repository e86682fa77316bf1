/*
 * Shows the user's predictions for the current room in a vertical list, or an empty view when
 * there are none. initiate sets up the list and the report click, then calls refreshData, which
 * asks the prediction core for predictions using the current room's uid. Results come back through
 * the two CoreEvent callbacks. Both callbacks clear the loading flag and switch between the list
 * and the empty view. postShow refreshes the list each time the fragment is shown and clears the
 * red dot.
 */
package com.pelridor.selnerex.common.prediction

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.prediction.IPredictionCore
import com.pelridor.xchat_core.prediction.IPredictionCoreClient
import com.pelridor.xchat_core.prediction.PredictionAndUser
import com.ellevik.ybcomponent.widget.SpaceItemDecoration
import com.ellevik.ybutils.utils.DOM

class PredictionMineFragment: BaseFragment(), VisibilityChanged {

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: View

    private lateinit var adapter: PredictionMinAdapter
    /**
     * Set by refreshData and cleared only by loadComplete in the two result callbacks, so a
     * refresh requested while one is in flight sends nothing.
     */
    private var loading = false

    override fun getRootLayoutId(): Int {
        return R.layout.prediction_my_list
    }

    override fun onFindViews() {
        super.onFindViews()
        recyclerView = mView.findViewById(R.id.recyclerView)
        emptyView = mView.findViewById(R.id.empty)
    }

    override fun initiate() {
        addItemDecoration()
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = PredictionMinAdapter(mutableListOf())
        recyclerView.adapter = adapter

        // The clicked item is handed to DOM under a fixed numeric key before the parent switches
        // to the report state. If the parent is not a PredictionContainerFragment, nothing
        // navigates.
        adapter.setReportClick{
            DOM.instance.setResult(30063434, it)
            (parentFragment as? PredictionContainerFragment)?.navTo(State.REPORT)
        }
        refreshData()
    }

    fun loadComplete(){
        loading = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @CoreEvent(coreClientClass=IPredictionCoreClient::class)
    fun onGetMyPredictionSuccess(list: List<PredictionAndUser>){
        loadComplete()
        // The whole list is replaced, so an empty result shows the empty view.
        adapter.setNewData(list)
        updateEmpty()
    }

    @CoreEvent(coreClientClass=IPredictionCoreClient::class)
    fun onGetMyPredictionFail(code: Int, message: String?){
        loadComplete()
        // A non-empty message is shown as is. Otherwise the code is mapped through
        // PredictionErrorMsg, with the generic error string as fallback. The list already shown is
        // kept.
        if(!TextUtils.isEmpty(message)){
            ToastUtil.showLongDefault(message)
        }else{
            ToastUtil.showLongDefault(PredictionErrorMsg.getErrorMsg(code, getString(R.string.error)))
        }
        updateEmpty()
    }

    override fun postHide() {
        super.postHide()
    }

    override fun postShow() {
        super.postShow()
        refreshData()
        context?.let {
            Utils.setRedDot(it, false)
        }
    }

    fun refreshData(){
        if(loading) return

        loading = true
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        // With no current room info, no request is sent.
        roomInfo?.let {
            CoreManager.getCore(IPredictionCore::class.java).myPrediction(it.uid)
        }
    }

    private fun updateEmpty(){
        if(adapter.itemCount > 0){
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }else{
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

    private fun addItemDecoration(){
        val size = com.ellevik.ybcomponent.Utils.dp2Px(context, 12)
        val dec = Rect(0, size, 0, 0)
        recyclerView.addItemDecoration(object : SpaceItemDecoration(dec){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Gives every item, the first included, the same 12dp top gap. No super call is
                // made, so the base class offsets are not used.
                outRect.set(dec)
            }
        })
    }

}

/*
 * Shows the recommended-users tab: it requests pages from IOvoCore and passes the results and
 * failures to the base class handlers. The first chat tap on a user sends a greeting and marks the
 * row, and later taps open a private chat.
 */
package com.pelridor.selnerex.common.ovo.fragment

import com.chad.library.adapter.base.BaseViewHolder
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ActivityUtil
import com.pelridor.selnerex.common.ovo.adapter.OnChatClickListener
import com.pelridor.selnerex.common.ui.message.activity.P2PMessageCommActivity
import com.pelridor.xchat_core.ovo.IOvoCore
import com.pelridor.xchat_core.ovo.IOvoCoreClient
import com.pelridor.xchat_core.ovo.ListUserInfo
import com.pelridor.xchat_core.ovo.OvoUserInfo

class OvoRcmdRcmdFragment : BaseOvoRcmdSubFragment() {

    override fun initiate() {
        super.initiate()
        // The listener is attached after super.initiate, which is where the inherited adapter is
        // expected to be ready.
        adapter.setOnChatClickListener(object : OnChatClickListener {
            override fun onChatClick(vh: BaseViewHolder, item: OvoUserInfo) {
                if (ActivityUtil.isContextAlive(context)) {
                    // A user already greeted goes straight to the P2P chat screen, and no second
                    // greeting is sent.
                    if (item.isHasSayHi) {
                        P2PMessageCommActivity.start(context, item.uid.toString())
                        return
                    }
                    // The flag is set before the request is sent, so a quick second tap opens the
                    // chat instead of greeting twice.
                    item.isHasSayHi = true
                    CoreManager.getCore(IOvoCore::class.java).sayHi(item.uid.toString())
                    // Only the tapped row is redrawn to reflect the new flag.
                    adapter.notifyItemChanged(vh.adapterPosition)
                }
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // Requests the inherited page with a page size of 100, filtered by the inherited
        // selectedGender.
        CoreManager.getCore(IOvoCore::class.java).getRecommendList(page, 100, -1, selectedGender)
    }

    override fun logTag(): String = TAG

    /**
     * Both core events delegate to the shared base handlers, so paging and error display behave
     * the same as in the recent tab.
     */
    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onGetRecommendList(mInfo: ListUserInfo?) = onGetListSuccess(mInfo)

    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onGetRecommendListFailed(code: Int, msg: String?) = onGetListFailed(code, msg)

    companion object {
        const val TAG = "OvoRcmdRcmdFragment"
    }
}

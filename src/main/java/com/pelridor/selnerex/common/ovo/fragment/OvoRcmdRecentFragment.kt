/*
 * Shows the recent-contacts tab: it loads pages from IOvoCore's recent list and passes the results
 * to the base class handlers. A chat tap on any row opens the P2P chat directly, without the
 * greeting step used on the recommend tab.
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

class OvoRcmdRecentFragment : BaseOvoRcmdSubFragment() {

    override fun initiate() {
        super.initiate()
        adapter.setOnChatClickListener(object : OnChatClickListener {
            override fun onChatClick(vh: BaseViewHolder, item: OvoUserInfo) {
                // The activity is launched only while the context is still alive.
                if (ActivityUtil.isContextAlive(context)) {
                    P2PMessageCommActivity.start(context, item.uid.toString())
                }
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // Same paging scheme as the recommend tab: the inherited page, a page size of 100, and the
        // inherited gender filter.
        CoreManager.getCore(IOvoCore::class.java).getRecentList(page, 100, -1, selectedGender)
    }

    override fun logTag(): String = TAG

    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onGetRecentList(mInfo: ListUserInfo?) = onGetListSuccess(mInfo)

    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onGetRecentListFailed(code: Int, msg: String?) = onGetListFailed(code, msg)

    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onSayHiResult(code: Int, msg: String?, data: String?) {
        // Only code 0 triggers onRefresh to reload the list; any other code is ignored, and msg
        // and data are unused here.
        if (code == 0) onRefresh()
    }

    companion object {
        const val TAG = "OvoRcmdRecentFragment"
    }
}

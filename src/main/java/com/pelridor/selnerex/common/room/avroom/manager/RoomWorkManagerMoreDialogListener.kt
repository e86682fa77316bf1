/*
 * Refreshes a load-more list whenever DOM dispatches a mic refresh result: the adapter is reloaded
 * from callData and the new item count is passed to checkShowList.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import androidx.core.util.Consumer
import com.pelridor.selnerex.common.room.avroom.adapter.LoadMoreAdapter
import com.pelridor.xchat_core.bean.em.EventIDEm
import com.pelridor.xchat_core.user.bean.LoadMoreInfo
import com.ellevik.ybutils.utils.DOM
import java.util.concurrent.Callable

class RoomWorkManagerMoreDialogListener(
    val adapter: LoadMoreAdapter,
    val callData: Callable<out List<LoadMoreInfo>?>,
    val checkShowList: Consumer<Int>
) : DOM.OnResultListener{
    override fun onResult(id: Int, data: Any?) {
        // Both mic refresh ids trigger the reload, and every other id is ignored.
        if (id == EventIDEm.REFRESH_MIC1.eventId
            || id == EventIDEm.REFRESH_MIC.eventId) {
            adapter.setNewData(callData.call())
            checkShowList.accept(adapter.itemCount)
        }
    }
}

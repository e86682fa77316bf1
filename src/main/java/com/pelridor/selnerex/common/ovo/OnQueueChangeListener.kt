/*
 * Callbacks that GlobalIncomingCalls fires as its incoming-call queue changes; onPollRemoved does
 * nothing by default.
 */
package com.pelridor.selnerex.common.ovo

import com.pelridor.xchat_core.ovo.BaseOvo

interface OnQueueChangeListener {
    //当队列有新到来时回调
    fun onAdded(ovo: BaseOvo)
    //当来电从队列中被移除时回调
    fun onOtherRemoved(ovo: BaseOvo)
    //当队列头部被取出时回调
    fun onPollRemoved(ovo: BaseOvo){}
}

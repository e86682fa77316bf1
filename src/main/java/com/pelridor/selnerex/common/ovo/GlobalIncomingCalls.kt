/*
 * Keeps one process-wide queue of incoming calls in arrival order, with at most one entry per
 * caller uid, and reports each change to registered OnQueueChangeListener objects. Calls enter
 * through onIncomingCall and leave through removeOvo, which both onCallWithSuc and cancel messages
 * use. ovoList keeps the order and ovoMap indexes it by caller uid. Both change only under the
 * ovoMap lock, and listeners are notified while that lock is still held.
 */
package com.pelridor.selnerex.common.ovo

import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.xchat_core.activity.IPersonalMessageCoreClient
import com.pelridor.xchat_core.im.custom.bean.OvoCallStateAttachment
import com.pelridor.xchat_core.im.notification.INotifiRoomCoreClient
import com.pelridor.xchat_core.ovo.BaseOvo
import com.pelridor.xchat_core.ovo.IOvoCoreClient
import com.ellevik.ybutils.utils.log.LogUtil
import java.util.LinkedList

class GlobalIncomingCalls private constructor(){
    companion object{
        const val TAG = "GlobalIncomingCalls"
        /**
         * The single instance; the constructor is private, and creating it registers it with
         * CoreManager.
         */
        val i: GlobalIncomingCalls = GlobalIncomingCalls()
    }

    private val ovoList: LinkedList<BaseOvo> = LinkedList()
    /**
     * Keyed by from.uid and holds exactly the entries in ovoList.
     */
    private val ovoMap = HashMap<Long, BaseOvo>()

    private val listeners:ArrayList<OnQueueChangeListener> = arrayListOf()

    init {
        CoreManager.addClient(this)
    }

    /**
     * Returns null and changes nothing if this same object is already queued; otherwise it drops
     * any earlier call from the same uid and then appends. Example: queue [A uid 5, B uid 7] plus
     * C uid 5 gives [B, C], with onOtherRemoved(A) reported before onAdded(C).
     */
    private fun addOvo(ovo: BaseOvo):BaseOvo?{
        synchronized(ovoMap){
            if (ovoMap.containsValue(ovo))
                return null
            // A null from throws here, before anything is changed.
            ovo.from!!.apply {
                ovoMap.remove(uid)?.let { old ->
                    ovoList.remove(old)
                    notifyRemove(old)
                }
                ovoMap[uid] = ovo
            }
            ovoList.add(ovo)
            notifyAdd(ovo)
        }
        return ovo
    }

    /**
     * Monitors are reentrant, so a listener may call back into this queue on the same thread
     * during the callback.
     */
    private fun notifyAdd(ovo: BaseOvo){
        synchronized(listeners){
            listeners.forEach {
                it.onAdded(ovo)
            }
        }
    }

    private fun notifyOnPoll(ovo: BaseOvo){
        synchronized(listeners){
            listeners.forEach {
                it.onPollRemoved(ovo)
            }
        }
    }

    private fun notifyRemove(ovo: BaseOvo){
        synchronized(listeners){
            listeners.forEach {
                it.onOtherRemoved(ovo)
            }
        }
    }

    /**
     * Takes the head, clears its uid from the map and reports onPollRemoved; returns null when the
     * queue is empty.
     */
    private fun pollOvo():BaseOvo?{
        var ovo: BaseOvo?
        synchronized(ovoMap){
            ovo = ovoList.pollFirst()
                    ?.also { temp ->
                        ovoMap.remove(temp.from!!.uid)
                        notifyOnPoll(temp)
                    }
        }
        return ovo
    }

    fun addListener(listener: OnQueueChangeListener?){
        // Null listeners and ones already registered are ignored.
        listener?.let {
            synchronized(listeners){
                if (!listeners.contains(it))
                    listeners += it
            }
        }
    }

    fun isEmpty():Boolean = synchronized(ovoMap){ ovoMap.isEmpty() }

    /**
     * The keys to remove come from ovo's to and from; each one still queued is reported as
     * onOtherRemoved.
     */
    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onCallWithSuc(other:String, ovo:BaseOvo?, uid: Int){
        if (LogUtil.isDebug()){
            LogUtil.d(TAG, "onCallWithSuc: $other, $ovo")
        }
        ovo?.to?.let{ removeOvo(it.uid) }
        ovo?.from?.let{ removeOvo(it.uid) }
    }

    @CoreEvent(coreClientClass = INotifiRoomCoreClient::class)
    fun onIncomingCall(ovo: BaseOvo?){
        ovo?.let{
            synchronized(ovoMap){ addOvo(it) }
        }
    }

    @CoreEvent(coreClientClass = IPersonalMessageCoreClient::class)
    fun onReceiveOvoMessage(attachment: OvoCallStateAttachment?){
        // Only cancellations remove a call, keyed by optUid.
        attachment?:return
        if (attachment.isOtherCanceled){
            removeOvo(attachment.optUid)
        }
    }

    fun peekOvo(): BaseOvo? = synchronized(ovoMap){ ovoList.peekFirst() }

    fun removeListener(listener: OnQueueChangeListener?){
        listener?.let {
            synchronized(listeners){
                listeners -= it
            }
        }
    }

    fun removeOvo(uid: Long):BaseOvo?{
        synchronized(ovoMap){
            // An unknown uid returns null and notifies no one.
            val ovo = ovoMap.remove(uid)
            if (ovo != null){
                ovoList.remove(ovo)
                notifyRemove(ovo)
            }
            return ovo
        }
    }

    fun size() = synchronized(ovoMap){ ovoMap.size }
}

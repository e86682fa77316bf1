/*
 * Shows queued Dialog, DialogFragment and DialogOption targets one at a time through a single
 * shared instance. Adding a target hooks its dismissal to onDismiss and enqueues it. When nothing
 * is current, next polls the head, records it as current and calls the show method for its kind.
 * Each dismissal, or a show that fails outright, calls next again, so the queue drains in
 * insertion order. Activity resume and pause, forwarded by initLifecycle or called directly, gate
 * next through mState, and the destruction of any activity dismisses every target.
 */
package com.ellevik.ybcomponent.widget.dialog

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.arch.core.util.Function
import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.lang.ref.WeakReference
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue

/**
 * 对话框队列管理
 */
open class DialogQueue private constructor() : DialogInterface.OnDismissListener {
    /**
     * Held weakly so the queue does not keep a transaction alive; getFragmentTransaction drops it
     * once the referent is gone.
     */
    private var mWrFragmentTransaction: WeakReference<FragmentTransaction>? = null
    /**
     * The entry taken off the queue for showing. While it is non-null, addQueue only enqueues;
     * poll sets it back to null when the queue is empty.
     */
    private var mCurrentQueueBean: QueueBean? = null
    /**
     * RESUME lets next show. PAUSE comes from onPause and is undone by onResume. PAUSE_ALL
     * survives both and is left only through resumeQueue.
     */
    private var mState = STATE_RESUME
    private var mOnDialogLifecycleListener: OnDialogLifecycleListener? = null
    private var mOnDialogQueueChangedListener: Consumer<Int>? = null
    /**
     * An interceptor returning true skips the show, but the entry stays current, so the queue
     * moves on only once onDismiss is reached for it.
     */
    private var mOnInterceptShowByDialogListener: Function<Dialog, Boolean>? = null
    private var mOnInterceptShowByDialogFragmentListener: Function<DialogFragment, Boolean>? = null
    private var mOnInterceptShowByDialogOptionListener: Function<DialogOption, Boolean>? = null

    companion object{
        /**
         * Lives in the companion, so every caller of get shares it; LinkedBlockingQueue keeps
         * first-in, first-out order.
         */
        private val mDialogQueue: Queue<QueueBean> = LinkedBlockingQueue()
        /**
         * Set when next takes a target and cleared by onDismiss; onResume starts the next entry
         * only while it is false.
         */
        private var lastShowState = false
        @JvmStatic
        fun get() : DialogQueue{
            return instance
        }
        private val instance by lazy{ DialogQueue() }
        private const val STATE_PAUSE = 0
        private const val STATE_RESUME = 1
        private const val STATE_PAUSE_ALL = -1     //完全暂停，onResume()不会恢复
    }

    /**
     * Scans only entries still waiting and returns the first whose targetId matches; the current
     * entry has already been polled out and is never found.
     */
    private fun find(id: Int): Any?{
        mDialogQueue.forEach {
            if (it?.targetId == id)
                return it.target
        }
        return null
    }

    private fun next(from: String?){
        // Any pause state stops here; waiting entries stay queued until a resume calls next again.
        if (mState != STATE_RESUME) return
        val bean = poll(from)
        mCurrentQueueBean = bean
        val target = bean?.target
        if (target != null) lastShowState = true
        when(target){
            is DialogOption -> showByDialogOption(target)
            is Dialog -> showByDialog(target)
            is DialogFragment -> showByDialogFragment(target)
        }
    }

    /**
     * The listener gets the count before removal. With three waiting it receives 3 and two remain;
     * with none it receives 0 and the current entry is cleared.
     */
    private fun poll(from: String?): QueueBean?{
        val size = size()
        mOnDialogQueueChangedListener?.accept(size)
        if (size == 0) {
            mCurrentQueueBean = null
            return null
        }
        return mDialogQueue.poll()
    }

    private fun showByDialog(dialog: Dialog?){
        if (mOnInterceptShowByDialogListener?.apply(dialog) == true) return
        try {
            dialog?.show()
        }catch (e: Exception){
            e.printStackTrace()
            // Calling onDismiss directly advances the queue instead of leaving it on a dialog that
            // never appeared.
            onDismiss(null)
        }
    }

    private fun showByDialogFragment(fragment: DialogFragment){
        if (mOnInterceptShowByDialogFragmentListener?.apply(fragment) == true) return
        try {
            // With no stored transaction this throws into the fallback below, which shows the
            // fragment's already-created dialog; the queue advances only if that also fails.
            val ft = getFragmentTransaction()
            if (ft != null)
                fragment.show(ft, fragment.tag)
            else throw NullPointerException("show error! ft is null.")
        }catch (e: Exception){
            e.printStackTrace()

            //显示方式不同导致异常，尝试直接显示
            try {
                fragment.dialog?.show()
            }catch (e: Exception){
                e.printStackTrace()
                onDismiss(null)
            }
        }
    }

    private fun showByDialogOption(dialogOption: DialogOption?){
        if (mOnInterceptShowByDialogOptionListener?.apply(dialogOption) == true) return
        // Unlike the other kinds, a failure here does not call onDismiss, so advancing is left to
        // the option's own dismiss listener.
        try {
            dialogOption?.show()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    @JvmOverloads
    fun addQueue(dialog: Dialog?, onDismissListener: DialogInterface.OnDismissListener? = null){
        dialog?.apply{
            // This replaces any dismiss listener already on the dialog, so a caller's own listener
            // must be passed in here; it runs before the queue advances.
            setOnDismissListener { dialogInterface ->
                onDismissListener?.onDismiss(dialogInterface)
                this@DialogQueue.onDismiss(dialogInterface)
            }
            mDialogQueue.add(QueueBean(this))
            if (mCurrentQueueBean == null) next("addQueue")
        }
    }

    @JvmOverloads
    fun addQueue(dialog: DialogFragment?, onDismissListener: DialogInterface.OnDismissListener? = null){
        dialog?.apply{
            // A fragment whose dialog is not yet created is not queued; that dialog is what the
            // listeners are given.
            val fragmentDialog = this.dialog ?: return
            // The hook waits for the fragment's end, not on its dialog: the fragment sets and
            // clears its dialog's dismiss listener itself, so a hook there would be lost.
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    onDismissListener?.onDismiss(fragmentDialog)
                    this@DialogQueue.onDismiss(fragmentDialog)
                }
            })
            mDialogQueue.add(QueueBean(this))
            if (mCurrentQueueBean == null) next("addQueue")
        }
    }

    fun addQueue(option: DialogOption?){
        option?.apply{
            addOnDismissListener(DialogInterface.OnDismissListener {
                this@DialogQueue.onDismiss(this@apply)
            })
            mDialogQueue.add(QueueBean(this))
            if (mCurrentQueueBean == null) next("addQueue")
        }
    }

    /**
     * The cast throws if the id belongs to a target of another kind; no match gives null.
     */
    fun findDialog(id: Int): Dialog?{
        return find(id) as Dialog?
    }

    fun findDialogFragment(id: Int): DialogFragment?{
        return find(id) as DialogFragment?
    }

    fun findDialogOption(id: Int): DialogOption?{
        return find(id) as DialogOption?
    }

    fun hasQueue(id: Int) = find(id) != null

    /**
     * Dialog and DialogFragment are looked up by hashCode and DialogOption by its id, matching
     * QueueBean.targetId.
     */
    fun hasQueue(dialog: Dialog?): Boolean = if(dialog != null) hasQueue(dialog.hashCode()) else false

    fun hasQueue(dialog: DialogFragment?): Boolean = if(dialog != null) hasQueue(dialog.hashCode()) else false

    fun hasQueue(dop: DialogOption?): Boolean = if(dop != null) hasQueue(dop.id) else false

    /**
     * Must be set before a queued DialogFragment comes up, or showByDialogFragment takes its
     * fallback path.
     */
    fun setFragmentTransaction(ft: FragmentTransaction){
        mWrFragmentTransaction = WeakReference(ft)
    }

    fun getFragmentTransaction(): FragmentTransaction?{
        return try {
            if (mWrFragmentTransaction != null){
                mWrFragmentTransaction?.get()
                    .apply{ if (this == null) mWrFragmentTransaction?.clear() }
            }
            else null
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
    }

    fun size() = mDialogQueue.size

    fun pauseQueue(){
        // Set before onPause so that its guard leaves PAUSE_ALL in place; the lifecycle listener
        // is still notified.
        mState = STATE_PAUSE_ALL
        onPause()
    }

    fun resumeQueue(){
        // Clears any pause, then onResume shows the next entry if nothing is marked as showing.
        mState = STATE_RESUME
        onResume()
    }

    fun setOnDialogLifecycleListener(listener: OnDialogLifecycleListener?){
        mOnDialogLifecycleListener = listener
    }

    fun onResume(){
        // PAUSE_ALL is kept, so the next call below returns at once until resumeQueue.
        if (mState != STATE_PAUSE_ALL) mState = STATE_RESUME
        mOnDialogLifecycleListener?.onResume()
        // Example: a dialog dismissed while paused sets lastShowState false, but next returns
        // early; on resume this call shows the next waiting entry.
        if (!lastShowState) next("resumeQueue")
    }

    fun onPause(){
        if (mState != STATE_PAUSE_ALL) mState = STATE_PAUSE
        mOnDialogLifecycleListener?.onPause()
    }

    fun setOnDialogQueueChangedListener(listener: Consumer<Int>?){
        mOnDialogQueueChangedListener = listener
    }

    /**
     * Forwards the resume and pause of every activity to onResume and onPause, and returns this
     * for chaining.
     */
    fun initLifecycle(application: Application?): DialogQueue{
        application?.registerActivityLifecycleCallbacks(object: Application.ActivityLifecycleCallbacks{
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                onResume()
            }

            override fun onActivityPaused(activity: Activity) {
                onPause()
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            // Dismisses all queued targets and the current one, whichever activity is destroyed.
            override fun onActivityDestroyed(activity: Activity) {
                //如果不指定删除哪个，我们就全部删除
                val beans = ArrayList<QueueBean>(mDialogQueue)
                // The queue is emptied before any dismissal so that the onDismiss each target
                // triggers cannot pick one of these targets to show next.
                mDialogQueue.clear()
                mCurrentQueueBean?.let { beans.add(it) }
                beans.forEach {
                    // Errors are caught per target so the remaining ones are still dismissed.
                    try {
                        val target = it.target
                        when(target){
                            is DialogOption -> target.dismiss()
                            is Dialog -> target.dismiss()
                            is DialogFragment -> target.dismiss()
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }
        })
        return this
    }

    fun setOnInterceptShowByDialogListener(listener: Function<Dialog, Boolean>?){
        mOnInterceptShowByDialogListener = listener
    }

    fun setOnInterceptShowByDialogFragmentListener(listener: Function<DialogFragment, Boolean>?){
        mOnInterceptShowByDialogFragmentListener = listener
    }

    fun setOnInterceptShowByDialogOptionListener(listener: Function<DialogOption, Boolean>?){
        mOnInterceptShowByDialogOptionListener = listener
    }

    /**
     * Also called with null after a failed show; either way, the showing flag is cleared and the
     * next entry is tried.
     */
    override fun onDismiss(dialogInterface: DialogInterface?) {
        lastShowState = false

        next("onDismiss")
    }

    /**
     * Holds exactly one target, set by whichever constructor is used.
     */
    private class QueueBean{
        private var option: DialogOption? = null
        private var dialog: Dialog? = null
        private var fragment: DialogFragment? = null
        constructor(dialog: Dialog){ this.dialog = dialog }
        constructor(dialog: DialogFragment){ this.fragment = dialog }
        constructor(option: DialogOption){ this.option = option }
        val target: Any? get() = option ?: dialog ?: fragment
        /**
         * Dialog and DialogFragment targets are keyed by hashCode, a DialogOption by its id; 0
         * occurs only with no target set, which the constructors prevent.
         */
        val targetId get() = target?.let{ if (it is DialogOption) it.id else it.hashCode() } ?: 0
    }
}

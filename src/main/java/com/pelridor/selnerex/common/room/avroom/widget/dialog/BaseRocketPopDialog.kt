/*
 * Builds a centered popup that animates from bottom to top around a RocketBasePopView subclass
 * supplied by onCreateView, then forwards data, loading, refresh listeners and posted runnables to
 * that view. A dismiss can be scheduled on the view's message queue, and list scroll states reach
 * onScrollListNewState so subclasses can react. init must run before the other methods, since each
 * of them does nothing while the view is null.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog

import android.content.Context
import android.view.Gravity

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.widget.rocket.RocketBasePopView
import com.ellevik.ybcomponent.base.adapter.IItemData
import com.ellevik.ybcomponent.widget.dialog.Dialog
import com.ellevik.ybcomponent.widget.dialog.DialogOption

abstract class BaseRocketPopDialog<E: IItemData, V : RocketBasePopView<E>> : DialogOption() {

    private var mView: V? = null

    private var mRunnableByDismiss: Runnable? = null

    @Synchronized
    fun cancelDismissDelayed() {
        // With nothing scheduled there is nothing to remove, and the field is cleared afterwards
        // so a repeated call returns early.
        mRunnableByDismiss ?: return
        mView?.removeCallbacks(mRunnableByDismiss)
        mRunnableByDismiss = null
    }

    @Synchronized
    fun dismissDelayed(delayMillis: Long) {
        // Any pending runnable is replaced, so at most one delayed dismiss exists; calling with
        // 5000 at 0 ms and again at 3000 ms dismisses at 8000 ms.
        cancelDismissDelayed()
        mRunnableByDismiss = Runnable { dismiss() }.also {
            postDelayed(it, delayMillis)
        }
    }

    /**
     * Returns this, cast to the caller's chosen Base type; if onCreateView returns null, no dialog
     * is created and every later view call is a no-op.
     */
    fun <Base : BaseRocketPopDialog<E, V>> init(context: Context) = this.also { d ->
        onCreateView(context)?.let { v ->
            mView = v
            Dialog.with(context).setDialogOption(d)
                .setAnimations(R.style.dialogAnimOfBottomToTopTranslate)
                .defaultDimAmount().setGravity(Gravity.CENTER)
                .transparentBackground().createOfMatch(v)
            // A click on the view's top space closes the dialog.
            v.setOnClickTopSpaceListener { dismiss() }
            v.setOnListScrollNewStateListener {
                onScrollListNewState(it)
            }
            onViewCreated(context, v)
        }
    } as Base

    open fun onScrollListNewState(newState: Int) { }

    fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener) {
        mView?.setOnRefreshLoadMoreListener(listener)
    }

    fun post(action: Runnable) {
        mView?.post(action)
    }

    fun postDelayed(action: Runnable, delayMillis: Long) {
        mView?.postDelayed(action, delayMillis)
    }

    abstract fun getContent(context: Context, curLevel: Int): String

    fun setData(curLevel: Int, progress: Int, list: List<E>?) {
        mView?.let { v ->
            v.setData(curLevel, getContent(v.context, curLevel), progress, list)
        }
    }

    fun loading() {
        mView?.loading(true)
    }

    abstract fun onCreateView(context: Context): V?

    abstract fun onViewCreated(context: Context, view: V)

}

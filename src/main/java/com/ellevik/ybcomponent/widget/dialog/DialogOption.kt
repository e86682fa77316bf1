/*
 * Wraps a DialogX and stands between it and callers: once initDialog runs, this object is the
 * dialog's show, cancel, dismiss and key listener, and it forwards each event to maps of user
 * listeners. The set listener methods fill a single slot under key 0, while the add methods store
 * further listeners keyed by their hashCode. Show, hide, cancel, dismiss and queued show all go
 * through post. post drops the request when there is no dialog, no window, or an Activity that is
 * finishing or destroyed. On show it also records the decor view's screen position and size for
 * the touch helper.
 */
package com.ellevik.ybcomponent.widget.dialog

import android.app.ActionBar
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SearchEvent
import android.view.View
import android.view.Window

import androidx.annotation.IdRes
import androidx.annotation.RequiresApi

import com.ellevik.ybcomponent.widget.dialog.touch.DialogTouchEventHelper

import java.util.HashMap

@Suppress("unused")
open class DialogOption:
    DialogInterface,
    DialogInterface.OnShowListener,
    DialogInterface.OnCancelListener,
    DialogInterface.OnDismissListener,
    DialogInterface.OnKeyListener {
    /**
     * Set from the dialog's hashCode by initDialog, and 0 when none is wrapped.
     */
    var id = 0
    private var mDialog: DialogX? = null
    private var mDialogTouchEventHelper = DialogTouchEventHelper()
    /**
     * HashMap iteration order is not insertion order, so listeners are not called in the order
     * they were set or added.
     */
    private val mOnShowListeners by lazy { HashMap<Int, DialogInterface.OnShowListener>() }
    private val mOnCancelListeners by lazy { HashMap<Int, DialogInterface.OnCancelListener>() }
    private val mOnDismissListeners by lazy { HashMap<Int, DialogInterface.OnDismissListener>() }
    private val mOnKeyListeners by lazy { HashMap<Int, DialogInterface.OnKeyListener>() }
    /**
     * Screen x and y of the decor view, filled in by onShow; both stay 0 until the dialog has been
     * shown.
     */
    private val mViewXY = intArrayOf(0, 0)
    private var mCancelMessage: Message? = null
    private var mDismissMessage: Message? = null

    open fun get() = mDialog
    /**
     * Must be called before the rest of the class has any effect: until then mDialog is null and
     * most methods return null or 0 or do nothing.
     */
    fun initDialog(dialog: DialogX?) {
        id = dialog?.hashCode() ?: 0
        mDialog = dialog?.also {
            it.setOnShowListener(this)
            it.setOnCancelListener(this)
            it.setOnDismissListener(this)
            it.setOnKeyListener(this)
        }
        mDialogTouchEventHelper.initDialog(mDialog)
        mDialogTouchEventHelper.dialogOption = this
    }

    fun <T : View> findViewById(@IdRes id: Int): T? = mDialog?.findViewById<T>(id)

    /**
     * 获取可拖动控件的顶点横坐标（左上）
     */
    fun getDecorViewX() = mViewXY[0]

    /**
     * 获取可拖动控件的顶点竖坐标（左上）
     */
    fun getDecorViewY() = mViewXY[1]

    /**
     * 获取可拖动控件的宽度
     */
    fun getWidthByDecorView() = getWindow()?.decorView?.width ?: 0
    /**
     * 获取可拖动控件的高度
     */
    fun getHeightByDecorView() = getWindow()?.decorView?.height ?: 0

    /**
     * 设置Cancel状态消息
     */
    open fun setCancelMessage(msg: Message?) {
        setCancelMessage(null, msg)
    }

    /**
     * 设置Cancel状态消息
     */
    open fun setCancelMessage(handler: Handler?, msg: Message?) {
        // With a null handler the message keeps whatever target it already had.
        handler?.let {
            msg?.target = it
        }
        // Kept as a template: onCancel sends a copy each time, so the same message serves every
        // cancel.
        mCancelMessage = msg
    }
    /**
     * 设置Dismiss状态消息
     */
    open fun setDismissMessage(msg: Message?) {
        setDismissMessage(null, msg)
    }

    /**
     * 设置Dismiss状态消息
     */
    open fun setDismissMessage(handler: Handler?, msg: Message?) {
        handler?.let {
            msg?.target = it
        }
        mDismissMessage = msg
    }

    /**
     * 设置对话框是否可以取消
     */
    open fun setCancelable(enable: Boolean): DialogOption {
        mDialog?.setCancelable(enable)
        return this
    }

    /**
     * 设置触摸外部时是否自动取消对话框
     */
    open fun setCanceledOnTouchOutside(enable: Boolean): DialogOption {
        mDialog?.setCanceledOnTouchOutside(enable)
        return this
    }

    open fun setOnShowListener(l: DialogInterface.OnShowListener?) = apply {
        // Key 0 is a fixed slot: a new call replaces the previous listener and null removes it,
        // while listeners from addOnShowListener stay.
        l?.let { mOnShowListeners[0] = it }
            ?: mOnShowListeners.remove(0)
    }

    open fun setOnCancelListener(l: DialogInterface.OnCancelListener?) = apply {
        l?.let { mOnCancelListeners[0] = it }
            ?: mOnCancelListeners.remove(0)
    }

    open fun setOnDismissListener(l: DialogInterface.OnDismissListener?) = apply {
        l?.let { mOnDismissListeners[0] = it }
            ?: mOnDismissListeners.remove(0)
    }

    open fun setOnKeyListener(l: DialogInterface.OnKeyListener?) = apply {
        l?.let { mOnKeyListeners[0] = it }
            ?: mOnKeyListeners.remove(0)
    }

    /**
     * 添加一个新的监听对象(Listener)
     */
    open fun addOnShowListener(l: DialogInterface.OnShowListener?) = apply {
        // Keyed by hashCode, so adding the same listener twice keeps one entry, and of two
        // listeners with equal hash codes only the later is kept.
        l?.let { mOnShowListeners[l.hashCode()] = l }
    }

    /**
     * 添加一个新的监听对象(Listener)
     */
    open fun addOnCancelListener(l: DialogInterface.OnCancelListener?) = apply {
        l?.let { mOnCancelListeners[l.hashCode()] = l }
    }

    /**
     * 添加一个新的监听对象(Listener)
     */
    open fun addOnDismissListener(l: DialogInterface.OnDismissListener?) = apply {
        l?.let { mOnDismissListeners[l.hashCode()] = l }
    }

    /**
     * 添加一个新的监听对象(Listener)
     */
    open fun addOnKeyListener(l: DialogInterface.OnKeyListener?) = apply {
        l?.let { mOnKeyListeners[l.hashCode()] = l }
    }

    fun getOwnerActivity() = mDialog?.ownerActivity
    open fun setOwnerActivity(activity: Activity) = apply {
        mDialog?.ownerActivity = activity
    }

    fun getWindow() = mDialog?.window
    fun getActionBar() = mDialog?.actionBar
    fun getCurrentFocus() = mDialog?.currentFocus

    open fun isShowing() = mDialog?.isShowing ?: false

    override fun cancel() = post(2)
    override fun dismiss() = post(3)
    open fun hide() = post(1)
    open fun show() = post(0)
    open fun showByQueue() = post(4)
    /**
     * Codes: 0 show, 1 hide, 2 cancel, 3 dismiss, 4 hand this wrapper to DialogQueue instead of
     * showing it directly.
     */
    private fun post(i: Int) {
        if (mDialog == null || getWindow() == null) return
        val activity = if (getContext() is Activity) getContext() as Activity else null
        if (activity != null) {
            // This check applies only when the dialog's context is an Activity; any other context
            // goes straight on to the call.
            if (activity.isFinishing || activity.isDestroyed) return
        }
        try {
            when (i) {
                0, 4 -> {
                    if (i == 4) DialogQueue.get().addQueue(this)
                    else mDialog?.show()
                }
                1 -> mDialog?.hide()
                2 -> mDialog?.cancel()
                3 -> mDialog?.dismiss()
                else -> {}
            }
        } catch (e: Exception) {
            // Exceptions from the dialog calls are printed and swallowed, so callers never see
            // them.
            e.printStackTrace()
        }
    }

    fun getContext() = mDialog?.context
    fun getLayoutInflater() = mDialog?.layoutInflater
    @RequiresApi(Build.VERSION_CODES.M)
    fun getSearchEvent() = mDialog?.searchEvent
    fun getVolumeControlStream() = mDialog?.volumeControlStream ?: 0
    open fun setVolumeControlStream(streamType: Int) = apply {
        mDialog?.volumeControlStream = streamType
    }

    fun getTouchEvent() = mDialogTouchEventHelper

    override fun onShow(dialog: DialogInterface?) {
        // Read at show time rather than in initDialog, and passed to the touch helper before any
        // user listener runs.
        mDialog?.window?.decorView?.getLocationOnScreen(mViewXY)
        mDialogTouchEventHelper.run {
            initDecoViewLocation(getDecorViewX(), getDecorViewY())
            initDecoViewSize(getWidthByDecorView(), getHeightByDecorView())
        }
        mOnShowListeners.values.forEach { it.onShow(dialog) }
    }

    override fun onCancel(dialog: DialogInterface?) {
        // Message.obtain sends a copy, so the stored message is never consumed and can be sent
        // again on the next cancel.
        mCancelMessage?.let { Message.obtain(it).sendToTarget() }
        mOnCancelListeners.values.forEach { it.onCancel(dialog) }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        mDismissMessage?.let { Message.obtain(it).sendToTarget() }
        mOnDismissListeners.values.forEach { it.onDismiss(dialog) }
    }

    /**
     * Every key listener is called and its result ignored; the method always returns false, so the
     * event is never reported as handled from here.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent) =
        mOnKeyListeners.values.forEach {
            it.onKey(dialog, keyCode, event)
        }.let { false }
}

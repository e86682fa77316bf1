/*
 * A Dialog whose touch handling always runs normally, while an optional callback alone decides
 * whether dispatchTouchEvent reports the event consumed.
 */
package com.ellevik.ybcomponent.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.MotionEvent
import androidx.arch.core.util.Function

open class DialogX : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    protected constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context,
        cancelable,
        cancelListener
    )

    public override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The dialog's own handling always runs, but its result is dropped: the method returns
        // true only when the callback does, and false otherwise.
        super.dispatchTouchEvent(ev)
        if (mOnDispatchTouchEvent != null) {
            if (mOnDispatchTouchEvent!!.apply(ev)) return true
        }
        return false
    }

    /**
     * 返回true时消费触摸事件
     */
    private var mOnDispatchTouchEvent: Function<MotionEvent, Boolean>? = null
    /**
     * Passing null removes the callback, making every touch report unconsumed.
     */
    open fun setOnDispatchTouchEvent(listener: Function<MotionEvent, Boolean>?){
        mOnDispatchTouchEvent = listener
    }
}

/*
 * Decides, for each touch event a DialogX dispatches, whether the dialog swallows it or passes it
 * to an Activity or View behind. The init methods store the decor view's offset, its size and the
 * dialog. Each setOnTransferTouchEvent overload wraps its lambda via dealOnTransferTouchEvent,
 * registers it through setOnDispatchTouchEvent and returns dialogOption for chaining.
 */
package com.ellevik.ybcomponent.widget.dialog.touch

import android.app.Activity
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.Fragment

import com.ellevik.ybcomponent.widget.dialog.DialogOption
import com.ellevik.ybcomponent.widget.dialog.DialogX

class DialogTouchEventHelper {
    /**
     * Must be assigned before any setOnDispatchTouchEvent call, which returns it.
     */
    lateinit var dialogOption: DialogOption
    private var decorViewX = 0
    private var decorViewY = 0
    private var widthByDecorView = 0
    private var heightByDecorView = 0
    private var mDialog: DialogX? = null

    fun initDecoViewLocation(decorViewX: Int, decorViewY: Int) { this.decorViewX = decorViewX;this.decorViewY = decorViewY }

    fun initDecoViewSize(widthByDecorView: Int, heightByDecorView: Int) { this.widthByDecorView = widthByDecorView;this.heightByDecorView = heightByDecorView }

    fun initDialog(mDialog: DialogX?) { this.mDialog = mDialog }

    fun setOnDispatchTouchEvent(
        call: (event: MotionEvent) -> Boolean
    ): DialogOption {
        // With no dialog set, nothing is registered, yet dialogOption is still returned.
        mDialog?.setOnDispatchTouchEvent(call)
        return dialogOption
    }

    private fun dealOnTransferTouchEvent(
        authViewTransfer: Boolean,
        transferEvent: (event: MotionEvent) -> Boolean
    ) = setOnDispatchTouchEvent {
        // Offset and size are read per event. Example: decorViewX 100, width 300 and event x 50
        // give 150, inside 100..400, so the event is consumed unless authViewTransfer is set;
        // event x -20 gives 80 and is forwarded.
        val x = it.x + decorViewX
        val y = it.y + decorViewY
        // Mutates the event, so every receiver sees the shifted coordinates.
        it.setLocation(x, y)
        if (!authViewTransfer &&
            (x >= decorViewX && x <= decorViewX + widthByDecorView) && //无权转发且坐标在Dialog内
            (y >= decorViewY && y <= decorViewY + heightByDecorView)
        ) true else transferEvent(it) //转发事件
    }

    /**
     * 分发View触摸事件
     * @param activity Activity
     * @param authViewTransfer Boolean
     * @param call Function1<MotionEvent, Boolean>
     * @return DialogOption
     */
    @JvmOverloads
    fun setOnTransferTouchEvent(activity: Activity?, authViewTransfer: Boolean = false,
                                call: ((event: MotionEvent) -> Boolean)? = null
    ): DialogOption = dealOnTransferTouchEvent(authViewTransfer) { //把View触摸事件转发出去
        // The lambda always runs first; its result counts only when the activity is null or
        // destroyed.
        val rTouch = call?.invoke(it) ?: false
        if (activity != null && !activity.isDestroyed) activity.dispatchTouchEvent(it) else rTouch
    }

    /**
     * 分发View触摸事件（第二个为Boolean时将转为authViewTransfer参数接收）
     * @param fragment Fragment
     * @param authViewTransfer Boolean
     * @param call Function1<MotionEvent, Boolean>
     * @return DialogOption
     */
    @JvmOverloads
    fun setOnTransferTouchEvent(fragment: Fragment?, authViewTransfer: Boolean = false,
                                call: ((event: MotionEvent) -> Boolean)? = null
    ): DialogOption = setOnTransferTouchEvent(fragment?.activity, authViewTransfer, call)

    /**
     * 分发View触摸事件（第二个为lambda时将转为call参数接收）
     * @param view View
     * @param authViewTransfer Boolean
     * @param call Function1<[@kotlin.ParameterName] MotionEvent, Boolean>
     * @return DialogOption
     */
    @JvmOverloads
    fun setOnTransferTouchEvent(view: View?, authViewTransfer: Boolean = false,
                                call: ((event: MotionEvent) -> Boolean)? = null
    ): DialogOption = dealOnTransferTouchEvent(authViewTransfer) { //把View触摸事件转发出去
        val rTouch = call?.invoke(it) ?: false
        // Falls back to the lambda's result, false by default, only when view is null.
        view?.dispatchTouchEvent(it) ?: rTouch
    }
}

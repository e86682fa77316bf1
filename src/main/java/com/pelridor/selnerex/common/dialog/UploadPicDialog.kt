/*
 * Shows a full-width bottom popup of avatar actions (view profile photo, pick from album, pick a
 * default picture, set avatar wear, cancel) for the activity it was built with. getInstance hands
 * out one cached, weakly held instance. showPop dims the activity window before showing, and the
 * dismiss listener undoes the dim. Each action button calls its PicOperationCallBack method and
 * then dismisses the popup.
 */
package com.pelridor.selnerex.common.dialog

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.selnerex.ui.baseview.BasePopupWindow
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.callback.PicOperationCallBack
import java.lang.ref.WeakReference

/**
 * Later calls return the same instance only while it is still held and was built for the same activity and callback.
 */
class UploadPicDialog(activity: Activity, private val callback: PicOperationCallBack) : BasePopupWindow() {

    /**
     * Host activity: it inflates the layout, has its window alpha changed, and is compared by
     * reference in matches.
     */
    private val mActivity: Activity

    companion object {
        /**
         * Held weakly so the cache does not keep the popup, and through it the activity, from
         * being collected; once cleared, the next call builds a new one.
         */
        private var dialog: WeakReference<UploadPicDialog>? = null

        fun getInstance(activity: Activity, callback: PicOperationCallBack): UploadPicDialog? {
            var d = dialog?.get()
            if (d?.matches(activity, callback) != true) {
                synchronized(UploadPicDialog::class.java) {
                    d = dialog?.get()
                    // Checked again under the lock so two threads that miss the cache at once do
                    // not both build and store a popup.
                    if (d?.matches(activity, callback) != true) {
                        d = UploadPicDialog(activity, callback)
                        dialog = WeakReference(d)
                    }
                }
            }
            return d
        }
    }

    init {
        this.mActivity = activity
        // Must run after mActivity is set, since inflation and the dismiss listener use it.
        setPopupWindow()
    }

    /**
     * Reference identity: passing a new callback object, such as a fresh lambda, makes getInstance
     * build a new popup.
     */
    private fun matches(activity: Activity, callback: PicOperationCallBack): Boolean =
        mActivity === activity && this.callback === callback

    private fun setPopupWindow() {

        this.contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_touch_user_avatar, null, false)
        this.width = WindowManager.LayoutParams.MATCH_PARENT
        this.height = WindowManager.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        this.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        this.setBackgroundDrawable(ColorDrawable(0))
        this.animationStyle = R.style.RoomBottomSheetDialog

        contentView.findViewById<TextView>(R.id.touch_user_avatar_tv_view_profile_photo).setOnClickListener {
            callback?.showProfile()
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.touch_user_avatar_tv_choose_photo_album).setOnClickListener {
            callback?.uploadPic()
            dismiss()

        }
        contentView.findViewById<TextView>(R.id.touch_user_avatar_tv_choose_def_album).setOnClickListener {
            callback?.chooseNormalPic()
            dismiss()

        }
        contentView.findViewById<TextView>(R.id.touch_user_avatar_tv_set_avatar).setOnClickListener {
            callback?.setAvatarWear()
            dismiss()

        }
        contentView.findViewById<TextView>(R.id.touch_user_avatar_tv_cancel).setOnClickListener { dismiss() }
        this.setOnDismissListener {
            val lp = mActivity.getWindow().getAttributes()
            lp.alpha = 1f
            mActivity.getWindow().setAttributes(lp)
        }
    }

    fun showPop(view: View?) {
        val lp = mActivity.getWindow().getAttributes()
        lp.alpha = 0.5f
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        mActivity.getWindow().setAttributes(lp)
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }
}

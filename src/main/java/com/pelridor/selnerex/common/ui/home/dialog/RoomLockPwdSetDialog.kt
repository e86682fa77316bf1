/*
 * Shows a centered, non-cancelable dialog for choosing a room password of ROOM_LOCK_PWD_LENGTH
 * characters, prefilled with mDefPwd. The same watcher as in the input dialog keeps a character
 * counter and enables confirm only at exact length. Confirm dismisses the dialog, then passes the
 * typed text to the listener and records click 61. The close icon only dismisses and records click
 * 60. Unlike the input dialog, it has no keyboard handling and no error state.
 */
package com.pelridor.selnerex.common.ui.home.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog
import com.pelridor.xchat_core.stat.IStatCore
import com.pelridor.xchat_core.utils.SystemUtils
import com.ellevik.ybcomponent.widget.shape.ShapeImageView

/**
 * Description : 设置密码弹窗
 */
class RoomLockPwdSetDialog(private var mDefPwd: String = "") : BaseCenterDialog(),
    View.OnClickListener {

    /**
     * When this is null, confirm still dismisses the dialog and records the click.
     */
    private var mListener: OnConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterAlphaDialog)
        setCancelOutside(false)
        isCancelable = false
    }

    override fun getLayoutRes() = R.layout.dialog_room_lock_pwd_set

    override fun bindView(v: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ShapeImageView>(R.id.mSivClose).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mTvConfirm).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.mEdtPwd).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // The default empty text gives 0/6 with confirm disabled. A six-character default
            // enables confirm at once.
            override fun afterTextChanged(s: Editable) {
                val textIsEnough = s.length == ROOM_LOCK_PWD_LENGTH
                requireView().findViewById<TextView>(R.id.mTvTextNum).text =
                    "${s.length}/$ROOM_LOCK_PWD_LENGTH"
                requireView().findViewById<TextView>(R.id.mTvConfirm).isEnabled = textIsEnough
                val isEnabled = requireView().findViewById<TextView>(R.id.mTvConfirm).isEnabled
                requireView().findViewById<TextView>(R.id.mTvConfirm).setBackgroundResource(
                    if (isEnabled) R.drawable.shape_def_btn else R.drawable.shape_cancel_btn
                )
            }
        })
        // This runs after the watcher is attached, so the prefilled text updates the counter and
        // the button right away.
        requireView().findViewById<EditText>(R.id.mEdtPwd).setText(mDefPwd)
        //动态判断是否阿语
        requireView().findViewById<EditText>(R.id.mEdtPwd).textDirection =
            if (SystemUtils.isRtlLayout()) View.TEXT_DIRECTION_RTL
            else View.TEXT_DIRECTION_LTR
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mSivClose -> {
                dismiss()
                CoreManager.getCore(IStatCore::class.java)
                    .eventStatisticsOfClick(60, "0")
            }

            // The watcher enables this button only at exactly ROOM_LOCK_PWD_LENGTH characters, so
            // the text reported here is normally that long.
            R.id.mTvConfirm -> {
                dismiss()
                mListener?.onConfirm(requireView().findViewById<EditText>(R.id.mEdtPwd).text.toString())
                CoreManager.getCore(IStatCore::class.java)
                    .eventStatisticsOfClick(61, "0")
            }
        }
    }

    /**
     * 设置监听
     */
    fun setOnConfirmListener(listener: OnConfirmListener) {
        // Replaces any earlier listener. Unlike the other dialogs' setters, it does not return the
        // dialog for chaining.
        mListener = listener
    }

    interface OnConfirmListener {
        /**
         * 密码回调
         */
        fun onConfirm(pwd: String)
    }

    companion object {
        /**
         * Shared by the length check and the counter text, so changing it changes both.
         */
        const val ROOM_LOCK_PWD_LENGTH = 6
    }
}

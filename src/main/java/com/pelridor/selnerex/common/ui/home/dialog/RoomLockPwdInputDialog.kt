/*
 * Shows a centered, non-cancelable dialog that asks for a six-character password and enables
 * confirm only at exactly six characters. Confirm closes the keyboard and passes the text to the
 * listener without dismissing, so the caller can keep the dialog open and call showPwdError, or
 * dismiss it. Close and cancel dismiss the dialog, hide the keyboard and record click 60. Confirm
 * records click 61. The field is cleared on every dismissal, so each show starts empty.
 */
package com.pelridor.selnerex.common.ui.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog
import com.pelridor.selnerex.common.utils.KeyBoardUtils
import com.pelridor.xchat_core.stat.IStatCore
import com.pelridor.xchat_core.utils.SystemUtils
import com.ellevik.ybcomponent.widget.shape.ShapeImageView

/**
 * Description : 输入密码弹窗
 */
class RoomLockPwdInputDialog : BaseCenterDialog(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun getInstance() = RoomLockPwdInputDialog()
    }

    /**
     * Set through setOnConfirmListener. While it is null, confirm only closes the keyboard and
     * records the click.
     */
    private var mListener: OnConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterAlphaDialog)
        setCancelOutside(false)
        // Back presses and outside taps cannot close the dialog, so only the buttons or an outside
        // dismiss call do.
        isCancelable = false
    }

    override fun getLayoutRes() = R.layout.dialog_room_lock_pwd_input

    override fun bindView(v: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ShapeImageView>(R.id.mSivClose).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mTvCancel).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mTvConfirm).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.mEdtPwd).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Typing "12345" shows 5/6 and keeps confirm disabled. The sixth character enables
                // it, and a seventh, if the field accepts one, disables it again.
                val textIsEnough = s.length == 6
                requireView().findViewById<TextView>(R.id.mTvTextNum).text = "${s.length}/${6}"
                requireView().findViewById<TextView>(R.id.mTvConfirm).isEnabled = textIsEnough
                // The background is chosen from the enabled state just set, so the button's look
                // always matches whether it can be pressed.
                val isEnabled = requireView().findViewById<TextView>(R.id.mTvConfirm).isEnabled
                requireView().findViewById<TextView>(R.id.mTvConfirm).setBackgroundResource(
                    if (isEnabled) R.drawable.shape_def_btn else R.drawable.shape_cancel_btn
                )
            }
        })
        //动态判断是否阿语
        requireView().findViewById<EditText>(R.id.mEdtPwd).textDirection =
            if (SystemUtils.isRtlLayout()) View.TEXT_DIRECTION_RTL
            else View.TEXT_DIRECTION_LTR
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The close icon and the cancel text act the same way: dismiss, hide the keyboard,
            // record click 60.
            R.id.mSivClose, R.id.mTvCancel, R.id.mSivClose -> {
                dismiss()
                //关闭键盘
                KeyBoardUtils.closeKeybord(requireView().findViewById<EditText>(R.id.mEdtPwd), context)
                CoreManager.getCore(IStatCore::class.java)
                    .eventStatisticsOfClick(60, "0")
            }

            // The dialog stays open here, so a wrong password can be shown in place by
            // showPwdError.
            R.id.mTvConfirm -> {
                //关闭键盘
                KeyBoardUtils.closeKeybord(requireView().findViewById<EditText>(R.id.mEdtPwd), context)
                //确定回调
                mListener?.onConfirm(requireView().findViewById<EditText>(R.id.mEdtPwd).text?.toString())
                CoreManager.getCore(IStatCore::class.java)
                    .eventStatisticsOfClick(61, "0")
            }

            else -> {}
        }
    }

    /**
     * 设置监听
     */
    fun setOnConfirmListener(listener: OnConfirmListener): RoomLockPwdInputDialog {
        // Returns this so the call can be chained after getInstance.
        mListener = listener
        return this
    }

    override fun show(manager: FragmentManager?) {
        super.show(manager)
    }

    /**
     * 清空输入内容
     */
    fun clearPwd() {
        // requireView throws if the view was never created or has been destroyed.
        requireView().findViewById<EditText>(R.id.mEdtPwd)?.setText("")
    }

    /**
     * 设置提示为密码错误
     */
    fun showPwdError() {
        // The text is cleared first so the red hint is visible. The watcher then resets the
        // counter to 0/6 and disables confirm.
        requireView().findViewById<EditText>(R.id.mEdtPwd)?.setText(null)
        requireView().findViewById<EditText>(R.id.mEdtPwd)?.setHint(R.string.password_error)
        requireView().findViewById<EditText>(R.id.mEdtPwd)?.setHintTextColor(resources.getColor(R.color.colorPwdError, null))
    }

    /**
     * 隐藏错误提示
     */
    fun hidePwdError() {
        // Undoes the hint and colour set by showPwdError and leaves the typed text as it is.
        requireView().findViewById<EditText>(R.id.mEdtPwd)?.setHint(R.string.hint_please_enter_pwd)
        requireView().findViewById<EditText>(R.id.mEdtPwd)?.setHintTextColor(resources.getColor(R.color.color_333333, null))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing here also runs the text watcher, so the counter and button reset before the
        // next show.
        clearPwd()
        super.onDismiss(dialog)
    }

    fun interface OnConfirmListener {
        /**
         * 密码回调
         */
        fun onConfirm(pwd: String?)
    }
}

/*
 * Shows the current room password in a non-cancelable dialog with change and remove actions. Any
 * click dismisses the dialog first. Change then calls onChange and records click 58; remove calls
 * onRemove and records click 59; close does nothing more. The password passed to getInstance is
 * also stored in the arguments and read back in onCreate, so a rebuilt instance shows the same
 * text.
 */
package com.pelridor.selnerex.common.ui.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog
import com.pelridor.xchat_core.stat.IStatCore
import com.ellevik.ybcomponent.widget.shape.ShapeImageView

/**
 * Description : 密码管理弹窗
 */
class RoomLockPwdShowDialog(private var mDefPwd: String? = null) : BaseCenterDialog(),
    View.OnClickListener {

    init {
        // Kept in the arguments as well, so the dialog rebuilt after a rotation or restore shows it.
        if (mDefPwd != null) arguments = Bundle().apply { putString(KEY_DEF_PWD, mDefPwd) }
    }

    companion object {
        /**
         * Bundle key under which the password is kept across recreation.
         */
        private const val KEY_DEF_PWD = "defPwd"

        @JvmStatic
        fun getInstance(defPwd: String?) = RoomLockPwdShowDialog(defPwd)
    }

    private var mListener: OnPwdShowListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Overwrites the constructor value with the argument copy. With getInstance(null) no
        // arguments are set, so this stays null and the password label shows empty.
        mDefPwd = arguments?.getString(KEY_DEF_PWD)
        setStyle(STYLE_NO_TITLE, R.style.CenterAlphaDialog)
        setCancelOutside(false)
        isCancelable = false
    }

    override fun getLayoutRes() = R.layout.dialog_room_lock_pwd_show

    override fun bindView(v: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ShapeImageView>(R.id.mSivClose).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mTvChange).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mTvRemove).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mTvPwd)?.text = mDefPwd
    }

    override fun onClick(v: View) {
        // The id is read before dismiss so the branch below still knows which view was clicked.
        val id = v.id
        // Every clicked view dismisses the dialog, so the close icon needs no branch of its own.
        dismiss()

        when (id) {
            R.id.mTvChange -> {
                mListener?.onChange()
                CoreManager.getCore(IStatCore::class.java)
                    .eventStatisticsOfClick(58, "0")
            }

            R.id.mTvRemove -> {
                mListener?.onRemove()
                CoreManager.getCore(IStatCore::class.java)
                    .eventStatisticsOfClick(59, "0")
            }
        }


    }

    /**
     * 设置监听
     */
    fun setOnPwdShowListener(listener: OnPwdShowListener): RoomLockPwdShowDialog {
        // Returns this so the listener can be set in the same chain as getInstance.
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
        // The safe call skips the update when no mEdtPwd view is found, but requireView still
        // throws if the view no longer exists.
        requireView().findViewById<EditText>(R.id.mEdtPwd)?.setText("")
    }

    /**
     * 设置提示为密码错误
     */
    fun showPwdError() {
        // Clears the field so the error hint replaces any typed text.
        requireView().findViewById<EditText>(R.id.mEdtPwd)?.setText(null)
        requireView().findViewById<EditText>(R.id.mEdtPwd)?.setHint(R.string.password_error)
        requireView().findViewById<EditText>(R.id.mEdtPwd)?.setHintTextColor(resources.getColor(R.color.colorPwdError, null))
    }

    /**
     * 隐藏错误提示
     */
    fun hidePwdError() {
        // Puts back the default hint and colour that showPwdError replaced.
        requireView().findViewById<EditText>(R.id.mEdtPwd)?.setHint(R.string.hint_please_enter_pwd)
        requireView().findViewById<EditText>(R.id.mEdtPwd)?.setHintTextColor(resources.getColor(R.color.color_333333, null))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The field is cleared on each dismissal, before the base dismissal handling runs.
        clearPwd()
        super.onDismiss(dialog)
    }

    /**
     * This is a plain interface, not a fun interface, so Kotlin callers must supply an object
     * implementing both methods.
     */
    interface OnPwdShowListener {
        /**
         * 修改密码
         */
        fun onChange()

        /**
         * 取消密码
         */
        fun onRemove()
    }
}

/*
 * Keeps one RoomLockPwdInputDialog, created lazily, and shows it, dismisses it or flags a wrong
 * password on it through the given FragmentManager. Until showPwdDialog has run, the other calls
 * do nothing and isShowDialog reports false. Each call catches and prints exceptions, so errors
 * thrown by the dialog's view lookups do not reach the caller.
 */
package com.pelridor.selnerex.common.ui.home.dialog

import android.content.Context

import androidx.fragment.app.FragmentManager

/**
 * Description : 密码弹窗统一管理
 */
class PwdInputDialogManager(context: Context, fragmentManager: FragmentManager) {
    private var mFragmentManager: FragmentManager = fragmentManager
    /**
     * Created on the first showPwdDialog and reused after that, so each later show replaces the
     * listener on the same instance.
     */
    private var mPwdInputDialog: RoomLockPwdInputDialog? = null

    /**
     * 是否显示弹窗
     */
    val isShowDialog: Boolean
        get() = mPwdInputDialog?.isShowing ?: false

    /**
     * 隐藏弹窗
     */
    fun dismissPwdDialog() {
        try {
            // Clearing and resetting the hint run even when the dialog is hidden; requireView
            // throws if the view is gone, and that is caught below.
            mPwdInputDialog?.run {
                clearPwd()
                hidePwdError()
                if (isShowing) dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示弹窗
     */
    fun showPwdDialog(confirmListener: RoomLockPwdInputDialog.OnConfirmListener) {
        try {
            if (mPwdInputDialog == null) {
                mPwdInputDialog = RoomLockPwdInputDialog.getInstance()
            }
            mPwdInputDialog?.run {
                setOnConfirmListener(confirmListener)
                // The isShowing check stops a second show while the dialog is already up.
                if (!isShowing) show(mFragmentManager)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置密码错误
     */
    fun showPwdError() {
        try {
            mPwdInputDialog?.run { if (isShowing) showPwdError() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

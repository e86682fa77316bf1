/*
 * Binds the two password fields and their error labels, looked up by id in the given activity, and
 * validates them. The confirm field starts hidden, so the holder stays in single mode until
 * setSingleMode(false) shows it. The two validity checks feed updateErrorState, which shows a
 * label only for a non-empty field that fails its check.
 */
package com.pelridor.selnerex.common.ui.login

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.util.Consumer
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.view.EditTextV2
import com.pelridor.selnerex.common.viewext.isViewVisible

class PasswordVH(activity: Activity) {
    private var etPassword1: EditTextV2? = activity.findViewById(R.id.edit_text_password_1)
    private var password1Error: TextView? = activity.findViewById(R.id.password_error_1)

    private var etPassword2: EditTextV2? = activity.findViewById(R.id.edit_text_password_2)
    private var password2Error: TextView? = activity.findViewById(R.id.password_error_2)

    init {
        etPassword1?.buildByPassword()
        etPassword2?.buildByPassword()
        etPassword1?.setHint(activity.getString(R.string.set_allo_password))
        etPassword2?.setHint(activity.getString(R.string.set_allo_password_again))
        etPassword2?.visibility = View.GONE
    }

    val password: String
        get() = etPassword1?.currentText ?: ""

    /**
     * One listener receives text changes from both fields.
     */
    fun setOnTextChangeListener(call: Consumer<String?>) {
        etPassword1?.setOnTextChangeListener(call)
        etPassword2?.setOnTextChangeListener(call)
    }

    fun setSingleMode(flag: Boolean) {
        etPassword2?.visibility = if (flag) View.GONE else View.VISIBLE
    }

    /**
     * A hidden or missing first field counts as invalid; otherwise EditTextV2.checkPassword
     * decides.
     */
    fun isPasswordValid(): Boolean {
        etPassword1?.let { view ->
            if (view.isViewVisible()) {
                return view.checkPassword()
            }
        }
        return false
    }

    /**
     * A hidden or absent confirm field passes; otherwise both texts must be equal, and the return
     * inside let leaves the method directly.
     */
    fun isRePasswordValid(): Boolean {
        return etPassword2?.let { view ->
            // 确认密码框隐藏时（单输入模式）无需校验
            if (!view.isViewVisible()) {
                return true
            }
            etPassword1?.currentText == etPassword2?.currentText
        } ?: true
    }

    fun updateErrorState() {
        // Empty fields never show an error, so a label appears only after invalid text has been
        // typed.
        password1Error?.visibility = if (etPassword1?.currentText.isNullOrEmpty() || isPasswordValid()) View.GONE
        else View.VISIBLE
        password2Error?.visibility = if (!etPassword2.isViewVisible() || etPassword2?.currentText.isNullOrEmpty() || isRePasswordValid()) View.GONE
        else View.VISIBLE
    }
}

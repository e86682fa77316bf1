/*
 * Shows a user's selnerexNo in a single text view. When isHasPrettySelnerexNo is set, the number
 * is bold and drawn with a radius gradient span from LinearGradientFontSpan. Otherwise it is plain
 * normal-weight text.
 */
package com.pelridor.selnerex.common.room.dialog.user

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.view.LinearGradientFontSpan
import com.pelridor.xchat_core.user.bean.UserInfo

/**
 * @description 用户ID号View
 */
class UserIdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_user_id, this, true)
        orientation = HORIZONTAL
    }

    fun setUserId(userInfo: UserInfo?): UserIdView {
        // A null user leaves the current text and typeface unchanged.
        userInfo ?: return this
        if (userInfo.isHasPrettySelnerexNo) {
            // Both branches set the typeface explicitly, so a reused view switches cleanly between
            // bold and normal.
            findViewById<TextView>(R.id.tv_uid).apply {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // The span carries only styling, so toString() in getUserIdStr still yields the
                // plain digits.
                text = LinearGradientFontSpan.getRadiusGradientSpan(
                    userInfo.selnerexNo.toString(),
                    -0x8f001, -0xc3ff01
                )
            }
        } else {
            findViewById<TextView>(R.id.tv_uid).apply {
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                text = userInfo.selnerexNo.toString()
            }
        }
        return this
    }

    /**
     * Returns the displayed text, which is the selnerexNo digits in either style. Before any non-null
     * setUserId, it returns the layout's text.
     */
    fun getUserIdStr() : String {
        return findViewById<TextView>(R.id.tv_uid).text.toString()
    }
}

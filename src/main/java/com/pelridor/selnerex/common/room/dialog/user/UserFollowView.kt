/*
 * A compound view with an icon and a description text, inflated from view_user_follow. The icon,
 * description and text colour can come from XML attributes read at construction. The icon and
 * description setters return the view so calls can be chained.
 */
package com.pelridor.selnerex.common.room.dialog.user

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelridor.selnerex.common.R

/**
 * @description 用户关注View
 */
class UserFollowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_user_follow, this, true)
        context.obtainStyledAttributes(
            attrs, R.styleable.UserFollowView
        ).also { a ->
            try {
                // -1 marks an absent icon attribute, so the layout's own image is kept.
                val ico = a.getResourceId(R.styleable.UserFollowView_user_icon, -1)
                val desc = a.getString(R.styleable.UserFollowView_user_desc)
                // The text colour falls back to black when the attribute is missing.
                val textColor = a.getColor(R.styleable.UserFollowView_user_text_color, Color.BLACK)
                if (ico != -1) setIcon(ico)
                setDesc(desc)
                setTextColor(textColor)
            } finally {
                // Recycling happens in finally, so the TypedArray is returned even if a setter
                // throws.
                a.recycle()
            }
        }
    }

    fun setIcon(@DrawableRes ico: Int): UserFollowView {
        findViewById<ImageView>(R.id.iv_user_follow).setImageResource(ico)
        return this
    }

    fun setDesc(desc: String?): UserFollowView {
        // A null or empty value keeps the previous text, so this cannot clear the label.
        if(desc.isNullOrEmpty()) return this
        findViewById<TextView>(R.id.tv_user_follow).text = desc
        return this
    }

    fun setDesc(descId: Int): UserFollowView {
        // 0 is treated as "no resource" and skips the string lookup.
        if (descId == 0) return this
        return setDesc(resources.getString(descId))
    }

    /**
     * Returns Unit, so unlike the other setters it cannot be chained.
     */
    fun setTextColor(color: Int){
        findViewById<TextView>(R.id.tv_user_follow).setTextColor(color)
    }
}

/*
 * A label row with an icon, a title and a description, inflated from view_user_label. The icon and
 * description can come from XML attributes at construction. Every setter returns the view for
 * chaining.
 */
package com.pelridor.selnerex.common.room.dialog.user

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnerex.base_core.util.GlobalState
import com.pelridor.selnerex.common.R

/**
 * @description 用户标签View
 */
class UserLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_user_label, this, true)
        context.obtainStyledAttributes(attrs, R.styleable.UserLabelView).also { a ->
            try {
                // -1 marks an absent icon attribute, so the layout's default image stays.
                val ico = a.getResourceId(R.styleable.UserLabelView_user_label_icon, -1)
                val desc = a.getString(R.styleable.UserLabelView_user_label_desc)
                if (ico != -1) setIcon(ico)
                setDesc(desc)
            } finally {
                a.recycle()
            }
        }
    }

    /**
     * Each call also sets the title's typeface to the font from GlobalState.getLatoItalicFont().
     */
    fun setTitle(title: String?): UserLabelView {
        findViewById<TextView>(R.id.tv_user_label_title).text = title
        findViewById<TextView>(R.id.tv_user_label_title).typeface =
            GlobalState.getLatoItalicFont()
        return this
    }

    /**
     * Colours only the title; the description keeps the colour from the layout.
     */
    fun setTextColor(@ColorInt color: Int): UserLabelView {
        findViewById<TextView>(R.id.tv_user_label_title).setTextColor(color)
        return this
    }

    fun setTextColorRes(@ColorRes color: Int): UserLabelView {
        // The resource is resolved through Resources.getColor(int) and then passed to
        // setTextColor.
        return setTextColor(resources.getColor(color))
    }


    fun setIcon(@DrawableRes ico: Int): UserLabelView {
        findViewById<ImageView>(R.id.iv_user_label_icon).setImageResource(ico)
        return this
    }

    fun setDesc(desc: String?): UserLabelView {
        // A null or empty value keeps the existing description, so it cannot be cleared through
        // this setter.
        if (desc.isNullOrEmpty()) return this
        findViewById<TextView>(R.id.tv_user_label_desc).text = desc
        return this
    }
}

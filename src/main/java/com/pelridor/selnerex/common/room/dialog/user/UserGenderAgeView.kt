/*
 * A pill badge that shows a gender icon and an age, with its background chosen by gender, all set
 * through one setGenderAndAge call. Gender 1 gives the male icon on blue and 2 the female icon on
 * pink. Any other value hides the icon and uses the neutral background, and gender 0 hides the
 * whole badge. For example, gender 3 with age 20 shows "20" on the neutral background with no
 * icon.
 */
package com.pelridor.selnerex.common.room.dialog.user

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.viewext.ViewVisibility

/**
 * @description 用户性别年龄View
 */
class UserGenderAgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_user_gender, this, true)
        gravity = Gravity.CENTER
        // Adds 5dp of horizontal padding so the text does not touch the pill's rounded ends.
        setPadding(ViewVisibility.dpToPx(5), 0, ViewVisibility.dpToPx(5), 0)
    }

    fun setGenderAndAge(gender: Int, age: Int): UserGenderAgeView {
        // An age of 0 still sets the text "0" but hides the text view.
        findViewById<TextView>(R.id.tv_age)?.let {
            it.text = "$age"
            if (0 == age) {
                ViewVisibility.hide(it)
            } else {
                ViewVisibility.show(it)
            }
        }

        var bg = R.drawable.bg_c9b292_15dp
        when (gender) {
            1 -> {
                ViewVisibility.show(findViewById<ImageView>(R.id.iv_user_gender))
                findViewById<ImageView>(R.id.iv_user_gender).setImageResource(R.drawable.icon_male)
                bg = R.drawable.bg_blue_15dp
            }
            2 -> {
                ViewVisibility.show(findViewById<ImageView>(R.id.iv_user_gender))
                findViewById<ImageView>(R.id.iv_user_gender)
                    .setImageResource(R.drawable.icon_female)
                bg = R.drawable.bg_pink_15dp
            }
            else -> {
                ViewVisibility.hide(findViewById<ImageView>(R.id.iv_user_gender))
            }
        }

        // The background is applied before the visibility check, so a badge hidden for gender 0
        // already has the neutral background if it is shown later.
        setBackgroundResource(bg)
        if (0 == gender) {
            ViewVisibility.hide(this)
        } else {
            ViewVisibility.show(this)
        }
        return this
    }
}

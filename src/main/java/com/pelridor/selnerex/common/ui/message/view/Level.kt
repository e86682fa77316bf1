/*
 * Holds one intimacy level's display data: resource ids and colours for its row, a range text and
 * an optional icon URL, with defaults for every field after imageSrc.
 */
package com.pelridor.selnerex.common.ui.message.view

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.pelridor.selnerex.common.R

data class Level(
    val level: Int,
    @DrawableRes val textLabel: Int,
    @DrawableRes val imageSrc: Int,
    @ColorInt val textColor: Int?  = Color.WHITE,
    var value: String? = "",
    @ColorInt val valueColor: Int? = Color.parseColor("#FFFF37D7"),
    @DrawableRes val bgSrc: Int? = R.drawable.bg_shape_5dp_f8f8f8,
    var imageUrl: String? = null
){
}

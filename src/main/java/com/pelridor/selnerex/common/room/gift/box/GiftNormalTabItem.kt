/*
 * A serializable tab model. of keeps the default colour -0x1, which as a ColorInt is 0xFFFFFFFF,
 * opaque white.
 */
package com.pelridor.selnerex.common.room.gift.box

import androidx.annotation.ColorInt
import java.io.Serializable

data class GiftNormalTabItem(
        val id: Int = 0,
        val title: String,
        @ColorInt val textColor: Int = -0x1
) : Serializable {
    companion object {
        fun of(id: Int, title: String): GiftNormalTabItem {
            return GiftNormalTabItem(id, title)
        }
    }

}

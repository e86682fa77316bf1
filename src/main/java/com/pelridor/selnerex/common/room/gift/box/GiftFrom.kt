/*
 * A source-retained IntDef that lets lint limit annotated ints to ROOM (0) or IM (1).
 */
package com.pelridor.selnerex.common.room.gift.box

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(GiftFrom.ROOM, GiftFrom.IM)
annotation class GiftFrom {
    companion object {
        const val ROOM = 0
        const val IM = 1
    }
}

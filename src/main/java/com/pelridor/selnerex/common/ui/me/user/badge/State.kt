/*
 * A source-only IntDef for Int badge states, where 0 means No and 1 means Yes.
 */
package com.pelridor.selnerex.common.ui.me.user.badge

import androidx.annotation.IntDef

/**
 * Description:徽章状态
 */
@IntDef(value = [
    State.No,
    State.Yes
])
@Retention(AnnotationRetention.SOURCE)
annotation class State{
    companion object{
        const val No = 0
        const val Yes = 1
    }
}

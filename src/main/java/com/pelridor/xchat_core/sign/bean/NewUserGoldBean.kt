/*
 * Holds a newcomer gold offer and decides through canShow whether to display it.
 */
package com.pelridor.xchat_core.sign.bean

import android.text.TextUtils

import java.io.Serializable

class NewUserGoldBean : Serializable {

    var canGet: Boolean? = null
    var gold: String? = null

    var roomUid: String? = null

    //是否能显示：canGet为true，且gold不为空、不为"0"
    fun canShow(): Boolean {
        // A null canGet counts as false, and only the exact string "0" is rejected.
        return canGet == true && !gold.isNullOrEmpty() && !TextUtils.equals(INVALID, gold)
    }

    companion object{
        /**
         * 无效金币，金额为0
         */
        const val INVALID = "0"
    }
}

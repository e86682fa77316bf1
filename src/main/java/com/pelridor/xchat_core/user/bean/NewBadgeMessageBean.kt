/*
 * A serializable message about a badge a user obtained, with the room text held in two languages.
 * @Keep keeps it through code shrinking, and @JvmOverloads lets Java callers pass only a leading
 * subset of the fields.
 */
package com.pelridor.xchat_core.user.bean

import androidx.annotation.Keep

import com.pelridor.xchat_core.utils.SystemUtils

import java.io.Serializable

@Keep
data class NewBadgeMessageBean @JvmOverloads constructor(
        val avatar: String? = "",
        val nick: String? = "",
        val msg: String? = "",
        val msgAr: String? = "",
        val desc: String? = "",
        val vipLevel: Int = 0,
        val userLevel: Int = 0,
        val roomRole: Int = 0,
        val obtainedBadgeId: Int = 0,
        val title: String? = "",
        val content: String? = ""

) : Serializable {

    /**
     * The badge id is rendered in decimal, so 7 gives "7".
     */
    fun getObtainedBadgeIdStr(): String {
        return obtainedBadgeId.toString()
    }

    /**
     * 房间消息
     */
    fun getRoomShowMsg(): String {
        // In a right-to-left layout msgAr is chosen, otherwise msg. If the chosen field is null
        // the result is an empty string, and the other language is not used as a fallback.
        val msg = (if (SystemUtils.isRtlLayout()) msgAr else msg) ?: ""
        return msg
    }

}

/*
 * A serializable friend notification holding an avatar, nickname, uid and likedUid. Both ids stay
 * 0 until they are set.
 */
package com.pelridor.xchat_core.user.bean

import java.io.Serializable

class FriendNotifyBean : Serializable {

    /**
     * 头像
     */
    var avatar: String? = null

    var likedUid: Long = 0

    var nick: String? = null

    var uid: Long = 0

    /**
     * A null nick or avatar prints as the text null inside its quotes.
     */
    override fun toString(): String {
        return "FriendNotifyBean{" +
                "uid=" + uid +
                ", likedUid=" + likedUid +
                ", nick='" + nick + '\''.toString() +
                ", avatar='" + avatar + '\''.toString() +
                '}'.toString()
    }
}

/*
 * Tags a room message as a multiplayer game system message, talk type 3007.
 */
package com.pelridor.xchat_core.room.talk.message

class MultiPlayerGameSystemMessage : CommonMessage() {

    override fun getRoomTalkType(): Int = 3007

    override fun toString(): String {
        return "MultiPlayerGameSystemMessage: ${super.toString()}"
    }

}

/*
 * Room talk message subclass reporting talk type 3003, with a labelled toString.
 */
package com.pelridor.xchat_core.room.talk.message

class MultiPlayerGameUserMessage : CommonMessage() {

    override fun getRoomTalkType(): Int = 3003

    override fun toString(): String {
        return "MultiPlayerGameUserMessage: ${super.toString()}"
    }

}

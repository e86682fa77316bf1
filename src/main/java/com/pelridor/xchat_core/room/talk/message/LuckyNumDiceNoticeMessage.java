/*
 * Room chat notice message that always reports talk type 1006 and gives itself a local id based on
 * the current time.
 */
package com.pelridor.xchat_core.room.talk.message;

public class LuckyNumDiceNoticeMessage extends CommonMessage {

    public LuckyNumDiceNoticeMessage(int punish) {
        // The numbers add before the string is made, so millis 1000 with punish 5 gives the id
        // "1005".
        setLocalId(System.currentTimeMillis() + punish + "");
    }

    public LuckyNumDiceNoticeMessage() {
        setLocalId(System.currentTimeMillis() + "");
    }

    @Override
    public int getRoomTalkType() {
        return 1006;
    }

}

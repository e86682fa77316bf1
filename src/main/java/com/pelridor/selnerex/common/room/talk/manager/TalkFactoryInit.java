/*
 * Registers one talk factory for each of twenty distinct integer message codes with the shared
 * TalkManager singleton, so that lookups by code elsewhere can find a factory. The single static
 * init method does all the work; it keeps no state of its own, and nothing is registered until it
 * is called.
 */
package com.pelridor.selnerex.common.room.talk.manager;

import com.pelridor.selnerex.common.room.talk.factory.CommonFactory;
import com.pelridor.selnerex.common.room.talk.factory.EmojiFactory;
import com.pelridor.selnerex.common.room.talk.factory.EnterRoomNoticeFactory;
import com.pelridor.selnerex.common.room.talk.factory.GiftFactory;
import com.pelridor.selnerex.common.room.talk.factory.NotificationFactory;
import com.pelridor.selnerex.common.room.talk.factory.RocketLaunchFactory;
import com.pelridor.selnerex.common.room.talk.factory.RoomActionNoticeFactory;
import com.pelridor.selnerex.common.room.talk.factory.RoomAdminFactory;
import com.pelridor.selnerex.common.room.talk.factory.RoomClearTalkFactory;
import com.pelridor.selnerex.common.room.talk.factory.RoomEventNoticeFactory;
import com.pelridor.selnerex.common.room.talk.factory.RoomGameNoticeFactory;
import com.pelridor.selnerex.common.room.talk.factory.RoomGameSystemNoticeFactory;
import com.pelridor.selnerex.common.room.talk.factory.RoomNewBadgeFactory;
import com.pelridor.selnerex.common.room.talk.factory.RoomNoticeFactory;
import com.pelridor.selnerex.common.room.talk.factory.RoomRoleChangeFactory;
import com.pelridor.selnerex.common.room.talk.factory.SudGameToastFactory;
import com.pelridor.selnerex.common.room.talk.factory.TalkFactory;

public class TalkFactoryInit {
    /**
     * Each call fetches the singleton again and passes it a newly built factory. The method takes
     * no arguments and returns nothing, so a code not listed here gets no factory from this
     * method.
     */
    public static void init() {
        TalkManager.getInstance().registerFactory(2, new TalkFactory());
        // Four different codes (1003, 1008, 1012 and 1011) are mapped to GiftFactory, and each
        // gets its own separate instance rather than one shared object.
        TalkManager.getInstance().registerFactory(1003, new GiftFactory());
        TalkManager.getInstance().registerFactory(1008, new GiftFactory());
        TalkManager.getInstance().registerFactory(1012, new GiftFactory());
        TalkManager.getInstance().registerFactory(1011, new GiftFactory());
        // Code 1002 goes to EmojiFactory, not to GiftFactory, even though its number sits among
        // the gift codes.
        TalkManager.getInstance().registerFactory(1002, new EmojiFactory());
        TalkManager.getInstance().registerFactory(1004, new RoomNoticeFactory());
        TalkManager.getInstance().registerFactory(1006, new RoomGameNoticeFactory());
        TalkManager.getInstance().registerFactory(1010, new CommonFactory());
        TalkManager.getInstance().registerFactory(8, new NotificationFactory());
        TalkManager.getInstance().registerFactory(2001, new RoomClearTalkFactory());
        TalkManager.getInstance().registerFactory(1013, new RoomAdminFactory());
        TalkManager.getInstance().registerFactory(62, new RoomRoleChangeFactory());
        TalkManager.getInstance().registerFactory(61, new EnterRoomNoticeFactory());
        TalkManager.getInstance().registerFactory(3004, new RoomGameSystemNoticeFactory());
        TalkManager.getInstance().registerFactory(3001, new RoomNewBadgeFactory());
        TalkManager.getInstance().registerFactory(3002, new SudGameToastFactory());
        TalkManager.getInstance().registerFactory(3005, new RocketLaunchFactory());
        TalkManager.getInstance().registerFactory(3006, new RoomActionNoticeFactory());
        TalkManager.getInstance().registerFactory(3008, new RoomEventNoticeFactory());
    }
}

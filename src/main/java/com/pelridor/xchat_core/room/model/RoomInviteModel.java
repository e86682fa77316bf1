/*
 * Builds the member list shown for inviting users to a room. The first page zips up to 500 online
 * members with up to 1000 guests, both from time 0; later pages fetch guests from the caller's
 * time anchor.
 */
package com.pelridor.xchat_core.room.model;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelridor.selnerex.libcommon.utils.ListUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.BiFunction;

/**
 * 邀请模型
 */
public class RoomInviteModel extends RoomBaseModel {

    public Single<List<ChatRoomMember>> getPageMembers(final int page, final long time) {
        // Both Singles are built before the branch, but their SDK requests run only on
        // subscription, so later pages send no online query.
        Single<List<ChatRoomMember>> onlineList = queryOnlineList(ROOM_MEMBER_SIZE / 2);
        Single<List<ChatRoomMember>> guestList = queryGuestList(ROOM_MEMBER_SIZE, 0);

        if (page == 1) {
            // Waits for both lists; an error in either fails the whole page, and members in both
            // lists are not deduplicated.
            return Single.zip(onlineList, guestList, new BiFunction<List<ChatRoomMember>, List<ChatRoomMember>, List<ChatRoomMember>>() {
                @Override
                public List<ChatRoomMember> apply(List<ChatRoomMember> online, List<ChatRoomMember> guests) throws Exception {
                    List<ChatRoomMember> result = new ArrayList<>();
                    if (!ListUtils.isListEmpty(online)) {
                        result.addAll(online);
                    }
                    if (!ListUtils.isListEmpty(guests)) {
                        result.addAll(guests);
                    }
                    return result;
                }
            });
        } else {
            return queryGuestList(ROOM_MEMBER_SIZE, time);
        }

    }
}

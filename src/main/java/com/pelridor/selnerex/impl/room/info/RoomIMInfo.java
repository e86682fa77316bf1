/*
 * Bundles a room info object, a member, mic info kept as a raw string and a list of seat entries,
 * with plain accessors and no logic. The field names use underscores unlike the accessors, so
 * anything mapping fields by name sees room_info, mic_info and queue_list. The list is stored and
 * returned by reference, not copied.
 */
package com.pelridor.selnerex.impl.room.info;

import com.pelridor.selnerex.api.room.info.ChairPlayer;
import com.pelridor.selnerex.api.room.info.RoomInfo;
import com.pelridor.xchat_core.newim.IMChatRoomMember;

import java.io.Serializable;
import java.util.List;

/**
 * 房间聊天室im对应java bean
 */
public class RoomIMInfo implements Serializable {
    private RoomInfo room_info;
    private IMChatRoomMember member;
    private String mic_info;
    private List<ChairPlayer> queue_list;

    public IMChatRoomMember getMember() {
        return member;
    }

    public String getMicInfo() {
        return mic_info;
    }

    public List<ChairPlayer> getQueueList() {
        return queue_list;
    }

    public RoomInfo getRoomInfo() {
        return room_info;
    }

    public void setMember(IMChatRoomMember member) {
        this.member = member;
    }

    public void setMicInfo(String micInfo) {
        this.mic_info = micInfo;
    }

    public void setQueueList(List<ChairPlayer> queueList) {
        this.queue_list = queueList;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.room_info = roomInfo;
    }
}

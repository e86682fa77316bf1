/*
 * Chat-room message model implementing TalkMessage2. It holds room id, text, route, sender member,
 * optional custom attachment, player id, talk type and a local id. Only the no-arg and offset
 * constructors fill the local id, from the current time in milliseconds.
 */
package com.pelridor.xchat_core.newim;

import java.io.Serializable;

import com.pelridor.xchat_core.room.talk.TalkMessage2;

public class RoomMessage implements Serializable, TalkMessage2 {
    private String room_id;
    private String content;

    private String route;

    private IMChatRoomMember imChatRoomMember;
    private IMCustomAttachment attachment;
    private long playerId; // 用户id
    private int mTalkType;

    private String mLocalId; // 本地ID(毫秒)

    public RoomMessage() {
        setLocalId("" + System.currentTimeMillis());
    }

    /**
     * This constructor sets no local id, so getLocalId returns null until setLocalId is called.
     */
    public RoomMessage(String roomId,String content) {
        this.room_id = roomId;
        this.content = content;
    }

    /**
     * Adding offset lets messages built in the same millisecond get distinct ids: at time 1000,
     * offsets 0 and 1 give "1000" and "1001".
     */
    public RoomMessage(int offset) {
        setLocalId("" + (System.currentTimeMillis() + offset));
    }

    public IMCustomAttachment getAttachment() {
        return attachment;
    }

    public String getContent() {
        return content;
    }

    public IMChatRoomMember getImChatRoomMember() {
        return imChatRoomMember;
    }

    @Override
    public String getLocalId() {
        return mLocalId;
    }

    public long getPlayerId() {
        return playerId;
    }

    /**
     * Backs the TalkMessage2 talk type; the matching setter is setTalkType.
     */
    @Override
    public int getRoomTalkType() {
        return mTalkType;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getRoute() {
        return route;
    }

    public void setAttachment(IMCustomAttachment attachment) {
        this.attachment = attachment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImChatRoomMember(IMChatRoomMember imChatRoomMember) {
        this.imChatRoomMember = imChatRoomMember;
    }

    public void setLocalId(String localId) {
        mLocalId = localId;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setTalkType(int talkType) {
        mTalkType = talkType;
    }

    @Override
    public String toString() {
        // playerId, talk type and local id are left out of this text.
        return "RoomMessage{" +
                "room_id='" + room_id + '\'' +
                ", content='" + content + '\'' +
                ", route='" + route + '\'' +
                ", imChatRoomMember=" + imChatRoomMember +
                ", attachment=" + attachment +
                '}';
    }
}

/*
 * Declares the room face service as an ICore: fetching the online face list as JSON or zip and its
 * picture archive, looking faces up by id or listing them, sending a face to one target or to
 * everyone on mic, and reading incoming chat room and room messages.
 */
package com.pelridor.xchat_core.room.face;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.xchat_core.newim.RoomMessage;
import com.selnerex.base_core.coremanager.ICore;

import java.util.List;

/**
 * 房间表情服务：表情资源下载与解压、发送表情、解析收到的表情消息
 */
public interface IFaceCore extends ICore {

    void getOnlineFaceJsonOrZip();

    void getOnlineFaceZipFile();

    /**
     * 全麦一起玩的表情
     */
    FaceInfo getPlayTogetherFace();

    void onReceiveChatRoomMessages(List<ChatRoomMessage> messages);

    FaceInfo findFaceInfoById(int faceId);

    List<FaceInfo> getFaceInfos();

    boolean isShowingFace();

    void onReceiveOnlineFaceJson(String json);

    void onReceiveRoomMessages(List<RoomMessage> roomMessages);

    /**
     * 给麦上所有人发送表情
     */
    void sendAllFace(FaceInfo faceInfo);

    void sendAllFace(FaceInfo faceInfo, String s, long l);

    void sendFace(FaceInfo faceInfo);
}

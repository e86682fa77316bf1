/*
 * Receives the result of marking a chat room member as manager: the member on success, a code and
 * message on failure.
 */
package com.pelridor.xchat_core.room.view;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelridor.selnerex.libcommon.base.IMvpBaseView;

public interface IRoomMemberView extends IMvpBaseView {
    void markManagerListSuccess(ChatRoomMember chatRoomMember);

    void markManagerListFail(int code, String error);
}

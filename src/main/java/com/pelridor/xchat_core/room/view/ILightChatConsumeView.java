/*
 * Callback view for the room consume list: success delivers the RoomConsumeInfo list, and failure
 * delivers an error text.
 */
package com.pelridor.xchat_core.room.view;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.room.queue.bean.RoomConsumeInfo;

import java.util.List;

public interface ILightChatConsumeView extends IMvpBaseView {
    void onGetRoomConsumeListSuccess(List<RoomConsumeInfo> list);

    void onGetRoomConsumeListFail(String error);
}

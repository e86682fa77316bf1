package com.pelridor.selnerex.common.ui.find.view;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.find.bean.CreateRoomLabelInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.List;

/**
 * The create-room screen as CreateRoomPresenter sees it.
 */
public interface ICreateRoomView extends IMvpBaseView {

    /** Room types (with their labels) arrived. */
    void setupSuccessView(List<CreateRoomLabelInfo> createRoomLabelInfos);

    void setupFailView();

    void loadDataFailure(String msg);

    /** The user already has a room of another type: ask before reopening it as this type. */
    void showCreateRoomConfirmDialog(int tagId, int type);

    void requestRoomInfoFailView(String errorStr);

    /** Seconds left before the fans may be notified again (0: available now). */
    void requestNoticeFansCdSuccess(Long cd);

    void requestOwnRoomInfoFailureView();

    void requestOwnRoomInfoSuccessView(RoomInfo roomInfo);
}

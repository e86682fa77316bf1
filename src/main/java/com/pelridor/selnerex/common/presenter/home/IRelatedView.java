/*
 * Callbacks RelatedPresenter uses to show whether the user owns a room and to report load or
 * request failures.
 */
package com.pelridor.selnerex.common.presenter.home;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.room.bean.RoomInfo;

public interface IRelatedView extends IMvpBaseView {

    void switchMyRoomStatus(boolean hasRoom, RoomInfo roomInfo);

    void requestRoomInfoFailView(String message);

    void loadDataFailure(String message);
}

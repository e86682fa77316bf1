package com.pelridor.selnerex.common.ui.find.view;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.List;

/**
 * A game's room list as TeamPlayGamePresenter sees it.
 */
public interface ITeamPlayGameView extends IMvpBaseView {

    void setupSuccessView(List<RoomInfo> roomList, boolean isRefresh);

    void setupFailView(boolean isRefresh);
}

package com.pelridor.selnerex.common.presenter.home;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.home.HomeRoom;

import java.util.List;

/**
 * <p> 房间列表显示 </p>
 *
 */
public interface IOtherTagView extends IMvpBaseView {

    void setRefreshing(boolean load);

    void setupFailView(boolean isRefresh);

    /**
     * Gets the room list together with a separate banner room and the position to put it at.
     */
    void setupListView(boolean isRefresh, List<HomeRoom> rooms, HomeRoom bannerRoom, int bannerPosition);
}

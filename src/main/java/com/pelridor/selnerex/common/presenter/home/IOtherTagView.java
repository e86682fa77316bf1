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

    void setupFailView(boolean isSuccess);

    /**
     * Gets the room list together with a separate top room and the page size.
     */
    void setupListView(boolean hasNewData, List<HomeRoom> rooms, HomeRoom topRoom, int pageSize);
}

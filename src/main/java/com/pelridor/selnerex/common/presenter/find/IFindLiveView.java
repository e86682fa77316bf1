/*
 * View callbacks: a loading state, a room list with refresh flag and banner position, and failures
 * with a message.
 */
package com.pelridor.selnerex.common.presenter.find;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.home.HomeRoom;

import java.util.List;

public interface IFindLiveView extends IMvpBaseView {
    void setViewLoading();
    void setupListView(boolean isRefresh, List<HomeRoom> datas, int bannerPos);
    void setupFailView(boolean isRefresh, String msg);
}

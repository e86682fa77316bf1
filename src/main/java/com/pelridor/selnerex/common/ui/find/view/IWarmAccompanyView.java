/*
 * Callbacks a companion-room list receives: a loaded page of rooms or a failed load, each flagged
 * as either a refresh or a further page.
 */
package com.pelridor.selnerex.common.ui.find.view;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.find.bean.WarmAccompanyInfo;

import java.util.List;

/**
 * The companion room list as WarmAccompanyPresenter sees it.
 */
public interface IWarmAccompanyView extends IMvpBaseView {

    void setupSuccessView(List<WarmAccompanyInfo> dataList, boolean isRefresh);

    void setupFailView(boolean isRefresh);
}

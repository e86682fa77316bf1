/*
 * Callbacks a ranking list presenter uses to show loaded ranking data, a failure message or lucky
 * info.
 */
package com.pelridor.selnerex.common.presenter.rankinglist;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.bean.LuckyInfo;
import com.pelridor.xchat_core.bean.RankingInfo;

/**
 * <p>排行榜 Ui操作
 */
@Deprecated
public interface IRankingListView extends IMvpBaseView {

    void setupSuccessView(RankingInfo rankingInfo);

    void setupFailView(String error);

    void setLuckySuccessView(LuckyInfo luckyInfo);
}

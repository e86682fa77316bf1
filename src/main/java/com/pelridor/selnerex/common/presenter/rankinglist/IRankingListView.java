package com.pelridor.selnerex.common.presenter.rankinglist;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;

/**
 * <p>排行榜 Ui操作
 */
@Deprecated
public interface IRankingListView extends IMvpBaseView {

}

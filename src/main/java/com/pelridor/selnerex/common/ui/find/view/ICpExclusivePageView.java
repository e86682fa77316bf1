package com.pelridor.selnerex.common.ui.find.view;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.find.bean.CpUserPageVo;

/**
 * The CP page as CpExclusivePagePresenter sees it.
 */
public interface ICpExclusivePageView extends IMvpBaseView {

    void loadSucceed(CpUserPageVo cpUserPageVo);

    void loadFailure(String msg);

    void relieveCpSucceed();

    void relieveCpFailure();

    void setCpSignSucceed();

    void setCpSignFailure();

    /** The CP sign was edited elsewhere. */
    void onFreshSignFromEdit(String newSign);

    /** Editing the sign needs a recharge first. */
    void onNeedCharge();
}

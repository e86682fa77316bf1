package com.pelridor.selnerex.common.ui.find.view;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;

/**
 * The find page as FindPresenter sees it.
 */
public interface IFindView extends IMvpBaseView {

    /** Switch to the companion tab. */
    void openAccompanyPage();
}

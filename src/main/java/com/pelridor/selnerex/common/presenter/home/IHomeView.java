/*
 * View contract for the home screen, adding nothing beyond IMvpBaseView.
 */
package com.pelridor.selnerex.common.presenter.home;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;

public interface IHomeView extends IMvpBaseView {
}

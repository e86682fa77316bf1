/*
 * View contract for login, adding nothing beyond IMvpBaseView.
 */
package com.pelridor.selnerex.common.presenter.login;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;

public interface ILoginView extends IMvpBaseView {
}

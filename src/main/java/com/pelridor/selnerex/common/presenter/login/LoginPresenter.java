/*
 * Presenter for login bound to ILoginView; it adds no behaviour.
 */
package com.pelridor.selnerex.common.presenter.login;

import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;

public class LoginPresenter extends AbstractMvpPresenter<ILoginView> {
}

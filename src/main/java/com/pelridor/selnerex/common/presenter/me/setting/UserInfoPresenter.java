/*
 * Declares a deprecated class with no fields or methods.
 */
package com.pelridor.selnerex.common.presenter.me.setting;

@Deprecated
public class UserInfoPresenter {
}

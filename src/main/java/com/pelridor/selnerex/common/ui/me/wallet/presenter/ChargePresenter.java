/*
 * Declares an empty, deprecated presenter class that has no fields or methods.
 */
package com.pelridor.selnerex.common.ui.me.wallet.presenter;

@Deprecated
public class ChargePresenter {
}

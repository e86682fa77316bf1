/*
 * Declares an empty, deprecated view interface that has no methods to implement.
 */
package com.pelridor.selnerex.common.ui.me.wallet.view;

@Deprecated
public interface IExchangeGoldView {
}

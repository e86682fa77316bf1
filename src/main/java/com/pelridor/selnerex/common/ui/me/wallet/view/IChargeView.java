/*
 * Marks charge views as pay views and adds no methods of its own to IPayView.
 */
package com.pelridor.selnerex.common.ui.me.wallet.view;

public interface IChargeView extends IPayView {
}

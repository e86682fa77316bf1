/*
 * Deprecated shopping screen whose payMoney is empty, so a payment confirmation sent to it does
 * nothing.
 */
package com.pelridor.selnerex.common.ui.me.shopping.activity;

import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.me.shopping.listener.PayMoneyCallBack;

@Deprecated
public class ShoppingMallActivity extends BaseActivity implements PayMoneyCallBack {

    @Override
    public void payMoney(int payNum, String orderNo, int paymentChannel) {
    }
}

package com.pelridor.selnerex.common.ui.me.shopping.listener;

/**
 * Told when the user confirms a purchase in SinglePayDialog: the price, the goods id and the
 * purchase type, as the dialog was given them.
 */
public interface PayMoneyCallBack {

    void payMoney(int payNum, String orderNo, int payChannel);
}

/*
 * Callback with two payment actions, one taking a string argument.
 */
package com.pelridor.selnerex.common.ui.me.callback;

public interface PayWayListener {

    void payssionPay(String pf);

    void googlePay();
}

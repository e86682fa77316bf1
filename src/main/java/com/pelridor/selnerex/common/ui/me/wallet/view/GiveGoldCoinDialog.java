package com.pelridor.selnerex.common.ui.me.wallet.view;

/**
 * <p> 赠送金币弹窗 </p>
 *
 */
public class GiveGoldCoinDialog {
}

package com.pelridor.selnerex.common.ui.me.shopping.dialog;

/**
 * 购买前的提示
 *
 */
@Deprecated
public class ShopGoodsTipsDialog {
}

package com.pelridor.selnerex.common.ui.me.wallet.view;

/**
 * 文件描述：赠送金币确认dialog
 */
@Deprecated
public class GiveCoinConfirmDialog {
}

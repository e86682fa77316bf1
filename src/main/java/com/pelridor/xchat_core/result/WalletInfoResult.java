package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply carrying the user's wallet.
 */
public class WalletInfoResult extends ServiceResult<WalletInfo> {
}

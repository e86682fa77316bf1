package com.pelridor.selnerex.common.ui.me.wallet.activity;

import android.content.Context;

/**
 * Entry of the older wallet screen; its callers (not enough balance: recharge) open the recharge
 * screen now.
 */
@Deprecated
public class MyWalletActivity {

    public static void start(Context context) {
        RechargeActivity.startOfApp(context);
    }
}

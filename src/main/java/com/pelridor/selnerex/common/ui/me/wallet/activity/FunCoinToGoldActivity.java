/*
 * Screen for exchanging fun coins into gold on the shared base. start packs the gold and fun-coin
 * amounts, and the base builds a fun-coin-to-gold fragment under the fun-coin title.
 */
package com.pelridor.selnerex.common.ui.me.wallet.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.wallet.fragment.FunCoinsToGoldFragment;
import com.pelridor.xchat_core.pay.IPayCore;

public class FunCoinToGoldActivity extends CoinExchangeBaseActivity {
    public static void start(Context ctx, int gold, double funCoin) {
        Intent it = new Intent(ctx, FunCoinToGoldActivity.class);
        it.putExtra(KEY_GOLD, gold);
        it.putExtra(KEY_COIN, funCoin);
        ctx.startActivity(it);
    }

    @Override
    protected double defaultCoin() {
        return CoreManager.getCore(IPayCore.class).getCurrentFunCoin();
    }

    @Override
    protected int getTitleRes() {
        return R.string.fun_coin_exchanged;
    }

    @Override
    protected Fragment newFragment() {
        return FunCoinsToGoldFragment.newInstance(coin, gold);
    }
}

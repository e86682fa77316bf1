/*
 * Screen for exchanging crystal coins into gold. start packs the caller's gold and crystal amounts
 * under the base keys, and the base activity turns them into a crystal-to-gold fragment under the
 * crystal title; with no fallback override, a missing crystal amount resolves to 0.
 */
package com.pelridor.selnerex.common.ui.me.wallet.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.wallet.fragment.CrystalCoinsToGoldFragment;

public class CrystalCoinToGoldActivity extends CoinExchangeBaseActivity {
    public static void start(Context ctx, int gold, double crystal) {
        Intent it = new Intent(ctx, CrystalCoinToGoldActivity.class);
        it.putExtra(KEY_GOLD, gold);
        it.putExtra(KEY_COIN, crystal);
        ctx.startActivity(it);
    }

    @Override
    protected int getTitleRes() {
        return R.string.crystal_coin_exchanged;
    }

    @Override
    protected Fragment newFragment() {
        return CrystalCoinsToGoldFragment.newInstance(coin, gold);
    }
}

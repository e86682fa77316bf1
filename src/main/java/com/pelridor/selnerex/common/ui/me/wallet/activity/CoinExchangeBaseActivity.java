/*
 * Shared screen for exchanges between a coin balance and gold. onCreate inflates the layout,
 * initIntent resolves the two amounts, and init hosts the fragment a subclass builds from them.
 * Subclasses supply the fragment, the title and, optionally, a fallback coin amount. initIntent
 * must run before init because newFragment reads gold and coin.
 */
package com.pelridor.selnerex.common.ui.me.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.pay.IPayCore;

public abstract class CoinExchangeBaseActivity extends BaseActivity {
    /**
     * Extra keys written by each subclass's start method and read back in initIntent.
     */
    protected final static String KEY_GOLD = "gold";
    protected final static String KEY_COIN = "coin";

    protected int gold;
    protected double coin;

    /**
     * Fallback used when the intent carries no positive coin amount; it is 0 unless a subclass
     * overrides it.
     */
    protected double defaultCoin() {
        return 0;
    }

    protected abstract Fragment newFragment();

    protected void initIntent() {
        Intent it = getIntent();
        if (it == null) {
            gold = 0;
            coin = 0;
            return;
        }

        int gold = it.getIntExtra(KEY_GOLD, 0);
        // A missing or non-positive extra falls back to the wallet's current gold, so an extra of
        // 0 reads the pay core balance; the result is then clamped to at least 0.
        if (gold <= 0) {
            gold = CoreManager.getCore(IPayCore.class).getCurrentWalletInfo().getGoldNum();
        }
        this.gold = Math.max(gold, 0);

        double coin = it.getDoubleExtra(KEY_COIN, 0);
        if (coin <= 0) {
            coin = defaultCoin();
        }
        this.coin = Math.max(coin, 0);
    }

    protected abstract int getTitleRes();

    protected void init() {
        Utils.setMainPageTopBgUrl(findView(R.id.title_layout), R.color.white);


        FragmentManager manager = getSupportFragmentManager();
        Fragment f = newFragment();
        // replace drops whatever fragment the container already holds, so the shown fragment is
        // built from the gold and coin just resolved.
        manager.beginTransaction()
                .remove(f)
                .replace(R.id.gold_to_diamond_fcv_content, f)
                .show(f)
                .commitAllowingStateLoss();

        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(getTitleRes());

        findViewById(R.id.line_back).setOnClickListener(view -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_to_gold);

        initIntent();
        init();
    }
}

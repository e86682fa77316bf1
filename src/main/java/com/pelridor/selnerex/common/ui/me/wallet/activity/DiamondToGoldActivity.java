/*
 * Screen for exchanging diamonds into gold, built without the shared exchange base. onCreate
 * inflates the layout, initIntent picks the gold and diamond amounts, and init hosts a
 * diamond-to-gold fragment with those amounts, sets the title and wires the back button. The back
 * button also reports a click event with the logged-in user's id before closing.
 */
package com.pelridor.selnerex.common.ui.me.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.me.wallet.fragment.DiamondToGoldFragments;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import app.analytics.AnalyticsTracker;

/**
 * 兑换金币
 */
public class DiamondToGoldActivity extends BaseActivity {
    /**
     * Filled lazily by getUserInfo and reused for every back-button event.
     */
    private UserInfo userInfo;
    private int mGold;
    private double mDiamond;

    public static void start(Context ctx, int gold, double diamond) {
        Intent it = new Intent(ctx, DiamondToGoldActivity.class);
        it.putExtra("gold", gold);
        it.putExtra("diamond", diamond);
        ctx.startActivity(it);
    }

    /**
     * Reads the cached login user once. When no user is cached, an empty UserInfo is kept, so the
     * analytics call still has an object to read.
     */
    private UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_to_gold);

        initIntent();
        init();
    }

    private void init() {
        Utils.setMainPageTopBgUrl(findView(R.id.title_layout), R.color.white);

        // The fragment is added only when the container is empty. A recreated activity therefore
        // keeps the fragment the manager restored instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.gold_to_diamond_fcv_content) == null) {
            DiamondToGoldFragments f = DiamondToGoldFragments.getInstance(mGold, mDiamond);
            getSupportFragmentManager().beginTransaction()
                    .remove(f)
                    .add(R.id.gold_to_diamond_fcv_content, f)
                    .show(f)
                    .commitAllowingStateLoss();
        }

        findViewById(R.id.line_back).setOnClickListener(v -> {
            AnalyticsTracker.getInstance().logClickEvent(
                    "ReturnButton_GoldExchangePage_WalletPage",
                    getUserInfo().getUid(),
                    getUserInfo().getDefUser(),
                    null,
                    AnalyticsTracker.userPositionClickType
            );
            finish();
        });

        TextView title = findViewById(R.id.title);
        title.setText(R.string.diamond_exchanged);

    }

    private void initIntent() {
        Intent it = getIntent();
        if (it == null) {
            mGold = 0;
            mDiamond = 0;
            return;
        }
        // Wallet info from the pay core takes priority over the intent extras whenever it exists,
        // and the extras are read only when it is null. For example, a launch with gold 50 still
        // shows the wallet's gold if a wallet is loaded.
        WalletInfo walletInfo = CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();
        mGold = walletInfo == null ? it.getIntExtra("gold", 0) : walletInfo.getGoldNum();
        mDiamond = walletInfo == null ? it.getDoubleExtra("diamond", 0) : walletInfo.getDiamondNum();
    }
}

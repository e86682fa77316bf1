/*
 * Web view screen that opens the feedback page built from the given user id, with the title bar
 * background turned on. When back is pressed, the usual back handling runs first, and then click
 * event 41 is recorded with the value "0".
 */
package com.pelridor.selnerex.common.ui.me;

import android.content.Context;
import android.view.View;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.stat.IStatCore;

public class FaqActivity extends CommonWebViewActivity {

    public static void start(Context context, long uid) {
        startAndTitleBagBg(context, BaseUrl.getFeedback(uid), FaqActivity.class);
    }

    @Override
    public int onLayoutResId() {
        return 0;
    }

    @Override
    public boolean enableTitleBarBackground() {
        return true;
    }


    @Override
    public void ClickBack(View v) {
        super.ClickBack(v);
        CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(41, "0");
    }
}

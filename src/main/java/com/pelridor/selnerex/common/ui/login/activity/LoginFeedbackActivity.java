/*
 * Shows the login feedback page from BaseUrl in the shared web view screen. It is started through
 * startAndTitleBagBg, with the title bar background enabled and onLayoutResId returning 0.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import android.content.Context;

import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;

public class LoginFeedbackActivity extends CommonWebViewActivity {

    public static void start(Context context) {
        startAndTitleBagBg(context, BaseUrl.getFeedbackByLogin(), LoginFeedbackActivity.class);
    }


    @Override
    public int onLayoutResId() {
        return 0;
    }

    @Override
    public boolean enableTitleBarBackground() {
        return true;
    }


}

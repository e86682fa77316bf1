/*
 * Opens the agency registration web page for the signed-in user. start builds the page URL from
 * the current uid and passes it, with this class, to startAndTitleBagBg. onCreate then puts the
 * registration title on the title bar in white text.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.ellevik.ybutils.utils.SysUtil;

public class AgencyRegistrationByH5Activity extends CommonWebViewActivity {

    public static void start(Context context) {
        // A null context makes the call return without launching anything.
        if (context == null) {
            return;
        }
        final long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        startAndTitleBagBg(context
                , BaseUrl.getAgencyRegistrationUrl(uid)
                , AgencyRegistrationByH5Activity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The title bar is only touched after super.onCreate, where the base web view activity
        // does its own set-up.
        super.onCreate(savedInstanceState);
        String strTitle = getString(R.string.agency_registration);
        TitleBar titleBar = getTitleBar();
        titleBar.setCentreTitle(strTitle);
        titleBar.setTitleTextColor(R.color.colorWhite);
        titleBar.setTitleTextView(strTitle);
    }

    @Override
    public boolean enableTitleBarBackground() {
        return true;
    }

    @Override
    public int onLayoutResId() {
        return 0;
    }

    @Override
    public int onStatusBarIconColor() {
        // White status bar icons go with the white title text set in onCreate.
        return SysUtil.StatusBarIconColor.Companion.getWHITE();
    }
}

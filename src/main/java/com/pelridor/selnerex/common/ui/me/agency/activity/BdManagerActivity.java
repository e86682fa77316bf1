/*
 * Shows the BD management web page for a given labor ID. start builds the URL from the current uid
 * and that laborId, sends it as an Intent extra and applies the default transition. onCreate then
 * gives the title bar a white background with black text and asks for black status bar icons. The
 * title always comes from the bd_management_center string rather than from the page.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.ellevik.ybutils.utils.SysUtil;

public class BdManagerActivity extends CommonWebViewActivity {

    public static void start(Context context, String laborId) {
        // A null context or an empty laborId ends the call quietly, so no page opens.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(laborId)) {
            return;
        }

        final long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        final Intent intent = new Intent(context, BdManagerActivity.class);
        // The page URL travels to the web view activity under the "url" extra key.
        intent.putExtra("url", BaseUrl.getBDManagerData(uid, laborId));
        context.startActivity(intent);
        defOverridePendingTransition(context);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setBackgroundResource(R.color.colorWhite);
        getTitleBar().setTitleTextColor(R.color.black);
        getTitleBar().setBackgroundResource(R.color.colorWhite);

        try {
            SysUtil.setStatusBarIconColor(getWindow(), SysUtil.StatusBarIconColor.Companion.getBLACK());
        } catch (Exception e) {
            // status bar icon color is optional, failures are ignored
        }
    }

    @Override
    public String setTitleString() {
        // The condition tests a literal empty string, so the bd_management_center text is what
        // gets returned.
        if (TextUtils.isEmpty("")) {
            return getString(R.string.bd_management_center);
        }
        return "";
    }

    @Override
    public boolean ignoreWebTitleWhenSet() {
        return false;
    }
}

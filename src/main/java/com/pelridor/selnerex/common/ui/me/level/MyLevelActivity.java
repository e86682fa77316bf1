/*
 * Deprecated web-view screen for the user's level page, built on CommonWebViewActivity. onCreate
 * restyles the base class's status bar and title bar white, with a black back icon and a level
 * title. The page reloads on every resume, and again after a result event with the matching id
 * whose data parses to true. Its static starter builds a url from the current uid, but the Intent
 * it sends targets MyLevelV2Activity rather than this class.
 */
package com.pelridor.selnerex.common.ui.me.level;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;

@Deprecated
public class MyLevelActivity extends CommonWebViewActivity {

    public static void startMyLevel(Context context) {
        Intent intent = new Intent(context, MyLevelV2Activity.class);
        // The page address goes in the "url" extra and is built from the logged-in uid, so each
        // user gets their own level page.
        intent.putExtra("url", BaseUrl.getMyLevelUrl(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        context.startActivity(intent);
    }


    @Override
    public boolean enableTitleBarBackground() {
        return false;
    }

    @Override
    public int onLayoutResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bars are fetched only after super.onCreate, so the base class has already set up the
        // views being restyled.
        super.onCreate(savedInstanceState);
        View statusBarView = getStatusBarView();
        TitleBar titleBar = getTitleBar();

        statusBarView.setBackgroundColor(Color.WHITE);
        titleBar.setBackgroundColor(Color.WHITE);

        titleBar.setLeftResource(R.drawable.icon_back_black);
        titleBar.setCentreTitle(getString(R.string.level));
    }

    @Override
    public int onStatusBarIconColor() {
        // This returns the black value because the bars above are white.
        return SysUtil.StatusBarIconColor.Companion.getBLACK();
    }

    @Override
    public void onResult(int id, Object data) {
        // pay result event
        if (id == 868434534) {
            // Only data that parses to true triggers a reload; any other result leaves the page as
            // it is.
            boolean isSuccess = ObjUtils.parseBoolean(data);
            if (isSuccess) {
                reload();
            }
        }
    }

    @Override
    protected void onResume() {
        // Reload runs before super.onResume, so the page is refreshed each time the screen comes
        // back to the front.
        reload();
        super.onResume();
    }
}

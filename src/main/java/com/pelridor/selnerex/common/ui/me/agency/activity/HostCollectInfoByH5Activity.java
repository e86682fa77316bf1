/*
 * Opens the host info collection web page. start reads the current uid, looks up the agency labor
 * ID cached in DemoCache for that uid, builds the URL from both and launches this class through
 * startAndTitleBagBg, with the title bar background turned on.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

import android.content.Context;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;

public class HostCollectInfoByH5Activity extends CommonWebViewActivity {

    public static void start(Context context) {
        final long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        startAndTitleBagBg(context
                , BaseUrl.getHostCollectInfo(uid, DemoCache.readAgencyLaberID(uid))
                , HostCollectInfoByH5Activity.class);
    }

    @Override
    public boolean enableTitleBarBackground() {
        return true;
    }

    @Override
    public int onLayoutResId() {
        return 0;
    }
}

/*
 * Posts a banner statistic to the server and only logs the outcome. bannerStat gathers the banner
 * id, the current uid and session ticket from the auth service, and the caller's viewIndex into
 * one parameter map. It then sends the map asynchronously through the shared HTTP client, and
 * nothing is returned to the caller. The string constants name banner positions.
 */
package com.pelridor.xchat_core.banner;

import android.text.TextUtils;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Map;

public class BannerClickModel {

    private static final String TAG = "BannerClickModel";

    /**
     * banner位置
     * splash-开屏页，home_top-首页轮播图，home_advert-首页广告,room_activity-房间活动广告,
     * find_live-发现tab直播HOT下Banner,find_accompany-发现tab陪伴HOT下Banner
     */
    public static final String SPLASH = "splash";
    public static final String HOME_TOP_BANNER = "home_top";
    public static final String HOME_ADVERT_BANNER = "home_advert";
    public static final String ROOM_ACTIVITY_BANNER = "room_activity";
    public static final String TAB_LIVE_BANNER = "find_live";
    public static final String TAB_ACCOMPANY_BANNER = "find_accompany";

    /**
     * Returns at once; the request finishes later on the client's callback, and a null or empty
     * viewIndex sends nothing at all.
     */
    public void bannerStat(int bannerId, String viewIndex) {
        //接入分析banner的点击事件
        if (TextUtils.isEmpty(viewIndex)) return;
        Map params = ParamsUtil.createParams();
        params.put("bannerId", ObjUtils.parseString(bannerId));
        // Appending an empty string turns the numeric uid into text before it goes into the map.
        params.put("uid", CoreManager.getService(IAuthCore.class).getCurrentUid() + "");
        params.put("viewIndex", viewIndex);
        params.put("ticket", CoreManager.getService(IAuthCore.class).getTicket());

        OkHttpManager.getInstance().doPostRequest(UriProvider.getBannerStat(), params, new OkHttpManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                // Network or parsing errors are logged with the exception and not rethrown.
                LogUtil.e(TAG, "bannerStat", e);
            }

            @Override
            public void onResponse(ServiceResult result) {
                // Both outcomes are only logged at debug level; no retry happens and no result
                // reaches the caller.
                if (result.isSuccess()) {
                    LogUtil.d(TAG, "bannerStat isSuccess");
                } else {
                    LogUtil.d(TAG, "bannerStat is not Success");
                }
            }
        });
    }
}

/*
 * Bridges a second browser-based game page to the app through no-argument methods: hideSplash
 * reports load completion to the host fragment, closeGame closes the host, insufficient opens
 * recharge, and getConfig answers synchronously by returning a JSON string instead of calling back
 * into the page. getConfig starts from fixed defaults, overrides them from the stored account,
 * current room, cached login user and stored language, then serializes a YomiConfig with Gson.
 */
package com.pelridor.selnerex.common.ui.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.event.BaseUser;
import com.pelridor.xchat_core.game.YomiConfig;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.ellevik.ybutils.utils.log.LogUtil;

public class YomiJSInterface
        extends JSInterface {
    public YomiJSInterface(Fragment fragment, WebView webView, CommonWebViewFragment commonFragment) {
        super(fragment, webView, commonFragment);
    }

    @JavascriptInterface
    public void hideSplash() {
        if (LogUtil.isDebug()) {
            LogUtil.d("JSInterface", "GameH5FragmentDialogTAG#hideSplash" + "@" + getFragment());
        }
        CommonWebViewFragment fragment = getFragment();
        if (fragment != null) {
            fragment.onLoadWebFinish(true);
        }
    }

    @JavascriptInterface
    public void closeGame() {
        if (LogUtil.isDebug()) {
            LogUtil.d("JSInterface", "closeGame" + "@" + getFragment());
        }
        finish(false);
    }

    @JavascriptInterface
    public void insufficient() {
        showRecharge(1);
    }

    /**
     * The return value goes straight back to the page's JavaScript caller; the defaults below are
     * what it receives when no account, room or cached user is present, e.g. user id "0", room id
     * "0" and an empty code.
     */
    @JavascriptInterface
    public String getConfig() {
        AccountInfo info = DemoCache.readCurrentAccountInfo();
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();

        String token = "";
        String userId = "0";
        String roomId = "0";
        String currencyIcon = "";
        String gameMode = "1";
        String platform = "1";
        String language = "1";
        String headURL = "";
        String merchantId = "";

        // Only Arabic changes the language: "ar" in any letter case gives "2", and every other
        // stored value, null included, keeps "1".
        String lange = DemoCache.readLanguage();
        if ("ar".equalsIgnoreCase(lange)) language = "2";
        if (info != null) {
            token = info.getAccess_token();
            userId = String.valueOf(info.getUid());
        }
        if (roomInfo != null) {
            roomId = String.valueOf(roomInfo.getRoomId());
        }
        IUserCore userCore = CoreManager.getCore(IUserCore.class);
        BaseUser baseUser = userCore.getCacheLoginUserInfo();
        if (baseUser != null) {
            headURL = baseUser.getAvatar();
        }
        // Same test rule as BsJSInterface.getConfig: the test merchant id is used only when debug
        // logging is on and the environment state is not 1.
        boolean isTest = LogUtil.isDebug() && BasicConfig.getEnvState() != 1;
        if (isTest) {
            merchantId = "TEST_MERCHANT_ID";
        } else {
            merchantId = "RELEASE_MERCHANT_ID";
        }

        YomiConfig config = new YomiConfig();
        config.setCode(token);
        config.setCurrencyIcon(currencyIcon);
        config.setGameMode(gameMode);
        config.setLanguage(language);
        config.setPlatform(platform);
        config.setHeadURL(headURL);
        config.setRoomId(roomId);
        config.setUserId(userId);
        config.setMerchantId(merchantId);
        // This second setCurrencyIcon overrides the empty value set above, so the page always gets
        // the icon URL.
        config.setCurrencyIcon("https://cdn.example/dispose/1731576581256.png?x-oss-process=image/resize,w_128,h_128,limit_0,m_fill/format,png");
        String strConfig = GsonUtils.toJson(config);
        if (LogUtil.isDebug()) {
            // the config carries the access token, so it is not logged
            LogUtil.d("JSInterface", "GameH5FragmentDialogTAG#getConfig" + "@" + getFragment());
        }
        return strConfig;
    }
}

/*
 * Bridges a browser-based game page to the app: the page calls the annotated methods by name, and
 * each one closes the host through finish, reports load completion to the host fragment, opens
 * recharge, or answers a config request. getConfig reads the current account, room and stored
 * language into a BsGameConfig, serializes it with Gson, and sends it back by invoking the page's
 * named callback through callJs.
 */
package com.pelridor.selnerex.common.ui.web;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.selnerex.base_core.BasicConfig;
import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.game.BsGameConfig;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BsJSInterface
        extends JSInterface {
    /**
     * Maps the stored two-letter language code to the numeric string the game takes; codes missing
     * here fall back to "2", the value for "en".
     */
    private static final Map<String, String> sLanguageMap = new HashMap<>();

    static {
        sLanguageMap.put("en", "2");
        sLanguageMap.put("in", "3");
        sLanguageMap.put("ms", "4");
        sLanguageMap.put("ar", "7");
        sLanguageMap.put("pt", "9");
        sLanguageMap.put("tr", "10");
        sLanguageMap.put("ur", "11");
        sLanguageMap.put("hi", "38");
    }

    public BsJSInterface(Fragment fragment, WebView webView, CommonWebViewFragment commonFragment) {
        super(fragment, webView, commonFragment);
    }

    /**
     * The argument is only logged; the host is closed with finish(false).
     */
    @JavascriptInterface
    public void destroy(String s) {
        if (LogUtil.isDebug()) {
            LogUtil.d("JSInterface", "baishun游戏调用destroy:" + s);
        }
        finish(false);
    }

    @JavascriptInterface
    public void gameLoaded(String s) {
        if (LogUtil.isDebug()) {
            LogUtil.d("JSInterface", "baishun游戏调用gameLoaded:" + s);
        }
        CommonWebViewFragment fragment = getFragment();
        if (fragment != null) {
            fragment.onLoadWebFinish(true);
        }
    }

    @JavascriptInterface
    public void gameRecharge(String s) {
        if (LogUtil.isDebug()) {
            LogUtil.d("JSInterface", "baishun游戏调用gameRecharge:" + s);
        }
        showRecharge(1);
    }

    /**
     * Expects s to be a JSON object naming a jsCallback; if s is not valid JSON the constructor
     * throws, the catch below swallows it, and the page gets no reply.
     */
    @JavascriptInterface
    public void getConfig(String s) {
        if (LogUtil.isDebug()) {
            LogUtil.d("JSInterface", "baishun游戏调用getConfig:" + s);
        }
        try {
            boolean isTest = LogUtil.isDebug() && BasicConfig.getEnvState() != 1;
            // test and release app ids issued by the game provider
            long appId = isTest ? 0L : 0L;
            String jsCallback = new JSONObject(s).optString("jsCallback");
            BsGameConfig config = new BsGameConfig();
            config.setAppChannel("allo");
            config.setAppId(appId);
            AccountInfo accountInfo = DemoCache.readCurrentAccountInfo();
            // Without a stored account the page still gets a config, with user id "0" and an empty
            // code.
            if (accountInfo != null) {
                config.setUserId(String.valueOf(accountInfo.getUid()));
                config.setCode(accountInfo.getAccess_token());
            } else {
                config.setUserId("0");
                config.setCode("");
            }
            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            // Room id is set only while a room is current.
            if (roomInfo != null) {
                config.setRoomId(String.valueOf(roomInfo.getRoomId()));
            }
            config.setGameMode("2");
            String localLanguage = DemoCache.readLanguage();
            // For example "ar" gives "7", while "fr" or a null stored language misses the map and
            // becomes "2".
            String backLanguage = sLanguageMap.get(localLanguage);
            if (TextUtils.isEmpty(backLanguage)) {
                backLanguage = "2";
            }
            config.setLanguage(backLanguage);
            config.getGameConfig().setSceneMode(0);
            config.getGameConfig().setCurrencyIcon("https://cdn.example/dispose/1731576581256.png?x-oss-process=image/resize,w_60,h_60,limit_0,m_fill/format,png");
            config.setGsp(401);

            // 返回数据拼装
            s = jsCallback + "(" + GsonUtils.toJson(config) + ")";
            CommonWebViewFragment fragment = getFragment();
            if (fragment != null) {
                fragment.callJs(s);
            }
        } catch (Exception e) {
            if (LogUtil.isDebug()) {
                e.printStackTrace();
            }
        }
    }
}

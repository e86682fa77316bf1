/*
 * Answers app-level queries: whether the current user and a target user have blacklisted each
 * other, sensitive-word checks, and the skin configuration. The blacklist overloads that are
 * filled in all pass into one private method. It sends a GET request with the target uid, the auth
 * ticket and the current uid. Its type argument decides whether a 0–3 status code is worked out
 * for the callback, and a parsed reply ends in a CheckBlackEvent. Sensitive-word calls go to
 * VersionsCore. The skin setup applies the cached config first and then replaces it with the
 * server's answer. getBannedMap returns the one object held in this instance on every call.
 */
package com.pelridor.xchat_core.user;

import androidx.core.util.Consumer;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.coremanager.AppInfoCore;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.selnerex.base_core.util.SafeJsonObject;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.selnerex.libcommon.utils.replaceskin.ReplaceSkinBean;
import com.pelridor.selnerex.libcommon.utils.replaceskin.ReplaceSkinConfig;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.friend.BlackBean;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;

import com.pelridor.xchat_framework.friend.CheckBlackEvent;
import app.event.helper.EventHelper;

public class AppInfoImpl extends BaseCoreManager implements AppInfoCore {

    /**
     * getBannedMap returns this same instance to every caller, so a change made by one caller is
     * seen by all; nothing in this class writes to it.
     */
    private SafeJsonObject integerBooleanMap = new SafeJsonObject();

    private String TAG = "AppInfoImpl";

    @Override
    public void checkIsBlack(String tgUid) {
        // Type -1 means no status code is worked out and no callback runs; only the CheckBlackEvent
        // is posted.
        checkIsBlack(tgUid, -1, null);
    }

    /**
     * This and checkIsBlackOfThis get the same 0–3 status code; only the type passed differs (2
     * here, 1 there), and the shared method treats every type other than -1 alike.
     */
    public void checkIsBlackOfTgUser(String tgUid, Consumer<Integer> call) {
        checkIsBlack(tgUid, 2, call);
    }

    @Override
    public void checkIsBlackOfThis(String tgUid, Consumer<Integer> call) {
        checkIsBlack(tgUid, 1, call);
    }

    private void checkIsBlack(String playerId, Consumer<Boolean> call) {

    }

    /**
     * The result arrives later on OkHttpManager's callback; call may be null, in which case only
     * the event is posted.
     */
    private void checkIsBlack(String playerId, int type, Consumer<Integer> call) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("tgUid", playerId);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        OkHttpManager.getInstance().doGetRequest(UriProvider.checkBothSides(), params, new OkHttpManager.MyCallBack<SafeJsonObject>() {
            @Override
            public void onError(Exception e) {
                // On a network error no CheckBlackEvent is posted.
                if (null != call) {
                    call.accept(-1);
                }
                LogUtil.i(TAG, "onError: %s", e.getMessage());
            }

            @Override
            public void onResponse(SafeJsonObject response) {
                LogUtil.i(TAG, "onResponse: %s", response);
                if (null != response) {
                    // The "data" field is parsed into a BlackBean; if parsing gives null, call
                    // receives -1, no event is posted and the method returns.
                    BlackBean bean = JsonParserUtil.fromJson(response.getStringSafe("data"), BlackBean.class);
                    if (null == bean){
                        if (null != call){
                            call.accept(-1);
                        }
                        return;
                    }

                    if (-1 != type) {
                        // The code comes from the pair (isInBlacklist, isInTgUserBlacklist): for
                        // example (true, false) gives 1 and (true, true) gives 2.
                        int what = 0;
                        if (bean.isInBlacklist() && !bean.isInTgUserBlacklist()) {
                            //仅在 A 的黑名单列表中
                            what = 1;
                        } else if (!bean.isInBlacklist() && !bean.isInTgUserBlacklist()) {
                            //不在任何黑名单中
                            what = 0;
                        } else if (bean.isInBlacklist() && bean.isInTgUserBlacklist()) {
                            //在互相的黑名单中
                            what = 2;
                        } else if (!bean.isInBlacklist() && bean.isInTgUserBlacklist()) {
                            //仅在 B 的黑名单列表中
                            what = 3;
                        } else {
                            what = -1;
                        }
                        if (null != call) {
                            call.accept(what);
                        }
                    }
                    // The event is posted for every type, -1 included, after call has been
                    // answered, so listeners and the callback see the same bean.
                    EventHelper.post(new CheckBlackEvent(playerId, bean));
                }
            }
        });
    }

    @Override
    public String checkSensitiveWord(String s) {
        //检测敏感词
        return CoreManager.getCore(VersionsCore.class).checkSensitiveWord(s);
    }

    public String getSensitiveWord() {
        return CoreManager.getCore(VersionsCore.class).getSensitiveWordData();
    }
    @Override
    public void getReplaceSkin() {
        // The cached config is applied at once, so a skin is in place before the network answers;
        // a later good reply overwrites both the cache and the live config.
        ReplaceSkinBean replaceSkinBean = DemoCache.readReplaceSkinConfig();
        if (replaceSkinBean != null) {
            ReplaceSkinConfig.get().init(replaceSkinBean);
        }

        HashMap<String, Object> map = RequestParamsUtil.getRequestParams();
        ResponseCallback<ServiceResult<ReplaceSkinBean>> callback = new ResponseCallback<ServiceResult<ReplaceSkinBean>>() {
            @Override
            public void onResponse(ServiceResult<ReplaceSkinBean> response) {
                // A null, failed or data-less reply leaves the cached config in effect.
                if (response == null || !response.isSuccess()) {
                    return;
                }

                ReplaceSkinBean data = response.getData();
                if (data == null) {
                    return;
                }

                // 保存配置
                DemoCache.saveReplaceSkinConfig(data);
                ReplaceSkinConfig.get().init(data);
                DOM.getInstance().setResult(787433222);

                LogUtil.d(TAG, "getReplaceSkin -> suc:" + data);
            }
        };
        ErrorCallback error = e -> LogUtil.d(TAG, "getReplaceSkin -> err:" + e.getErrorStr());

        // Sent with the language parameters for this manager's context and the default request
        // parameters; errors are only logged.
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getReplaceSkin(), RequestParamsUtil.getLanguageParamsFor(getContext()), map, callback, error, ServiceResult.class, 0);

    }

    @Override
    public SafeJsonObject getBannedMap() {
        return integerBooleanMap;
    }
}

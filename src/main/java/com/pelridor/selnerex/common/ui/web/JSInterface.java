/*
 * Bridges script in a WebView page to the app. Each @JavascriptInterface method can be called from
 * JavaScript and reads its arguments, often a JSON string. It then returns a value such as the uid
 * or ticket, posts UI work through the hosting CommonWebViewFragment's handler or view, passes
 * game and mic control to AlloGameWorkManager and JsToMicCtrlManager, or posts events through
 * EventHelper. Replies reach the page through evaluateJavascript calls to the page's global
 * onHttpResponse and onImageChooserResult functions, and through the fragment's onShareRes. The
 * Fragment, WebView and CommonWebViewFragment are held weakly, so their getters can return null
 * once the page is gone.
 */
package com.pelridor.selnerex.common.ui.web;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ActivityUtil;
import com.selnerex.base_core.util.DeviceIdUtil;
import com.selnerex.base_core.util.GlobalState;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.selnerex.base_core.util.ToastUtil;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.room.avroom.manager.AlloGameWorkManager;
import com.pelridor.selnerex.common.room.avroom.manager.JsToMicCtrlManager;
import com.pelridor.selnerex.common.room.gift.RechargeGoldsDialog;
import com.pelridor.selnerex.common.ui.MainActivity;
import com.pelridor.selnerex.common.ui.home.activity.CreateRoomActivity;
import com.pelridor.selnerex.common.ui.home.fragment.AllFragment;
import com.pelridor.selnerex.common.ui.login.LoginHelper;
import com.pelridor.selnerex.common.ui.me.aristocracy.activity.AristocracyActivity;
import com.pelridor.selnerex.common.ui.me.user.dialog.SignInDialog;
import com.pelridor.selnerex.common.ui.me.wallet.activity.RechargeActivity;
import com.pelridor.selnerex.common.ui.me.wallet.event.OnRechargeSucEvent;
import com.pelridor.selnerex.common.ui.web.event.RankRewardEvent;
import com.pelridor.selnerex.common.ui.web.event.ShowPayEvent;
import com.pelridor.selnerex.common.ui.web.event.StartPayEvent;
import com.pelridor.selnerex.common.utils.DateUtil;
import com.pelridor.selnerex.common.utils.FastClickUtils;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.JsResponseInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.share.ShareInfoV2;
import com.pelridor.xchat_core.share.ShareInfoV2Response;
import com.pelridor.xchat_core.sign.ISignCore;
import com.pelridor.xchat_core.sign.bean.SignDataBean;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.event.helper.EventHelper;

public class JSInterface {
    private static final String TAG = "JSInterface";

    /**
     * Plain Fragment reference, used only by showSignDialog to reach isAdded and the child
     * fragment manager; the weak references let the fragment and WebView be collected even while
     * the WebView still holds this bridge.
     */
    private final WeakReference<Fragment> mFragment;
    private final WeakReference<WebView> mWrWebView;
    private final WeakReference<CommonWebViewFragment> mWrFragment;
    /**
     * Set by the host through setPosition and read back by the page as a string through
     * getPosition; it stays 0 until set.
     */
    private int mPosition;
    /**
     * Built once on the first showSignDialog call that has cached data, then reused on later
     * calls.
     */
    private SignInDialog mSignInDialog;
    /**
     * Built on the first showRecharge call and reused afterwards, so later calls re-show the same
     * instance.
     */
    private RechargeGoldsDialog mDialog;
    /**
     * Throttles repeated bridge calls per string key ("over", "openMyWalletPage" and the
     * create-room key), each key checked on its own.
     */
    private final LimitClickUtils mLimitClickUtils = new LimitClickUtils();

    protected CommonWebViewFragment getFragment() {
        return mWrFragment.get();
    }

    private WebView getWebView() {
        return mWrWebView.get();
    }

    public JSInterface(Fragment fragment
            , WebView webView
            , CommonWebViewFragment commentWebFm) {
        mFragment    = new WeakReference<>(fragment);
        mWrWebView   = new WeakReference<>(webView);
        mWrFragment  = new WeakReference<>(commentWebFm);
    }

    /**
     * Written only by the page through afterFinishWebClearCache and read by the host through
     * isAfterFinishWebClearCache.
     */
    private boolean isAfterFinishWebClearCache = false;

    @JavascriptInterface
    public void afterFinishWebClearCache(final boolean isAfterFinishWebClearCache) {
        this.isAfterFinishWebClearCache = isAfterFinishWebClearCache;
    }

    @JavascriptInterface
    public void openPersonPage(String uidString) {
        LogUtil.i(TAG, "openPersonPage：" + uidString);
        // An empty or null uid string does nothing, so no user page is opened.
        if (TextUtils.isEmpty(uidString)) {
            return;
        }
        try {
            // Bridge calls arrive on a WebView background thread, so the navigation is posted
            // through the fragment's handler; the uid string is parsed with ObjUtils.parseLong
            // only when the posted task runs.
            getFragment().getHandler().post(() ->
                    UIHelper.showUserInfoAct(getFragment().getActivity(),
                            ObjUtils.parseLong(uidString)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openRoom(String roomIdString) {
        LogUtil.i(TAG, "openRoom：" + roomIdString);
        try {
            if (TextUtils.isEmpty(roomIdString)) return;

            // Stops when the page has already been torn down, since RoomConstant.start needs a
            // live context.
            if (getFragment() == null || getFragment().getContext() == null) return;

            long roomId = ObjUtils.parseLong(roomIdString);
            getFragment().getHandler().post(() ->
                    RoomConstant.start(getFragment().getContext(), roomId, (String) null));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the parsed query map into a new HashMap; a null map gives an empty map, so the
     * request still goes out without query values.
     */
    private Map<String, String> mapObejctsToMapStrings(Map<String, String> map) {
        Map<String, String> result = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * Turns every extra value into its string form; a null value makes toString throw
     * NullPointerException, which httpRequest's catch reports to the page as a request error.
     */
    private Map<String, Object> mapObejctsToMapStringsObj(Map<String, Object> map) {
        Map<String, Object> result = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                result.put(entry.getKey(), entry.getValue().toString());
            }
        }
        return result;
    }

    /**
     * Runs an HTTP call for the page: type 1 sends POST and any other value sends GET. jsonParams
     * and extraParams are both parsed as JSON maps. The reply always goes back through
     * onHttpResponse tagged with urlController, so the page can match replies to requests.
     */
    @JavascriptInterface
    public void httpRequest(int type, final String urlController,
                            String jsonParams, String extraParams) {
        Map<String, String> map;
        Map<String, Object> extramap;
        // Bad JSON in either argument ends the call here, with an error reply whose message is the
        // exception's message.
        try {
            map = mapObejctsToMapStrings(JsonUtil.parseStringMap(jsonParams));
            extramap = mapObejctsToMapStringsObj(JsonUtil.parseObjectMap(extraParams));
        } catch (Exception e) {
            e.printStackTrace();
            onHttpResponse(urlController, true, "", e.getMessage());
            return;
        }
        // Merges the extra values into the shared request parameters, then sets uid and ticket
        // last so the page cannot override the logged-in identity.
        final Map<String, Object> params = RequestParamsUtil.mergeRequestParams(extramap);
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // urlController is appended as given with no separator added, so a value of "/user/info"
        // yields JAVA_WEB_URL followed directly by "/user/info".
        String url = UriProvider.JAVA_WEB_URL.concat(urlController);
        OkHttpManager.MyCallBack<String> callBack = new OkHttpManager.MyCallBack<String>() {
            @Override
            public void onError(Exception e) {
                onHttpResponse(urlController, true, "", e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                onHttpResponse(urlController, false, response, "");
            }
        };
        // Only the exact value 1 selects POST; 0, 2 or any other number falls through to GET.
        if (type == 1) {
            OkHttpManager.getInstance().doPostRequest(url, map, params, callBack);
        } else {
            OkHttpManager.getInstance().doGetRequest(url, map, params, callBack);
        }
    }

    /**
     * Hands the reply to the page as a JsResponseInfo JSON object: requestError true comes with an
     * empty body and the error text, false comes with the body and an empty error.
     */
    public void onHttpResponse(String urlController, boolean requestError,
                               String bodyString, String error) {
        // Dropped silently when the WebView has already been collected.
        if (getWebView() == null) return;
        // evaluateJavascript has to run on the WebView's UI thread, and OkHttp callbacks may
        // arrive elsewhere, so the call is handed to EventHelper.runOnMain.
        EventHelper.runOnMain(() -> {
            JsResponseInfo jsResponseInfo = new JsResponseInfo();
            jsResponseInfo.setUrlController(urlController);
            jsResponseInfo.setRequestError(requestError);
            jsResponseInfo.setBodyString(bodyString);
            jsResponseInfo.setErrorMsg(error);

            String json = JsonUtil.toJsonString(jsResponseInfo);
            // The JSON text is inserted as a JavaScript object literal, for example
            // onHttpResponse({"urlController":"/x",...}); the returned value is ignored.
            getWebView().evaluateJavascript("onHttpResponse(" + json + ")", value -> {
            });
        });
    }

    /**
     * Sends the chosen image to the page's onImageChooserResult as a single-quoted string; base64
     * uses only letters, digits, '+', '/' and '=', so the quotes around it are never broken.
     */
    public void onImageChooserResult(String base64Img) {
        if (getWebView() == null) return;
        getWebView().evaluateJavascript("onImageChooserResult('" + base64Img + "')", value -> {
        });
    }

    @JavascriptInterface
    public void requestImageChooser() {
        if (getFragment() == null) return;
        if (getFragment() == null) return;
        getFragment().showImageChooser();
    }

    @JavascriptInterface
    public void quit() {
        finish(false);
    }

    /**
     * Called by the payment page when it ends. Success needs status to equal "success" exactly and
     * a non-empty amount. Any other case is logged as a failed purchase, with amount 0 when the
     * amount is empty.
     */
    @JavascriptInterface
    public void over(String status, String amount) {
        LogUtil.d(TAG, "payssion web over..... status= " + status + ", amount= " + amount);
        // A repeat call with the "over" key inside the throttle window returns here, before any
        // event is posted or the page is finished.
        if (mLimitClickUtils.isLimitClick("over")) {
            LogUtil.d(TAG, "onClick limit");
            return;
        }
        if (TextUtils.equals(status, "success") && !TextUtils.isEmpty(amount)) {
            try {
                // The success event is posted before the amount is parsed, so an amount like "abc"
                // still posts OnRechargeSucEvent; only the purchase log is skipped when
                // Double.parseDouble throws.
                EventHelper.post(new OnRechargeSucEvent());
                AnalyticsTracker.getInstance().logPurchase(
                        CoreManager.getCore(IAuthCore.class).getCurrentUid(),
                        "payssion",
                        Double.parseDouble(amount));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AnalyticsTracker.getInstance().logPurchaseFailed(
                    CoreManager.getCore(IAuthCore.class).getCurrentUid(),
                    "0",
                    TextUtils.isEmpty(amount) ? 0 : ObjUtils.parseLong(amount),
                    "payssion",
                    "payssion purchase canceled or failed");
        }
        // Success or failure, the page closes unless it is already finishing.
        if (getFragment() == null) return;
        if (!getFragment().isFinishing())
            getFragment().finish();
    }

    @JavascriptInterface
    public String getUid() {
        // The numeric uid is returned to JavaScript in its string form.
        return ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @JavascriptInterface
    public String getTicket() {
        return CoreManager.getCore(IAuthCore.class).getTicket();
    }

    @JavascriptInterface
    public String getDeviceId() {
        return DeviceIdUtil.getDeviceUuid(BasicConfig.INSTANCE.getAppContext());
    }

    /**
     * Hands isSuccess to the fragment's finish along with a caller tag; alloFinish below does the
     * same with its own tag, and quit calls this with false.
     */
    @JavascriptInterface
    public void finish(boolean isSuccess) {
        try {
            CommonWebViewFragment fragment = getFragment();
            if (fragment != null)
                fragment.finish("JSInterface.finish", isSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void alloFinish(boolean isSuccess) {
        try {
            CommonWebViewFragment fragment = getFragment();
            if (fragment != null)
                fragment.finish("JSInterface.alloFinish", isSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String getPosition() {
        return ObjUtils.parseString(mPosition);
    }

    /**
     * Called by the host, not by the page.
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }

    @JavascriptInterface
    public String getUserPhoneNumber() {
        // Returns the phone only when it is set and differs from the string form of getSelnerexNo;
        // a phone of "123456" with a number of 123456 yields "", as does a missing user.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone()) &&
                !userInfo.getPhone().equals(ObjUtils.parseString(userInfo.getSelnerexNo()))) {
            return userInfo.getPhone();
        }
        return "";
    }

    public boolean isAfterFinishWebClearCache() {
        return isAfterFinishWebClearCache;
    }

    /**
     * Expects JSON such as {"GameId":12,"PicUrl":"..."}; nothing happens unless GameId is non-zero
     * and PicUrl is non-empty.
     */
    @JavascriptInterface
    public void replaceRoomBg(String params){
        JSONObject object = JSON.parseObject(params);
        long gameId =0;
        if(object.containsKey("GameId")){
            gameId = object.getLong("GameId");
        }
        String url = null;
        if(object.containsKey("PicUrl")){
            url = object.getString("PicUrl");
        }

        if(gameId != 0 && !TextUtils.isEmpty(url)){
            final AlloGameWorkManager manager = AlloGameWorkManager.getInstance();
            // gameId and url are reassigned above, so they are not effectively final and need
            // final copies before the lambda can capture them.
            final long fGameId = gameId;
            final String fUrl  = url;
            // The background change runs on AlloGameWorkManager's own post queue, not on the
            // bridge thread.
            manager.post(() -> manager.replaceRoomBg(fGameId, fUrl));
            LogUtil.d(TAG, "JSInterface.replaceRoomBg -> gameId:%s, url:%s"
                    , gameId, url);
        }
    }

    @JavascriptInterface
    public void openCloseMICStateCtrl(String p){

        final JSONObject o = JSON.parseObject(p);
        // A payload without "act" is ignored entirely.
        if(!o.containsKey("act")) return;

        // Only act equal to 1 counts as going up on mic. The mute flag passed on is its inverse:
        // act 1 unmutes, while 0 or any other number mutes.
        final boolean isUpMic = o.getIntValue("act") == 1;

        JsToMicCtrlManager.getInstance().jsDealMicMute(!isUpMic);

        LogUtil.d(TAG, "JSInterface.openCloseMICStateCtrl -> isUpMic:%s, s:%s"
                , isUpMic
                , p);
    }

    @JavascriptInterface
    public void alloGameFinish(){
        final AlloGameWorkManager manager = AlloGameWorkManager.getInstance();
        // Closing is posted to AlloGameWorkManager with false.
        manager.post(() -> manager.closeGame(false));

        LogUtil.d(TAG, "JSInterface.alloGameFinish");
    }

    @JavascriptInterface
    public void openCloseEffect(String p){

        final JSONObject o = JSON.parseObject(p);
        // Without "isShowAnima" the effect state stays as it is; 1 shows the animation and any
        // other number hides it.
        if(!o.containsKey("isShowAnima")) return;

        final boolean isShowAnima = o.getIntValue("isShowAnima") == 1;
        AlloGameWorkManager manager = AlloGameWorkManager.getInstance();
        manager.post(() -> manager.dealResumeEffect(isShowAnima, true));

        LogUtil.d(TAG, "JSInterface.openCloseEffect -> " + p);
    }

    @JavascriptInterface
    public void adjustWebviewzIndex(String p){

        final JSONObject o = JSON.parseObject(p);
        if(!o.containsKey("isAdjust")) return;

        final boolean isAdjust = o.getIntValue("isAdjust") == 1;
        // dHeight defaults to 0 when absent, so {"isAdjust":1} sets height 0.
        final int gameHeight = o.containsKey("dHeight") ?
                o.getIntValue("dHeight") : 0;

        LogUtil.d(TAG, "JSInterface.adjustWebviewzIndex -> zIndex:%s, height:%s, s:%s"
                , isAdjust
                , gameHeight
                , p);

        final AlloGameWorkManager manager = AlloGameWorkManager.getInstance();
        // Both changes run in one posted task, so the z-order switch and the height update happen
        // together, in that order.
        manager.post(() -> {
            manager.switchIndexZ(isAdjust);
            manager.setGameHeight(gameHeight);
        });
    }

    @JavascriptInterface
    public void webviewCanBackCtrl(String p){
        // Unlike the other game calls this one is not posted; a missing "canBack" or any value but
        // 1 passes false to dealBackPressed.
        final JSONObject o = JSON.parseObject(p);

        AlloGameWorkManager.getInstance()
                .dealBackPressed(o.containsKey("canBack") &&
                        o.getIntValue("canBack") == 1);
    }

    @JavascriptInterface
    public void openMyWalletPage() {
        // Throttled under its own key, then opens the wallet through openPurse() with
        // isFirstCharge 0.
        if (mLimitClickUtils.isLimitClick("openMyWalletPage")) {
            LogUtil.d(TAG, "onClick limit");
            return;
        }
        try {
            openPurse();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void queryUserMICState(){
        JsToMicCtrlManager.getInstance().jsQueryMicStatus();
        LogUtil.d(TAG, "JSInterface.queryUserMICState");
    }

    @JavascriptInterface
    public void openCreateRoomPage() {
        try {
            final CommonWebViewFragment fragment = getFragment();
            if (fragment == null) return;
            // Throttling is checked only after the fragment is known to exist, so calls on a
            // closed page do not use up the window.
            if (mLimitClickUtils.isLimitClick("CreateRoogetActivity()")) {
                LogUtil.d(TAG, "onClick limit");
                return;
            }

            // The create-room screen receives a fixed source string identifying this bridge call.
            getFragment().getHandler().post(() -> CreateRoomActivity.start(fragment.getActivity(),"h5.openCreateRoomPage"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openHomePage() {
        try {
            // The posted task opens MainActivity with page index 0.
            getFragment().getHandler().post(() ->
                    MainActivity.startPage(getFragment().getContext(), 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openChargePage(int isFirstCharge) {
        openPurse(isFirstCharge);
    }

    /**
     * isFirstCharge 1 first calls the fragment's onStartRecharge and then shows the recharge
     * dialog; any other value opens RechargeActivity with that value.
     */
    @JavascriptInterface
    public void openPurse(final int isFirstCharge) {
        CommonWebViewFragment fragment = null;
        try {
            fragment = getFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (fragment == null || fragment.getContext() == null) return;

        if (isFirstCharge == 1) {
            fragment.onStartRecharge();
        }
        View view = fragment.getView();

        final CommonWebViewFragment finalFragment = fragment;
        Runnable runnable = () -> {
            if (isFirstCharge == 1) {
                showRecharge(isFirstCharge);
            } else {
                RechargeActivity.start(finalFragment.getContext(), null,
                        isFirstCharge);
            }
        };

        // With no fragment view the task runs at once on the calling thread; otherwise it is
        // posted to the view so it runs on the UI thread.
        if (view == null) {
            runnable.run();
        } else {
            view.post(runnable);
        }
    }

    @JavascriptInterface
    public int getChatRoomType() {
        // Always answers 0.
        return 0;
    }

    @JavascriptInterface
    public void recharge() {
        showRecharge(1);
    }

    /**
     * type only takes effect on the first call, which builds the dialog with it and the fixed 102;
     * later calls reuse that instance, dismissing it if shown and showing it again with refreshed
     * gold.
     */
    @JavascriptInterface
    public void showRecharge(final int type) {
        Context context = null;
        try {
            Fragment fragment = getFragment();
            if (fragment != null)
                context = fragment.getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns when the fragment or its context is gone, so no dialog is built against a dead
        // page.
        if (context == null) return;

        Context finalContext = context;
        getFragment().getHandler().post(() -> {
            if (mDialog == null) {
                mDialog = RechargeGoldsDialog.showDialog(finalContext, type, 102);
            } else {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mDialog.show();
                mDialog.updateGold();
            }
        });
    }

    @JavascriptInterface
    public void clickSendWeekLyStarRadioButton() {
        AnalyticsTracker.getInstance().logEvent("SendWeeklyStar_WeeklyS",
                CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @JavascriptInterface
    public void jumpToMinePage() {
        if (getFragment() == null) return;
        getFragment().finish();
    }

    @JavascriptInterface
    public void openChargePage() {
        openChargePage(0);
    }

    @JavascriptInterface
    public void openPurse() {
        openPurse(0);
    }

    /**
     * 显示签到
     */
    @JavascriptInterface
    public void showSignDialog() {
        // The sign-in data cache is read inside the posted task, so it reflects the state when the
        // task runs, not when JavaScript called.
        HandlerManage.create().post(() -> {
            SignDataBean mSign = CoreManager.getCore(ISignCore.class).getSignListCache();
            Fragment fragment = mFragment.get();
            // A fragment that is gone or no longer added cannot host a DialogFragment, so the call
            // is dropped.
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            // No cached sign-in data yet: show loading and request it
            if (mSign == null) {
                ToastUtil.showLongRes(fragment.getContext(), R.string.loading);
                // The request uses today's timestamp and the "other" source; this call shows
                // nothing more, so the page has to call again once the data has arrived.
                CoreManager.getCore(ISignCore.class).getSignList(DateUtil.today2yyyyMMddhhmmss(), "other");
                return;
            }
            if (mSignInDialog == null){
                mSignInDialog = SignInDialog.newInstance(mSign);
            }
            // Dismissing a dialog that is already showing lets the same instance be shown again
            // without a duplicate.
            if (mSignInDialog.isShowing()){
                mSignInDialog.dismiss();
            }
            mSignInDialog.show(fragment.getChildFragmentManager(), "js");
        });
    }

    /**
     * 打开分享
     *
     * @param shareInfoString json格式
     */
    @JavascriptInterface
    public void openShare(String shareInfoString) {
        // openShare reports back through the fragment's onShareRes. An empty result string, or any
        // Throwable thrown while the share is set up, is reported as ShareInfoV2Response.UNKNOWN.
        if (getFragment() == null) return;

        try {
            final ShareInfoV2 shareInfo = GsonUtils.fromJson(shareInfoString,
                    ShareInfoV2.class);
            final FragmentActivity context = getFragment().getActivity();
            // A dead activity returns here without any reply to the page.
            if (!ActivityUtil.isContextAlive(context)) return;

            getFragment().getDialogManager().showShareDialog(context,
                    shareInfo,
                    result -> getFragment().getHandler().post(() -> {
                        String resultString = result.toJsonString();
                        if (!TextUtils.isEmpty(resultString)) {
                            getFragment().onShareRes(resultString);
                        } else {
                            getFragment().onShareRes(ShareInfoV2Response.UNKNOWN.toJsonString());
                        }
                    }));
        } catch (Throwable e) {
            e.printStackTrace();
            // The fragment is read once into a final local so the posted task uses the same
            // instance that passed the null check.
            final CommonWebViewFragment fragment = getFragment();
            if (fragment != null) {
                fragment.getHandler().post(() ->
                        fragment.onShareRes(ShareInfoV2Response.UNKNOWN.toJsonString()));
            }
        }
    }

    @JavascriptInterface
    public void startAristocracy() {
        if (getFragment() == null || getFragment().getActivity() == null) return;
        getFragment().getHandler().post(() ->
                AristocracyActivity.start(getFragment().getActivity()));
    }

    @JavascriptInterface
    public void toRoom(String roomId) {
        try {
            // The room id string is passed as given, with no fragment check, and the entry source
            // is AllFragment.TYPE_ENTER_ROOM_FROM_2.
            CoreManager.getCore(IHomeCore.class).checkEnterRoom(
                    roomId,
                    null,
                    AllFragment.TYPE_ENTER_ROOM_FROM_2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens pageName in a new web activity and then closes the current one. Names containing
     * "allo/firstRecharge" use startNewWebView with true; other "firstRecharge" names use
     * startNewWebViewFromAlphaCenter; names containing "fristIndex" use startNewWebView with true;
     * all others use the plain two-argument form.
     */
    @JavascriptInterface
    public void toNewPage(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        if (getFragment() != null) {
            final Fragment fragment = getFragment();
            final Activity context = fragment == null ? null : fragment.getActivity();
            if (context == null) return;
            if(pageName.contains("firstRecharge")){
                if(pageName.contains("allo/firstRecharge")){
                    NewCommonWebActivity.startNewWebView(context, pageName,true);
                }else {
                    NewCommonWebActivity.startNewWebViewFromAlphaCenter(context, pageName,true);
                }
            }else {
                if (pageName.contains("fristIndex")) {
                    NewCommonWebActivity.startNewWebView(context, pageName,true);
                } else {
                    NewCommonWebActivity.startNewWebView(context, pageName);
                }
            }

            LogUtil.d(TAG, "toNewPage -> tag:%s", pageName);
            // The hosting activity finishes right after the new page is started, so the new page
            // replaces this one.
            context.finish();
        }
    }

    @JavascriptInterface
    public void rankReward(int type) {
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "rankReward:" + type);
        }
        // The event is posted only when FastClickUtils.isFastClick returns true.
        if (FastClickUtils.isFastClick()) {
            EventHelper.post(new RankRewardEvent(type));
        }
    }

    @JavascriptInterface
    public void toQuickRechang() {
        LogUtil.d(TAG, "toQuickRechang -> ");
        if (FastClickUtils.isFastClick()) {
            EventHelper.post(new ShowPayEvent(-1));
        }

    }

    /**
     * Posts StartPayEvent only when GlobalState.isIntervalElapsedAlt(500) allows it. The analytics
     * event below is logged on every call with one of the three listed sku ids and never for
     * others.
     */
    @JavascriptInterface
    public void toFirstRechang(String skuId) {
        if (TextUtils.isEmpty(skuId)) {
            return;
        }
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        LogUtil.d(TAG, "toFirstRechang -> productId:" + skuId);

        if(GlobalState.isIntervalElapsedAlt(500)) {
            LogUtil.d(TAG, "toFirstRechang -> productId 2:" + skuId);
            EventHelper.post(new StartPayEvent(skuId));
        }

        // Switching on a String calls skuId.hashCode, which is why the empty and null check above
        // must come first.
        switch (skuId) {
            case "firstcharge_260000": {//¥199.99
                AnalyticsTracker.getInstance().logEvent("199.99ChargeButton_FirstChargePage", uid);
                break;
            }
            case "firstcharge_1200": {//¥0.99
                AnalyticsTracker.getInstance().logEvent("0.99ChargeButton_FirstChargePage", uid);
                break;
            }
            case "firstcharge_1201": {//¥19.99
                AnalyticsTracker.getInstance().logEvent("19.99ChargeButton_FirstChargePage", uid);
                break;
            }
        }
    }

    /**
     * Does nothing unless the hosting activity is a CommonWebViewActivity; the call is made
     * directly on the bridge thread.
     */
    @JavascriptInterface
    public void applyDeleteAccount() {
        CommonWebViewFragment fragment = getFragment();
        if(fragment == null) return;

        final FragmentActivity fa = fragment.getActivity();
        if(!(fa instanceof CommonWebViewActivity)) return;

        ((CommonWebViewActivity) fa).applyDeleteAccount();

        LogUtil.d(TAG, "IK.applyDeleteAccount -> fa: " + fa);
    }

    @JavascriptInterface
    public void startVerifyPassword() {
        CommonWebViewFragment fragment = getFragment();
        if(fragment == null) return;

        final FragmentActivity fa = fragment.getActivity();
        if(fa == null) return;

        // The password check is posted to the handler, with the activity captured before posting.
        fragment.getHandler().post(() ->
                LoginHelper.Companion.startVerifyPwdByDeleteAccountActivity(fa));

        LogUtil.d(TAG, "DeleteAccount.startVerifyPassword -> fa: " + fa);
    }

    @JavascriptInterface
    public void toClosePage(String tag) {
        if (getFragment() == null) return;

        // WebView.getUrl must be called on the UI thread, so the URL check runs inside the posted
        // task.
        getFragment().getHandler().post(() -> {
            WebView webView = getWebView();
            if(webView == null) return;

            String url = webView.getUrl();

            // The tag is recorded under the fixed key that is also printed in the log below.
            DOM.getInstance().setResult(83472345, tag);

            LogUtil.d(TAG, "toClosePage[83472345] -> tag:%s, url:%s",
                    tag,
                    url);
            // Close when the current url contains the tag, or the tag targets this page
            if (!TextUtils.isEmpty(url) && getFragment() != null) {
                // && binds tighter than ||, so this reads as (url contains tag) or (tag equals
                // "this"): with a URL ending in "/rank/index", the tag "rank" closes the page, and
                // "this" closes it whatever the URL.
                if (url != null && url.contains(tag) || "this".equals(tag)) {
                    getFragment().finish();
                }
            }
        });
    }


    @JavascriptInterface
    public void toRechargeHalf() {
        LogUtil.d(TAG, "toRechargeHalf -> ");
        if (FastClickUtils.isFastClick()) {
            EventHelper.post(new ShowPayEvent(-1));
        }
    }

    @JavascriptInterface
    public void toRechargeHref() {
        openChargePage();
    }

    @JavascriptInterface
    public void toHerfUrl(String url) {

        // url is treated as a path under the H5 server, so "rank" becomes H5_SERVER_URL +
        // "/alloH5/allo/rank".
        LogUtil.d(TAG, "toHerfUrl -> " + UriProvider.H5_SERVER_URL + "/alloH5/allo/" + url);
        if (FastClickUtils.isFastClick()) {
            // ShowPayEvent(0) carries a URL to open, while the other pay calls post
            // ShowPayEvent(-1) without one.
            ShowPayEvent event = new ShowPayEvent(0);
            event.setUrl(UriProvider.H5_SERVER_URL + "/alloH5/allo/" + url);
            EventHelper.post(event);
        }
    }

    @JavascriptInterface
    public void toHref(String url) {
        // The argument is treated as a uid string and opens that user's page.
        openPersonPage(url);
    }

    @JavascriptInterface
    public void loadWebFinish() {
        CommonWebViewFragment fragment = getFragment();
        if (fragment != null) fragment.onLoadWebFinish(true);
    }

    @JavascriptInterface
    public void refreshGift(String giftId) {
        // giftId is not used; every call refreshes the whole gift list.
        CoreManager.getCore(IGiftCore.class).refreshGiftAll();
    }

}

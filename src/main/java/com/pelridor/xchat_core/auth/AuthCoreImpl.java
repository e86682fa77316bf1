/*
 * Runs account sign-in and related account actions against the backend: phone, email and
 * third-party login, registration, SMS and email codes, password changes, linking extra sign-in
 * methods, version checks and reporting mic time. Each network call builds its parameters from
 * RequestParamsUtil.getRequestParams and submits them. Most results reach IAuthClient listeners
 * through notifyClients, while the linking calls post UserEvent objects through EventHelper. The
 * login paths and email registration share one order: store the returned AccountInfo in
 * currentAccountInfo, drop a per-day preference if the user changed, persist the account with
 * DemoCache, then call requestTicket, which only announces onLogin once a ticket arrives.
 * currentAccountInfo and ticketInfo are the shared state: the constructor loads them from
 * DemoCache, and reset blanks them both in memory and in the cache.
 */
package com.pelridor.xchat_core.auth;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.alibaba.fastjson.JSON;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.DesCipherUtil;
import com.selnerex.base_core.util.DeviceIdUtil;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.selnerex.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;
import com.pelridor.selnerex.libcommon.utils.SpUtils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.event.BaseEvent;
import com.pelridor.xchat_core.invite.BaseInvite;
import com.pelridor.xchat_core.login.CheckPhoneBean;
import com.pelridor.xchat_core.login.bean.AreaBean;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.result.LoginResult;
import com.pelridor.xchat_core.result.RegisterResult;
import com.pelridor.xchat_core.result.TicketResult;
import com.pelridor.xchat_core.room.bean.OnlineRemedy;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserEvent;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.AppUtil;
import com.ellevik.ybutils.utils.Base64Utils;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AttributionTracker;
import app.analytics.AnalyticsTracker;

import app.event.helper.EventHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Listener callbacks are chosen by method-name strings passed to notifyClients, so each string and
 * its argument list must stay in step with the IAuthClient method it names.
 */
public class AuthCoreImpl extends BaseCoreManager implements IAuthCore {

    private final static String TAG = "AuthCoreImpl";

    /**
     * 当前账户信息
     */
    private AccountInfo currentAccountInfo;
    /**
     * Filled by requestTicket and read by getTicket, which uses only the first ticket. It is null
     * only briefly inside requestTicket's callback, before reset puts an empty TicketInfo back.
     */
    private TicketInfo ticketInfo;
    /**
     * True from the moment requestTicket sends its request until its response or error callback
     * runs. Other code can read it through isRequestTicket and override it through
     * setRequestTicket.
     */
    private boolean isRequestTicket;
    /**
     * Raw string stored by setWxInfo and returned unchanged by getWxInfo. Nothing else in this
     * class reads it.
     */
    private String mInfo;
    /**
     * 版本信息
     */
    private VersionInfo mVersionInfo;
    /**
     * Only held here, written by setThirdUserInfo and returned by getThirdUserInfo.
     */
    private ThirdUserInfo thirdUserInfo;

    /**
     * Restores the last session from DemoCache so isLogin and autoLogin work after a restart.
     * currentAccountInfo stays null when nothing is cached, but ticketInfo is always given at
     * least an empty TicketInfo, so getTicket can read it.
     */
    public AuthCoreImpl() {
        currentAccountInfo = DemoCache.readCurrentAccountInfo();
        ticketInfo = DemoCache.readTicketInfo();
        if (ticketInfo == null) {
            ticketInfo = new TicketInfo();
        }
    }

    /**
     * 前端要使用的是DES加密后的密码，加密失败时返回空字符串。
     */
    private String DESAndBase64(String string) {
        String tempPwd = "";
        // Any exception from DesCipherUtil.encrypt is printed and swallowed. tempPwd then keeps
        // its empty initial value, and callers put that value into their request as is.
        try {
            tempPwd = DesCipherUtil.encrypt(string);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tempPwd;
    }

    /**
     * Copies attribution identifiers from AttributionTracker into the request. Only non-empty
     * values are added, so the backend sees a missing key rather than an empty one. All four are
     * logged either way. It is used by email login, phone login, SMS registration, email
     * registration and third-party login.
     */
    private void addAdIdParam(Map<String, Object> params) {
        AttributionTracker adIdProvider = AttributionTracker.getInstance();
        String googleAdId = adIdProvider.getGoogleAdId();
        String adId = adIdProvider.getAdId();
        String adAmazonAdId = adIdProvider.getAmazonAdId();
        String adTrackerName = adIdProvider.getTrackerName();
        if (!TextUtils.isEmpty(adId)) {
            params.put("adId", adId);
        }
        if (!TextUtils.isEmpty(googleAdId)) {
            params.put("googleAdId", googleAdId);
        }
        if (!TextUtils.isEmpty(adAmazonAdId)) {
            params.put("adAmazonAdId", adAmazonAdId);
        }
        if (!TextUtils.isEmpty(adTrackerName)) {
            params.put("adTrackerName", adTrackerName);
        }
        LogUtil.d(TAG, "addAdIdParam -> ids -> adId:%s, googleAdId:%s, adAmazonAdId:%s, adTrackerName:%s",
                adId, googleAdId, adAmazonAdId, adTrackerName);
    }

    /**
     * Adds invite details that the app saved from the clipboard, as inviteId and shareUserUid. The
     * saved text may be Base64-wrapped JSON or plain JSON, and any failure to parse it is
     * swallowed. Unrelated clipboard text therefore adds nothing, and login goes ahead without
     * those keys.
     */
    private void addClipboardParam(HashMap<String, Object> params) {
        if (params == null) return;
        ClipData.Item item = ClipboardUtil.savedPasteData();
        if (item == null) return;
        CharSequence sequenceText = item.getText();
        if (TextUtils.isEmpty(sequenceText)) return;
        String text = sequenceText.toString();
        //base64转换，然后反序列化
        try {
            // If Base64 decoding throws, text keeps the raw clipboard string, and the JSON parse
            // below is tried on that instead.
            String decodeBase64 = Base64Utils.decodeBase64String(sequenceText.toString());
            text = decodeBase64;
        } catch (Throwable e) {
        }
        try {
            //反序列化邀请信息
            BaseInvite baseInvitation = GsonUtils.fromJson(text, BaseInvite.class);
            if (baseInvitation != null) {
                String inviteId = baseInvitation.getInviteId();
                if (!TextUtils.isEmpty(inviteId)) {
                    params.put("inviteId", inviteId);
                }
                String inviteUid = baseInvitation.getInviteUid();
                if (!TextUtils.isEmpty(inviteUid)) {
                    // This uses the same key that doThirdLogin fills from AttributionTracker.
                    // Because doThirdLogin calls this method afterwards, a clipboard invite uid
                    // replaces the tracker value.
                    params.put("shareUserUid", inviteUid);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Links a third-party identity to the account that is already signed in. It adds the current
     * uid and ticket to the provider fields, then picks the tourist or regular linking endpoint.
     * The account counts as a tourist if the cached login user's getDefUser() equals 4, or if the
     * cached AccountInfo reports isTourist.
     */
    private void bindToServer(final String idToken, final String access_token, final String nick, final String userId, final String avatar, final int type) {
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("nick", nick);
        params.put("userId", userId);
        params.put("idToken", idToken);
        params.put("access_token", access_token);
        params.put("avatar", avatar);
        params.put("type", ObjUtils.parseString(type));
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        //判断是否是游客账号
        UserInfo mCurrentLoginUserInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();

        // Reads the AccountInfo persisted by DemoCache rather than the in-memory field. Either
        // source alone is enough to mark the account as a tourist.
        AccountInfo info = DemoCache.readCurrentAccountInfo();
        boolean istourist = (mCurrentLoginUserInfo != null && mCurrentLoginUserInfo.getDefUser() == 4) || (info != null && info.isTourist());

        // The tourist path also adds the device identifier as IMEI before sending. Both paths
        // report through UserEvent posts, not listener callbacks.
        if (istourist) {
            touristBindToService(params, type);
        } else {
            thirdBindToService(params, type);
        }
    }

    /**
     * Turns a failed login response into listener callbacks. Codes 200036, 200037 and 200038
     * produce onAccountBan, with an AccountBanInfo built from the response's AccountInfo. Any
     * other code produces onLoginFail and then onLogout, with the message "error" when none was
     * given. A null accountInfo is replaced by an empty one, so the ban fields read defaults
     * instead of throwing.
     */
    private void checkAccountBan(int code, String message, AccountInfo accountInfo) {
        if (accountInfo == null) {
            accountInfo = new AccountInfo();
        }
        if (code == 200036
                ||
                code == 200037
                ||
                code == 200038
                ) {
            AccountBanInfo accountBanInfo = new AccountBanInfo();
            accountBanInfo.setAccountStatus(accountInfo.getBlockType());
            // setEver receives true only when getIsEver() is exactly 1.
            accountBanInfo.setEver(accountInfo.getIsEver() == 1);
            // The end timestamp goes through ObjUtils.parseLong before it is stored on the ban
            // info.
            accountBanInfo.setEndTimestamp(ObjUtils.parseLong(accountInfo.getBlockEndTimestamp()));
            accountBanInfo.setSelnerexNo(accountInfo.getSelnerexNo());
            LogUtil.d("-----AccountBanInfo---%s", accountBanInfo);

            notifyClients(IAuthClient.class, "onAccountBan", accountBanInfo);
        } else {
            if (TextUtils.isEmpty(message))
                message = "error";
            notifyClients(IAuthClient.class, "onLoginFail", code, message);
            notifyClients(IAuthClient.class, "onLogout");
        }
    }

    /**
     * Every failed login calls this right after checkAccountBan. Code 200064 is not one of the ban
     * codes, so listeners first get onLoginFail and onLogout and then onAreaLimited for the same
     * response.
     */
    private void checkAreaLimited(int code, String message) {
        if (code == 200064) {
            notifyClients(IAuthClient.class, "onAreaLimited", code, message);
        }
    }


    /**
     * Compares dotted version strings number by number, treating a missing part as 0, and returns
     * a negative, zero or positive value. Example: "1.10" against "1.9.5" first compares 1 with 1,
     * then 10 with 9, and returns a positive value. "2.0" against "2" returns 0, because the
     * missing part counts as 0.
     */
    private int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? ObjUtils.parseInt(x[i]) : 0, i < y.length ? ObjUtils.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /**
     * Makes sure currentAccountInfo exists and holds the given access token before a login request
     * goes out. Phone login passes the stored token back in, so for that path the only effect is
     * creating an empty AccountInfo when none exists.
     */
    private void initAccountInfo(String access_token) {
        if (currentAccountInfo == null) {
            currentAccountInfo = new AccountInfo();
        }
        currentAccountInfo.setAccess_token(access_token);
    }

    /**
     * 申请注销账号
     */
    @Override
    public void applyDeleteAccount(String pwd) {
        // Sends the current uid, plus the password as psw in DES form. A server failure and a
        // transport error both end in onApplyDeleteAccountFail with a code and a message.
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // With an empty pwd, the psw key is left out of the request entirely.
        if (!TextUtils.isEmpty(pwd)) {
            params.put("psw", DESAndBase64(pwd));
        }

        ResponseCallback<LoginResult> requestCallback = new ResponseCallback<LoginResult>() {

            @Override
            public void onResponse(LoginResult response) {

                if (response.isSuccess()) {
                    notifyClients(IAuthClient.class, "onApplyDeleteAccountSuc");
                } else {
                    notifyClients(IAuthClient.class, "onApplyDeleteAccountFail", response.getCode(), response.getMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAuthClient.class, "onApplyDeleteAccountFail", error.getErrorCode(), error.getErrorStr());
        RequestManager.instance()
                .submitJsonResultQueryRequest(UriProvider.applyDeleteAccount(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        requestCallback,
                        errorCallback,
                        LoginResult.class,
                        1);
    }

    @Override
    public void autoLogin() {
        // isLogin relies on the session the constructor restored from DemoCache. When that session
        // holds a token and a uid, no credentials are sent again: requestTicket alone decides
        // between onLogin and the logout callbacks.
        boolean state = isLogin();
        LogUtil.d(TAG, "autoLogin login: %b", state);
        if (state) {
            requestTicket();
        } else {
            notifyClients(IAuthClient.class, "onNeedLogin");
        }
    }

    /**
     * 绑定邮箱
     */
    @Override
    public void bindEmail(@NonNull final String email, @NonNull final String pwd) {
        // The password is DES-encrypted before the request is sent to the backend.
        final Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("password", DESAndBase64(pwd));//前端进行des加密
        params.put("account", email);
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // Without a positive uid, the method returns without sending a request or notifying any
        // listener.
        if (uid <= 0)
            return;
        params.put("uid", ObjUtils.parseString(uid));

        ResponseCallback<ServiceResult<String>> requestCallback = new ResponseCallback<ServiceResult<String>>() {
            @Override
            public void onResponse(ServiceResult<String> response) {

                if (response.isSuccess()) {
                    // Success is reported as code 0 with a null message, so listeners tell success
                    // from failure by the code on onBindResult.
                    notifyClients(IAuthClient.class, "onBindResult", 0, null);
                } else {
                    notifyClients(IAuthClient.class, "onBindResult", response.getCode(), response.getErrorMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAuthClient.class, "onBindResult", error.getErrorCode(), error.getErrorStr());

        RequestManager.instance()
                .submitJsonResultQueryRequest(UriProvider.bindEmail(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        requestCallback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }


    /**
     * 绑定fb
     */
    @Override
    public void bindFb(AccessToken token) {
        // Needs the profile that the login SDK has cached. With no current profile, nothing is
        // linked and no callback fires. The profile id fills the idToken slot, the token's user id
        // fills userId, and the 50 by 50 picture URI becomes the avatar. The type value 5 matches
        // doFbLogin.
        Profile p = Profile.getCurrentProfile();
        if (p != null) {
            bindToServer(p.getId(),
                    token.getToken(),
                    p.getName(),
                    token.getUserId(),
                    ObjUtils.parseString(p.getProfilePictureUri(50, 50)),
                    5);
        }
    }

    @Override
    public void bindGl(Task<GoogleSignInAccount> completedTask) {
        // getResult throws ApiException when sign-in failed. The catch below only logs it, so
        // listeners hear nothing. On success no access token is available, so an empty one is sent
        // with type 6, the same value doGoogleLogin uses.
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String idToken = account.getIdToken();
            String access_token = "";
            String nick = account.getDisplayName();
            String userId = account.getId();
            Uri photoUrl = account.getPhotoUrl();
            String avatar = photoUrl != null ? photoUrl.toString() : "";
            bindToServer(idToken, access_token, nick, userId, avatar, 6);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            LogUtil.e("wls", "signInResult:failed code=%s, msg=%s", e.getStatusCode(), e.getMessage());
        }
    }

    @Override
    public void checkBindState() {

    }

    /**
     * 检测该手机是否可以注册
     */
    @Override
    public void checkPhoneRegister(String phone, String areaCode, boolean isForget) {
        // Only non-empty phone and areaCode are sent, as a GET through OkHttpManager rather than
        // RequestManager. Success yields onCheckNewUser(isNew, hasPsw, isForget), where isForget
        // is echoed back unchanged. A transport error yields onCheckNewUserFail with code 0.
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        if (!TextUtils.isEmpty(phone))
            params.put("phone", phone);
        if (!TextUtils.isEmpty(areaCode))
            params.put("areaCode", areaCode);
        OkHttpManager.getInstance().doGetRequest(UriProvider.checkNewUser(), params, new OkHttpManager.MyCallBack<ServiceResult<CheckPhoneBean>>() {
            /**
             * 失败
             *
             * @param e 异常信息
             */
            @Override
            public void onError(Exception e) {
                notifyClients(IAuthClient.class, "onCheckNewUserFail", 0, e.getMessage());
            }

            /**
             * 成功
             *
             * @param response json转换实体类
             */
            @Override
            public void onResponse(ServiceResult<CheckPhoneBean> response) {
                LogUtil.d("-----checkPhone---");
                CheckPhoneBean bean = null;
                if (response != null && response.isSuccess()) {
                    bean = response.getData();
                }

                // A null bean covers a null response, an unsuccessful one, and a success without
                // data. The code and message fall back to 0 and "" only when the whole response is
                // null.
                if (bean == null) {
                    notifyClients(IAuthClient.class, "onCheckNewUserFail",
                            response == null ? 0 : response.getCode(), response == null ? "" : response.getMessage());
                    return;
                }
                notifyClients(IAuthClient.class, "onCheckNewUser", bean.isNew(), bean.getHasPsw(),
                        isForget);
                LogUtil.d("-----checkPhone---notifyClients--" + response);
            }
        });
    }

    /**
     * 校验验证码
     */
    @Override
    public void checkSmsCode(String phone, String inputCode, String areaCode) {
        // GET request through OkHttpManager. A transport error reports code 500 and data 0, so
        // onCheckSmsCodeFail gets the same three arguments (code, data, message) as a server-side
        // failure.
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("phone", phone);
        params.put("smsCode", inputCode);
        params.put("areaCode", areaCode);
        OkHttpManager.getInstance().doGetRequest(UriProvider.checkSms(), params, new OkHttpManager.MyCallBack<ServiceResult<String>>() {
            /**
             * 失败
             *
             * @param e 异常信息
             */
            @Override
            public void onError(Exception e) {
                notifyClients(IAuthClient.class, "onCheckSmsCodeFail", 500, 0, e.getMessage());
            }

            /**
             * 成功
             */
            @Override
            public void onResponse(ServiceResult<String> response) {
                if (response.isSuccess()) {
                    notifyClients(IAuthClient.class, "onCheckSmsCode");
                } else {
                    notifyClients(IAuthClient.class, "onCheckSmsCodeFail", response.getCode(), response.getData(), response.getMessage());
                }
            }
        });
    }

    @Override
    public void checkVersionUpdate() {
        // Works in two stages. First, the cached VersionInfo is adopted at once if its
        // updateVersion is newer than the installed version name, so getVersionInfo has an answer
        // before the network replies. Then fresh info is requested and, when it carries data,
        // replaces both the field and the cache. Example: cached "3.2.0" and installed "3.1.9"
        // give compareVersion a positive result and cur = 319, so the cached info is used.
        VersionInfo cacheVer = DemoCache.readVersionInfo();

        if (cacheVer != null) {
            try {
                String strCacheVer = cacheVer.getUpdateVersion();
                String strCurVer = AppUtil.getVerName(BasicConfig.INSTANCE.getAppContext());
                // Removing the dots turns "3.1.9" into 319. ver and cur only feed the log and the
                // cur > 0 guard; the comparison itself goes through compareVersion.
                int ver = strCacheVer == null ? 0 : ObjUtils.parseInt(strCacheVer.replaceAll("\\.", ""));
                int cur = strCurVer == null ? 0 : ObjUtils.parseInt(strCurVer.replaceAll("\\.", ""));
                if (cur > 0 && strCacheVer != null && compareVersion(strCacheVer, strCurVer) > 0) {//缓存的版本大于当前版本
                    mVersionInfo = cacheVer;
                }
                LogUtil.d(TAG, "AuthCore.checkVersionUpdate -> strCacheVer:%s, strCurVer:%s, cacheVer:%s, curVer:%s",
                        strCacheVer, strCurVer, ver, cur);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ResponseCallback<ServiceResult<VersionInfo>> requestCallback = new ResponseCallback<ServiceResult<VersionInfo>>() {
            @Override
            public void onResponse(ServiceResult<VersionInfo> response) {
                // An unsuccessful or null response leaves mVersionInfo and the cache unchanged.
                if (response != null && response.isSuccess()) {
                    VersionInfo versionInfo = response.getData();
                    if (versionInfo == null) {
                        LogUtil.d(TAG, "checkVersionUpdate -> fail. msg: data is null.");
                        return;
                    }
                    mVersionInfo = versionInfo;
                    DemoCache.saveVersionInfo(mVersionInfo);
                }
                LogUtil.d(TAG, "checkVersionUpdate -> suc. info:" + mVersionInfo);
            }
        };
        ErrorCallback errorCallback = error -> LogUtil.d(TAG, "checkVersionUpdate -> fail. msg:" + error.getErrorStr());
        RequestManager.instance().
                submitJsonResultQueryRequest(UriProvider.getVersionGet(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        RequestParamsUtil.getRequestParams(),
                        requestCallback,
                        errorCallback,
                        ServiceResult.class,
                        0);
    }

    /**
     * 普通邮箱登陆
     */
    @Override
    public void doEmailLogin(@NonNull final String email, @NonNull final String pwd) {
        // Sends the email, the DES-encrypted password, the attribution ids and the device
        // identifier. Success runs the shared login sequence that ends in requestTicket, so
        // onLogin only comes after a ticket arrives. A server failure goes through checkAccountBan
        // and checkAreaLimited. A transport error sends only onLoginFail.
        final Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("password", DESAndBase64(pwd));//前端进行des加密
        params.put("account", email);
        addAdIdParam(params);
        try {
            String dev_ID = DeviceIdUtil.getDeviceIdentifier(BasicConfig.INSTANCE.getAppContext());

            params.put("IMEI", dev_ID);
        } catch (Exception e) {
            params.put("IMEI", "");//获取失败时传空字符串
        }

        ResponseCallback<LoginResult> requestCallback = new ResponseCallback<LoginResult>() {
            @Override
            public void onResponse(@NonNull LoginResult response) {

                if (response.isSuccess()) {
                    try {
                        // If getData throws, currentAccountInfo keeps whatever it held before the
                        // call.
                        currentAccountInfo = response.getData();
                    } catch (Exception e) {
                    }

                    // 清除一些不需要的信息
                    removeSomePersonInfo();

                    // requestTicket reads access_token from currentAccountInfo, so the assignment
                    // above must come first. Saving here lets autoLogin restore the account on the
                    // next start.
                    DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                    requestTicket();
                } else {
                    // Failed responses may still carry an AccountInfo, and checkAccountBan reads
                    // its block fields from it.
                    checkAccountBan(response.getCode(), response.getErrorMessage(), response.getData());
                    checkAreaLimited(response.getCode(), response.getErrorMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAuthClient.class, "onLoginFail", error.getErrorCode(), error.getErrorStr());

        RequestManager.instance().
                submitJsonResultQueryRequest(UriProvider.loginEmail(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        requestCallback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }

    /**
     * fb登录
     */
    @Override
    public void doFbLogin(AccessToken token) {
        // Asks the Graph API for the signed-in user's profile and runs the callback
        // asynchronously, so this method returns before any login happens. An error or a missing
        // JSON object yields onLoginFail with code 0. Otherwise the profile id fills the idToken
        // slot and the token string fills access_token, with type 5.
        GraphRequest request = GraphRequest.newMeRequest(
                token,
                (object, response) -> {
                    if (response.getError() != null || object == null) {
                        notifyClients(IAuthClient.class, "onLoginFail", 0, "error!");
                        return;
                    }
                    AccountResult bean = new AccountResult(object);
                    doThirdLogin(bean.getId(),
                            token.getToken(),
                            "",
                            bean.getName(),
                            token.getUserId(),
                            bean.getPhotoUrl(),
                            "",
                            5);
                });
        Bundle parameters = new Bundle();
        // This field list decides what AccountResult can read from the returned JSON.
        parameters.putString("fields", "id,name,gender,email,picture,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void doGetSMSCode(String phone) {

    }

    /**
     * 谷歌登录
     */
    @Override
    public void doGoogleLogin(Task<GoogleSignInAccount> completedTask, Consumer<Integer> successBlock) {
        // A null email becomes "". The provider's id token and user id fill the idToken and userId
        // slots, with type 6.
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Uri userImg = account.getPhotoUrl();
            String email = account.getEmail();
            email = email == null ? "" : email;
            doThirdLogin(
                    account.getIdToken(),
                    "",
                    "",
                    account.getDisplayName(),
                    account.getId(),
                    userImg != null ? userImg.toString() : "",
                    email,
                    6);

            // successBlock receives 0 as soon as the login request has been submitted, so 0 does
            // not mean the server accepted the login. When getResult throws, it receives the
            // ApiException status code instead.
            if (successBlock != null)
                successBlock.accept(0);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            int statusCode = e.getStatusCode();
            LogUtil.e(TAG, "signInResult:failed code=%s, msg:%s", statusCode, e.getMessage());

            if (successBlock != null)
                successBlock.accept(statusCode);
        }
    }

    @Override
    public void doHuaweiLogin(String bean) {
        // Parses the incoming JSON text with fastjson. Each missing key becomes "". Only the
        // authorizationCode slot of doThirdLogin is used; idToken, access_token and email stay
        // empty, with type 9.
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(bean);
        String authorizationCode = jsonObject.containsKey("authorizationCode") ? jsonObject.getString("authorizationCode") : "";
        String nick = jsonObject.containsKey("nick") ? jsonObject.getString("nick") : "";
        String userId = jsonObject.containsKey("userId") ? jsonObject.getString("userId") : "";
        String avatar = jsonObject.containsKey("avatar") ? jsonObject.getString("avatar") : "";
        doThirdLogin(
                "",
                "",
                authorizationCode,
                nick,
                userId,
                avatar,
                "",
                9);
    }

    /**
     * 手机登录
     */
    @Override
    public void doPhoneLogin(final String phone, final String pswd, final String areaCode) {
        // Phone login adds the ad ids, the clipboard invite and the device identifier. It differs
        // from email login on success, where it merges tokens into the existing account, and on
        // transport error, where it sends onLogout before onLoginFail with code 0 and "error!".
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("phone", phone);
        params.put("areaCode", areaCode);
        if (!TextUtils.isEmpty(pswd)) {
            params.put("password", DESAndBase64(pswd));
        }
        addAdIdParam(params);
        addClipboardParam(params);
        try {
            String dev_ID = DeviceIdUtil.getDeviceIdentifier(BasicConfig.INSTANCE.getAppContext());

            params.put("IMEI", dev_ID);
        } catch (Exception e) {
            params.put("IMEI", "");//如果取不到直接传空字符串
        }

        // Guarantees that currentAccountInfo is non-null before the callback compares uids.
        initAccountInfo(currentAccountInfo == null ? null : currentAccountInfo.getAccess_token());

        ResponseCallback<LoginResult> requestCallback = new ResponseCallback<LoginResult>() {
            @Override
            public void onResponse(LoginResult response) {

                LogUtil.d(TAG, "doPhoneLogin 1 -> " + response);
                LogUtil.d(TAG, "doPhoneLogin 2 -> " + currentAccountInfo);

                if (response.isSuccess()) {
                    AccountInfo info = response.getData();
                    // Example: a stored uid of 1001 and a response uid of 1001 update only the
                    // four token fields and keep the other local fields. A response uid of 1002
                    // replaces the whole account.
                    if (currentAccountInfo != null && currentAccountInfo.getUid() == info.getUid()) {
                        currentAccountInfo.setAccess_token(info.getAccess_token());
                        currentAccountInfo.setToken_type(info.getToken_type());
                        currentAccountInfo.setRefresh_token(info.getRefresh_token());
                        currentAccountInfo.setNetEaseToken(info.getNetEaseToken());
                    } else {
                        currentAccountInfo = info;
                    }
                    // 清除一些不需要的信息
                    removeSomePersonInfo();

                    // Set after removeSomePersonInfo and before saving, so both the persisted
                    // account and DemoCache.savePhoneByAccount carry the number used to log in.
                    currentAccountInfo.setAreaCode(areaCode);
                    currentAccountInfo.setPhone(phone);

                    DemoCache.savePhoneByAccount(areaCode, phone);
                    DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                    requestTicket();
                } else {
                    checkAccountBan(response.getCode(), response.getErrorMessage(), response.getData());
                    checkAreaLimited(response.getCode(), response.getErrorMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> {
            notifyClients(IAuthClient.class, "onLogout");
            notifyClients(IAuthClient.class, "onLoginFail", 0, "error!");
        };

        RequestManager.instance()
                .submitJsonResultQueryRequest(UriProvider.requestPhoneLogin(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        requestCallback,
                        errorCallback,
                        LoginResult.class,
                        1);
    }

    /**
     * 注册
     */
    @Override
    public void doRegister(String phone, String smsCode, String password, String areaCode, String threevCode) {
        // The password is optional and is sent DES-encrypted. On success the response becomes
        // currentAccountInfo and listeners get onRegister. Unlike emailResister, this neither
        // persists the account nor requests a ticket. A null response produces no callback.
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("phone", phone);
        params.put("smsCode", smsCode);
        if (!TextUtils.isEmpty(password)) {
            params.put("password", DESAndBase64(password));
        }
        params.put("areaCode", areaCode);
        params.put("threevCode", threevCode);
        addAdIdParam(params);
        ResponseCallback<ServiceResult<AccountInfo>> requestCallback = new ResponseCallback<ServiceResult<AccountInfo>>() {
            @Override
            public void onResponse(ServiceResult<AccountInfo> response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        currentAccountInfo = response.getData();
                        notifyClients(IAuthClient.class, "onRegister");
                    } else {
                        notifyClients(IAuthClient.class, "onRegisterFail", response.getMessage());
                    }
                }
            }
        };
        ErrorCallback errorCallback = error -> {
            notifyClients(IAuthClient.class, "onRegisterFail", error.getErrorStr());
        };
        RequestManager.instance().
                submitJsonResultQueryRequest(
                        UriProvider.getRegisterResourceUrl(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        requestCallback,
                        errorCallback,
                        RegisterResult.class,
                        1
                );
    }

    /**
     * 请求短信验证码
     */
    @Override
    public void doRequestSMSCode(final String phone, final String areaCode, final int type, final String from, final boolean isForget) {
        // uid and ticket are always sent. When no one is signed in they are "0" and "", from
        // getCurrentUid and getTicket.
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("phone", phone);
        params.put("type", ObjUtils.parseString(type));
        params.put("areaCode", areaCode);
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getTicket()));
        ResponseCallback<ServiceResult<String>> requestCallback = new ResponseCallback<ServiceResult<String>>() {
            @Override
            public void onResponse(ServiceResult<String> response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        // from and isForget are echoed back so listeners can tell which request
                        // this result belongs to.
                        notifyClients(IAuthClient.class, "onSmsSuccess", from, isForget);
                    } else {
                        // A server failure passes code, data, message and from, while a transport
                        // error passes only code, message and from, so onSmsFail is called with
                        // two different argument lists.
                        notifyClients(IAuthClient.class, "onSmsFail", response.getCode(), response.getData(),
                                response.getMessage(), from);
                    }
                }
            }
        };
        ErrorCallback errorCallback = error -> {
            notifyClients(IAuthClient.class, "onSmsFail", error.getErrorCode(), error.getErrorStr(), from);
        };
        RequestManager.instance().
                submitJsonResultQueryRequest(
                        UriProvider.getSMSCode(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        requestCallback,
                        errorCallback,
                        ServiceResult.class,
                        0
                );
    }


    /**
     * 三方登录
     */
    @Override
    public void doThirdLogin(
            final String idToken,
            final String access_token,
            final String authorizationCode,
            final String nick,
            final String userId,
            final String avatar,
            String email,
            final int type) {
        // Shared by doFbLogin, doGoogleLogin and doHuaweiLogin. Each caller fills the slots it has
        // and passes "" for the rest. gender is always sent as "1". The success and failure
        // handling is the same as in doEmailLogin.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("nick", nick);
        params.put("userId", userId);
        params.put("gender", "1");
        params.put("idToken", idToken);
        params.put("access_token", access_token);
        params.put("authorizationCode", authorizationCode);
        params.put("avatar", avatar);
        params.put("type", ObjUtils.parseString(type));
        if (null == email)
            email = "";
        params.put("email", email);

        // Added before addClipboardParam runs, so a clipboard invite uid saved there replaces this
        // value.
        String shareUserUid = AttributionTracker.getInstance().getShareUserUid();
        if (!TextUtils.isEmpty(shareUserUid)) {
            params.put("shareUserUid", shareUserUid);
        }

        params.put("type", ObjUtils.parseString(type));
        addAdIdParam(params);
        LogUtil.d(TAG, "doThirdLogin -> shareUserUid:%s", shareUserUid);
        try {
            String dev_ID = DeviceIdUtil.getDeviceIdentifier(BasicConfig.INSTANCE.getAppContext());

            params.put("IMEI", dev_ID);
        } catch (Exception e) {
            params.put("IMEI", "");//获取失败时传空字符串
        }

        addClipboardParam(params);

        // Stores the provider token locally before the request. A successful response then
        // replaces the whole account anyway.
        initAccountInfo(access_token);


        ResponseCallback<LoginResult> requestCallback = new ResponseCallback<LoginResult>() {
            @Override
            public void onResponse(@NonNull LoginResult response) {
                LogUtil.d(TAG, "doThirdLogin -> " + response);
                boolean success = response.isSuccess();
                if (success) {
                    try {
                        // If getData throws, the exception is printed and currentAccountInfo keeps
                        // the value initAccountInfo gave it.
                        currentAccountInfo = response.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 清除一些不需要的信息
                    removeSomePersonInfo();
                    DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                    requestTicket();
                } else {
                    checkAccountBan(response.getCode(), response.getErrorMessage(), response.getData());
                    checkAreaLimited(response.getCode(), response.getErrorMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> {
            LogUtil.e(TAG, "doThirdLogin -> " + error.getErrorStr());
            notifyClients(IAuthClient.class, "onLoginFail", error.getErrorCode(), error.getErrorStr());
        };

        RequestManager.instance()
                .submitJsonResultQueryRequest(UriProvider.requestThirdLogin(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        requestCallback,
                        errorCallback,
                        LoginResult.class,
                        1);
    }

    @Override
    public void doTouristLogin() {

    }


    /**
     * 邮箱检测
     */
    @Override
    public void emailCheck(String email, int checkType) {
        // checkType is sent as an int, not as a string. The email is echoed back to listeners with
        // every result, and success is reported as code 0 with a null message.
        final HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("account", email);
        params.put("checkType", checkType);

        ResponseCallback<ServiceResult<String>> requestCallback = new ResponseCallback<ServiceResult<String>>() {
            @Override
            public void onResponse(ServiceResult<String> response) {
                if (response.isSuccess()) {
                    notifyClients(IAuthClient.class, "onCheckEmailResult", 0, null, email);
                } else {
                    notifyClients(IAuthClient.class, "onCheckEmailResult", response.getCode(), response.getErrorMessage(), email);
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAuthClient.class, "onCheckEmailResult", error.getErrorCode(), error.getErrorStr(), email);

        RequestManager.instance()
                .submitJsonResultQueryRequest(UriProvider.checkEmail(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        requestCallback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }

    /**
     * 邮箱验证码检测
     */
    @Override
    public void emailCodeCheck(String email, String code) {
        // Success is reported as code 0 with a null message. Server and transport failures both
        // pass a code and a message to the same callback.
        final HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("account", email);
        params.put("code", code);
        ResponseCallback<ServiceResult<String>> requestCallback = new ResponseCallback<ServiceResult<String>>() {
            @Override
            public void onResponse(ServiceResult<String> response) {
                if (response.isSuccess()) {
                    notifyClients(IAuthClient.class, "onCheckEmailCodeResult", 0, null);
                } else {
                    notifyClients(IAuthClient.class, "onCheckEmailCodeResult", response.getCode(), response.getErrorMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAuthClient.class, "onCheckEmailCodeResult", error.getErrorCode(), error.getErrorStr());

        RequestManager.instance().
                submitJsonResultQueryRequest(UriProvider.checkEmailCode(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        requestCallback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }

    /**
     * 邮箱注册
     */
    @Override
    public void emailResister(String email, String pwd) {
        // Registers and logs in with one request. On success it follows the same sequence as
        // doEmailLogin and ends in requestTicket. Failures are reported through checkAccountBan,
        // checkAreaLimited or onLoginFail, so listeners see a failed registration here as a failed
        // login. A null response produces no callback.
        final HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("account", email);
        params.put("password", DESAndBase64(pwd));//前端进行des加密
        addAdIdParam(params);
        try {
            String dev_ID = DeviceIdUtil.getDeviceIdentifier(BasicConfig.INSTANCE.getAppContext());

            params.put("IMEI", dev_ID);
        } catch (Exception e) {
            params.put("IMEI", "");//获取失败时传空字符串
        }
        ResponseCallback<ServiceResult<AccountInfo>> requestCallback = new ResponseCallback<ServiceResult<AccountInfo>>() {
            @Override
            public void onResponse(ServiceResult<AccountInfo> response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        currentAccountInfo = response.getData();

                        // 清除一些不需要的信息
                        removeSomePersonInfo();

                        DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                        requestTicket();
                    } else {
                        checkAccountBan(response.getCode(), response.getErrorMessage(), response.getData());
                        checkAreaLimited(response.getCode(), response.getErrorMessage());
                    }
                }
            }

        };
        ErrorCallback errorCallback = error -> notifyClients(IAuthClient.class, "onLoginFail", error.getErrorCode(), error.getErrorStr());

        RequestManager.instance()
                .submitJsonResultQueryRequest(UriProvider.emailRegister(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        requestCallback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }

    @Override
    public void getAreaCodeList(String query) {

        // GET through OkHttpManager. An unsuccessful response or one with null data produces no
        // callback at all. Only a transport error reaches listeners, as onGetAreaCodeFail.
        final HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("query", query);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getAreaCode(), params, new OkHttpManager.MyCallBack<ServiceResult<AreaBean>>() {
            /**
             * 失败
             *
             * @param e 异常信息
             */
            @Override
            public void onError(Exception e) {
                notifyClients(IAuthClient.class, "onGetAreaCodeFail", e.getMessage());
            }

            /**
             * 成功
             *
             * @param response json转换实体类
             */
            @Override
            public void onResponse(ServiceResult<AreaBean> response) {
                if (response.isSuccess() && response.getData() != null) {
                    notifyClients(IAuthClient.class, "onGetAreaCodeList", response.getData());
                }
            }
        });
    }

    @Override
    public void getBindInfo() {
        // The result is posted as UserEvent.OnBindInfo through EventHelper, not through
        // notifyClients. A null result and failures produce nothing.
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doGetRequest(UriProvider.getUserBindInfo(), params,
                new HttpRequestCallBack<AuthBindInfo>() {

                    @Override
                    public void onSuccess(String message, AuthBindInfo response) {
                        if (response != null) {
                            EventHelper.post(new UserEvent.OnBindInfo(response));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public AccountInfo getCurrentAccount() {
        return currentAccountInfo;
    }

    @Override
    public long getCurrentUid() {
        // 0 stands for no account. bindEmail, setLoginPwd and the request builders depend on this
        // when no one is signed in.
        return currentAccountInfo == null ? 0 : currentAccountInfo.getUid();
    }

    @Override
    public void getModifyPhoneSMSCode(String phone, String inputCode) {

    }

    @Override
    public void getOnLindState() {
        // The empty type means uploadMicOnlineDuration leaves out the type key.
        // uploadOnLindStateKillProcess sends "KILL_PROCESS" instead.
        uploadMicOnlineDuration("");
    }

    @Override
    public ThirdUserInfo getThirdUserInfo() {
        return thirdUserInfo;
    }


    /**
     * 获取ticket
     */
    @Override
    public String getTicket() {
        // Only the first ticket is used. "" is returned when the list is null or empty, which
        // includes the fresh TicketInfo that the constructor or reset installs.
        if (ticketInfo != null && ticketInfo.getTickets() != null &&
                ticketInfo.getTickets().size() > 0) {
            return ticketInfo.getTickets().get(0).getTicket();
        }
        return "";
    }

    @Override
    public VersionInfo getVersionInfo() {
        return mVersionInfo;
    }

    @Override
    public String getWxInfo() {
        LogUtil.i(TAG, "getWxInfo mInfo: %s", mInfo);
        return mInfo;
    }

    @Override
    public boolean isLogin() {
        // Both a non-empty access token and a non-zero uid are needed, so an AccountInfo created
        // by initAccountInfo before a login response does not count as logged in until the uid is
        // set.
        if (currentAccountInfo == null) return false;
        return !TextUtils.isEmpty(currentAccountInfo.getAccess_token()) && currentAccountInfo.getUid() != 0;
    }

    public boolean isRequestTicket() {
        return isRequestTicket;
    }

    @Override
    public void limitArea() {

    }

    @Override
    public void logout() {
        // reset and the onLogout callback both run inside EventHelper.runOnMain, in that order, so
        // listeners are notified after the state has been cleared.
        EventHelper.runOnMain(() -> {
            reset();
            notifyClients(IAuthClient.class, "onLogout");
        });
    }

    @Override
    public void requestResetPsw(String phone, String areaCode, String inputCode, String password) {
        // Resets the password with an SMS code, sending phone, area code, code and the
        // DES-encrypted new password. uid and ticket are included even when no one is signed in.
        // Success yields onModifyPsw; any failure yields onModifyPswFail with a message.
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("phone", phone);
        params.put("smsCode", inputCode);
        params.put("areaCode", areaCode);
        params.put("newPwd", DESAndBase64(password));
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getTicket()));
        ResponseCallback<ServiceResult> requestCallback = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        notifyClients(IAuthClient.class, "onModifyPsw");
                    } else {
                        notifyClients(IAuthClient.class, "onModifyPswFail", response.getMessage());
                        String e = response.getErrorMessage();
                        System.out.println("e1" + e);

                    }
                }
            }
        };
        ErrorCallback errorCallback = error -> {
            LogUtil.e(TAG, error.getErrorStr());
            notifyClients(IAuthClient.class, "onModifyPswFail", error.getErrorStr());
            String e = error.getErrorStr().toString();
            System.out.println("e2" + e);

        };
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.modifyPsw(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params,
                requestCallback,
                errorCallback,
                ServiceResult.class,
                1);
    }

    /**
     * 请求ticket
     */
    @Override
    public void requestTicket() {
        // currentAccountInfo must be non-null before this is called, because its access token is
        // read at once. The login paths and autoLogin reach this only after setting or restoring
        // the account.
        isRequestTicket = true;
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("issue_type", "multi");//支持用户多端登陆
        params.put("access_token", currentAccountInfo.getAccess_token());
        LogUtil.d(TAG, "requestTicket -> info:%s", currentAccountInfo);


        ResponseCallback<TicketResult> requestCallback = new ResponseCallback<TicketResult>() {

            @Override
            public void onResponse(TicketResult response) {
                isRequestTicket = false;
                // A null ticketInfo covers both an unsuccessful response and a success without
                // data. The reset that follows puts an empty TicketInfo back.
                ticketInfo = response.isSuccess() ? response.getData() : null;
                if (ticketInfo == null) {
                    LogUtil.d(TAG, "requestTicket -> fail info:%s", response.getData());
                    reset();
                    // After a failed response, listeners get onLoginFail, onLogout and
                    // onRequestTicketFail in that order. The transport-error path below sends
                    // onLogout first.
                    notifyClients(IAuthClient.class, "onLoginFail", response.getCode(), response.getMessage());
                    notifyClients(IAuthClient.class, "onLogout");
                    notifyClients(IAuthClient.class, "onRequestTicketFail", response.getMessage());
                    return;
                }
                LogUtil.d(TAG, "requestTicket -> suc info:%s", ticketInfo);
                // The ticket is saved and installed into RequestParamsUtil before onLogin, so any
                // request a listener makes in onLogin already carries it. The config fetch from
                // VersionsCore comes last.
                DemoCache.saveTicketInfo(ticketInfo);
                RequestParamsUtil.setTicket(getTicket());
                notifyClients(IAuthClient.class, "onLogin", currentAccountInfo);
                CoreManager.getCore(VersionsCore.class)
                        .getConfig();
            }

        };
        ErrorCallback errorCallback = error -> {
            isRequestTicket = false;
            LogUtil.d(TAG, "requestTicket -> fail error:%s", error.getErrorStr());
            reset();
            notifyClients(IAuthClient.class, "onLogout");
            notifyClients(IAuthClient.class, "onLoginFail", 0, error.getErrorStr());
            notifyClients(IAuthClient.class, "onRequestTicketFail", error.getErrorStr());
        };

        RequestManager.instance().
                submitJsonResultQueryRequest(UriProvider.getAuthTicket(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        requestCallback,
                        errorCallback,
                        TicketResult.class,
                        0);
    }

    /**
     * 发送邮件验证码
     */
    @Override
    public void sendEmailCode(String email) {
        // Success is reported as code 0 with a null message. Server and transport failures both
        // pass a code and a message.
        final HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("account", email);

        ResponseCallback<ServiceResult<String>> requestCallback = new ResponseCallback<ServiceResult<String>>() {
            @Override
            public void onResponse(ServiceResult<String> response) {
                if (response.isSuccess()) {
                    notifyClients(IAuthClient.class, "onSendEmailResult", 0, null);
                } else {

                    notifyClients(IAuthClient.class, "onSendEmailResult", response.getCode(), response.getErrorMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAuthClient.class, "onSendEmailResult", error.getErrorCode(), error.getErrorStr());

        RequestManager.instance()
                .submitJsonResultQueryRequest(UriProvider.sendEmailCode(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        requestCallback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }

    @Override
    public void setLoginPwd(String areaCode, String phone, String password) {
        // Sets a password for a phone account. areaCode and phone are sent only when non-empty,
        // and uid only when positive, while ticket is always sent. It uses the same setPassWord
        // endpoint as setPassWord but without an old password. Success yields onSetPwd.
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        if (!TextUtils.isEmpty(areaCode))
            params.put("areaCode", areaCode);
        if (!TextUtils.isEmpty(phone))
            params.put("phone", phone);
        params.put("pwd", DESAndBase64(password));
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if (uid > 0)
            params.put("uid", ObjUtils.parseString(uid));
        params.put("ticket", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getTicket()));

        ResponseCallback<ServiceResult> requestCallback = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        notifyClients(IAuthClient.class, "onSetPwd");
                    } else {
                        notifyClients(IAuthClient.class, "onModifyPswFail", response.getMessage());
                    }
                }
            }
        };
        ErrorCallback errorCallback = error -> {
            LogUtil.e(TAG, error.getErrorStr());
            notifyClients(IAuthClient.class, "onModifyPswFail", error.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.setPassWord(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params,
                requestCallback,
                errorCallback,
                ServiceResult.class,
                1);
    }

    @Override
    public void setPassWord(String newPwd, String oldPwd) {
        // Changes the password. Both the old and the new password are DES-encrypted, and uid and
        // ticket are sent even when no one is signed in. A failure yields onModifyPswFail with the
        // server or transport message.
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("newPwd", DESAndBase64(newPwd));
        params.put("oldPwd", DESAndBase64(oldPwd));
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getTicket()));
        ResponseCallback<ServiceResult> requestCallback = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        notifyClients(IAuthClient.class, "onSetPwd");
                    } else {
                        notifyClients(IAuthClient.class, "onModifyPswFail", response.getMessage());
                        String e = response.getErrorMessage();
                        System.out.println("e1" + e);

                    }
                }
            }
        };
        ErrorCallback errorCallback = error -> {
            LogUtil.e(TAG, error.getErrorStr());
            notifyClients(IAuthClient.class, "onModifyPswFail", error.getErrorStr());
            String e = error.getErrorStr().toString();
            System.out.println("e2" + e);
        };
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.setPassWord(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params,
                requestCallback,
                errorCallback,
                ServiceResult.class,
                1);
    }

    public void setRequestTicket(boolean isRequestTicket) {
        this.isRequestTicket = isRequestTicket;
    }

    @Override
    public void setThirdUserInfo(ThirdUserInfo thirdUserInfo) {
        this.thirdUserInfo = thirdUserInfo;
    }

    @Override
    public void setWxInfo(String info) {
        LogUtil.i(TAG, "setWxInfo info: %s", info);
        mInfo = info;
    }


    @Override
    public void uploadMicOnlineRemedy() {
        // Resends a mic-time record that uploadMicOnlineDuration's callbacks saved with DemoCache.
        // Nothing is sent unless a record exists with a positive recordId and time. Only a
        // successful response clears the record, through saveOnlineRemedy(0L, true), so a failed
        // or errored send leaves it for the next call.
        OnlineRemedy onlineRemedy = DemoCache.readOnlineRemedy();
        if (onlineRemedy == null
                || onlineRemedy.getRecordId() <= 0
                || onlineRemedy.getTimeMillis() <= 0) {
            LogUtil.e(TAG, "LiveTime -> uploadMicOnlineRemedy -> no remedy.");
            return;
        }
        final long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        final long recordId = onlineRemedy.getRecordId();
        final long time = onlineRemedy.getTimeMillis();

        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        // These three values are put in as numbers, unlike most uid parameters in this class,
        // which go through ObjUtils.parseString.
        params.put("uid", uid);
        params.put("recordId", recordId);
        params.put("time", time);

        ResponseCallback<ServiceResult> requestCallback = new ResponseCallback<ServiceResult>() {

            @Override
            public void onResponse(ServiceResult response) {
                boolean suc = (response != null && response.isSuccess());
                if (suc) {
                    DemoCache.saveOnlineRemedy(0L, true);
                }
                LogUtil.d(TAG, "LiveTime -> Send online remedy: %s. uid:%s, recordId:%s, time:%s",
                        suc ? "success" : "fail", uid, recordId, time);
            }

        };

        ErrorCallback errorCallback = error -> {
            LogUtil.e(TAG, "LiveTime -> Send online remedy: Error");
        };

        RequestManager.instance().
                submitJsonResultQueryRequest(UriProvider.uploadMicOnlineRemedy(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        requestCallback,
                        errorCallback,
                        ServiceResult.class,
                        0);
    }

    //上报在线时长
    @Override
    public void uploadOnLindStateKillProcess() {
        // Sends the same report as getOnLindState, with the type key set to "KILL_PROCESS".
        uploadMicOnlineDuration("KILL_PROCESS");
    }

    private void removeSomePersonInfo() {
        // currentAccountInfo must already hold the new account. When a cached login user exists
        // with a different uid, the preference keyed by today's date is removed. That key is
        // formatted as yyyy-MM-dd in GMT+8, so it is the same whatever the device's time zone. If
        // the user is the same, or no user is cached, nothing changes.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo != null && currentAccountInfo.getUid() != userInfo.getUid()) {
            Calendar cal = Calendar.getInstance();
            final DateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            dataFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            String mDate = dataFormat.format(cal.getTime());
            SpUtils.remove(getContext(), mDate);
        }
    }

    /**
     * 重置本地缓存
     */
    private void reset() {
        // Memory and cache are both given empty objects rather than null, so getCurrentUid and
        // getTicket keep working without null checks. Passing null to RequestParamsUtil.setTicket
        // undoes the ticket installed by requestTicket.
        currentAccountInfo = new AccountInfo();
        ticketInfo = new TicketInfo();
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        DemoCache.saveTicketInfo(new TicketInfo());
        RequestParamsUtil.setTicket(null);
    }


    /**
     * 第三方绑定登录
     */
    private void thirdBindToService(Map<String, Object> params, final int type) {
        // Server success posts OnBindState with the linked type, and server failure posts
        // OnBindFailed with its message. A transport error instead goes to listeners as
        // onRegisterFail. A null response produces nothing.
        ResponseCallback<RegisterResult> requestCallback = new ResponseCallback<RegisterResult>() {
            @Override
            public void onResponse(RegisterResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        EventHelper.post(new UserEvent.OnBindState(type));
                    } else {
                        EventHelper.post(new UserEvent.OnBindFailed(response.getMessage()));
                    }
                }
            }
        };
        ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IAuthClient.class, "onRegisterFail", error.getErrorStr());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.getBindFbGl(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params,
                requestCallback,
                errorCallback,
                RegisterResult.class,
                1);
    }

    /***
     * 绑定游客账号
     */
    private void touristBindToService(Map<String, Object> params, final int type) {
        // The device identifier is added only on this tourist path, before the same callbacks as
        // thirdBindToService are attached.
        String IMEI = DeviceIdUtil.getDeviceIdentifier(BasicConfig.INSTANCE.getAppContext());
        params.put("IMEI", IMEI);
        ResponseCallback<RegisterResult> requestCallback = new ResponseCallback<RegisterResult>() {
            @Override
            public void onResponse(RegisterResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        EventHelper.post(new UserEvent.OnBindState(type));
                    } else {
                        EventHelper.post(new UserEvent.OnBindFailed(response.getMessage()));
                    }
                }
            }
        };
        ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IAuthClient.class, "onRegisterFail", error.getErrorStr());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.touristBindThird(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params,
                requestCallback,
                errorCallback,
                RegisterResult.class,
                1);
    }

    private void uploadMicOnlineDuration(String type) {
        // Reports the current mic session. micUid and uid are both the current uid, roomId is "0"
        // outside a room, rActivityId is sent only while the room's event is live, and onMicNum
        // comes from AvRoomDataManager. The type key is added only when type is non-empty.
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("micUid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("roomId", (currentRoomInfo != null ? currentRoomInfo.getRoomId() : 0L) + "");
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getTicket()));
        if (currentRoomInfo != null) {
            BaseEvent event = currentRoomInfo.getEvent();
            if (event != null && event.isLiving()) {
                params.put("rActivityId", event.getId());
            }
        }

        int micCount = AvRoomDataManager.get().getMicCount();
        params.put("onMicNum", micCount);
        LogUtil.e(TAG, "LiveTime -> onMicNum:%s", micCount);

        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }

        ResponseCallback<ServiceResult> requestCallback = new ResponseCallback<ServiceResult>() {

            @Override
            public void onResponse(ServiceResult response) {

                boolean success = (response != null && response.isSuccess());
                // A null response passes 0 to parseLong and so yields 0. With or without success,
                // this value and the success flag are saved as the record that
                // uploadMicOnlineRemedy resends later.
                long data = ObjUtils.parseLong(response == null ? 0 : response.getData());
                LogUtil.d(TAG, String.format("LiveTime -> Send online post: %s. data:%s", success ? "success" : "fail", data));
                DemoCache.saveOnlineRemedy(data, success);
            }

        };

        ErrorCallback errorCallback = error -> {
            // A transport error saves a record through the one-argument saveOnlineRemedy with
            // 20000, then logs an analytics event carrying the current uid.
            DemoCache.saveOnlineRemedy(20000L);
            LogUtil.e(TAG, "LiveTime -> Send online post: Error");
            AnalyticsTracker.getInstance().logNameOnlyEvent("LiveTimeSendOnlinePostError", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        };

        RequestManager.instance()
                .submitJsonResultQueryRequest(UriProvider.uploadMicOnlineDuration(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        requestCallback,
                        errorCallback,
                        ServiceResult.class,
                        0);
    }
}

/*
 * Keeps the current user's wallet in memory and keeps it fresh from the server. getWalletInfo
 * replaces the cached WalletInfo and notifies IPayCoreClient listeners, and it is reached
 * directly, through getWalletInfoOfSelf, after a login event and after a successful CD-key
 * redemption. A wallet push notification also replaces the cache, while minusGold lowers gold
 * locally without a server call. getPayChannel writes each channel's enabled flag into default
 * preferences. The fun-coin rate and balance are plain fields that callers set and read.
 */
package com.pelridor.xchat_core.pay;

import com.alibaba.fastjson.JSONObject;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.dalvenix.core.util.EmptyUtils;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.notification.INotificationCoreClient;
import com.pelridor.xchat_core.pay.bean.PayChannelBean;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.result.WalletInfoResult;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;
import app.event.helper.EventHelper;

import java.util.HashMap;
import java.util.List;

public class PayCoreImpl extends BaseCoreManager implements IPayCore {

    public static final String TAG = "PayCoreImpl";
    /**
     * Stored only as set by callers; no method here derives funCoin from funCoinRate or the
     * reverse.
     */
    private double funCoinRate;
    private double funCoin;
    /**
     * Null until a fetch succeeds, a notification arrives or setCurrentWalletInfo is called; until
     * then getCurrentWalletInfo returns null and minusGold does nothing.
     */
    private WalletInfo walletInfo;

    public PayCoreImpl() {
        CoreManager.register(this);
    }

    /**
     * Stores one boolean per channel under the channel's name; for example a channel named X with
     * status true is saved as X=true. A later duplicate name overwrites an earlier one, and
     * channels missing from a reply keep their old stored value.
     */
    @Override
    public void getPayChannel() {
        HashMap<String, Object> headers = RequestParamsUtil.getRequestParams();
        OkHttpManager.getInstance().doGetRequest(UriProvider.getPayChannel(), headers, new OkHttpManager.MyCallBack<ServiceResult<List<PayChannelBean>>>() {

            @Override
            public void onError(Exception e) {
                LogUtil.d(TAG, "getPayChannel. error= " + e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<PayChannelBean>> response) {
                if (response.isSuccess() && !EmptyUtils.isEmpty(response.getData())) {
                    for (PayChannelBean bean : response.getData()) {
                        LogUtil.d(TAG, "getPayChannel. onResponse. bean= " + bean.getName() + " : " + bean.isStatus());
                        PrefsConfig.getDefault(getContext()).putBoolean(bean.getName(), bean.isStatus());
                    }
                } else {
                    LogUtil.d(TAG, "getPayChannel. onResponse. response.data= " + response.getData());
                }
            }
        });
    }

    @Override
    public double getFunCoinRate() {
        return funCoinRate;
    }

    @Override
    public void setFunCoinRate(double funCoinRate) {
        this.funCoinRate = funCoinRate;
    }

    @Override
    public void setCurrentFunCoin(double funCoin) {
        this.funCoin = funCoin;
    }

    @Override
    public double getCurrentFunCoin() {
        return funCoin;
    }

    /**
     * Fetches a wallet asynchronously; on success it caches it, posts it on EventHelper, then
     * notifies onGetWalletInfo, in that order.
     */
    @Override
    public void getWalletInfo(long uid) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        // The uid is sent as a string together with the current ticket.
        params.put("uid", ObjUtils.parseString(uid));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        ResponseCallback<WalletInfoResult> callback = new ResponseCallback<WalletInfoResult>() {
            @Override
            public void onResponse(WalletInfoResult result) {
                // A null result is dropped without notifying any listener.
                if (result != null) {
                    if (result.isSuccess()) {
                        // The cache is set before posting and notifying, so a listener that calls
                        // getCurrentWalletInfo sees the new wallet.
                        walletInfo = result.getData();
                        EventHelper.post(walletInfo);
                        notifyClients(IPayCoreClient.class, "onGetWalletInfo", result.getData());
                    } else {
                        notifyClients(IPayCoreClient.class, "onGetWalletInfoFail", result.getMessage());
                    }
                }
            }
        };

        // Network errors reach the same onGetWalletInfoFail callback, carrying the error string
        // instead of a server message.
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getWalletInfos(),//接口地址
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, //参数
                callback,
                (ErrorCallback) (RequestError error) -> notifyClients(IPayCoreClient.class, "onGetWalletInfoFail", error.getErrorStr()),//onError 回调
                WalletInfoResult.class //返回的数据类型
                , 0);
    }

    @Override
    public void requestCDKeyCharge(String code) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        // Always charges to the current user's uid, not to an arbitrary account.
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("code", code);
        OkHttpManager.getInstance().doPostRequest(UriProvider.getCDKeyCharge(), params, new OkHttpManager.MyCallBack<ServiceResult<Integer>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IPayCoreClient.class, "onCDKeyChargeFail", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<Integer> response) {
                // Success also needs non-null data, which is the number of golds reported to
                // listeners.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    // The gold balance changed: refresh the cached wallet.
                    getWalletInfoOfSelf();
                    // getWalletInfoOfSelf is asynchronous, so onCDKeyCharge arrives before the
                    // refreshed wallet; wait for onGetWalletInfo to read the new balance.
                    notifyClients(IPayCoreClient.class, "onCDKeyCharge", response.getData().intValue());
                } else {
                    // A null response is reported as an empty message.
                    notifyClients(IPayCoreClient.class, "onCDKeyChargeFail", response == null ? "" : response.getMessage());
                }
            }
        });
    }

    @Override
    public void getWalletInfoOfSelf() {
        getWalletInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @Override
    public WalletInfo getCurrentWalletInfo() {
        return walletInfo;
    }

    @Override
    public void setCurrentWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }

    @Override
    public void minusGold(int price) {
        if (walletInfo != null) {
            LogUtil.d(TAG + " minusGold walletInfo原本信息：" + walletInfo.getGoldNum() + " price = " + price);
            double goldNum = walletInfo.getGoldNum();
            // Only subtracts when there is enough gold: with 100 gold and price 30 the balance
            // becomes 70 and both events fire, but with 20 gold and price 30 nothing changes and
            // no event is sent.
            if (goldNum > 0 && goldNum >= price) {
                walletInfo.setGoldNum((int) (goldNum - price));
                EventHelper.post(new PayEvent.OnUpdateGold(walletInfo.getGoldNum()));
                notifyClients(IPayCoreClient.class, "onWalletInfoUpdate", walletInfo);
            }
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo) {
        if (accountInfo != null) {
            getWalletInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        }
    }

    @CoreEvent(coreClientClass = INotificationCoreClient.class)
    public void onReceivedWalletUpdateNotification(JSONObject jsonObject) {
        // Expects the wallet under a data key; fastjson's getIntValue yields 0 for a missing key,
        // so an absent depositNum or goldNum becomes 0.
        JSONObject data = (JSONObject) jsonObject.get("data");
        WalletInfo newWalletInfo = new WalletInfo();
        newWalletInfo.setUid(data.getLong("uid"));
        newWalletInfo.setDepositNum(data.getIntValue("depositNum"));
        newWalletInfo.setDiamondNum(data.getDouble("diamondNum"));
        newWalletInfo.setGoldNum(data.getIntValue("goldNum"));
        // Replaces the cached wallet as a whole, so fields not in the notification are not carried
        // over; unlike getWalletInfo, nothing is posted on EventHelper.
        walletInfo = newWalletInfo;
        notifyClients(IPayCoreClient.class, "onWalletInfoUpdate", newWalletInfo);
    }
}

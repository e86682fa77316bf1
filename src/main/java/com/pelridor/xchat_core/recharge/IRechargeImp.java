/*
 * Implements the recharge core. Each public method builds a parameter map from
 * RequestParamsUtil.getRequestParams(), usually adding the signed-in uid and ticket from
 * IAuthCore. It sends the map through RequestManager or OkHttpManager and reports the outcome by
 * calling notifyClients with an event name, nearly always on IRechargeClient; two network-error
 * paths go to IPayCoreClient instead. Google purchase verification keeps a persisted queue in
 * SharedPreferences. verifyOrderGoogle adds the order before sending, accepted server codes remove
 * it, and reSendVerifyOrderGoogle replays entries or expires ones older than 15 minutes. A static
 * timestamp in isFastClick rate-limits both verify methods, and eventPay reports purchases to the
 * trackers after a Google verification is accepted.
 */
package com.pelridor.xchat_core.recharge;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.selnerex.base_core.util.DesCipherUtil;
import com.pelridor.selnerex.channelmanage.ChannelManage;
import com.pelridor.selnerex.channelmanage.pay.Sku;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.IPayCoreClient;
import com.pelridor.xchat_core.pay.bean.ChargeBean;
import com.pelridor.xchat_core.pay.bean.CheckGoogleOrderBean;
import com.pelridor.xchat_core.pay.bean.CreatOrderBean;
import com.pelridor.xchat_core.pay.bean.DiamondsBean;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.recharge.bean.FirstRechargeBean;
import com.pelridor.xchat_core.recharge.bean.OnLineDetailBean;
import com.pelridor.xchat_core.result.FunCoinsResult;
import com.pelridor.xchat_core.result.WalletInfoResult;
import com.pelridor.xchat_core.shop.bean.DiamondToGoldBean;
import com.pelridor.xchat_core.shop.bean.FunCoinExchangeBean;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.IOUtil;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;
import app.analytics.AttributionTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IRechargeImp extends BaseCoreManager implements IRechargeCore {
    /**
     * Timestamp of the last isFastClick call. It is static, so all instances and both
     * verifyOrderGoogle and verifyOrderHuawei share one one-second window.
     */
    private static long lastClickTime;

    /**
     * Used as the preferences name for every read, write and delete of the pending-verification
     * queue, so changing it orphans entries already stored under the old name.
     */
    private static final String mVerifyOrderGoogleName = "v_o_g";//记录校验未成功的id

    /**
     * Cached size of the persisted queue. Only add, remove and reSend refresh it, so it can lag
     * behind the stored map if the preferences change elsewhere.
     */
    private int mReSendVerifyOrderCount;//记录重发的队列数

    @Override
    public void queryPurse(final int request_type) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        ResponseCallback<WalletInfoResult> NCallback = new ResponseCallback<WalletInfoResult>() {
            @Override
            public void onResponse(WalletInfoResult response) {
                // A null response is dropped silently, with no success or failure event.
                if (response == null) return;

                WalletInfo walletInfo = response.isSuccess() ? response.getData() : null;
                if (walletInfo == null) {
                    notifyClients(IRechargeClient.class, "onGetPurseFail", response.getMessage());
                    return;
                }

                CoreManager.getCore(IPayCore.class).setCurrentWalletInfo(walletInfo);
                notifyClients(IRechargeClient.class, "onGetPurse", request_type, walletInfo);
            }
        };
        // Network errors go to IPayCoreClient listeners, while a failed or empty response goes to
        // IRechargeClient. A listener on only one interface misses one kind of failure.
        ErrorCallback ECallback = error -> notifyClients(IPayCoreClient.class, "onGetPurseFail", error.getErrorStr());

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getWalletInfos(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, NCallback, ECallback, WalletInfoResult.class, 0);
    }

    @Override
    public void creatPayssionOrder(String payMethodId, String chargeProdId) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("pmId", payMethodId);
        params.put("chargeProdId", chargeProdId);
        OkHttpManager.getInstance().doPostRequest(UriProvider.creatPayssionOrder(), params, new OkHttpManager.MyCallBack<ServiceResult<CreatOrderBean>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRechargeClient.class, "onGetCreatPayssionOrderFail", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<CreatOrderBean> response) {
                // Unlike the other OkHttp callbacks in this class, response is not null-checked
                // here before isSuccess() is called.
                if (response.isSuccess()) {
                    notifyClients(IRechargeClient.class, "onGetCreatPayssionOrder", response.getData());
                } else {
                    notifyClients(IRechargeClient.class, "onGetCreatPayssionOrderFail", response.getMessage());
                }
            }
        });
    }

    @Override
    public void queryFunCoins() {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        ResponseCallback<FunCoinsResult> NCallback = new ResponseCallback<FunCoinsResult>() {
            @Override
            public void onResponse(FunCoinsResult response) {
                if (response == null) return;

                FunCoinExchangeBean funCoins = response.isSuccess() ? response.getData() : null;
                if (funCoins == null) {
                    notifyClients(IRechargeClient.class, "onGetFunCoinFail", response.getMessage());
                    return;
                }

                CoreManager.getCore(IPayCore.class).setCurrentFunCoin(funCoins.getFunCoin());
                //获取兑换比例
                double exchangeRate = 0;
                // Catching Throwable also covers a null rate: Double.parseDouble(null) throws
                // NullPointerException. So "0.5" gives 0.5, while null or "abc" leave the rate at
                // 0, which is stored and sent as a normal success.
                try {
                    exchangeRate = Double.parseDouble(funCoins.getFunCoinRate());
                } catch (Throwable e) {
                    //解析失败时按0处理
                }
                CoreManager.getCore(IPayCore.class).setFunCoinRate(exchangeRate);
                notifyClients(IRechargeClient.class, "onGetFunCoin", exchangeRate);
            }
        };

        ErrorCallback ECallback = error -> notifyClients(IPayCoreClient.class, "onGetFunCoinFail", error.getErrorStr());

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getFunCoin(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, NCallback, ECallback, FunCoinsResult.class, 0);
    }

    @Override
    public void funCoinExchange(String coins, int exchangeRate) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("exchangeType", exchangeRate);
        params.put("goldNum", coins);

        ResponseCallback<FunCoinsResult> NCallback = new ResponseCallback<FunCoinsResult>() {
            @Override
            public void onResponse(FunCoinsResult response) {
                if (response == null) return;

                FunCoinExchangeBean funCoins = response.isSuccess() ? response.getData() : null;
                if (funCoins == null) {
                    notifyClients(IRechargeClient.class, "onFunCoinExchangeFail", response.getMessage());
                    return;
                }

                notifyClients(IRechargeClient.class, "onFunCoinExchangeSuc", funCoins);
            }
        };

        ErrorCallback ECallback = error ->
                notifyClients(IRechargeClient.class, "onFunCoinExchangeFail", error.getErrorStr());

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.exchangeFunCoin(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, NCallback, ECallback, ServiceResult.class, 1);
    }

    @Override
    public void crystalExchange(String crystals) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("depositNum", crystals);

        ResponseCallback<WalletInfoResult> NCallback = new ResponseCallback<WalletInfoResult>() {
            @Override
            public void onResponse(WalletInfoResult response) {
                if (response == null) return;

                WalletInfo walletInfo = response.isSuccess() ? response.getData() : null;
                if (walletInfo == null) {
                    notifyClients(IRechargeClient.class, "onCrystalExchangeFail", response.getMessage());
                    return;
                }

                notifyClients(IRechargeClient.class, "onCrystalExchangeSuc", walletInfo);
            }
        };

        // Network errors are reported to IRechargeClient as onCrystalExchangeFail, the same name
        // the response path uses.
        ErrorCallback ECallback = error ->
                notifyClients(IRechargeClient.class, "onCrystalExchangeFail", error.getErrorStr());

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.exchangeCrystalCoin(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, NCallback, ECallback, ServiceResult.class, 1);
    }

    @Override
    public void diamondToGold(String uid, String diamondNum, int fromType) {
        HashMap<String, Object> param = RequestParamsUtil.getRequestParams();
        param.put("diamondNum", diamondNum);
        param.put("uid", uid);
        param.put("fromType", ObjUtils.parseString(fromType));
        String encryTicket = CoreManager.getCore(IAuthCore.class).getTicket();
        param.put("ticket", encryTicket);
        OkHttpManager.getInstance().doPostRequest(UriProvider.diamondToGold(), param, new OkHttpManager.MyCallBack<ServiceResult<DiamondToGoldBean>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRechargeClient.class, "onDiamondToGoldFail", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<DiamondToGoldBean> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IRechargeClient.class, "onDiamondToGoldSuc", response.getData());
                } else {
                    // A null response reports the literal "error" so listeners always get a
                    // non-null message.
                    notifyClients(IRechargeClient.class, "onDiamondToGoldFail", response == null ? "error" : response.getMessage());
                }
            }
        });
    }

    /**
     * 获取充值的选项
     */
    @Override
    public void getRechargeList() {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        // payChannel 0 selects channelType "1", and any other value selects "4".
        String type = BasicConfig.payChannel == 0 ? "1" : "4";
        params.put("channelType", type);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getChargeList(), params, new OkHttpManager.MyCallBack<ServiceResult<List<ChargeBean>>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRechargeClient.class, "onGetRechargeListFail", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<ChargeBean>> response) {
                // Success needs only non-null data; isSuccess() is not checked, and an empty list
                // is still delivered as onGetRechargeList.
                if (response != null && response.getData() != null) {
                    notifyClients(IRechargeClient.class, "onGetRechargeList", response.getData());
                } else {
                    notifyClients(IRechargeClient.class, "onGetRechargeListFail", response == null ? "error" : response.getMessage());
                }

            }


        });
    }

    /**
     * 创建一个google订单
     */
    @Override
    public void createOrderGoogle(String productId, String uid, int channel, final int tag, final int pageTag) {
        // Creates a Google order for productId. On success, listeners get the CreatOrderBean plus
        // tag, productId and pageTag, so they can match the reply to the purchase they started.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("chargeProdId", productId);
        params.put("uid", uid);
        params.put("chargeFrom", channel);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        ResponseCallback<ServiceResult<CreatOrderBean>> orderCallback = new ResponseCallback<ServiceResult<CreatOrderBean>>() {
            @Override
            public void onResponse(ServiceResult<CreatOrderBean> response) {
                // A reply without data counts as failure even if the server marked it successful.
                // The failure event carries pageTag here.
                if (response == null || response.getData() == null) {
                    LogUtil.d("TAG", "createOrderGoogle -> fail:productId:%s, uid:%s, channel:%s, tag:%s, pageTag:%s",
                            productId, uid, channel, tag, pageTag);
                    notifyClients(IRechargeClient.class, "onGetCreateGoogleOrderFail",
                            response == null ? "error" : response.getMessage(), pageTag);
                    return;
                }
                LogUtil.d("TAG", "createOrderGoogle -> suc:productId:%s, uid:%s, channel:%s, tag:%s, pageTag:%s",
                        productId, uid, channel, tag, pageTag);
                notifyClients(IRechargeClient.class, "onGetCreateGoogleOrder", response.getData(), tag, productId, pageTag);
            }
        };

        // The network-error path notifies with only the message and no pageTag, so listeners must
        // handle both forms of onGetCreateGoogleOrderFail.
        ErrorCallback errorCallback = error -> {
            LogUtil.d("TAG", "createOrderGoogle -> fail:productId:%s, uid:%s, channel:%s, tag:%s, pageTag:%s, error:%s",
                    productId, uid, channel, tag, pageTag, error.getMessage());
            notifyClients(IRechargeClient.class, "onGetCreateGoogleOrderFail", error.getMessage());
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.creatOrder(), RequestParamsUtil.getLanguageParams(), params, orderCallback, errorCallback, ServiceResult.class, 1);
    }

    /**
     * 创建一个华为订单
     */
    @Override
    public void createOrderHuawei(String productId, String uid, final int channel, final int tag, final int pageTag) {
        // Creates a Huawei order, sending os "Android" and no ticket. It reuses the Google
        // create-order event names, so listeners cannot tell the two stores apart by event.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("chargeProdId", productId);
        params.put("uid", uid);
        params.put("os", "Android");
        params.put("chargeFrom", channel);

        ResponseCallback<ServiceResult<CreatOrderBean>> orderCallback = new ResponseCallback<ServiceResult<CreatOrderBean>>() {
            @Override
            public void onResponse(ServiceResult<CreatOrderBean> response) {
                if (response == null || response.getData() == null) {
                    notifyClients(IRechargeClient.class, "onGetCreateGoogleOrderFail",
                            response == null ? "error" : response.getMessage(), pageTag);
                    return;
                }

                notifyClients(IRechargeClient.class, "onGetCreateGoogleOrder", response.getData(), tag, productId, pageTag);
            }
        };

        ErrorCallback errorCallback = error -> notifyClients(IRechargeClient.class, "onGetCreateGoogleOrderFail", error.getMessage());

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.creathuawei(), RequestParamsUtil.getLanguageParams(), params, orderCallback, errorCallback, ServiceResult.class, 1);
    }

    /**
     * 查询google订单是否支付成功
     */
    @Override
    public void verifyOrderGoogle(String chargeProdId, String orderId, String productId, String purchaseToken, String uid, final int pageTag) {
        // Calls within one second of the previous isFastClick call return without sending or
        // notifying. This includes calls from reSendVerifyOrderGoogle and from verifyOrderHuawei.
        if (!isFastClick()) return;

        // Any empty argument is rejected before the order is queued. This failure event carries
        // only the message, not the delaySuccess and pageTag sent by the response path.
        if (TextUtils.isEmpty(chargeProdId) || TextUtils.isEmpty(orderId) ||
                TextUtils.isEmpty(productId) || TextUtils.isEmpty(purchaseToken) ||
                TextUtils.isEmpty(uid)) {
            notifyClients(IRechargeClient.class, "onGetCheckGoogleOrderFail", "param error");
            return;
        }
        // An order belonging to another uid is dropped with no event and is not queued. So after
        // an account switch, replayed orders of the old user are skipped.
        if (ObjUtils.parseLong(uid) != CoreManager.getCore(IAuthCore.class).getCurrentUid()) return;

        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("chargeProdId", chargeProdId);
        // chooseEnv is always sent as the string "false".
        params.put("chooseEnv", "false");
        params.put("orderId", orderId);
        params.put("productId", productId);
        params.put("purchaseToken", purchaseToken);
        params.put("uid", uid);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        ResponseCallback<ServiceResult<CheckGoogleOrderBean>> checkCallback =
                new ResponseCallback<ServiceResult<CheckGoogleOrderBean>>() {
                    @Override
                    public void onResponse(ServiceResult<CheckGoogleOrderBean> response) {
                        // checkGoogle is non-null only when the response reports success and
                        // carries data. Otherwise it is null and may be rebuilt below.
                        CheckGoogleOrderBean checkGoogle = response != null && response.isSuccess()
                                ? response.getData() : null;
                        // A null response yields code 0, which matches none of the accepted codes
                        // and is not 4506.
                        final int code = response == null ? 0 : response.getCode();
                        LogUtil.d("VerifyOrder", "verifyOrderGoogle -> suc code:%s, msg:%s",
                                response == null ? 0 : response.getCode(), response == null ? "" : response.getMessage());
                        // For codes 200, 199 and 4007 the order counts as handled even without
                        // data. A blank bean is made so the success path runs, and the order is
                        // removed from the persisted queue so it is not replayed.
                        if (response != null && (code == 200 || code == 199 || code == 4007)) {
                            checkGoogle = checkGoogle == null ? new CheckGoogleOrderBean() : checkGoogle;
                            removeVerifyOrderGoogleQueue(orderId);
                        }
                        // Example: a failed response with code 4506 leaves checkGoogle null.
                        // Listeners get onGetCheckGoogleOrderFail with delaySuccess true, and the
                        // order stays queued for reSendVerifyOrderGoogle.
                        final boolean delaySuccess = code == 4506;//延时成功
                        if (checkGoogle != null) {
                            checkGoogle.setDelaySuccess(delaySuccess);
                            notifyClients(IRechargeClient.class,
                                    "onGetCheckGoogleOrder",
                                    checkGoogle, pageTag);
                            // eventPay runs only on the success path, after listeners have been
                            // notified.
                            eventPay();
                        } else {
                            notifyClients(IRechargeClient.class,
                                    "onGetCheckGoogleOrderFail",
                                    "error", delaySuccess, pageTag);
                        }
                    }
                };
        ErrorCallback errorCallback = error -> {
            notifyClients(IRechargeClient.class, "onGetCheckGoogleOrderFail",
                    error.getMessage(), false, pageTag);
            LogUtil.e("VerifyOrder", "verifyOrderGoogle -> fail msg:" + error.getErrorStr());
        };

        //添加当前验证的订单至队列中
        addVerifyOrderGoogleQueue(chargeProdId, orderId, productId, purchaseToken, uid);
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.verifyGoogleOrder(), RequestParamsUtil.getLanguageParams(), params, checkCallback, errorCallback, ServiceResult.class, 1);
    }

    //获取添加需要重新验证的google订单队列
    private Map<String, Object> getReSendVerifyOrder() {
        return IOUtil.readSharedPreferences(BasicConfig.INSTANCE.getAppContext(), mVerifyOrderGoogleName);
    }

    //获取需要重新验证的队列总数
    @Override
    public int getReSendVerifyOrderCount() {
        // Returns the cached count without reading storage, so it reflects the last add, remove or
        // reSend.
        return mReSendVerifyOrderCount;
    }

    /**
     * 添加校验未成功的id队列，记录下来
     *
     * @param orderId 将要添加队列的orderId
     */
    @Override
    public void addVerifyOrderGoogleQueue(String chargeProdId, String orderId, String productId, String purchaseToken, String uid) {
        String data = null;
        try {
            JSONObject record = new JSONObject();
            record.put("a", chargeProdId);
            record.put("b", orderId);
            record.put("c", productId);
            record.put("d", purchaseToken);
            record.put("e", uid);
            record.put("f", System.currentTimeMillis());

            data = DesCipherUtil.encrypt(record.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If encryption fails, nothing is stored and the order cannot be replayed later.
        if (data == null) {
            LogUtil.e("VerifyOrder", "VerifyOrder -> add -> orderId:%s, err:encrypt error!", orderId);
            return;
        }

        // The whole map is read, changed and written back, so concurrent adds could overwrite each
        // other.
        Map<String, Object> idList = getReSendVerifyOrder();
        //以加密后的orderId为key，保存加密后的订单内容
        try {
            // An existing entry is replaced only if encrypting orderId gives the same key as
            // before. If this encrypt throws, the unchanged map is still written back and the
            // count is not updated.
            idList.put(DesCipherUtil.encrypt(orderId), data);
            mReSendVerifyOrderCount = idList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        IOUtil.writeSharedPreferences(BasicConfig.INSTANCE.getAppContext(), mVerifyOrderGoogleName, idList);
        LogUtil.d("VerifyOrder", "VerifyOrder -> add -> orderId:%s, encrypt:%s", orderId, data);
    }

    /**
     * 移除校验成功的id
     *
     * @param orderId 将要移除队列的orderId
     */
    @Override
    public void removeVerifyOrderGoogleQueue(String orderId) {
        try {
            Map<String, Object> idList = getReSendVerifyOrder();
            boolean isRemove = false;
            for (String key : idList.keySet()) {
                String originStr = DesCipherUtil.decrypt(key);
                if (TextUtils.isEmpty(originStr) || !originStr.equals(orderId)) {
                    continue;
                }
                //判断是否移除成功
                if ((isRemove = IOUtil.deleteSharedPreferences(BasicConfig.INSTANCE.getAppContext(), mVerifyOrderGoogleName, key))) {
                    break;
                }
            }
            // The count is refreshed by reading storage again rather than from idList, so it
            // reflects the delete just made.
            mReSendVerifyOrderCount = getReSendVerifyOrder().size();
            LogUtil.d("VerifyOrder", "remove -> orderId:%s, msg:%s", orderId, isRemove ? "suc" : "id not fund");
        } catch (Exception e) {
            LogUtil.e("VerifyOrder", "remove -> orderId:%s, err:not found", orderId);
        }
        //同步重发队列数
        DOM.getInstance().setResult(30201, getReSendVerifyOrderCount());
    }

    /**
     * 开始重新同步本地的google订单
     */
    @Override
    public void reSendVerifyOrderGoogle() {
        Map<String, Object> idList = getReSendVerifyOrder();
        mReSendVerifyOrderCount = idList.size();
        // With an empty queue, a count of 0 is still published under 30201 so observers see the
        // cleared state.
        if (mReSendVerifyOrderCount == 0) {
            DOM.getInstance().setResult(30201, 0);
            LogUtil.d("VerifyOrder", "reSend -> Failed order queue is zero.");
            return;
        }

        for (String key : idList.keySet()) {
            JSONObject json = null;
            try {
                json = JSON.parseObject(DesCipherUtil.decrypt(ObjUtils.parseString(idList.get(key))));
                LogUtil.e("VerifyOrder", "reSend -> key:" + key);
            } catch (Exception e) {
                LogUtil.e("VerifyOrder", "reSend -> key:" + key + ", err:not found");
            }
            // A null json means decryption or parsing failed for this entry, so it is left stored
            // and the loop moves on.
            if (json == null) continue;

            try {
                String chargeProdId = json.getString("a");
                String orderId = json.getString("b");
                String productId = json.getString("c");
                String purchaseToken = json.getString("d");
                String uid = json.getString("e");
                // getLongValue gives 0 when "f" is missing, and time 0 bypasses the expiry check
                // below.
                long time = json.getLongValue("f");

                // Entries older than 15 * 60 * 1000 = 900000 ms are dropped without a server
                // check. For example, an entry saved 16 minutes ago is removed, while one saved 14
                // minutes ago is verified again.
                if (time > 0 && (System.currentTimeMillis() - time > 15 * 60 * 1000)) {//15分钟
                    removeVerifyOrderGoogleQueue(orderId);
                    LogUtil.e("VerifyOrder", "reSend -> key:%s, removeVerify, out time", key);
                    continue;
                }

                // pageTag Integer.MAX_VALUE marks the replies as replays, not as answers to a
                // page's own request. verifyOrderGoogle re-adds the entry, which refreshes its "f"
                // timestamp.
                verifyOrderGoogle(chargeProdId, orderId, productId, purchaseToken, uid, Integer.MAX_VALUE);

                LogUtil.e("VerifyOrder", "reSend -> key:%s, addVerify", key);
            } catch (Exception e) {
                LogUtil.e("VerifyOrder", "reSend -> key:%s, err:verify error:%s", key, e.getMessage());
            }
        }
    }

    /**
     * 校验华为订单
     */
    @Override
    public void verifyOrderHuawei(String recordId, String productId, String purchaseToken, String accountFlag, String uid, final int pageTag) {
        if (!isFastClick()) return;

        if (TextUtils.isEmpty(recordId) || TextUtils.isEmpty(productId) ||
                TextUtils.isEmpty(purchaseToken) || TextUtils.isEmpty(accountFlag) ||
                TextUtils.isEmpty(uid)) {
            notifyClients(IRechargeClient.class, "onGetCheckHuaweiOrderFail", "param error");
            return;
        }
        // A uid other than the signed-in one is dropped silently. The uid itself is not sent; only
        // the four purchase fields go to the server.
        if (ObjUtils.parseLong(uid) != CoreManager.getCore(IAuthCore.class).getCurrentUid()) return;

        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("purchaseToken", purchaseToken);
        params.put("productId", productId);
        params.put("recordId", recordId);
        params.put("accountFlag", accountFlag);

        ResponseCallback<ServiceResult> huaweiCallback = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                // Success needs only non-null data, and the success event carries only pageTag,
                // not the reply.
                if (response == null || response.getData() == null) {
                    notifyClients(IRechargeClient.class, "onGetCheckHuaweiOrderFail",
                            response == null ? "error" : response.getMessage(),
                            pageTag);
                    return;
                }

                notifyClients(IRechargeClient.class, "onGetCheckHuaweiOrder", pageTag);
            }
        };
        ErrorCallback errorCallback = error -> {
            notifyClients(IRechargeClient.class, "onGetCheckHuaweiOrderFail", error.getMessage(), pageTag);
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.verifyHuaweiOrder(), RequestParamsUtil.getLanguageParams(), params, huaweiCallback, errorCallback, ServiceResult.class, 0);
    }

    @Override
    public void getRechargeFirstInfo() {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", "" + uid);

        OkHttpManager.getInstance().doGetRequest(UriProvider.getFirstChargeInfo(), params, new OkHttpManager.MyCallBack<ServiceResult<FirstRechargeBean>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRechargeClient.class, "onGetFirstRechargeInfoFail", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<FirstRechargeBean> response) {
                if (response != null && response.getData() != null) {
                    notifyClients(IRechargeClient.class, "onGetFirstRechargeInfo", response.getData());
                } else {
                    notifyClients(IRechargeClient.class, "onGetFirstRechargeInfoFail", response == null ? "error" : response.getMessage());
                }
            }
        });
    }

    @Override
    public void getOnLineDetail(String day, String timestamp, int dateType, int page, int size) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("day", day);
        params.put("timestamp", timestamp);
        params.put("dateType", ObjUtils.parseString(dateType));
        params.put("page", ObjUtils.parseString(page));
        params.put("size", ObjUtils.parseString(size));
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doGetRequest(UriProvider.getOnLineDetail(), params, new OkHttpManager.MyCallBack<ServiceResult<OnLineDetailBean>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRechargeClient.class, "onGetOnLineDetailFail", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<OnLineDetailBean> response) {
                // Success needs only non-null data; isSuccess() is not checked.
                if (response != null && response.getData() != null) {
                    notifyClients(IRechargeClient.class, "onGetOnLineDetail", response.getData());
                } else {
                    notifyClients(IRechargeClient.class, "onGetOnLineDetailFail", response == null ? "error" : response.getMessage());
                }
            }
        });
    }

    @Override
    public void getBillReportList(String date, int pageNo, int pageSize, int type, int dateType, String from) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("date", date);
        params.put("pageNo", ObjUtils.parseString(pageNo));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("type", ObjUtils.parseString(type));
        params.put("dateType", ObjUtils.parseString(dateType));
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        String encryTicket = CoreManager.getCore(IAuthCore.class).getTicket();

        params.put("ticket", encryTicket);
        OkHttpManager.getInstance().doGetRequest(UriProvider.billRecord(), params, new OkHttpManager.MyCallBack<ServiceResult<DiamondsBean>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRechargeClient.class, "onGetDiamondReportFail", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<DiamondsBean> response) {
                if (response != null && response.getData() != null) {
                    // Any from other than "first", "second", "third" or "four", including null,
                    // makes a successful reply notify nothing. Failures always use
                    // onGetDiamondReportFail.
                    if (TextUtils.equals(from, "first")) {
                        notifyClients(IRechargeClient.class, "onGetDiamondReport1", response.getData());
                    } else if (TextUtils.equals(from, "second")) {
                        notifyClients(IRechargeClient.class, "onGetDiamondReport2", response.getData());
                    } else if (TextUtils.equals(from, "third")) {
                        notifyClients(IRechargeClient.class, "onGetDiamondReport3", response.getData());
                    } else if (TextUtils.equals(from, "four")) {
                        notifyClients(IRechargeClient.class, "onGetDiamondReport4", response.getData());
                    }
                } else {
                    notifyClients(IRechargeClient.class, "onGetDiamondReportFail", response == null ? "error" : response.getMessage());
                }
            }
        });

    }

    /**
     * Returns true when at least 1000 ms have passed since the previous call, and updates the
     * timestamp whether or not the call passes. Example: calls at 1000 and 1800 give false for the
     * second; a third at 2800 passes, because it is measured from 1800.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean bl = time - lastClickTime >= 1000;
        lastClickTime = time;
        return bl;
    }


    /**
     * Reports each entry of the map returned by getPayOrderAll to the analytics and attribution
     * trackers, keyed by its order id. uid falls back to 0 when no cached user info exists.
     */
    public void eventPay() {
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        Map<String, Sku> skuMap = ChannelManage.get().getPayCore().getPayOrderAll();
        final long uid = userInfo == null ? 0 : userInfo.getUid();
        // isNewUser is computed once before the loop. setNewUserPay inside the loop does not
        // change the flag for later entries of the same call.
        final boolean isNewUser = DemoCache.isNewUserPay(uid, userInfo == null ? 0 : userInfo.getCreateTime());
        for (String orderId : skuMap.keySet()) {
            Sku sku = skuMap.get(orderId);
            if (sku == null) continue;
            final String price = toPrice(sku.getPrice());
            final String currencyCode = sku.getPriceCurrencyCode();
            // Each tracker call has its own try block, so one failing tracker does not stop the
            // others or the later entries.
            try {
                AnalyticsTracker.getInstance().logPurchaseSuccess(uid, "google_pay",
                        ObjUtils.parseDouble(price));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                AttributionTracker.getInstance().logPurchase(orderId, price, currencyCode, isNewUser);
                DemoCache.setNewUserPay(uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                AnalyticsTracker.getInstance().logPurchase(orderId, sku.getTitle(), price,
                        sku.getPriceAmountMicros(), currencyCode, sku.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.d("eventPayTAG", "eventPay -> uid:%s, isNewUser:%s, orderId:%s, price:%s, priceCurrencyCode:%s",
                    uid, isNewUser, orderId, price, currencyCode);
        }
    }

    /**
     * Reduces a display price to '.' plus the characters ObjUtils.isNumber accepts, and returns
     * "0" for an empty or null price. A price with no such characters returns an empty string
     * rather than "0".
     */
    private String toPrice(String price) {
        if (TextUtils.isEmpty(price)) return "0";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < price.length(); i++) {
            char c = price.charAt(i);
            if (c == '.' || ObjUtils.isNumber(c)) sb.append(c);
        }
        return sb.toString();
    }
}

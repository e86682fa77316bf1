/*
 * Handles purchase results from the payment flow: for a complete order it sends each purchased
 * product id to server verification, choosing the Google queue or the Huawei call by
 * BasicConfig.payType, and for an incomplete order it uploads the fields as a crash log instead.
 * After purchases finish loading it triggers LiveTime's check with the optional Handler held here.
 */
package com.pelridor.selnerex.common.callback;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.DesCipherUtil;
import com.pelridor.selnerex.common.model.LiveTime;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.crash.ICrashCore;
import com.pelridor.xchat_core.recharge.IRechargeCore;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

public class PayCallBackListenerImpl implements PayResetListener.PayCallBackListener {

    private static final String TAG = "PayCallBackListenerImpl";
    /**
     * Only read in onPurchasesLoadFinish; stored by the one-argument constructor or setHandler.
     */
    private Handler handler;

    public PayCallBackListenerImpl() {
    }

    public PayCallBackListenerImpl(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void OnPurchasesOrder(String orderId, String purchaseToken, @Nullable String accountId, @Nullable String profileId, List<String> list) {
        // A null or empty product list ends the call with nothing verified or reported.
        if (list == null || list.size() == 0)
            return;
        accountId = DesCipherUtil.decryptQuietly(accountId);
        profileId = DesCipherUtil.decryptQuietly(profileId);
        // A blank account id after decryption falls back to the signed-in user's uid as a string;
        // profileId has no such fallback.
        if (TextUtils.isEmpty(accountId)){
            accountId = ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        }
        // If any of the four values is still empty, nothing is verified; they go into a JSON
        // object that is stringified and nested under GOOGLE_PURCHASE_ERROR, so the log holds a
        // JSON string inside JSON.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(purchaseToken) || TextUtils.isEmpty(accountId) || TextUtils.isEmpty(profileId)) {
            long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
            // 订单信息不完整时，作为崩溃日志上报
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("uid", uid);
            jsonObj.put("orderId", orderId);
            jsonObj.put("purchaseToken", purchaseToken);
            jsonObj.put("accountId", accountId);
            jsonObj.put("profileId", profileId);
            JSONObject content = new JSONObject();
            content.put("GOOGLE_PURCHASE_ERROR", jsonObj.toString());
            String crashContent = content.toString();
            CoreManager.getCore(ICrashCore.class).uploadCrashLog(crashContent);
        } else {
            // Each product id gets its own verification with the same order, token and ids; for
            // example two ids with payType 0 enqueue two Google verifications.
            for (String str : list) {
                if (BasicConfig.payType == 0){
                    CoreManager.getCore(IRechargeCore.class).addVerifyOrderGoogleQueue(profileId, orderId, str, purchaseToken, accountId);
                }else {
                    CoreManager.getCore(IRechargeCore.class).verifyOrderHuawei(profileId, str, purchaseToken, "2", accountId, Integer.MAX_VALUE);
                }
                // The log labels profileId as chargeRecordId.
                LogUtil.d(TAG, "onPayOrder -> chargeRecordId:%s, sku:%s", profileId, str);
            }
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(@Nullable Handler handler) {
        this.handler = handler;
    }

    /**
     * Passes on whatever handler the constructor or setHandler last stored.
     */
    @Override
    public void onPurchasesLoadFinish() {
        // The handler may be null.
        LiveTime.get().checkLiveTime(getHandler(), 101);
        LogUtil.d(TAG, "onPayOrder -> onPurchasesLoadFinish");
    }
}

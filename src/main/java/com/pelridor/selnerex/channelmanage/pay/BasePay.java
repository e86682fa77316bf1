/*
 * Shared base for payment channels: it records placed orders by order ID, tracks whether the
 * channel is connected, and passes each payment event on to every registered IChancelPay receiver.
 * registerChancelPay adds receivers and unRegisterChancelPay removes them; each on* method then
 * loops over the current receiver list. onDestroy resets the connection flag and leaves orders and
 * receivers in place. Subclasses supply the channel name through channel().
 */
package com.pelridor.selnerex.channelmanage.pay;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.channelmanage.IChancelPay;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BasePay implements PayCore {

    private static final String TAG = "BasePay";

    /**
     * Orders keyed by order ID; a second addPayOrder with the same ID replaces the earlier Sku.
     */
    private final Map<String, Sku> mCurrentSku = new HashMap<>();
    /**
     * Copy-on-write list, so a receiver can register or unregister from inside a callback while
     * the loop in progress keeps iterating over the snapshot it started with.
     */
    private final List<IChancelPay> mIChancelPayList = new CopyOnWriteArrayList<>();
    private Handler mHandler;
    //连结状态
    private boolean mConnectionSuccess = false;

    protected abstract String channel();

    /**
     * 添加下单信息
     *
     * @param orderId 订单 ID
     * @param sku     商品列表
     */
    @Override
    public void addPayOrder(String orderId, Sku sku) {
        mCurrentSku.put(orderId, sku);
    }

    /**
     * 清空所有支付信息
     */
    @Override
    public void clearPayOrder() {
        mCurrentSku.clear();
    }

    /**
     * 获取所有支付列表
     *
     * @return 返回 HashMap<orderId, Sku>
     */
    @Override
    public Map<String, Sku> getPayOrderAll() {
        // Returns the field itself, so a caller's changes to the map change this object's orders.
        return mCurrentSku;
    }

    /**
     * 获取连接状态
     *
     * @return true 连接成功，false 连接失败
     */
    @Override
    public boolean isConnectionSuccess() {
        return mConnectionSuccess;
    }

    /**
     * 检查是否存在指定的 IChancelPay
     */
    @Override
    public boolean isRegisterChancelPay(IChancelPay chancelPay) {
        // Matches by identity, not equals, while unRegisterChancelPay removes by equals.
        for (IChancelPay temp : mIChancelPayList) {
            if (chancelPay == temp) return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        setConnectionSuccess(false);
        LogUtil.d(TAG, "onDestroy -> endConnection");
    }

    @Override
    public void onPayResult(boolean success, int code, String msg) {
        for (IChancelPay iChancelPay : mIChancelPayList) iChancelPay.onPayResult(success, code, msg);
    }

    @Override
    public void onPurchasesFail() {
        for (IChancelPay iChancelPay : mIChancelPayList) iChancelPay.onPurchasesFail();
    }

    @Override
    public void onPurchasesOtherCode(String sku, int purchases, String data) {
        for (IChancelPay iChancelPay : mIChancelPayList)
            iChancelPay.onPurchasesOtherCode(sku, purchases, data);
    }

    @Override
    public void onPurchasesUserCanceled(String sku) {
        for (IChancelPay iChancelPay : mIChancelPayList) iChancelPay.onPurchasesFail();
    }

    @Override
    public void onPurchasesLoadFinish() {
        for (IChancelPay iChancelPay : mIChancelPayList) iChancelPay.onPurchasesLoadFinish();
    }

    @Override
    public void onPayOrder(String url, String orderId, List<String> data) {
        for (IChancelPay iChancelPay : mIChancelPayList) iChancelPay.onPayOrder(url, orderId, data);
    }

    @Override
    public boolean onPurchases(String sku, String orderId, @Nullable String purchaseToken, @Nullable String signature, List<String> data) {
        for (IChancelPay iChancelPay : mIChancelPayList)
            iChancelPay.onPurchases(sku, orderId, purchaseToken, signature, data);
        // Returns true whatever the receivers return; their results are discarded.
        return true;
    }

    /**
     * Same dispatch rule as the login base: handler if set, otherwise run at once on the calling
     * thread; null is ignored.
     */
    public void post(Runnable runnable) {
        if (runnable == null) return;
        if (mHandler == null) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * 注册支付回调
     *
     * @param chancelPay 支付回调
     */
    @Override
    public void registerChancelPay(IChancelPay chancelPay) {
        // Null and already-registered receivers are skipped, keeping one list entry per receiver
        // object, so an event reaches it once.
        if (chancelPay != null && !isRegisterChancelPay(chancelPay)) {
            mIChancelPayList.add(chancelPay);
        }
    }

    /**
     * 设置连结状态
     *
     * @param connectionSuccess true 连接成功，false 连接失败
     */
    @Override
    public void setConnectionSuccess(boolean connectionSuccess) {
        mConnectionSuccess = connectionSuccess;
    }

    /**
     * 设置 Handler
     *
     * @param handler Handler
     */
    @Override
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void unRegisterChancelPay(IChancelPay chancelPay) {
        if (chancelPay != null) {
            // List.remove matches by equals and drops only the first matching entry.
            mIChancelPayList.remove(chancelPay);
        }
    }

}

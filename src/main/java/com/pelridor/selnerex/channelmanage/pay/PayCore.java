package com.pelridor.selnerex.channelmanage.pay;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.pelridor.selnerex.channelmanage.IChancelPay;
import com.ellevik.ybutils.utils.handler.Handler;

import java.util.List;
import java.util.Map;

/**
 * Pay channel contract. It extends IChancelPay, so the channel takes the same result callbacks it
 * passes on to its listeners.
 */
public interface PayCore extends IChancelPay {

    /**
     * 获取 Sku
     */
    Sku getSku(String sku);

    /**
     * Looks up several Sku IDs in one call.
     */
    List<Sku> getSku(String... skus);

    /**
     * 获取 Sku 列表
     */
    List<String> getSkuList();

    /**
     * [初始化]初始化第三方支付
     *
     * @param activity 进行支付的 Activity
     */
    void init(Activity activity);

    /**
     * [初始化]初始化第三方支付
     *
     * @param activity 进行支付的 Activity
     * @param callback  回调当前进行初始化结果，成功[true]或失败[false]
     */
    void init(Activity activity, Consumer<Boolean> callback);

    /**
     * 发起支付请求
     */

    void launchBillingFlow(@NonNull final Activity activity, @NonNull String skuId);

    /**
     * Variant that also takes an old Sku ID and a purchase token. Both may be null.
     */
    void launchBillingFlow(@NonNull final Activity activity, @NonNull String skuId, @Nullable String oldSkuId, @Nullable String purchaseToken);

    /**
     * 销毁
     */
    void onDestroy();

    /**
     * 查询用户下已完成的支付成功订单信息
     */
    void queryPurchasesOfInApp();

    /**
     * 从服务器查询已上架商品
     *
     * @param skus Sku 列表
     */
    void querySkuOfInApp(List<String> skus, Consumer<QuerySkuResult> callback);

    /**
     * 设置 Handler
     *
     * @param handler Handler
     */
    void setHandler(Handler handler);

    /**
     * 添加下单信息
     *
     * @param orderId 订单 ID
     * @param sku     商品列表
     */
    void addPayOrder(String orderId, Sku sku);

    /**
     * 设置连结状态
     *
     * @param connectionSuccess true 连接成功，false 连接失败
     */
    void setConnectionSuccess(boolean connectionSuccess);

    /**
     * 注册支付回调
     *
     * @param chancelPay 支付回调
     */
    void registerChancelPay(IChancelPay chancelPay);

    /**
     * Takes the hosting Activity's onActivityResult arguments.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 清除所有支付订单信息
     */
    void clearPayOrder();


    /**
     * 获取所有支付列表
     *
     * @return 返回 HashMap<orderId, Sku>
     */
    Map<String, Sku> getPayOrderAll();

    /**
     * 获取连接状态
     * @return true 连接成功，false 连接失败
     */
    boolean isConnectionSuccess();

    /**
     * 检查是否已注册过当前 IChancelPay
     */
    boolean isRegisterChancelPay(IChancelPay chancelPay);

    /**
     * 取消注册当前 IChancelPay
     */
    void unRegisterChancelPay(IChancelPay chancelPay);

}

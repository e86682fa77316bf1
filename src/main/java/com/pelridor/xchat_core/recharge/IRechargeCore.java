/*
 * Declares the recharge requests a core must serve: price tiers, first-recharge info, Google,
 * Huawei and Payssion orders, order verification, wallet and fun coin queries, bill reports and
 * currency exchanges. Every request returns void except getReSendVerifyOrderCount, so outcomes
 * reach callers by other means. Google verifications can be queued, counted, resent and removed
 * from the queue by purchase token.
 */
package com.pelridor.xchat_core.recharge;

import com.selnerex.base_core.coremanager.ICore;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 充值功能模块接口
 **/
public interface IRechargeCore extends ICore {
    /**
     * 获取充值档位列表
     */
    void getRechargeList();

    void getRechargeFirstInfo();

    void createOrderGoogle(String orderNo, String productId, int price, int payChannel, int type);

    /** 创建华为订单（与谷歌订单同一组回调） */
    void createOrderHuawei(String productId, String uid, int channel, int tag, int pageTag);

    void creatPayssionOrder(String productId, String payChannel);

    /**
     * 检查订单
     *
     * @param orderId
     * @param signData
     */
    void verifyOrderGoogle(String orderId, String signData, String purchaseToken, String applicationName, String subscription, int orderType);

    /**
     * 检查订单
     *
     * @param orderId
     * @param signData
     */
    void verifyOrderHuawei(String orderId, String signData, String purchaseToken, String applicationName, String subscription, int orderType);

    /**
     * 获取重新发送验证订单数量
     */
    int getReSendVerifyOrderCount();

    /**
     * 重新发送未发送成功验证订单
     */
    void reSendVerifyOrderGoogle();

    void addVerifyOrderGoogleQueue(String orderId, String signData, String purchaseToken, String applicationName, String subscription);

    /**
     * Only the purchase token is passed, so it alone identifies which queued verification to drop.
     */
    void removeVerifyOrderGoogleQueue(String purchaseToken);

    void queryPurse(int appId);

    void queryFunCoins();

    void getBillReportList(String month, int type, int page, int category, int year, String userId);

    void getOnLineDetail(String orderNo, String uid, int type, int page, int isAsc);

    void diamondToGold(String orderNo, String productId, int position);

    void crystalExchange(String crystalNum);

    void funCoinExchange(String funCoinNum, int type);


    /**
     * SOURCE retention drops this annotation after compilation; its int constants serve only as
     * named values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface FunCoinExchangeType {

        int GOLD_TO_FUN = 1;
        int FUN_TO_GOLD = 2;
    }


    /**
     * Values run from 0 to 5, and each is used once.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface FromType {
        int ROOM = 0;
        int CHAT = 1;//资料进入充值
        int DYNAMIC = 2;//动态进入充值
        int STORE = 3;//商城进入充值
        int OTHER = 4;
        int ACTION = 5;  //活动跳转充值
    }


}

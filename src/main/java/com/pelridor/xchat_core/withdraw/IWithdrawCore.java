package com.pelridor.xchat_core.withdraw;

import com.pelridor.xchat_core.withdraw.bean.WithdrawInfo;
import com.selnerex.base_core.coremanager.CoreModule;

public interface IWithdrawCore extends CoreModule {

    /**
     * 获得可兑换的列表
     */
    void getWithdrawList();

    /**
     * 获得可兑换用户的相关信息
     *
     * @param uid 用户uid
     */
    void getWithdrawUserInfo(long uid);

    /**
     * Re-sends an already loaded WithdrawInfo to listeners without making a network request.
     */
    void refreshOnGetWithdrawUserInfo(WithdrawInfo withdrawInfo);

    /**
     * 兑换请求
     *
     * @param uid confirm uid
     * @param pid confirm pid
     */
    void requestExchange(long uid, int pid);

    /**
     * 兑换请求,获取金额信息
     *
     * @param uid  current user uid
     * @param pid  exchange pid
     * @param type 兑换类型
     */
    void requestExchangeV2(long uid, int pid, int type);

    /**
     * 发送短信验证码
     *
     * @param uid confirm uid
     */
    void getSmsCode(long uid);

    /**
     * The bound account belongs to the signed-in user. The uid comes from the auth core, not from
     * a parameter.
     */
    void binderAlipay(String aliPayAccount, String aliPayAccountName, String code);

    /**
     * 获取绑定信息
     */
    void getWithdrawBindingInfo(long uid);
}

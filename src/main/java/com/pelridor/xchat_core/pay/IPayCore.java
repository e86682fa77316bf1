package com.pelridor.xchat_core.pay;

import com.selnerex.base_core.coremanager.ICore;
import com.pelridor.xchat_core.pay.bean.WalletInfo;

/**
 * @function: 支付相关的核心业务接口
 */
public interface IPayCore extends ICore {

    /**
     * Asynchronous; the wallet arrives through IPayCoreClient callbacks, not as a return value.
     */
    void getWalletInfo(long uid);

    void getWalletInfoOfSelf();

    /**
     * Returns the cached wallet, which stays null until a fetch, a notification or the setter
     * fills it.
     */
    WalletInfo getCurrentWalletInfo();

    void setCurrentWalletInfo(WalletInfo walletInfo);

    void getPayChannel();

    double getFunCoinRate();

    void setCurrentFunCoin(double funCoin);

    double getCurrentFunCoin();

    void setFunCoinRate(double funCoinRate);

    void minusGold(int price);

    /** Redeems a CD-key for gold; the result goes to IPayCoreClient onCDKeyCharge(golds) / onCDKeyChargeFail(error). */
    void requestCDKeyCharge(String code);
}

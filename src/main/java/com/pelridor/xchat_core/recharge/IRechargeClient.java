/*
 * Declares the callbacks that recharge listeners implement, mostly as success and failure pairs
 * per operation. They cover price tiers, store order creation and verification, wallet queries,
 * diamond reports, online detail and currency exchanges. Each String constant holds a callback
 * method name as text, so code can refer to a callback by string instead of by a method reference.
 */
package com.pelridor.xchat_core.recharge;

import com.selnerex.base_core.coremanager.CoreClient;
import com.pelridor.xchat_core.pay.bean.ChargeBean;
import com.pelridor.xchat_core.pay.bean.CheckGoogleOrderBean;
import com.pelridor.xchat_core.pay.bean.CreatOrderBean;
import com.pelridor.xchat_core.pay.bean.DiamondsBean;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.recharge.bean.OnLineDetailBean;
import com.pelridor.xchat_core.shop.bean.DiamondToGoldBean;
import com.pelridor.xchat_core.shop.bean.FunCoinExchangeBean;

import java.util.List;

/**
 * 充值功能模块接口回调
 **/
public interface IRechargeClient extends CoreClient {

    /**
     * A constant's value must be edited together with the method it names, because the compiler
     * never checks the string against the method.
     */
    String METHOD_ON_GET_RECHARGE_LIST = "onGetRechargeList";
    String METHOD_ON_GET_RECHARGE_LIST_FAIL = "onGetRechargeListFail";

    String METHOD_ON_CREAT_GOOGLE_ORFER = "onGetCreateGoogleOrder";
    String METHOD_ON_CREAT_GOOGLE_ORFER_FAIL = "onGetCreateGoogleOrderFail";
    String METHOD_ON_CREAT_PAYSSION_ORDER = "onGetCreatPayssionOrder";
    String METHOD_ON_CREAT_PAYSSION_ORDER_FAIL = "onGetCreatPayssionOrderFail";
    String METHOD_ON_GET_CHECK_GOOGLE_ORDER = "onGetCheckGoogleOrder";
    String METHOD_ON_GET_CHECK_GOOGLE_ORDER_FAIL = "onGetCheckGoogleOrderFail";
    String METHOD_ON_GET_CHECK_HUAWEI_ORDER = "onGetCheckHuaweiOrder";
    String METHOD_ON_GET_CHECK_HUAWEI_ORDER_FAIL = "onGetCheckHuaweiOrderFail";
    String METHOD_ON_GET_FIRST_RECHARGE_INFO = "onGetFirstRechargeInfo";
    String METHOD_ON_GET_FIRST_RECHARGE_INFO_FAIL = "onGetFirstRechargeInfoFail";
    String METHOD_ON_GET_QUERY_PURSE = "onGetPurse";
    String METHOD_ON_GET_QUERY_PURSE_FAIL = "onGetPurseFail";
    String METHOD_ON_GET_QUERY_FUN_COIN = "onGetFunCoin";
    String METHOD_ON_GET_QUERY_FUN_COIN_FAIL = "onGetFunCoinFail";
    /**
     * Four report constants share one failure constant, matching the four success callbacks below
     * that all take DiamondsBean.
     */
    String METHOD_ON_GET_DIAMOND_REPORT1 = "onGetDiamondReport1";
    String METHOD_ON_GET_DIAMOND_REPORT2 = "onGetDiamondReport2";
    String METHOD_ON_GET_DIAMOND_REPORT3 = "onGetDiamondReport3";
    String METHOD_ON_GET_DIAMOND_REPORT4 = "onGetDiamondReport4";
    String METHOD_ON_GET_DIAMOND_REPORT_FAIL = "onGetDiamondReportFail";
    String METHOD_ON_GET_ONLINE_DETAIL = "onGetOnLineDetail";
    String METHOD_ON_GET_ONLINE_DETAIL_FAIL = "onGetOnLineDetailFail";
    String METHOD_ON_DIAMOND_TO_GOLD_SUC = "onDiamondToGoldSuc";
    String METHOD_ON_DIAMOND_TO_GOLD_FAIL = "onDiamondToGoldFail";
    String METHOD_ON_CRYSTAL_EXCHANGE_SUC = "onCrystalExchangeSuc";
    String METHOD_ON_CRYSTAL_EXCHANGE_FAIL = "onCrystalExchangeFail";
    String METHOD_ON_FUN_COIN_EXCHANGE_SUC = "onFunCoinExchangeSuc";
    String METHOD_ON_FUN_COIN_EXCHANGE_FAIL = "onFunCoinExchangeFail";

    void onGetRechargeList(List<ChargeBean> chargeList);

    void onGetRechargeListFail(String error);

    void onGetCheckHuaweiOrder(int orderType);

    void onGetCheckHuaweiOrderFail(String desc, int orderType);

    /**
     * Success carries the created order plus the purchase token and amount. Both outcomes carry
     * orderType so a listener knows which kind of order they concern.
     */
    void onGetCreateGoogleOrder(CreatOrderBean creatOrderBean, int orderType, String purchaseToken, int amount);

    void onGetCreateGoogleOrderFail(String desc, int orderType);

    void onGetCheckGoogleOrder(CheckGoogleOrderBean checkGoogleOrderBean, int orderType);

    /**
     * Besides the description, the failure passes a removeOrder flag to the listener, alongside
     * the orderType.
     */
    void onGetCheckGoogleOrderFail(String desc, boolean removeOrder, int orderType);

    void onGetPurse(WalletInfo walletInfo);

    void onGetPurseFail(String desc);

    /**
     * These four callbacks take the same bean type, so only which one is invoked tells a listener
     * which report arrived.
     */
    void onGetDiamondReport1(DiamondsBean diamondsBean);

    void onGetDiamondReport2(DiamondsBean diamondsBean);

    void onGetDiamondReport3(DiamondsBean diamondsBean);

    void onGetDiamondReport4(DiamondsBean diamondsBean);

    void onGetDiamondReportFail(String desc);

    void onGetOnLineDetail(OnLineDetailBean onLineDetailBean);

    void onGetOnLineDetailFail(String desc);

    void onDiamondToGoldSuc(DiamondToGoldBean diamondToGoldBean);

    void onDiamondToGoldFail(String error);

    /**
     * Unlike the other success callbacks, this one takes no arguments; its failure partner takes
     * only a description.
     */
    void onGoldConversionCrystal();

    void onGoldConversionCrystalFail(String desc);

    void onFunCoinExchangeSuc(FunCoinExchangeBean funCoinExchangeBean);

    void onFunCoinExchangeFail(String desc);
}

/*
 * Trades fun coins for gold on top of BaseExchangeFragment. Its rate hook reads the fun-coin rate
 * from IPayCore with a fallback, and fun-coin amounts use the fun-coin formatter. onConfirm
 * converts the typed fun coins to a whole gold amount before calling funCoinExchange, with a
 * progress dialog open until onFunCoinExchangeSuc or onFunCoinExchangeFail dismisses it. On
 * success the bean's fun-coin and gold balances become xCount and yCount, are shown, and are
 * posted as refresh events. GoldToFunCoinsFragment uses the same callbacks for the opposite
 * direction.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment;

import android.os.Bundle;
import android.view.View;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.wallet.event.RefreshFunCoinsEvent;
import com.pelridor.selnerex.common.ui.me.wallet.event.RefreshGoldEvent;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.recharge.IRechargeClient;
import com.pelridor.xchat_core.recharge.IRechargeCore;
import com.pelridor.xchat_core.shop.bean.FunCoinExchangeBean;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

public class FunCoinsToGoldFragment extends BaseExchangeFragment {
    private static final String TAG = "FunCoinsToGoldFragment";

    public static FunCoinsToGoldFragment newInstance(double x, double y) {
        Bundle args = new Bundle();
        FunCoinsToGoldFragment fragment = new FunCoinsToGoldFragment();
        args.putDouble("x", x);
        args.putDouble("y", y);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getInsufficientRes() {
        return R.string.at_insufficient_fun_coin;
    }

    @Override
    protected double toYRate() {
        double rate = CoreManager.getCore(IPayCore.class).getFunCoinRate();
        // A rate of zero or below falls back to 1000. For example, a core rate of 0 gives 1000,
        // and a core rate of 1.5 is used as is.
        return rate <= 0d ? 1000d : rate;
    }

    @Override
    protected String toNum(double num) {
        // Only fun-coin (x) amounts use this formatter. The gold balance goes through super.toNum
        // in onFunCoinExchangeSuc.
        return FunCoinsFragment.Companion.formatFunCoin(num);
    }

    @Override
    protected double getInputLimitMulti() {
        // The multiplier is 1 here, against 10 for crystals and 1000 for gold-to-fun-coins.
        return 1d;
    }

    @Override
    public void initiate() {
        super.initiate();
        xEditText.setHint(R.string.fun_coins);
        vExchangeContainer.setBackgroundResource(R.drawable.bg_exchange_funcoin_to_gold_base);
        vXContainer.setBackgroundResource(R.drawable.bg_fun_coins_to_gold);
        ivY.setVisibility(View.VISIBLE);
        ivY.setImageResource(R.drawable.ic_recharge_gold_icon);
        tvYDesc.setVisibility(View.GONE);

        //设置初始数据
        tvXCount.setText(toNum(xCount));
    }


    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onFunCoinExchangeSuc(FunCoinExchangeBean exchangeBean){
        if (exchangeBean == null){
            onFunCoinExchangeFail(getString(R.string.error));
            return;
        }

        //假币兑换的数据实际为：gold + funCoin
        int yCount = ObjUtils.parseInt(exchangeBean.getGoldNum());
        // Here x is the fun-coin balance and y is gold, matching this screen's direction.
        // GoldToFunCoinsFragment reads the same two fields but swaps them.
        double xCount = ObjUtils.parseDouble(exchangeBean.getFunCoin());
        //隐藏弹框
        try {
            getDialogManager().dismissDialog();
        } catch (Exception ignore) { }
        toast(getString(R.string.submit_suc));

        //更新显示数据
        this.xCount = xCount;
        tvXCount.setText(toNum(xCount));
        this.yCount = yCount;
        tvYCount.setText(super.toNum(yCount));

        //刷新X输入数据
        xEditText.setText("0");
        //显示Y结果
        yTvResult.setText("0");

        EventBus.getDefault().post(new RefreshGoldEvent((int) this.yCount));
        EventBus.getDefault().post(new RefreshFunCoinsEvent(this.xCount));
    }

    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onFunCoinExchangeFail(String error){
        //隐藏弹框
        try {
            getDialogManager().dismissDialog();
        } catch (Exception ignore) { }

        toast(error);
    }

    @Override
    protected void onConfirm(String text) {
        super.onConfirm(text);

        getDialogManager().showProgressDialog(getContext(), R.string.loading);

        // The converted Y amount is sent, not the typed fun coins, and the int conversion truncates. 2.5
        // at rate 1000 sends 2500; 0.0007 sends 0.
        int amount = BigDecimal.valueOf(ObjUtils.parseDouble(text))
                .multiply(BigDecimal.valueOf(toYRate())).intValue();
        // BigDecimal.valueOf works from the double's decimal string, so 0.29 at a rate of 100
        // gives 29, where plain double math gives 28.999… and truncates to 28. A product beyond
        // int range keeps only its low 32 bits, per BigDecimal.intValue. The second argument is 2
        // here and 1 in GoldToFunCoinsFragment.
        CoreManager.getCore(IRechargeCore.class).funCoinExchange(String.valueOf(amount), 2);
        SysUtil.hideKeyboard(getActivity());
    }
}

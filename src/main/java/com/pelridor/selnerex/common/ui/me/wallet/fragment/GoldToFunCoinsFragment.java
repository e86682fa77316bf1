/*
 * Trades gold for fun coins using the same BaseExchangeFragment layout, with gold on the x side
 * and fun coins on the y side. The rate and input multiplier are fixed, and the fun-coin formatter
 * applies to the y side while gold uses the base formatter. onConfirm sends the typed gold text to
 * funCoinExchange with a progress dialog open. The shared @CoreEvent callbacks then close it and,
 * on success, map the bean's gold to xCount and its fun coins to yCount before posting refresh
 * events.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment;

import android.os.Bundle;
import android.view.View;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.wallet.event.RefreshFunCoinsEvent;
import com.pelridor.selnerex.common.ui.me.wallet.event.RefreshGoldEvent;
import com.pelridor.xchat_core.recharge.IRechargeClient;
import com.pelridor.xchat_core.recharge.IRechargeCore;
import com.pelridor.xchat_core.shop.bean.FunCoinExchangeBean;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;

import org.greenrobot.eventbus.EventBus;

public class GoldToFunCoinsFragment extends BaseExchangeFragment {
    private static final String TAG = "GoldToFunCoinsFragment";

    public static GoldToFunCoinsFragment newInstance(double x, double y) {
        Bundle args = new Bundle();
        GoldToFunCoinsFragment fragment = new GoldToFunCoinsFragment();
        args.putDouble("x", x);
        args.putDouble("y", y);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getInsufficientRes() {
        return R.string.at_insufficient_gold;
    }

    @Override
    protected double toYRate() {
        // The rate is a constant 0.001, the inverse of the 1000 fallback in
        // FunCoinsToGoldFragment.
        return 1d / 1000d;
    }

    @Override
    protected String toNum(double num) {
        // This override formats fun coins, which are the y side here. The gold x balance must use
        // super.toNum, as in initiate and onFunCoinExchangeSuc.
        return FunCoinsFragment.Companion.formatFunCoin(num);
    }

    @Override
    protected double getInputLimitMulti() {
        return 1000d;
    }

    @Override
    public void initiate() {
        super.initiate();
        xEditText.setHint(R.string.golds);
        vExchangeContainer.setBackgroundResource(R.drawable.bg_exchange_gold_to_funcoin_base);
        vXContainer.setBackgroundResource(R.drawable.bg_gold_to_fun_coins);
        // The y icon is hidden and a text prefix is shown instead. The image is still set on the
        // hidden view.
        ivY.setVisibility(View.GONE);
        tvYDesc.setVisibility(View.VISIBLE);
        tvYDesc.setText(R.string.fun_coins_prefix);
        ivY.setImageResource(R.drawable.ic_recharge_gold_icon);

        //设置初始数据
        tvXCount.setText(super.toNum(xCount));
    }


    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onFunCoinExchangeSuc(FunCoinExchangeBean exchangeBean){
        if (exchangeBean == null){
            onFunCoinExchangeFail(getString(R.string.error));
            return;
        }

        //假币兑换的数据实际为：gold + funCoin
        int yCount = ObjUtils.parseInt(exchangeBean.getGoldNum());
        double xCount = ObjUtils.parseDouble(exchangeBean.getFunCoin());
        //隐藏弹框
        try {
            getDialogManager().dismissDialog();
        } catch (Exception ignore) { }
        toast(getString(R.string.submit_suc));

        //更新显示数据
        this.xCount = yCount;
        // The locals keep the bean's roles (yCount holds gold, xCount holds fun coins). They are
        // swapped into the fields because gold is this screen's x side. The events below read gold
        // from this.xCount and fun coins from this.yCount.
        tvXCount.setText(super.toNum(this.xCount));
        this.yCount = xCount;
        tvYCount.setText(toNum(xCount));

        //刷新X输入数据
        xEditText.setText("0");
        //显示Y结果
        yTvResult.setText("0");

        EventBus.getDefault().post(new RefreshGoldEvent((int) this.xCount));
        EventBus.getDefault().post(new RefreshFunCoinsEvent(this.yCount));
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

        // The raw typed gold text is sent without rate conversion, unlike FunCoinsToGoldFragment,
        // and with 1 as the second argument.
        CoreManager.getCore(IRechargeCore.class).funCoinExchange(text, 1);
        SysUtil.hideKeyboard(getActivity());
    }
}

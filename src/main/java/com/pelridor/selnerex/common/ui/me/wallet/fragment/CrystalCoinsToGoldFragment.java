/*
 * Trades crystal coins for gold on top of BaseExchangeFragment. It supplies the crystal-side hooks
 * (insufficient-balance text, a fixed rate, crystal number formatting and an input limit
 * multiplier) and restyles the shared views in initiate. onConfirm opens a progress dialog and
 * asks IRechargeCore for the exchange. The outcome comes back through the @CoreEvent methods
 * onCrystalExchangeSuc or onCrystalExchangeFail, which both close that dialog. On success the
 * returned balances go into the shared xCount and yCount fields, are shown, and are posted as
 * RefreshGoldEvent and RefreshCrystalCoinsEvent.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment;

import android.os.Bundle;
import android.view.View;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.wallet.event.RefreshCrystalCoinsEvent;
import com.pelridor.selnerex.common.ui.me.wallet.event.RefreshGoldEvent;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.recharge.IRechargeClient;
import com.pelridor.xchat_core.recharge.IRechargeCore;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;

import org.greenrobot.eventbus.EventBus;

public class CrystalCoinsToGoldFragment extends BaseExchangeFragment {
    private static final String TAG = "CrystalCoinsToGoldFragment";
    /**
     * Stores the crystal amount under "x" and the gold amount under "y" as doubles. These are the
     * same keys DiamondToGoldFragments.getInstance uses.
     */
    public static CrystalCoinsToGoldFragment newInstance(double x, double y) {
        Bundle args = new Bundle();
        CrystalCoinsToGoldFragment fragment = new CrystalCoinsToGoldFragment();
        args.putDouble("x", x);
        args.putDouble("y", y);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getInsufficientRes() {
        return R.string.at_insufficient_crystal_coin;
    }

    @Override
    protected double toYRate() {
        // The rate is a constant 0.4 here, while FunCoinsToGoldFragment reads its rate from
        // IPayCore.
        return .4d;
    }

    @Override
    protected String toNum(double num) {
        // Formats with the crystal-coin formatter, so only crystal (x) amounts go through this
        // override. Gold amounts are shown with super.toNum, as in onCrystalExchangeSuc.
        return CrystalCoinsFragment.Companion.formatCoin(num);
    }

    @Override
    protected double getInputLimitMulti() {
        return 10d;
    }

    @Override
    public void initiate() {
        super.initiate();
        xEditText.setHint(R.string.crystal_coins);
        vExchangeContainer.setBackgroundResource(R.drawable.bg_exchange_crystal_to_gold);
        vXContainer.setBackgroundResource(R.drawable.bg_crystal_coins_to_gold);
        ivY.setVisibility(View.VISIBLE);
        ivY.setImageResource(R.drawable.ic_recharge_gold_icon);
        tvYDesc.setVisibility(View.GONE);

        //设置初始数据
        tvXCount.setText(toNum(xCount));
    }


    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onCrystalExchangeSuc(WalletInfo walletInfo){
        // A null result goes through the failure path, so the progress dialog is still dismissed
        // and a generic error is toasted.
        if (walletInfo == null){
            onCrystalExchangeFail(getString(R.string.error));
            return;
        }
        int yCount = ObjUtils.parseInt(walletInfo.getGoldNum());
        // The crystal balance is read from the wallet's deposit number, not from a crystal-named
        // field.
        double xCount = walletInfo.getDepositNum();
        //隐藏弹框
        try {
            // Any exception from dismissing is swallowed so that the toast, balance update and
            // events below still run.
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

        // Gold is truncated to int for the event, so a fractional gold value is cut (e.g. 12.9
        // becomes 12). Crystal coins are posted as a double.
        EventBus.getDefault().post(new RefreshGoldEvent((int) this.yCount));
        EventBus.getDefault().post(new RefreshCrystalCoinsEvent(this.xCount));
    }

    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onCrystalExchangeFail(String error){
        //隐藏弹框
        try {
            getDialogManager().dismissDialog();
        } catch (Exception ignore) { }

        toast(error);
    }

    @Override
    protected void onConfirm(String text) {
        super.onConfirm(text);

        // The dialog is opened before the request so that the success or failure callback has a
        // dialog to dismiss. The typed text is sent unconverted.
        getDialogManager().showProgressDialog(getContext(), R.string.loading);

        CoreManager.getCore(IRechargeCore.class).crystalExchange(String.valueOf(text));
        SysUtil.hideKeyboard(getActivity());
    }
}

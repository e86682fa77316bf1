/*
 * Exchanges diamonds for gold, overriding only the insufficient-balance text and initiate from
 * BaseExchangeFragment, so the base rate, formatter and input limit apply. It adds analytics on
 * the diamond input field. getInstance seeds the balances from the current wallet when one is
 * cached. onConfirm opens a progress dialog, sends diamondToGold through IRechargeCore and logs
 * the button press. onDiamondToGoldSuc or onDiamondToGoldFail then closes the dialog and toasts.
 * Success writes the returned balances into xCount and yCount, resets the input and result views,
 * and posts refresh events for gold and diamonds.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment;

import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsTracker;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.wallet.event.RefreshDiamondEvent;
import com.pelridor.selnerex.common.ui.me.wallet.event.RefreshGoldEvent;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.recharge.IRechargeClient;
import com.pelridor.xchat_core.recharge.IRechargeCore;
import com.pelridor.xchat_core.shop.bean.DiamondToGoldBean;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class DiamondToGoldFragments extends BaseExchangeFragment {
    /**
     * Lazily filled by getUserInfo and used only for analytics fields.
     */
    private UserInfo userInfo;

    public DiamondToGoldFragments() {
    }

    /**
     * Parameters come in the order (yCount, xCount), the reverse of the other fragments'
     * newInstance(x, y). They are used only when IPayCore has no current WalletInfo; otherwise the
     * wallet's diamond and gold numbers win.
     */
    public static DiamondToGoldFragments getInstance(int yCount, double xCount) {
        Bundle args = new Bundle();
        WalletInfo walletInfo = CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();
        args.putDouble("x", walletInfo != null ? walletInfo.getDiamondNum() : xCount);
        args.putDouble("y", walletInfo != null ? walletInfo.getGoldNum() : yCount);
        DiamondToGoldFragments fragment = new DiamondToGoldFragments();
        fragment.setArguments(args);
        return fragment;
    }

    private UserInfo getUserInfo() {
        // The assignment inside the condition caches the login user. If the core has none, an
        // empty UserInfo is cached instead, so the analytics calls never dereference null. Once
        // set, the value is not re-read for the life of this fragment.
        if(userInfo == null && (userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo()) == null){
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    @Override
    protected void beforeTextChanged(CharSequence s, int start, int count, int after) {
        super.beforeTextChanged(s, start, count, after);
        // Here count is how many existing characters are about to be replaced. A value of 0 means
        // pure insertion and is logged as a fill. A value of 1 means one character is being
        // removed or replaced and is logged as a delete after filling.
        if (count == 0) {
            AnalyticsTracker
                    .getInstance()
                    .logClickEvent(
                            "DiamondNumberInput_GoldExchangePage_WalletPage",
                            getUserInfo().getUid(),
                            getUserInfo().getDefUser(),
                            "填写",
                            AnalyticsTracker.userNameStateType);
        } else if (count == 1) {
            AnalyticsTracker
                    .getInstance()
                    .logClickEvent(
                            "DiamondNumberInput_GoldExchangePage_WalletPage",
                            getUserInfo().getUid(),
                            getUserInfo().getDefUser(),
                            "填写后删除",
                            AnalyticsTracker.userNameStateType);
        }

        // The check uses s, the text before the change. So the first keystroke into an empty field
        // logs both this event and the count == 0 event above.
        if (s.length() == 0) {
            AnalyticsTracker
                    .getInstance()
                    .logClickEvent(
                            "DiamondNumberInput_GoldExchangePage_WalletPage",
                            getUserInfo().getUid(),
                            getUserInfo().getDefUser(),
                            "未填写",
                            AnalyticsTracker.userNameStateType);
        }
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);

        // When isTo accepts the parsed amount, toY's string is compared with "0". Otherwise the
        // literal "0" is used, so nothing is logged. An input that converts to a non-zero gold
        // amount triggers the event on every change.
        if (!"0".equals(isTo(ObjUtils.parseDouble(s)) ? toY(s.toString()) : "0")) {
            AnalyticsTracker
                    .getInstance()
                    .logClickEvent(
                            "DiamondNumberInput_GoldExchangePage_WalletPage",
                            getUserInfo().getUid(),
                            getUserInfo().getDefUser(),
                            "填写",
                            AnalyticsTracker.userPositionClickType);
        }
    }

    @Override
    protected int getInsufficientRes() {
        return R.string.at_insufficient_diamond;
    }

    @Override
    public void initiate() {
        super.initiate();
        xEditText.setHint(R.string.diamonds);
        vExchangeContainer.setBackgroundResource(R.drawable.bg_exchange_diamond_to_gold_base);
        vXContainer.setBackgroundResource(R.drawable.bg_diamond_to_gold);
        ivY.setVisibility(View.VISIBLE);
        ivY.setImageResource(R.drawable.ic_recharge_gold_icon);
        tvYDesc.setVisibility(View.GONE);
    }


    @Override
    protected void onConfirm(String text) {
        super.onConfirm(text);
        getDialogManager().showProgressDialog(getContext(), R.string.loading);
        // The uid comes from IAuthCore, not from the cached UserInfo used for analytics, and both
        // it and the text are passed as strings.
        CoreManager.getCore(IRechargeCore.class).diamondToGold(ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()), ObjUtils.parseString(text), 3);

        // This is logged as soon as the request is issued, before the result arrives in
        // onDiamondToGoldSuc or onDiamondToGoldFail.
        AnalyticsTracker
                .getInstance()
                .logPresentEvent(
                        "ExchangeButton_GoldExchangePage_WalletPage",
                        getUserInfo().getUid(),
                        getUserInfo().getDefUser(),
                        null,
                        true,
                        AnalyticsTracker.presentResultOnlyType);
        SysUtil.hideKeyboard(getActivity());
    }

    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onDiamondToGoldSuc(DiamondToGoldBean bean) {
        if (bean == null) {
            onDiamondToGoldFail(getString(R.string.error));
            return;
        }
        // The bean carries balances as values that are parsed here: gold as int, diamonds as
        // double.
        int yCount = ObjUtils.parseInt(bean.getGoldNum());
        double xCount = ObjUtils.parseDouble(bean.getDiamondNum());
        //隐藏弹框
        try {
            getDialogManager().dismissDialog();
        } catch (Exception ignore) { }
        toast(getString(R.string.submit_suc));

        //更新显示数据
        this.xCount = xCount;
        // Both balances use the base toNum, since this class does not override it. The input and
        // result are reset with toNum(0d) rather than a literal "0".
        tvXCount.setText(toNum(xCount));
        this.yCount = yCount;
        tvYCount.setText(toNum(yCount));

        //刷新X输入数据
        xEditText.setText(toNum(0d));
        //显示Y结果
        yTvResult.setText(toNum(0d));

        EventBus.getDefault().post(new RefreshGoldEvent((int) this.yCount));
        // Diamonds are truncated to int for the event, like gold.
        EventBus.getDefault().post(new RefreshDiamondEvent((int) this.xCount));
        LogUtil.d("TAG", "onDiamondToGold Success -> gold:%s, diamond:%s, bean:%s", this.yCount, this.xCount, bean);
    }

    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onDiamondToGoldFail(String error){
        //隐藏弹框
        try {
            getDialogManager().dismissDialog();
        } catch (Exception ignore) { }

        toast(error);
        LogUtil.d("TAG", "onDiamondToGold Fail -> errMsg:%s", error);
    }
}

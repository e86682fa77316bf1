/*
 * Validates and submits diamond-to-gold exchanges for a wallet view. calculateResult previews the
 * input as it is typed. confirmToExchangeGold checks the input against the wallet balance and then
 * asks the view to request the exchange, and the exchangeGold overloads send it, with or without
 * an SMS code, to the change-gold endpoint. A successful reply replaces the presenter's
 * walletInfo, refreshes the view and is stored in the pay core, so later confirmations test
 * against the new diamond balance. Confirmation does nothing until walletInfo has been set.
 */
package com.pelridor.selnerex.common.ui.me.wallet.presenter;

import android.text.TextUtils;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.wallet.view.IExchangeGoldView;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RxNet;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.bean.ExchangeAwardInfo;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.HashMap;

public class ExchangeGoldPresenter extends PayPresenter<IExchangeGoldView> {

    /**
     * Scans from the last character back. An empty string passes, so callers must reject empty
     * input first, and a sign such as '-' fails.
     */
    private boolean isNumeric(String value) {
        for (int i = value.length() - 1; i >= 0; i--) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Java's remainder keeps the sign, so 0 and -20 count as multiples of ten, as does 30.
     */
    private boolean isTenMultiple(long value) {
        if (value % 10 == 0) {
            return true;
        }
        return false;
    }


    public void calculateResult(String diamondCount) {
        if (StringUtil.isEmpty(diamondCount) || !isNumeric(diamondCount)) {
            if (getMvpView() != null) {
                getMvpView().displayResult("0");
            }
            return;
        }

        // An all-digit string too long for a long, such as twenty nines, fails to parse and leaves
        // count at 0, which is a multiple of ten, so "0" is shown.
        long count = 0;
        try {
            count = Long.parseLong(diamondCount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The preview echoes the count when it is valid: "120" shows "120", while "125" shows "0".
        if (isTenMultiple(count)) {
            if (getMvpView() != null) {
                getMvpView().displayResult("" + count);
            }
        } else {
            if (getMvpView() != null) {
                getMvpView().displayResult("0");
            }
        }
    }

    public void confirmToExchangeGold(String diamondCount) {
        // An empty auth code sends the request down the single-argument requestExchangeGold path.
        confirmToExchangeGold(diamondCount, "");
    }

    public void exchangeGold(String diamondCount) {

        HashMap<String, String> params = null;

        params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("diamondNum", diamondCount);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        ResponseCallback<ServiceResult<ExchangeAwardInfo>> callback = new ResponseCallback<ServiceResult<ExchangeAwardInfo>>() {

            @Override
            public void onResponse(ServiceResult<ExchangeAwardInfo> response) {
                // A null, unsuccessful or data-less reply counts as failure; a null reply reaches
                // no view callback.
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    if (getMvpView() != null && response != null) {
                        getMvpView().exchangeGoldFail(response.getCode(), response.getErrorMessage());
                    }
                } else {
                    // Updating walletInfo here lets the next confirmToExchangeGold compare against
                    // the diamonds left after this exchange.
                    walletInfo = response.getData();
                    if (getMvpView() != null) {
                        getMvpView().exchangeGold(response.getData());
                        getMvpView().setupUserWalletBalance(response.getData());
                        getMvpView().showAward(response.getData());
                    }
                    CoreManager.getCore(IPayCore.class).setCurrentWalletInfo(response.getData());
                }
            }
        };
        ErrorCallback errorCallback = new ErrorCallback() {

            @Override
            public void onErrorResponse(RequestError error) {
                if (getMvpView() != null && error != null) {
                    getMvpView().exchangeGoldFail(error.responseData.code,
                            error.getErrorStr());
                }
            }
        };

        // The typed callback is cast to the raw type because the result class is passed as the raw
        // ServiceResult.class.
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.changeGold(),
                CommonParams.getDefaultHeaders(RxNet.getContext()), params, (ResponseCallback) callback, errorCallback,
                ServiceResult.class, 1);
    }

    public void confirmToExchangeGold(String diamondCount, String authCode) {

        // Checks run in order and stop at the first failure: empty input, then an unparsable,
        // non-positive or non-multiple-of-ten count (all with the same message), then a missing
        // wallet, then too few diamonds.
        if (StringUtil.isEmpty(diamondCount)) {
            getMvpView().toastForError(R.string.exchange_gold_error_empty_input);
            return;
        }

        long count;
        try {
            count = Long.parseLong(diamondCount);
        } catch (NumberFormatException e) {
            getMvpView().toastForError(R.string.exchange_gold_error_is_not_ten_multiple);
            return;
        }
        if (count <= 0 || !isTenMultiple(count)) {
            getMvpView().toastForError(R.string.exchange_gold_error_is_not_ten_multiple);
            return;
        }

        // Without loaded wallet data the balance cannot be checked, so the request is dropped with
        // no message.
        if (walletInfo == null) {
            return;
        }

        // For example, with 50 diamonds, "40" asks the view to request 40, "60" shows the
        // too-few-diamonds message and "35" shows the multiple-of-ten message.
        if (count > walletInfo.getDiamondNum()) {
            getMvpView().toastForError(R.string.exchange_gold_error_diamond_less);
            return;
        }

        if (TextUtils.isEmpty(authCode)) {
            getMvpView().requestExchangeGold(count);
        } else {
            getMvpView().requestExchangeGold(count, authCode);
        }
    }

    public void exchangeGold(String diamondCount, String smsCode) {

        HashMap<String, String> params = null;

        params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("diamondNum", diamondCount);
        // The SMS code goes as an extra smsCode parameter; everything else matches the request
        // built without one.
        params.put("smsCode", smsCode);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        ResponseCallback<ServiceResult<ExchangeAwardInfo>> callback = new ResponseCallback<ServiceResult<ExchangeAwardInfo>>() {

            @Override
            public void onResponse(ServiceResult<ExchangeAwardInfo> response) {
                // Unlike the other overload, success here depends only on isSuccess, so the
                // reply's data is passed on as returned.
                if (response == null || !response.isSuccess()) {
                    if (response != null) {
                        getMvpView().exchangeGoldFail(response.getCode(), response.getErrorMessage());
                    }
                } else {
                    walletInfo = response.getData();
                    getMvpView().exchangeGold(response.getData());
                    getMvpView().setupUserWalletBalance(response.getData());
                    getMvpView().showAward(response.getData());
                    CoreManager.getCore(IPayCore.class).setCurrentWalletInfo(response.getData());
                }
            }
        };
        ErrorCallback errorCallback = new ErrorCallback() {

            @Override
            public void onErrorResponse(RequestError error) {
                getMvpView().exchangeGoldFail(error.responseData.code,
                        error.getErrorStr());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.changeGold(),
                CommonParams.getDefaultHeaders(RxNet.getContext()), params, (ResponseCallback) callback, errorCallback,
                ServiceResult.class, 1);
    }

}

/*
 * Callback contract for sign-in and new-user-gift results, built on CoreClient. Each METHOD_
 * constant holds the exact name of one method declared below, so code that dispatches by method
 * name only works while each string equals its method name. Renaming a method therefore requires
 * changing its constant too. Success and failure arrive through separate methods.
 */
package com.pelridor.xchat_core.sign;

import com.selnerex.base_core.coremanager.CoreClient;
import com.pelridor.xchat_core.sign.bean.NewUserGiftBean;
import com.pelridor.xchat_core.sign.bean.SignDataBean;

public interface ISignClient extends CoreClient {

    /**
     * 签到列表
     */
    public static final String METHOD_ON_GET_SIGN_LIST_SUC = "onGetSignListSuc";
    public static final String METHOD_ON_GET_SIGN_LIST_FAIL = "onGetSignListFail";

    /**
     * 签到列表，主页
     */
    public static final String METHOD_ON_GET_SIGN_LIST_FOR_MAIN = "onGetSignListForMain";

    /**
     * 签到
     */
    public static final String METHOD_ON_POST_SIGN_IN = "onPostSignInSuc";
    public static final String METHOD_ON_POST_SIGN_IN_FAIL = "onPostSignInFail";

    /**
     * 新人礼物列表
     */
    public static final String METHOD_ON_GET_NEW_USER_GIFT_LIST = "onGetNewUserGiftListSuc";
    public static final String METHOD_ON_GET_NEW_USER_GIFT_LIST_FAIL = "onGetNewUserGiftListFail";

    /**
     * 领取新人礼物
     */
    public static final String METHOD_ON_POST_NEW_USER_GIFT_SUC = "onPostNewUserGiftSuc";
    public static final String METHOD_ON_POST_NEW_USER_GIFT_FAIL = "onPostNewUserGiftFail";


    /**
     * Only this failure callback carries a code besides the message; the other failure callbacks
     * receive the message alone.
     */
    public void onGetSignListFail(String msg, String code);

    public void onGetSignListSuc(SignDataBean signDataBean);

    /**
     * The main-page variant has no failure constant or failure method of its own.
     */
    public void onGetSignListForMain(SignDataBean signDataBean);

    public void onPostSignInSuc(int exp, int diamond, int isSignIn);

    public void onPostSignInFail(String msg);

    public void onGetNewUserGiftListSuc(NewUserGiftBean signDataBean);

    public void onGetNewUserGiftListFail(String msg);

    public void onPostNewUserGiftSuc(NewUserGiftBean signDataBean);

    public void onPostNewUserGiftFail(String msg);
}

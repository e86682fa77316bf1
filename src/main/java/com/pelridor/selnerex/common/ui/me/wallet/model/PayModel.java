/*
 * Builds request parameters for two wallet calls and hands them to the shared OkHttpManager: a GET
 * that looks up a user by number and a POST that moves gold to another user. Each call starts from
 * the common default parameters and adds its own. Results arrive only through the callback given.
 */
package com.pelridor.selnerex.common.ui.me.wallet.model;

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_core.pay.bean.CheckUserInfo;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.GoldTransferResult;

import java.util.Map;

public class PayModel extends BaseMvpModel {

    /**
     * 查询用户信息
     */
    public void checkUser(long userNo, HttpRequestCallBack<CheckUserInfo> callBack) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("userNo", userNo + "");

        OkHttpManager.getInstance().doGetRequest(UriProvider.checkUser(), params, callBack);
    }

    /**
     *转账接口
     */
    public void transferGold(long recvUid, int goldNum, OkHttpManager.MyCallBack<GoldTransferResult> myCallBack) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("recvUid", recvUid + "");
        params.put("goldNum", goldNum + "");
        // The transfer carries the signed-in user's ticket and uid from the auth core, while the
        // lookup sends neither.
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        OkHttpManager.getInstance().doPostRequest(UriProvider.goldTransfer(), params, myCallBack);
    }

}

/*
 * Submits a report with a GET request to the report URL. The caller's callback goes straight to
 * OkHttpManager, so success and error handling stay with the caller. Both overloads send the same
 * fields and differ only in where uid comes from.
 */
package com.pelridor.selnerex.common.model;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.Map;

public class ReportModel extends BaseMvpModel {

    public void reportCommit(int type,int reportType, HttpRequestCallBack<Object> myCallBack) {
        UserInfo loginUserInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();

        Map<String, Object> param = RequestParamsUtil.getRequestParams();
        param.put("reportType", reportType + "");
        param.put("type", type + "");
        // Sends an empty phone number when no login user is cached.
        param.put("phoneNo", loginUserInfo == null ? "" : loginUserInfo.getPhone());
        // In both overloads reportUid is filled from the current auth uid.
        param.put("reportUid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
      // Without a current room, uid is sent as "0"; otherwise it is the room's uid.
      param.put("uid", AvRoomDataManager.get().getCurrentRoomInfo() == null ? "0" :
        AvRoomDataManager.get().getCurrentRoomInfo().getUid() + "");
        OkHttpManager.getInstance().doGetRequest(UriProvider.reportUserUrl(), param, myCallBack);
    }

    public void reportCommit(int type,int reportType, long uid, HttpRequestCallBack<Object> myCallBack) {
        UserInfo loginUserInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();

        Map<String, Object> param = RequestParamsUtil.getRequestParams();
        param.put("reportType", reportType + "");
        param.put("type", type + "");
        param.put("phoneNo", loginUserInfo == null ? "" : loginUserInfo.getPhone());
        param.put("reportUid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        // Here the caller supplies uid directly, so no room state is read.
        param.put("uid", "" + uid);
        OkHttpManager.getInstance().doGetRequest(UriProvider.reportUserUrl(), param, myCallBack);
    }
}

/*
 * Home-page data model that sends a GET request for one user's profile through the shared
 * OkHttpManager instance and hands the response to the caller's callback.
 */
package com.pelridor.xchat_core.home.model;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.Map;

/**
 * 文件描述：主页数据管理
 *
 */
public class MainModel extends BaseMvpModel {
    /**
     * Starts from the default common params. queryUid is the profile being asked for, while uid
     * and ticket come from the current IAuthCore session and identify the requester. The current
     * uid becomes a string by concatenation with an empty string.
     */
    public void getUserInfo(long uid, OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("queryUid", ObjUtils.parseString(uid));
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doGetRequest(UriProvider.getUserInfo(), params, callBack);
    }
}

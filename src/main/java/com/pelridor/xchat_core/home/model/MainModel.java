package com.pelridor.xchat_core.home.model;

import com.selnerex.base_core.coremanager.f_2;
import com.selnerex.base_core.util.d_2;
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
     * Asks for the profile of queryUid on behalf of the signed-in account. The current uid and
     * ticket are read on each call, so whoever is logged in at that moment makes the request.
     */
    public void getUserInfo(long uid, OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = d_2.c();
        params.put("queryUid", ObjUtils.parseString(uid));
        params.put("uid", f_2.i(IAuthCore.class).getCurrentUid() + "");
        params.put("ticket", f_2.i(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doGetRequest(UriProvider.getUserInfo(), params, callBack);
    }
}

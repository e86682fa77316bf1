/*
 * Sends two GET requests through the OkHttpManager singleton, a paged list and one user's room
 * info. Each starts from the base request parameters and hands the server response directly to the
 * caller's callback.
 */
package com.pelridor.selnerex.common.model.makefriends;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.BaseMvpModel;

import java.util.Map;

public class PopularStarModel extends BaseMvpModel {

    //获取装扮数据
    public void getDressUpData(int pageNum, int pageSize, OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = ParamsUtil.getRequestParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getListCharm(), params, callBack);
    }

    /**
     * 获取用户房间信息
     */
    public void getUserRoomInfo(long targetUid, OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = ParamsUtil.getRequestParams();
        // "uid" here is the target user's id, not the logged-in user's.
        params.put("uid", targetUid + "");
        OkHttpManager.getInstance().doGetRequest(UriProvider.getUserRoom(), params, callBack);
    }
}

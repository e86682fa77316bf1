/*
 * Fetches one page of make-friends matches by HTTP GET and reports the outcome to
 * IMakeFriendsCoreClient listeners, naming each callback by its method-name constant. The query is
 * the default common parameters plus the current uid, pageNum and pageSize. pageNum is final so
 * the async callback can send it back to listeners with the result.
 */
package com.pelridor.xchat_core.makefriedns;

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.MakeFriendsListInfo;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.BaseCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.Map;

public class IMakeFriendsCoreImpl extends BaseCore implements IMakeFriendsCore {

    @Override
    public void getMakeFriendsList(final int pageNum, int pageSize) {
        String url = UriProvider.getMakeFriendsList();
        Map<String, String> map = CommonParams.getDefaultParams();
        map.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        OkHttpManager.getInstance().doGetRequest(url, map, new OkHttpManager.MyCallBack<ServiceResult<MakeFriendsListInfo>>() {
            @Override
            public void onError(Exception e) {
                // A transport error sends the fixed text "加载失败" in place of the exception's
                // details.
                notifyClients(IMakeFriendsCoreClient.class, IMakeFriendsCoreClient.METHOD_ON_GET_MAKEFRIEDNS_LIST_FAIL, "加载失败", pageNum);
            }

            @Override
            public void onResponse(ServiceResult<MakeFriendsListInfo> response) {
                // A null response notifies no listener, so neither callback fires for that
                // request.
                if (response != null) {
                    if (response.isSuccess()) {
                        // Whatever getData() returns is passed on unchecked, together with the
                        // page that was requested.
                        notifyClients(IMakeFriendsCoreClient.class, IMakeFriendsCoreClient.METHOD_ON_GET_MAKEFRIEDNS_LIST, response.getData(), pageNum);
                    } else {
                        // A non-success result sends the server's message to the failure callback.
                        notifyClients(IMakeFriendsCoreClient.class, IMakeFriendsCoreClient.METHOD_ON_GET_MAKEFRIEDNS_LIST_FAIL, response.getMessage(), pageNum);
                    }
                }
            }
        });
    }

}

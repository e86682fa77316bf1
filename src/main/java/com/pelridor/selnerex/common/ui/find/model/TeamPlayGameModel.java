/*
 * Fetches one page of the team-play game list for a tag with a GET through OkHttpManager, sending
 * the current user's uid and ticket along with the default parameters.
 */
package com.pelridor.selnerex.common.ui.find.model;

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.Map;

public class TeamPlayGameModel extends BaseMvpModel {
    /**
     * tagId and pageNum go out as decimal strings, so 3 becomes "3", and every page is requested
     * with pageSize 20.
     */
    public void loadPlayGameData(int pageNum, int tagId, OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("pageNum", String.valueOf(pageNum));
        params.put("tagId", String.valueOf(tagId));
        params.put("pageSize", String.valueOf(20));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doGetRequest(UriProvider.getPlayGameList(), params, callBack);
    }
}

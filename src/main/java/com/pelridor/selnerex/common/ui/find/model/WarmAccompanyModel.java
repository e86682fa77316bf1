package com.pelridor.selnerex.common.ui.find.model;

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.Map;

/**
 * Requests of the companion rooms: the paged list, the lover match and opening (or reopening) the
 * user's own room with a type and label.
 */
public class WarmAccompanyModel extends BaseMvpModel {

    private Map<String, String> params() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        return params;
    }

    /** One page of companion rooms for a gender (ServiceResult&lt;List&lt;WarmAccompanyInfo&gt;&gt;). */
    public void loadWarmAccompanyData(int page, int gender, OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = params();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        params.put("gender", String.valueOf(gender));
        OkHttpManager.getInstance().doGetRequest(UriProvider.IM_SERVER_URL.concat("/room/accompany/list"), params, callBack);
    }

    /** Finds a lover room to enter (ServiceResult&lt;LoverMatchInfo&gt;; code 10501: the user has no such room yet). */
    public void getLoverMatch(OkHttpManager.MyCallBack callBack) {
        OkHttpManager.getInstance().doGetRequest(UriProvider.IM_SERVER_URL.concat("/room/lover/match"), params(), callBack);
    }

    /**
     * Opens the user's room again as the given type with the label tagId and title; noticeFans
     * also notifies the fans (ServiceResult&lt;ReopenRoomInfo&gt;).
     */
    public void getReopenRoom(int tagId, int type, boolean noticeFans, String title, OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = params();
        params.put("tagId", String.valueOf(tagId));
        params.put("type", String.valueOf(type));
        params.put("noticeFans", String.valueOf(noticeFans));
        params.put("title", title == null ? "" : title);
        OkHttpManager.getInstance().doPostRequest(UriProvider.getReopenRoom(), params, callBack);
    }
}

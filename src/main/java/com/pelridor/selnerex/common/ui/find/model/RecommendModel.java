/*
 * Builds request parameters for a paged voice-group list, the recommended module and a like, and
 * sends them through the OkHttpManager singleton, which hands the reply to the caller's callback.
 * Each method starts from CommonParams' default map, reads the current uid and ticket from the
 * auth core at call time, adds its own fields and fires one request. loadData is a GET, while
 * loadRecommendModule and voiceGroupLike are POSTs. Apart from the log tag the class keeps no
 * state, so calls may come in any order.
 */
package com.pelridor.selnerex.common.ui.find.model;

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Map;

public class RecommendModel extends BaseMvpModel {
    private String TAG = "RecommendModel";

    /**
     * Requests one page from getPublicVoiceGroupList. pageNum is sent as given, and pageSize is
     * fixed at 20 both in the map and in the second log line below, so changing one means changing
     * the other. topicId is turned into text by concatenation, so 42 goes out as "42".
     */
    public void loadData(int pageNum, String type, String queryUid, long topicId, OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = CommonParams.getDefaultParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("uid", String.valueOf(currentUid));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(20));
        params.put("queryUid", queryUid);
        params.put("type", type);
        params.put("ticket", ticket);
        params.put("topicId", topicId+ "");
        String url = UriProvider.getPublicVoiceGroupList();
        // Only the parameter names are logged so the session ticket stays out of the log
        LogUtil.i(TAG,"params: %s",params.keySet());
        LogUtil.i(TAG,"uid: %d, pageNum: %d, pageSize: %d, queryUid: %s, type: %s, url: %s", currentUid, pageNum, 20, queryUid, type, url);
        OkHttpManager.getInstance().doGetRequest(url, params, callBack);
    }


    /**
     * Sends no paging or filter fields, only the defaults plus uid and ticket, posted to
     * getRecommendModule with callBack receiving the result.
     */
    public void loadRecommendModule(OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = CommonParams.getDefaultParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("uid", currentUid + "");
        params.put("ticket", ticket);
        OkHttpManager.getInstance().doPostRequest(UriProvider.getRecommendModule(), params, callBack);
    }

    // 点赞
    public void voiceGroupLike(String momentId, OkHttpManager.MyCallBack callBack){
        Map<String, String> params = CommonParams.getDefaultParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", currentUid + "");
        // momentId is sent exactly as the caller gives it, and the like is tied to the uid added
        // just above.
        params.put("momentId", momentId);
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);
        OkHttpManager.getInstance().doPostRequest(UriProvider.getPublicVoiceGroupLike(),params, callBack);
    }
}

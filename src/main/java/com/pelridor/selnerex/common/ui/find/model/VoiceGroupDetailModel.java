/*
 * Wraps the server calls for a single voice-group moment: loading its detail list, posting a
 * comment, deleting it, reporting it and liking a comment. Each method copies CommonParams'
 * default map, adds the current uid and ticket from the auth core at call time, adds its own
 * fields, and passes the map and the caller's callback to the OkHttpManager singleton. Only the
 * detail load is a GET and the rest are POSTs. The class holds no state, so these calls need no
 * particular order.
 */
package com.pelridor.selnerex.common.ui.find.model;

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.Map;

public class VoiceGroupDetailModel extends BaseMvpModel {
    /**
     * Pages the moment's detail list 20 entries at a time, and pageNum is the only value that
     * changes from one page to the next.
     */
    public void getVoiceGroupDetailData(int pageNum, String momentId, OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("momentId", momentId);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(20));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doGetRequest(UriProvider.getVoiceGroupDetailList(), params, callBack);
    }

    /**
     * The comment text is sent under the key "context", so renaming the Java parameter must not
     * change that key. momentId and playerUid go into the map unchanged.
     */
    public void publishComment(String context,String momentId, String playerUid, OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("context", context);
        params.put("momentId", momentId);
        params.put("playerUid", playerUid);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.getPublicComment(), params, callBack);
    }


    public void deleteVoiceGroupItem(String momentId, OkHttpManager.MyCallBack callBack){
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("momentId", momentId);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.getDeleteVoiceGroup(), params, callBack);
    }

    /**
     * Sends the report reason exactly as given, next to momentId and playerId, on top of the
     * default, uid and ticket fields.
     */
    public void reportVoiceGroupItems(String momentId, String playerId, String reason, OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("momentId", momentId);
        params.put("reason", reason);
        params.put("playerId", playerId);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.getReportVoiceGroup(), params, callBack);
    }
    // 点赞
    public void commentLike(String playerId, OkHttpManager.MyCallBack callBack){
        // Unlike the other methods in this class, this call names its target only by playerId and
        // sends no momentId.
        Map<String, String> params = CommonParams.getDefaultParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", currentUid + "");
        params.put("playerId", playerId);
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);
        OkHttpManager.getInstance().doPostRequest(UriProvider.getPublicVoiceGroupCommentLike(),params, callBack);
    }
}

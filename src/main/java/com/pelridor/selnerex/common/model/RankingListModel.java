/*
 * Fetches two ranking lists with GET requests through OkHttpManager and hands the unwrapped result
 * to the caller. Both methods add the current user's uid to the common parameters from
 * RequestParamsUtil. On success they unwrap the ServiceResult, and every failure becomes onError,
 * so the callback sees either the data or an Exception, never the wrapper. A null callback is
 * allowed, and the result is then dropped.
 */
package com.pelridor.selnerex.common.model;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.LuckyInfo;
import com.pelridor.xchat_core.bean.RankingInfo;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Map;

public class RankingListModel extends BaseMvpModel {

    public void getRankingList(int selectIndex, int dateId, final OkHttpManager.MyCallBack<RankingInfo> callBack) {
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        // Zero-based indices are sent one-based: selectIndex 0 gives type "1", and dateId 2 gives
        // datetype "3".
        params.put("type", "" + (selectIndex+1));
        params.put("datetype", "" + (dateId+1));
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());

        OkHttpManager.getInstance().doGetRequest(UriProvider.getRankingList(), params, new OkHttpManager.MyCallBack<ServiceResult<RankingInfo>>() {
            @Override
            public void onError(Exception e) {
                // The transport exception is discarded, and the callback gets a new Exception with
                // a fixed message instead.
                if (callBack != null) {
                    callBack.onError(new Exception("加载失败"));
                }
            }

            @Override
            public void onResponse(ServiceResult<RankingInfo> response) {
                if (response != null && response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onResponse(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        // A server failure passes the server's message on; a null response falls
                        // back to the fixed message.
                        callBack.onError(new Exception(response != null ? response.getMessage() : "加载失败"));
                    }
                }
            }
        });
    }


    public void getLuckyRankingList(int dateId, final OkHttpManager.MyCallBack<LuckyInfo> callBack) {
        LogUtil.i("RankingListModel", "getLuckyRankingList dateType: %d", dateId);
        // Only 1 passes through; every other dateId, including 0, is sent as 2.
        int dateType = dateId == 1 ? dateId : 2;

        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("date", "" + dateType);
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Unlike getRankingList, this request also sends the auth ticket.
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        OkHttpManager.getInstance().doGetRequest(UriProvider.getLuckyRankingList(), params, new OkHttpManager.MyCallBack<ServiceResult<LuckyInfo>>() {
            @Override
            public void onError(Exception e) {
                if (callBack != null) {
                    callBack.onError(new Exception("加载失败"));
                }
            }

            @Override
            public void onResponse(ServiceResult<LuckyInfo> response) {
                if (response != null && response.isSuccess()) {
                    LogUtil.d("RankingListModel", "response: %s", response.getData());
                    if (callBack != null) {
                        callBack.onResponse(response.getData());
                    }
                } else {
                    // Same failure mapping as getRankingList: the server message when a response
                    // exists, otherwise the fixed message.
                    if (callBack != null) {
                        callBack.onError(new Exception(response != null ? response.getMessage() : "加载失败"));
                    }
                }
            }
        });
    }
}

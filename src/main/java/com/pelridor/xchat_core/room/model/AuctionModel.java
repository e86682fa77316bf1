/*
 * Starts a room auction with a POST request and keeps one flag that says whether the latest start
 * request succeeded. The single instance comes from get(). Only the request callback writes the
 * flag, so isInAuctionNow reports the result of the most recent startAuction response.
 */
package com.pelridor.xchat_core.room.model;

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Map;

/**
 * 房间竞拍：发起竞拍，并记录当前是否在竞拍中
 */
public class AuctionModel {

    private static final String TAG = "AuctionModel";

    private static volatile AuctionModel sInstance;

    /**
     * volatile, so a value written in the request callback is seen by readers on any thread; false
     * until a start request has been answered.
     */
    private volatile boolean inAuctionNow;

    public static AuctionModel get() {
        // Double-checked locking: the first check skips the lock once the instance exists. The
        // second check, made inside the lock, stops two threads that both saw null from creating
        // two instances.
        if (sInstance == null) {
            synchronized (AuctionModel.class) {
                if (sInstance == null) {
                    sInstance = new AuctionModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * 当前房间是否正在竞拍
     */
    public boolean isInAuctionNow() {
        return inAuctionNow;
    }

    /**
     * 发起竞拍
     *
     * @param roomUid    房间 uid
     * @param auctUid    被竞拍的用户
     * @param auctTime   竞拍时长
     * @param auctMoney  起拍价
     * @param minRaiseMoney 最低加价
     * @param desc       竞拍描述
     */
    public void startAuction(long roomUid, long auctUid, int auctTime, int auctMoney, int minRaiseMoney, String desc) {
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("roomUid", ObjUtils.parseString(roomUid));
        params.put("auctUid", ObjUtils.parseString(auctUid));
        params.put("auctTime", ObjUtils.parseString(auctTime));
        params.put("auctMoney", ObjUtils.parseString(auctMoney));
        params.put("minRaiseMoney", ObjUtils.parseString(minRaiseMoney));
        params.put("auctDesc", desc);
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.auctionStart(), params, new OkHttpManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                LogUtil.e(TAG, "startAuction error: %s", e == null ? null : e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                // A null or failed response sets the flag to false, and onError leaves it at its
                // earlier value.
                inAuctionNow = response != null && response.isSuccess();
            }
        });
    }
}

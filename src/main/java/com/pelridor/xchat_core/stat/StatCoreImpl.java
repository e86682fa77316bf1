/*
 * Reports analytics events to the server: clicks, timed start/end marks, and third-party room
 * shares. Each call starts from the common request parameters and adds the current uid. When the
 * user is in a room, it also adds room details read from AvRoomDataManager, then fires one request
 * without retry. Outcomes are only written to the debug log, except that a successful share
 * triggers a follow-up SHARE_ROOM_SUCCESS click report.
 */
package com.pelridor.xchat_core.stat;

import android.text.TextUtils;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.event.BaseEvent;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.time.DateTime;

import java.util.HashMap;

public class StatCoreImpl extends BaseCoreManager implements IStatCore {
    /**
     * Log tag for the debug-only traces below.
     */
    private static final String TAG = "StatCoreImpl";

    @Override
    public void eventStatisticsOfClick(final int eventId, final String gameNo) {
        // toUid 0 fails the positive check below, so no toUid is sent.
        eventStatisticsOfClick(eventId,gameNo,0);
    }

    @Override
    public void eventStatisticsOfClick(final int eventId, final String gameNo, long toUid) {
        final RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        final HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("eventId", eventId);
        // gameNo is sent only when it is non-empty and not the string "0".
        if (!("0".equals(gameNo) || TextUtils.isEmpty(gameNo)))
            params.put("gameNo", gameNo);
        // This test checks only emptiness, so a gameNo of "0" omits gameNo yet still attaches
        // roomNo. As a result, the share-success report, which passes "0", still carries roomNo
        // when the user is in a room.
        if (roomInfo != null && !TextUtils.isEmpty(gameNo))
            params.put("roomNo", roomInfo.getRoomNo());
        if (toUid > 0)  params.put("toUid", toUid);
        // params.toString() is built only when debug logging is on.
        if (LogUtil.isDebug()) {
            String logStr = "eventStatistics.click -> ready eventId:%s, gameNo:%s, param:%s";
            LogUtil.d(TAG, logStr, eventId, gameNo, params.toString());
        }
        // The response is only logged; a failed click report is not retried or surfaced to
        // callers.
        ResponseCallback<ServiceResult<String>> o2 = new ResponseCallback<ServiceResult<String>>() {
            @Override
            public void onResponse(ServiceResult<String> response) {
                try {
                    if (LogUtil.isDebug()) {
                        String logStr = "eventStatistics.click -> eventId:%s, gameId:%s, code:%s, data:%s";
                        LogUtil.d(TAG, logStr, eventId, gameNo, response.getCode(), response.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Network errors are likewise only logged, and logging problems are caught so they do not
        // escape the callback.
        ErrorCallback z_ = e -> {
            try {
                if (LogUtil.isDebug()) {
                    String logStr = "eventStatistics.click -> eventId:%s, gameId:%s, errMsg:%s";
                    LogUtil.d(TAG, logStr, eventId, gameNo, e.getErrorStr());
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getEventStatisticsOfClick(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, o2, z_, ServiceResult.class, 0);
    }

    @Override
    public void eventStatisticsOfTime(final int eventId, final boolean start) {
        // Zero delay stamps the event at the current time.
        eventStatisticsOfTime(eventId,start,0);
    }

    @Override
    public void eventStatisticsOfTime(final int eventId, final boolean start, long delayMillis) {
        long curTime = DateTime.currentTimeMillis();
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        final HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("eventId", eventId);
        // Room fields appear only while a current room exists; rActivityId is added only when that
        // room's event is present and live.
        if (roomInfo != null) {
            params.put("roomNo", roomInfo.getRoomNo());
            params.put("roomUid", roomInfo.getUid());
            BaseEvent event = roomInfo.getEvent();
            if (event != null && event.isLiving()) {
                params.put("rActivityId", event.getId());
            }
        }
        // 1 marks the start of a timed span and 2 its end.
        params.put("type", start ? 1 : 2);
        // Integer division truncates to whole seconds: curTime 10,500 ms with delayMillis 2,000
        // gives date 12.
        params.put("date", (curTime + delayMillis) / 1000);//时间戳以秒为单位
        if (LogUtil.isDebug()) {
            String logStr  = "eventStatistics.time -> ready eventId:%s, curTime:%s, start:%s, param:%s";
            LogUtil.d(TAG, logStr, eventId, curTime, start, params.toString());
        }

        // Successful responses are ignored; only errors are logged.
        ResponseCallback<ServiceResult<String>> o4 = new ResponseCallback<ServiceResult<String>>() {
            @Override
            public void onResponse(ServiceResult<String> response) {
            }
        };
        // Logged at error level, but still only in debug builds.
        ErrorCallback z_ = e -> {
            try {
                if (LogUtil.isDebug()) {
                    LogUtil.e(TAG, "eventStatistics.time -> eventId:%s, start:%s, errMsg:%s", eventId, start, e.getErrorStr());
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getEventStatisticsOfTime(),
                RequestParamsUtil.getLanguageParamsFor(getContext()), params, o4, z_, ServiceResult.class, 0);
    }

    @Override
    public void shareRoomEventByThird() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Without a current room, the share is reported with uid alone.
        if (roomInfo != null) {
            params.put("roomNo", roomInfo.getRoomNo());
        }
        ResponseCallback<ServiceResult<String>> o1 = new ResponseCallback<ServiceResult<String>>() {
            @Override
            public void onResponse(ServiceResult<String> response) {
                // Only a successful share produces the follow-up click event.
                if (!response.isSuccess()) {
                    return;
                }
                // Passes "0" as gameNo, so the report carries no gameNo but may carry roomNo.
                eventStatisticsOfClick(IStatCore.ClickEventId.SHARE_ROOM_SUCCESS, "0");
            }
        };
        // Share failures are dropped silently.
        ErrorCallback z_ = e -> {

        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.shareRoomToSocial(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, o1, z_, ServiceResult.class, 1);
    }
}

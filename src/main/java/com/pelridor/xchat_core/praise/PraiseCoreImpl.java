/*
 * Sends follow, unfollow and follow-check requests to the app server and mirrors each successful
 * answer in a concurrent set of followed uids. like builds one POST for all three follow actions,
 * which differ only in the type value and the listener event names; on success it updates the set,
 * posts a PraiseEvent and notifies IPraiseClient, while fail posts OnAttentionFailed and sends the
 * fail event. requestLikeUidList replaces the whole set, and checkIsPraised reads it without a
 * request, so its answer reflects the last fetch plus later confirmed changes.
 */
package com.pelridor.xchat_core.praise;

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.event.helper.EventHelper;

/**
 * Follows and unfollows users through the app server's fans API and keeps the uids the user
 * follows, so that checkIsPraised can answer without a request.
 */
public class PraiseCoreImpl extends BaseCoreManager implements IPraiseCore {

    /** "type" of the fans/like request. */
    private static final String TYPE_FOLLOW = "1";
    /**
     * The type value sent when unfollowing.
     */
    private static final String TYPE_UNFOLLOW = "2";

    /**
     * A concurrent key set lets network callbacks add and remove uids while other threads call
     * checkIsPraised.
     */
    private final Set<Long> likeUids = ConcurrentHashMap.newKeySet();

    /**
     * Shared request parameters: those from RequestParamsUtil plus the current user's uid as a
     * string and the ticket; isPraised overwrites the uid afterwards.
     */
    private HashMap<String, Object> baseParams() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", String.valueOf(auth.getCurrentUid()));
        params.put("ticket", auth.getTicket());
        return params;
    }

    private void like(final long likedUid, final boolean follow, final String okEvent, final String failEvent) {
        HashMap<String, Object> params = baseParams();
        params.put("type", follow ? TYPE_FOLLOW : TYPE_UNFOLLOW);
        params.put("likedUid", String.valueOf(likedUid));
        // Inside a room its id and uid are sent along; outside a room both keys are left out.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            params.put("roomId", roomInfo.getRoomId());
            params.put("roomUid", roomInfo.getUid());
        }
        OkHttpManager.getInstance().doPostRequest(UriProvider.praise(), params, new OkHttpManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                fail(failEvent, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                // A null reply or one not marked success counts as failure, passing on the
                // server's message when there is one.
                if (response == null || !response.isSuccess()) {
                    fail(failEvent, response == null ? null : response.getMessage());
                    return;
                }
                // The set changes only after the server confirms, so a failed request leaves
                // checkIsPraised answering as before.
                if (follow) {
                    likeUids.add(likedUid);
                    // checkAttention false marks a follow just made rather than the answer to a
                    // check.
                    EventHelper.post(new PraiseEvent.OnAttentionSuccess(likedUid, true, false));
                } else {
                    likeUids.remove(likedUid);
                    EventHelper.post(new PraiseEvent.OnAttentionCancel(likedUid));
                }
                // The success event gets likedUid as its only argument, e.g. "onPraise" with 42
                // after following uid 42.
                notifyClients(IPraiseClient.class, okEvent, likedUid);
            }
        });
    }

    private void fail(String failEvent, String message) {
        EventHelper.post(new PraiseEvent.OnAttentionFailed(message));
        // Listeners get an empty string for a null message, while the EventBus event keeps the
        // null.
        notifyClients(IPraiseClient.class, failEvent, message == null ? "" : message);
    }

    @Override
    public void praise(long likedUid) {
        like(likedUid, true, "onPraise", "onPraiseFail");
    }

    @Override
    public void cancelPraise(long likedUid) {
        like(likedUid, false, "onCanceledPraise", "onCanceledPraiseFail");
    }

    @Override
    public void recommendFriends(long likedUid) {
        like(likedUid, true, "onRecommendModulePraise", "onRecommendModulePraiseFail");
    }

    @Override
    public void isPraised(long uid, final long isLikeUid) {
        HashMap<String, Object> params = baseParams();
        // The given uid replaces the current user's uid set by baseParams, so any pair of users
        // can be checked.
        params.put("uid", String.valueOf(uid));
        params.put("isLikeUid", String.valueOf(isLikeUid));
        OkHttpManager.getInstance().doGetRequest(UriProvider.isLike(), params, new OkHttpManager.MyCallBack<ServiceResult<Boolean>>() {
            @Override
            public void onError(Exception e) {
                // String.valueOf turns a null exception message into the text "null".
                notifyClients(IPraiseClient.class, "onIsLikedFail", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(ServiceResult<Boolean> response) {
                // Null data also counts as failure, since unboxing it below would throw.
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    notifyClients(IPraiseClient.class, "onIsLikedFail", response == null ? "" : String.valueOf(response.getMessage()));
                    return;
                }
                boolean liked = response.getData();
                // The answer for isLikeUid is written into the set before listeners are told.
                if (liked) {
                    likeUids.add(isLikeUid);
                } else {
                    likeUids.remove(isLikeUid);
                }
                EventHelper.post(new PraiseEvent.OnAttentionSuccess(isLikeUid, liked, true));
                notifyClients(IPraiseClient.class, "onIsLiked", liked, isLikeUid);
            }
        });
    }

    @Override
    public boolean checkIsPraised(long uid) {
        return likeUids.contains(uid);
    }

    @Override
    public void requestLikeUidList() {
        OkHttpManager.getInstance().doGetRequest(UriProvider.getLikeUidList(), baseParams(), new OkHttpManager.MyCallBack<ServiceResult<List<Long>>>() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(ServiceResult<List<Long>> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    // The set is replaced as a whole, so uids the server no longer returns are
                    // dropped.
                    likeUids.clear();
                    likeUids.addAll(response.getData());
                }
            }
        });
    }
}

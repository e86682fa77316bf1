/*
 * Runs the moment (feed post) operations as fire-and-forget HTTP calls. Each public method builds
 * a parameter map that always carries the current user's uid. It sends a GET or POST through the
 * shared OkHttpManager and returns nothing to the caller. Results come back asynchronously:
 * notifyClients broadcasts a named IMomentClient callback. Context the caller passed in, such as
 * tag, pos or the request's own values, is echoed in those callback arguments so listeners can
 * match each reply to its request. The uid is looked up through IAuthCore on every call, so no
 * login state is kept here.
 */
package com.pelridor.xchat_core.moment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.BaseCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.MapUtils;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.moment.MomentComment;
import com.pelridor.xchat_core.home.moment.MomentCommentInfo;
import com.pelridor.xchat_core.home.moment.MomentLike;
import com.pelridor.xchat_core.home.moment.MomentListInfo;
import com.pelridor.xchat_core.home.moment.MomentMediaInfo;
import com.pelridor.xchat_core.home.moment.UserMoment;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;

/**
 * Holds no fields, so concurrent calls share nothing except the OkHttpManager singleton and the
 * registered listeners.
 */
public class MomentCoreImpl extends BaseCore implements IMomentCore {

    public MomentCoreImpl() {
        CoreManager.register(this);
    }

    @Override
    public void canPostMoment() {
        HashMap<String, Object> maps = MapUtils.create();
        maps.put("uid", getCurrentUid());
        // Success requires a non-null response whose isSuccess() is true, and the Boolean payload
        // is passed on unchanged. Anything else goes to the failure callback.
        OkHttpManager.getInstance().doGetRequest(UriProvider.canPostMoment(), maps, new OkHttpManager.MyCallBack<ServiceResult<Boolean>>() {

            @Override
            public void onError(Exception e) {
                notifyClients(IMomentClient.class, "onCanPostMomentFail", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<Boolean> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IMomentClient.class, "onCanPostMomentSuc", response.getData());
                } else {
                    // This failure carries only a message, with no code. A null response reports
                    // an empty string rather than null.
                    notifyClients(IMomentClient.class, "onCanPostMomentFail", response == null ? "" : response.getMessage());
                }
            }
        });
    }

    @Override
    public void postMoment(@NonNull MomentMediaInfo info) {
        HashMap<String, Object> maps = MapUtils.create();
        maps.put("uid", getCurrentUid());
        maps.put("momentType", info.getMomentType());
        maps.put("content", info.getContent());
        // All four media fields are sent for every momentType. Which of them hold content depends
        // on MomentMediaInfo's serializers, not on this method.
        maps.put("previewInfo", info.toJsonByPreviewImageMeta());
        maps.put("photoInfo", info.toJsonByImageMetas());
        maps.put("videoInfo", info.toJsonByVideoMeta());
        maps.put("videoCoverInfo", info.toJsonByPreviewVideoMeta());
        OkHttpManager.getInstance().doPostRequest(UriProvider.postMoment(), maps, new OkHttpManager.MyCallBack<ServiceResult<MomentListInfo>>() {

            @Override
            public void onError(Exception e) {
                // Transport errors report code -1 and pass the original info back, so listeners
                // receive the unsent content.
                notifyClients(IMomentClient.class, "onPostMomentFail", -1, e.getMessage(), info);
            }

            @Override
            public void onResponse(ServiceResult<MomentListInfo> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IMomentClient.class, "onPostMomentSuc", response.getData());
                } else {
                    // A server rejection forwards the server's code. A null response also reports
                    // -1, so listeners cannot tell it apart from a transport error by code alone.
                    notifyClients(IMomentClient.class, "onPostMomentFail", response != null ? response.getCode() : -1, response == null ? "" : response.getMessage(), info);
                }
            }
        });
    }

    @Override
    public void getMomentDetails(long momentId, Object tag) {
        HashMap<String, Object> maps = MapUtils.create();
        maps.put("uid", getCurrentUid());
        maps.put("momentId", momentId);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getMomentDetails(), maps, new OkHttpManager.MyCallBack<ServiceResult<MomentListInfo>>() {

            @Override
            public void onError(Exception e) {
                notifyClients(IMomentClient.class, "onMomentDetailsFail", -1, e.getMessage(), tag);
            }

            @Override
            public void onResponse(ServiceResult<MomentListInfo> response) {
                // Here success means the response code equals ServiceResult.SC_SUCCESS, checked
                // directly rather than through isSuccess() as the other methods do.
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IMomentClient.class, "onMomentDetailsSuc", response.getData(), tag);
                } else {
                    notifyClients(IMomentClient.class, "onMomentDetailsFail", response == null ? -1 : response.getCode(), response == null ? "" : response.getMessage(), tag);
                }
            }
        });
    }

    @Override
    public void deleteMoment(long momentId, int pos, Object tag) {
        // Only uid and momentId are sent. pos and tag never reach the server; they are only echoed
        // to listeners, for example to drop the row at pos.
        HashMap<String, Object> maps = MapUtils.create();
        maps.put("uid", getCurrentUid());
        maps.put("momentId", momentId);
        OkHttpManager.getInstance().doPostRequest(UriProvider.deleteMoment(), maps, new OkHttpManager.MyCallBack<ServiceResult<String>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IMomentClient.class, "onDeleteMomentFail", e.getMessage(), pos, tag);
            }

            @Override
            public void onResponse(ServiceResult<String> response) {
                if (response != null && response.isSuccess()) {
                    // The String payload is ignored. Success reports the requested momentId
                    // instead.
                    notifyClients(IMomentClient.class, "onDeleteMomentSuc", momentId, pos, tag);
                } else {
                    notifyClients(IMomentClient.class, "onDeleteMomentFail", response == null ? "" : response.getMessage(), pos, tag);
                }
            }
        });
    }

    @Override
    public void getUserMoments(long queryUid, long queryId, int tabType, Object tag) {
        HashMap<String, Object> maps = MapUtils.create();
        maps.put("uid", getCurrentUid());
        maps.put("queryUid", queryUid);
        // queryId is a paging cursor and is sent only when positive. Example: queryId 0 sends just
        // uid, queryUid, pageSize 10 and tabType, which asks for the first page; queryId 5321 adds
        // queryId=5321 to ask for the page after it.
        if (queryId > 0L) maps.put("queryId", queryId);
        // The page size is fixed at 10 here and in every other paged request in this class.
        maps.put("pageSize", 10);
        maps.put("tabType", tabType);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getUserMomentsV2(), maps, new OkHttpManager.MyCallBack<ServiceResult<UserMoment>>() {

            @Override
            public void onError(Exception e) {
                notifyClients(IMomentClient.class, "onUserMomentFail", e.getMessage(), tag);
            }

            @Override
            public void onResponse(ServiceResult<UserMoment> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IMomentClient.class, "onUserMomentSuc", response.getData(), tag);
                } else {
                    notifyClients(IMomentClient.class, "onUserMomentFail", response == null ? "" : response.getMessage(), tag);
                }
            }
        });
    }

    @Override
    public void getMomentLikes(long momentId, long lastMomentId, Object tag) {
        HashMap<String, Object> maps = MapUtils.create();
        maps.put("uid", getCurrentUid());
        maps.put("momentId", momentId);
        // The like cursor is sent under the key queryId. lastMomentId is echoed in both callbacks,
        // so a listener can tell a first page (0) from a continuation.
        if (lastMomentId > 0L) maps.put("queryId", lastMomentId);
        maps.put("pageSize", 10);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getMomentLikes(), maps, new OkHttpManager.MyCallBack<ServiceResult<MomentLike>>() {

            @Override
            public void onError(Exception e) {
                notifyClients(IMomentClient.class, "onMomentLikesFail", e.getMessage(), momentId, lastMomentId, tag);
            }

            @Override
            public void onResponse(ServiceResult<MomentLike> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IMomentClient.class, "onMomentLikesSuc", momentId, response.getData(), lastMomentId, tag);
                } else {
                    notifyClients(IMomentClient.class, "onMomentLikesFail", response == null ? "" : response.getMessage(), momentId, lastMomentId, tag);
                }
            }
        });
    }

    @Override
    public void postLikeMoment(long momentId, boolean doLike, int pos, Object tag) {
        HashMap<String, Object> maps = MapUtils.create();
        maps.put("uid", getCurrentUid());
        maps.put("momentId", momentId);
        // The request carries only uid and momentId. doLike, pos and tag are passed only to the
        // callbacks, so the same request is sent whether doLike is true or false.
        OkHttpManager.getInstance().doPostRequest(UriProvider.postLikeMoment(), maps, new OkHttpManager.MyCallBack<ServiceResult<String>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IMomentClient.class, "onPostLikeMomentFail", e.getMessage(), momentId, doLike, pos, tag);
            }

            @Override
            public void onResponse(ServiceResult<String> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IMomentClient.class, "onPostLikeMomentSuc", momentId, doLike, pos, tag);
                } else {
                    notifyClients(IMomentClient.class, "onPostLikeMomentFail", response == null ? "" : response.getMessage(), momentId, doLike, pos, tag);
                }
            }
        });
    }

    @Override
    public void getMomentComments(long momentId, long lastCommentId, Object tag) {
        // Passing a null subCommentId means the delegate sends no targetId key.
        getMomentComments(momentId, null, lastCommentId, tag);
    }

    @Override
    public void getMomentComments(long momentId, String subCommentId, long lastCommentId, Object tag) {
        HashMap<String, Object> maps = MapUtils.create();
        maps.put("uid", getCurrentUid());
        maps.put("momentId", momentId);
        // TextUtils.isEmpty treats null and "" alike, so both leave targetId out of the request.
        if (!TextUtils.isEmpty(subCommentId)) maps.put("targetId", subCommentId);
        if (lastCommentId > 0L) maps.put("queryId", lastCommentId);
        maps.put("pageSize", 10);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getMomentComments(), maps, new OkHttpManager.MyCallBack<ServiceResult<MomentComment>>() {

            @Override
            public void onError(Exception e) {
                // The callbacks do not include subCommentId. Listeners can tell a sub-comment page
                // from a main page only through tag.
                notifyClients(IMomentClient.class, "onMomentCommentsFail", e.getMessage(), momentId, lastCommentId, tag);
            }

            @Override
            public void onResponse(ServiceResult<MomentComment> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IMomentClient.class, "onMomentCommentsSuc", momentId, response.getData(), lastCommentId, tag);
                } else {
                    notifyClients(IMomentClient.class, "onMomentCommentsFail", response == null ? "" : response.getMessage(), momentId, lastCommentId, tag);
                }
            }
        });
    }

    @Override
    public void postMomentComment(@NonNull String momentId, @NonNull String content, @Nullable String replyUid, Object tag) {
        HashMap<String, Object> maps = MapUtils.create();
        maps.put("uid", getCurrentUid());
        maps.put("content", content);
        maps.put("momentId", momentId);
        // replyUid is sent only when ObjUtils.parseInt gives a positive value. Example: "0" or an
        // empty string is dropped, while "12345" is sent as the original string.
        if (!TextUtils.isEmpty(replyUid) && ObjUtils.parseInt(replyUid) > 0) maps.put("replyUid", replyUid);
        OkHttpManager.getInstance().doPostRequest(UriProvider.momentSendComment(), maps, new OkHttpManager.MyCallBack<ServiceResult<MomentCommentInfo>>() {
            @Override
            public void onError(Exception e) {
                // Send failures use the same code/message/tag shape as postMoment, with -1 for
                // transport errors and for a null response.
                notifyClients(IMomentClient.class, "onSendCommentFail", -1, e.getMessage(), tag);
            }

            @Override
            public void onResponse(ServiceResult<MomentCommentInfo> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IMomentClient.class, "onSendCommentSuc", response.getData(), tag);
                } else {
                    notifyClients(IMomentClient.class, "onSendCommentFail", response == null ? -1 : response.getCode(), response == null ? "" : response.getMessage(), tag);
                }
            }
        });
    }

    @Override
    public void getMomentRedDot(long lastQueryTime) {
        HashMap<String, Object> maps = MapUtils.create();
        maps.put("uid", getCurrentUid());
        // Unlike the paging cursors, queryTime is always sent, even when lastQueryTime is zero.
        maps.put("queryTime", lastQueryTime);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getMomentRedDot(), maps, new OkHttpManager.MyCallBack<ServiceResult<Boolean>>() {

            @Override
            public void onError(Exception e) {
                notifyClients(IMomentClient.class, "onMomentRedDotFail", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<Boolean> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IMomentClient.class, "onMomentRedDotSuc", response.getData());
                } else {
                    notifyClients(IMomentClient.class, "onMomentRedDotFail", response == null ? "" : response.getMessage());
                }
            }
        });
    }

    /**
     * Shared by the two recommend feeds. momentType is sent as tabType, and the success and
     * failure names go straight to notifyClients, so each caller chooses which IMomentClient
     * callback receives the page.
     */
    private void getMoments(int momentType, long queryId, String onSuccessName, String onFailName, Object tag) {
        HashMap<String, Object> maps = MapUtils.create();
        maps.put("uid", getCurrentUid());
        maps.put("tabType", momentType);
        if (queryId > 0L) maps.put("queryId", queryId);
        maps.put("pageSize", 10);
        // Both tab types use the recommend endpoint; only tabType in the parameters tells them
        // apart.
        OkHttpManager.getInstance().doGetRequest(UriProvider.getRecommendMoments(), maps, new OkHttpManager.MyCallBack<ServiceResult<UserMoment>>() {

            @Override
            public void onError(Exception e) {
                notifyClients(IMomentClient.class, onFailName, e.getMessage(), tag);
            }

            @Override
            public void onResponse(ServiceResult<UserMoment> response) {
                if (response != null && response.isSuccess()) {
                    UserMoment data = response.getData();
                    // Logs the whole decoded page at debug level before broadcasting it.
                    LogUtil.d("TAG","MomentCore.getMoments.success -> data: %s",data);
                    notifyClients(IMomentClient.class, onSuccessName, data, tag);
                } else {
                    notifyClients(IMomentClient.class, onFailName, response == null ? "" : response.getMessage(), tag);
                }
            }
        });
    }

    /**
     * 获取视频推荐列表
     * @param queryId 游标
     * @param tag 标记
     */
    @Override
    public void getRecommendMomentsByVideos(long queryId, Object tag) {
        // Tab type 1 selects the video feed, reported through the onVideoMoments callbacks.
        getMoments(1, queryId, "onVideoMomentsSuc", "onVideoMomentsFail", tag);
    }

    /**
     * 获取推荐动态
     * @param queryId 游标
     * @param tag 标记
     */
    @Override
    public void getRecommendMomentsByRecommend(long queryId, Object tag) {
        // Tab type 0 selects the recommended feed, reported through the onRecommendMoments
        // callbacks.
        getMoments(0, queryId, "onRecommendMomentsSuc", "onRecommendMomentsFail", tag);
    }

    /**
     * 获取关注动态
     * @param queryId 游标
     * @param tag 标记
     */
    @Override
    public void getFollowMoments(long queryId, Object tag) {
        // The follow feed has its own endpoint and sends no tabType. It otherwise follows the same
        // cursor and page-size rules as getMoments.
        HashMap<String, Object> maps = MapUtils.create();
        maps.put("uid", getCurrentUid());
        if (queryId > 0L) maps.put("queryId", queryId);
        maps.put("pageSize", 10);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getFollowMoments(), maps, new OkHttpManager.MyCallBack<ServiceResult<UserMoment>>() {

            @Override
            public void onError(Exception e) {
                notifyClients(IMomentClient.class, "onFollowMomentsFail", e.getMessage(), tag);
            }

            @Override
            public void onResponse(ServiceResult<UserMoment> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IMomentClient.class, "onFollowMomentsSuc", response.getData(), tag);
                } else {
                    notifyClients(IMomentClient.class, "onFollowMomentsFail", response == null ? "" : response.getMessage(), tag);
                }
            }
        });
    }

    private long getCurrentUid() {
        // Resolved on each call, so a request always uses whichever user IAuthCore reports at send
        // time, not at construction.
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }
}

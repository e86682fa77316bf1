/*
 * Implements the community features over HTTP: hiding posts, publishing and deleting moments,
 * liking, commenting and replying, and loading moment lists, moment details, comment threads and
 * follow or fan lists. Each method starts from RequestParamsUtil.getRequestParams(), adds its own
 * arguments and, where needed, the current uid and the getTicket() value from IAuthCore. It then
 * sends the map either through RequestManager.submitJsonResultQueryRequest together with language
 * parameters, or through OkHttpManager.doGetRequest. Outcomes come back asynchronously and are
 * broadcast by method name to registered CommunityCoreClient listeners via notifyClients, so a
 * screen learns a result only by implementing the matching success or fail method. No state is
 * held between calls; the uid and ticket are read from IAuthCore each time a request is built.
 */
package com.pelridor.xchat_core.community;

import android.text.TextUtils;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.community.bean.CommentListBean;
import com.pelridor.xchat_core.community.bean.CommunityBean;
import com.pelridor.xchat_core.community.bean.CommunityListBean;
import com.pelridor.xchat_core.result.AttentionListResult;
import com.pelridor.xchat_core.result.FansListResult;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 时光系统
 */
public class CommunityCoreImpl extends BaseCoreManager implements CommunityCore {

    /**
     * Sends targetUid together with the signed-in user's uid, read from IAuthCore when the call is
     * made and turned into a string by ObjUtils.parseString. Unlike most requests here, no ticket
     * value is added to the map.
     */
    @Override
    public void blockHisPosts(String targetUid) {
        HashMap<String, Object> map = RequestParamsUtil.getRequestParams();
        map.put("targetUid", targetUid);
        map.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        // Both callbacks have empty bodies, so neither a server reply nor a request error reaches
        // any CommunityCoreClient; callers get no success or failure event from this call.
        final ResponseCallback<ServiceResult> responseCallback
                = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult result) {
            }
        };
        final ErrorCallback errorCallback
                = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
            }
        };

        // Language parameters for the current context are passed beside the parameter map. The
        // trailing 1 matches the other write calls in this class, while the two list loaders pass
        // 0.
        RequestManager.instance()
                .submitJsonResultQueryRequest(UriProvider.blockHisPosts(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()), map,
                        responseCallback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }

    /**
     * Does the same as blockHisPosts but keys the request by momentId instead of targetUid. It
     * also sends no ticket value and reports nothing to clients.
     */
    @Override
    public void blockThisPost(String momentId) {
        HashMap<String, Object> map = RequestParamsUtil.getRequestParams();
        map.put("momentId", momentId);
        map.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        final ResponseCallback<ServiceResult> responseCallback
                = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult result) {
            }
        };
        final ErrorCallback errorCallback
                = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
            }
        };

        RequestManager.instance()
                .submitJsonResultQueryRequest(UriProvider.blockThisPost(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()), map,
                        responseCallback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }

    /**
     * Uses OkHttpManager's GET path rather than RequestManager, so its callbacks are onError and
     * onResponse. The int type is sent as a string, so a type of 2 is sent as "2".
     */
    @Override
    public void checkDelete(String commentId, String momentId, int type) {
        Map params = RequestParamsUtil.getRequestParams();
        params.put("commentId", commentId);
        params.put("momentId", momentId);
        params.put("type", ObjUtils.parseString(type));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        OkHttpManager.getInstance().doGetRequest(UriProvider.checkDelete(), params, new OkHttpManager.MyCallBack<ServiceResult<Boolean>>() {

            // Transport failures are dropped here: no fail event is sent, so a listener waiting
            // for onGetCheckDeleteComment or onGetCheckDeleteCommentFail gets neither.
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(ServiceResult<Boolean> response) {
                // Success is decided only by the result code equal to SC_SUCCESS; the Boolean
                // payload is never read, so a success code with false data still fires the success
                // event.
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(CommunityCoreClient.class,
                            "onGetCheckDeleteComment");
                } else {
                    // When the response object is null, the fail event is still sent, carrying a
                    // null message.
                    notifyClients(CommunityCoreClient.class,
                            "onGetCheckDeleteCommentFail", response != null ? response.getMessage() : null);
                }
            }
        });
    }

    /**
     * from changes only which events fire. A null or empty from (checked with TextUtils.isEmpty)
     * reports comment-like events; any other text reports reply-like events. For example, from ""
     * gives onCommentLike and from "reply" gives onReplyLike. The uid comes from the caller, not
     * from IAuthCore.
     */
    @Override
    public void commentLike(String commentId, String uid, final String from) {
        Map params = RequestParamsUtil.getRequestParams();
        params.put("commentId", commentId);
        params.put("uid", uid);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        final ResponseCallback<ServiceResult> responseCallback
                = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    if (TextUtils.isEmpty(from)) {
                        notifyClients(CommunityCoreClient.class,
                                "onCommentLike");
                    } else {
                        notifyClients(CommunityCoreClient.class,
                                "onReplyLike");
                    }
                } else {
                    // A reply that is missing or not successful takes this branch, and the server
                    // message is passed to the fail event chosen by the same from check.
                    if (TextUtils.isEmpty(from)) {
                        notifyClients(CommunityCoreClient.class,
                                "onCommentLikeFail", response.getMessage());
                    } else {
                        notifyClients(CommunityCoreClient.class,
                                "onReplyLikeFail", response.getMessage());
                    }
                }
            }
        };
        // Request errors follow the same from-based split, so a listener sees one fail event name
        // whether the server refused the like or the request never completed.
        final ErrorCallback errorCallback
                = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                if (TextUtils.isEmpty(from)) {
                    notifyClients(CommunityCoreClient.class,
                            "onCommentLikeFail", error.getMessage());
                } else {
                    notifyClients(CommunityCoreClient.class,
                            "onReplyLikeFail", error.getMessage());
                }
            }
        };

        RequestManager.instance()
                .submitJsonResultQueryRequest(UriProvider.commentLike(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        responseCallback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }

    /**
     * Deletes a comment on behalf of the uid the caller passes. It reports onDeleteComment when
     * isSuccess() is true; otherwise it reports onDeleteCommentFail with either the server message
     * or the request error message.
     */
    @Override
    public void deleteComment(String commentId, String uid) {
        Map params = RequestParamsUtil.getRequestParams();
        params.put("commentId", commentId);
        params.put("uid", uid);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        final ResponseCallback<ServiceResult> responseCallback
                = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(CommunityCoreClient.class,
                            "onDeleteComment");
                } else {
                    notifyClients(CommunityCoreClient.class,
                            "onDeleteCommentFail", response.getMessage());
                }
            }
        };
        final ErrorCallback errorCallback
                = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(CommunityCoreClient.class,
                        "onDeleteCommentFail", error.getMessage());
            }
        };

        RequestManager.instance()
                .submitJsonResultQueryRequest(UriProvider.deleteComment(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        responseCallback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }

    /**
     * Deletes a moment owned by the signed-in user. Both uid and ticket come from IAuthCore, not
     * from arguments, so only the current session can be the deleter.
     */
    @Override
    public void deleteCommunit(String momentId) {
        HashMap<String, Object> map = RequestParamsUtil.getRequestParams();
        map.put("momentId", momentId);
        map.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        map.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        final ResponseCallback<ServiceResult> responseCallback
                = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult result) {
                // Success is judged by isSuccess(), unlike checkDelete, which compares the code
                // with SC_SUCCESS.
                if (result != null && result.isSuccess()) {
                    notifyClients(CommunityCoreClient.class,
                            "onDeleteCommunitySuc");
                } else {
                    notifyClients(CommunityCoreClient.class,
                            "onDeleteCommunityFail", result.getMessage());
                }
            }
        };
        final ErrorCallback errorCallback
                = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(CommunityCoreClient.class,
                        "onDeleteCommunityFail", error.getMessage());
            }
        };

        RequestManager.instance()
                .submitJsonResultQueryRequest(UriProvider.deleteCommunit(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()), map,
                        responseCallback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }

    /**
     * page is final so both callbacks can send it back with every event. This lets a listener tell
     * which page a reply belongs to: a request for page 3 answers with onGetFollowList(list, 3) or
     * onGetFollowListFail(message, 3).
     */
    @Override
    public void getAttentionList(long uid, final int page, int pageSize) {
        HashMap<String, Object> map = RequestParamsUtil.getRequestParams();
        map.put("uid", ObjUtils.parseString(uid));
        map.put("pageSize", ObjUtils.parseString(pageSize));
        // The page number is sent under the key pageNo here, while getCommentList and
        // getMomentList send pageNum.
        map.put("pageNo", ObjUtils.parseString(page));

        final ResponseCallback<AttentionListResult> responseCallback
                = new ResponseCallback<AttentionListResult>() {
            @Override
            public void onResponse(AttentionListResult result) {
                // A null result produces no event at all, so a listener waiting on this page hears
                // nothing.
                if (result != null) {
                    if (result.isSuccess()) {
                        List<AttentionInfo> followList = result.getData();
                        // A missing data list is replaced by an empty ArrayList, so
                        // onGetFollowList never receives null; an empty page is reported as a
                        // successful empty list.
                        if (followList == null) {
                            followList = new ArrayList<>();
                        }
                        notifyClients(CommunityCoreClient.class,
                                "onGetFollowList", followList, page);

                    } else {
                        notifyClients(CommunityCoreClient.class,
                                "onGetFollowListFail", result.getMessage(), page);
                    }
                }
            }
        };
        // Request errors report error.getErrorStr() and the page, where the write methods pass
        // error.getMessage().
        final ErrorCallback errorCallback
                = error -> notifyClients(CommunityCoreClient.class,
                "onGetFollowListFail", error.getErrorStr(), page);

        // The request goes to UriProvider.getAllFans() and is parsed as AttentionListResult. The
        // trailing argument is 0, as in getFansList.
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getAllFans(),
                RequestParamsUtil.getLanguageParamsFor(getContext()), map,
                responseCallback,
                errorCallback,
                AttentionListResult.class,
                0);
    }

    /**
     * type decides both the server query and the event names: 1 means top-level comments, and any
     * other value is reported through the reply events. For example, type 2 success fires
     * onGetReplytList.
     */
    @Override
    public void getCommentList(String commentId, String momentId, int pageNum, int pageSize, final int type, String uid) {
        Map params = RequestParamsUtil.getRequestParams();
        params.put("commentId", commentId);
        params.put("momentId", momentId);
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("type", ObjUtils.parseString(type));
        params.put("uid", uid);

        OkHttpManager.getInstance().doGetRequest(UriProvider.getCommentList(), params, new OkHttpManager.MyCallBack<ServiceResult<CommentListBean>>() {
            @Override
            public void onError(Exception e) {
                // On a transport error the exception message is sent under the same type split, so
                // type 1 gives onGetCommentFail and type 2 gives onGetReplyFail.
                if (type == 1) {
                    notifyClients(CommunityCoreClient.class,
                            "onGetCommentFail", e.getMessage());
                } else {
                    notifyClients(CommunityCoreClient.class,
                            "onGetReplyFail", e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<CommentListBean> response) {
                // Success is judged by non-null data, not by the result code, so a reply that
                // carries data is delivered even if its code is not SC_SUCCESS.
                if (response != null && response.getData() != null) {
                    if (type == 1) {
                        notifyClients(CommunityCoreClient.class,
                                "onGetCommentList", response.getData());
                    } else {
                        notifyClients(CommunityCoreClient.class,
                                "onGetReplytList", response.getData());
                    }
                } else {
                    // A null response or null data falls through to the fail event; the message is
                    // null when the response itself is null.
                    if (type == 1) {
                        notifyClients(CommunityCoreClient.class,
                                "onGetCommentFail", response != null ? response.getMessage() : null);
                    } else {
                        notifyClients(CommunityCoreClient.class,
                                "onGetReplyFail", response != null ? response.getMessage() : null);
                    }
                }
            }
        });
    }

    /**
     * Works like getAttentionList and echoes page back with each event. Unlike that method, it
     * passes response.getData() on without replacing null, so onGetFollowerList may receive null.
     */
    @Override
    public void getFansList(long uid, final int page, int pageSize) {
        HashMap<String, Object> map = RequestParamsUtil.getRequestParams();
        map.put("uid", ObjUtils.parseString(uid));
        map.put("pageNo", ObjUtils.parseString(page));
        map.put("pageSize", ObjUtils.parseString(pageSize));

        final ResponseCallback<FansListResult> responseCallback
                = new ResponseCallback<FansListResult>() {
            @Override
            public void onResponse(FansListResult response) {
                // As in getAttentionList, a null response sends no event.
                if (response != null) {
                    if (response.isSuccess()) {
                        notifyClients(CommunityCoreClient.class,
                                "onGetFollowerList", response.getData(), page);

                    } else {
                        notifyClients(CommunityCoreClient.class,
                                "onGetFollowerListFail", response.getMessage(), page);
                    }
                }
            }
        };
        final ErrorCallback errorCallback
                = error -> notifyClients(CommunityCoreClient.class,
                "onGetFollowerListFail", error.getErrorStr(), page);

        RequestManager.instance()
                .submitJsonResultQueryRequest(UriProvider.getFansList(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()), map,
                        responseCallback,
                        errorCallback,
                        FansListResult.class,
                        0);
    }

    /**
     * Loads one moment for the signed-in user. Fail events carry a numeric code first and a
     * message second, so listeners can separate server codes from local failures.
     */
    @Override
    public void getMomentDetail(String momentId) {
        Map params = RequestParamsUtil.getRequestParams();
        params.put("momentId", momentId);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        OkHttpManager.getInstance().doGetRequest(UriProvider.getMomentDetail(), params, new OkHttpManager.MyCallBack<ServiceResult<CommunityBean>>() {
            @Override
            public void onError(Exception e) {
                // -1 marks a failure with no server code, such as a transport exception.
                notifyClients(CommunityCoreClient.class,
                        "onGetMomentDetailFail", -1, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<CommunityBean> response) {
                // Success requires non-null data; otherwise the server's code and message are
                // forwarded, or -1 and null when there is no response object.
                if (response != null && response.getData() != null) {
                    notifyClients(CommunityCoreClient.class,
                            "onGetMomentDetail", response.getData());
                } else {
                    notifyClients(CommunityCoreClient.class,
                            "onGetMomentDetailFail", response != null ? response.getCode() : -1,
                            response != null ? response.getMessage() : null);
                }
            }
        });
    }

    /**
     * queryUid and uid are separate arguments: queryUid is sent as its own key next to uid, and
     * both are passed through as given. The numeric arguments are sent as strings.
     */
    @Override
    public void getMomentList(int pageNum, int pageSize, String queryUid, int type, String uid) {
        Map params = RequestParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("queryUid", queryUid);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("type", ObjUtils.parseString(type));
        params.put("uid", uid);

        OkHttpManager.getInstance().doGetRequest(UriProvider.getMomentList(), params, new OkHttpManager.MyCallBack<ServiceResult<CommunityListBean>>() {
            @Override
            public void onError(Exception e) {
                // Here the no-server-code value is 0, not the -1 that getMomentDetail uses, so a
                // listener on onGetMomentFail cannot tell a transport error from a response whose
                // code is 0.
                notifyClients(CommunityCoreClient.class,
                        "onGetMomentFail", 0, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<CommunityListBean> response) {
                // As in the other GET loaders, non-null data counts as success whatever the result
                // code.
                if (response != null && response.getData() != null) {
                    notifyClients(CommunityCoreClient.class,
                            "onGetMomentList", response.getData());
                } else {
                    notifyClients(CommunityCoreClient.class,
                            "onGetMomentFail", response != null ? response.getCode() : 0,
                            response != null ? response.getMessage() : null);
                }
            }
        });
    }

    /**
     * Fetches a reply thread from the interMsgToReply endpoint with type fixed to "2". It reports
     * through the same onGetReplytList and onGetReplyFail events as getCommentList with a type
     * other than 1, so a listener cannot tell which of the two calls produced an event.
     */
    @Override
    public void getReplyDataFromMsg(String commentId, String momentId, int pageNum, int pageSize, String uid) {
        Map params = RequestParamsUtil.getRequestParams();
        params.put("commentId", commentId);
        params.put("momentId", momentId);
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("type", "2");
        params.put("uid", uid);

        OkHttpManager.getInstance().doGetRequest(UriProvider.interMsgToReply(), params, new OkHttpManager.MyCallBack<ServiceResult<CommentListBean>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(CommunityCoreClient.class,
                        "onGetReplyFail", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<CommentListBean> response) {
                // Non-null data is delivered as the reply list; anything else becomes
                // onGetReplyFail, with a null message when the response is null.
                if (response != null && response.getData() != null) {
                    notifyClients(CommunityCoreClient.class,
                            "onGetReplytList", response.getData());
                } else {
                    notifyClients(CommunityCoreClient.class,
                            "onGetReplyFail", response != null ? response.getMessage() : null);
                }
            }
        });
    }

    /**
     * Likes a moment for the uid the caller supplies. On success, the untyped response data is
     * passed to onGiveLike as it arrives, so listeners must cast it themselves.
     */
    @Override
    public void giveLike(String momentId, String uid) {
        Map params = RequestParamsUtil.getRequestParams();
        params.put("momentId", momentId);
        params.put("uid", uid);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        final ResponseCallback<ServiceResult> responseCallback
                = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(CommunityCoreClient.class,
                            "onGiveLike", response.getData());
                } else {
                    notifyClients(CommunityCoreClient.class,
                            "onGiveLikeFail", response.getMessage());
                }
            }
        };
        // Request errors and server refusals share the onGiveLikeFail event; the message comes
        // from RequestError here and from the response body otherwise.
        final ErrorCallback errorCallback
                = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(CommunityCoreClient.class,
                        "onGiveLikeFail", error.getMessage());
            }
        };

        RequestManager.instance()
                .submitJsonResultQueryRequest(UriProvider.like(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        responseCallback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }

    /**
     * type selects both the server-side kind and the events: 1 posts a top-level comment and
     * reports onPostComment or onPostCommentFail, and any other value reports the reply events.
     * sourceCmtId and atUsers are sent as given, including when they are null.
     */
    @Override
    public void postComment(String atUsers, String content, String momentId, String sourceCmtId, final int type, String uid) {
        Map params = RequestParamsUtil.getRequestParams();
        params.put("atUsers", atUsers);
        params.put("content", content);
        params.put("momentId", momentId);
        params.put("sourceCmtId", sourceCmtId);
        params.put("type", ObjUtils.parseString(type));
        params.put("uid", uid);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        final ResponseCallback<ServiceResult> responseCallback
                = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    if (type == 1) {
                        notifyClients(CommunityCoreClient.class,
                                "onPostComment");
                    } else {
                        notifyClients(CommunityCoreClient.class,
                                "onPostReply");
                    }
                } else {
                    // The failure branch applies the same type split as the success branch, so a
                    // failed reply with type 2 reports onPostReplyFail with the server message.
                    if (type == 1) {
                        notifyClients(CommunityCoreClient.class,
                                "onPostCommentFail", response.getMessage());
                    } else {
                        notifyClients(CommunityCoreClient.class,
                                "onPostReplyFail", response.getMessage());
                    }
                }
            }
        };
        final ErrorCallback errorCallback
                = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                if (type == 1) {
                    notifyClients(CommunityCoreClient.class,
                            "onPostCommentFail", error.getMessage());
                } else {
                    notifyClients(CommunityCoreClient.class,
                            "onPostReplyFail", error.getMessage());
                }
            }
        };

        RequestManager.instance()
                .submitJsonResultQueryRequest(UriProvider.postComment(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        responseCallback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }

    /**
     * Every int argument is converted with ObjUtils.parseString before it is added. String
     * arguments such as photos, topicId and repostMomentId are added as given, and the ticket
     * value comes from IAuthCore rather than from a parameter.
     */
    @Override
    public void publish(String content, int momentType, int openState, String photos, int postType, String repostMomentId, String topicId, String uid, String atUsers) {
        HashMap<String, Object> map = RequestParamsUtil.getRequestParams();
        map.put("atUsers", atUsers);
        map.put("content", content);
        map.put("momentType", ObjUtils.parseString(momentType));
        map.put("openState", ObjUtils.parseString(openState));
        map.put("photos", photos);
        map.put("postType", ObjUtils.parseString(postType));
        map.put("repostMomentId", repostMomentId);
        map.put("topicId", topicId);
        map.put("uid", uid);
        map.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        final ResponseCallback<ServiceResult> responseCallback
                = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult result) {
                if (result != null && result.isSuccess()) {
                    // The success event always carries true; the response data is not forwarded,
                    // so listeners learn only that publishing succeeded.
                    notifyClients(CommunityCoreClient.class,
                            "onPublishSuc", true);
                } else {
                    notifyClients(CommunityCoreClient.class,
                            "onPublishFail", result.getMessage());
                }
            }
        };
        final ErrorCallback errorCallback
                = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(CommunityCoreClient.class,
                        "onPublishFail", error.getMessage());
            }
        };

        // The request goes through RequestManager with language parameters and is parsed as a
        // plain ServiceResult, like the other write calls in this class.
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.publish(),
                RequestParamsUtil.getLanguageParamsFor(getContext()), map,
                responseCallback,
                errorCallback,
                ServiceResult.class,
                1);
    }
}

/*
 * Callback interface for the community operations, pairing a success callback with a failure
 * callback for each one. Each METHOD_ constant holds the exact spelling of one callback below, so
 * a constant and its method have to change together. Most failures deliver only a String, while
 * the two moment fetches also pass an int status. Success callbacks carry either the fetched bean
 * or list, a boolean, or nothing.
 */
package com.pelridor.xchat_core.community;

import com.selnerex.base_core.coremanager.CoreClient;
import com.pelridor.xchat_core.community.bean.CommentListBean;
import com.pelridor.xchat_core.community.bean.CommunityBean;
import com.pelridor.xchat_core.community.bean.CommunityListBean;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_core.user.bean.FansListInfo;

import java.util.List;

public interface CommunityCoreClient extends CoreClient {
    /**
     * Each constant's value is the callback name itself, for example METHOD_GIVE_LIKE holds
     * "onGiveLike".
     */
    String METHOD_GIVE_LIKE = "onGiveLike";
    String METHOD_GIVE_LIKE_FAIL = "onGiveLikeFail";

    String METHOD_COMMENT_LIKE = "onCommentLike";
    String METHOD_COMMENT_LIKE_FAIL = "onCommentLikeFail";

    String METHOD_DELETE_COMMENT_FAIL = "onDeleteCommentFail";
    String METHOD_DELETE_COMMENT = "onDeleteComment";

    String METHOD_GET_MOMENT_LIST = "onGetMomentList";
    String METHOD_GET_MOMENT_FAIL = "onGetMomentFail";

    String METHOD_GET_MOMENT_DETAIL = "onGetMomentDetail";
    String METHOD_GET_MOMENT_DETAIL_FAIL = "onGetMomentDetailFail";

    String METHOD_REPLY_LIKE = "onReplyLike";
    String METHOD_REPLY_LIKE_FAIL = "onReplyLikeFail";

    String METHOD_GET_COMMENT_FAIL = "onGetCommentFail";
    String METHOD_GET_COMMENT_LIST = "onGetCommentList";

    /**
     * The constant names differ from the strings here; the values, not the names, match the
     * callbacks onGetCheckDeleteComment and onGetCheckDeleteCommentFail.
     */
    String METHOD_CHECK_DELETE_COMMENT = "onGetCheckDeleteComment";
    String METHOD_CHECK_DELETE_COMMENT_FAIF = "onGetCheckDeleteCommentFail";

    String METHOD_GET_REPLY_FAIL = "onGetReplyFail";
    /**
     * The value is spelled "onGetReplytList", exactly as the callback declared below.
     */
    String METHOD_GET_REPLY_LIST = "onGetReplytList";

    String METHOD_GET_FOLLOWER_FAIL = "onGetFollowerListFail";
    String METHOD_GET_FOLLOWER_LIST = "onGetFollowerList";

    String METHOD_GET_FOLLOW_FAIL = "onGetFollowListFail";
    String METHOD_GET_FOLLOW_LIST = "onGetFollowList";

    String METHOD_PUBLISH_SUC = "onPublishSuc";
    String METHOD_PUBLISH_FAIL = "onPublishFail";

    String METHOD_POST_COMMENT = "onPostComment";
    String METHOD_POST_COMMENT_FAIL = "onPostCommentFail";

    String METHOD_POST_REPLY = "onPostReply";
    String METHOD_POST_REPLY_FAIL = "onPostReplyFail";

    String METHOD_DELETE_COMMUNITY_SUC = "onDeleteCommunitySuc";
    String METHOD_DELETE_COMMUNITY_FAIL = "onDeleteCommunityFail";

    /**
     * Post and reply success callbacks carry no data, so a receiver learns only that the call
     * succeeded.
     */
    void onPostComment();
    void onPostCommentFail(String result);

    void onPostReply();
    void onPostReplyFail(String result);

    void onDeleteCommunitySuc();
    void onDeleteCommunityFail(String result);

    /**
     * Moment list and detail failures pass a numeric status and an error text, unlike the
     * String-only failures elsewhere.
     */
    void onGetMomentList(CommunityListBean communityListBean);
    void onGetMomentFail(int status, String error);

    void onGetMomentDetail(CommunityBean bean);
    void onGetMomentDetailFail(int status, String error);

    void onDeleteComment();
    void onDeleteCommentFail(String result);

    /**
     * Like success passes back a single boolean rather than a bean.
     */
    void onGiveLike(boolean imageRes);
    void onGiveLikeFail(String error);

    void onCommentLike();
    void onCommentLikeFail(String error);

    void onReplyLike();
    void onReplyLikeFail(String error);

    /**
     * Comments and replies both arrive as CommentListBean, so one bean type serves both lists.
     */
    void onGetCommentList(CommentListBean commentBean);
    void onGetCommentFail(String error);

    void onGetCheckDeleteComment();
    void onGetCheckDeleteCommentFail(String error);

    void onGetReplytList(CommentListBean replyBean);
    void onGetReplyFail(String error);

    /**
     * Followers arrive as a FansListInfo wrapper, whereas follows arrive as a plain List of
     * AttentionInfo.
     */
    void onGetFollowerList(FansListInfo fansListBean);
    void onGetFollowerListFail(String error);

    void onGetFollowList(List<AttentionInfo> bean);
    void onGetFollowListFail(String error);

    /**
     * Publish success passes back a boolean result, and failure passes an error string.
     */
    void onPublishSuc(boolean returnResult);
    void onPublishFail(String error);
}

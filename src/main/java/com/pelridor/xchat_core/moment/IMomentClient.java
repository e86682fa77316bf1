/*
 * Declares the callbacks a moment client receives. Each request outcome comes as a pair of success
 * and failure methods, covering posting permission, the user, follow, recommend and video feeds,
 * posting, the red dot, likes and comment lists, liking, commenting, details and deleting. Each
 * pair has METHOD_ string constants whose values are the exact method names, so renaming a method
 * means changing its constant as well. Most callbacks also take a nullable Object attachment, the
 * same type that the IMomentCore requests accept.
 */
package com.pelridor.xchat_core.moment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.CoreClient;
import com.pelridor.xchat_core.home.moment.MomentComment;
import com.pelridor.xchat_core.home.moment.MomentCommentInfo;
import com.pelridor.xchat_core.home.moment.MomentLike;
import com.pelridor.xchat_core.home.moment.MomentListInfo;
import com.pelridor.xchat_core.home.moment.MomentMediaInfo;
import com.pelridor.xchat_core.home.moment.UserMoment;

public interface IMomentClient extends CoreClient {

    String METHOD_ON_CAN_POST_MOMENT_SUC = "onCanPostMomentSuc";
    String METHOD_ON_CAN_POST_MOMENT_FAIL = "onCanPostMomentFail";
    void onCanPostMomentSuc(boolean can);

    void onCanPostMomentFail(@Nullable String errorStr);

    String METHOD_ON_USER_MOMENT_SUC = "onUserMomentSuc";
    String METHOD_ON_USER_MOMENT_FAIL = "onUserMomentFail";
    void onUserMomentSuc(@Nullable UserMoment userMoment, @Nullable Object attachment);

    void onUserMomentFail(@Nullable String errorStr, @Nullable Object attachment);

    /**
     * The constant values spell the method names exactly, including plural forms such as
     * onFollowMomentsSuc behind METHOD_ON_FOLLOW_MOMENT_SUC, so go by the value and not the
     * constant's name.
     */
    String METHOD_ON_FOLLOW_MOMENT_SUC = "onFollowMomentsSuc";
    String METHOD_ON_FOLLOW_MOMENT_FAIL = "onFollowMomentsFail";
    void onFollowMomentsSuc(@Nullable UserMoment userMoment, @Nullable Object attachment);

    void onFollowMomentsFail(@Nullable String errorStr, @Nullable Object attachment);


    String METHOD_ON_RECOMMEND_MOMENT_SUC = "onRecommendMomentsSuc";
    String METHOD_ON_RECOMMEND_MOMENT_FAIL = "onRecommendMomentsFail";
    void onRecommendMomentsSuc(@Nullable UserMoment userMoment, @Nullable Object attachment);

    void onRecommendMomentsFail(@Nullable String errorStr, @Nullable Object attachment);

    String METHOD_ON_VIDEO_MOMENT_SUC = "onVideoMomentsSuc";
    String METHOD_ON_VIDEO_MOMENT_FAIL = "onVideoMomentsFail";
    void onVideoMomentsSuc(@Nullable UserMoment userMoment, @Nullable Object attachment);

    void onVideoMomentsFail(@Nullable String errorStr, @Nullable Object attachment);

    String METHOD_ON_POST_MOMENT_SUC = "onPostMomentSuc";
    String METHOD_ON_POST_MOMENT_FAIL = "onPostMomentFail";

    /**
     * Success returns a MomentListInfo. Failure hands back a non-null MomentMediaInfo, the type
     * IMomentCore.postMoment takes, together with an int error code and an optional message.
     */
    void onPostMomentSuc(@NonNull MomentListInfo momentInfo);
    void onPostMomentFail(int error,  @Nullable String msg, @NonNull MomentMediaInfo momentMediaInfo);

    String METHOD_ON_MOMENT_RED_DOT_SUC = "onMomentRedDotSuc";
    String METHOD_ON_MOMENT_RED_DOT_FAIL = "onMomentRedDotFail";
    void onMomentRedDotSuc(boolean has_red_dor);
    void onMomentRedDotFail(@Nullable String errorStr);

    String METHOD_ON_MOMENT_LIKES_SUC = "onMomentLikesSuc";
    String METHOD_ON_MOMENT_LIKES_FAIL = "onMomentLikesFail";
    /**
     * The like-list and comment-list callbacks carry utdId and uid on both outcomes, alongside
     * either the nullable result or the error text.
     */
    void onMomentLikesSuc(long utdId, @Nullable MomentLike momentLike, long uid, @Nullable Object attachment);
    void onMomentLikesFail(@Nullable String errorStr, long utdId, long uid, @Nullable Object attachment);

    String METHOD_ON_MOMENT_COMMENTS_SUC = "onMomentCommentsSuc";
    String METHOD_ON_MOMENT_COMMENTS_FAIL = "onMomentCommentsFail";
    void onMomentCommentsSuc(long utdId, @Nullable MomentComment momentComment, long uid, @Nullable Object attachment);
    void onMomentCommentsFail(@Nullable String errorStr, long utdId, long uid, @Nullable Object attachment);

    String METHOD_ON_POST_LIKE_MOMENT_SUC = "onPostLikeMomentSuc";
    String METHOD_ON_POST_LIKE_MOMENT_FAIL = "onPostLikeMomentFail";
    /**
     * Both outcomes carry the same isLike and position values that IMomentCore.postLikeMoment
     * takes as parameters.
     */
    void onPostLikeMomentSuc(long utdId, boolean isLike, int position, @Nullable Object attachment);
    void onPostLikeMomentFail(@Nullable String errorStr, long utdId, boolean isLike, int position, @Nullable Object attachment);

    String METHOD_ON_SEND_COMMENT_SUC = "onSendCommentSuc";
    String METHOD_ON_SEND_COMMENT_FAIL = "onSendCommentFail";
    void onSendCommentSuc(MomentCommentInfo momentCommentInfo, @Nullable Object attachment);
    /**
     * The comment-send and detail failures pass an int code before the message, while the feed and
     * list failures above pass only text.
     */
    void onSendCommentFail(int code,  @Nullable String errorStr, @Nullable Object attachment);
    /**
     * These detail callbacks are declared before their constants. The success result is a
     * MomentListInfo, even though its parameter is named momentMediaInfo.
     */
    void onMomentDetailsSuc(@Nullable MomentListInfo momentMediaInfo, @Nullable Object attachment);
    void onMomentDetailsFail(int code,  @Nullable String errorStr, @Nullable Object attachment);

    String METHOD_ON_MOMENT_DETAILS_SUC = "onMomentDetailsSuc";
    /**
     * The constant's name says USER_MOMENT_DETAILS, but its value is onMomentDetailsFail, the
     * failure callback declared above.
     */
    String METHOD_ON_USER_MOMENT_DETAILS_FAIL = "onMomentDetailsFail";

    String METHOD_ON_DELETE_MOMENT_SUC = "onDeleteMomentSuc";
    String METHOD_ON_DELETE_MOMENT_FAIL = "onDeleteMomentFail";

    void onDeleteMomentSuc(long momentId, int userType,  @Nullable Object attachment);
    /**
     * The delete failure puts the message before the int code, the reverse order of
     * onSendCommentFail and onMomentDetailsFail.
     */
    void onDeleteMomentFail(@Nullable String errorStr, int errorCode,  @Nullable Object attachment);
}

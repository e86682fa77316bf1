package com.pelridor.xchat_core.moment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.ICore;
import com.pelridor.xchat_core.home.moment.MomentMediaInfo;

/**
 * Most requests take an Object attachment, the same type the IMomentClient result callbacks pass
 * back.
 */
public interface IMomentCore extends ICore {

    /**
     * 获取用户动态
     * lastId 动态列表最后一条动态ID
     */
    void getUserMoments(long queryUid, long lastId, int tabType, Object attachment);

    /**
     * 获取关注的用户动态
     * queryId 动态列表最后一条动态ID
     */
    void getFollowMoments(long queryId, Object attachment);

    /**
     * 获取推荐的用户动态
     * queryId 动态列表最后一条动态ID
     */
    void getRecommendMomentsByRecommend(long queryId, Object attachment);

    /**
     * 获取推荐的视频动态
     * queryId 动态列表最后一条动态ID
     */
    void getRecommendMomentsByVideos(long queryId, Object attachment);

    /**
     * Takes no attachment; the matching IMomentClient post callbacks carry none either.
     */
    void postMoment(@NonNull MomentMediaInfo momentInfo);

    void getMomentRedDot(long lastQueryTime);

    /**
     * @param id    动态ID
     */
    void postLikeMoment(long id, boolean isLike, int position, Object attachment);

    /**
     * 获取动态点赞列表
     * momentId 动态ID
     * lastId 动态列表最后一条ID
     */
    void getMomentLikes(long momentId, long lastId, Object attachment);

    /**
     * 获取动态评论列表
     * momentId 动态ID
     * lastId 动态列表最后一条ID
     */
    void getMomentComments(long momentId, long lastId, Object attachment);
    /**
     * Overload that also takes subCommentId, sent as targetId when it is not empty.
     */
    void getMomentComments(long momentId, String subCommentId, long lastId, Object attachment);

    /**
     * 发布动态评论
     * momentId 动态ID
     * content 评论内容
     * replyUid 被回复的用户的uid
     */
    void postMomentComment(@NonNull String momentId, @NonNull String content, @Nullable String replyUid, Object attachment);

    /**
     * 获取动态详情
     * @param momentId 动态ID
     */
    void getMomentDetails(long momentId, Object attachment);

    /**
     * 删除动态
     * @param momentId 动态ID
     */
    void deleteMoment(long momentId, int position, Object attachment);

    /**
     * Takes no arguments; its IMomentClient callbacks report either a boolean or a nullable error
     * message.
     */
    void canPostMoment();
}

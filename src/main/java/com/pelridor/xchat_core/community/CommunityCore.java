/*
 * Declares the community operations: moment lists and details, likes, comments and replies, fan
 * and follow lists, publishing, deletion and blocking. Every method returns void, so any outcome
 * has to reach callers by some other path.
 */
package com.pelridor.xchat_core.community;

import com.selnerex.base_core.coremanager.ICore;

public interface CommunityCore extends ICore {
    void giveLike(String momentId, String uid);
    void getMomentList(int pageNum, int pageSize, String queryUid, int type, String uid);
    void getMomentDetail(String momentId);
    void commentLike(String commentId, String uid, String from);
    void getCommentList(String commentId, String momentId, int pageNum, int pageSize, int type, String uid);
    /**
     * The type argument is an int code whose values this interface does not define.
     */
    void checkDelete(String commentId, String momentId, int type );
    void deleteComment(String commentId, String uid);
    void getReplyDataFromMsg(String commentId, String momentId, int pageNum, int pageSize, String uid);
    /**
     * Unlike most methods here, these two take the user id as a long rather than a String.
     */
    void getFansList(long uid, int page, int pageSize);
    void getAttentionList(long uid, int page, int pageSize);
    /**
     *publish community
     *
     */

    void publish(String content, int momentType, int openState, String photos, int postType, String repostMomentId,
                 String topicId, String uid, String atUsers);

    /**
     * sourceCmtId is a separate argument from momentId.
     */
    void postComment(String atUsers, String content, String momentId, String sourceCmtId, int type, String uid);
    /**
     * Each of these three takes a single id string: a moment to delete, a user whose posts to
     * block, or one post to block.
     */
    void deleteCommunit(String momentId);
    void blockHisPosts(String targetUid);
    void blockThisPost(String momentId);
}

package com.pelridor.xchat_core.community;

import com.selnerex.base_core.coremanager.ICore;

/**
 * All methods return void, so no result comes back to the caller directly.
 */
public interface CommunityCore extends ICore {
    void giveLike(String mometId, String userId);
    void getMomentList(int pageNum, int type, String userId, int userType, String label);
    void getMomentDetail(String id);
    void commentLike(String id, String momentId, String userId);
    void getCommentList(String id, String momentId, int type, int pageNum, int pageSize, String sort);
    void checkDelete(String uid, String momentId, int type );
    void deleteComment(String uid, String commentId);
    void getReplyDataFromMsg(String id, String momentId, int type, int pageNum, String sort);
    /**
     * Here the user id is a long, while the other methods take uids as String.
     */
    void getFansList(long touid, int status, int page);
    void getAttentionList(long touid, int status, int page);
    /**
     *publish community
     *
     */

    void publish(String uid, int type, int momentType, String label, int isShow, String content,
                 String imgPath, String audioUrl, String videoUrl);

    /**
     * Id is a separate argument from momentId, and its capital first letter must be kept at call
     * sites.
     */
    void postComment(String uid, String momentId, String userId, String remark, int type, String Id);
    void deleteCommunit(String uid);
    void blockHisPosts(String uid);
    void blockThisPost(String momentId);
}

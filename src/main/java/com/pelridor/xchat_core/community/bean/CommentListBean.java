package com.pelridor.xchat_core.community.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of comments of a post (or of replies to a comment, then with that comment itself).
 */
public class CommentListBean implements Serializable {
    private Comment comment;
    private List<Comment> list;

    /** The comment the replies answer; null on a page of comments. */
    public Comment getComment() { return comment; }
    public List<Comment> getList() { return list; }

    /** One comment or reply. */
    public static class Comment implements Serializable {
        private String id;
        private long uid;
        private String nick;
        private String avatar;
        private String content;
        private long createTime;
        private int likeNum;
        private boolean like;

        public String getId() { return id; }
        public long getUid() { return uid; }
        public String getNick() { return nick; }
        public String getAvatar() { return avatar; }
        public String getContent() { return content; }
        public long getCreateTime() { return createTime; }
        public int getLikeNum() { return likeNum; }
        public void setLikeNum(int likeNum) { this.likeNum = likeNum; }
        public boolean isLike() { return like; }
        public void setLike(boolean like) { this.like = like; }
    }
}

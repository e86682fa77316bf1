/*
 * Holds one community post's fields with no logic. Only likeNum and like have setters, so a like
 * toggle can update the count and the flag in place while every other field keeps its loaded
 * value. Serializable lets the whole post be passed on, imgList included.
 */
package com.pelridor.xchat_core.community.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A community post, as the community core reports it: its author, text, pictures and counts.
 */
public class CommunityBean implements Serializable {
    private String id;
    private long uid;
    private String nick;
    private String avatar;
    private String content;
    private long createTime;
    private List<String> imgList;
    private int likeNum;
    private int commentNum;
    private int giftNum;
    /**
     * Changed through setLike. Neither setter touches the other field, so a toggle must update
     * likeNum separately.
     */
    private boolean like;

    public String getId() { return id; }
    public long getUid() { return uid; }
    public String getNick() { return nick; }
    public String getAvatar() { return avatar; }
    public String getContent() { return content; }
    public long getCreateTime() { return createTime; }
    public List<String> getImgList() { return imgList; }
    public int getLikeNum() { return likeNum; }
    public void setLikeNum(int likeNum) { this.likeNum = likeNum; }
    public int getCommentNum() { return commentNum; }
    public int getGiftNum() { return giftNum; }
    public boolean isLike() { return like; }
    public void setLike(boolean like) { this.like = like; }
}

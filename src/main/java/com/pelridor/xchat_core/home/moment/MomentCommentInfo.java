/*
 * One comment on a moment: it inherits the commenter's identity and time from BaseCommentUser and
 * adds area id, comment text, VIP level, and the nickname and id of the user being replied to.
 */
package com.pelridor.xchat_core.home.moment;

import androidx.annotation.NonNull;

/**
 * 文件描述：动态评论对象
 *
 */
public class MomentCommentInfo extends BaseCommentUser {
    private int areaId; //区域id
    private String content; //评论内容
    private String replyNick; //回复人名称
    /**
     * Held as a String, while the inherited uid is a long, so matching a reply target against a
     * user id needs a conversion.
     */
    private String replyUid; //回复人id
    private long vipLevel;  //vip等级

    public int getAreaId() {
        return areaId;
    }

    public String getContent() {
        return content;
    }

    public String getReplyNick() {
        return replyNick;
    }

    public String getReplyUid() {
        return replyUid;
    }

    public long getVipLevel() {
        return vipLevel;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyNick(String replyNick) {
        this.replyNick = replyNick;
    }

    public void setReplyUid(String replyUid) {
        this.replyUid = replyUid;
    }

    public void setVipLevel(long vipLevel) {
        this.vipLevel = vipLevel;
    }

    @NonNull
    @Override
    public String toString() {
        // Appends the parent's toString output, so the inherited commenter fields are printed
        // after this class's own fields.
        return "MomentCommentInfo{" +
                "areaId='" + areaId + '\'' +
                ", content='" + content + '\'' +
                ", replyNick='" + replyNick + '\'' +
                ", replyUid='" + replyUid + '\'' +
                ", vipLevel=" + vipLevel +
                ", super.toString=" + super.toString() +
                '}';
    }
}

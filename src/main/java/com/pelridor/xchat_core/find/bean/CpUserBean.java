package com.pelridor.xchat_core.find.bean;

/**
 * Plain data holder with no parceling or equality methods. Its uid and selnerexNo are long, so unlike
 * PlayGameInfo they hold values beyond the int range.
 */
public class CpUserBean {

    private String avatar;
    private long selnerexNo;
    private String nick;
    private long uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getSelnerexNo() {
        return selnerexNo;
    }

    public void setSelnerexNo(long selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Output has no class-name prefix, so log lines show only the braces and field pairs. A
        // null avatar or nick prints as the text null.
        return "{" +
                "avatar='" + avatar + '\'' +
                ", selnerexNo=" + selnerexNo +
                ", nick='" + nick + '\'' +
                ", uid=" + uid +
                '}';
    }
}

/*
 * Carries a PK notice payload of uid, nick, avatar and num on top of the fields
 * BaseMedalDtoAttachment packs. The uid, nick and avatar accessors it overrides read and write
 * this class's own fields. isAnimationEnd is local display state: packData does not write it and
 * parseData leaves it untouched.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class RoomPKNoticeAttachment extends BaseMedalDtoAttachment {
    private long uid;
    private String nick;
    private String avatar;
    private int num;
    /**
     * 动画播放结束
     */
    private boolean isAnimationEnd;

    public RoomPKNoticeAttachment() {
    }

    public RoomPKNoticeAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getNick() {
        return nick;
    }

    public int getNum() {
        return num;
    }

    @Override
    public long getUid() {
        return uid;
    }

    public boolean isAnimationEnd() {
        return isAnimationEnd;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        // Adds its keys to the object super.packData() returns, so any same-named key already put
        // there is overwritten by this class's value.
        JSONObject jsonObject = super.packData();
        jsonObject.put("uid", uid);
        jsonObject.put("nick", nick);
        jsonObject.put("avatar", avatar);
        jsonObject.put("num", num);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // Each key has its own try block, so a bad value for one key is printed and skipped while
        // the others are still read. Absent keys give 0 or null.
        try {
            uid = data.containsKey("uid") ? data.getLongValue("uid") : 0;

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            avatar = data.containsKey("avatar") ? data.getString("avatar") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            nick = data.containsKey("nick") ? data.getString("nick") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            num = data.containsKey("num") ? data.getIntValue("num") : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAnimationEnd(boolean animationEnd) {
        isAnimationEnd = animationEnd;
    }

    @Override
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public void setUid(long uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the inherited first and second fields alongside the payload but leaves out
        // isAnimationEnd.
        return "RoomPKNoticeAttachment{" +
                "first=" + first +
                ", second=" + second +
                ", uid=" + uid +
                ", nick=" + nick +
                ", avatar=" + avatar +
                ", num=" + num +
                '}';
    }
}

/*
 * Holds a room game notice with a user's uid, nick and avatar and a count num, layered over
 * BaseMedalDtoAttachment. The parent's uid, nick and avatar accessors are overridden to use the
 * fields here. packData writes these four keys after the parent's, and parseData reads them after
 * the parent has read its part. isAnimationEnd is neither written nor read, so it stays local to
 * this instance.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class RoomGameNoticeAttachment extends BaseMedalDtoAttachment {
    private String avatar;
    /**
     * Defaults to false and is changed only through setAnimationEnd.
     */
    private boolean isAnimationEnd;
    private String nick;
    private int num;
    private long uid;

    public RoomGameNoticeAttachment() {
    }

    public RoomGameNoticeAttachment(int main, int sub) {
        super(main, sub);
    }

    @Override
    public String getAvatar() {
        return this.avatar;
    }

    @Override
    public String getNick() {
        return this.nick;
    }

    public int getNum() {
        return this.num;
    }

    @Override
    public long getUid() {
        return this.uid;
    }

    public boolean isAnimationEnd() {
        return this.isAnimationEnd;
    }

    @Override
    @NonNull
    protected JSONObject packData() {
        // These keys are put after the parent's, so if the parent also writes uid, nick or avatar,
        // the values here win.
        JSONObject data = super.packData();
        data.put("uid", this.uid);
        data.put("nick", this.nick);
        data.put("avatar", this.avatar);
        data.put("num", this.num);
        return data;
    }

    @Override
    protected void parseData(JSONObject object) {
        int numValue = 0;
        super.parseData(object);
        // Each field is parsed in its own try block, and a missing key gives 0 or null. A value
        // that fails to convert is logged; that field keeps its previous value, and the other
        // fields are still read.
        try {
            long uidValue;
            if (object.containsKey("uid")) {
                uidValue = object.getLongValue("uid");
            } else {
                uidValue = 0;
            }
            this.uid = uidValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String nickValue = null;
        try {
            this.avatar = object.containsKey("avatar") ? object.getString("avatar") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (object.containsKey("nick")) {
                nickValue = object.getString("nick");
            }
            this.nick = nickValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (object.containsKey("num")) {
                numValue = object.getIntValue("num");
            }
            this.num = numValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAnimationEnd(boolean animationEnd) {
        this.isAnimationEnd = animationEnd;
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
        // Prints the inherited first and second fields along with the game fields for logging.
        return "RoomGameNoticeAttachment{" +
                "first=" + this.first +
                ", second=" + this.second +
                ", uid=" + this.uid +
                ", nick=" + this.nick +
                ", avatar=" + this.avatar +
                ", num=" + this.num +
                '}';
    }
}

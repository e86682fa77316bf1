/*
 * Declares one callback per profile-card action; only atUser, settingRole and invite pass data,
 * and the rest leave all context to the implementer.
 */
package com.pelridor.selnerex.common.room.callback;

/**
 * 个人名片的点击事件接口
 */
public interface ClickAvatarListener {

    void mute();

    void leaveSeat();

    void houseLock();

    void toUserAccount();

    void kickedOut();

    void reportShielding();

    void sendGift();

    void atUser(long uid, String prettyNick);

    void setAsAdmin();

    void settingRole(int sex, long uid);

    void invite(int roleType);
}

/*
 * Callbacks for the actions available after clicking a user's avatar in a room, each a no-argument
 * method.
 */
package com.pelridor.selnerex.common.room.callback;

public interface ClickAvatorListener {
    public void toUserAccount();
    //赠送礼物
    public void sendGift();
    //举报屏蔽
    public void reportShielding();
    //设置房管
    public void setAsAdmin();
    //踢出房间
    public void kickedOut();
    //房锁
    public void houseLock();
    //禁言
    public void voiceBanned();
    //下麦
    public void leaveSeat();

}

/*
 * Assigns each named app event a fixed integer id, stored in the constructor and read back through
 * getEventId rather than through the enum's ordinal. The ids fall into loose number bands: most
 * room and user events share the 8899xxx range, while the chat, game and dialog events use
 * separate values. Nothing here checks that two constants don't share an id.
 */
package com.pelridor.xchat_core.bean.em;

public enum EventIDEm {

    /************************ 聊天模块 *******************/
    CHAT_INPUT(66666667),



    /****************************************************/

    /**
     * 麦位刷新
     */
    REFRESH_MIC(8899105),
    REFRESH_MIC1(8899003),

    /**
     * EventUserData
     */
    USER_DATA(8899001),

    /**
     * 刷新关注页
     */
    REFRESH_FOLLOW(8899002),
    /**
     * 通知
     */
    NOTICE(8899007),

    /**
     * 成员关注房主
     */
    USER_FOLLOW(8899101),

    /**
     * 用户事件关注
     */
    USER_FOLLOW_USER(8899102),

    /**
     * 用户五分钟关注对话框
     */
    SHOW_FIVE_MIN_DIALOG(8899103),

    /**
     * 消失用户关注对话框
     */
    DISMISS_USER_DIALOG(8899104),

    /**
     * 会员等级变化
     */
    CHANGE_VIP_LEVEL(8899004),

    /**
     * 房间成员数据列表的变化
     */
    ROOM_MEMBER_INFO(8899005),

    /**
     * 充值成功/领取礼物后通知更新金币余额
     */
    UPDATE_GOLD(8899006),

    /**
     * 全房间广播
     */
    ALL_ROOM_NOTIFY(8899008),

    /**
     * @消息通知
     */
    AT_USER_NOTIFY(8899009),

    REFRESH_VIEW(8899010),

    /**
     * 清空所有的数据等
     */
    CLEAR_ALL(8899011),


    ROOM_GOLD(8899099),

    REFRESH_ROOM_ONLINE(8899100),

    START_CLOSE_GAME(112292024),

    /**
     * 启动小游戏
     */
    START_GAME(112292025),

    /**
     * 关闭游戏
     */
    CLOSE_GAME(112292026),

    /**
     * 房间显示送礼界面
     */
    ROOM_SHOW_GIFT_DIALOG(82348233),

    /**
     * 房间显示火箭中奖结果界面
     */
    ROOM_SHOW_ROCKET_WINNER_DIALOG(5234327),

    /**
     * 房间显示火箭领取界面
     */
    ROOM_SHOW_ROCKET_REWARD_DIALOG(5234328),

    /**
     * This semicolon closes the constant list; the field and constructor below can only follow it.
     */
    ;
    /**
     * Set once per constant by the constructor and never changed afterwards, since no setter
     * exists.
     */
    private int eventId;

    EventIDEm(int id) {
        this.eventId = id;
    }

    /**
     * Returns the explicit id passed to the constructor, so reordering the constants leaves every
     * id unchanged.
     */
    public int getEventId() {
        return eventId;
    }

}

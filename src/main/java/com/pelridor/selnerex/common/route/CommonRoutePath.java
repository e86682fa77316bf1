/*
 * Holds shared string constants: the gift dialog route path and the parameter keys for in-app
 * links and player ids.
 */
package com.pelridor.selnerex.common.route;

public class CommonRoutePath {
    /**礼物弹窗路由地址*/
    public static final String GIFT_DIALOG_ROUTE_PATH = "/gift/GiftDialogFragment";

    /**APP内跳转-标识*/
    public static final String APP_LINK = "link";
    /**APP内跳转-类型*/
    public static final String APP_LINK_TYPE = "type";
    /**APP内跳转-推荐*/
    public static final String APP_LINK_RECOMMEND = "recommend";
    /**APP内跳转-UID*/
    public static final String APP_UID = "uid";
    /**
     * 玩家id参数名
     */
    public static final String GIFT_PLAYER_ID = "player_id";
}

/*
 * Callbacks the main screen's view implements on top of the base MVP view. They cover tab control
 * from user data, leaving a room, a success/failure pair for finding another user's room, and an
 * invite-up-mic success.
 */
package com.pelridor.xchat_core.home.view;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.user.bean.UserInfo;

/**
 * 主页面
 */
public interface IMainView extends IMvpBaseView {

    /**
     * 按用户信息控制底部标签
     */
    void controlTab(UserInfo data);

    /**
     * 退出房间
     */
    void exitRoom();

    /**
     * 找到对方所在的房间
     */
    void onFindHerRoom(long roomUid, long herUid, String avatar);

    /**
     * Failure counterpart of onFindHerRoom; the reason arrives as plain text.
     */
    void onFindHerRoomFailure(String error);

    /**
     * 抱上麦成功
     */
    void showInviteUpMicSuccess();
}

package com.pelridor.xchat_core.room.view;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.bean.RoomMicInfo;

/**
 * 房间页(情侣房、个人房)
 */
public interface IHomePartyView extends IMvpBaseView {

    /**
     * 房主或管理员点击麦位后，弹出麦位操作框
     */
    void showOwnerClickDialog(RoomMicInfo roomMicInfo, int micPosition, long uid, boolean isEmbrace);

    /**
     * 踢下麦成功
     */
    void kickDownMicroPhoneSuccess();

    /**
     * 聊天室重连后刷新界面
     */
    void chatRoomReConnectView();

    /**
     * 刷新底部按钮状态
     */
    void notifyBottomBtnState();
}

/*
 * Declares what a voice-room screen must do: set up, refresh and close its UI, and open the room's
 * dialogs and panels (recharge, user info, chat, gifts, settings, share, ranking, music, password,
 * online list, exit, invite, report, finish). It also covers the audio permission request, entry
 * effects and PK animation driven by a RoomMessage. Most methods return nothing, so callers only
 * trigger screen actions.
 */
package com.pelridor.selnerex.common.room;

import com.pelridor.xchat_core.newim.RoomMessage;

/**
 * 描述：房间相关的view
 */
public interface IRoomView {
    /**
     * 关闭房间
     */
    void closeRoomUI();

    /**
     * 初始化界面
     */
    void initView();

    /**
     * 刷新界面
     */
    void updateView();

    /**
     * 头像点击发送消息
     *
     * @param position 麦位
     */
    void onAvatarSendMsgClick(int position);

    /**
     * 显示充值
     */
    void showRechargeDialog();

    void showButtonItem(String title, String action);

    /**
     * 输入框
     */
    void showInputView();

    /**
     * 个人基本信息
     */
    void showUserInfoDialog(long uid);

    /**
     * 显示聊天弹窗
     */
    void showChatDialog(String type);

    /**
     * 显示礼物面板
     */
    void showGiftView(long uid, int giftId);

    /**
     * 打开设置页面
     */
    void openSettingPage();

    /**
     * 房间分享
     */
    void showShareView();

    /**
     * 排行榜
     */
    void showRankDialog();

    /**
     * 音乐
     */
    void showMusicView();

    /**
     * 显示房间密码弹窗
     */
    void showPwdDialog(String info);

    /**
     * 在线用户
     */
    void showOnlineDialog();

    /**
     * 显示退出框
     */
    void showCloseDialog();

    /**
     * 房间邀请
     */
    void showInviteDialog();

    /**
     * 举报
     */
    void showReportDialog();

    /**
     * 显示结束界面
     */
    void showFinishView();

    /**
     * 申请录音权限
     */
    void requestAudioPermission();

    /**
     * 显示玩家进出房间动效
     */
    void showPlayerIntoView();

    /**
     * 房间PK相关动画展示
     */
    void showPkView(RoomMessage text);

    /**
     * 房间分享跳转
     */
    void roomShareJump(int type);


}

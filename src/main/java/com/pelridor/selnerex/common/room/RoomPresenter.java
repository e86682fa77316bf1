/*
 * Turns EventBus events about chairs, admins, kicks, reports, gifts and screen actions into calls
 * on the attached IRoomView or into toasts. It also forwards user commands (enter, leave, send
 * chat, report, request room info) to mRoomBasicMgr. Subscribers marked ThreadMode.MAIN run on the
 * main thread, so they can touch the view directly. Events can still arrive after the view is
 * detached, so every view call here is guarded by a null check on getView().
 */
package com.pelridor.selnerex.common.room;

import android.text.TextUtils;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.selnerex.api.connect.ConnectEvent;
import com.pelridor.selnerex.api.gift.GiftEvent;
import com.pelridor.selnerex.api.room.RoomEvent;
import com.pelridor.selnerex.api.room.session.RoomTicket;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.CommonConstant;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.chat.RoomPrivateChatEvent;
import com.pelridor.selnerex.common.room.personal.profile.RoomProfileAction;
import com.pelridor.xchat_core.newim.IMChatRoomMember;
import com.pelridor.xchat_core.user.UserEvent;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomPresenter extends RoomBasePresenter<IRoomView> {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnChairPlayerChange(RoomEvent.OnChairChange event) {
        if (getView() == null) return;
        String uid = event.getUid();
        LogUtil.i(TAG, "OnChairPlayerChange uid: %s, myId: %d", uid, getUid());
        // Nothing happens unless both uid and upChairId are non-empty.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(event.getUpChairId())) {
            // uid is parsed with Long.valueOf and compared with getUid(); a non-numeric uid throws
            // NumberFormatException here.
            if (Long.valueOf(uid) == getUid()) {
                getView().requestAudioPermission();
            } else if (!Objects.equals(uid, event.getUpChairId())) {
                if (Objects.equals(event.getUpChairId(), getUidStr())) {
                    getView().showInviteDialog();
                }
            }
        }
    }

    public void enterRoom() {
        mRoomBasicMgr.enterRoomByPwd();
    }

    /**
     * 获得进场player
     */
    public IMChatRoomMember getRoomIntoPlayer() {
        // poll removes the head, so each call takes one arrival, calls return arrivals in the
        // order they were queued, and each is returned at most once. Returns null when the queue
        // is empty. The queue is concurrent, so other code can fill it while this drains it.
        ConcurrentLinkedQueue<IMChatRoomMember> memberComeMsgQueue = mRoomSession.getUserListInfo().getMemberComeMsgQueue();
        LogUtil.d(TAG, "memberComeMsgQueue size: %d", memberComeMsgQueue.size());
        if (!memberComeMsgQueue.isEmpty()) return memberComeMsgQueue.poll();
        return null;
    }

    @Override
    protected void joinRoomFail(int code, String errorMsg) {
        // Leaving comes before the toast, so a failed join also closes the room UI when a view is
        // attached. The toast shows the raw code and message, e.g. code 408 with "timeout" gives
        // "[ErrorCode: 408, ErrorMsg: timeout]".
        leaveRoom();
        ToastUtil.showToast(String.format("[ErrorCode: %d, ErrorMsg: %s]", code, errorMsg));
    }

    @Override
    public void joinRoomSuccess() {
        if (getView() == null) return;
        getView().initView();
    }

    public void leaveRoom() {
        // The manager is told first and without condition, so the room is left even when no view
        // is attached; only closing the UI depends on the view.
        mRoomBasicMgr.leaveRoom();
        if (getView() == null) return;
        getView().closeRoomUI();
    }

    /**
     * 加入管理员成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddAdminSuccess(RoomEvent.OnAddAdminSuccess event) {
        // Only the account named in the event sees the toast; every other member gets nothing.
        if (isMe(event.getAccount())) {
            ToastUtil.showToast(BaseApp.gContext.getResources().getString(R.string.set_room_manager));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBlackSuccess(RoomEvent.OnAddBlackSuccess event) {
        LogUtil.d(TAG, "onAddBlackSuccess");
        // When the account put on the black list is the current user, that user is taken out
        // through leaveRoom, which also closes the UI.
        if (isMe(event.getAccount())) leaveRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPermissionRequest(RoomEvent.OnAudioPermissionRequest event) {
        if (getView() != null) {
            getView().requestAudioPermission();
        }
    }

    public void reportCommit(int reasonIndex) {
        // The first argument is fixed at 2; only the reason index comes from the caller.
        mRoomBasicMgr.getSettingCtrl().reportCommit(2, reasonIndex);
    }

    /**
     * 请求房间信息
     */
    public void requestRoomInfo(long roomId) {
        // Each request builds a fresh RoomTicket that carries only the room id.
        RoomTicket roomTicket = new RoomTicket();
        roomTicket.setRoomId(roomId);
        mRoomBasicMgr.requestInfo(roomTicket);
    }

    /**
     * 发送chat类型消息
     */
    public void sendMsg(String sendMsg) {
        mRoomBasicMgr.getTalkCtrl().sendChat(sendMsg);
    }

    /**
     * 被踢下麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairKicout(RoomEvent.OnChairKicout event) {
        // Shows only a toast, so it runs without checking for a view.
        ToastUtil.showToast(BaseApp.gContext.getResources().getString(R.string.kick_mic));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairLongClick(RoomAction.OnChairLongClick event) {
        if (getView() == null) return;
        getView().onAvatarSendMsgClick(event.getPosition());
    }

    /**
     * 关闭房间UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseRoom(RoomAction.OnCloseRoomUI event) {
        if (getView() == null) {
            return;
        }
        LogUtil.d(TAG, "onCloseRoom");
        getView().closeRoomUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickoutMemberFailed(RoomEvent.OnKickoutMemberFailed event) {
        // The failure text comes straight from the event, so whatever message the event carries is
        // what the user sees.
        ToastUtil.showToast(event.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickoutMemberSuccess(RoomEvent.OnKickoutMemberSuccess event) {
        ToastUtil.showToast("操作成功");
    }

    /**
     * 离开房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveRoom(RoomAction.OnLeaveRoom event) {
        LogUtil.d(TAG, "onLeaveRoom");
        leaveRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFinished(ConnectEvent.OnLiveFinished event) {
        if (getView() == null) return;
        getView().showFinishView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPlay(RoomAction.OnMusicClicked event) {
        if (getView() == null) {
            return;
        }
        getView().showMusicView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRecharge(GiftEvent.OnNeedRecharge event) {
        if (getView() == null) {
            return;
        }
        getView().showRechargeDialog();
    }

    /**
     * 打开设置页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenSettingPage(RoomAction.OnOpenSettingPage event) {
        if (getView() == null) {
            return;
        }
        getView().openSettingPage();
    }

    /**
     * 收到pk消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkMsg(RoomEvent.OnPkMsg event) {
        if (getView() == null) {
            return;
        }
        LogUtil.d(TAG, "onPkMsg");
        getView().showPkView(event.getMsg());
    }

    /**
     * 私聊
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivateChatEnable(RoomPrivateChatEvent.OnSuccess event) {
        if (getView() == null) {
            return;
        }
        String userId = event.getUserId();
        // The chat dialog opens at once when the cache already holds this user's info; otherwise
        // the info is fetched from remote first and the dialog waits for the reply.
        if (NimUserInfoCache.getInstance().getUserInfo(userId) != null) {
            getView().showChatDialog(userId);
        } else {
            NimUserInfoCache.getInstance().getUserInfoFromRemote("" + userId, new RequestCallbackWrapper<NimUserInfo>() {
                @Override
                public void onResult(int code, NimUserInfo userInfo, Throwable e) {
                    // Only code 200 counts as success. The view is checked again because the reply
                    // comes later and the view may have been detached meanwhile. Any other code
                    // shows the generic error toast and opens no dialog.
                    if (code == 200) {
                        if (getView() != null) {
                            getView().showChatDialog(userId);
                        }
                    } else {
                        ToastUtil.showResToast(BaseApp.gContext, R.string.error);
                    }
                }
            });
        }
    }

    /**
     * 删除管理员成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveAdminSuccess(RoomEvent.OnRemoveAdminSuccess event) {
        if (isMe(event.getAccount())) {
            ToastUtil.showToast(BaseApp.gContext.getResources().getString(R.string.remove_room_manager));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportFailed(RoomEvent.OnReportFailed event) {
        ToastUtil.showToast("举报失败，请稍后再试");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportSuccess(RoomEvent.OnReportSuccess event) {
        ToastUtil.showToast("举报成功，我们会尽快为您处理");
    }

    /**
     * 房间信息更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInfoUpdate(RoomEvent.OnRoomInfoUpdate event) {
        LogUtil.d(TAG, "onChairChange");
        if (getView() == null) return;
        // Redraws the whole view on each room info update.
        getView().updateView();
    }

    /**
     * 房间成员进房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomPlayerComeIn(RoomEvent.OnRoomPlayerComeIn event) {
        if (getView() == null) return;
        LogUtil.d(TAG, "onRoomPlayerComeIn");
        // Only signals the view; the arriving member itself is not passed and stays in the queue
        // that getRoomIntoPlayer drains.
        getView().showPlayerIntoView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetAdminFailed(RoomEvent.OnSetAdminFailed event) {
        ToastUtil.showToast(event.getErrorMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetAdminSuccess(RoomEvent.OnSetAdminSuccess event) {
        ToastUtil.showToast("操作成功");
    }

    /**
     * 房间信息页面的分享按钮
     */
    @Subscribe
    public void onShareClicked(RoomProfileAction.OnShareClicked event) {
        int jump = event.getJump();
        if (getView() != null) {
            getView().roomShareJump(jump);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowButtonItem(RoomAction.OnShowButtonItem event) {
        if (getView() == null) return;
        getView().showButtonItem(event.getAccount(), event.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCloseDialog(RoomAction.OnShowCloseDialog event) {
        if (getView() == null) {
            return;
        }
        getView().showCloseDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGiftView(RoomAction.OnShowGiftView event) {
        if (getView() == null) {
            return;
        }
        // The second argument is always 0 here; the CommonConstant overload below can pass 4
        // instead.
        getView().showGiftView(event.getPlayerId(), 0);
    }

    /**
     * 显示输入
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowInputView(RoomAction.OnShowInputView event) {
        if (getView() == null) {
            return;
        }
        getView().showInputView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowOnlineDialog(RoomAction.OnShowOnlineDialog event) {
        if (getView() == null) {
            return;
        }
        getView().showOnlineDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPwdDialog(RoomEvent.OnShowPwdDialog event) {
        if (getView() == null) {
            return;
        }
        getView().showPwdDialog(event.getPwd());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowRankDialog(RoomAction.OnShowRankDialog event) {
        if (getView() == null) {
            return;
        }
        getView().showRankDialog();
    }

    /**
     * 用户信息举报
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowReportView(UserEvent.OnShowReportView event) {
        if (getView() == null) {
            return;
        }
        getView().showReportDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowShareView(RoomAction.OnShowShareView event) {
        if (getView() == null) {
            return;
        }
        getView().showShareView();
    }

    /**
     * EventBus routes events by parameter type, so this overload named onLeaveRoom receives
     * OnShowUserInfo and opens the user info dialog; it does not leave the room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveRoom(RoomAction.OnShowUserInfo event) {
        if (getView() == null) {
            return;
        }
        getView().showUserInfoDialog(event.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGiftView(CommonConstant.OnShowGiftView event) {
        if (getView() == null) {
            return;
        }
        // isCp picks the second argument for showGiftView: 4 when true, 0 otherwise. A request
        // with isCp false therefore behaves like the RoomAction overload above.
        if (event.isCp()) {
            getView().showGiftView(event.getPlayerId(), 4);
        } else {
            getView().showGiftView(event.getPlayerId(), 0);
        }
    }

}

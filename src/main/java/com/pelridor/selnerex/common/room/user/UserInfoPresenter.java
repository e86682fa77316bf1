/*
 * Presenter behind the user info dialog. Its request methods hand work to core services or to an
 * HTTP call and return nothing. Answers come back through the OkHttp callback or through EventBus
 * subscriber methods that run on the main thread and forward to the attached view. Every path that
 * reaches the view checks getView() for null first, so events arriving after the view detaches are
 * dropped. The room queries pick one of two room sources with RoomModeUtils.isRoomMode(): the
 * IRoomService session, or AvRoomDataManager, whose current room may be absent.
 */
package com.pelridor.selnerex.common.room.user;

import android.text.TextUtils;

import com.selnerex.ui.mvp.BasePresenter;
import com.pelridor.selnerex.api.room.IRoomService;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.praise.PraiseEvent;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.bean.RoomStatus;
import com.pelridor.xchat_core.room.weekcp.RoomLoverEvent;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserEvent;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.common.util.RoomModeUtils;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.coremanager.IBlackListCore;
import com.pelridor.xchat_framework.friend.CheckBlackEvent;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoPresenter extends BasePresenter<IUserInfoDialogView> {

    /**
     * Log tag used by every LogUtil call in this presenter.
     */
    private String TAG = "UserInfoPresenter";

    //关注用户
    public void attention(long uid, boolean followStatus) {
        // followStatus is the state before the click: true sends a cancel, false sends a follow.
        // No result is returned here.
        if (followStatus) {// 已经是开启关注
            //取消关注
            CoreManager.getCore(IPraiseCore.class).cancelPraise(uid);
        } else {// 未关注状态
            //添加关注
            CoreManager.getCore(IPraiseCore.class).praise(uid);
        }
    }

    public UserInfo getUserInfo(long uid) {
        return CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(uid, true);
    }

    public void enterRoom(long uid) {
        // Asks the room core for uid's room and returns before any result exists.
        CoreManager.getCore(IRoomCore.class).getUserRoom(uid);
    }

    public void removeFromBlackList(String account) {
        CoreManager.getCore(IIMFriendCore.class).removeFromBlackList(account);
    }

    //加入黑名单
    public void addToBlackList(String account) {
        CoreManager.getCore(IIMFriendCore.class).addToBlackList(account);
    }

    //检查关注状态
    public void checkAttention(long uid) {
        // Asks whether the logged-in user follows uid, not the reverse; the answer arrives
        // asynchronously.
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // 获取当前用户的关注情况
        CoreManager.getCore(IPraiseCore.class).isPraised(currentUid, uid);
    }

    public void checkBlack(long uid) {
        // The black list core takes the uid as its decimal string.
        CoreManager.getCore(IBlackListCore.class).checkIsBlack(String.valueOf(uid));
    }

    public void checkRoomStatus(long uid) {
        LogUtil.i(TAG, "checkRoomStatus: %d", uid);
        // Extends the default common params with the current uid, the queried uid and the login
        // ticket; these are the keys the room status endpoint receives.
        Map<String, String> param = CommonParams.getDefaultParams();
        param.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        param.put("queryUid", String.valueOf(uid));
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        OkHttpManager.getInstance().doGetRequest(UriProvider.getTheRoomStatus(),
                param, new OkHttpManager.MyCallBack<ServiceResult<RoomStatus>>() {
                    @Override
                    public void onError(Exception e) {
                        // Failures are only logged, so the view and its into-room image stay as
                        // they were.
                        LogUtil.e(TAG, "onError: %s", e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<RoomStatus> response) {
                        if (response == null) {
                            return;
                        }
                        // The into-room image is shown only for a successful response whose data
                        // has a positive uid, and only while a view is attached. For example, a
                        // success carrying room uid 0 shows nothing.
                        if (response.isSuccess() && response.getData() != null && response.getData().getUid() > 0 && getView() != null) {
                            getView().showIntoRoomImage(response.getData().getUid());
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(UserEvent.OnUserInfoUpdate userInfoUpdate) {
        LogUtil.d(TAG, "onUserInfoUpdate");
        if (getView() == null) {
            return;
        }
        getView().updateView(userInfoUpdate.getUserInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess event) {
        if (getView()==null){
            return;
        }
        // The event's uid and attention flag are forwarded unchanged.
        long uid = event.getUid();
        LogUtil.d(TAG, "onAttentionSuccess uid: %d", uid);
        getView().attentionSuccess(uid, event.isAttention());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckBlackSuccess(CheckBlackEvent event) {
        if (getView()==null){
            return;
        }
        // Passes the event's uid and blacklist flag to the view, which updates its black state
        // from them.
        getView().updateBlackView(event.getUid(), event.getBlackStatus().isInBlacklist());
    }

    /**
     * True when the logged-in user owns the current room. In room mode the session's room info is
     * read directly; otherwise, with no current room in AvRoomDataManager, the result is false.
     */
    public boolean isRoomOwner() {
        boolean isRoomOwner = false;
        if (RoomModeUtils.isRoomMode()) {
            isRoomOwner = CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid();
        } else {
            if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                isRoomOwner = AvRoomDataManager.get().isRoomOwner();
            }
        }
        return isRoomOwner;
    }

    /**
     * Same two-source choice as isRoomOwner, here asking whether the logged-in user is an admin;
     * false when AvRoomDataManager has no current room.
     */
    public boolean isRoomAdmin() {
        boolean isAdmin = false;
        if (RoomModeUtils.isRoomMode()) {
            isAdmin = CoreManager.getCore(IRoomService.class).getRoomSession().getSettingInfo().isSelfAdmin();
        } else {
            if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                isAdmin = AvRoomDataManager.get().isRoomAdmin();
            }
        }
        return isAdmin;
    }

    /**
     * Like isRoomOwner() but compares the owner against the given uid instead of the logged-in
     * one.
     */
    public boolean isRoomOwner(long uid) {
        boolean isRoomOwner = false;
        if (RoomModeUtils.isRoomMode()) {
            isRoomOwner = CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getUid() == uid;
        } else {
            if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                isRoomOwner = AvRoomDataManager.get().isRoomOwner(uid);
            }
        }
        return isRoomOwner;
    }

    /**
     * Checks admin rights for an account string rather than the logged-in user; false when not in
     * room mode and no current room exists.
     */
    public boolean isRoomAdmin(String account) {
        boolean isAdmin = false;
        if (RoomModeUtils.isRoomMode()) {
            isAdmin = CoreManager.getCore(IRoomService.class).getRoomSession().getSettingInfo().isAdmin(account);
        } else {
            if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                isAdmin = AvRoomDataManager.get().isRoomAdmin(account);
            }
        }
        return isAdmin;
    }

    /**
     * Outside room mode, returns 0 when AvRoomDataManager has no current room.
     */
    public long getRoomUid() {
        if (RoomModeUtils.isRoomMode()) {
            return CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getUid();
        } else {
            if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                return AvRoomDataManager.get().getCurrentRoomInfo().getUid();
            }

            return 0;
        }
    }

    /**
     * Same source choice as getRoomUid, returning 0 when no current room exists outside room mode.
     */
    public int getTagType() {
        if (RoomModeUtils.isRoomMode()) {
            return CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getTagType();
        } else {
            if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                return AvRoomDataManager.get().getCurrentRoomInfo().getTagType();
            }

            return 0;
        }

    }

    public boolean isSelf(long uid) {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid() == uid;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeekCpOffice(RoomLoverEvent.OnCpStateChange onCpStateChange) {
        if (getView() == null) {
            return;
        }
        // A null or empty cpId means the cp was removed; any other id is taken as an accepted
        // invite.
        if (TextUtils.isEmpty(onCpStateChange.getCpId())) {
            getView().onP2PCpRemove();
        } else {
            getView().onP2PCpInviteAgree();
        }
        // Runs after either view callback and refreshes the current user's info, using the uid of
        // the cached login user.
        CoreManager.getCore(IUserCore.class).updateCurrentUserInfo(CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getUid());
    }
}

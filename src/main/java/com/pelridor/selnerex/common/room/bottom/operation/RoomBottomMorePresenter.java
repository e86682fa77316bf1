/*
 * Carries out the dialog's server-side actions: submitting room reports, switching broadcast
 * screening and switching the gift effect. Role checks come from AvRoomDataManager. A gift change
 * goes through the owner update or the admin update by role, each resending the current room
 * fields with only the effect replaced. A successful gift update sends a system notification
 * through IMNetEaseManager, and failures are shown as toasts.
 */
package com.pelridor.selnerex.common.room.bottom.operation;

import com.selnerex.ui.mvp.BasePresenter;
import com.pelridor.selnerex.common.model.ReportModel;
import com.pelridor.selnerex.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.avroom.IAVRoomCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.model.RoomSettingModel;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

public class RoomBottomMorePresenter extends BasePresenter<IRoomBottomMoreView> {

    /**
     * Log tag used by both gift-update callbacks.
     */
    private String TAG = "RoomBottomMorePresenter";

    /**
     * Created on the first gift update and reused by later ones from the same presenter.
     */
    private RoomSettingModel mRoomSettingModel;

    /**
     * Static and created on first use, so every presenter instance shares one report model.
     */
    private static ReportModel mReportModel;
    /**
     * Static and holds no view, so it can outlive the dialog; it only shows toasts, and onFinish
     * does nothing.
     */
    private static HttpRequestCallBack<Object> reportCallBack = new HttpRequestCallBack<Object>() {
        @Override
        public void onSuccess(String message, Object response) {
            ToastUtil.show("举报成功，我们会尽快为您处理");
        }

        @Override
        public void onFailure(int code, String msg) {
            ToastUtil.show(msg);
        }

        @Override
        public void onFinish() {

        }
    };

    public void reportCommit(int attackType) {
        if (mReportModel == null) {
            mReportModel = new ReportModel();
        }
        // attackType is the category 1 to 4 chosen in the dialog, while the leading 2 is passed
        // unchanged on every report.
        mReportModel.reportCommit(2, attackType, reportCallBack);
    }

    public void setScreenShow(boolean showScreen) {
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        // Without an auth core nothing is sent. Otherwise the owner flag, 1 or 0 for the requested
        // state, and the current user's credentials go to IAVRoomCore.
        if (authCore == null) return;
        String ticket = authCore.getTicket();
        long uid = authCore.getCurrentUid();
        CoreManager.getCore(IAVRoomCore.class).changeRoomMsgFilter(AvRoomDataManager.get().isRoomOwner(), showScreen ? 1 : 0, ticket, uid);
    }

    public boolean isRoomAdmin() {
        return AvRoomDataManager.get().isRoomAdmin();
    }

    public boolean isRoomOwner() {
        return AvRoomDataManager.get().isRoomOwner();
    }

    /**
     * 设置礼物特效
     *
     * @param effect 0：关闭 1：开启
     */
    public void setGiftShow(int effect) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // Needs a current room. Owner is checked before admin, so a user who is both takes the
        // owner path, and a user who is neither sends nothing.
        if (roomInfo == null) return;
        if (isRoomOwner()) {
            // The owner update resends every current room field, with the password flag in the
            // roomType slot, so only the effect value changes.
            updateRoomInfo(roomInfo.getUid(), roomInfo.getTitle(), roomInfo.getRoomNotice(),
                    roomInfo.getPwdFlag(), roomInfo.getRoomPwd(), roomInfo.getRoomTag(), roomInfo.tagId, roomInfo.getBackPic(), effect, roomInfo.getDrawMsgOption());
        } else if (isRoomAdmin()) {
            updateByAdmin(roomInfo.getUid(), roomInfo.getTitle(), roomInfo.getRoomPwd(), roomInfo.getRoomTag(), roomInfo.tagId,
                    roomInfo.getBackPic(), effect, roomInfo.getDrawMsgOption());
        }
    }

    private void updateByAdmin(long uid, String title, String pwd, String roomTag, int tagId, String backPic, final int effect, int drawMsgOption) {
        final long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // An empty title becomes the cached nickname plus 的房间. With no cached user it becomes null
        // here, whereas updateRoomInfo keeps it empty.
        if ("".equals(title)) {
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(currentUid);
            if (userInfo != null)
                title = userInfo.getNick() + "的房间";
            else
                title = null;
        }
        ResponseCallback callback = new ResponseCallback<ServiceResult<RoomInfo>>() {
            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                // A null response is dropped with no toast and no notification.
                if (response == null) {
                    return;
                }
                boolean result = response.isSuccess();
                LogUtil.d(TAG, "updateByAdmin success: %b, giftEffect: %d", result, effect);
                if (result) {
                    // The notification code depends only on the requested effect: 155 when it is
                    // 1, 156 for any other value.
                    IMNetEaseManager.get().systemNotificationBySdk(currentUid, effect == 1 ? 155 : 156, -1);
                } else {
                    ToastUtil.show(response.getErrorMessage());
                }
            }
        };

        ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                ToastUtil.show(error.getErrorStr());
            }
        };
        // Created here on first use if updateRoomInfo has not already done so; both paths share
        // it.
        if (mRoomSettingModel == null) {
            mRoomSettingModel = new RoomSettingModel();
        }
        mRoomSettingModel.updateByAdmin(uid, title, pwd, roomTag, " ", tagId, currentUid,
                CoreManager.getCore(IAuthCore.class).getTicket(), backPic, effect, drawMsgOption, callback, errorCallback);
    }

    /**
     * @param roomUid    房间id
     * @param title      房间标题
     * @param roomNotice 房间公告
     * @param pwd        房间密码
     * @param roomTag    房间标签
     */
    private void updateRoomInfo(long roomUid, String title, String roomNotice, int roomType, String
            pwd, String roomTag, int tagId, String backPic, final int effect, int drawMsgOption) {
        // Same flow as updateByAdmin, but through doUpdateRoomInfo, which also takes the room
        // notice and room type.
        final long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if ("".equals(title)) {
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(currentUid);
            if (userInfo != null)
                title = userInfo.getNick() + "的房间";
        }
        ResponseCallback callback = new ResponseCallback<ServiceResult<RoomInfo>>() {
            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                if (response == null) {
                    return;
                }
                boolean result = response.isSuccess();
                LogUtil.d(TAG, "updateRoomInfo success: %b, giftEffect: %d", result, effect);
                if (result) {
                    IMNetEaseManager.get().systemNotificationBySdk(currentUid, effect == 1 ? 155 : 156, -1);
                } else {
                    ToastUtil.show(response.getErrorMessage());
                }
            }
        };

        // Request errors only show their error string as a toast; nothing is retried.
        ErrorCallback errorCallback = errorResult -> ToastUtil.show(errorResult.getErrorStr());
        if (mRoomSettingModel == null) {
            mRoomSettingModel = new RoomSettingModel();
        }
        mRoomSettingModel.doUpdateRoomInfo(roomUid, title, roomNotice, roomType, pwd, roomTag, tagId, " ", currentUid,
                CoreManager.getCore(IAuthCore.class).getTicket(), backPic, effect, drawMsgOption, callback, errorCallback);
    }

}

/*
 * Connects the room settings screen to IRoomCore. Each method forwards its arguments to the core
 * and turns the callback result into a success or failure call on the view. A result is treated as
 * a failure when it is null or carries a non-empty error message. A detached view drops the
 * result.
 */
package com.pelridor.xchat_core.room.presenter;

import android.text.TextUtils;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.xchat_core.find.bean.ReopenRoomInfo;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.bean.CountryInfoBean;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.view.IRoomSettingView;

public class RoomSettingPresenter extends AbstractMvpPresenter<IRoomSettingView> {

    /**
     * 获取国家信息
     */
    public void getCountryInfo(String roomId, String uid, String ticket) {
        // The callback reads the view again when it runs, because the view may have detached while
        // the request was in flight.
        CoreManager.getCore(IRoomCore.class).getCountryInfo(roomId, uid, ticket, (CountryInfoBean data) -> {
            IRoomSettingView view = getMvpView();
            if (view == null) {
                return;
            }
            // A null result is reported as "error". Otherwise any non-empty errMsg is passed to
            // the view as the failure text.
            if (data == null || !TextUtils.isEmpty(data.getErrMsg())) {
                view.getCountryInfoFail(data == null ? "error" : data.getErrMsg());
                return;
            }
            view.getCountryInfoSuc(data);
        });
    }

    /**
     * 更新房间信息
     */
    public void updateRoomInfo(boolean hasPw, RoomInfo roomInfo, long battleId, String battleName,
                               int teamType, String selectedAvatar, String mNewCoverPath,
                               int battleType, String battleContentJson,
                               String pkName, int bindPkId, int pkAccId, String routerParameter) {
        // Every argument is passed through unchanged; the core builds and sends the update.
        CoreManager.getCore(IRoomCore.class).updateRoomInfo(
                hasPw, roomInfo, battleId, battleName, teamType, selectedAvatar, mNewCoverPath,
                battleType, battleContentJson, pkName, bindPkId, pkAccId, routerParameter,
                (RoomInfo updatedRoomInfo) -> {
                    IRoomSettingView view = getMvpView();
                    if (view == null) {
                        return;
                    }
                    // Success needs a non-null result with an empty errMsg, and the updated room
                    // goes to the view. Anything else fails, with "error" standing in for a null
                    // result.
                    if (updatedRoomInfo != null && TextUtils.isEmpty(updatedRoomInfo.getErrMsg())) {
                        view.updateRoomInfoSuccess(updatedRoomInfo);
                    } else {
                        view.updateRoomInfoFail(updatedRoomInfo == null ? "error" : updatedRoomInfo.getErrMsg());
                    }
                });
    }

    /**
     * 加载重开房间数据，结果通过创建房间回调通知
     */
    public void loadReopenRoom(String bindPkId, String pkName, String roomTitle, String roomDesc, String coverUrl) {
        // The reopen result is reported through the create-room callbacks on the view.
        CoreManager.getCore(IRoomCore.class).loadReopenRoom(bindPkId, pkName, roomTitle, roomDesc, coverUrl,
                (ReopenRoomInfo info) -> {
                    IRoomSettingView view = getMvpView();
                    if (view == null) {
                        return;
                    }
                    // The same check as above applies: a null info, or one with an error message,
                    // calls createRoomFail.
                    if (info != null && TextUtils.isEmpty(info.getErrMsg())) {
                        view.createRoomSuc();
                    } else {
                        view.createRoomFail(info == null ? "error" : info.getErrMsg());
                    }
                });
    }

}

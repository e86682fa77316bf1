/*
 * Tracks the logged-in user's own room and reopens it on request. initCurrentAccountInfo shows the
 * room cached in DemoCache at once, then asks IRoomCore for a fresh copy and shows that result on
 * the given handler. initRoomDataCache reads a per-user room type and tag from SharedPreferences
 * and resolves mTagId from the server label list. getCurrentUserRoomInfo fetches the user's room
 * and passes mTagId and roomType into loadReopenRoom, which broadcasts createDefaultRoomSucceed on
 * success. mTagId is set asynchronously, so it stays 0 until the label response arrives or
 * initRoomDataCache is called.
 */
package com.pelridor.selnerex.common.presenter.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.ui.find.model.CreateRoomModel;
import com.pelridor.selnerex.common.ui.find.model.WarmAccompanyModel;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.find.ICreateRoomClient;
import com.pelridor.xchat_core.find.bean.CreateRoomLabelInfo;
import com.pelridor.xchat_core.find.bean.ReopenRoomInfo;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.model.AvRoomModel;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

/**
 * <p> IRelatedView 辅助 </p>
 *
 */
public class RelatedPresenter extends AbstractMvpPresenter<IRelatedView> {
    private final String TAG = RelatedPresenter.class.getSimpleName();
    /**
     * Sent as the last argument of the createDefaultRoomSucceed notification to mark this
     * presenter as the sender.
     */
    public static final int FROM_RELATED = 101;
    private final CreateRoomModel mCreateRoomModel;
    private final AvRoomModel mAvRoomModel;
    private final WarmAccompanyModel mWarmAccompanyModel;
    /**
     * Read from DemoCache in initCurrentAccountInfo; while it is null, isHasRoom returns false and
     * saveHasRoom does nothing.
     */
    private AccountInfo mCurrentAccountInfo;
    private RoomInfo mCurrentRoomInfo;
    /**
     * Loaded in initRoomDataCache with default 6; it is 0 if getCurrentUserRoomInfo runs first.
     */
    private int roomType;
    /**
     * Written only by the loadLabel callbacks in requestRoomTypeAndLabel.
     */
    private int mTagId;
    private String defaultRoomTitle;
    private SharedPreferences preferences;

    public RelatedPresenter() {
        mCreateRoomModel = new CreateRoomModel();
        mAvRoomModel = new AvRoomModel();
        mWarmAccompanyModel = new WarmAccompanyModel();
    }

    /**
     * 初始化当前登录的AccountInfo帐号信息
     */
    public void initCurrentAccountInfo(Handler mHandler) {
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        mCurrentAccountInfo = DemoCache.readCurrentAccountInfo();
        // Showing the cached room first lets the view update before the network reply arrives.
        mCurrentRoomInfo = getCurrentRoomInfo();
        if (mCurrentRoomInfo != null) {
            if (getMvpView() != null)
                getMvpView().switchMyRoomStatus(mCurrentRoomInfo != null, mCurrentRoomInfo);
        }
        CoreManager.getCore(IRoomCore.class).getRoomInfo(currentUid, currentUid, roomInfo -> {
            // The view is updated on mHandler's thread, not on the thread that delivers the room
            // result.
            mHandler.post(() -> {
                // A null result leaves the cached room in place, so the view shows the cached
                // status again.
                if (roomInfo != null) {
                    mCurrentRoomInfo = roomInfo;
                    saveCurrentRoomInfo(roomInfo);
                }
                if (getMvpView() != null)
                    getMvpView().switchMyRoomStatus(mCurrentRoomInfo != null, mCurrentRoomInfo);
                LogUtil.d(TAG, "initCurrentAccountInfo -> load accInfo:%s, \nroomInfo:%s", mCurrentAccountInfo, mCurrentRoomInfo);
            });
        });
        LogUtil.d(TAG, "initCurrentAccountInfo -> cache accInfo:%s, \nroomInfo:%s", mCurrentAccountInfo, mCurrentRoomInfo);
    }

    public RoomInfo getCurrentRoomInfo() {
        // Each call replaces the field with the cached value, discarding any room set in memory
        // only.
        mCurrentRoomInfo = DemoCache.readRoomInfo();
        return mCurrentRoomInfo;
    }

    /**
     * Returns the uid of the cached room's owner, not the auth uid. With no cached room, getUid
     * throws on null, and the method returns 0.
     */
    public long getCurrentUid() {
        try {
            RoomInfo roomInfo = getCurrentRoomInfo();
            return roomInfo.getUid();
        } catch (Exception e) {
            return 0;
        }
    }

    public void saveCurrentRoomInfo(RoomInfo roomInfo) {
        mCurrentRoomInfo = roomInfo;
        DemoCache.saveRoomInfo(roomInfo);
    }

    /**
     * 是否有房间
     */
    public boolean isHasRoom() {
        // Gives false until initCurrentAccountInfo has loaded the account.
        return !(mCurrentAccountInfo == null) && mCurrentAccountInfo.isHasRoom();
    }

    /**
     * 保存房间状态值
     */
    public void saveHasRoom(boolean hasRoom) {
        if (mCurrentAccountInfo == null)
            return;
        mCurrentAccountInfo.setHasRoom(hasRoom);
        DemoCache.saveCurrentAccountInfo(mCurrentAccountInfo);
    }

    public void initRoomDataCache(Context context) {
        // The file is kept per user, for example uid 42 gives "create_room_type_and_label42".
        preferences = context.getSharedPreferences("create_room_type_and_label" + CoreManager.getCore(IAuthCore.class).getCurrentUid(), Context.MODE_PRIVATE);
        // With nothing stored, the defaults are roomType 6 and tagId 0.
        roomType = preferences.getInt("roomType", 6);
        int tagId = preferences.getInt("tagId", 0);
        requestRoomTypeAndLabel(roomType, tagId);
    }

    /**
     * 请求房间类型与标签信息
     */
    private void requestRoomTypeAndLabel(int roomType, int cacheTagId) {
        mCreateRoomModel.loadLabel(new OkHttpManager.MyCallBack<ServiceResult<List<CreateRoomLabelInfo>>>() {
            @Override
            public void onError(Exception e) {
                // A failed request falls back to tag 106.
                mTagId = 106;
            }

            @Override
            public void onResponse(ServiceResult<List<CreateRoomLabelInfo>> data) {
                // A null body or null list is routed to onError, giving tag 106.
                if (data != null && data.getData() != null) {
                    for (CreateRoomLabelInfo createRoomLabelInfo : data.getData()) {
                        // The first entry whose type matches wins and the loop stops. If none
                        // matches, mTagId keeps its previous value.
                        if (createRoomLabelInfo.getType() == roomType) {
                            if (createRoomLabelInfo.getTagIdList() != null && createRoomLabelInfo.getTagIdList().size() > 0) {
                                // The cached tag is kept only if the server still lists it. For
                                // example, list [12, 15] with cached 15 keeps 15, but cached 0
                                // gives 12.
                                if (createRoomLabelInfo.getTagIdList().contains(cacheTagId)) {
                                    mTagId = cacheTagId;
                                } else {
                                    mTagId = createRoomLabelInfo.getTagIdList().get(0);
                                }
                            } else {
                                LogUtil.e(TAG, "闲聊交友标签为空，后台存在问题");
                                mTagId = 106;
                            }
                            break;
                        }
                    }
                } else {
                    onError(new Exception());
                }
            }
        });
    }

    /**
     * 获取当前用户的房间信息，存在时重新开启房间
     */
    public void getCurrentUserRoomInfo(boolean hasSearchRoom) {
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // The user's nick is the default title. The server room title replaces it in onResponse
        // when a room exists.
        UserInfo cacheUserInfoByUid = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(currentUid);
        if (cacheUserInfoByUid != null) {
            defaultRoomTitle = cacheUserInfoByUid.getNick();
        } else {
            defaultRoomTitle = "Untitled Room";
        }
        mAvRoomModel.getRoomInfoNoRealNameAuth(new OkHttpManager.MyCallBack<ServiceResult<RoomInfo>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null && e != null)
                    getMvpView().loadDataFailure(e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                // On a non-success response nothing is reopened and the view gets no failure
                // callback.
                if (response.isSuccess()) {
                    RoomInfo roomInfo = response.getData();
                    if (roomInfo != null) {
                        defaultRoomTitle = response.getData().getTitle();
                    }
                    if (roomInfo != null) {
                        // A reopen is attempted only when the user already has a room.
                        loadReopenRoom(mTagId, roomType, hasSearchRoom, roomInfo);
                    }
                    LogUtil.i(TAG, "mTagId:" + mTagId + " | roomType:" + roomType + " | roomInfo:" + roomInfo);
                }
            }
        });
    }

    private void loadReopenRoom(int tagId, int roomType, boolean hasSearchRoom, RoomInfo roomInfo) {
        mWarmAccompanyModel.getReopenRoom(tagId, roomType, hasSearchRoom, defaultRoomTitle, new OkHttpManager.MyCallBack<ServiceResult<ReopenRoomInfo>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null)
                    getMvpView().loadDataFailure(e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<ReopenRoomInfo> response) {
                // A detached view counts as a failure and goes to onError, which checks the view
                // again before reporting.
                if (response != null && getMvpView() != null) {
                    if (response.isSuccess()) {
                        // Clients registered for ICreateRoomClient receive tagId, roomType,
                        // roomInfo and FROM_RELATED, using the tag and type captured when
                        // loadReopenRoom was called.
                        CoreManager.notifyClients(ICreateRoomClient.class, "createDefaultRoomSucceed", tagId, roomType, roomInfo, FROM_RELATED);
                    } else {
                        onError(new Exception());
                    }
                } else {
                    onError(new Exception());
                }
            }
        });
    }

}

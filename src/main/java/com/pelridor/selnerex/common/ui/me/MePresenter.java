/*
 * Presenter for the me screen. It reads the logged-in user's cached info once and issues room
 * requests whose results reach the view or other components. requestRoomTypeAndLabel fetches room
 * labels and picks a tag id into mTagId. loadReopenRoom asks the server to reopen a room; on
 * success it notifies ICreateRoomClient listeners, and otherwise it reports the failure to the
 * attached view. updateRoomExtension builds a map of profile and current-room fields, sends it
 * through AvRoomModel, and on callback pushes the same map into AvRoomDataManager for the user's
 * mic slot.
 */
package com.pelridor.selnerex.common.ui.me;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.ui.find.model.CreateRoomModel;
import com.pelridor.selnerex.common.ui.find.model.WarmAccompanyModel;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.find.ICreateRoomClient;
import com.pelridor.xchat_core.find.bean.CreateRoomLabelInfo;
import com.pelridor.xchat_core.find.bean.ReopenRoomInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.model.AvRoomModel;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.AgeUtils;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MePresenter extends AbstractMvpPresenter<IMeView> {

    /**
     * Passed as the last argument of the createDefaultRoomSucceed notification in loadReopenRoom.
     */
    public static final int FROM_ME_FRAG = 103;
    private final String TAG = MePresenter.class.getSimpleName();
    /**
     * Fetched once in the constructor and never replaced. It is null if no account was logged in
     * at that moment, and the three getters below then return 0 or null.
     */
    private final UserInfo mUserInfo;
    private final CreateRoomModel createRoomModel;
    private final AvRoomModel mAvRoomModel;
    private final WarmAccompanyModel warmAccompanyModel;
    private String defaultRoomTitle;
    /**
     * Written only by the label callback, with the matched tag id, the cached one, or the fallback
     * 106. It keeps its previous value (0 at first) while a request is pending or when no label
     * matches the room type.
     */
    private int mTagId;
    private int roomType;

    public MePresenter() {
        mUserInfo = new UserMvpModel().getUserDate();
        createRoomModel = new CreateRoomModel();
        mAvRoomModel = new AvRoomModel();
        warmAccompanyModel = new WarmAccompanyModel();
    }

    //申请开通新房间
    private void loadReopenRoom(int type, int mLabelId, boolean screen, String title) {
        // Both failure paths end in loadDataFailure. A non-success or null response goes through
        // onError with a new Exception, whose message is null.
        warmAccompanyModel.getReopenRoom(type, mLabelId, screen, title, new OkHttpManager.MyCallBack<ServiceResult<ReopenRoomInfo>>() {

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null)
                    getMvpView().loadDataFailure(e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<ReopenRoomInfo> response) {
                // A null view is treated like a null response and routed to onError, which checks
                // the view again and then does nothing.
                if (response != null && getMvpView() != null) {
                    if (response.isSuccess()) {
                        // Success notifies ICreateRoomClient listeners through CoreManager by
                        // method name, passing the room type, the label id and FROM_ME_FRAG; the
                        // view is not called on this path.
                        CoreManager.notifyClient(ICreateRoomClient.class,
                                "createDefaultRoomSucceed", type, mLabelId,
                                FROM_ME_FRAG);
                    } else {
                        onError(new Exception());
                    }
                } else {
                    onError(new Exception());
                }
            }
        });
    }

    public long getSelnerexNo() {
        // Returns 0 when mUserInfo is null; getUid uses the same fallback, and getNick returns
        // null.
        return mUserInfo == null ? 0 : mUserInfo.getSelnerexNo();
    }

    public String getNick() {
        return mUserInfo == null ? null : mUserInfo.getNick();
    }

    public long getUid() {
        return mUserInfo == null ? 0 : mUserInfo.getUid();
    }

    public void requestRoomTypeAndLabel(int roomType, int cacheTagId) {
        // The field is set before the request, so it holds the requested type even if the request
        // fails. The callback compares labels with the captured parameter, not with this field.
        this.roomType = roomType;
        createRoomModel.loadLabel(new OkHttpManager.MyCallBack<ServiceResult<List<CreateRoomLabelInfo>>>() {

            @Override
            public void onError(Exception e) {
                // Any failure sets the tag to 106, including a null response or null data routed
                // here from onResponse.
                mTagId = 106;
            }

            @Override
            public void onResponse(ServiceResult<List<CreateRoomLabelInfo>> response) {
                if (response != null && response.getData() != null) {
                    for (CreateRoomLabelInfo label : response.getData()) {
                        // Only the first label whose type equals roomType is used, because the
                        // break below stops the scan; if no label matches, mTagId keeps its old
                        // value.
                        if (label.getType() == roomType) {
                            if (label.getTagIdList() != null && label.getTagIdList().size() > 0) {
                                // Example: with a tag list of [7, 9] and cacheTagId 9, mTagId
                                // becomes 9; with cacheTagId 5 it becomes 7, the first entry.
                                if (label.getTagIdList().contains(cacheTagId)) {
                                    mTagId = cacheTagId;
                                } else {
                                    mTagId = label.getTagIdList().get(0);
                                }
                            } else {
                                LogUtil.e(TAG, "闲聊交友标签为空，后台存在问题");
                                // An empty or null tag list for the matching type also falls back
                                // to 106, after logging an error.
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
     * Does nothing for null input. Otherwise the map is built for whichever user is passed in,
     * subject to the guard below.
     */
    public void updateRoomExtension(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        // 自己不在麦上或当前没有房间时不更新
        long currUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        int pos = AvRoomDataManager.get().getMicPosition(userInfo.getUid());
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // && binds tighter than ||, so this returns when there is no current room, or when
        // userInfo is the logged-in user and getMicPosition gave -1. Example: with current uid 5,
        // userInfo uid 5, pos -1 and a room present, it returns; with userInfo uid 8 and pos -1 it
        // goes on.
        if (currUid == userInfo.getUid() && pos == -1 || roomInfo == null) {
            return;
        }

        // Several values go under two keys (user_id and uid, user_nick and nick, userLevel and
        // user_level), and the vip level is also stored as user_nobleMedal_medalLevel, so a reader
        // of either key name gets the same data.
        Map<String, Object> extension = new HashMap<>();
        extension.put("user_id", userInfo.getUid());
        extension.put("uid", userInfo.getUid());
        extension.put("avatar", userInfo.getAvatar());
        extension.put("user_nick", userInfo.getNick());
        extension.put("nick", userInfo.getNick());
        extension.put("userLevel", userInfo.getUserLevel());
        extension.put("user_level", userInfo.getUserLevel());
        extension.put("vipLevel", userInfo.getVipLevel());
        extension.put("wealthLevel", userInfo.getWealthLevel());
        extension.put("charismaLevel", userInfo.getCharismaLevel());
        extension.put("user_nobleMedal_medalLevel", userInfo.getVipLevel());
        extension.put("room_id", roomInfo.getRoomId());
        extension.put("roomNo", roomInfo.getRoomNo());
        extension.put("gender", userInfo.getGender());
        // Age is sent as a value computed from the birth time.
        extension.put("age", AgeUtils.getAgeFromBirthTime(userInfo.getBirth()));
        extension.put("headwearUrl", userInfo.getHeadwearUrl());
        if (userInfo.getBubbleId() > 0) {
            extension.put("bubbleId", userInfo.getBubbleId());
        } else {
            // A bubble id of 0 or less is sent as an explicit null entry; HashMap accepts null
            // values, so the key is still present.
            extension.put("bubbleId", null);
        }
        extension.put("headwearSvgaUrl", userInfo.getHeadwearSvgaUrl());
        extension.put("user_car_name", userInfo.getCarName());
        extension.put("user_car", userInfo.getCarUrl());
        extension.put("user_medal_url", userInfo.getLevelMedalPicUrl());
        extension.put("user_noble_url", userInfo.getNobleMedalPicUrl());
        extension.put("medalDto", userInfo.getMedalDto());
        // The callback pushes the same map into AvRoomDataManager at the mic position pos, which
        // was captured before the request; if the user's slot changed in the meantime, the old
        // position is still used.
        mAvRoomModel.updateRoomExtension(roomInfo.getRoomId(), extension, data -> {
            AvRoomDataManager.get().notifyRoomUserExt(pos, extension);
            LogUtil.d("me updateRoomExtension suc: " + extension + ", pos:" + pos + ", result:" + data);
        });
    }

}

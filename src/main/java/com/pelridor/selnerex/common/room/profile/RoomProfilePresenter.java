/*
 * Keeps the room owner's profile panel in step with the current room held by the AvRoomDataManager
 * singleton. onCreate runs init once, which pushes the mic-queue map to the view and, for a
 * listener who is not the owner, asks the praise core whether the current user follows the owner.
 * After that, main-thread EventBus handlers refresh the chair, the speaking wave, the online
 * count, the owner info, the follow state and face animations, and most of them act only when the
 * event concerns the room owner. Each handler checks getView() for null before touching the view.
 * Click entry points send a follow request, open the owner-self or gift dialog, or post a charm
 * reset through CreateRoomModel.
 */
package com.pelridor.selnerex.common.room.profile;

import android.util.SparseArray;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelridor.selnerex.common.room.RoomBasePresenter;
import com.pelridor.selnerex.common.ui.find.model.CreateRoomModel;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.agora.LiveEvent;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.praise.PraiseEvent;
import com.pelridor.xchat_core.room.NewRoomEvent;
import com.pelridor.xchat_core.room.RoomAction;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.face.RoomFaceEvent;
import com.pelridor.xchat_core.room.weekcp.RoomLoverEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomProfilePresenter extends RoomBasePresenter<IRoomProfileView> {

    /**
     * Log tag passed to every LogUtil call in this presenter.
     */
    private String TAG = "RoomProfilePresenter";
    /**
     * Assigned only in init, after the chair and praise steps, and only when a view is attached
     * during onCreate.
     */
    private CreateRoomModel createRoomModel;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * The owner never asks about following themselves. Any other user queries with their own uid
     * and the room's owner uid, roomInfo.getUid(). Nothing is returned here; the praise core
     * produces the outcome.
     */
    private void checkIsPraise() {
        boolean isRoomOwner = isRoomOwner();
        LogUtil.d(TAG, "checkIsPraise roomOwner: %b", isRoomOwner);
        if (!isRoomOwner) {
            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            if (roomInfo != null) {
                CoreManager.getCore(IPraiseCore.class).isPraised(CoreManager.getCore(IAuthCore.class).getCurrentUid(),
                        roomInfo.getUid());
            }
        }
    }

    /**
     * The order is chair first, then the praise check, then the model. An early return on a
     * missing view skips all three, so createRoomModel stays null.
     */
    private void init() {
        if (getView() == null) {
            return;
        }
        updateChairView();
        checkIsPraise();
        createRoomModel = new CreateRoomModel();
    }

    /**
     * 方法描述：更新房主麦位
     */
    private void updateChairView() {
        if (getView() == null) {
            return;
        }
        // The map is read straight from the singleton's field and handed to the view as is. A null
        // map leaves the view unchanged.
        SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        if (mMicQueueMemberMap == null) {
            return;
        }
        getView().updateChairView(mMicQueueMemberMap);
    }

    /**
     * Follows the owner identified by roomInfo.getUid(). This does nothing when there is no
     * current room.
     */
    public void doAttention() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            CoreManager.getCore(IPraiseCore.class).praise(roomInfo.getUid());
        }
    }

    /**
     * Returns the same shared map that updateChairView passes to the view, and it may be null.
     */
    public SparseArray<RoomQueueInfo> getRoomQueueInfo() {
        return AvRoomDataManager.get().mMicQueueMemberMap;
    }

    /**
     * 方法描述：点击麦位
     */
    public void microPhonePositionClick() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        // The uid is turned into a String because this isRoomOwner overload takes the account as
        // text.
        String meUid = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Mic position 0 is the only slot this panel reads. A missing slot or missing mic info is
        // logged and the click is dropped.
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get()
                .getRoomQueueMemberInfoByMicPosition(0);
        if (roomQueueInfo == null || roomQueueInfo.mRoomMicInfo == null) {
            LogUtil.e(TAG, "microPhonePositionClick roomQueueInfo or roomQueueInfo.mRoomMicInfo is null.");
            return;
        }
        boolean enable = AvRoomDataManager.get().isRoomOwner(meUid);
        ChatRoomMember chatRoomMember = roomQueueInfo.getmChatRoomMember();
        // An empty seat still yields a member for the dialogs: a fixed nick, an empty avatar and
        // the owner uid as the account. For example, owner uid 1001 gives the account "1001".
        if (chatRoomMember == null) {
            chatRoomMember = new ChatRoomMember();
            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            chatRoomMember.setNick("房主");
            chatRoomMember.setAvatar("");
            chatRoomMember.setAccount(roomInfo.getUid() + "");
        }
        // If the current user owns the room, they see their own info. Anyone else gets the gift
        // dialog aimed at the seat's member.
        if (enable) {
            getView().showOwnerSelfInfo(chatRoomMember);
        } else {
            getView().showGiftDialog(chatRoomMember);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateChairView(RoomAction.OnUpdateChairView onUpdateChairView) {
        LogUtil.d(TAG, "onUpdateChairView");
        updateChairView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairStateChange(RoomAction.OnChairStateChange action) {
        LogUtil.d(TAG, "onChairStateChange");
        if (getView() == null) {
            return;
        }
        // Only a state change for the owner's player id redraws the chair. Changes for other seats
        // are ignored.
        if (AvRoomDataManager.get().isRoomOwner(action.getPlayerId())) {
            updateChairView();
        }
    }

    /**
     * 方法描述：退出房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitRoom(NewRoomEvent.OnExitRoom event) {
        String account = event.getAccount();
        LogUtil.d(TAG, "onExitRoom account: %s", account);
        // Only the owner's exit refreshes the chair.
        if (AvRoomDataManager.get().isRoomOwner(account)) {
            updateChairView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestChatMemberByPageSuccess(RoomLoverEvent.OnRequestSuccess event) {
        if (getView() == null) {
            return;
        }
        // The count shown is the size of the member list carried by the event. For example, a list
        // of 20 members shows 20 and replaces any count set by onRoomOnlineNumberChange.
        int size = event.getOnlineChatMembers().size();
        getView().updateOnlineUserNum(size);
    }

    /**
     * 网络变化，更新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NewRoomEvent.OnNetworkChange event) {
        updateChairView();
    }

    /**
     * 说话监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerSpeak(LiveEvent.OnSpeakerVolume volume) {
        if (getView() == null) {
            return;
        }
        // Uses the base class's isRoomOwner with the speaker's id. The wave shows sound or silence
        // from hasSound.
        if (isRoomOwner(volume.getPlayerId())) {
            getView().updateSpeakState(volume.hasSound());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoomOwnerInfoSuccess(NewRoomEvent.OnGetRoomOwnerInfoSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().updateProfileView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomOnlineNumberChange(NewRoomEvent.OnRoomOnlineNumberChange event) {
        if (getView() == null) {
            return;
        }
        getView().updateOnlineUserNum(event.getCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess event) {
        if (getView() == null) {
            return;
        }
        LogUtil.i(TAG, "onAttentionSuccess uid: %d", event.getUid());
        long uid = event.getUid();
        // Only follow results for the owner uid reach the view. The cancel and blacklist handlers
        // below pass any uid through without this filter.
        if (AvRoomDataManager.get().isRoomOwner(uid)) {
            getView().attentionSuccess(event.getUid(), event.isAttention());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionCancel(PraiseEvent.OnAttentionCancel event) {
        if (getView() == null) {
            return;
        }
        // There is no owner check here, so the view receives every cancelled uid.
        getView().attentionCancel(event.getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToBlack(PraiseEvent.OnAddToBlack event) {
        if (getView() == null) {
            return;
        }
        // Blacklisting is shown the same way as a cancelled follow.
        getView().attentionCancel(event.getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFace(RoomFaceEvent.OnReceiveFace event) {
        LogUtil.d(TAG, "function:sendFace RoomLoverChairPresenter onReceiveFace faceReceiveInfos: %s", event.getReceiveInfos());
        if (getView() == null) {
            return;
        }
        getView().onReceiveFace(event.getReceiveInfos());
    }

    public void resetRoomCharm() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        // The reset is keyed by the room id, not by the owner uid used elsewhere.
        long mRoomId = roomInfo.getRoomId();
        createRoomModel.resetRoomCharm(mRoomId, new OkHttpManager.MyCallBack<ServiceResult<String>>() {
            @Override
            public void onError(Exception e) {
                ToastUtil.showToast("清空魅力值失败");
            }

            @Override
            public void onResponse(ServiceResult<String> response) {
                // A reply that is not a success is routed into onError, so server and network
                // failures show the same toast. A success changes nothing locally.
                if (!response.isSuccess()) {
                    onError(new Exception());
                }
            }
        });
    }
}

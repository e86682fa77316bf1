/*
 * Voice-room presenter that turns mic-seat clicks into an owner/admin seat dialog or a self up-mic
 * request. It also resyncs the seat queue after a chat-room reconnect and forwards up-mic,
 * down-mic, invite, kick and queue-update calls to HomePartyModel. Room and seat state is read
 * from and written back to the shared AvRoomDataManager singleton. The view is only notified when
 * one is attached (getMvpView non-null). Results arrive through Rx streams or callbacks; the
 * reconnect path waits one second and then runs on the Android main thread.
 */
package com.pelridor.xchat_core.room.presenter;

import android.content.Context;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.SafeJsonObject;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.util.Entry;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.listener.CallBack;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.model.HomePartyModel;
import com.pelridor.xchat_core.room.view.IHomePartyView;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

/**
 *     Voice房主页面P层
 */
public class HomeLoverPresenter extends AbstractMvpPresenter<IHomePartyView> {

    private static final String TAG = "HomeLoverPresenter";
    /**
     * Created once in the constructor; every server and SDK request below goes through this model.
     */
    private final HomePartyModel mHomePartyMode;
    private boolean mIsLockMicPosResultSuccess = true;
    private boolean mIsUnLockMicPosResultSuccess = true;

    /**
     * 房主，管理员，普通用户点击麦位的反馈
     *
     * 1、房主点击麦位操作
     * 2、管理员点击麦位操作
     * 3、普通点击麦位操作
     */
    public void microPhonePositionClick(int micPosition, ChatRoomMember chatRoomMember){
        // Without a current room there is no room uid or room id to act on, so the click is
        // dropped.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        String currentUid = ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Owner and admin both get the seat dialog and differ only in isMa (true for the owner);
        // anyone else asks for the seat themselves with isown false.
        if(AvRoomDataManager.get().isRoomOwner(currentUid)) {//房主点击
            onOwnerUpMicroClick(micPosition,  roomInfo.getUid(), true);
        }else if(AvRoomDataManager.get().isRoomAdmin(currentUid)){//管理员点击
            onOwnerUpMicroClick(micPosition, roomInfo.getUid(), false);
        }else {//普通用户
            upMicroPhone(micPosition,currentUid,false);
        }
    }


    /**
     * 房主或管理员点击麦位之后，弹出麦位操作框
     */
    private void onOwnerUpMicroClick(int position, long roomUid, boolean isMa) {
        // The dialog opens only if the seat exists in the local queue map and a view is attached;
        // otherwise the click has no effect.
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
        if (roomQueueInfo != null&&getMvpView()!=null) {
            getMvpView().showOwnerClickDialog(roomQueueInfo.mRoomMicInfo, position, roomUid,isMa);
        }
    }

    public HomeLoverPresenter() {
        mHomePartyMode = new HomePartyModel();
    }

    /**网络重连后获取房间的麦上以及排麦队列列表信息***/
    public void chatRoomReConnect(RoomQueueInfo roomQueueInfo) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // Fetches the full queue for the room id, then waits one second before handling it on the
        // main thread.
        mHomePartyMode.queryRoomMicInfo(ObjUtils.parseString(roomInfo.getRoomId()))
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(queueEntries -> {
                    boolean flag = true;//为true表示我的麦位没有被他人占用
                    if (!ListUtils.isListEmpty(queueEntries)) {
                        JsonParser jp = new JsonParser();
                        // The mic-in list is rebuilt from scratch: cleared here, then refilled
                        // from the long keys in the loop.
                        AvRoomDataManager.get().mMicInListMap.clear();
                        // The -100 sentinel matches no seat key, so when no previous seat is
                        // passed in the flag cannot turn false.
                        int curPosition = -100;//我的位置
                        if (roomQueueInfo != null && roomQueueInfo.mRoomMicInfo != null) {
                            curPosition = roomQueueInfo.mRoomMicInfo.getPosition();
                        }
                        for (Entry<String, String> entry : queueEntries) {
                            LogUtil.d("micInListLogFetchQueue", "key:" + entry.key + "   content:" + entry.value);
                            // key的长度大于2   需要拆分为房间内麦上信息
                            if (entry.key != null && entry.key.length() > 2) {
                                addInfoToMicInList(entry, jp);
                                continue;
                            }
                            // Example: saved position 3 with my account 1001, and entry "3"
                            // holding uid 2002, so the seat was taken and flag becomes false. The
                            // uid is read through SafeJsonObject here, separately from the parser
                            // used below.
                            if (("" + curPosition).equals(entry.key) && roomQueueInfo.getChatRoomMember() != null && !("" + roomQueueInfo.getChatRoomMember().getAccount()).equals(SafeJsonObject.fromStrings(entry.value).getStringSafe("uid"))) {
                                flag = false;
                            }
                            // Only seats already known locally are refreshed; positions absent
                            // from mMicQueueMemberMap are ignored.
                            RoomQueueInfo curRoomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(ObjUtils.parseInt(entry.key));
                            if (curRoomQueueInfo != null) {
                                // A new ChatRoomMember is built only from fields present in the
                                // JSON, and missing fields stay unset. uid is read as an int and
                                // turned into a string; gender and age go on the queue info
                                // itself.
                                JsonObject jo = jp.parse(entry.value).getAsJsonObject();
                                if (jo != null) {
                                    ChatRoomMember chatRoomMember = new ChatRoomMember();
                                    if (jo.has("uid")) {
                                        chatRoomMember.setAccount(ObjUtils.parseString(jo.get("uid").getAsInt()));
                                    }
                                    if (jo.has("nick")) {
                                        chatRoomMember.setNick(jo.get("nick").getAsString());
                                    }
                                    if (jo.has("avatar")) {
                                        chatRoomMember.setAvatar(jo.get("avatar").getAsString());
                                    }
                                    if (jo.has("gender")) {
                                        curRoomQueueInfo.gender = jo.get("gender").getAsInt();
                                    }
                                    if (jo.has("age")) {
                                        curRoomQueueInfo.age = jo.get("age").getAsInt();
                                    }
                                    if (jo.has("experLevel")) {
                                        chatRoomMember.setMemberLevel(jo.get("experLevel").getAsInt());
                                    }
                                    if (jo.has("headwearUrl")) {
                                        // The member's extension becomes a map holding only
                                        // headwearUrl.
                                        Map<String, Object> extension = new HashMap<>();
                                        extension.put("headwearUrl", jo.get("headwearUrl").getAsString());
                                        chatRoomMember.setExtension(extension);
                                    }
                                    curRoomQueueInfo.setChatRoomMember(chatRoomMember);
                                }
                                // Written back through addRoomQueueInfo, tagged with
                                // "chatRoomReConnect".
                                AvRoomDataManager.get().addRoomQueueInfo("chatRoomReConnect", entry.key, curRoomQueueInfo);
                            }
                        }

                    } else {
                        // An empty server queue means every seat is free: local seats are reset
                        // and the rejoin below may go ahead.
                        flag = true;
                        AvRoomDataManager.get().resetMicMembers();
                    }
                    if (getMvpView() != null) {
                        // The view is refreshed with the rebuilt seats before any rejoin attempt.
                        getMvpView().chatRoomReConnectView();
                    }
                    if (roomQueueInfo != null && roomQueueInfo.getChatRoomMember() != null && roomQueueInfo.mRoomMicInfo != null) {
                        RoomQueueInfo froomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(roomQueueInfo.mRoomMicInfo.getPosition());
                        String currentUid = roomQueueInfo.getChatRoomMember().getAccount();
                        // Rejoin the old seat only if nobody else holds it (seat empty or still
                        // showing my account). The stale local member is cleared and
                        // mIsNeedOpenMic reset, then up-mic is sent with isown true.
                        if (flag && froomQueueInfo != null && (froomQueueInfo.getChatRoomMember() == null || Objects.equals(currentUid, froomQueueInfo.getChatRoomMember().getAccount()))) {
                            froomQueueInfo.setChatRoomMember(null);
                            AvRoomDataManager.get().mIsNeedOpenMic = false;
                            upMicroPhone(roomQueueInfo.mRoomMicInfo.getPosition(), currentUid, true);
                        }
                        // The seat went to someone else and the saved member is this device's
                        // user, so this is handled like a down-mic: RTC switches to audience and
                        // the bottom buttons are refreshed.
                        if (!flag && AvRoomDataManager.get().isSelf(currentUid)) {
                            //相当于自己下麦了更新状态，告诉rtc我是听众
                            RtcEngineManager.get().setRole(false);
                            AvRoomDataManager.get().mIsNeedOpenMic = false;
                            if (getMvpView() != null) {
                                getMvpView().notifyBottomBtnState();
                            }
                        }
                    }
                    LogUtil.i("断网重连获取队列信息成功...." + queueEntries);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure nothing is cleared or changed locally; the error is only
                        // logged.
                        throwable.printStackTrace();
                        LogUtil.i("断网重连获取队列信息失败....");
                    }
                });
    }

    /**
     * 拆分麦上信息
     * @param entry 麦上用户包装的json信息
     */
    private void addInfoToMicInList(Entry<String, String> entry, JsonParser jp) {
        // Each field of the nested JSON is copied as a string into a SafeJsonObject and stored
        // under the entry's key.
        JsonObject jo = jp.parse(entry.value).getAsJsonObject();
        Set<String> keySet = jo.keySet();
        SafeJsonObject tempMap = new SafeJsonObject();
        for (String key : keySet) {
            String value = jo.get(key).getAsString();
            tempMap.putStringSafe(key, value);
        }
        AvRoomDataManager.get().addMicInListInfo(entry.key, tempMap);
    }

    /**
     * 邀请用户上麦，邀请的是自己则直接上麦
     */
    public void inviteMicroPhone(long micUid, int micPosition) {
        // Inviting someone already on a mic does nothing.
        if(AvRoomDataManager.get().isOnMic(micUid)){
            return ;//该用户已在麦上
        }
        // Inviting yourself skips the invite message and goes straight up as an owner-style
        // request (isown true).
        if (AvRoomDataManager.get().isSelf(micUid)){
            upMicroPhone(micPosition, ObjUtils.parseString(micUid), true);
            return;
        }
        // The invite result is only logged; the returned subscription is not stored.
        mHomePartyMode.inviteMicroPhone(micUid, micPosition)
                .subscribe(new BiConsumer<ChatRoomMessage, Throwable>() {
                    @Override
                    public void accept(ChatRoomMessage chatRoomMessage, Throwable throwable) throws Exception {
                        if (throwable != null) {
                            LogUtil.i("邀请用户%d上麦失败!!!" + micUid);
                        } else {
                            LogUtil.i("邀请用户%d上麦成功!!!" + micUid);
                        }
                    }
                });
    }

    /**
     * Convenience overload that leaves isNeedOpenMic false.
     */
    public void upMicroPhone(int micPosition, String micUid, boolean isown) {
        upMicroPhone(micPosition, micUid, isown, false);
    }

    /**
     * @param user               上麦用户uid
     * @param isOwnerUpOrDowm    是不是房主点击麦位
     */
    public void upMicroPhone(int position, String user, boolean isOwnerUpOrDowm, boolean isNeedOpenMic) {
        // Needs a current room for its id; without one no request is sent.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // The room id is passed as a string; success and failure are only logged and the view is
        // not told.
        mHomePartyMode.upMicroPhone(position, user, ObjUtils.parseString(roomInfo.getRoomId()), isOwnerUpOrDowm,
                new CallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtil.i("用户%1$s上麦成功：%2$s", user, data);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        LogUtil.i("用户%1$s上麦失败：%2$s----", user, error);
                    }
                }, isNeedOpenMic);
    }

    /**
     * @param position 麦位
     * @param isKick   是不是被踢下麦
     */
    public void downMicroPhone(int position, final boolean isKick) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // Read only for the log lines in the callbacks.
        final String currentUid = ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        mHomePartyMode.downMicroPhone(position, new CallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtil.i("用户%1$s下麦成功：%2$s", currentUid, data);
                // The view callback fires only when isKick is false, and only if a view is
                // attached.
                if (!isKick &&getMvpView()!=null){
                    getMvpView().kickDownMicroPhoneSuccess();
                }
            }

            @Override
            public void onFail(int code, String error) {
                LogUtil.i("用户%1$s下麦失败：%2$s----", currentUid, error);
            }
        });

    }

    /**
     * 检测违规者
     * @param targetUid 要踢的人
     * @param reason    违规原因
     */
    public void checkSpeakerException(Context context, long uid, long targetUid, String reason) {
        // The kick request is sent only when AvRoomDataManager enables speaker checks for uid; its
        // response and errors are ignored.
        if (AvRoomDataManager.get().isRoomCheckSpeakerExceptionEnable(uid)) {
            mHomePartyMode.kickIllegal(context, targetUid, reason, new OkHttpManager.MyCallBack<Object>() {
                @Override
                public void onError(Exception e) {
                }

                @Override
                public void onResponse(Object response) {

                }
            });
        }
    }

    /**
     * 从麦上列表中移除当前登录用户
     */
    public void removeMicInList() {
        // Removes the logged-in user from the current room's mic-in list, passing uid and room id
        // as strings; every outcome callback is empty.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        IMNetEaseManager.get().removeMicInList("" + userInfo.getUid(), roomInfo.getRoomId() + "", new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailed(int i) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }

    /**
     * 修改指定队列的args数据
     * @param index 要修改的排麦的位置
     * @param key   传递的信息
     * @param keyArgs 本次更改的数据
     */
    public void updataQueueExBySdk(int index, String key, String keyArgs) {
        // Passes null and false for the two remaining model arguments.
        mHomePartyMode.updataQueueExBySdk(index, key, null, keyArgs,false);
    }
}

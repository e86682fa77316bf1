/*
 * Drives the microphone seats of a personal voice room: seat clicks, invitations, going up or
 * down, closing, locking and unlocking, plus resyncing the seat queue after the chat room
 * reconnects. Each action reads the current room and seats from the shared AvRoomDataManager
 * singleton, sends the request through one HomePartyModel, and mostly only logs the result. The
 * view is called back only for the owner or admin seat dialog, a successful step down, the end of
 * a reconnect and the bottom button state. Lock and unlock each keep a boolean flag so a repeat
 * tap is dropped until the request in flight reports back.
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
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

/**
 * 处理个人语音房的逻辑
 */
public class HomePersonalPresenter extends AbstractMvpPresenter<IHomePartyView> {
    /**
     * One model instance, created in the constructor, carries every seat request this presenter
     * sends.
     */
    private final HomePartyModel mHomePartyMode;
    private static final String TAG = "HomeLoverPresenter";

    public HomePersonalPresenter() {
        mHomePartyMode = new HomePartyModel();
    }

    /**
     * 锁麦/解锁请求是否已返回，未返回前忽略重复请求
     */
    private boolean mIsLockMicPosResultSuccess = true;
    /**
     * The unlock flag works like the lock flag above but is tracked apart, so a lock still in
     * flight does not block an unlock.
     */
    private boolean mIsUnLockMicPosResultSuccess = true;

    /**
     * 更新队列的自定义数据通过SDK
     */
    public void updataQueueExBySdk(int micPosition, String account, String ext) {
        // Forwards straight to the model with a null fourth argument and false as the last one; no
        // room or permission check happens here.
        mHomePartyMode.updataQueueExBySdk(micPosition, account, null, ext, false);
    }

    /**
     * @param micPosition 如果为房主的点击弹出框
     * @param isOwner     true：房主；false:管理
     */
    private void onOwnerUpMicroClick(int micPosition, long uid, boolean isOwner) {
        // A position with no queue entry is ignored and no dialog is shown.
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
        if (roomQueueInfo == null) {
            return;
        }
        // The view may be detached by the time of a click, so it is checked before use.
        if (getMvpView() != null) {
            getMvpView().showOwnerClickDialog(roomQueueInfo.mRoomMicInfo, micPosition, uid, isOwner);
        }
    }

    /**
     * 麦位点击事件
     *
     * @param micPosition 麦位点击
     */
    public void microPhonePositionClick(int micPosition, ChatRoomMember chatRoomMember) {
        // Clicks are ignored while no room is current.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }

        String currentUid = ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // The role decides the outcome: the owner gets the seat dialog with isOwner true, an admin
        // gets the same dialog with false, and anyone else asks to take the clicked seat. The
        // owner check comes first, so a user who is both owner and admin is treated as owner.
        if (AvRoomDataManager.get().isRoomOwner(currentUid)) {
            onOwnerUpMicroClick(micPosition, roomInfo.getUid(), true);
        } else if (AvRoomDataManager.get().isRoomAdmin(currentUid)) {
            onOwnerUpMicroClick(micPosition, roomInfo.getUid(), false);
        } else {
            // An ordinary member's request is sent with isOwner false and without force.
            upMicroPhone(micPosition, currentUid, false);
        }
    }


    /**
     * 邀请上麦
     *
     * @param micPosition 麦位
     */
    public void inviteMicroPhone(long account, int micPosition) {
        // Inviting someone already on a mic does nothing.
        if (AvRoomDataManager.get().isOnMic(account)) {
            return;
        }

        // When the invitee is the current user there is no one to invite, so the user goes up
        // directly with isOwner true.
        if (AvRoomDataManager.get().isSelf(account)) {
            upMicroPhone(micPosition, ObjUtils.parseString(account), true);
        } else {
            // The invitation is sent as a chat room message, and its outcome is only logged: the
            // BiConsumer gets a non-null throwable on failure and a message on success.
            mHomePartyMode.inviteMicroPhone(account, micPosition).subscribe(new BiConsumer<ChatRoomMessage, Throwable>() {
                @Override
                public void accept(ChatRoomMessage chatRoomMessage, Throwable throwable) throws Exception {
                    if (throwable != null) {
                        LogUtil.i("邀请用户%d上麦失败!!!" + account);
                    } else {
                        LogUtil.i("邀请用户%d上麦成功!!!" + account);
                    }
                }
            });
        }
    }

    /**
     * 请求上麦
     *
     * @param micPosition 麦位
     * @param account     上麦账号
     * @param isOwner     boolean
     */
    public void upMicroPhone(int micPosition, String account, boolean isOwner) {
        // Delegates with isForce false, so a plain request never forces the seat.
        upMicroPhone(micPosition, account, isOwner, false);
    }

    /**
     * 请求上麦
     *
     * @param isForce 是否强制上麦
     */
    public void upMicroPhone(int micPosition, final String account, boolean isOwner, boolean isForce) {
        // Without a current room there is no room id to send, so the request is skipped.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // The room id is sent as a string. Success and failure are only logged, so the view does
        // not hear the outcome here.
        mHomePartyMode.upMicroPhone(micPosition, account, ObjUtils.parseString(roomInfo.getRoomId()), isOwner, new CallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtil.i("用户%1$s上麦成功：%2$s", account, data);
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                LogUtil.i("用户%1$s上麦失败：%2$s----", account, errorMsg);
            }
        }, isForce);
    }


    /**
     * 用户关麦
     *
     * @param micPosition 麦位
     */
    public void closeMicroPhone(int micPosition) {
        // The room is captured as final so the callbacks below can log its uid after the request
        // returns.
        final RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }

        ResponseCallback<ServiceResult<String>> callback = new ResponseCallback<ServiceResult<String>>() {

            @Override
            public void onResponse(ServiceResult<String> response) {
                // A null response and a response that reports failure are both logged as failures,
                // and the error is only read when the response exists.
                if (response == null || !response.isSuccess()) {
                    LogUtil.i("用户%1$s闭麦失败: %2$s", ObjUtils.parseString(roomInfo.getUid()),
                            response == null ? null : response.getError());
                    return;
                }
                LogUtil.i("用户%1$s闭麦成功: %2$s", ObjUtils.parseString(roomInfo.getUid()), response);
            }
        };

        ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                LogUtil.i("用户%1$s闭麦失败: %2$s", ObjUtils.parseString(roomInfo.getUid()), error);
            }
        };

        // Success, a failed result and a transport error are all only logged; nothing on screen
        // changes here.
        mHomePartyMode.closeMicroPhone(micPosition, roomInfo.getRoomId(), callback, errorCallback);
    }

    /**
     * 用户下麦
     *
     * @param micPosition 麦位
     * @param isKick      踢麦
     */
    public void downMicroPhone(int micPosition, final boolean isKick) {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return;
        }
        // The account is read once, before the request, and is used only for the log lines.
        final String account = ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        mHomePartyMode.downMicroPhone(micPosition, new CallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtil.i("用户%1$s下麦成功：%2$s", account, data);
                // The view is told of success only when isKick is false. A kick that succeeds is
                // only logged.
                if (!isKick) {
                    if (getMvpView() != null) {
                        getMvpView().kickDownMicroPhoneSuccess();
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                LogUtil.i("用户%1$s下麦失败：%2$s----", account, errorMsg);
            }
        });
    }

    /**
     * 麦位加锁
     *
     * @param micPosition 麦位
     */
    public void lockMicroPhone(int micPosition, long currentUid) {
        // While a lock request is still pending, further lock calls return at once.
        if (!mIsLockMicPosResultSuccess) {
            return;
        }
        // The flag is cleared before the request goes out, and each callback sets it back to true
        // on success, on a failed result and on a transport error, so the next lock can run.
        mIsLockMicPosResultSuccess = false;
        ResponseCallback<ServiceResult<String>> callback = new ResponseCallback<ServiceResult<String>>() {

            @Override
            public void onResponse(ServiceResult<String> response) {
                if (response == null || !response.isSuccess()) {
                    LogUtil.i("用户%1$s锁坑失败: %2$s", ObjUtils.parseString(currentUid),
                            response == null ? null : response.getError());
                    mIsLockMicPosResultSuccess = true;
                    return;
                }
                LogUtil.i("用户%1$s锁坑成功: %2$s", ObjUtils.parseString(currentUid), response);
                mIsLockMicPosResultSuccess = true;
            }
        };

        ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                LogUtil.i("用户%1$s锁坑失败: %2$s", ObjUtils.parseString(currentUid), error);
                mIsLockMicPosResultSuccess = true;
            }
        };

        // The auth ticket from IAuthCore goes with the request next to the uid and seat position.
        mHomePartyMode.lockMicroPhone(micPosition, ObjUtils.parseString(currentUid), CoreManager.getCore(IAuthCore.class).getTicket(), callback, errorCallback);
    }

    /**
     * 麦位解锁
     *
     * @param micPosition 麦位
     */
    public void unLockMicroPhone(int micPosition) {
        // A pending unlock makes further unlock calls return before any room lookup.
        if (!mIsUnLockMicPosResultSuccess) {
            return;
        }

        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        final String uid = ObjUtils.parseString(roomInfo.getUid());

        // Only an admin, or a user the owner check accepts for the room's uid, may unlock;
        // otherwise nothing is sent and the flag is left as it was.
        if (AvRoomDataManager.get().isRoomAdmin() || AvRoomDataManager.get().isRoomOwner(uid)) {
            ResponseCallback<ServiceResult<String>> callback = new ResponseCallback<ServiceResult<String>>() {

                @Override
                public void onResponse(ServiceResult<String> response) {
                    if (response == null || !response.isSuccess()) {
                        mIsUnLockMicPosResultSuccess = true;
                        return;
                    }
                    mIsUnLockMicPosResultSuccess = true;
                }
            };

            ErrorCallback errorCallback = new ErrorCallback() {
                @Override
                public void onErrorResponse(RequestError error) {
                    mIsUnLockMicPosResultSuccess = true;
                }
            };

            // The flag is cleared only after the permission check passes, right before the
            // request, so a rejected call never blocks a later unlock.
            mIsUnLockMicPosResultSuccess = false;
            mHomePartyMode.unLockMicroPhone(micPosition, uid, CoreManager.getCore(IAuthCore.class).getTicket(), callback, errorCallback);
        }
    }

    /**
     * json 解析成麦序列表
     */
    private void addInfoToMicInList(Entry<String, String> entry, JsonParser jsonParser) {
        // The entry value must parse as a JSON object, or Gson throws.
        JsonObject jsonObject = jsonParser.parse(entry.value).getAsJsonObject();
        Set<String> keys = jsonObject.keySet();
        SafeJsonObject jsonObjectData = new SafeJsonObject();
        for (String key : keys) {
            // Each field is flattened to a string, so a nested object as a value makes getAsString
            // throw.
            String value = jsonObject.get(key).getAsString();
            jsonObjectData.putStringSafe(key, value);
        }
        // The flattened object is stored in the waiting list under the raw entry key.
        AvRoomDataManager.get().addMicInListInfo(entry.key, jsonObjectData);
    }

    /**
     * 断网重连重新获取队列信息
     *
     * @param currentOperationQueueInfo 当前操作的麦位队列信息
     */
    public void chatRoomReConnect(final RoomQueueInfo currentOperationQueueInfo) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // A one-element array lets the callback lambdas change this flag. It starts true and is
        // only turned false when the server shows another account on the seat being operated.
        final boolean[] isLocalRemoveMicroSuccess = {true};
        //延迟一秒之后再重连获队列信息
        mHomePartyMode.queryRoomMicInfo(ObjUtils.parseString(roomInfo.getRoomId()))
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Entry<String, String>>>() {
                    @Override
                    public void accept(List<Entry<String, String>> queueEntries) throws Exception {
                        // A non-empty queue rebuilds the local state entry by entry. An empty one
                        // resets all mic members instead.
                        if (!ListUtils.isListEmpty(queueEntries)) {
                            JsonParser jsonParser = new JsonParser();
                            // The waiting list is cleared first so that only entries the server
                            // still returns end up in it again.
                            AvRoomDataManager.get().mMicInListMap.clear();
                            // -100 works as a sentinel when there is no current seat, because no
                            // queue key equals it.
                            int currentLosePosition = -100;
                            if (currentOperationQueueInfo != null && currentOperationQueueInfo.mRoomMicInfo != null) {
                                currentLosePosition = currentOperationQueueInfo.mRoomMicInfo.getPosition();
                            }
                            for (Entry<String, String> entry : queueEntries) {

                                LogUtil.d("micInListLogFetchQueue", "key:" + entry.key + "   content:" + entry.value);
                                //麦序列表的逻辑
                                if (entry.key != null && entry.key.length() > 2) {
                                    // Keys longer than two characters are waiting-list entries,
                                    // not seat positions, so they skip the seat handling below.
                                    addInfoToMicInList(entry, jsonParser);
                                    continue;
                                }

                                //判断自己是否还在该麦位上
                                if (("" + currentLosePosition).equals(entry.key) && currentOperationQueueInfo.getChatRoomMember() != null) {
                                    // Reached only when currentOperationQueueInfo, its mic info
                                    // and its member were set, because otherwise the sentinel
                                    // matches no key.
                                    String account = "" + currentOperationQueueInfo.getChatRoomMember().getAccount();
                                    // The server's copy of the seat is read from its JSON. A uid
                                    // different from the local member's account means another user
                                    // now holds the seat, for example "7" against "5" turns the
                                    // flag false.
                                    String jsonMember = entry.value;
                                    SafeJsonObject safeJsonObject = SafeJsonObject.fromStrings(jsonMember);
                                    String currentUid = safeJsonObject.getStringSafe("uid");
                                    if (!account.equals(currentUid)) {
                                        isLocalRemoveMicroSuccess[0] = false;
                                    }
                                }

                                //麦位信息的逻辑
                                int arrayKey = ObjUtils.parseInt(entry.key);
                                // A key with no matching local seat is skipped, so only seats
                                // already known locally get updated.
                                RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(arrayKey);
                                if (roomQueueInfo == null) {
                                    continue;
                                }
                                // A value that is not a JSON object makes getAsJsonObject throw.
                                // RxJava then sends that throwable to the error consumer below,
                                // and the loop stops.
                                JsonObject jsonObject = jsonParser.parse(entry.value).getAsJsonObject();
                                if (jsonObject != null) {
                                    ChatRoomMember member = new ChatRoomMember();
                                    if (jsonObject.has("uid")) {
                                        String account = ObjUtils.parseString(jsonObject.get("uid").getAsInt());
                                        member.setAccount(account);
                                    }
                                    if (jsonObject.has("nick")) {
                                        String nick = jsonObject.get("nick").getAsString();
                                        member.setNick(nick);
                                    }
                                    if (jsonObject.has("avatar")) {
                                        String avatar = jsonObject.get("avatar").getAsString();
                                        member.setAvatar(avatar);
                                    }
                                    if (jsonObject.has("gender")) {
                                        int gender = jsonObject.get("gender").getAsInt();
                                        // Gender and age are written to the queue entry itself,
                                        // while uid, nick, avatar and level go on the new member.
                                        roomQueueInfo.gender = gender;
                                    }
                                    if (jsonObject.has("age")) {
                                        int age = jsonObject.get("age").getAsInt();
                                        roomQueueInfo.age = age;
                                    }
                                    if (jsonObject.has("experLevel")) {
                                        int mExperLevel = jsonObject.get("experLevel").getAsInt();
                                        member.setMemberLevel(mExperLevel);
                                    }
                                    if (jsonObject.has("headwearUrl")) {
                                        String headwearUrl = jsonObject.get("headwearUrl").getAsString();
                                        // The member gets a new extension map that holds only
                                        // headwearUrl. With no headwearUrl in the JSON, no
                                        // extension is set.
                                        Map<String, Object> extension = new HashMap<>();
                                        extension.put("headwearUrl", headwearUrl);
                                        member.setExtension(extension);
                                    }
                                    roomQueueInfo.setChatRoomMember(member);
                                }
                                // The rebuilt entry is stored again under the raw key, with this
                                // method's name as the caller tag.
                                AvRoomDataManager.get().addRoomQueueInfo("chatRoomReConnect", entry.key, roomQueueInfo);
                            }
                        } else {
                            // With no entries the server has no seats filled, so no one else can
                            // hold the operated seat and the flag stays true.
                            AvRoomDataManager.get().resetMicMembers();
                            isLocalRemoveMicroSuccess[0] = true;
                        }

                        // The view refreshes after all local seat data is rebuilt and before the
                        // rejoin check below.
                        if (getMvpView() != null) {
                            getMvpView().chatRoomReConnectView();
                        }

                        if (currentOperationQueueInfo != null && currentOperationQueueInfo.getChatRoomMember() != null && currentOperationQueueInfo.mRoomMicInfo != null) {
                            int currentPosition = currentOperationQueueInfo.mRoomMicInfo.getPosition();
                            //获取没有下麦成功前的信息
                            RoomQueueInfo localCacheRoomQueue = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(currentPosition);
                            // The rejoin logic needs the operated seat's member, mic info and
                            // position. The queue entry is read again after the rebuild, so it
                            // holds the newest state.
                            String account = currentOperationQueueInfo.getChatRoomMember().getAccount();
                            // The user is put back on the seat only if nobody else took it,
                            // meaning the refreshed slot is empty or still holds the same account.
                            if (isLocalRemoveMicroSuccess[0] && localCacheRoomQueue != null) {
                                if (localCacheRoomQueue.getChatRoomMember() == null ||
                                        Objects.equals(account, localCacheRoomQueue.getChatRoomMember().getAccount())) {
                                    // The slot's member is cleared and mIsNeedOpenMic set to false
                                    // before the up-mic request, and the request goes out with
                                    // isOwner true.
                                    localCacheRoomQueue.setChatRoomMember(null);
                                    AvRoomDataManager.get().mIsNeedOpenMic = false;
                                    upMicroPhone(currentOperationQueueInfo.mRoomMicInfo.getPosition(), account, true);
                                }
                            }

                            //麦位已被他人占用，自己切回听众
                            if (!isLocalRemoveMicroSuccess[0] && AvRoomDataManager.get().isSelf(account)) {
                                // When another user took the seat and the operated account is the
                                // current user, the RTC role drops to audience, the mic-open flag
                                // is cleared and the bottom buttons are refreshed.
                                RtcEngineManager.get().setRole(false);
                                AvRoomDataManager.get().mIsNeedOpenMic = false;
                                if (getMvpView() != null) {
                                    getMvpView().notifyBottomBtnState();
                                }
                            }
                        }
                        LogUtil.i("断网重连获取队列信息成功...." + queueEntries);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A failed query, or an exception thrown while handling the entries, is
                        // only printed and logged. The local seat state keeps whatever changes
                        // were made before the failure.
                        e.printStackTrace();
                        LogUtil.i("断网重连获取队列信息失败....");
                    }
                });
    }

    /**
     * 移除麦序列表
     */
    public void removeMicInList() {
        // The uid comes from the cached login user and the room id from the current room, both
        // turned into strings by concatenation.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // All three callbacks are empty, so the outcome of the removal is not observed.
        IMNetEaseManager.get().removeMicInList("" + userInfo.getUid(), "" + roomInfo.getRoomId(), new RequestCallback() {
            @Override
            public void onSuccess(Object param) {

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * 房间开启发言检测时，上报违规发言用户
     */
    public void checkSpeakerException(Context context, long uid, long currentUid, String message) {
        // Nothing is reported unless speaking checks are on for the given uid.
        if (!AvRoomDataManager.get().isRoomCheckSpeakerExceptionEnable(uid)) {
            return;
        }

        // The offending uid and the message go to the model, and both callbacks ignore the result.
        mHomePartyMode.kickIllegal(context, currentUid, message, new OkHttpManager.MyCallBack<Object>() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }
}

/*
 * Wraps NetEase IM chat room SDK calls for a voice room: member queries, black list and admin
 * marking, reads and writes of the mic queue, and opening a room over RxNet. Blocking
 * NIMClient.syncRequest calls run inside Single or Observable create on the io scheduler, and
 * executeNIMClient turns each RequestResult into a value or an ErrorThrowable carrying the result
 * code. Most calls read the current room from AvRoomDataManager and fail with "50012" when none is
 * set. Putting a user on a mic flows from upMicroPhone to updateQueueEx, which builds a JSON
 * profile of the user, to updataQueueExBySdk, which writes it to the chat room queue under the
 * seat number and reports to the CallBack.
 */
package com.pelridor.xchat_core.room.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selnerex.base_core.coremanager.CoreManager;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestResult;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.util.Entry;
import com.pelridor.selnerex.libcommon.listener.CallBack;
import com.pelridor.selnerex.libcommon.net.exception.ErrorThrowable;
import com.pelridor.selnerex.libcommon.net.rxnet.RxNet;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.selnerex.libcommon.utils.SpUtils;
import com.pelridor.xchat_core.CoreContact;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.AgeUtils;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RoomBaseModel extends BaseMvpModel {
    /**
     * Page size for member queries; RoomInviteModel asks for half of it (500) online members and
     * all of it (1000) guests.
     */
    protected static final int ROOM_MEMBER_SIZE = 1000;

    private static final String TAG = "RoomBaseModel";

    /**
     * 把云信同步请求的结果交给 emitter：200 时发出数据，否则发出错误(优先用请求的异常)
     */
    private static <T> void executeNIMClient(RequestResult<T> result, SingleEmitter<T> emitter) {
        // The exception is checked first, so a thrown request error wins over the code; a 200 with
        // null data still becomes an error, since RxJava 2 emitters reject null values. Example:
        // code 404 gives ErrorThrowable("404").
        if (result.exception != null) {
            emitter.onError(result.exception);
        } else if (result.code != 200 || result.data == null) {
            emitter.onError(new ErrorThrowable(String.valueOf(result.code)));
        } else {
            emitter.onSuccess(result.data);
        }
    }

    /**
     * Observable form of the same mapping: a good result is emitted once and the stream completes
     * right away.
     */
    private static <T> void executeNIMClient(RequestResult<T> result, ObservableEmitter<T> emitter) {
        if (result.exception != null) {
            emitter.onError(result.exception);
        } else if (result.code != 200 || result.data == null) {
            emitter.onError(new ErrorThrowable(String.valueOf(result.code)));
        } else {
            emitter.onNext(result.data);
            emitter.onComplete();
        }
    }

    /**
     * 检查房间信息是否为空
     */
    private Single<RoomInfo> checkRoomInfoNull() {
        // Reads the room at call time and wraps it, giving error "50012" when no room is current.
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (null == currentRoomInfo) {
            return Single.error(new ErrorThrowable("50012"));
        }
        return Single.just(currentRoomInfo);
    }

    /**
     * 获取网易房间成员
     * @param memberQueryType   查询类型
     * @param time              查询的时间
     * @param limit             查询多少个
     */
    private Single<List<ChatRoomMember>> fetchRoomMembers(final MemberQueryType memberQueryType, final long time, final int limit) {
        // The room is captured when the Single is built, not when it is subscribed, so the query
        // uses the room id current at call time.
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();

        //房间为空
        if (null == currentRoomInfo) return Single.error(new ErrorThrowable("50012"));

        // syncRequest blocks the thread, hence subscribeOn io; callers in this file pass 0 as time
        // for a first query and a caller-supplied time otherwise.
        return Single
                .<List<ChatRoomMember>>create(emitter -> executeNIMClient(NIMClient.syncRequest(
                        NIMChatRoomSDK.getChatRoomService().fetchRoomMembers(
                                ObjUtils.parseString(currentRoomInfo.getRoomId()),
                                memberQueryType,
                                time,
                                limit
                        )), emitter))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Description: 切断麦(使用Sdk).
     */
    public void downMicroPhone(int micPosition, CallBack<String> callBack) {
        // Delegates to the SDK wrapper; the outcome arrives only through callBack.
        IMNetEaseManager.get().downMicroPhoneBySdk(micPosition, callBack);
    }

    public Single<ChatRoomMessage> inviteMicroPhone(long uid, int micPosition) {
        return IMNetEaseManager.get().inviteMicroPhoneBySdk(uid, micPosition);
    }

    public void markBlackList(long account, String roomId, boolean blackList, CallBack<ChatRoomMember> callBack) {
        // The numeric account is turned into the string id the SDK works with.
        IMNetEaseManager.get().markBlackListBySdk(ObjUtils.parseString(account), roomId, blackList, callBack);
    }

    public void markManagerList(long account, String roomId, boolean setRemoveAdmin, CallBack<ChatRoomMember> callBack) {
        IMNetEaseManager.get().markManagerListBySdk(ObjUtils.parseString(account), roomId, setRemoveAdmin, callBack);
    }

    /**
     * 黑名单管理
     *
     * @param account 黑名单的yunxin id
     * @param mark    true 设置， false 移除设置
     */
    public Single<ChatRoomMember> markMemmberBlack(final String account, final boolean mark) {
        // With no current room the error is returned before any SDK request is made.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (null == roomInfo) return Single.error(new ErrorThrowable("50012"));

        return Single.create(new SingleOnSubscribe<ChatRoomMember>() {
            @Override
            public void subscribe(SingleEmitter<ChatRoomMember> singleEmitter) throws Exception {
                String roomId = ObjUtils.parseString(roomInfo.getRoomId());
                // Marks or unmarks the account in this room's black list via MemberOption(roomId,
                // account) and emits the updated member.
                executeNIMClient(NIMClient.syncRequest(
                        NIMClient.getService(ChatRoomService.class)
                                .markChatRoomBlackList(mark, new MemberOption(roomId, account))
                ), singleEmitter);
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public Observable<RoomInfo> openRoom(long uid, int type, String title, String roomDesc, String bgUrl, String roomPwd) {
        // An empty title defaults to the cached user's nick plus "的房间"; if the user is not cached
        // the title stays empty.
        if (TextUtils.isEmpty(title)) {
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(uid);
            if (userInfo != null) {
                title = userInfo.getNick() + "的房间";
            }
        }
        // Sends the auth ticket with the request; results pass through getFunction() and are
        // delivered on the Android main thread.
        return RxNet.create(AvRoomModel.AvRoomService.class).openRoom(
                uid,
                CoreManager.getCore(IAuthCore.class).getTicket(),
                "",
                type,
                title,
                roomDesc,
                bgUrl,
                roomPwd
        ).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).flatMap(getFunction()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<ChatRoomMember>> queryBlackList(int limit) {
        // Filters client side from one page of normal members fetched from time 0, so members
        // beyond limit are never checked.
        return queryNormalList(limit, 0).map(list -> {
            List<ChatRoomMember> other = null;
            if (!ListUtils.isListEmpty(list)) {
                other = new ArrayList<>();
                for (ChatRoomMember c : list) {
                    if (c.isInBlackList()) {
                        other.add(c);
                    }
                }
            }
            return other;
        });
    }

    /**
     * 访客
     */
    public Single<List<ChatRoomMember>> queryGuestList(int limit) {
        return queryGuestList(limit, 0);
    }

    public Single<List<ChatRoomMember>> queryManagerList(int limit) {
        // Same client-side filter as queryBlackList, keeping only members whose type is ADMIN.
        return queryNormalList(limit, 0).map(list -> {
            List<ChatRoomMember> other = null;
            if (!ListUtils.isListEmpty(list)) {
                other = new ArrayList<>();
                for (ChatRoomMember c : list) {
                    if (c.getMemberType() == MemberType.ADMIN) {
                        other.add(c);
                    }
                }
            }
            return other;
        });
    }

    public Single<List<ChatRoomMember>> queryNormalList(int limit, long time) {
        return fetchRoomMembers(MemberQueryType.NORMAL, time, limit);
    }

    public Single<List<ChatRoomMember>> queryOnlineList(int limit) {
        // Online members are always fetched from time 0, so this gives only the first page.
        return fetchRoomMembers(MemberQueryType.ONLINE_NORMAL, 0, limit);
    }

    public Observable<List<Entry<String, String>>> queryRoomMicInfo(String roomId) {
        // Entries written by this class use the seat number as key and the JSON built in
        // updateQueueEx as value.
        return Observable
                .<List<Entry<String, String>>>create(emitter -> executeNIMClient(NIMClient.syncRequest(
                        NIMChatRoomSDK.getChatRoomService().fetchQueue(roomId)
                ), emitter))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    @Deprecated
    public Observable<ChatRoomInfo> startGetOnlineMemberNumberJob(long roomId) {
        return Observable
                .<ChatRoomInfo>create(emitter -> executeNIMClient(NIMClient.syncRequest(
                        NIMChatRoomSDK.getChatRoomService().fetchRoomInfo(ObjUtils.parseString(roomId))
                ), emitter))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Description: 上麦(使用Sdk).
     */
    public void upMicroPhone(int micPosition, String micMemberAccount, String roomId, boolean force, CallBack<String> callBack) {
        // Same as the six-argument form with strict set to false.
        upMicroPhone(micPosition, micMemberAccount, roomId, force, callBack, false);
    }

    /**
     * Description: 上麦(使用Sdk).
     *
     * @param uid 更新用户的mic_uid
     */
    public void updataQueueExBySdk(int micPosition, String roomId, CallBack<String> callBack, String uid) {
        // Passes true as the final flag to the SDK's updateQueueEx.
        updataQueueExBySdk(micPosition, roomId, callBack, uid, true);
    }

    /**
     * Description: 上麦(使用Sdk更新麦位信息).
     *
     * @param uid 更新用户的mic_uid
     */
    public void updateQueueEx(int micPosition, String roomId, CallBack<String> callBack, UserInfo uid) {
        // -1 keeps time, experLevel and selnerexNo out of the queue value.
        updateQueueEx(micPosition, roomId, callBack, uid, -1);
    }

    /**
     * Description: 房管模式更新user_role.
     */
    public void updateQueueExOfUserRoomRole(int position, long uid, int roomUserRole) {
        // The seat's queue value is set to this one-field JSON, for example {"room_user_role":2},
        // with no callback.
        JSONObject jsonObject = new JSONObject();
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        int userRoomRole = roomUserRole;
        jsonObject.put("room_user_role", userRoomRole);

        // Without a current room nothing is sent and no error is reported.
        if (roomInfo == null) return;
        updataQueueExBySdk(position, ObjUtils.parseString(roomInfo.getRoomId()), null, jsonObject.toJSONString());
    }

    public Single<List<ChatRoomMember>> queryGuestList(int limit, long time) {
        return fetchRoomMembers(MemberQueryType.GUEST, time, limit);
    }

    /**
     * Description: 上麦(使用Sdk).
     *
     * @param ignoreLock 忽略锁麦
     */
    public void upMicroPhone(int micPosition, String micMemberAccount, String roomId, boolean ignoreLock, CallBack<String> callBack, boolean strict) {
        // An unknown seat returns at once without calling callBack.
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(micPosition);
        ChatRoomMember chatRoomMember = null;
        if (roomQueueInfo == null) return;
        chatRoomMember = roomQueueInfo.getChatRoomMember();
        RoomMicInfo roomMicInfo = roomQueueInfo.mRoomMicInfo;
        UserInfo currentUser = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // Proceeds only when seat info exists and the seat is unlocked, or the account is owner or
        // admin, or ignoreLock is set. Example: a locked seat, an ordinary user and ignoreLock
        // false does nothing and never calls callBack.
        if (roomMicInfo != null
                && (!roomMicInfo.isMicLock() || AvRoomDataManager.get().isRoomOwner(micMemberAccount)
                || AvRoomDataManager.get().isRoomAdmin(micMemberAccount) || ignoreLock)) {
            // When the target seat is empty and the logged-in user already sits on another mic,
            // that seat is released first; only its failure is reported. The release is not
            // awaited, so the queue write below starts right away.
            if (chatRoomMember == null && !(currentUser == null || !AvRoomDataManager.get().isOnMic(currentUser.getUid()))) {
                downMicroPhone(AvRoomDataManager.get().getMicPosition(currentUser.getUid()), new CallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (callBack != null) {
                            callBack.onFail(-1, "上麦导致下麦失败");
                        }
                    }
                });
            }
            // The seat goes into the chat room queue when it is free or already the account's.
            if (chatRoomMember == null || TextUtils.equals(chatRoomMember.getAccount(), micMemberAccount)) {
                // The own account uses the cached login user, others the cached user by uid; an
                // uncached user makes updateQueueEx return silently.
                UserInfo user = AvRoomDataManager.get().isSelf(micMemberAccount) ? currentUser
                        : CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(ObjUtils.parseLong(micMemberAccount));
                updateQueueEx(micPosition, roomId, callBack, user);
            }
        }
    }

    public void updataQueueExBySdk(int micPosition, String roomId, CallBack<String> callBack, String uid, boolean isNet) {
        // Logs room and seat key before the write.
        LogUtil.d("micInListLogDpdataQueue", "getRoomId:" + roomId + "   key:" + micPosition);
        // The key is the seat number as a string and the value is the caller's JSON; SDK failure
        // codes are not passed on, as both onFailed and onException report -1 with a fixed
        // message.
        NIMChatRoomSDK
                .getChatRoomService()
                .updateQueueEx(roomId, ObjUtils.parseString(micPosition), uid, isNet)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        if (callBack != null) {
                            callBack.onSuccess("上麦成功");
                        }
                        LogUtil.d("micInListLogDpdataQueue", "1");
                    }

                    @Override
                    public void onFailed(int code) {
                        if (callBack != null) {
                            callBack.onFail(-1, "上麦失败");
                        }
                        LogUtil.d("micInListLogDpdataQueue", "2");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (callBack != null) {
                            callBack.onFail(-1, "上麦异常");
                        }
                        LogUtil.d("micInListLogDpdataQueue", "3");
                    }
                });
    }

    /**
     * Description: 上麦(使用Sdk更新麦位信息).
     *
     * @param uid           更新用户的mic_uid
     * @param toSetPosition 大于0时额外写入time、experLevel、selnerexNo
     */
    public void updateQueueEx(int micPosition, String roomId, CallBack<String> callBack, UserInfo uid, int toSetPosition) {
        // A null user ends the call with no write and no callback.
        if(uid == null){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // Only a positive toSetPosition adds time, experLevel and selnerexNo; the four-argument
        // overload passes -1, so those keys are left out there.
        if (toSetPosition > 0) {
            jsonObject.put("time", ObjUtils.parseString(System.currentTimeMillis()));
            jsonObject.put("experLevel", "" + uid.getExperLevel());
            jsonObject.put("selnerexNo", "" + uid.getSelnerexNo());
        }
        if (!TextUtils.isEmpty(uid.getHeadwearUrl())) {
            jsonObject.put("headwearUrl", uid.getHeadwearUrl());
        } else {
            // Falls back to a headwear url kept in shared preferences, or null when none is
            // stored.
            jsonObject.put("headwearUrl", SpUtils.get(CoreContact.mContext, "headwearUrl", null));
        }
        if (!TextUtils.isEmpty(uid.getHeadwearSvgaUrl())) {
            jsonObject.put("headwearSvgaUrl", uid.getHeadwearSvgaUrl());
        } else {
            jsonObject.put("headwearSvgaUrl", SpUtils.get(CoreContact.mContext, "headwearSvgaUrl", null));
        }
        // The user level is written under two keys, and vipLevel also fills the noble medal level
        // key below.
        jsonObject.put("userLevel", uid.getUserLevel());
        jsonObject.put("user_level", uid.getUserLevel());
        jsonObject.put("wealthLevel", uid.getWealthLevel());
        jsonObject.put("charismaLevel", uid.getCharismaLevel());
        jsonObject.put("vipLevel", uid.getVipLevel());
        jsonObject.put("user_nobleMedal_medalLevel", uid.getVipLevel());
        if (uid.getBubbleId() > 0) {
            jsonObject.put("bubbleId", uid.getBubbleId());
        } else {
            // Only positive bubble ids are kept; under fastjson's default output a null value is
            // left out of the serialized string.
            jsonObject.put("bubbleId", null);
        }
        // Room id, room number and role are added only when a room is current.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            jsonObject.put("room_id", roomInfo.getRoomId());
            jsonObject.put("roomNo", roomInfo.getRoomNo());
        }
        jsonObject.put("gender", uid.getGender());
        jsonObject.put("age", AgeUtils.getAgeFromBirthTime(uid.getBirth()));
        jsonObject.put("user_medal_url", uid.getLevelMedalPicUrl());
        jsonObject.put("user_noble_url", uid.getNobleMedalPicUrl());
        if (roomInfo != null) {
            jsonObject.put("room_user_role", roomInfo.getRoomRole());
            LogUtil.d(TAG, "updateQueueEx: roomInfo:%s", roomInfo);
        }
        jsonObject.put("defUser", uid.getDefUser());
        // The cp fields are always written as zero.
        jsonObject.put("cpUserId", 0L);
        jsonObject.put("cpGiftLevel", 0);
        jsonObject.put("uid", ObjUtils.parseString(uid.getUid()));
        jsonObject.put("nick", uid.getNick());
        jsonObject.put("avatar", uid.getAvatar());
        jsonObject.put("gender", uid.getGender());
        // Serialized once and sent through the overload that passes true as the SDK flag.
        String uidStr = jsonObject.toJSONString();
        updataQueueExBySdk(micPosition, roomId, callBack, uidStr);

        LogUtil.d(TAG, "updateQueueEx: micPosition = %d, roomId = %s, json = %s", micPosition, roomId, uidStr);
    }
}

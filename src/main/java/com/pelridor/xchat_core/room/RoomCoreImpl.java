/*
 * Implements the room service on top of two transports. Most methods build a parameter map with
 * params(), which adds the logged-in user's uid and ticket, and send it through OkHttpManager as a
 * GET or POST. They then turn the reply into a named IRoomCoreClient notification, or into a value
 * for the caller's Consumer. The helpers code() and message() map a null reply or a failed request
 * to -1 and "error", so callbacks still get values. Public-screen messages are built with the NIM
 * chat room message builder and sent through IMNetEaseManager. Many calls act on the room
 * AvRoomDataManager holds as current, and send roomUid "0" when there is none. The object keeps
 * three pieces of state: a TalkCtrl created on first use, the follow flag, and the lighthouse send
 * flag, which is guarded by this object's lock.
 */
package com.pelridor.xchat_core.room;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.find.bean.ReopenRoomInfo;
import com.pelridor.xchat_core.home.bean.ContributionBean;
import com.pelridor.xchat_core.home.bean.LighthouseBean;
import com.pelridor.xchat_core.im.custom.bean.RoomTipAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.CountryInfoBean;
import com.pelridor.xchat_core.room.bean.GatherInfo;
import com.pelridor.xchat_core.room.bean.RoomCharmUser;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.perm.OnAuthRoomPermFlow;
import com.pelridor.xchat_core.room.publicchatroom.PublicChatRoomManager;
import com.pelridor.xchat_core.room.talk.ITalkCtrl;
import com.pelridor.xchat_core.room.talk.TalkCtrl;
import com.pelridor.xchat_core.room.talk.TalkMessage2;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.RoomBlockUserInfoList;
import com.pelridor.xchat_core.user.bean.RoomFansList;
import com.pelridor.xchat_core.user.bean.RoomMeMedalBean;
import com.pelridor.xchat_core.user.bean.RoomMedalBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 房间服务的实现：请求走 app 服务器(UriProvider)，公屏消息走云信聊天室
 */
public class RoomCoreImpl extends BaseCoreManager implements IRoomCore {

    private static final String TAG = "RoomCoreImpl";

    /** 服务器返回：房间已经开启 */
    static final int CODE_ROOM_ALREADY_OPEN = 1500;

    /**
     * Created together with this core, so every call returns the same manager instance.
     */
    private final PublicChatRoomManager publicChatRoomManager = new PublicChatRoomManager();
    /**
     * Stays null until getTalkCtrl first runs; read it only through that method, never directly.
     */
    private TalkCtrl talkCtrl;
    /**
     * A local record only. It is set and read without locking and never sent to the server.
     */
    private boolean followRoomForMy;
    /** 灯塔已发出、动效还未播完 */
    private boolean sendingLighthouse;

    @Override
    public PublicChatRoomManager getPublicChatRoomManager() {
        return publicChatRoomManager;
    }

    /**
     * Synchronized so that two threads calling this for the first time at once still create only
     * one TalkCtrl that both share.
     */
    @Override
    public synchronized ITalkCtrl getTalkCtrl() {
        if (talkCtrl == null) {
            talkCtrl = new TalkCtrl(getContext());
        }
        return talkCtrl;
    }

    @Override
    public void clearRoomTalkContent() {
        // Goes through getTalkCtrl, so clearing before any message has been shown still creates
        // the controller, which then has nothing to clear.
        getTalkCtrl().clearTalkMessage();
    }

    @Override
    public void clearRoomTalkContent(List<TalkMessage2> messages) {
        getTalkCtrl().clearTalkMessage(messages);
    }

    @Override
    public RoomInfo getCurRoomInfo() {
        return AvRoomDataManager.get().getCurrentRoomInfo();
    }

    /**
     * The "uid" put here replaces the logged-in uid that params() added, so the server reads it as
     * the room owner. A null call is allowed. A network error, a failed reply and a successful
     * reply with no data all give null, so the caller cannot tell these apart.
     */
    @Override
    public void getRoomInfo(long roomUid, long visitorUid, Consumer<RoomInfo> call) {
        Map<String, Object> params = params();
        params.put("uid", ObjUtils.parseString(roomUid));
        params.put("visitorUid", ObjUtils.parseString(visitorUid));
        OkHttpManager.getInstance().doGetRequest(UriProvider.getRoomInfo(), params, new OkHttpManager.MyCallBack<ServiceResult<RoomInfo>>() {
            @Override
            public void onError(Exception e) {
                if (call != null) call.accept(null);
            }

            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                if (call != null) call.accept(response != null && response.isSuccess() ? response.getData() : null);
            }
        });
    }

    @Override
    public void getUserRoom(long uid) {
        // This constant 1 is passed as the last argument to onGetRoomInfo and to onGetRoomInfoFail
        // alike, so listeners get the same value in both cases.
        final int type = 1;
        Map<String, Object> params = params();
        params.put("uid", ObjUtils.parseString(uid));
        OkHttpManager.getInstance().doGetRequest(UriProvider.getUserRoom(), params, new OkHttpManager.MyCallBack<ServiceResult<RoomInfo>>() {
            @Override
            public void onError(Exception e) {
                // A network error reports code -1, the same value code() gives for a null reply.
                notifyClients(IRoomCoreClient.class, "onGetRoomInfoFail", -1, message(e), type);
            }

            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IRoomCoreClient.class, "onGetRoomInfo", response.getData(), type);
                } else {
                    notifyClients(IRoomCoreClient.class, "onGetRoomInfoFail", code(response), message(response), type);
                }
            }
        });
    }

    /**
     * Both the "uid" and the "type" given here overwrite or join the session parameters. The reply
     * leads to exactly one of three notifications: onOpenRoom, onAlreadyOpenedRoom or
     * onOpenRoomFail.
     */
    @Override
    public void openRoom(long uid, int type, String title, String roomDesc, String backPic, String roomPwd) {
        Map<String, Object> params = params();
        params.put("uid", ObjUtils.parseString(uid));
        params.put("type", ObjUtils.parseString(type));
        params.put("title", title);
        params.put("roomDesc", roomDesc);
        params.put("backPic", backPic);
        params.put("roomPwd", roomPwd);
        OkHttpManager.getInstance().doPostRequest(UriProvider.openRoom(), params, new OkHttpManager.MyCallBack<ServiceResult<RoomInfo>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRoomCoreClient.class, "onOpenRoomFail", message(e));
            }

            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                // Counts as opened only when the reply succeeds and also carries a room. A
                // successful reply with null data falls through to the checks below.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    notifyClients(IRoomCoreClient.class, "onOpenRoom", response.getData());
                } else if (code(response) == CODE_ROOM_ALREADY_OPEN) {
                    notifyClients(IRoomCoreClient.class, "onAlreadyOpenedRoom");
                } else {
                    notifyClients(IRoomCoreClient.class, "onOpenRoomFail", message(response));
                }
            }
        });
    }

    /**
     * The uid string passed in replaces the logged-in uid from params(). A null uid therefore goes
     * out as a null value, not as the current user.
     */
    @Override
    public void closeRoomInfo(String uid) {
        Map<String, Object> params = params();
        params.put("uid", uid);
        OkHttpManager.getInstance().doPostRequest(UriProvider.closeRoom(), params, new OkHttpManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRoomCoreClient.class, "onCloseRoomInfoFail", message(e));
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IRoomCoreClient.class, "onCloseRoomInfo");
                } else {
                    notifyClients(IRoomCoreClient.class, "onCloseRoomInfoFail", message(response));
                }
            }
        });
    }

    /**
     * Uses RequestManager instead of OkHttpManager: language parameters go in the query and the
     * map below goes in the request. The result goes straight to the caller's callbacks, not to
     * IRoomCoreClient listeners.
     */
    @Override
    public void updateRoomNotice(long roomUid, String notice, ResponseCallback<ServiceResult<RoomInfo>> callback, ErrorCallback errorCallback) {
        Map<String, Object> params = params();
        params.put("roomUid", ObjUtils.parseString(roomUid));
        params.put("roomNotice", notice);
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.updateRoomInfo(),
                RequestParamsUtil.getLanguageParams(), params, callback, errorCallback, ServiceResult.class, 1);
    }

    /**
     * Unlike most methods this does not use params(), so the uid and ticket come only from the
     * caller. call must not be null. A network error gives null. A failed reply, or a successful
     * one with no data, gives a new bean that carries only the error message.
     */
    @Override
    public void getCountryInfo(String roomId, String uid, String ticket, Consumer<CountryInfoBean> call) {
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("roomId", roomId);
        params.put("uid", uid);
        params.put("ticket", ticket);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getCountryInfo(), params, new OkHttpManager.MyCallBack<ServiceResult<CountryInfoBean>>() {
            @Override
            public void onError(Exception e) {
                call.accept(null);
            }

            @Override
            public void onResponse(ServiceResult<CountryInfoBean> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    call.accept(response.getData());
                } else {
                    CountryInfoBean failed = new CountryInfoBean();
                    failed.setErrMsg(message(response));
                    call.accept(failed);
                }
            }
        });
    }

    /**
     * The notice is taken from the roomInfo passed in, so the current notice is sent back
     * unchanged. If roomInfo is null the notice is null: it is left out when isForceOpen is false
     * and sent as "" when it is true. The uid argument is sent as "roomUid".
     */
    @Override
    public void updateRoomInfo(boolean isForceOpen, RoomInfo roomInfo, long uid, String title, int pwdFlag, String roomPwd,
                               String roomTag, int tagId, String avatar, String backPic, int giftEffectSwitch,
                               int drawMsgOption, String areaId, Consumer<RoomInfo> call) {
        Map<String, Object> params = roomInfoParams(isForceOpen, uid, title, roomInfo == null ? null : roomInfo.getRoomNotice(),
                pwdFlag, roomPwd, roomTag, tagId, avatar, backPic, giftEffectSwitch, drawMsgOption, areaId);
        postRoomInfo(UriProvider.updateRoomInfo(), params, call);
    }

    /**
     * Builds the same fields as updateRoomInfo and adds operUid. Unlike updateRoomInfo it sends
     * through RequestManager with language query parameters, and its result goes to the caller's
     * callbacks as they are.
     */
    @Override
    public void doUpdateRoomInfo(boolean isForceOpen, long roomUid, String title, String roomNotice, int pwdFlag, String roomPwd,
                                 String roomTag, int tagId, String avatar, long operUid, String backPic, int giftEffectSwitch,
                                 int drawMsgOption, String areaId, ResponseCallback<ServiceResult<RoomInfo>> callback,
                                 ErrorCallback errorCallback) {
        Map<String, Object> params = roomInfoParams(isForceOpen, roomUid, title, roomNotice, pwdFlag, roomPwd, roomTag,
                tagId, avatar, backPic, giftEffectSwitch, drawMsgOption, areaId);
        params.put("operUid", ObjUtils.parseString(operUid));
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.updateRoomInfo(),
                RequestParamsUtil.getLanguageParams(), params, callback, errorCallback, ServiceResult.class, 1);
    }

    /**
     * 修改房间信息的参数；非强制时不提交空的文字字段
     */
    private Map<String, Object> roomInfoParams(boolean isForceOpen, long roomUid, String title, String roomNotice, int pwdFlag,
                                               String roomPwd, String roomTag, int tagId, String avatar, String backPic,
                                               int giftEffectSwitch, int drawMsgOption, String areaId) {
        // Starts from the session map, so the logged-in uid and ticket are always sent, next to
        // roomUid.
        Map<String, Object> params = params();
        params.put("roomUid", ObjUtils.parseString(roomUid));
        // With isForceOpen false, an empty title is left out of the map entirely rather than sent
        // as blank.
        putText(params, "title", title, isForceOpen);
        putText(params, "roomNotice", roomNotice, isForceOpen);
        // a password passed ("" to remove it) sets the flag: the lock path hands it with the room's old flag
        params.put("pwdFlag", roomPwd == null ? ObjUtils.parseString(pwdFlag) : TextUtils.isEmpty(roomPwd) ? "0" : "1");
        // roomPwd is put directly, not through putText, so it is sent even when null and the force
        // rule does not apply to it. Worked cases: roomPwd null with pwdFlag 1 sends pwdFlag "1"
        // and a null roomPwd; roomPwd "" sends "0"; roomPwd "abc" sends "1".
        params.put("roomPwd", roomPwd);
        putText(params, "roomTag", roomTag, isForceOpen);
        // The int fields tagId, giftEffectSwitch and drawMsgOption are always sent, whether or not
        // the call is forced. A value of 0 goes out as "0", because an int has no empty state to
        // leave out.
        params.put("tagId", ObjUtils.parseString(tagId));
        putText(params, "avatar", avatar, isForceOpen);
        putText(params, "backPic", backPic, isForceOpen);
        params.put("giftEffectSwitch", ObjUtils.parseString(giftEffectSwitch));
        params.put("drawMsgOption", ObjUtils.parseString(drawMsgOption));
        putText(params, "areaId", areaId, isForceOpen);
        return params;
    }

    /**
     * When forced, a null value is sent as "". When not forced, both null and "" are skipped. For
     * example, avatar null with force false adds nothing, while force true adds avatar="".
     */
    private static void putText(Map<String, Object> params, String key, String value, boolean force) {
        if (force || !TextUtils.isEmpty(value)) {
            params.put(key, value == null ? "" : value);
        }
    }

    /**
     * 提交房间信息；成功时 call 收到新的房间信息，失败时收到只带 errMsg 的 RoomInfo
     */
    private void postRoomInfo(String url, Map<String, Object> params, Consumer<RoomInfo> call) {
        // call must not be null, because every outcome, error included, calls accept on it.
        OkHttpManager.getInstance().doPostRequest(url, params, new OkHttpManager.MyCallBack<ServiceResult<RoomInfo>>() {
            @Override
            public void onError(Exception e) {
                call.accept(failedRoomInfo(message(e)));
            }

            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    RoomInfo data = response.getData();
                    // The error message is cleared so that an errMsg filled in by the server on a
                    // successful reply cannot make the caller read the result as a failure.
                    data.setErrMsg(null);
                    call.accept(data);
                } else {
                    call.accept(failedRoomInfo(message(response)));
                }
            }
        });
    }

    /**
     * An empty or null message becomes "error". A failed result therefore always has a non-empty
     * errMsg, which keeps it apart from success, where errMsg is null.
     */
    private static RoomInfo failedRoomInfo(String errMsg) {
        RoomInfo failed = new RoomInfo();
        failed.setErrMsg(TextUtils.isEmpty(errMsg) ? "error" : errMsg);
        return failed;
    }

    /**
     * Every value is put as passed, null included. call must not be null. A network error gives
     * null. A failed reply, or one with no data, gives a new ReopenRoomInfo that carries only the
     * message.
     */
    @Override
    public void loadReopenRoom(String tagId, String areaId, String avatar, String title, String roomNotice,
                               Consumer<ReopenRoomInfo> call) {
        Map<String, Object> params = params();
        params.put("tagId", tagId);
        params.put("areaId", areaId);
        params.put("avatar", avatar);
        params.put("title", title);
        params.put("roomNotice", roomNotice);
        OkHttpManager.getInstance().doPostRequest(UriProvider.getReopenRoom(), params, new OkHttpManager.MyCallBack<ServiceResult<ReopenRoomInfo>>() {
            @Override
            public void onError(Exception e) {
                call.accept(null);
            }

            @Override
            public void onResponse(ServiceResult<ReopenRoomInfo> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    call.accept(response.getData());
                } else {
                    ReopenRoomInfo failed = new ReopenRoomInfo();
                    failed.setErrMsg(message(response));
                    call.accept(failed);
                }
            }
        });
    }

    /**
     * The page size is fixed at 20. The requested page is passed back in both the success and the
     * failure notification, so listeners can tell which page a result belongs to.
     */
    @Override
    public void getRoomFollowList(long roomUid, int page, String conditions) {
        Map<String, Object> params = params();
        params.put("roomUid", ObjUtils.parseString(roomUid));
        params.put("pageNum", ObjUtils.parseString(page));
        params.put("pageSize", "20");
        // A null filter is sent as an empty string instead of being left out.
        params.put("conditions", conditions == null ? "" : conditions);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getRoomFollowList(), params, new OkHttpManager.MyCallBack<ServiceResult<RoomFansList>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRoomCoreClient.class, "onGetRoomFollowListFail", message(e), page);
            }

            @Override
            public void onResponse(ServiceResult<RoomFansList> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    notifyClients(IRoomCoreClient.class, "onGetRoomFollowList", response.getData(), page);
                } else {
                    notifyClients(IRoomCoreClient.class, "onGetRoomFollowListFail", message(response), page);
                }
            }
        });
    }

    /**
     * The uid argument replaces the session uid. A successful reply whose Boolean data is null is
     * reported as onIsFollowRoomFail.
     */
    @Override
    public void isFollowRoom(long uid, String roomUid) {
        Map<String, Object> params = params();
        params.put("uid", ObjUtils.parseString(uid));
        params.put("roomUid", roomUid);
        OkHttpManager.getInstance().doGetRequest(UriProvider.isFollowRoom(), params, new OkHttpManager.MyCallBack<ServiceResult<Boolean>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRoomCoreClient.class, "onIsFollowRoomFail", message(e));
            }

            @Override
            public void onResponse(ServiceResult<Boolean> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    notifyClients(IRoomCoreClient.class, "onIsFollowRoomSuc", response.getData());
                } else {
                    notifyClients(IRoomCoreClient.class, "onIsFollowRoomFail", message(response));
                }
            }
        });
    }

    @Override
    public void setFollowRoomForMy(boolean follow) {
        // Changes nothing on the server; it only stores the flag locally.
        followRoomForMy = follow;
    }

    @Override
    public boolean isFollowRoomForMy() {
        return followRoomForMy;
    }

    /**
     * Does nothing unless all three hold: the user followed, sendToRoom is true, and a current
     * room exists. The message goes to the room by its roomId, not by the owner uid.
     */
    @Override
    public void adminOperationTips(boolean isFollowed, long targetUid, boolean sendToRoom) {
        RoomInfo roomInfo = getCurRoomInfo();
        if (!isFollowed || !sendToRoom || roomInfo == null) {
            return;
        }
        IUserCore userCore = CoreManager.getCore(IUserCore.class);
        // Both users are read from the user cache with no network call. A user missing from the
        // cache gives uid 0 or an empty nick, and the tip is sent anyway.
        UserInfo me = userCore.getCacheLoginUserInfo();
        UserInfo target = userCore.getCacheUserInfoByUid(targetUid);
        RoomTipAttachment attachment = new RoomTipAttachment(2, 22);
        attachment.setUid(me == null ? 0 : me.getUid());
        attachment.setNick(me == null ? "" : me.getNick());
        attachment.setTargetUid(targetUid);
        attachment.setTargetNick(target == null ? "" : target.getNick());
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                ObjUtils.parseString(roomInfo.getRoomId()), attachment);
        sendRoomMessage(message);
    }

    @Override
    public void getBlackList() {
        // Without a current room the request is still sent, with roomUid "0".
        RoomInfo roomInfo = getCurRoomInfo();
        Map<String, Object> params = params();
        params.put("roomUid", ObjUtils.parseString(roomInfo == null ? 0 : roomInfo.getUid()));
        OkHttpManager.getInstance().doGetRequest(UriProvider.fetchRoomBlackList(), params, new OkHttpManager.MyCallBack<ServiceResult<RoomBlockUserInfoList>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRoomCoreClient.class, "onGetRoomBlackListFail", -1, message(e));
            }

            @Override
            public void onResponse(ServiceResult<RoomBlockUserInfoList> response) {
                // Success passes the data as it is, so listeners may receive null.
                if (response != null && response.isSuccess()) {
                    notifyClients(IRoomCoreClient.class, "onGetRoomBlackListSuc", response.getData());
                } else {
                    notifyClients(IRoomCoreClient.class, "onGetRoomBlackListFail", code(response), message(response));
                }
            }
        });
    }

    /**
     * Only removal is reported back. Whether an addition succeeds or fails, no notification is
     * fired.
     */
    @Override
    public void addBlackList(long uid, int blockTime) {
        markBlackList(uid, true, blockTime);
    }

    @Override
    public void removeBlackList(long uid) {
        markBlackList(uid, false, 0);
    }

    /**
     * Both addBlackList and removeBlackList go through here. isAdd is sent as the text "true" or
     * "false". For removal, blockTime is sent as "0".
     */
    private void markBlackList(long uid, boolean add, int blockTime) {
        RoomInfo roomInfo = getCurRoomInfo();
        Map<String, Object> params = params();
        params.put("roomUid", ObjUtils.parseString(roomInfo == null ? 0 : roomInfo.getUid()));
        params.put("targetUid", ObjUtils.parseString(uid));
        params.put("isAdd", String.valueOf(add));
        params.put("blockTime", ObjUtils.parseString(blockTime));
        OkHttpManager.getInstance().doPostRequest(UriProvider.markBlackList(), params, new OkHttpManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                if (!add) notifyClients(IRoomCoreClient.class, "onRemoveRoomBlackListResult", -1, message(e));
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (!add) {
                    boolean success = response != null && response.isSuccess();
                    // A successful removal reports code 200 with a null message. For example, a
                    // failed reply with code 403 reports 403 together with the server message.
                    notifyClients(IRoomCoreClient.class, "onRemoveRoomBlackListResult",
                            success ? 200 : code(response), success ? null : message(response));
                }
            }
        });
    }

    @Override
    public void getRoomCharmAll() {
        // Returns without sending anything when there is no current room. A network error is only
        // logged, and a failed reply is dropped without notifying anyone.
        RoomInfo roomInfo = getCurRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Map<String, Object> params = params();
        params.put("roomUid", ObjUtils.parseString(roomInfo.getUid()));
        OkHttpManager.getInstance().doGetRequest(UriProvider.getRoomCharmAll(), params, new OkHttpManager.MyCallBack<ServiceResult<List<RoomCharmUser>>>() {
            @Override
            public void onError(Exception e) {
                LogUtil.e(TAG, "getRoomCharmAll error: %s", message(e));
            }

            @Override
            public void onResponse(ServiceResult<List<RoomCharmUser>> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IRoomCoreClient.class, "onGetRoomCharmByUserAllSuc", response.getData());
                }
            }
        });
    }

    @Override
    public void switchRoomCharm(boolean open) {
        RoomInfo roomInfo = getCurRoomInfo();
        Map<String, Object> params = params();
        params.put("roomUid", ObjUtils.parseString(roomInfo == null ? 0 : roomInfo.getUid()));
        // The chosen state is sent as "1" or "0". The same open value is passed back in both the
        // success and the failure notification.
        params.put("charmOpen", open ? "1" : "0");
        OkHttpManager.getInstance().doPostRequest(UriProvider.getRoomSwitchCharm(), params, new OkHttpManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRoomCoreClient.class, "onGetRoomCharmBySwitchFail", open, message(e));
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IRoomCoreClient.class, "onGetRoomCharmBySwitchSuc", open);
                } else {
                    notifyClients(IRoomCoreClient.class, "onGetRoomCharmBySwitchFail", open, message(response));
                }
            }
        });
    }

    @Override
    public void resetRoomCharm() {
        // Without a current room this resets roomUid "0", because the request is still sent.
        RoomInfo roomInfo = getCurRoomInfo();
        Map<String, Object> params = params();
        params.put("roomUid", ObjUtils.parseString(roomInfo == null ? 0 : roomInfo.getUid()));
        OkHttpManager.getInstance().doPostRequest(UriProvider.getRoomResetCharm(), params, new OkHttpManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRoomCoreClient.class, "onGetRoomCharmByResetFail", message(e));
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IRoomCoreClient.class, "onGetRoomCharmByResetSuc");
                } else {
                    notifyClients(IRoomCoreClient.class, "onGetRoomCharmByResetFail", message(response));
                }
            }
        });
    }

    @Override
    public void getRoomRank(String tagId, int dateType, long roomUid, int pageSize) {
        // Each rank method labels its result with its own list type: 1 for this contribution list
        // and 2 for the charm list in getRoomCharmRank.
        queryRank(UriProvider.getRoomRank(), "onGetRoomRankSuc", "onGetRoomRankFail", tagId, dateType, roomUid, pageSize, 1);
    }

    @Override
    public void getRoomCharmRank(String tagId, int dateType, long roomUid, int pageSize) {
        queryRank(UriProvider.getRoomCharmRank(), "onGetRoomCharmRankSuc", "onGetRoomCharmRankFail", tagId, dateType, roomUid, pageSize, 2);
    }

    /**
     * 榜单结果标上请求时的标签、日期类型与榜单类型，以便调用方丢弃过期的结果
     */
    private void queryRank(String url, String sucMethod, String failMethod, String tagId, int dateType,
                           long roomUid, int pageSize, int listType) {
        // Builds the request from roomUid, dataType and pageSize only. tagId is never sent; it is
        // only stamped on the result and passed to listeners.
        Map<String, Object> params = params();
        params.put("roomUid", ObjUtils.parseString(roomUid));
        // The server key is "dataType", and it carries the dateType argument.
        params.put("dataType", ObjUtils.parseString(dateType));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        OkHttpManager.getInstance().doGetRequest(url, params, new OkHttpManager.MyCallBack<ServiceResult<ContributionBean>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRoomCoreClient.class, failMethod, tagId, dateType, message(e));
            }

            @Override
            public void onResponse(ServiceResult<ContributionBean> response) {
                if (response != null && response.isSuccess()) {
                    // A successful reply with no data is replaced by an empty bean. On success,
                    // listeners therefore always get a non-null bean with the local tag, date type
                    // and list type set.
                    ContributionBean bean = response.getData() == null ? new ContributionBean() : response.getData();
                    bean.setTagIdByLocal(tagId);
                    bean.setDateTypeByLocal(dateType);
                    bean.setListTypeByLocal(listType);
                    notifyClients(IRoomCoreClient.class, sucMethod, tagId, dateType, bean);
                } else {
                    notifyClients(IRoomCoreClient.class, failMethod, tagId, dateType, message(response));
                }
            }
        });
    }

    /**
     * On success the notification repeats the requested modeId and micCount, not values read back
     * from the server.
     */
    @Override
    public void changeRoomMicMode(int modeId, int micCount) {
        RoomInfo roomInfo = getCurRoomInfo();
        Map<String, Object> params = params();
        params.put("roomUid", ObjUtils.parseString(roomInfo == null ? 0 : roomInfo.getUid()));
        params.put("modeId", ObjUtils.parseString(modeId));
        params.put("micCount", ObjUtils.parseString(micCount));
        OkHttpManager.getInstance().doPostRequest(UriProvider.changeMicMode(), params, new OkHttpManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                // A network error reports code 0 here, while the other methods use -1.
                notifyClients(IRoomCoreClient.class, "onChangeRoomMicModeFail", 0, message(e));
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IRoomCoreClient.class, "onChangeRoomMicModeSuc", modeId, micCount);
                } else {
                    notifyClients(IRoomCoreClient.class, "onChangeRoomMicModeFail", code(response), message(response));
                }
            }
        });
    }

    @Override
    public void getGatherInfo() {
        RoomInfo roomInfo = getCurRoomInfo();
        Map<String, Object> params = params();
        params.put("roomUid", ObjUtils.parseString(roomInfo == null ? 0 : roomInfo.getUid()));
        OkHttpManager.getInstance().doGetRequest(UriProvider.getRoomNoticeFansCd(), params, new OkHttpManager.MyCallBack<ServiceResult<GatherInfo>>() {
            @Override
            public void onError(Exception e) {
                // Uses -1 for a network error, matching the code for a null reply.
                notifyClients(IRoomCoreClient.class, "onGetRoomGatherInfoFail", -1, message(e));
            }

            @Override
            public void onResponse(ServiceResult<GatherInfo> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IRoomCoreClient.class, "onGetRoomGatherInfoSuc", response.getData());
                } else {
                    notifyClients(IRoomCoreClient.class, "onGetRoomGatherInfoFail", code(response), message(response));
                }
            }
        });
    }

    @Override
    public void gatherFollower() {
        RoomInfo roomInfo = getCurRoomInfo();
        Map<String, Object> params = params();
        params.put("roomUid", ObjUtils.parseString(roomInfo == null ? 0 : roomInfo.getUid()));
        OkHttpManager.getInstance().doPostRequest(UriProvider.getRoomNoticeFans(), params, new OkHttpManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRoomCoreClient.class, "onPostRoomGatherFail", -1, message(e));
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                // The data from the reply is passed as it is, and it may be null.
                if (response != null && response.isSuccess()) {
                    notifyClients(IRoomCoreClient.class, "onPostRoomGatherSuc", response.getData());
                } else {
                    notifyClients(IRoomCoreClient.class, "onPostRoomGatherFail", code(response), message(response));
                }
            }
        });
    }

    @Override
    public void getMyRoomMedal() {
        // Sends only the session parameters, so the medals returned are those of the logged-in
        // user.
        OkHttpManager.getInstance().doGetRequest(UriProvider.getMyRoomMedal(), params(), new OkHttpManager.MyCallBack<ServiceResult<List<RoomMeMedalBean>>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRoomCoreClient.class, "onGetMyRoomMedalFail", message(e));
            }

            @Override
            public void onResponse(ServiceResult<List<RoomMeMedalBean>> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IRoomCoreClient.class, "onGetMyRoomMedalSuc", response.getData());
                } else {
                    notifyClients(IRoomCoreClient.class, "onGetMyRoomMedalFail", message(response));
                }
            }
        });
    }

    @Override
    public void getRoomMedalList() {
        OkHttpManager.getInstance().doGetRequest(UriProvider.getRoomMedalList(), params(), new OkHttpManager.MyCallBack<ServiceResult<List<RoomMedalBean>>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRoomCoreClient.class, "onGetRoomMedalListFail", message(e));
            }

            @Override
            public void onResponse(ServiceResult<List<RoomMedalBean>> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IRoomCoreClient.class, "onGetRoomMedalListSuc", response.getData());
                } else {
                    notifyClients(IRoomCoreClient.class, "onGetRoomMedalListFail", message(response));
                }
            }
        });
    }

    @Override
    public void setRoomMedalList(String medalIds) {
        Map<String, Object> params = params();
        // The medalIds string is sent exactly as given. Any joining of several ids is up to the
        // caller.
        params.put("medalIds", medalIds);
        OkHttpManager.getInstance().doPostRequest(UriProvider.setRoomMedalList(), params, new OkHttpManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IRoomCoreClient.class, "onSetRoomMedalFail", message(e));
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IRoomCoreClient.class, "onSetRoomMedalSuc");
                } else {
                    notifyClients(IRoomCoreClient.class, "onSetRoomMedalFail", message(response));
                }
            }
        });
    }

    @Override
    public void getLighthouseList(long roomUid) {
        Map<String, Object> params = params();
        params.put("roomUid", ObjUtils.parseString(roomUid));
        // Only success reaches listeners. Both a network error and a failed reply are only logged.
        OkHttpManager.getInstance().doGetRequest(UriProvider.getLighthouseList(), params, new OkHttpManager.MyCallBack<ServiceResult<List<LighthouseBean>>>() {
            @Override
            public void onError(Exception e) {
                LogUtil.e(TAG, "getLighthouseList error: %s", message(e));
            }

            @Override
            public void onResponse(ServiceResult<List<LighthouseBean>> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IRoomCoreClient.class, "onGetLighthouseList", response.getData());
                } else {
                    LogUtil.e(TAG, "getLighthouseList fail: %s", message(response));
                }
            }
        });
    }

    /**
     * Synchronized on the same lock as sendLighthouse and cancelLighthouseLimit, so it sees the
     * latest value of the flag.
     */
    @Override
    public synchronized boolean isSendLighthouse() {
        return sendingLighthouse;
    }

    @Override
    public void sendLighthouse(String roomItemId) {
        RoomInfo roomInfo = getCurRoomInfo();
        // These early returns leave the send flag as it is. A call with no room or an empty item
        // id neither blocks nor frees a later send.
        if (roomInfo == null || TextUtils.isEmpty(roomItemId)) {
            return;
        }
        // The check and the set happen under one lock. If two sends come in quickly, the first
        // sets the flag and the second returns, so only one request goes out.
        synchronized (this) {
            if (sendingLighthouse) {
                return;
            }
            sendingLighthouse = true;
        }
        Map<String, Object> params = params();
        params.put("roomUid", ObjUtils.parseString(roomInfo.getUid()));
        params.put("roomItemId", roomItemId);
        OkHttpManager.getInstance().doPostRequest(UriProvider.sendLighthouse(), params, new OkHttpManager.MyCallBack<ServiceResult<LighthouseBean>>() {
            @Override
            public void onError(Exception e) {
                // A failed request frees the flag at once, so the user can try again without
                // waiting for cancelLighthouseLimit.
                cancelLighthouseLimit();
            }

            @Override
            public void onResponse(ServiceResult<LighthouseBean> response) {
                if (response != null && response.isSuccess()) {
                    LighthouseBean data = response.getData();
                    // After a successful send the flag stays on until cancelLighthouseLimit is
                    // called. If the reply has no data, listeners receive a null URL.
                    notifyClients(IRoomCoreClient.class, "onReceiveLighthouse", data == null ? null : data.getPlainSvgaUrl());
                } else {
                    cancelLighthouseLimit();
                }
            }
        });
    }

    @Override
    public synchronized void cancelLighthouseLimit() {
        sendingLighthouse = false;
    }

    @Override
    public void sendRoomTextMsg(String content, long toUid, String nickName) {
        RoomInfo roomInfo = getCurRoomInfo();
        // Nothing is sent when there is no current room or the text is empty.
        if (roomInfo == null || TextUtils.isEmpty(content)) {
            return;
        }
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(
                ObjUtils.parseString(roomInfo.getRoomId()), content);
        // the mention the text holds ("@nick ") goes with it for TalkFactory to colour
        if (toUid > 0 && !TextUtils.isEmpty(nickName) && content.contains("@" + nickName)) {
            // Worked case: content "@x hi" with toUid 5 and nickName "x" gets atUid 5 and atNick
            // "x". The same call with content "hi" sends no extension.
            Map<String, Object> remote = new HashMap<>();
            remote.put("atUid", toUid);
            remote.put("atNick", nickName);
            message.setRemoteExtension(remote);
        }
        sendRoomMessage(message);
    }

    @Override
    public void sendRoomImageMsg(File file) {
        RoomInfo roomInfo = getCurRoomInfo();
        // Returns without sending when there is no current room or the file is null or does not
        // exist on disk.
        if (roomInfo == null || file == null || !file.exists()) {
            return;
        }
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomImageMessage(
                ObjUtils.parseString(roomInfo.getRoomId()), file, file.getName());
        sendRoomMessage(message);
    }

    /**
     * Every public-screen send passes through here. The result is observed on the main thread;
     * failures are only logged and success is not reported to anyone.
     */
    private void sendRoomMessage(ChatRoomMessage message) {
        IMNetEaseManager.get().sendChatRoomMessage(message, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((sent, throwable) -> {
                    if (throwable != null) {
                        LogUtil.e(TAG, "sendRoomMessage error: %s", throwable.getMessage());
                    }
                });
    }

    /**
     * call must not be null. It receives true only for a successful reply, and false for a network
     * error, a null reply or a failed reply.
     */
    @Override
    public void setGameLuckyNum(long roomUid, int price, int range, Consumer<Boolean> call) {
        Map<String, Object> params = params();
        params.put("roomUid", ObjUtils.parseString(roomUid));
        params.put("price", ObjUtils.parseString(price));
        params.put("range", ObjUtils.parseString(range));
        OkHttpManager.getInstance().doPostRequest(UriProvider.luckyNumConfig(), params, new OkHttpManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                call.accept(false);
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                call.accept(response != null && response.isSuccess());
            }
        });
    }

    /**
     * Passes on the server's code for every reply, including successful ones. -1 stands for a
     * network error and also for a null reply, so the two cannot be told apart.
     */
    @Override
    public void sendGameLuckyNum(long roomUid, Consumer<Integer> call) {
        Map<String, Object> params = params();
        params.put("roomUid", ObjUtils.parseString(roomUid));
        OkHttpManager.getInstance().doPostRequest(UriProvider.gameLuckyNum(), params, new OkHttpManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                call.accept(-1);
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                call.accept(code(response));
            }
        });
    }

    /**
     * Nothing is reported to callers: the reply code and any error are only written to the log.
     */
    @Override
    public void sendGameDice(long roomUid) {
        Map<String, Object> params = params();
        params.put("roomUid", ObjUtils.parseString(roomUid));
        OkHttpManager.getInstance().doPostRequest(UriProvider.gameDice(), params, new OkHttpManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                LogUtil.e(TAG, "sendGameDice error: %s", message(e));
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                LogUtil.d(TAG, "sendGameDice -> %s", code(response));
            }
        });
    }

    @Override
    public void checkRoomPermissions(OnAuthRoomPermFlow flow) {
        if (flow == null) {
            return;
        }
        // A local rule (such as a room level too low for the picked file) refuses without asking
        // the server.
        if (flow.onLocalPermPolicy()) {
            flow.onAuthFail();
            return;
        }
        RoomInfo roomInfo = getCurRoomInfo();
        // Loading is shown only after the local check has passed, and both reply paths below hide
        // it before calling onAuthSuccess or onAuthFail.
        flow.onShowLoading(true);
        Map<String, Object> params = params();
        // Without a current room the check is sent for roomUid "0". The type comes from the flow
        // itself.
        params.put("roomUid", ObjUtils.parseString(roomInfo == null ? 0 : roomInfo.getUid()));
        params.put("type", ObjUtils.parseString(flow.onAuthType()));
        OkHttpManager.getInstance().doGetRequest(UriProvider.checkRoomPermissions(), params, new OkHttpManager.MyCallBack<ServiceResult<Boolean>>() {
            @Override
            public void onError(Exception e) {
                flow.onShowLoading(false);
                flow.onAuthFail();
            }

            @Override
            public void onResponse(ServiceResult<Boolean> response) {
                flow.onShowLoading(false);
                // Passes only when the reply succeeds and its data is exactly TRUE. Data that is
                // null or false goes to onAuthFail.
                if (response != null && response.isSuccess() && Boolean.TRUE.equals(response.getData())) {
                    flow.onAuthSuccess();
                } else {
                    flow.onAuthFail();
                }
            }
        });
    }

    /**
     * Adds the logged-in user's uid and ticket to the common request parameters. A method that
     * then puts its own "uid" replaces this one, as getRoomInfo, openRoom and closeRoomInfo do.
     */
    private static Map<String, Object> params() {
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        params.put("uid", ObjUtils.parseString(authCore.getCurrentUid()));
        params.put("ticket", authCore.getTicket());
        return params;
    }

    private static int code(ServiceResult<?> response) {
        // A null reply becomes -1. Otherwise the server's code is returned as it is.
        return response == null ? -1 : response.getCode();
    }

    private static String message(ServiceResult<?> response) {
        // A null reply becomes "error". Otherwise the server's message is returned unchanged.
        return response == null ? "error" : response.getMessage();
    }

    private static String message(Exception e) {
        // A null exception, or one without a message, becomes "error", so failure callbacks always
        // receive some text.
        return e == null || e.getMessage() == null ? "error" : e.getMessage();
    }
}

/*
 * Routes custom IM notifications to the parts of the app that react to them. The notification
 * content is parsed as JSON into a category code "first", a subtype "second" and a nested "data"
 * object. A switch on first then dispatches each message in one of three ways: to client
 * interfaces through notifyClients, as events posted on EventHelper, or as calls into other cores.
 * Two fields are shared across notifications. mAvRoomModel pushes room extension updates, and
 * vipLevel carries the last VIP level seen. The isRegister flag is handed straight to the SDK's
 * observe call.
 */
package com.pelridor.xchat_core.im.notification;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.netease.nim.uikit.session.event.VipLevelUpdateMessage;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.file.UpLoadFileEvent;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.home.IHomeCoreClient;
import com.pelridor.xchat_core.im.custom.bean.OvoCallStateAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.ovo.BaseOvo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomNotifyBean;
import com.pelridor.xchat_core.room.model.AvRoomModel;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.MedalGetBean;
import com.pelridor.xchat_core.user.bean.NewBadgeMessageBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.AgeUtils;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import app.event.helper.EventHelper;

public class NotificationCoreImpl extends BaseCoreManager implements INotificationCore {

    /**
     * ANCHOR prefixes the class name onto several log lines so they can be grepped together.
     */
    private final String TAG = NotificationCoreImpl.class.getSimpleName();
    private final String ANCHOR = TAG + " →";
    /**
     * Used only by the VIP-change branch, to write the user's new level into the current room's
     * extension data.
     */
    private final AvRoomModel mAvRoomModel;
    /**
     * -1 means no level received yet. Because this is a field rather than a local, a later VIP
     * message that lacks "vipLevel" still passes the -1 check with the previously stored value.
     */
    private int vipLevel = -1;

    public NotificationCoreImpl() {
        mAvRoomModel = new AvRoomModel();
    }

    /**
     * Re-serialises the fastjson data to a string and parses it with Gson into
     * NewBadgeMessageBean. Only a non-null bean is forwarded, together with the subtype. Any
     * exception during parsing or dispatch is printed and swallowed, so a bad payload does not
     * escape the notification callback.
     */
    private void handleGetNewBadge(int second, JSONObject data) {
            try {
                NewBadgeMessageBean newBadgeMessageBean = GsonUtils.fromJson(data.toJSONString(), NewBadgeMessageBean.class);
                LogUtil.w("NotificationCoreImpl.badge",
                        "%s handleGetNewBadge --> newBadgeMessageBean:%s, second:%s, data:%s",
                        ANCHOR,
                        newBadgeMessageBean, second,
                        data.toString()
                );
                if (newBadgeMessageBean != null) {
                    // Dispatches by a literal method name on IHomeCoreClient, so that interface's
                    // method must accept (NewBadgeMessageBean, int) for the reflective call to
                    // match.
                    CoreManager.notifyClients(IHomeCoreClient.class, "onNotifyGetNewMedal",newBadgeMessageBean,second);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void observeCustomNotification(boolean isRegister) {
        // Every call passes a new lambda instance to the SDK as the observer.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification((notification) -> {
                    String content = notification.getContent();
                    JSONObject jsonObject = JSON.parseObject(content);
                    // getIntValue returns 0 for a missing key, so an absent "first" or "second" is
                    // handled as code 0.
                    int first = jsonObject.getIntValue("first");
                    int second = jsonObject.getIntValue("second");
                    // "data" arrives as a JSON string nested inside the content, so it is parsed a
                    // second time.
                    JSONObject data = JSON.parseObject(jsonObject.getString("data"));
                    LogUtil.i(TAG, ANCHOR + " observeCustomNotification content: %s", content);
                    switch (first) {
                        case 5:
                            // Unlike the other branches, this passes the whole top-level object
                            // rather than data.
                            notifyClients(INotificationCoreClient.class,INotificationCoreClient.METHOD_ON_RECEIVED_WALLET_UPDATE_NOTIFICATION,jsonObject);
                            break;
                        case 52:
                            // Only subtype 52 triggers the log upload; any other subtype under 52
                            // is ignored.
                            if (second == 52) {
                                //静默日志上传
                                EventHelper.post(new UpLoadFileEvent.OnSilentUploadLogFile());
                            }
                            break;
                        case 39:
                            //刷新礼物列表
                            CoreManager.getCore(IGiftCore.class).refreshGiftAll();
                            break;
                        case 62:
                            RoomNotifyBean roomNotifyBean;
                            try {
                                LogUtil.e(TAG, "CUSTOM_MSG_ROOM_ROLE_CHANGE_MSG -> first: %s, second: %s, data: %s", first, second, data);
                                // A conversion failure is treated the same as an empty bean: the
                                // null check below ends handling of this notification.
                                roomNotifyBean = data.toJavaObject(RoomNotifyBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                roomNotifyBean = null;
                            }

                            if (roomNotifyBean == null) {
                                LogUtil.e(TAG, "CUSTOM_MSG_ROOM_ROLE_CHANGE_MSG -> first: %s, second: %s, bean is null", first, second);
                                return;
                            }

                            // Subtype 3 is an invitation and is answered before the role mapping,
                            // because it carries an invite room id instead of a role.
                            if (second == 3) {
                                //推送好友进入房间
                                notifyClients(INotifiRoomCoreClient.class, INotifiRoomCoreClient.METHOD_ON_INVITE_ROOM_MEMBERS, roomNotifyBean.getRoomMemberInviteId());
                                return;
                            }
                            // Mapping from subtype to (type, role): 0 gives (-1, 1); 1 gives (1,
                            // 2); 2 gives (2, 3); 12 gives (0, 2); 11 gives (0, 1). Any other
                            // subtype leaves role at -1, so only the debug log runs. For example,
                            // second 12 produces onNotifyChangedMyRole(0, 2, uid, nick, avatar).
                            int mType = -1;
                            int mRole = -1;  //0普通用户，1主持人，2管理员，3黑名单用户
                            switch (second) {
                                case 0:
                                    //普通收藏
                                    mRole = 1;
                                    break;
                                case 1:
                                    //管理收藏
                                    mType = 1;
                                    mRole = 2;
                                    break;
                                case 2:
                                    //拉黑
                                    mType = 2;
                                    mRole = 3;
                                    break;
                                case 12:
                                    //卸任管理
                                    mType = 0;
                                    mRole = 2;
                                    break;
                                case 11:
                                    //卸任管理
                                    mType = 0;
                                    mRole = 1;
                                    break;
                            }
                            if (mRole != -1) {
                                //通知变更自己的角色
                                notifyClients(INotifiRoomCoreClient.class, INotifiRoomCoreClient.METHOD_ON_NOTIFY_CHANGED_MY_ROLE, mType, mRole, roomNotifyBean.getUid(), roomNotifyBean.getNick(), roomNotifyBean.getAvatar());
                            }
                            LogUtil.d(TAG, "CUSTOM_MSG_ROOM_ROLE_CHANGE_MSG -> first: %s, second: %s, type: %s, role: %s, beans: %s",
                                    first, second, mType, mRole, roomNotifyBean);
                            break;
                        case 63:
                            //房间锁状态
                            long lockUid = -1;
                            long endTimestamp;
                            // If reading "uid" throws, endTimestamp is forced to -1 in the catch,
                            // so no status is sent.
                            try {
                                if (data.containsKey("uid")) {
                                    lockUid = data.getLong("uid");
                                } else {
                                    lockUid = -1;
                                }
                                if (data.containsKey("endTimestamp")) {
                                    endTimestamp = data.getLongValue("endTimestamp");
                                } else {
                                    endTimestamp = -1;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                endTimestamp = -1;
                            }
                            // Both keys must be present. A stored uid or timestamp of exactly -1
                            // is indistinguishable from absent.
                            if (lockUid != -1 && endTimestamp != -1) {
                                // endTimestamp is compared with System.currentTimeMillis, so it is
                                // read as epoch milliseconds. A timestamp now or in the past gives
                                // 2 (expired), and one in the future gives 1 (still locked),
                                // matching the status values of onRoomLockExpired.
                                int expiredStatus = System.currentTimeMillis() >= endTimestamp ? 2 : 1;
                                notifyClients(INotifiRoomCoreClient.class, INotifiRoomCoreClient.METHOD_ON_ROOM_LOCK_EXPIRED, expiredStatus);
                                LogUtil.e(TAG, "first:%s, second: %s, uid:%s, endTimestamp:%s, expiredStatus:%s",
                                        first, second, lockUid, endTimestamp, expiredStatus);
                            } else {
                                LogUtil.e(TAG, "first:%s, second: %s, not uid(%s) or endTimestamp(%s)",
                                        first, second, lockUid, endTimestamp);
                            }
                            break;
                        case 4003:
                            // Call signalling: subtype 0 is an incoming call and 1 an accepted
                            // call, both parsed into BaseOvo. Subtypes 400 and 401 carry
                            // connection state built from first, second and data. Other subtypes
                            // are ignored.
                            if (second == 0) {
                                notifyClients(INotifiRoomCoreClient.class, INotifiRoomCoreClient.METHOD_ON_INCOMING_CALL, BaseOvo.fromJson(data));
                            } else if (second == 1) {
                                notifyClients(INotifiRoomCoreClient.class, INotifiRoomCoreClient.METHOD_ON_ACCEPT_CALL, BaseOvo.fromJson(data));
                            } else if (second == 400 || second == 401) {
                                notifyClients(INotifiRoomCoreClient.class, INotifiRoomCoreClient.METHOD_ON_CONNECT_CALL, OvoCallStateAttachment.from(first, second, data));
                            }
                            break;
                        case 1001:
                            // The live room is preferred and the cached copy is the fallback.
                            // Either can be null, in which case room-specific steps below are
                            // skipped.
                            RoomInfo currInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                            if (currInfo == null) {
                                currInfo = DemoCache.readRoomInfo();
                            }

                            if (second == 1) {
                                //vip变更
                                long uid = -1;
                                // A failure part-way leaves uid or vipLevel at its prior value.
                                // The callback below then only runs if both were obtained (or
                                // vipLevel was already set earlier).
                                try {
                                    if (data.containsKey("uid")) {
                                        uid = data.getLong("uid");
                                    }
                                    if (data.containsKey("vipLevel")) {
                                        vipLevel = data.getInteger("vipLevel");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (uid != -1 && vipLevel != -1) {
                                    // The id is a fixed value set on every VIP update message.
                                    VipLevelUpdateMessage message = new VipLevelUpdateMessage();
                                    message.setId(9899010);
                                    message.setUid(uid);
                                    message.setViplevel(vipLevel);
                                    EventHelper.post(message);
                                    // The result may be null; gender, age and the cached vip level
                                    // are only updated when it is not.
                                    UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo(true);
                                    LogUtil.i(TAG,"CUSTOM_MSG_NOBLE -> observeCustomNotification userInfo: %s",userInfo);
                                    //修改房间内的贵族信息
                                    if (currInfo != null) {
                                        // The same uid is written under both "user_id" and "uid",
                                        // and the level under both "vipLevel" and
                                        // "user_nobleMedal_medalLevel". Readers of the room
                                        // extension can therefore use either key.
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("user_id", uid);
                                        map.put("uid", uid);
                                        map.put("vipLevel", vipLevel);
                                        map.put("room_id", currInfo.getRoomId());
                                        map.put("roomNo", currInfo.getRoomNo());
                                        if(userInfo!=null){
                                            map.put("gender", userInfo.getGender());
                                            int ageFromBirthTime = AgeUtils.getAgeFromBirthTime(userInfo.getBirth());
                                            map.put("age", ageFromBirthTime);
                                        }
                                        map.put("user_nobleMedal_medalLevel", vipLevel);
                                        // Copies are needed because a lambda cannot capture the
                                        // mutable field or the reassigned local uid. The copy also
                                        // fixes the level at its current value, even if a later
                                        // notification changes the field before the callback runs.
                                        int finalVipLevel = vipLevel;
                                        long finalUid = uid;
                                        // Runs after the room extension update returns. It updates
                                        // the cached user's level, then looks up the user's mic
                                        // position. Only a position greater than 0 gets a room
                                        // user-ext refresh. The position is then added to data
                                        // under "POSITION", and data is passed to DOM.setResult
                                        // with code 8899004.
                                        mAvRoomModel.updateRoomExtension(currInfo.getRoomId(), map, result -> {
                                            if(userInfo!=null){
                                                userInfo.setVipLevel(finalVipLevel);
                                            }

                                            int micPosition = AvRoomDataManager.get().getMicPosition(finalUid);
                                            if(micPosition>0){
                                                AvRoomDataManager.get().notifyRoomUserExt(micPosition,map);
                                            }
                                            // This mutates the parsed data object, so POSITION is
                                            // present in what setResult receives.
                                            data.put("POSITION", micPosition);
                                            DOM.getInstance().setResult(8899004, data);
                                            LogUtil.d("CUSTOM_MSG_NOBLE -> notify updateRoomExtension suc: " + map + ", result:" + result);
                                        });
                                    }

                                    // Sent immediately, without waiting for the extension update
                                    // and whether or not a room is known.
                                    notifyClients(INotifiRoomCoreClient.class, INotifiRoomCoreClient.METHOD_ON_VIP_LEVEL_UP, vipLevel);
                                }
                            } else if (second == 2) {
                                //用户等级变更
                                int newLevel = 0, oldLevel = 0;
                                try {
                                    if (data.containsKey("currentUserLevel")) {
                                        oldLevel = data.getInteger("currentUserLevel");
                                    }
                                    if (data.containsKey("userLevel")) {
                                        newLevel = data.getInteger("userLevel");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (newLevel != 0) {
                                    notifyClients(INotifiRoomCoreClient.class, INotifiRoomCoreClient.METHOD_ON_LEVEL_UP, oldLevel, newLevel);
                                    // The returned user info is discarded; the call is made only
                                    // for its effect on the cached login user.
                                    CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo(true);
                                    LogUtil.d(TAG, "CUSTOM_MSG_NOBLE -> oldLevel:%s, newLevel: %s", oldLevel, newLevel);
                                }
                            } else if (second == 3) {
                                //房间等级变更
                                int newLevel = 0, oldLevel = 0;
                                try {
                                    if (data.containsKey("roomLevel")) {
                                        newLevel = data.getInteger("roomLevel");
                                    }
                                    if (data.containsKey("currentRoomLevel")) {
                                        oldLevel = data.getInteger("currentRoomLevel");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (newLevel != 0) {
                                    if (currInfo != null) {
                                        CoreManager.getCore(IUserCore.class).getRoomLevelExp(currInfo.getUid());

                                        long roomUid = currInfo.getUid();
                                        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
                                        // Only the room owner hears about the level-up. For
                                        // example, with room uid 1000, a logged-in uid of 1000
                                        // triggers the callback, while a logged-in uid of 2000
                                        // only logs.
                                        if (roomUid > 0 && uid == roomUid) {
                                            notifyClients(INotifiRoomCoreClient.class, INotifiRoomCoreClient.METHOD_ON_ROOM_LEVEL_UP, oldLevel, newLevel);
                                        }
                                        LogUtil.d(TAG, "CUSTOM_MSG_NOBLE -> roomUid:%s, uid:%s, oldRoomLevel:%s, newRoomLevel: %s", roomUid, uid, oldLevel, newLevel);
                                    }
                                }
                            }
                            break;
                        case 1010:
                            //获得勋章
                            MedalGetBean medalGetBean = JSON.parseObject(ObjUtils.parseString(data), MedalGetBean.class);
                            LogUtil.d(TAG, "CUSTOM_MSG_NOTIFY_GET_BADGE -->:%s ，medalGetBean：%s,", data.toString(), medalGetBean.toString());
                            if (medalGetBean.getUnits() == null || medalGetBean.getUnits().size() == 0) {
                                return;
                            }
                            notifyClients(INotifiRoomCoreClient.class, INotifiRoomCoreClient.METHOD_ON_GET_MEDAL, medalGetBean);
                            break;
                        case 3000:
                            // Subtypes 1 to 4 all go to handleGetNewBadge with the subtype passed
                            // along. Any other subtype is ignored.
                            switch (second) {

                                // 获取新勋章通知
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    handleGetNewBadge(second, data);
                                    break;
                                default:
                            }
                            break;

                        case 91:
                            // Code 91 ignores the subtype and always posts the follow red-mark
                            // event with true.
                            RedMarkEvent.ShowVoiceGroupFollow showRed = new RedMarkEvent.ShowVoiceGroupFollow
                                    (true);
                            EventHelper.post(showRed);
                            break;
                        // Unrecognised first codes are silently dropped; only the content log
                        // above records them.
                        default:
                    }
                }
                , isRegister);
    }
}

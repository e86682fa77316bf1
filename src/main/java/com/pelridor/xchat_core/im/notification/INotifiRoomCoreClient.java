/*
 * Callback contract for room-related notifications. NotificationCoreImpl reaches implementers by
 * passing one of the METHOD_ name constants, plus the arguments, to notifyClients.
 */
package com.pelridor.xchat_core.im.notification;

import com.selnerex.base_core.coremanager.CoreClient;
import com.pelridor.xchat_core.user.bean.MedalGetBean;

public interface INotifiRoomCoreClient extends CoreClient {

    /**
     * Each constant's string is the method name used for dispatch, so renaming a method means
     * changing its constant to match.
     */
    String METHOD_ON_INCOMING_CALL = "onIncomingCall";
    String METHOD_ON_ACCEPT_CALL = "onAcceptCall";
    String METHOD_ON_CONNECT_CALL = "onConnectCall";
    String METHOD_ON_NOTIFY_CHANGED_MY_ROLE = "onNotifyChangedMyRole";
    String METHOD_ON_INVITE_ROOM_MEMBERS = "onInviteRoomMembers";
    String METHOD_ON_LEVEL_UP = "onNotifyChangedLevelUp";
    String METHOD_ON_ROOM_LEVEL_UP = "onNotifyChangedRoomLevelUp";
    String METHOD_ON_VIP_LEVEL_UP = "onNotifyChangedVipLevelUp";
    String METHOD_ON_ROOM_LOCK_EXPIRED = "onRoomLockExpired";


    String METHOD_ON_GET_MEDAL = "onNotifyGetMedal";//获得勋章
    String METHOD_ON_GET_NEW_MEDAL = "onNotifyGetNewMedal";//有新的勋章


    /**
     * 房间锁状态通知
     *
     * @param status 1：未解锁，2：超时解锁
     */
    void onRoomLockExpired(int status);

    /**
     * type and role come from the mapping in NotificationCoreImpl. For example, subtype 1 gives
     * type 1 with role 2, and subtype 11 gives type 0 with role 1.
     */
    void onNotifyChangedMyRole(int type, int role, long uid, String nick, String avatar);

    void onInviteRoomMembers(long roomId);

    void onNotifyChangedLevelUp(int oldLevel, int newLevel);

    void onNotifyChangedRoomLevelUp(int oldLevel, int newLevel);

    void onNotifyChangedVipLevelUp(int vipLevel);

    /**
     * 获取勋章
     */
    void onNotifyGetMedal(MedalGetBean medalGetBean);

}

/*
 * Declares only getters for one room session's info objects (seats, user list, room, master, base
 * info, ticket, settings, entry, talk, week and pk), plus three flags: rejoin after a drop, own
 * room, and lost network connection. Its WeekInfo type comes from the api weekcp package.
 */
package com.pelridor.selnerex.impl.room.session;

import com.pelridor.selnerex.api.room.info.ChairsInfo;
import com.pelridor.selnerex.api.room.info.MasterInfo;
import com.pelridor.selnerex.api.room.info.PkInfo;
import com.pelridor.selnerex.api.room.info.RoomBaseInfo;
import com.pelridor.selnerex.api.room.info.RoomEnterInfo;
import com.pelridor.selnerex.api.room.info.RoomInfo;
import com.pelridor.selnerex.api.room.info.SettingInfo;
import com.pelridor.selnerex.api.room.info.TalkInfo;
import com.pelridor.selnerex.api.room.info.UserListInfo;
import com.pelridor.selnerex.api.room.weekcp.WeekInfo;

public interface IRoomSession {

    ChairsInfo getChairsInfo();

    UserListInfo getUserListInfo();

    RoomInfo getRoomInfo();

    MasterInfo getMasterInfo();

    RoomBaseInfo getBaseInfo();

    com.pelridor.selnerex.api.room.session.RoomTicket getRoomTicket();

    SettingInfo getSettingInfo();

    RoomEnterInfo getRoomEnterInfo();

    TalkInfo getTalkInfo();

    WeekInfo getWeekInfo();

    PkInfo getPkInfo();

    /**
     * 是否是掉线重进
     */
    boolean isRejoin();

    /**
     * 是否是自己房间
     */
    boolean isSelfRoom();

    /**
     * 网络断开
     */
    boolean isLostConnect();
}

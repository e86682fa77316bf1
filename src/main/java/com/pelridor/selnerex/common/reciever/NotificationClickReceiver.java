/*
 * Handles a notification-click broadcast by reopening the room the user is currently in, through
 * EmptyActivity and keyed by that room's uid; when no room is current, the click does nothing.
 */
package com.pelridor.selnerex.common.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelridor.selnerex.common.ui.EmptyActivity;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            EmptyActivity.startAvRoom(context, roomInfo.getUid());
        }
    }
}

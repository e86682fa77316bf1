package com.netease.nim.uikit.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The app's handling of what happens in a chat: avatar taps, the other side's room, gifts and CP.
 */
public interface SessionEventListener {

    interface GetCpStateCallback {
        void callback(boolean isCp);
    }

    interface LoadRoomStatusCallback {
        /** The room (by its owner's uid) the other side is in, and the room's avatar. */
        void callback(long roomUid, String avatar);
    }

    void getCpState(long account, GetCpStateCallback callback);

    void loadRoomStatus(long p2pAccount, LoadRoomStatusCallback callback);

    void onAvatarClicked(Context context, String account);

    void onAvatarLongClicked(Context context, IMMessage message);

    void onEnterRoom(Context context, long uid, long account, String avatar);

    void openGiftDialog(Context context, long account);

    void openCpGiftDialog(Context context, long account);

    void openCpExclusive(Context context, long account);
}

package com.pelridor.selnerex.common.room.user;

import com.pelridor.xchat_core.user.bean.UserInfo;

/**
 * The room user card as its presenter drives it.
 */
public interface IUserInfoDialogView {

    /** The user is in a room (roomId: the uid the room status names), so the card offers to follow them there. */
    void showIntoRoomImage(long roomId);

    void updateView(UserInfo user);

    void attentionSuccess(long userId, boolean isAttention);

    /** uid is the blacklist result's user id as a string. */
    void updateBlackView(String uid, boolean isBlack);

    void onP2PCpInviteAgree();

    void onP2PCpRemove();
}

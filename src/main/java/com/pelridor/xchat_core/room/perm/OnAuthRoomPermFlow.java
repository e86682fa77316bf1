/*
 * Callbacks a room permission check uses: loading, outcome, local policy choice, and permission
 * type.
 */
package com.pelridor.xchat_core.room.perm;

public interface OnAuthRoomPermFlow {
    void onShowLoading(boolean isLoading);

    void onAuthSuccess();

    void onAuthFail();

    boolean onLocalPermPolicy();

    @RoomPermType
    int onAuthType();
}

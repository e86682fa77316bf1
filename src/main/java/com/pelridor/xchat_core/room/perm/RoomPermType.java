/*
 * Runtime-retained annotation tagging ints, such as onAuthType's result, that carry one of these
 * constants.
 */
package com.pelridor.xchat_core.room.perm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RoomPermType {
    int ROOM_CUSTOM_BG = 1;
    int ROOM_MIC_SWITCH = 2;
}

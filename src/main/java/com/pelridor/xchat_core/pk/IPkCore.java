/*
 * Lists the PK operations. Results come back through IPKCoreClient callbacks, except for getPKInfo
 * with a consumer, which hands its result only to that consumer.
 */
package com.pelridor.xchat_core.pk;

import androidx.core.util.Consumer;

import com.selnerex.base_core.coremanager.ICore;
import com.pelridor.xchat_core.pk.bean.PKInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;

public interface IPkCore extends ICore {
    void startPK(int mins);

    void cancelPK(boolean isClose);

    void switchToPkRoom(int mins);

    void getPKInfo(RoomInfo roomInfo, Consumer<PKInfo> call);

    void getPKInfo(RoomInfo roomInfo);

    void getPKUsersByScore();

}

/*
 * Declares one core-module operation: send the given FaceInfo to the room identified by roomId.
 */
package com.pelridor.selnerex.impl.face;

import com.pelridor.xchat_core.room.face.FaceInfo;
import com.selnerex.base_core.coremanager.CoreModule;

public interface IFaceService extends CoreModule {
    void sendFace(FaceInfo defaultFace, String roomId);
}

package com.pelridor.selnerex.impl.face;

import com.pelridor.xchat_core.room.face.FaceInfo;
import com.pelridor.xchat_framework.coremanager.CoreModule;

/**
 * Obtained through CoreManager.getCore, like the other core modules.
 */
public interface IFaceService extends CoreModule {
    void sendFace(FaceInfo defaultFace, String roomId);
}

/*
 * Core operations to list, open and close a room's video sources; none returns a value, so results
 * come back through client callbacks.
 */
package com.pelridor.xchat_core.videosource;

import com.selnerex.base_core.coremanager.ICore;

public interface IVideoSourceCore extends ICore {
    void getVideoSourceList(long roomUid);
    void openVideoSource(long roomUid, String videoSourceId);
    void closeVideoSource(long roomUid);
}

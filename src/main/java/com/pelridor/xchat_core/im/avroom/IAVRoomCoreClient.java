package com.pelridor.xchat_core.im.avroom;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * 语音房间回调(说话者异常等)
 */
public interface IAVRoomCoreClient extends CoreClient {
}

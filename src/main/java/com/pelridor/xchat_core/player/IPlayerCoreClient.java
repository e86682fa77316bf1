package com.pelridor.xchat_core.player;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * 音乐播放回调
 */
public interface IPlayerCoreClient extends CoreClient {
}

package com.pelridor.xchat_core.room;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * 房间相关回调(收到礼物、表情、进房用户等级等)，通过 CoreManager.notifyClients 分发
 */
public interface IRoomCoreClient extends CoreClient {
}

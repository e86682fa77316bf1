package com.pelridor.xchat_core.gift;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * 礼物相关回调(送礼结果、收到礼物、礼物过期等)，由 IGiftCore 通过 CoreManager.notifyClients 分发
 */
public interface IGiftCoreClient extends CoreClient {
}

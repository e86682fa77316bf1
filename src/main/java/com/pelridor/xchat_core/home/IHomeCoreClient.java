package com.pelridor.xchat_core.home;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * 首页相关回调(首页列表、榜单、banner、进房校验等)，由 IHomeCore 通过 CoreManager.notifyClients 分发
 */
public interface IHomeCoreClient extends CoreClient {
}

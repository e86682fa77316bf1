package com.pelridor.xchat_core.redpacket;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * 红包相关回调(红包信息、提现、活动弹窗等)
 */
public interface IRedPacketCoreClient extends CoreClient {
}

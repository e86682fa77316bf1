package com.pelridor.xchat_core.room.face;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * 房间表情回调(收到表情、资源解压完成)
 */
public interface IFaceCoreClient extends CoreClient {
}

package com.pelridor.xchat_core.room;

import com.selnerex.base_core.coremanager.ICore;

public interface IRoomCore extends ICore {
}

package com.pelridor.xchat_core.player;

import com.selnerex.base_core.coremanager.ICore;

public interface IPlayerCore extends ICore {
}

package com.pelridor.xchat_core.im.user;

import com.selnerex.base_core.coremanager.ICore;

public interface IIMUserCore extends ICore {
}

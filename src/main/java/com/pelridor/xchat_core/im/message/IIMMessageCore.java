package com.pelridor.xchat_core.im.message;

import com.selnerex.base_core.coremanager.ICore;

public interface IIMMessageCore extends ICore {
}

package com.pelridor.xchat_core.im.friend;

import com.selnerex.base_core.coremanager.ICore;

public interface IIMFriendCore extends ICore {
}

/*
 * Core interface with one call taking a boolean register flag.
 */
package com.pelridor.xchat_core.im.sysmsg;

import com.selnerex.base_core.coremanager.ICore;

public interface ISysMsgCore extends ICore {

    void registSystemMessageObserver(boolean register);
}

/*
 * Deprecated interface that adds nothing beyond what it inherits from ICore.
 */
package com.pelridor.selnerex.api.user;

import com.selnerex.base_core.coremanager.ICore;

@Deprecated
public interface IUserMgr extends ICore {
}

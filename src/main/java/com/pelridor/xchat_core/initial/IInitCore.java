/*
 * Marker core interface that adds no methods beyond what ICore provides.
 */
package com.pelridor.xchat_core.initial;

import com.selnerex.base_core.coremanager.ICore;

public interface IInitCore extends ICore {
}

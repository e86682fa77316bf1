/*
 * Declares the splash core's single request, which can be told to skip any cached copy.
 */
package com.pelridor.xchat_core.splash;

import com.selnerex.base_core.coremanager.ICore;

public interface ISplashCore extends ICore {
    void getSplash(boolean forceNetwork);
}

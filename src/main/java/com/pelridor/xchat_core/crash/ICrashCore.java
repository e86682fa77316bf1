/*
 * Declares the core service through which crash information is uploaded, either as log text or as
 * a file.
 */
package com.pelridor.xchat_core.crash;

import com.selnerex.base_core.coremanager.ICore;

public interface ICrashCore extends ICore {

    void uploadCrashLog(String message);

    void uploadCrashFile();

}

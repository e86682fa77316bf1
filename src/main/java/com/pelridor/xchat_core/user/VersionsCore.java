/*
 * Declares the version core: version and config fetching, a kick check and sensitive-word data,
 * which AppInfoImpl's sensitive-word methods delegate to.
 */
package com.pelridor.xchat_core.user;

import com.selnerex.base_core.coremanager.ICore;
import com.selnerex.base_core.util.SafeJsonObject;

public interface VersionsCore extends ICore {
    void getVersions(int flag);
    void getConfig();
    void requestSensitiveWord();
    void checkVersion();
    SafeJsonObject getConfigData();
    int checkKick();
    String checkSensitiveWord(String edtChat);

    String getSensitiveWordData();
}

/*
 * Client callbacks for version results and the update dialog; METHOD_GET_VERSION and
 * METHOD_VERSION_UPDATA_DIALOG hold their methods' names, and onGetVersion is overloaded for a
 * JSON string and a Boolean.
 */
package com.pelridor.xchat_core.user;

import com.selnerex.base_core.coremanager.CoreClient;
import com.pelridor.xchat_core.user.bean.CheckUpdataBean;

public interface VersionsCoreClient extends CoreClient {

    String METHOD_GET_VERSION = "onGetVersion";
    String METHOD_GET_VERSION_ERROR = "onGetVersionError";
    String METHOD_VERSION_UPDATA_DIALOG = "onVersionUpdataDialog";

    void onGetVersion(String versionJson);

    void onGetVersion(Boolean success);
    void onVersionUpdataDialog(CheckUpdataBean checkUpdataBean);
}

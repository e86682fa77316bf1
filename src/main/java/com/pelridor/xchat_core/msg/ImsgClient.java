/*
 * Callback contract with one no-argument method, whose name the constant repeats.
 */
package com.pelridor.xchat_core.msg;

import com.selnerex.base_core.coremanager.CoreClient;

public interface ImsgClient extends CoreClient {
    String METHOD_ON_GET_MSG = "onGetMsg";

    void onGetMsg();
}

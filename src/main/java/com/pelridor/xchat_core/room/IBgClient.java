/*
 * A listener contract with one callback taking a message and a URL, named by the bgModify
 * constant.
 */
package com.pelridor.xchat_core.room;

import com.selnerex.base_core.coremanager.CoreClient;

public interface IBgClient extends CoreClient {
    String bgModify="bgModify";
    void bgModify(String msg, String url);
}

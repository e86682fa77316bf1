/*
 * Callback reporting whether deleting the song with the given id succeeded; the constant holds the
 * method's name.
 */
package com.pelridor.xchat_core.music;

import com.selnerex.base_core.coremanager.CoreClient;

public interface IMusicCoreClient extends CoreClient {
    String DEL_OPERATION = "delOperationRefresh";

    void delOperationRefresh(long singId, boolean success);
}

/*
 * Deprecated core contract for sharing: report a share by type, share a room by uid and title, or
 * share H5 or page content from a WebViewInfo, each answering through a ShareCallback.
 */
package com.pelridor.xchat_core.share;

import com.selnerex.base_core.coremanager.ICore;
import com.pelridor.xchat_core.redpacket.bean.WebViewInfo;

@Deprecated
public interface IShareCore extends ICore {
    void reportShare(int type, ShareCallback shareCallback);

    /**
     * share room.
     */
    void shareRoom(ShareCallback shareCallback, long uid, String title);

    /**
     * share H5.
     */
    void shareH5(WebViewInfo webViewInfo, ShareCallback shareCallback);

    void sharePage(WebViewInfo webViewInfo, ShareCallback shareCallback);
}

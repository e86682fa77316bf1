/*
 * Screen callbacks for showing an edit red point and for reporting failure messages.
 */
package com.pelridor.selnerex.common.ui.me;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;

public interface IMeView extends IMvpBaseView {
    void showEditRedPoint();

    void loadDataFailure(String msg);

    void requestRoomInfoFailView(String msg);
}

/*
 * Marker view contract for list screens; it adds nothing to IMvpBaseView.
 */
package com.pelridor.selnerex.common.base.view;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;

public interface IMvpListBaseView extends IMvpBaseView {
}

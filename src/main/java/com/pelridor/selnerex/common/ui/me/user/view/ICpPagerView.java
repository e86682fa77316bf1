/*
 * Marker view contract for the pager screen that declares nothing beyond the base MVP view.
 */
package com.pelridor.selnerex.common.ui.me.user.view;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;

public interface ICpPagerView extends IMvpBaseView {
}

package com.pelridor.xchat_core.initial;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;

/**
 * View of the start-up (splash) screen.
 */
public interface IInitView extends IMvpBaseView {
}

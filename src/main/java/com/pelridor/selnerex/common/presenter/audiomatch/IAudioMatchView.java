/*
 * Declares no methods beyond IMvpBaseView; AudioMatchPresenter uses it as its view type.
 */
package com.pelridor.selnerex.common.presenter.audiomatch;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;

public interface IAudioMatchView extends IMvpBaseView {
}

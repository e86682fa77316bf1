/*
 * Callbacks AudioCardPresenter uses: deliver the card with its clip url and duration, or close the
 * progress dialog.
 */
package com.pelridor.selnerex.common.presenter.audio;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.home.AudioCardInfo;

public interface IAudioCardView extends IMvpBaseView {
    void getAudioIdentifyCard(AudioCardInfo data, String urlPath, long duration);

    void closeProgressDialog();
}

package com.pelridor.selnerex.common.ui.find.view;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;

/**
 * The posts page (tabs of post lists); VoiceGroupPresenter tells it nothing yet.
 */
public interface IVoiceGroupView extends IMvpBaseView {
}

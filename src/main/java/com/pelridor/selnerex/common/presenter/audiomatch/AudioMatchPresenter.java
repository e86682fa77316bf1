package com.pelridor.selnerex.common.presenter.audiomatch;

import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;

/**
 * 语音匹配
 */
public class AudioMatchPresenter extends AbstractMvpPresenter<IAudioMatchView> {
}

/*
 * Callbacks from GiftEffectView for decode start, playback start, normal end, and decode failure.
 */
package com.pelridor.selnerex.common.room.avroom.widget.effect;

import com.netease.nim.uikit.bean.GiftReceiveInfo;

public interface GiftEffectListener {
    void onGiftEffectDecode();

    /**
     * 结束播放
     */
    void onGiftEffectEnd();

    void onGiftEffectEnd(GiftReceiveInfo giftReceiveInfo);

    void onGiftEffectError();


    void onGiftEffectStart();

}

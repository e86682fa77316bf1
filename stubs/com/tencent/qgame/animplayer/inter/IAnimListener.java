// Stand-in for VAP (com.tencent.qgame.animplayer) inter.IAnimListener: play events of an AnimView.
package com.tencent.qgame.animplayer.inter;

import com.tencent.qgame.animplayer.AnimConfig;

public interface IAnimListener {
    void onFailed(int errorType, String errorMsg);

    void onVideoComplete();

    void onVideoStart();

    /** The animation's header is read; returning false stops it before it plays. */
    boolean onVideoConfigReady(AnimConfig config);

    void onVideoRender(int frameIndex, AnimConfig config);

    void onVideoDestroy();
}

/*
 * Gives every IAnimListener callback a default body, so implementers override only what they need;
 * the defaults do nothing or only log, and config readiness returns true.
 */
package app.vap

import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

interface VapAnimListener : IAnimListener {
    override fun onFailed(errorType: Int, errorMsg: String?) {
        // logDebug and logInfo have empty bodies, so these messages are dropped.
        logDebug(TAG, "onFailed errorType:$errorType, errorMsg:$errorMsg")
    }

    override fun onVideoComplete() {
        logInfo(TAG, "onVideoComplete")
    }

    override fun onVideoStart() {}

    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        logInfo(TAG, "onVideoConfigReady $config")
        return true
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}

    override fun onVideoDestroy() {}

}

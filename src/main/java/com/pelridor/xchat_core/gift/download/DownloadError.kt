/*
 * Negative codes marking why a gift download failed: invalid input, download failure,
 * cancellation, or a failed file move.
 */
package com.pelridor.xchat_core.gift.download

interface DownloadError {
    companion object {
        const val INVALID_PARAM = -1000
        const val DOWNLOAD_ERROR = -2000
        const val DOWNLOAD_CANCELED = -3000
        const val DOWNLOAD_SUCCEED_MOVE_ERROR = -4000
    }
}

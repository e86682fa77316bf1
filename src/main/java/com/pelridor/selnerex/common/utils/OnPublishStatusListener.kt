package com.pelridor.selnerex.common.utils

import com.pelridor.xchat_core.video.MediaMeta

/**
 * publish status listener
 */
interface OnPublishStatusListener {
    /**
     * when state invoke success
     */
    fun onPublishSuccess(meta: MediaMeta?) {}

    /**
     * when state invoke failure
     */
    fun onPublishFailure(meta: MediaMeta?) {}

    /**
     * when rec video done
     */
    fun onPublishComplete() {}

    /**
     * when rec video progress
     */
    fun onPublishProgress(meta: MediaMeta?, current: Long, total: Long) {}

    /**
     * when rec video start
     */
    fun onPublishStart(meta: MediaMeta?) {}
}

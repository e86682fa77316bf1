package com.pelridor.selnerex.common.utils

import com.pelridor.xchat_core.home.moment.MomentTypeMeta

/**
 * Drives one moment upload: tells the manager's listeners each step, uploads the queued files one
 * after the other, posts the moment once every file has its url, and stops the queue on a failure.
 */
class SubmitResultListener(
    private val manager: PublishMomentManager,
    private val from: String?,
    private val content: String?,
    private val momentType: Int
) : PublishMomentManager.OnPublishStatusListener {

    override fun onPublishStart(meta: MomentTypeMeta?) {
        PublishMomentManager.mOnPublishStatusList.forEach { it.onPublishStart(meta) }
    }

    override fun onPublishProgress(meta: MomentTypeMeta?, current: Long, total: Long) {
        PublishMomentManager.mOnPublishStatusList.forEach { it.onPublishProgress(meta, current, total) }
    }

    /** One file is up: the next one goes (or, after the last, the moment is posted). */
    override fun onPublishSuccess(meta: MomentTypeMeta?) {
        PublishMomentManager.mOnPublishStatusList.forEach { it.onPublishSuccess(meta) }
        manager.mSubmitIndex.incrementAndGet()
        if (manager.uploadIndex < manager.uploadCount) {
            onPublishStart(PublishMomentManager.mSubmitUrlQueue[manager.uploadIndex])
        }
        manager.uploadOss(from, this)
    }

    override fun onPublishFailure(meta: MomentTypeMeta?, code: Int, error: String?) {
        PublishMomentManager.mOnPublishStatusList.forEach { it.onPublishFailure(meta, code, error) }
        PublishMomentManager.mSubmitUrlQueue.clear()
        manager.mSubmitIndex.set(-1)
    }

    /** Every file is up: the moment goes to the server with their urls. */
    override fun onPublishComplete() {
        manager.postMoment(content, momentType, PublishMomentManager.mSubmitUrlQueue.toList())
    }
}

/*
 * Uploads a user's profile video and its preview, then submits the video record to the user core,
 * retrying failed submissions. uploadAndSubmit sends deletes straight through and drops unchanged
 * videos or calls made while busy. Otherwise it gathers the media that still have local paths,
 * stores the video and opt, and then either hands the media to OvoUploadManager or submits at
 * once. The upload listener submits the stored video after a completed upload and clears state
 * after a failure. onUpdateVideoResult arrives as a core event and updates the cached login user
 * on success or schedules delayed retries on failure.
 */
package com.pelridor.selnerex.common.ovo

import android.os.Handler
import android.os.Looper
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.utils.OnPublishStatusListener
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserVideo
import com.pelridor.xchat_core.video.MediaMeta
import com.ellevik.ybutils.utils.log.LogUtil

class OvoPublishManager {

    companion object {
        private const val TAG: String = "OvoPublishManager"
        /**
         * retryCount is checked before it is incremented, so counts 0, 1 and 2 pass and one failed
         * submission can be followed by at most three delayed resubmissions.
         */
        private const val MAX_RETRY_COUNT = 3
        @JvmStatic
        fun get() = instance

        private val instance by lazy { OvoPublishManager() }
    }

    // 正在上传中
    private var isLoading = false
    // 重试次数
    private var retryCount = 0
    // 上传的 userVideo
    private var userVideo: UserVideo? = null
    // 类型
    private var opt = -1
    // 主线程 handler，用于延迟重试
    private val handler = Handler(Looper.getMainLooper())
    /**
     * onPublishComplete submits only what uploadAndSubmit stored, so an upload started elsewhere
     * on the shared manager is ignored; a failure clears isLoading so a later call can start
     * again.
     */
    private var listener: OnPublishStatusListener = object : OnPublishStatusListener {
        override fun onPublishComplete() {
            if (LogUtil.isDebug()) LogUtil.d(TAG, "onPublishComplete: $userVideo, $opt")
            if (userVideo == null || opt == -1) return
            submit(userVideo!!, opt)
        }

        override fun onPublishFailure(meta: MediaMeta?) {
            reset()
        }
    }

    /**
     * Because the instance is lazy, these registrations happen on the first get() and last for the
     * singleton's lifetime.
     */
    init {
        OvoUploadManager.get().addOnPublishStatusListener(listener)
        CoreManager.addClient(this)
    }

    private fun reset() {
        userVideo = null
        opt = -1
        retryCount = 0
        isLoading = false
    }

    /**
     * The counter is raised inside the delayed runnable, so it counts retries that actually ran;
     * the runnable resubmits the video and opt taken from the failed result.
     */
    private fun retry(video: UserVideo, opt: Int) {
        handler.postDelayed({
            retryCount ++
            submit(video, opt)
        }, 5_000)
    }

    private fun submit(video: UserVideo?, opt: Int) {
        CoreManager.getCore(IUserCore::class.java).updateUserVideo(video, opt)
    }

    val uploadingUserVideo: UserVideo?
    get() = userVideo

    /**
     * 0 marks a deletion, which uploadAndSubmit and onUpdateVideoResult treat apart from every
     * other opt.
     */
    fun maybeOpt(data: UserVideo): Int {
        return if (!data.isLocalDelete) 1 else 0
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onUpdateVideoResult(code: Int, error: String?, userVideo: UserVideo, opt: Int) {
        // Cleared for every result code, so a failure followed by a pending retry still lets a new
        // uploadAndSubmit begin.
        isLoading = false
        if (LogUtil.isDebug()) LogUtil.d(
            TAG,
            "onUpdateVideoResult: code=$code, error=$error, opt=$opt"
        )
        if (code == 0) {
            // Success of a non-delete clears the retry count and the stored video before the
            // cached profile is updated; deletes never set the stored state.
            if (opt != 0) reset()
            val myUserInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
            if (myUserInfo != null) {
                // Clearing the local paths and isChanged makes a repeated uploadAndSubmit with
                // this object stop at the isChanged check instead of uploading again.
                userVideo.markLocalNormal()
                if (opt == 0) {
                    userVideo.showStatus = 2
                } else {
                    userVideo.showStatus = 0
                }
                userVideo.video?.localUrl = null
                userVideo.preview?.localUrl = null
                userVideo.isChanged = false
                myUserInfo.setUsersVideo(userVideo)
            }
        } else {
            // Failures never reset retryCount; only reset(), on a non-delete success, a publish
            // failure or a new submission, returns it to zero.
            if (LogUtil.isDebug()) LogUtil.e(
                TAG,
                "code:$code, error:$error, video:$userVideo, retryCount:$retryCount"
            )
            // 失败则等待5秒重试，超过3次则不再重试
            if (retryCount < MAX_RETRY_COUNT) retry(userVideo, opt)
        }
    }

    fun uploadAndSubmit(video: UserVideo?) {
        if (video == null) return
        uploadAndSubmit(video, maybeOpt(video))
    }

    fun uploadAndSubmit(userVideo: UserVideo?, opt: Int) {
        // A null video or a delete skips every busy check and never touches isLoading or the
        // stored video.
        if (userVideo == null || opt == 0) {// 删除类型不限制
            if (LogUtil.isDebug()) LogUtil.d(TAG, "删除，无需上传")
            submit(userVideo, opt)
            return
        }
        if (!userVideo.isChanged) {
            if (LogUtil.isDebug()) LogUtil.d(TAG, "没有变动，无需上传")
            return
        }
        if (OvoUploadManager.get().isUploading) {
            if (LogUtil.isDebug()) LogUtil.d(TAG, "正在上传中，无需处理，上传完毕有回调再处理。")
            return
        }
        if (isLoading) {
            if (LogUtil.isDebug()) LogUtil.d(TAG, "正在处理中，无需处理")
            return
        }

        // Only media with a non-empty local path are queued, preview first; for example, a local
        // preview with a remote-only video queues just the preview.
        val feedList = ArrayList<MediaMeta>()
        val preview: MediaMeta? = userVideo.preview
        if (preview != null) {
            val localUrl: String? = preview.localUrl
            if (!localUrl.isNullOrEmpty()) {
                feedList.add(preview)
            }
        }
        val video: MediaMeta? = userVideo.video
        if (video != null) {
            val localUrl: String? = video.localUrl
            if (!localUrl.isNullOrEmpty()) {
                feedList.add(video)
            }
        }
        if (feedList.isEmpty() && LogUtil.isDebug()) {
            LogUtil.d(TAG, "没有东西要上传，无需处理")
        }
        // Resetting before storing gives each new submission a fresh retry count.
        reset()
        isLoading = true
        this.userVideo = userVideo
        this.opt = opt
        if (feedList.isNotEmpty()) {
            OvoUploadManager.get().submit(feedList)
            if (LogUtil.isDebug()) LogUtil.d(TAG, "上传列表不为空，上传再提交服务器")
        } else {
            if (LogUtil.isDebug()) LogUtil.d(TAG, "直接提交服务器$userVideo")
            submit(userVideo, opt)
        }
    }

}

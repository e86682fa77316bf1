/*
 * Publishes a moment, either plain text or text with images or a video. submit queues the local
 * media, uploadOss uploads it to OSS one entry at a time, and postMoment sends the finished
 * MomentMediaInfo to IMomentCore. Upload state lives in the companion's queue and listener list
 * plus the instance's mSubmitIndex, where -1 means idle and 0 or more means an upload is in
 * progress. The server's answer arrives through the CoreEvent handlers, which only run after
 * onCreateByMain has registered the instance with CoreManager; both handlers empty the queue and
 * reset the index, and only success forgets the submission that reSubmit replays.
 */
package com.pelridor.selnerex.common.utils

import android.graphics.BitmapFactory
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.selnerex.base_core.BasicConfig
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.xchat_core.file.service.OssService
import com.pelridor.xchat_core.home.moment.MomentListInfo
import com.pelridor.xchat_core.home.moment.MomentMediaInfo
import com.pelridor.xchat_core.home.moment.MomentTypeMeta
import com.pelridor.xchat_core.moment.IMomentClient
import com.pelridor.xchat_core.moment.IMomentCore
import com.ellevik.ybutils.utils.IOUtil
import com.ellevik.ybutils.utils.log.LogUtil

import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * 信息流提交发送，包括文字和相应图片、视频
 */
open class PublishMomentManager private constructor() {

    companion object {
        private const val TAG = "PublishMomentManager"

        const val CODE_UNKNOWN = -1
        /** 视频图片上传失败 */
        const val CODE_UPLOAD_IMAGE_FAIL = -2
        /** 主题类型异常 */
        const val CODE_ILLEGAL_PARAM = -3

        /**
         * Single lazily created instance; with the private constructor, get() is the only way to
         * obtain one.
         */
        private val instance by lazy { PublishMomentManager() }

        @JvmStatic
        fun get() = instance

        /**
         * Files still to upload, in order; for a video, entry 0 is the cover copy and entry 1 the
         * video itself.
         */
        internal val mSubmitUrlQueue = mutableListOf<MomentTypeMeta>()

        /**
         * Registered listeners hear text-only success and the server's result; per-file upload
         * progress goes to the listener passed to uploadOss instead.
         */
        internal val mOnPublishStatusList = mutableListOf<OnPublishStatusListener>()

        private val supportImageSuffix = listOf(
                ".jpeg", ".jpg",
                ".png",
                ".webp",
                ".bmp"
        )

        /** 获取文件后缀 */
        fun fileSuffix(fileName: String?): String {
            // Takes everything from the first dot of the file name, then narrows it
            // to a known image suffix if it ends with one. "/data/com.app/a.jpg" gives ".jpg",
            // "a.tar.gz" gives ".tar.gz", and a name with no dot gives "".
            if (fileName.isNullOrBlank()) return ""
            val i = fileName.indexOf(".", fileName.lastIndexOf("/") + 1)
            if(i < 0) return ""
            val dot = fileName.substring(i)
            var suffix = dot
            supportImageSuffix.forEach { if (dot.endsWith(it)) suffix = it }
            return suffix
        }
    }

    private var content: String? = null
    private var paths: List<MomentTypeMeta>? = null
    /**
     * 1 is text, 2 images, 3 video, as the branches in submit and postMoment read it.
     */
    private var momentType: Int = 1

    /**
     * -1 when idle; otherwise the queue position of the entry being uploaded, which uploadIndex
     * caps at the queue size.
     */
    internal val mSubmitIndex = AtomicInteger(-1)

    fun onCreateByMain() {
        CoreManager.addClient(this)
    }

    fun onDestroyByMain() {
        CoreManager.removeClient(this)
    }

    /**
     * 检查文件，上传，发布
     */
    fun submit(content: String?, paths: List<MomentTypeMeta>?, momentType: Int) {
        this.content = content
        this.paths = paths
        this.momentType = momentType
        // A fresh submission starts from an empty queue; while an upload runs, the queue is kept
        // intact.
        if (!isUploading) mSubmitUrlQueue.clear()

        // Text with no media skips uploading: listeners get onPublishSuccess(null) and the moment
        // is posted as type 1 whatever momentType was. Blank text with no media ends at the next
        // check with no callback.
        if (!content.isNullOrBlank() && paths.isNullOrEmpty()) {
            mOnPublishStatusList.forEach { it.onPublishSuccess(null) }
            //没有需要提交的图片，可以直接提交用户的评论表情信息
            postMoment(content, 1, paths)
            return
        }

        if (paths.isNullOrEmpty()) {
            return
        }

        val isTestEnvironment = BasicConfig.isDebuggable
        // Picks the OSS folder, e.g. type 2 in a debuggable build gives "moment/image_dev"; any
        // other type with media is rejected as CODE_ILLEGAL_PARAM.
        val from = when (momentType) {
            2 -> "moment/image" + if (isTestEnvironment) "_dev" else ""
            3 -> "moment/video" + if (isTestEnvironment) "_dev" else ""
            else -> null
        }

        if (from == null) {
            mOnPublishStatusList.forEach { it.onPublishFailure(null, CODE_ILLEGAL_PARAM, null) }
            return
        }

        // A second submit during an upload is ignored, but its arguments have already replaced the
        // stored ones that reSubmit uses.
        if (isUploading) {
            LogUtil.d(TAG, "UploadView.submitImages.skip -> from:%s, mSubmitIndex:%s", from, mSubmitIndex)
            return
        }

        mSubmitUrlQueue.addAll(paths)

        // For a video, a copy of the first entry whose localUrl points at its local cover image
        // goes in front, so the cover uploads first and postMoment later finds the cover at index
        // 0 and the video at index 1.
        if (momentType == 3) {
            if (mSubmitUrlQueue.size > 0) {
                val videoImage = mSubmitUrlQueue[0]
                val copyVideoFailure = MomentTypeMeta(videoImage).apply {
                    this.localUrl = videoImage.localVideoImage
                }
                LogUtil.d(TAG, "UploadView.submitImages.video -> $copyVideoFailure")
                mSubmitUrlQueue.add(0, copyVideoFailure)
            }
        }
        val listener = SubmitResultListener(this, from, content, momentType)
        // Marks the upload as running before onPublishStart and uploadOss, both of which read
        // uploadIndex.
        mSubmitIndex.set(0)
        listener.onPublishStart(if (mSubmitUrlQueue.size > 0) mSubmitUrlQueue[uploadIndex] else null)
        val isSuc = uploadOss(from, listener)
        LogUtil.d(TAG, "UploadView.submitImages.start -> from:%s, mSubmitIndex:%s, isSuc:%s", from, mSubmitIndex, isSuc)
    }

    /**
     * 重新提交
     */
    fun reSubmit() = submit(content, paths, momentType)

    /**
     * 添加状态监听
     */
    fun addOnPublishStatusListener(listener: OnPublishStatusListener): PublishMomentManager {
        mOnPublishStatusList.add(listener)
        return this
    }

    /**
     * 移除状态监听
     */
    fun removeOnPublishStatusListener(listener: OnPublishStatusListener): PublishMomentManager {
        mOnPublishStatusList.remove(listener)
        return this
    }

    /**
     * 上传总数
     */
    val uploadCount: Int
        get() = mSubmitUrlQueue.size

    /**
     * 上传进度
     */
    val uploadIndex: Int
        get() = mSubmitIndex.get().coerceAtMost(uploadCount)

    /**
     * 是否正在上传
     */
    val isUploading: Boolean
        get() = uploadIndex >= 0

    /**
     * 上传到OSS
     */
    fun uploadOss(from: String?, callResult: OnPublishStatusListener?): Boolean {
        var uploadFile: MomentTypeMeta? = null
        try {
            // uploadIndex can equal the queue size once every entry is done; e.g. with 2 entries
            // and index 2 the lookup throws, is caught and leaves uploadFile null, which is
            // reported as completion.
            uploadFile = if (mSubmitUrlQueue.size == 0) null else mSubmitUrlQueue[uploadIndex]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (uploadFile == null) {
            callResult?.onPublishComplete()
            return true
        }
        val filePath = uploadFile.localUrl
        // Remote key is folder, timestamp, pixel size from decoding the file, and suffix, e.g.
        // "moment/image/12345_1080x1920.jpg".
        var path = from + "/" + System.currentTimeMillis()

        if (!filePath.isNullOrEmpty() && !filePath.trim { it <= ' ' }.isBlank()) {
            val file = File(filePath)
            val temp = BitmapFactory.Options()
            BitmapFactory.decodeFile(file.absolutePath, temp)
            val height = temp.outHeight
            val width = temp.outWidth
            val suffix = fileSuffix(filePath)
            LogUtil.d(TAG, "suffix is $suffix")
            path = "${path}_${width}x${height}${suffix}"
            // Each call uploads only the entry at uploadIndex; moving mSubmitIndex on to the next
            // entry is left to whoever receives these callbacks.
            val ossCallback = object : OssService.OssUpCallback {
                override fun failureImg() {
                    callResult?.onPublishFailure(uploadFile, CODE_UPLOAD_IMAGE_FAIL, null)
                }

                override fun inProgress(p0: Long, p1: Long) {
                    callResult?.onPublishProgress(uploadFile, p0, p1)
                }

                override fun successImg(imgUrl: String) {
                    // An empty URL counts as a failed upload; on success the URL is written back
                    // into the queued entry, so postMoment can send it.
                    if (!TextUtils.isEmpty(imgUrl)) {
                        uploadFile?.url = imgUrl
                        callResult?.onPublishSuccess(uploadFile)
                    } else {
                        callResult?.onPublishFailure(uploadFile, CODE_UPLOAD_IMAGE_FAIL, null)
                    }
                }
            }
            OssService.get().upImage(ossCallback, path, filePath)
            return true
        }
        // A missing or blank local path is treated as a parameter error rather than an upload
        // failure, and the method returns false.
        callResult?.onPublishFailure(uploadFile, CODE_ILLEGAL_PARAM, null)
        return false
    }

    private fun deleteVideoImage(info: MomentMediaInfo) {
        // Removes the local video cover file once the post finishes either way; posts without a
        // preview video meta stop here, and deletion errors are swallowed.
        val localUrl = info.previewVideoMeta?.localUrl ?: return
        LogUtil.d(TAG, "PublishMoment.postMoment.onPostMomentSuc -> data: " + JSON.toJSONString(info))
        try {
            IOUtil.deleteFile(BasicConfig.INSTANCE.appContext, localUrl)
        } catch (e: Exception) {
            //ignore
        }
    }

    //content 内容 type 类型 urls 图片地址
    fun postMoment(content: String?, type: Int, urls: List<MomentTypeMeta>?) {
        val data = MomentMediaInfo().apply {
            this.content = content
            this.momentType = type
            // Text posts, and any post without media, use the text as the preview, cut to 20
            // characters: a 25-character text keeps its first 20.
            if (type == 1 || (urls?.size ?: 0) <= 0) {
                this.previewImageMeta = MomentTypeMeta(try {
                    if ((content?.length ?: 0) > 20) content?.substring(0, 20) else content
                } catch (e: Exception) {
                    content
                })
            } else if (urls != null) {
                if (type == 2) {
                    this.previewImageMeta = urls[0]
                    this.imageMetas = urls
                } else if (type == 3 && urls.size >= 2) {
                    this.previewVideoMeta = urls[0]
                    this.videoMeta = urls[1]
                }
            }
        }
        CoreManager.getCore(IMomentCore::class.java).postMoment(data)
        LogUtil.d(TAG, "PublishMoment.postMoment -> content: $content, momentType: $type, metas: ${urls?.toTypedArray().contentToString()}")
    }

    /**
     * Server rejected the post: listeners get the error code and message, and the upload state is
     * reset, while content, paths and momentType stay so reSubmit can retry.
     */
    @CoreEvent(coreClientClass = IMomentClient::class)
    open fun onPostMomentFail(errno: Int, data: String?, info: MomentMediaInfo) {
        deleteVideoImage(info)
        mOnPublishStatusList.forEach { it.onPublishFailure(null, errno, data) }
        mSubmitUrlQueue.clear()
        mSubmitIndex.set(-1)
    }

    /**
     * Server accepted the post: listeners get onPublishComplete, and both the upload state and the
     * stored submission are cleared, so a later reSubmit does nothing.
     */
    @CoreEvent(coreClientClass = IMomentClient::class)
    open fun onPostMomentSuc(data: MomentListInfo) {
        val momentInfo = data.momentInfo
        deleteVideoImage(momentInfo)
        mOnPublishStatusList.forEach { it.onPublishComplete() }
        mSubmitUrlQueue.clear()
        mSubmitIndex.set(-1)
        this.content = null
        this.paths = null
        this.momentType = 1
    }

    /**
     * 上传状态监听
     */
    interface OnPublishStatusListener {
        fun onPublishStart(meta: MomentTypeMeta?)
        fun onPublishProgress(meta: MomentTypeMeta?, current: Long, total: Long)
        /**
         * Also called with null for a text-only post just before it is sent.
         */
        fun onPublishSuccess(meta: MomentTypeMeta?)
        /**
         * meta is null when the failure is not tied to one file, such as an unsupported type or a
         * server error.
         */
        fun onPublishFailure(meta: MomentTypeMeta?, code: Int, error: String?)
        fun onPublishComplete()
    }
}

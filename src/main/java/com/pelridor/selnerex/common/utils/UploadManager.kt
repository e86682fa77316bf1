/*
 * Uploads a list of MediaMeta items to OSS one at a time, as a chain of callbacks rather than a
 * loop. submit copies the list into uploadUrlQueue, sets uploadIndex to 0 and calls uploadOss with
 * an internal listener. Each success is passed to every registered listener, advances the index
 * and calls uploadOss again. When the index reaches uploadCount, uploadOss reports completion.
 * Completion or any failure sets the index back to -1, and isUploading reads that value. onCreate
 * initialises the OSS client, and onDestroy cancels the upload and resets the queue, the index and
 * paths.
 */
package com.pelridor.selnerex.common.utils

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.selnerex.base_core.BasicConfig
import com.luck.picture.lib.utils.MediaUtils
import com.pelridor.xchat_core.file.service.OssService
import com.pelridor.xchat_core.video.MediaMeta
import com.ellevik.ybutils.utils.log.LogUtil
import java.util.concurrent.atomic.AtomicInteger

/**
 * 上传工具类
 */
open class UploadManager {
    companion object {
        private const val TAG = "UploadManager"

        @JvmStatic
        fun fileSuffix(fileName: String?): String {
            if (fileName.isNullOrBlank()) return ""
            val lastIndexOf = fileName.lastIndexOf(".")
            if (lastIndexOf < 0) return ""
            val fileSuffix = fileName.substring(lastIndexOf)
            var result = fileSuffix
            supportImageSuffix.forEach {
                if (fileSuffix.contains(it)) result = it
            }
            return result
        }
    }

    protected var ossService: OssService = OssService()
    protected var uploadUrlQueue: MutableList<MediaMeta> = mutableListOf()
    /**
     * -1 means idle. A value from 0 to uploadCount-1 is the item being uploaded, and uploadCount
     * means every item is done.
     */
    protected var uploadIndex = AtomicInteger(-1)
    /**
     * Caps the index at uploadCount, so an extra increment still reads as finished; for example,
     * index 5 with 3 items reads as 3.
     */
    val clampedUploadIndex: Int get() = uploadIndex.get().coerceAtMost(uploadCount)
    val uploadCount: Int get() = uploadUrlQueue.size
    /**
     * Stays true from submit until completion or a failure sets the index to -1.
     */
    val isUploading: Boolean get() = clampedUploadIndex >= 0

    protected var onPublishStatusList: MutableList<OnPublishStatusListener> = mutableListOf()
    /**
     * The last list passed to submit, kept so that reSubmit can run it again.
     */
    protected var paths: List<MediaMeta>? = null

    /**
     * oss上传图片
     *
     * @param callResult OnPublishStatusListener
     */
    internal fun uploadOss(callResult: OnPublishStatusListener?): Boolean {
        //获取图片上传的路径
        val imageMeta = try {
            // An empty queue, or an index equal to uploadCount after the last success, yields
            // null. An index of -1 makes the list access throw, and the catch also yields null.
            // Either way, null is reported as completion below.
            if (uploadUrlQueue.size == 0 || clampedUploadIndex == uploadCount) {
                null
            } else {
                uploadUrlQueue[clampedUploadIndex]
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (imageMeta == null) {
            callResult?.onPublishComplete()
            return true
        }
        //获取文件真实路径
        val localImagePath = imageMeta.localUrl
        // 去掉首尾空白后仍有内容才上传
        if (!localImagePath.isNullOrEmpty() && !localImagePath.trim { it <= ' ' }.isBlank()) {
            val imageName = getObjectName(imageMeta)
            ossService.upImage(object : OssService.OssUpCallback {
                override fun successImg(imgUrl: String) {
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // The URL is written onto the same MediaMeta object that submit received,
                        // so the caller's list items carry the uploaded address.
                        imageMeta.url = imgUrl
                        callResult?.onPublishSuccess(imageMeta)
                    } else {
                        callResult?.onPublishFailure(imageMeta)
                    }
                }

                override fun inProgress(currentSize: Long, totalSize: Long) {
                    callResult?.onPublishProgress(imageMeta, currentSize, totalSize)
                }

                override fun failureImg() {
                    callResult?.onPublishFailure(imageMeta)
                }
            }, imageName, localImagePath)
            // true only means the upload was started; its outcome arrives later through
            // callResult.
            return true
        }
        callResult?.onPublishFailure(imageMeta)
        return false
    }

    /**
     * Returns this so that listener registrations can be chained.
     */
    fun addOnPublishStatusListener(listener: OnPublishStatusListener): UploadManager {
        onPublishStatusList.add(listener)
        return this
    }

    fun cancel() {
        ossService.cancel()
    }

    /**
     * oss上传图片命名空间
     */
    open val nameSpace: String get() = ""

    /**
     * 获取图片路径名称
     *
     * @param meta MediaMeta
     */
    fun getObjectName(meta: MediaMeta): String {
        val localPath = meta.localUrl
        // Debug builds add _dev to the folder name, which keeps their uploads in separate folders.
        val devString = if (BasicConfig.isDebug) "_dev" else "";
        val url = meta.validUrl;
        // Chooses _video or _image from the MIME type guessed from validUrl, and a null URL is
        // treated as an empty one.
        val isVideo = MediaUtils.getMimeTypeFromMediaUrl(url ?: "").contains("video")
        //文件夹名称有单独定义的用单独定义的，否则使用默认的
        var imageName =
            if (isVideo) "$nameSpace${"_video"}$devString/${System.currentTimeMillis()}"
            else "$nameSpace${"_image"}$devString/${System.currentTimeMillis()}"
        val fileSuffix = fileSuffix(localPath)
        imageName += "_${meta.w}x${meta.h}"
        // Example: with nameSpace "avatar", a release build, an image 1000 by 800 and the local
        // file "a.jpg", the result is "avatar_image/<millis>_1000x800.jpg".
        return "$imageName$fileSuffix"
    }

    /**
     * 多媒体自带生命周期传入Context可以进行管理生命周期
     *
     * @param context Context
     */
    fun onCreate(context: Context) {
        // The client gets the application context rather than the caller's context.
        ossService.initOSSClient(context.applicationContext as Application)
    }

    fun onDestroy() {
        cancel()
        reset()
    }

    /**
     * 重新提交
     */
    fun reSubmit() {
        // Uploads the whole last list again from the first item, including items that were already
        // uploaded.
        submit(paths)
    }

    fun removeOnPublishStatusListener(listener: OnPublishStatusListener): UploadManager {
        onPublishStatusList.remove(listener)
        return this
    }

    /**
     * 重置所有数据
     */
    fun reset() {
        uploadUrlQueue.clear()
        uploadIndex.set(-1)
        paths = null
    }

    fun submit(paths: List<MediaMeta>?) {
        // paths is stored before the empty check, so reSubmit repeats even an empty or null
        // submission.
        this.paths = paths
        uploadUrlQueue.clear()
        // A null or empty list reports completion straight to the listeners and leaves the index
        // unchanged.
        if (paths.isNullOrEmpty()) {
            onPublishStatusList.forEach {
                it.onPublishComplete()
            }
            return
        }
        uploadUrlQueue.addAll(paths)
        // When a chain is already running, the queue has just been replaced by the new list, and
        // the running chain continues over that new list from its current index.
        if (isUploading) {
            if (LogUtil.isDebug()) {
                LogUtil.d(
                    TAG,
                    "UploadView.submitImages.skip -> mSubmitIndex:%s",
                    uploadIndex
                )
            }
            return
        }
        // 将上传状态分发给所有监听，成功后继续上传下一个
        val result: OnPublishStatusListener = object : OnPublishStatusListener {
            override fun onPublishStart(meta: MediaMeta?) {
                onPublishStatusList.forEach { it.onPublishStart(meta) }
            }

            override fun onPublishProgress(meta: MediaMeta?, currentSize: Long, totalSize: Long) {
                onPublishStatusList.forEach { it.onPublishProgress(meta, currentSize, totalSize) }
            }

            override fun onPublishSuccess(meta: MediaMeta?) {
                onPublishStatusList.forEach { it.onPublishSuccess(meta) }
                // The index advances only after the listeners have heard of the success, and the
                // next item is then uploaded with this same listener object.
                uploadIndex.incrementAndGet()
                uploadOss(this)
            }

            override fun onPublishFailure(meta: MediaMeta?) {
                onPublishStatusList.forEach { it.onPublishFailure(meta) }
                // A failure stops the chain, and later items are not uploaded until submit or
                // reSubmit is called.
                uploadIndex.set(-1)
            }

            override fun onPublishComplete() {
                onPublishStatusList.forEach { it.onPublishComplete() }
                uploadIndex.set(-1)
            }
        }
        // Setting the index to 0 makes isUploading true before the first upload starts.
        uploadIndex.set(0)
        // onPublishStart fires only here, for the first item, and not for the later items.
        result.onPublishStart(
            if (uploadUrlQueue.size > 0) uploadUrlQueue[clampedUploadIndex]
            else null
        )
        // isSuc is false only when the first item has no usable local path.
        val isSuc = uploadOss(result)
        if (LogUtil.isDebug()) {
            LogUtil.d(
                TAG,
                "UploadView.submitImages.start ->  mSubmitIndex:%s, isSuc:%s",
                uploadIndex,
                isSuc
            )
        }

    }
}

/**
 * 支持图片后缀
 */
val supportImageSuffix =
    mutableListOf(
        ".jpeg",
        ".jpg",
        ".png",
        ".webp",
        ".bmp",
    )

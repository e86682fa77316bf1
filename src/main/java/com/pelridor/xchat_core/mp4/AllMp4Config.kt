/*
 * Keeps a local cache of MP4 files named by the MD5 hash of their URL, and downloads missing ones
 * with OkDownload. Each download is written under "mp4_temp". When it completes, it is moved on a
 * background thread into the "mp4" directory, which is where isMp4Cached and getCacheAbsolutePath
 * look. Both roots are app-specific external storage when it is mounted, otherwise internal files
 * storage. Errors raise a per-URL counter in resDownFailedMap that allows up to two automatic
 * retries; the counter is cleared only after a successful move.
 */
package com.pelridor.xchat_core.mp4

import android.os.Environment

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.selnerex.base_core.BasicConfig
import com.liulishuo.okdownload.DownloadTask
import com.pelridor.xchat_core.gift.download.BaseFileDownloadListener
import com.pelridor.xchat_core.gift.download.GiftUtils
import com.ellevik.ybutils.utils.handler.HandlerManage
import com.ellevik.ybutils.utils.log.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Callable

/**
 * As a singleton, the retry counters are shared by every caller for the life of the process.
 */
object AllMp4Config {
    const val TAG = "mp4"
    /**
     * Partial downloads go here, apart from CACHE_PATH, so an unfinished file does not make
     * isMp4Cached return true.
     */
    private const val DOWNLOAD_TEMP_PATH = "${TAG}_temp"
    /** 缓存目录 **/
    private const val CACHE_PATH = TAG
    /** 最大失败重试次数 **/
    private const val MAX_FAILED_RETRY_COUNT = 3
    /** 分隔符 **/
    private val separator = File.separator
    /** 下载失败重试 **/
    private val resDownFailedMap: MutableMap<String, Int> = ConcurrentHashMap<String, Int>()

    /**
     * 检查本地是否已缓存Mp4，未缓存则开始下载
     */
    @JvmStatic
    fun checkCache(url: String?): Boolean {

        if (isMp4Cached(url)) {
            LogUtil.d(TAG, "AllMp4Config.checkCache -> isMp4Cached=true, $url")
            return true
        }

        // On a miss the caller gets false at once, and the download started here only logs its
        // outcome, so the caller must check again later.
        LogUtil.d(TAG, "AllMp4Config.checkCache -> isMp4Cached=false, download, $url")
        download(
            url,
            object : Mp4DownloadCallback {
                override fun onFailed(errMsg: String) {
                    LogUtil.w(TAG, "AllMp4Config.checkCache -> download onFailed, $errMsg")
                }

                override fun onSucceed(url: String) {
                    LogUtil.i(TAG, "AllMp4Config.checkCache -> download onSucceed, $url")
                }
            }
        )
        return false
    }

    /**
     * 下载文件
     */
    @JvmStatic
    fun download(url: String?, callback: Mp4DownloadCallback? = null) {

        // A null or blank URL fails synchronously, before any path is built, because the path
        // helpers hash a non-null url.
        if (url.isNullOrBlank()) {
            GiftUtils.w("download", "param invalid.carUrl=$url", TAG)
            callback?.onFailed("param invalid., carUrl=$url")
            return
        }

        //检测是否缓存
        if (isMp4Cached(url)) {
            // A cache hit reports success with no network work.
            GiftUtils.w("download", "is cached(carUrl=${url})", TAG)
            callback?.onSucceed(url)
            return
        }
        //文件名称，通过url生成
        val cacheFileName = getCacheFileName(url)
        // 临时文件地址
        val tempStoreFile = getDownloadTempFile(url)
        //目标文件
        val storeFile = File(tempStoreFile, cacheFileName)
        // The target is <temp root>/<md5>/<md5>. Because setPassIfAlreadyCompleted is false,
        // OkDownload fetches again even for a task it already considers completed. Progress
        // callbacks are throttled to 30 ms, and the buffer is synced every second.
        val task: DownloadTask = DownloadTask.Builder(url, storeFile)
            .setMinIntervalMillisCallbackProcess(30)
            .setPassIfAlreadyCompleted(false)
            .setSyncBufferIntervalMillis(1000)
            .build()
        // The tag is the same MD5 hash used for the file names.
        task.setTag(EncryptUtils.encryptMD5ToString(url))
        GiftUtils.d("enqueue", "download(carUrl=${url}), tempFile=${storeFile}\n", TAG)
        task.enqueue(object : BaseFileDownloadListener() {
            override fun completed(task: DownloadTask) {
                super.completed(task)

                val downUrl = task.getUrl()
                val storeFile = task.getFile()
                //移动文件到目标目录，在进行下一步预处理
                val targetCacheFile = getCacheAbsolutePath(downUrl)

                // The move runs through postAsync, and the second lambda receives its Boolean
                // result.
                HandlerManage.create()
                    .postAsync<Boolean>(Callable {
                        var b = false
                        try {
                            // Moves .../mp4_temp/<md5>/<md5> to .../mp4/<md5>/<md5>, then deletes
                            // the per-URL temp directory. Any exception leaves b false.
                            b = FileUtils.move(storeFile, targetCacheFile)
                            //删除缓存
                            if (b) FileUtils.delete(storeFile?.parentFile)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return@Callable b
                    }, { result: Boolean ->
                        if (isMp4Cached(url)) {
                            // Success is decided by whether the cache file exists, not by the move
                            // result, which only appears in logs. Removing the counter resets
                            // retries for this URL.
                            resDownFailedMap.remove(url)
                            callback?.onSucceed(downUrl)
                            GiftUtils.i(
                                "download completed",
                                "car download completed, moved($result) successfully, $targetCacheFile, downUrl=$downUrl\n", TAG
                            )

                        } else {
                            // No retry is scheduled on this path.
                            val s = "car download completed, but moved($result) failed, downUrl=$downUrl, $targetCacheFile\n"
                            callback?.onFailed(s)
                            GiftUtils.e("download failed", s, TAG)
                        }
                    })
            }

            // A cancel reports failure without calling retryDown, so the retry counter is left as
            // it is.
            override fun canceled(task: DownloadTask) {
                super.canceled(task)
                val downUrl = task.getUrl()
                val s = "download canceled, downUrl=$downUrl.\n"
                callback?.onFailed(s)
                GiftUtils.w("download canceled", s, TAG)
            }

            override fun error(task: DownloadTask, e: Exception) {
                super.error(task, e)
                e.printStackTrace()
                val downUrl = task.getUrl()
                val storeFile = task.getFile()
                // retryDown runs before onFailed, and the retry reuses the same callback. The
                // callback can therefore get onFailed for this attempt and a later onSucceed or
                // onFailed from the retry.
                retryDown(url, callback)

                val s = "download error, error=${e.message},downUrl=$downUrl, storeFile=$storeFile\n"
                callback?.onFailed(s)
                GiftUtils.w("download error", s, TAG)
            }


            override fun warn(task: DownloadTask) {
                super.warn(task)
                val downUrl = task.getUrl()
                GiftUtils.v("download", "downing,downUrl=$downUrl,storeFile=${task.getFile()}\n", TAG)
            }
        })
    }

    /**
     * 文件缓存目录
     */
    @JvmStatic
    private fun getCacheFile(url: String): File {
        // Both branches need BasicConfig.INSTANCE to be set, otherwise the !! throws. The fallback
        // is <filesDir>/mp4/<md5>.
        val cacheFile: File? = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            File(BasicConfig.INSTANCE!!.getAppContext().getExternalFilesDir(CACHE_PATH), getCacheFileName(url))
        } else null
        return cacheFile ?: File(BasicConfig.INSTANCE!!.getAppContext().getFilesDir(), "$CACHE_PATH$separator${getCacheFileName(url)}")
    }

    /**
     * 文件缓存名称
     */
    private fun getCacheFileName(url: String): String {
        // The same url always gives the same name, which is used for the directory, the file and
        // the task tag.
        return EncryptUtils.encryptMD5ToString(url)
    }

    /**
     * 下载临时文件地址
     */
    private fun getDownloadTempFile(url: String): File{
        // Same layout as getCacheFile, but under "mp4_temp".
        val tempStoreFile: File? = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            File(BasicConfig.INSTANCE!!.getAppContext().getExternalFilesDir(DOWNLOAD_TEMP_PATH), getCacheFileName(url))
        } else null
        return tempStoreFile ?: File(BasicConfig.INSTANCE!!.getAppContext().getFilesDir(), "$DOWNLOAD_TEMP_PATH$separator${getCacheFileName(url)}"
        )
    }

    /**
     * 判断本地是否有缓存文件
     */
    @JvmStatic
    fun isMp4Cached(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val targetCacheFile = getCacheAbsolutePath(url)
        return targetCacheFile.exists()
    }

    /**
     * 重试
     */
    private fun retryDown(url: String, callback: Mp4DownloadCallback? = null) {
        // The first error sets 1 and the second sets 2; both are below MAX_FAILED_RETRY_COUNT (3),
        // so both are retried. The third error sets 3 and stops, giving three attempts in all.
        // Because the count is removed only on success, a URL that reached the limit is not
        // retried on later download calls.
        val retryCount = (resDownFailedMap[url] ?: 0) + 1
        resDownFailedMap[url] = retryCount
        if (retryCount < MAX_FAILED_RETRY_COUNT) {
            // Re-entering download only enqueues a new task, so this coroutine ends once that task
            // is queued.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    GiftUtils.w(
                        "retryDown($url)",
                        "start retry(carId=$url) download(${retryCount}times)\n", TAG
                    )
                    download(url, callback)
                    withContext(Dispatchers.Main) {
                        GiftUtils.i("retryDown($url)", "car retry(carId=$url) download(${retryCount}times) succeed")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            GiftUtils.e("retryDown($url)", "retry download failed(${retryCount}times), exceed ${MAX_FAILED_RETRY_COUNT}times,no more retry.\n", TAG)
        }
    }

    /**
     * 存在缓存的地址
     */
    fun getCacheAbsolutePath(url: String): File {
        // Returns <cache root>/<md5>/<md5>, the path that completed downloads move into and
        // isMp4Cached checks.
        return File(getCacheFile(url), getCacheFileName(url))
    }

    /**
     * onSucceed receives the URL; onFailed receives a readable message.
     */
    interface Mp4DownloadCallback {
        fun onSucceed(url: String)
        fun onFailed(errMsg: String)
    }
}

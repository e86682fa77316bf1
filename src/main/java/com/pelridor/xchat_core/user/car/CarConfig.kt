/*
 * Keeps a local file cache of car resources. init asks the user core for the full car list, and
 * each entry's decrypted URL goes to download. download skips cars already on disk, fetches the
 * rest with OkDownload into a temporary directory, then moves the file into the cache directory.
 * Cache and temp locations both come from the car id plus an MD5 of the URL, so isCarCached checks
 * the same path the move writes to. A shared per-car failure counter drives retryDown, which
 * relaunches download until the count reaches three; a success clears it.
 */
package com.pelridor.xchat_core.user.car

import android.os.Environment
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.selnerex.base_core.BasicConfig
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.DesCipherUtil
import com.liulishuo.okdownload.DownloadTask
import com.pelridor.selnerex.libcommon.listener.CallBack
import com.pelridor.xchat_core.gift.download.BaseFileDownloadListener
import com.pelridor.xchat_core.gift.download.GiftUtils
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.HeadWearBean
import com.ellevik.ybutils.utils.handler.HandlerManage
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

/**
 * As the callback passed to getAllCarList, this singleton gets the car list in onSuccess; the
 * failure map is its only mutable state, shared by every call.
 */
object CarConfig : CallBack<List<HeadWearBean>> {
    private val separator = File.separator
    const val TAG = "car"
    private const val CACHE_PATH = TAG
    private const val DOWNLOAD_TEMP_PATH = "${TAG}_temp"

    //重试
    private const val MAX_FAILED_RETRY_COUNT = 3
    /**
     * Entries are removed only when a completed download is found in the cache, so counts carry
     * over between separate download calls for the same car id.
     */
    private val resDownFailedMap = ConcurrentHashMap<String, Int>() //<carId, count>


    @JvmStatic
    private fun getCacheFile(carId: String?, url: String?): File {
        // The result is a directory per car and URL: <external files>/car/<carId>_<md5 of url>
        // when storage is mounted, else <filesDir>/car/<carId>_<md5>; the elvis belongs to the
        // else branch only.
        return (if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                File(
                    BasicConfig.INSTANCE.appContext
                        .getExternalFilesDir(CACHE_PATH),
                    "${carId}_${
                        EncryptUtils.encryptMD5ToString(
                            url
                        )
                    }"
                )
            } else null
                ?: File(
                    BasicConfig.INSTANCE.appContext.filesDir,
                    "$CACHE_PATH${separator}${carId}_${
                        EncryptUtils.encryptMD5ToString(
                            url
                        )
                    }"
                ))
    }

    private fun getCacheFileName(url: String?): String =
        EncryptUtils.encryptMD5ToString(url)

    /**
     * Same layout as getCacheFile but under car_temp, so a partial download never sits at the path
     * isCarCached looks at.
     */
    private fun getDownloadTempFile(carId: String?, url: String?): File {
        return (if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                File(
                    BasicConfig.INSTANCE.appContext
                        .getExternalFilesDir(DOWNLOAD_TEMP_PATH),
                    "${carId}_${
                        EncryptUtils.encryptMD5ToString(
                            url
                        )
                    }"
                )
            } else null
                ?: File(
                    BasicConfig.INSTANCE.appContext.filesDir,
                    "$DOWNLOAD_TEMP_PATH${separator}${carId}_${
                        EncryptUtils.encryptMD5ToString(
                            url
                        )
                    }"
                ))
    }

    @JvmStatic
    fun init() {
        GiftUtils.i(
            "init",
            "CarConfig init ${CoreManager.getCore(IUserCore::class.java)}",
            TAG
        )
        // The list comes back through onSuccess or onFail of this object.
        CoreManager.getCore(IUserCore::class.java).getAllCarList(this)
    }

    private fun retryDown(
        carId: String,
        carUrl: String,
        callback: CarDownloadCallback? = null
    ) {
        // The first error makes n 1: errors one and two schedule a retry, and the third reaches
        // MAX_FAILED_RETRY_COUNT and only logs, so a car gets at most three attempts until a
        // success resets the count.
        val n = (resDownFailedMap[carId] ?: 0) + 1
        resDownFailedMap[carId] = n

        if (n < MAX_FAILED_RETRY_COUNT) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    GiftUtils.w(
                        "retryDown($carId)",
                        "start retry(carId=$carId) download(${n}times)\n",
                        TAG
                    )

                    // download returns once the task is enqueued; the outcome of the attempt
                    // arrives later through the same listener and callback.
                    download(carId, carUrl, callback)

                    withContext(Dispatchers.Main) {
                        GiftUtils.i(
                            "retryDown($carId)",
                            "${TAG} retry(carId=$carId) download(${n}times) succeed"
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else GiftUtils.e(
            "retryDown($carId)",
            "retry download failed(${n}times), exceed ${MAX_FAILED_RETRY_COUNT}times,no more retry.\n",
            TAG
        )
    }

    fun download(
        carId: String?,
        carUrl: String?,
        callback: CarDownloadCallback? = null
    ) {
        // Null or blank input fails at once through the callback; onSuccess passes no callback, so
        // there it is only logged.
        if (carId.isNullOrBlank() || carUrl.isNullOrBlank()) {
            "param invalid. carId=$carId, carUrl=$carUrl".let {
                GiftUtils.w("download", it, TAG)
                callback?.onFailed(it)
            }

            return
        }

        // Any file already at the cache path counts as done, with no size or content check.
        if (isCarCached(carId, carUrl)) {
            GiftUtils.w("download", "is cached($carId, carUrl=$carUrl)", TAG)
            callback?.onSucceed(carId, carUrl)
            return
        }

        val cacheName = getCacheFileName(carUrl)
        // The temp file ends up at car_temp/<carId>_<md5>/<md5>, mirroring the final cache path.
        val tempFile = File(getDownloadTempFile(carId, carUrl), cacheName)

        // With UI-thread callbacks off, the listener methods below run on the downloader's
        // threads; progress callbacks come at most once per 9000 ms.
        DownloadTask.Builder(carUrl, tempFile)
            .setConnectionCount(30)
            .setAutoCallbackToUIThread(false)
            .setMinIntervalMillisCallbackProcess(9000)
            .build().apply {
                // The tag carries carId into completed, where it is read back for the cache check.
                tag = carId
                GiftUtils.d("enqueue", "download($carId,carUrl=$carUrl), tempFile=$tempFile\n", TAG)
            }.enqueue(object : BaseFileDownloadListener() {
                override fun completed(task: DownloadTask) {
                    super.completed(task)
                    val downUrl = task.url
                    val tagCarId = task.tag as? String ?: ""
                    val tempFile = task.file
                    val cacheFile = getCacheAbsolutePath(carId, downUrl)

                    HandlerManage.create().apply {
                        postAsync(
                            Callable {
                                var moved = false
                                try {
                                    // The per-car temp directory is emptied only after a
                                    // successful move; a failed move or an exception leaves the
                                    // temp file and yields false.
                                    moved = FileUtils.move(tempFile, cacheFile)
                                    if (moved) FileUtils.deleteAllInDir(tempFile?.parentFile)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                moved
                            }
                        ) {
                            // Success is judged by the file existing at the cache path, not by the
                            // moved flag; a missing tag gives an empty id, which isCarCached
                            // rejects.
                            if (isCarCached(tagCarId, carUrl)) {
                                resDownFailedMap.remove(tagCarId)
                                callback?.onSucceed(carId, downUrl)
                                GiftUtils.i("download completed($carId)", "${TAG} download completed, moved($it) successfully, $cacheFile, downUrl=$downUrl\n", TAG)
                            } else "${TAG} download completed($carId), but moved($it) failed, downUrl=$downUrl, $cacheFile\n".let { f ->
                                callback?.onFailed(f)
                                GiftUtils.e("download failed", f, TAG)
                            }
                        }
                    }
                }

                override fun warn(task: DownloadTask) {
                    super.warn(task)
                    val downUrl = task.url
                    val storeFile = task.file
                    GiftUtils.v("download warn($carId)", "downing,downUrl=$downUrl,storeFile=$storeFile\n", TAG)
                }

                override fun error(task: DownloadTask, e: Exception) {
                    super.error(task, e)
                    e.printStackTrace()

                    val downUrl = task.url
                    val storeFile = task.file

                    // The retry is scheduled before the failure is reported, so the callback gets
                    // onFailed for this error even when another attempt follows and may later call
                    // onSucceed.
                    retryDown(carId, carUrl, callback)

                    "download error($carId), error=${e.message},downUrl=$downUrl, storeFile=$storeFile\n".let {
                        callback?.onFailed(it)
                        GiftUtils.w("download error", it, TAG)
                    }
                }

                // Cancellation reports failure but leaves the retry counter unchanged.
                override fun canceled(task: DownloadTask) {
                    super.canceled(task)
                    val downUrl = task.url

                    "download canceled($carId), downUrl=$downUrl.\n".let {
                        callback?.onFailed(it)
                        GiftUtils.w("download canceled", it, TAG)
                    }
                }
            })
    }

    /**
     * The final file is the URL's MD5 inside the directory from getCacheFile.
     */
    fun getCacheAbsolutePath(carId: String, url: String) =
        File(getCacheFile(carId, url), getCacheFileName(url))

    fun isCarCached(carId: String?, url: String?): Boolean {
        if (carId.isNullOrBlank() || url.isNullOrBlank()) return false
        return getCacheAbsolutePath(carId, url).exists()
    }

    override fun onSuccess(list: List<HeadWearBean>?) {
        GiftUtils.i(
            "onGetAllCarList",
            "$list",
            TAG
        )

        list?.forEach {
            download(
                it.carId,
                DesCipherUtil.decryptWithSecondaryKey(it.vggUrl) ?: ""
            )
        }
    }

    override fun onFail(code: Int, error: String?) =
        GiftUtils.e("onGetAllCarListFail", "code=$code, error=$error", TAG)


    /**
     * Gets the outcome of download: onSucceed with the car id and URL once the file is cached,
     * onFailed with the log text for invalid input, an error, a cancel or a failed move.
     */
    interface CarDownloadCallback {
        fun onSucceed(carId: String, carUrl: String)
        fun onFailed(msg: String)
    }
}

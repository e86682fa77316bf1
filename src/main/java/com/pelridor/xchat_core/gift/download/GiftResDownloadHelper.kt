/*
 * Downloads gift resource files with OkDownload in two forms: a suspend function that resumes once
 * with the finished GiftInfo, and a callbackFlow that emits the same GiftInfo object on start, on
 * progress and on completion. Both return at once when GiftUtils reports the gift cached.
 * Otherwise they download into a temporary file, move it to the cache path through HandlerManage,
 * and check the cache again before reporting success. Progress is recorded in GiftInfo.status
 * through the extension functions at the bottom. A shared per-gift failure counter lets the
 * suspend path retry failed downloads a limited number of times.
 */
package com.pelridor.xchat_core.gift.download

import androidx.core.util.Consumer
import com.blankj.utilcode.util.FileUtils
import com.selnerex.base_core.coremanager.CoreManager
import com.liulishuo.okdownload.DownloadTask
import com.netease.nim.uikit.bean.GiftInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.gift.download.internal.DownloadException
import com.ellevik.ybutils.utils.handler.HandlerManage
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import java.util.concurrent.Callable

/**
 * <pre>
 *     desc   : 礼物相关-下载封装
 * </pre>
 */
class GiftResDownloadHelper {

    /**
     * All state and functions live in the companion, so callers use them without creating an
     * instance and share one failure map.
     */
    companion object {
        private const val ANCHOR = "GiftResDownloadHelper → "

        /**
         * retryDown retries only while the incremented count is below this value. First error
         * gives count 1 and a retry, second gives 2 and a retry, third gives 3 and no further
         * retry.
         */
        private const val MAX_FAILED_RETRY_COUNT = 3

        /**
         * 标签
         */
        private const val TAG = "gift"

        /**
         * Builds a log prefix from ANCHOR, the calling step's name and the gift's own log() text.
         */
        private fun logAnchor(gift: GiftInfo, anchor: String) =
            "$ANCHOR$anchor ${gift.log()} "

        /**
         * 重试下载，最大下载次数 MAX_FAILED_RETRY_COUNT
         */
        internal val resDownFailedMap = ConcurrentHashMap<Int, Int>()
        /**
         * Each retry is a fresh download call whose error callback calls retryDown again, so this
         * function plus that callback form the retry loop, bounded by the count stored in
         * resDownFailedMap.
         */
        private fun retryDown(giftId: Int) {
            val giftCore = CoreManager.getCore(IGiftCore::class.java)
            // The gift is looked up again by id. Callbacks pass 0 when the task tag is not an Int.
            // An id the core does not find ends the retry without touching the counter.
            val gift = giftCore.findGiftInfoById(giftId) ?: return
            val retryTime = (resDownFailedMap[giftId] ?: 0) + 1
            resDownFailedMap[giftId] = retryTime
            if (retryTime < MAX_FAILED_RETRY_COUNT) {
                // GlobalScope is not a child of the caller's coroutine, so cancelling the original
                // caller does not stop a retry already launched.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        GiftUtils.w(
                            logAnchor(gift, "retryDown"),
                            "start retry(giftId=${gift.giftId}) download(${retryTime}times)\n",
                            TAG
                        )
                        // An exception thrown here is only printed. The next retry is scheduled by
                        // the error callback inside this download call, not by this catch block.
                        val downGift = download(gift)
                        withContext(Dispatchers.Main) {
                            GiftUtils.i(
                                logAnchor(gift, "retryDown"),
                                "gift retry(giftId=${gift.giftId})" +
                                        " download(${retryTime}times) succeed, ${downGift.log()}\n",
                                TAG
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                GiftUtils.e(
                    logAnchor(gift, "retryDown"),
                    "retry download failed(${retryTime}times), exceed 3times,no more retry.\n",
                    TAG
                )
            }
        }

        /**
         * 下载礼物资源
         */
        suspend fun download(gift: GiftInfo?) = suspendCancellableCoroutine<GiftInfo> { cont ->
            if (gift == null || gift.vggUrl.isNullOrEmpty()) {
                // A null gift or an empty vggUrl fails at once with code -1000. The status is set
                // to error only when the gift is not null.
                GiftUtils.e(
                    "${ANCHOR}download",
                    "download failed gift(${gift?.log()}) is invalid",
                    TAG
                )
                gift?.errorStatus()
                cont.resumeWithException(
                    DownloadException(
                        -1000,
                        "download failed gift(${gift?.log()}) is invalid"
                    )
                )
                return@suspendCancellableCoroutine
            }
            val giftId = gift.giftId
            // The file is written under a temporary directory for this gift. After a successful
            // move that directory is deleted, so temporary and final paths never coincide.
            val cacheFileName = GiftUtils.getGiftCacheFileName(gift)
            val cacheFile =
                File(GiftUtils.getGiftDownloadTempFile(giftId, "1"), cacheFileName)
            val downUrl = gift.getPlainVggUrl()

            //缓存文件存在
            if (GiftUtils.isGiftCached(gift)) {
                // On a cache hit no task is created: the status is set to success and the
                // continuation resumes right away.
                GiftUtils.w(logAnchor(gift, "download"), "gift is cached.\n", TAG)
                gift.succeedStatus()
                cont.resume(gift)
                return@suspendCancellableCoroutine
            }
            // Progress callbacks come at most every 30 ms. setPassIfAlreadyCompleted(false) makes
            // OkDownload fetch again rather than report an earlier completed file. The tag carries
            // giftId for the callbacks to read back.
            val task = DownloadTask.Builder(downUrl, cacheFile)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .setPriority(10000)
                .build()
                .apply { tag = giftId }

            // Cancelling the caller's coroutine cancels the task. The canceled callback that may
            // follow calls resumeWithException on an already-cancelled continuation, which
            // kotlinx.coroutines ignores.
            cont.invokeOnCancellation {
                GiftUtils.w(
                    logAnchor(gift, "download"),
                    "invokeOnCancellation, task canceled, giftId=${task.tag}, task.file=${task.file}",
                    TAG
                )
                task.cancel()
            }

            GiftUtils.v(logAnchor(gift, "download"), "enqueue to download.\n", TAG)
            task.enqueue(object : BaseFileDownloadListener() {
                override fun completed(task: DownloadTask) {
                    super.completed(task)
                    val totalDownUrl = task.url
                    // Falls back to 0 if the tag is not an Int, and 0 then becomes the key removed
                    // from the failure map.
                    val giftId = task.tag as? Int ?: 0
                    val storeFile = task.file
                    val destFile = GiftUtils.getGiftCacheAbsolutePath(gift)
                    // The move runs inside the Callable, and its Boolean result reaches the
                    // Consumer. Success is judged by re-checking isGiftCached, not by that
                    // Boolean, so the moved flag only appears in the log text.
                    HandlerManage.create().postAsync(Callable {
                        var moved = false
                        try {
                            moved = FileUtils.move(storeFile, destFile)
                            // The temporary directory is deleted only when the move reported
                            // success. A failed move leaves the downloaded file in place.
                            if (moved) FileUtils.delete(storeFile?.parentFile)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        moved
                    }, Consumer<Boolean> { move ->
                        if (GiftUtils.isGiftCached(gift)) {
                            // A verified download clears the failure count, so later failures of
                            // this gift again get the full number of retries.
                            resDownFailedMap.remove(giftId)
                            gift.succeedStatus()
                            GiftUtils.i(
                                logAnchor(gift, "download completed"),
                                "gift download completed, moved($move) successfully, $destFile," +
                                        " downUrl=${totalDownUrl}\n",
                                TAG
                            )
                            cont.resume(gift)
                        } else {
                            gift.errorStatus()
                            val message = "gift download completed, but moved($move) failed," +
                                    " downUrl=${totalDownUrl}, $destFile\n"
                            GiftUtils.e(
                                logAnchor(gift, "download failed"),
                                message,
                                TAG
                            )
                            // Code -4000 means the download finished but the cache check failed
                            // after the move step.
                            cont.resumeWithException(
                                DownloadException(
                                    -4000,
                                    message
                                )
                            )
                        }
                    })
                }

                override fun started(task: DownloadTask) {
                    super.started(task)
                    // The suspend form only marks the gift as loading. It does not record byte
                    // counts, unlike downloadFlow.
                    gift.loadingStatus()
                }

                override fun progress(task: DownloadTask, current: Long, total: Long) {
                    super.progress(task, current, total)
                    gift.loadingStatus()
                }

                override fun error(task: DownloadTask, e: Exception) {
                    super.error(task, e)
                    e.printStackTrace()
                    val totalTask = task.url
                    val storeFile = task.file
                    val giftId = task.tag as? Int ?: 0
                    // Sets error status and schedules a retry, then still fails this call with
                    // -2000. The caller gets the error even if the retry later succeeds.
                    gift.errorStatus()
                    retryDown(giftId)
                    val message =
                        "download error,error=${e.message},downUrl=$totalTask, storeFile=$storeFile\n"
                    GiftUtils.w(
                        logAnchor(gift, "download error"),
                        message,
                        TAG
                    )
                    cont.resumeWithException(
                        DownloadException(
                            -2000,
                            message
                        )
                    )
                }

                // warn only logs. It changes no status and does not resume the continuation.
                override fun warn(task: DownloadTask) {
                    super.warn(task)
                    val totalTask = task.url
                    val storeFile = task.file
                    val giftId = task.tag as? Int
                    GiftUtils.v(
                        logAnchor(gift, "download warn"),
                        "downing,downUrl=$totalTask,storeFile=$storeFile\n",
                        TAG
                    )
                }

                override fun canceled(task: DownloadTask) {
                    super.canceled(task)
                    val totalDownUrl = task.url
                    val giftId = task.tag as? Int
                    // Cancellation sets error status and fails with -3000 but does not call
                    // retryDown, so cancellations do not count toward the retry limit.
                    gift.errorStatus()
                    GiftUtils.w(
                        logAnchor(gift, "download canceled"),
                        "download canceled，downUrl=${totalDownUrl}.\n",
                        TAG
                    )
                    cont.resumeWithException(
                        DownloadException(
                            -3000,
                            "download canceled，downUrl=${totalDownUrl}.\n"
                        )
                    )
                }
            })
        }

        /**
         * 下载礼物资源，基于 Flow 的进度反馈
         */
        suspend fun downloadFlow(
            gift: GiftInfo?,
            priority: Int = 10 * 1000
        ): Flow<GiftInfo> = callbackFlow<GiftInfo> {
            // The callbackFlow body runs when the flow is collected. Invalid input closes the
            // channel with -1000 before any task exists.
            if (gift == null || gift.vggUrl.isNullOrEmpty()) {
                GiftUtils.e(
                    "${ANCHOR}downloadFlow",
                    "download failed gift(${gift?.log()}) is invalid",
                    TAG
                )
                gift?.errorStatus()
                close(
                    DownloadException(
                        -1000,
                        "download failed gift(${gift?.log()}) is invalid"
                    )
                )
                // Returning after close skips awaitClose. That is safe here because the channel is
                // already closed and no task was created.
                return@callbackFlow
            }
            val giftId = gift.giftId
            val cacheFileName = GiftUtils.getGiftCacheFileName(gift)
            val cacheFile =
                File(GiftUtils.getGiftDownloadTempFile(giftId, "1"), cacheFileName)
            val downUrl = gift.getPlainVggUrl()

            //缓存文件存在
            if (GiftUtils.isGiftCached(gift)) {
                GiftUtils.w(logAnchor(gift, "downloadFlow"), "gift is cached.\n", TAG)
                gift.succeedStatus()
                // On a cache hit the flow emits the gift once and completes normally.
                send(gift)
                close()
                return@callbackFlow
            }
            // The default priority of 10 * 1000 equals the fixed priority used by download, so
            // only callers passing a value change the ordering.
            val task = DownloadTask.Builder(downUrl, cacheFile)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .setPriority(priority)
                .build()
                .apply { tag = giftId }


            // Unlike download there is no invokeOnCancellation here. Cancelling the task is left
            // to the awaitClose block at the end.
            GiftUtils.v(logAnchor(gift, "downloadFlow"), "enqueue to download.\n", TAG)
            task.enqueue(object : BaseFileDownloadListener() {
                override fun completed(task: DownloadTask) {
                    super.completed(task)
                    val totalDownUrl = task.url
                    val giftId = task.tag as? Int ?: 0
                    val storeFile = task.file
                    val destFile = GiftUtils.getGiftCacheAbsolutePath(gift)
                    HandlerManage.create().postAsync(Callable {
                        var moved = false
                        try {
                            moved = FileUtils.move(storeFile, destFile)
                            if (moved) FileUtils.delete(storeFile?.parentFile)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        moved
                    }, Consumer<Boolean> { move ->
                        if (GiftUtils.isGiftCached(gift)) {
                            resDownFailedMap.remove(giftId)
                            gift.succeedStatus()
                            GiftUtils.i(
                                logAnchor(gift, "downloadFlow completed"),
                                "gift download completed, moved($move) successfully, $destFile," +
                                        " downUrl=${totalDownUrl}\n",
                                TAG
                            )
                            // Because of the conflated buffer applied to the flow, trySend does
                            // not fail for lack of room. Close follows, so the collector's last
                            // value is the finished gift.
                            trySend(gift)
                            close()
                        } else {
                            gift.errorStatus()
                            val message = "gift download completed, but moved($move) failed," +
                                    " downUrl=${totalDownUrl}, $destFile\n"
                            GiftUtils.e(
                                logAnchor(gift, "download failed"),
                                message,
                                TAG
                            )
                            close(
                                DownloadException(
                                    -4000,
                                    message
                                )
                            )
                        }
                    })
                }

                override fun started(task: DownloadTask) {
                    super.started(task)
                    gift.loadingStatus()
                    // The flow emits on start so a collector sees the loading status before any
                    // bytes arrive.
                    trySend(gift)
                }

                // current and total are stored on the shared GiftInfo before sending. The logged
                // ratio is a Float, so 512 of 2048 prints 0.25, and a total of 0 prints NaN or
                // Infinity instead of throwing.
                override fun progress(task: DownloadTask, current: Long, total: Long) {
                    gift.loadingStatus()
                    gift.current = current
                    gift.total = total
                    GiftUtils.w(
                        logAnchor(gift, "downloadFlow progress"),
                        "(${current * 1.0f / total})cur=$current, total=$total"
                    )
                    // Every emission is the same GiftInfo instance. With conflation a slow
                    // collector sees only the newest state, and the fields may already have moved
                    // on by the time it reads them.
                    trySend(gift)
                }

                override fun error(task: DownloadTask, e: Exception) {
                    super.error(task, e)
                    e.printStackTrace()
                    val totalTask = task.url
                    val storeFile = task.file
                    val giftId = task.tag as? Int ?: 0
                    // Unlike download, this error path does not call retryDown. A failed flow
                    // download is neither counted nor retried.
                    gift.errorStatus()
                    GiftUtils.w(
                        logAnchor(gift, "download error"),
                        "downloadFlow error,error=${e.message},downUrl=$totalTask, storeFile=$storeFile\n",
                        TAG
                    )
                    // Closing with an exception makes collection of the flow throw this
                    // DownloadException.
                    close(
                        DownloadException(
                            -2000,
                            "downloadFlow error,error=${e.message},downUrl=$totalTask, storeFile=$storeFile\n"
                        )
                    )
                }

                override fun warn(task: DownloadTask) {
                    super.warn(task)
                    val totalTask = task.url
                    val storeFile = task.file
                    val giftId = task.tag as? Int
                    GiftUtils.v(
                        logAnchor(gift, "download warn"),
                        "downing,downUrl=$totalTask,storeFile=$storeFile\n",
                        TAG
                    )
                }

                // Cancellation closes with -3000. If the task was cancelled from awaitClose, the
                // channel is already closed and this close returns false without effect.
                override fun canceled(task: DownloadTask) {
                    super.canceled(task)
                    val totalDownUrl = task.url
                    val giftId = task.tag as? Int
                    gift.errorStatus()
                    GiftUtils.w(
                        logAnchor(gift, "download canceled"),
                        "downloadFlow canceled，downUrl=${totalDownUrl}.\n",
                        TAG
                    )
                    close(
                        DownloadException(
                            -3000,
                            "downloadFlow canceled，downUrl=${totalDownUrl}.\n"
                        )
                    )
                }
            })

            // awaitClose suspends the producer until the channel closes, either from a listener
            // callback or from the collector cancelling. In both cases the task is cancelled,
            // which does nothing further for a task that already finished.
            awaitClose {
                GiftUtils.w(
                    logAnchor(gift, "downloadFlow"),
                    "close, task canceled, giftId=${task.tag}, task.file=${task.file}",
                    TAG
                )
                task.cancel()
            }
        }.buffer(Channel.CONFLATED)

    }
}

// 下载失败
fun GiftInfo.errorStatus() {
    // Status 2 marks failure. It is set on invalid input, download errors, cancellation and a
    // failed cache check after the move.
    status = 2
}

// 下载中
fun GiftInfo.loadingStatus() {
    // Status 1 marks loading. It is set when the task starts and again on every progress callback.
    status = 1
}

// 下载成功
fun GiftInfo.succeedStatus() {
    // Status 0 marks success. It is set on a cache hit and after a completed download passes the
    // cache check.
    status = 0
}

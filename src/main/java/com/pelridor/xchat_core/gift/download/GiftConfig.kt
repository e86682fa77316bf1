/*
 * Configures OkDownload with an OkHttp connection, using body logging in debug builds and a limit
 * of MAX_PARALLEL_RUNNING_COUNT parallel downloads, then answers gift lookups, cache checks and
 * download requests. Gift lookups go first to AllGiftResCache and fall back to IGiftCore. A
 * download runs in an IO coroutine and marks the gift as loading, then as progressing, succeeded
 * or failed. Each change is written into AllGiftResCache and set on one LiveData from the main
 * thread. Every download method returns that same LiveData, so an observer sees updates for every
 * gift, not only the one it asked for.
 */
package com.pelridor.xchat_core.gift.download

import android.content.Context
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.liulishuo.okdownload.OkDownload

import com.selnerex.base_core.BasicConfig
import com.selnerex.base_core.coremanager.CoreManager
import com.netease.nim.uikit.bean.GiftInfo
import com.pelridor.xchat_core.gift.GiftListInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.gift.download.internal.AppLifecycleObserver
import com.ellevik.ybutils.utils.handler.HandlerManage
import com.ellevik.ybutils.utils.time.DateTime

import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection

import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import com.liulishuo.okdownload.core.download.DownloadStrategy
import com.liulishuo.okdownload.core.file.ProcessFileStrategy

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.Callable

internal object GiftConfig : IGiftConfig, AppLifecycleObserver {

    /**
     * Returns the object itself so that Java code can reach it through a static call.
     */
    @JvmStatic
    fun getInstance(): GiftConfig {
        return this
    }

    /**
     * Set only by init and read only by onAppForeground.
     */
    private val isInited: AtomicBoolean = AtomicBoolean(false)

    /**
     * Shared by all downloads; setValue on the main thread reaches active observers for each
     * change, while an inactive observer gets only the latest gift once it becomes active.
     */
    private val mSingleGiftLiveData: MutableLiveData<GiftInfo> = MutableLiveData<GiftInfo>()

    override fun init(context: Context) {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        if (BasicConfig.isDebug) {
            val logInterceptor = HttpLoggingInterceptor()
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
            builder.addInterceptor(logInterceptor)
        }
        // The factory builds its connections from this builder, so in debug builds downloads carry
        // the logging interceptor.
        val okhttpClient: DownloadOkHttp3Connection.Factory = DownloadOkHttp3Connection.Factory()
        okhttpClient.setBuilder(builder)
        OkDownload.setSingletonInstance(
                OkDownload.Builder(context)
                        .processFileStrategy(ProcessFileStrategy())
                        .downloadStrategy(DownloadStrategy())
                        .connectionFactory(okhttpClient)
                        .build())
        // With the limit of 3, a fourth queued gift waits in the dispatcher until one of the
        // running downloads ends.
        DownloadDispatcher.setMaxParallelRunningCount(MAX_PARALLEL_RUNNING_COUNT)
        // Registers with the process lifecycle so that the annotated ON_STOP handler below gets
        // called.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        isInited.compareAndSet(false, true)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    override fun onAppBackground() {
        super.onAppBackground()
    }

    override fun subscribeAllGift(): LiveData<GiftInfo> {
        return mSingleGiftLiveData
    }

    /**
     * A null GiftListInfo, or one with a null or empty gift list, does nothing.
     */
    override fun checkGiftCached(info: GiftListInfo?) {
        if (info == null) return
        val giftInfoList = info.gift

        if (!giftInfoList.isNullOrEmpty()) {
            checkGiftCached(giftInfoList)
        }
    }

    fun checkGiftCached(giftList: List<GiftInfo?>) {
        val startTime = DateTime.currentTimeMillis()
        if (BasicConfig.isDebug) {
            GiftUtils.v("GiftConfig.checkGiftCached -> Start -> giftList:${giftList}, ", "gift")
        }
        // The first block runs off the main thread; the second only logs the elapsed time once the
        // loop is done.
        HandlerManage.create().postAsync(Callable {
            for (giftInfo in giftList) {
                if (giftInfo == null) continue
                // A gift with no effect has nothing to fetch, so it is marked succeeded without a
                // file check.
                if (!giftInfo.isHasEffect) {
                    giftInfo.succeedStatus()
                    continue
                }
                if (!GiftUtils.isGiftCached(giftInfo)) {
                    giftInfo.loadingStatus()
                    downloadGift(giftInfo)
                } else {
                    giftInfo.succeedStatus()
                }
                // Runs right after downloadGift returns, before the download finishes, so the
                // cache may hold a gift still marked loading; the download coroutine later changes
                // that same object.
                AllGiftResCache.updateGift(giftInfo)
            }
        }, {
            val endTime = DateTime.currentTimeMillis()
            GiftUtils.v("GiftConfig.checkGiftCached -> End -> startTime:${startTime}, endTime:${endTime}, diffTime:${endTime - startTime}", "gift")
        })
    }

    /**
     * Priority is not used here; an id that resolves to no gift passes null on, which starts
     * nothing and just returns the shared LiveData.
     */
    override fun downloadGift(giftId: Int?, priority: Int): LiveData<GiftInfo> {
        val gift = getGiftDataByGiftId(giftId)
        return downloadGift(gift)
    }

    override fun downloadGiftProgress(gift: GiftInfo?, priority: Int): LiveData<GiftInfo> {
        // Priority is unused; with no gift, nothing starts.
        if (gift == null) {
            return mSingleGiftLiveData
        }
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // 1.发送（开始、进度）2.更新数据
                gift.loadingStatus()
                // Progress is reset to 0 of 100, so observers show an empty bar before real
                // progress arrives.
                gift.current = 0L
                gift.total = 100L

                // The cache is updated before the value is emitted, so an observer that looks the
                // gift up by id sees the loading state.
                AllGiftResCache.updateGift(gift)
                withContext(Dispatchers.Main) {
                    mSingleGiftLiveData.setValue(gift)
                }

                // 3.下载数据并发送（进度、成功、失败）
                val giftFlow = GiftResDownloadHelper.downloadFlow(gift)
                // flowOn moves the upstream download work to IO, and each emitted GiftInfo is set
                // on the LiveData from the main thread.
                giftFlow.flowOn(Dispatchers.IO).collect { info ->
                    GiftUtils.d("GiftConfig → downloadGiftProgress",
                            "downloadGiftProgress collect $info", "gift")
                    withContext(Dispatchers.Main) {
                        mSingleGiftLiveData.setValue(info)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                gift.errorStatus()
                AllGiftResCache.updateGift(gift)
                withContext(Dispatchers.Main) {
                    mSingleGiftLiveData.setValue(gift)
                }
            }
        }
        return mSingleGiftLiveData
    }

    override fun downloadGift(gift: GiftInfo?, priority: Int): LiveData<GiftInfo> {
        return downloadGiftProgress(gift)
    }

    /**
     * Returns null for an unknown id; otherwise it builds the path under the version "1" directory
     * without checking that the file exists.
     */
    override fun getGiftCachePath(giftId: Int): File? {
        val gift = getGiftDataByGiftId(giftId)
        if (gift == null) {
            return null
        }
        return File(GiftUtils.getGiftCacheFile(giftId, GIFT_VERSION), GiftUtils.getGiftCacheFileName(gift))
    }

    override fun getGiftDataByGiftId(
            giftId: Int?
    ): GiftInfo? {
        if (giftId == null) return null

        //1.首次从优化后的map中弄缓存数据
        var info = AllGiftResCache.getAllGiftResMap()[giftId]
        if (info != null) {
            return info
        }

        //2.map中没有时，只能重新从原始缓存中拿
        info = CoreManager.getCore(IGiftCore::class.java).findGiftInfoById(giftId)
        // A gift found through IGiftCore is not stored in AllGiftResCache, so later lookups go
        // back to the core until checkGiftCached or a download stores it.
        if (info != null) {
            return info
        }

        return null
    }

    override fun isGiftCached(gift: GiftInfo?): Boolean {
        return GiftUtils.isGiftCached(gift)
    }

    /**
     * An unknown id resolves to null, and the result is whatever GiftUtils.isGiftCached returns
     * for null.
     */
    override fun isGiftCached(giftId: Int): Boolean {
        return isGiftCached(getGiftDataByGiftId(giftId))
    }

    /**
     * Once init has run, nothing else happens here.
     */
    override fun onAppForeground() {
        //检查是否已初始化
        if (!isInited.get()) {
            Log.w("gift", "GiftConfig → onAppForeground. not init")
            return
        }
    }
}

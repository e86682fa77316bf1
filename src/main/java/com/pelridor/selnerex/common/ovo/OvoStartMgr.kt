/*
 * Keeps a one-to-one call going by repeatedly asking IOvoCore to start or renew it on a cycle set
 * by the server. startWith sends a request guarded by isLoading. onStartWithSuc stores the
 * returned OvoStart, copies its remaining gold into the wallet, and starts a CountDownTimer that
 * calls startWith again every cycleSeconds. quit cancels the timer, clears state and sets isStop,
 * which makes later success results ignored until resume. The class also records when the call
 * started so its duration can be read.
 */
package com.pelridor.selnerex.common.ovo

import android.os.CountDownTimer
import android.os.SystemClock
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.xchat_core.ovo.BaseOvo
import com.pelridor.xchat_core.ovo.IOvoCore
import com.pelridor.xchat_core.ovo.IOvoCoreClient
import com.pelridor.xchat_core.ovo.OvoStart
import com.pelridor.xchat_core.pay.IPayCore
import com.ellevik.ybutils.utils.log.LogUtil

class OvoStartMgr private constructor() {

    companion object {

        private const val TAG = "OvoStarter"

        var instance: OvoStartMgr = OvoStartMgr()
    }

    private var ovo: BaseOvo? = null
    private var lastStart: OvoStart? = null
    private var timer: CountDownTimer? = null
    private var isLoading = false
    /**
     * 0 means no call start has been marked.
     */
    private var callStartTimeMs: Long = 0

    val lastVideoOtoStreamId: String?
        get() = lastStart?.id

    init {
        CoreManager.addClient(this)
    }

    private fun loadComplete() {
        isLoading = false
    }

    private fun startTimer() {
        if (LogUtil.isDebug()) LogUtil.d(TAG, "startTimer: $timer, lastStart:$lastStart")
        // At most one timer runs at a time; later successes reuse it.
        if (timer != null) {
            return
        }
        // With cycleSeconds = 30 the interval is 30000 ms; without a lastStart no timer is
        // created.
        val interval = 1000L * (lastStart?.cycleSeconds ?: return)
        // A total of Long.MAX_VALUE keeps the timer ticking until it is cancelled.
        timer = object : CountDownTimer(Long.MAX_VALUE, interval) {
            override fun onTick(millisUntilFinished: Long) {
                if (isStop) {
                    cancel()
                    return
                }
                // Elapsed time since start; the tick delivered right at start is below one
                // interval and is skipped, so the first renewal comes one interval later.
                val currentTime = Long.MAX_VALUE - millisUntilFinished
                if (currentTime < interval) {
                    return
                }
                startWith()
            }

            override fun onFinish() {}
        }
        timer?.start()
    }

    internal var isStop = false
        private set

    /**
     * Prefers the stored ovo and falls back to the uid and room of the last start; with neither
     * set nothing is sent.
     */
    internal fun startWith() {
        if (ovo != null) {
            startWith(ovo!!)
        } else if (lastStart != null) {
            startWith(lastStart!!.otherUid ?: "", lastStart!!.rtcRoomId ?: "")
        }
    }

    fun startWith(ovo: BaseOvo, initiateId: String? = null) {
        if (LogUtil.isDebug()) LogUtil.d(TAG, "startWith#1#$isLoading, initiateId:$initiateId, lastStart:$lastStart")
        // Stored even when the request is skipped, so the next timer tick uses the latest ovo.
        this.ovo = ovo
        if (isLoading) return
        isLoading = true
        val core = CoreManager.getCore(IOvoCore::class.java)
        core.startWith(ovo.other.uid.toString(), ovo.roomId, lastStart?.id, initiateId)
    }

    private fun startWith(uid: String, rtcRoomId: String, initiateId: String? = null) {
        if (LogUtil.isDebug()) LogUtil.d(TAG, "startWith#2#$isLoading, rtcRoomId:$rtcRoomId, initiateId:$initiateId, lastStart:$lastStart")
        // Written into lastStart before the busy check, so they persist even when no request goes
        // out.
        lastStart?.otherUid = uid
        lastStart?.rtcRoomId = rtcRoomId
        if (isLoading) return
        isLoading = true
        val core = CoreManager.getCore(IOvoCore::class.java)
        core.startWith(uid, rtcRoomId, lastStart?.id, initiateId)
    }

    fun quit() {
        isStop = true
        isLoading = false
        lastStart = null
        ovo = null
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        callStartTimeMs = 0
    }

    /**
     * Only clears isStop; the timer restarts on the next successful start.
     */
    fun resume() {
        isStop = false
    }

    fun setLastStart(start: OvoStart) {
        this.lastStart = start
    }

    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onStartWithSuc(lastStart: OvoStart?, otherUid: String) {
        // Loading is cleared before the stop check, so a stopped manager can still send new
        // requests.
        loadComplete()
        if (isStop) return
        this.lastStart = lastStart
        if (lastStart != null) {
            val leftGold = lastStart.leftGold
            val walletInfo = CoreManager.getCore(IPayCore::class.java).currentWalletInfo
            if (walletInfo != null) {
                // Overwrites the cached wallet gold with the server's remaining balance.
                walletInfo.goldNum = leftGold.toInt()
            }
        }
        startTimer()
    }

    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onStartWithFail(code: Int, error: String?, otherUid: String) {
        // A failure only clears loading; a running timer keeps trying on its next tick.
        loadComplete()
        if (LogUtil.isDebug()) LogUtil.e(TAG, "onStartWithFail: $code, $error, $otherUid, $ovo, $lastStart")
    }

    /**
     * 计算本次通话时间（毫秒）
     */
    fun getCallDurationMs(): Long {
        // Returns -1 until markCallStarted has been called after the last quit.
        if (callStartTimeMs <= 0) return -1
        return SystemClock.elapsedRealtime() - callStartTimeMs
    }

    /**
     * 通话开始的时间
     */
    val callStartedTimeMs: Long
        get() = callStartTimeMs

    /**
     * 标记通话开始
     */
    fun markCallStarted() {
        callStartTimeMs = SystemClock.elapsedRealtime()
    }

}

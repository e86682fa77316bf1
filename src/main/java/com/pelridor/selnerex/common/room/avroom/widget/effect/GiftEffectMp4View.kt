/*
 * Plays one MP4 effect at a time through a SimpleVapAnimView, for a gift, a car or a general MP4
 * chosen by the bean's animScene. start() stores the bean and sends it to one of three start
 * methods. Each method checks that the file is present (cached, or flagged as an asset), then
 * fills in the sender and receiver data and starts playback. If a check fails, the method calls
 * onPlayEnd at once and returns false, so isPlaying ends up false. If playback starts, onPlayEnd
 * runs later from onVideoComplete, which clears isPlaying, tells the listener and posts an
 * UpdateSvgStateEvent.
 */
package com.pelridor.selnerex.common.room.avroom.widget.effect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selnerex.ui.vap.SimpleVapAnimView
import com.tencent.qgame.animplayer.AnimConfig
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.event.UpdateSvgStateEvent
import com.pelridor.xchat_core.gift.download.GiftConfig
import com.pelridor.xchat_core.mp4.AllMp4Config
import com.pelridor.xchat_core.user.car.CarConfig
import com.ellevik.ybutils.utils.log.LogUtil
import org.greenrobot.eventbus.EventBus
import app.vap.VapAnimListener

/**
 *
 * mp4礼物播放控件
 */
class GiftEffectMp4View : FrameLayout, VapAnimListener {

    companion object{
        private const val TAG = "gift"
    }

    private var mVapAnimView: SimpleVapAnimView? = null
    /**
     * Bean of the latest start() call, read by updateRocketLaunch and in log lines.
     */
    private var effectBean: EffectBean? = null
    private var giftEffectListener: GiftEffectListener? = null
    /**
     * Layer sent in UpdateSvgStateEvent; this class never assigns it, so it stays 0.
     */
    private var mLayer = 0 //UpdateSvgStateEvent

    var isPlaying =false
        private set

    /**
     * A null context throws here because of the !! operator.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attr: AttributeSet?) : super(context!!, attr) {
        init()
    }

    constructor(context: Context?, attr: AttributeSet?, i: Int) : super(context!!, attr, i) {
        init()
    }

    private fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_gift_mp4_effect, this, true)
        mVapAnimView = view.findViewById(R.id.vap_anim_view)
        mVapAnimView?.setVapAnimListener(this)
    }

    /**
     * Shared end path, used both for checks that fail before playback and for finished videos.
     */
    private fun onPlayEnd(){
        isPlaying = false
        giftEffectListener?.onGiftEffectEnd()

        //动画结束后，发送 SVG 状态更新事件
        EventBus.getDefault()
            .post(UpdateSvgStateEvent(mLayer, true))
    }

    /*============ 播放判断 ============*/
    private fun startCarAnim(effectBean: EffectBean): Boolean {
        // This path requires the bean to be a car, and its file to be cached under both carId and
        // url.
        if (!effectBean.isCar()) {
            LogUtil.e("${TAG}.car", "GiftEffectMp4View → startCarAnim. onPlayEnd. isCar=false. effectBean=$effectBean")
            onPlayEnd()
            return false
        }

        val carId = effectBean.carId
        val url = effectBean.url
        if (!CarConfig.isCarCached(carId, url)) {
            LogUtil.e("${TAG}.car", "GiftEffectMp4View → startCarAnim. onPlayEnd. not cached. effectBean=$effectBean")
            onPlayEnd()
            return false
        }
        val cachePath = CarConfig.getCacheAbsolutePath(carId,url)
        LogUtil.v("${TAG}.car", "GiftEffectMp4View → startCarAnim. startFromCache. cachePath=${cachePath.absolutePath}, " +
                "effectBean=$effectBean")
        startFromCache(cachePath.absolutePath)
        return true
    }

    private fun startGiftAnim(effectBean: EffectBean):Boolean{
        if (!effectBean.isGift()) {
            LogUtil.e(TAG, "GiftEffectMp4View → startGiftAnim. onPlayEnd. isGift=false. effectBean=$effectBean")
            onPlayEnd()
            return false
        }
        // Asset-flagged gifts skip the cache checks and play the url as an asset path.
        if(effectBean.isFromAssets) {
            LogUtil.v(TAG, "GiftEffectMp4View → startGiftAnim. startFromAssets. effectBean=${effectBean}")
            startFromAssets(effectBean.url)
        }else{
            val giftId = effectBean.giftId
            if (!GiftConfig.getInstance()
                    .isGiftCached(giftId)
            ) {
                LogUtil.e(TAG, "GiftEffectMp4View → startGiftAnim. onPlayEnd, not cached. effectBean=$effectBean")
                onPlayEnd()
                return false
            }

            // A cached gift can still return a null path, and that case is also treated as a
            // failed start.
            val cachePath = GiftConfig.getInstance()
                .getGiftCachePath(giftId)
            if (cachePath == null) {
                onPlayEnd()
                LogUtil.e(TAG, "GiftEffectMp4View → startGiftAnim. onPlayEnd, from cache but cachePath=null. effectBean=$effectBean")
                return false
            }
            LogUtil.v(TAG, "GiftEffectMp4View → startGiftAnim. startFromCache, cachePath=${cachePath.absolutePath}, effectBean=$effectBean")
            startFromCache(cachePath.absolutePath)
        }
        return true
    }

    private fun startNormalMp4Anim(effectBean: EffectBean): Boolean{
        // Scenes 3 and 4 and any unknown scene use this path, keyed by url alone.
        if(!AllMp4Config.isMp4Cached(effectBean.url)) {
            LogUtil.e("${TAG}.mp4", "GiftEffectMp4View → startNormalMp4Anim. onPlayEnd. not cached. effectBean=$effectBean")
            onPlayEnd()
            return false
        }
        val cachePath = AllMp4Config.getCacheAbsolutePath(effectBean.url)
        LogUtil.v("$TAG.mp4", "GiftEffectMp4View → startNormalMp4Anim. startFromCache. cachePath=${cachePath.absolutePath}, " +
                "effectBean=$effectBean")
        startFromCache(cachePath.absolutePath)
        return true
    }

    /*============ 播放 ============*/
    private fun startFromCache(cachePath:String) {
        // The fetch data is set before each play call so that the player gets the current bean's
        // names and avatars.
        updateRocketLaunch()
        mVapAnimView?.startPlaySdcardAnim(cachePath)
    }

    private fun startFromAssets(url:String){
        updateRocketLaunch()
        mVapAnimView?.startPlayAssetsAnim(url)
    }

    private fun updateRocketLaunch(){
        // Returns without setting anything if no bean is stored; start() always stores one before
        // it gets here.
        val effectBean = effectBean?:return
        val fetchResData = SimpleVapAnimView.FetchRes()
        fetchResData.sentAvatar = effectBean.sentAvatar
        fetchResData.sentNick = effectBean.sentNick
        fetchResData.receiveAvatar = effectBean.targetAvatar
        fetchResData.receiveNick = effectBean.targetNick
        mVapAnimView?.setFetchResData(fetchResData)
    }

    /*============ 回调 ============*/
    override fun onVideoComplete() {
        onPlayEnd()
    }

    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        return super.onVideoConfigReady(config)
    }

    override fun onVideoStart() {

    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        super.onVideoRender(frameIndex, config)
    }

    override fun onVideoDestroy() {
        super.onVideoDestroy()
    }

    /**
     * Only logs; isPlaying is not changed here.
     */
    override fun onFailed(errorType: Int, errorMsg: String?) {
        LogUtil.w(TAG, "GiftEffectMp4View → onFailed errorType:$errorType, errorMsg:$errorMsg $effectBean")
    }

    fun start(effectBean: EffectBean) {
        this.effectBean = effectBean
        // The result of the chosen start method becomes isPlaying. For example, animScene 1 with
        // an uncached gift id calls onPlayEnd, returns false, and leaves isPlaying false.
        isPlaying = when (effectBean.animScene) {
            1 -> startGiftAnim(effectBean)
            2 -> startCarAnim(effectBean)
            3 -> startNormalMp4Anim(effectBean)
            4 -> startNormalMp4Anim(effectBean)
            else -> {
                LogUtil.e("${TAG}.mp4", "GiftEffectMp4View → start failed. unknown animScene=${effectBean.animScene}"+
                " downgrade to normal mp4.")
                // An unknown scene such as 7 is logged and then tried as a general MP4.
                startNormalMp4Anim(effectBean)
            }
        }
    }

    /**
     * Stops the player, and any exception it throws is printed and not rethrown. This method does
     * not change isPlaying itself.
     */
    fun stop() {
        LogUtil.i(TAG, "GiftEffectMp4View → stop $effectBean.")
        try {
            mVapAnimView?.stopPlay()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setGiftEffectListener(giftEffectListener: GiftEffectListener?) {
        this.giftEffectListener = giftEffectListener
    }
}

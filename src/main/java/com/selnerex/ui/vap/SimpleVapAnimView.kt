/*
 * An AnimView subclass that maps the XML scaleType to the player's own scale type. It relays
 * player callbacks to an optional VapAnimListener on the UI thread through post. It also supplies
 * placeholder images and texts from a FetchRes bean. Callers set the bean and listener before
 * calling startPlaySdcardAnim or startPlayAssetsAnim. During playback, the player asks fetchImage
 * and fetchText for each tag, and each bean field is handed out once and then cleared.
 */
package com.selnerex.ui.vap

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.selnerex.base_core.util.ActivityUtil
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import com.ellevik.ybutils.utils.log.LogUtil
import app.vap.VapAnimListener
import app.vap.logDebug
import app.vap.logInfo
import java.io.File

open class SimpleVapAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnimView(context, attrs, defStyleAttr) {
    companion object

    /**
     * android:scaleType: 用于撑满 Vap View
     */
    private var vapScaleType: ScaleType = ScaleType.CENTER_CROP
    /**
     * Read at the moment each relayed callback runs, so it can be swapped or cleared during
     * playback.
     */
    private var animListener: VapAnimListener? = null
    /**
     * Only used to label failure logs; it holds the last path passed to a start method, even an
     * empty one.
     */
    private var currentResPath: String? = null

    /**
     * Sender and receiver avatar URLs and nicknames. The fetch callbacks null each field after
     * reading it, so one bean serves one request per tag.
     */
    open class FetchRes {
        var sentAvatar: String? = null
        var sentNick: String? = null
        var receiveAvatar: String? = null
        var receiveNick: String? = null

        override fun toString() = "FetchRes(" +
                "sentAvatar=$sentAvatar, sentNick=$sentNick, " +
                "receiveAvatar=$receiveAvatar, receiveNick=$receiveNick" +
                ")"
    }

    /**
     * Vap动画占位符数据
     */
    private var fetchResBean: FetchRes? = null
    
    /**
     * Kotlin runs initializers in declaration order, so this block must stay below vapScaleType
     * and fetchResBean, which applyAttributes and its callbacks use.
     */
    init {
        applyAttributes(attrs)
    }
    
    /**
     * 应用属性
     */
    fun applyAttributes(attrs: AttributeSet?) {
        // The android:scaleType integer is used as an ordinal of ImageView.ScaleType, so 1 selects
        // FIT_XY and 6 selects CENTER_CROP. The -1 default means the attribute is absent, which
        // keeps CENTER_CROP.
        attrs?.also { it ->
            it.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android",
                "scaleType",
                -1
            ).also {
                if (it >= 0) {
                    // Any other scale type, such as CENTER or MATRIX, throws here, so inflating
                    // the view with it fails.
                    val scaleType = when (ImageView.ScaleType.values()[it]) {
                        ImageView.ScaleType.FIT_XY -> ScaleType.FIT_XY
                        ImageView.ScaleType.FIT_CENTER -> ScaleType.FIT_CENTER
                        ImageView.ScaleType.CENTER_CROP -> ScaleType.CENTER_CROP
                        else -> throw RuntimeException("vap scale type only supports [FIT_XY, FIT_CENTER, CENTER_INSIDE]")
                    }
                    if (this.vapScaleType != scaleType) {
                        this.vapScaleType = scaleType
                    }
                }
            }
        }
        // Runs even without attributes, so the player always gets the CENTER_CROP default or the
        // XML value.
        setScaleType(vapScaleType)
        
        // This internal listener is what relays events to animListener. Each relay is posted, so
        // the external listener runs later on the main thread. It is null-checked again inside the
        // Runnable because it may be cleared in between.
        setAnimListener(object :
            VapAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                super.onFailed(errorType, errorMsg)
                logDebug("gift.vap","${currentResPath} -> onFailed code:${errorType}, msg:${errorMsg}")
                if (animListener != null) {
                    post(Runnable { animListener?.onFailed(errorType, errorMsg) })
                }
            }

            override fun onVideoComplete() {
                super.onVideoComplete()
                if (animListener != null) {
                    post(Runnable { animListener?.onVideoComplete() })
                }
            }

            // The layout log is posted so that width and height are read on the UI thread. The
            // returned value comes from the interface default, not from animListener, whose call
            // only happens later.
            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                post(Runnable { updateAnimViewLayout(config) })
                if (animListener != null) {
                    post(Runnable { animListener?.onVideoConfigReady(config) })
                }
                return super.onVideoConfigReady(config)
            }

            override fun onVideoStart() {
                super.onVideoStart()
                if (animListener != null) {
                    post(Runnable { animListener?.onVideoStart() })
                }
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                super.onVideoRender(frameIndex, config)
            }

            override fun onVideoDestroy() {
                super.onVideoDestroy()
            }

        })

        setFetchResource(
            object :
                IFetchResource {
                override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
                    // also returns the value before the field is cleared. For example, the first
                    // "sent_1" request gets sentAvatar, and any repeat gets null. Unknown tags get
                    // null.
                    val imguri = when (resource.tag) {
                        "sent_1" -> fetchResBean?.sentAvatar.also {
                            fetchResBean?.sentAvatar = null
                        }
                        "Rec_1" -> fetchResBean?.receiveAvatar.also {
                            fetchResBean?.receiveAvatar = null
                        }
                        else -> null
                    }
                    try {
                        LogUtil.d("gift.vap","GiftEffectMp4.VapFetch.fetchImage -> tag:${resource.tag}, imageUrl:${imguri}, bean:${fetchResBean}")
                        // A null or blank URL answers the player at once with null instead of
                        // starting a load.
                        if (imguri.isNullOrBlank()) {
                            result(null)
                            return
                        }
                        // Loads only when ActivityUtil.isContextAlive reports the context as
                        // alive; otherwise the result is null.
                        val act = if (context != null && ActivityUtil.isContextAlive(context)) (context) else null
                        val builder = act?.run { Glide.with(context)?.asBitmap()?.load(imguri) }
                        if (builder == null) {
                            result(null)
                            return
                        }
                        // submit() runs the load as a Glide background request;
                        // GlideBitmapCallback forwards the bitmap or null to the player.
                        builder.addListener(GlideBitmapCallback {
                            result(it)
                        }).submit()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }

                override fun fetchText(resource: Resource, result: (String?) -> Unit) {
                    // Nicknames follow the same read-once rule as avatars: "sent_2" and "Rec_2"
                    // clear their fields, and blank text is reported as null.
                    val text = when (resource.tag) {
                        "sent_2" -> fetchResBean?.sentNick.also {
                            fetchResBean?.sentNick = null
                        }
                        "Rec_2" -> fetchResBean?.receiveNick.also {
                            fetchResBean?.receiveNick = null
                        }
                        else -> null
                    }
                    try {
                        //resource:一般是个tag，用于确认替换的资源位置
                        //result传入替换文本，为空时传null
                        result(text.let {
                            when {
                                it.isNullOrBlank() -> null
                                else -> it
                            }
                        })
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    // Logged after the field was cleared, so text shows the value handed out while
                    // the bean shows that field as null.
                    LogUtil.d("gift.vap","GiftEffectMp4.VapFetch.fetchText -> tag:${resource.tag}, text:${text}, bean:${fetchResBean}")
                }

                override fun releaseResource(resources: List<Resource>) {
                }
            }
        )
    }

    /**
     * 记录Vap动画布局信息
     */
    protected fun updateAnimViewLayout(config: AnimConfig) {
        // Only logs the video and view sizes next to the scale type; it does not change the
        // layout.
        val msg = "onUpdateAnimViewLayout scaleType=${vapScaleType}, " +
                "videoWidth=${config.videoWidth}, videoHeight=${config.videoHeight}, " +
                "viewWidth: $width, viewHeight: $height"
        logInfo("gift.vap", msg)
    }

    /**
     * 加载本地assets视频
     */
    @Deprecated("")
    fun startPlayAssetsAnim(animRes: String) {
        logInfo("gift.vap", "startPlayAssetsAnim $animRes")
        currentResPath = animRes
        // An empty path skips playback but still replaces currentResPath; exceptions from
        // startPlay are printed and not rethrown.
        if (!TextUtils.isEmpty(animRes)) {
            try {
                val fileDescriptor = context.assets
                startPlay(fileDescriptor, animRes)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 加载sdcard文件
     */
    fun startPlaySdcardAnim(animResPath: String) {
        logInfo("gift.vap", "startPlaySdcardAnim $animResPath")
        currentResPath = animResPath
        if (!TextUtils.isEmpty(animResPath)) {
            // Unlike the assets variant, there is no try/catch, so any exception from startPlay
            // reaches the caller.
            startPlay(File(animResPath))
        }
    }

    fun setFetchResData(bean: FetchRes) {
        // Must be set before playback starts, since the fetch callbacks read this bean and clear
        // its fields as the player requests them.
        fetchResBean = bean
    }


    fun setLoop(loop: Boolean) {
        // Maps to the AnimView loop count: Int.MAX_VALUE for effectively endless looping, 0 for a
        // single play.
        if (loop) {
            // 最大次数，循环播放
            setLoop(Int.MAX_VALUE)
        } else {
            // 不循环播放
            setLoop(0)
        }
    }

    /**
     * 动画播放状态回调
     */
    fun setVapAnimListener(listener: VapAnimListener?) {
        // Passing null stops relaying; the internal listener keeps receiving player events either
        // way.
        animListener = listener
    }
}

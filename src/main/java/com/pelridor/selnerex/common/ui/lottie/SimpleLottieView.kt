/*
 * A Lottie animation view that registers itself as its own failure listener. When an animation
 * fails to load, the error is sent to CrashPlatform, its stack trace is printed, and a warning
 * with its message is logged.
 */
package com.pelridor.selnerex.common.ui.lottie

import android.content.Context
import android.util.AttributeSet

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import com.live.allo.crash.CrashPlatform
import com.ellevik.ybutils.utils.log.LogUtil

import kotlin.jvm.JvmOverloads

class SimpleLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LottieAnimationView(context, attrs), LottieListener<Throwable> {

    init {
        setFailureListener(this)
    }

    override fun onResult(throwable: Throwable?) {
        CrashPlatform.getInstance().logException(throwable)
        // The throwable is nullable, so the safe call skips printing when it is null, and the log
        // line then shows "null" as the message.
        throwable?.printStackTrace()
        LogUtil.w(" LottieAnimationView load failed ${throwable?.message}")
    }

}

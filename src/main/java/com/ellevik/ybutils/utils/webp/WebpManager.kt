/*
 * Builds Glide image requests that also handle animated WebP. A caller starts from with(context)
 * or with(view), which gives a Request. Calling download() on it before load switches the result
 * to a File request; otherwise it is a Drawable request. load hands the source to Builder, whose
 * setters record size, placeholder, fallback, error image, loop count and listener. into or submit
 * then runs request, which picks the Glide loading mode, applies the stored options through
 * loadBuild, routes the source by its type and forwards Glide callbacks to the RequestListener.
 */
package com.ellevik.ybutils.utils.webp

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.target.Target
import com.ellevik.ybutils.utils.ResUtil
import com.ellevik.ybutils.utils.SysUtil
import com.ellevik.ybutils.utils.log.LogUtil

import java.io.File

import kotlin.jvm.JvmStatic

import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation

/**
 * Webp 管理器
 */
class WebpManager {
    /**
     * Private, so WebpManager itself is never instantiated; callers go through the companion with
     * functions.
     */
    private constructor()

    class Request(context: Context) {
        private var ctx: Context = context
        private var isDownload = false
        // The flag is read at load time, so download() only takes effect when it is called before
        // load. The Builder's type parameter then matches the Glide mode that request chooses.
        private fun build(obj: Any?) = if (isDownload) Builder<File>(ctx, obj, true)
        else Builder<Drawable>(ctx, obj, false)
        fun download() = apply { isDownload = true }
        fun load(url: String?) = build(url)
        fun load(@DrawableRes resId: Int) = build(resId)
        fun load(drawable: Drawable?) = build(drawable)
    }

    class Builder<T>(
        private var context: Context,
        private var obj: Any?,
        private var isDownload: Boolean
    ) {
        private var width = 0
        private var height = 0
        private var placeholder: Drawable? = null   //占位符
        private var fallback: Drawable? = null      //回退图
        private var error: Drawable? = null         //错误图
        private var loopCount = 0                   //循环的次数，为0表示默认gif的循环次数，如：1则为不循环
        private var mRequestListener: RequestListener? = null
        /**
         * Applies the size override only when both width and height are positive, so override(0,
         * 200) is ignored. Each drawable option is applied only when it is set. The last step
         * dispatches on the source type and yields null for any other type, which makes request
         * return null.
         */
        private fun <T> loadBuild(rb: RequestBuilder<T>) =
            (if (width > 0 && height > 0) rb.override(width, height) else rb).let {
                if (placeholder != null) rb.placeholder(placeholder) else it
            }.let {
                if (fallback != null) rb.fallback(fallback) else it
            }.let {
                if(error != null) rb.error(error) else it
            }.let {
                when(obj) {
                    is String -> loadString(it)
                    is Int -> loadLocalRes(it)
                    is Drawable -> loadDrawable(it)
                    else -> null
                }
            }

        private fun <T> loadDrawable(rb: RequestBuilder<T>) = when(obj) {
            is Drawable -> rb.load(obj as Drawable)
            else -> null
        }

        /**
         * Looks the resource up by the source's string form through ResUtil.getDrawableId; a
         * non-positive id yields null and nothing loads.
         */
        private fun <T> loadLocalRes(rb: RequestBuilder<T>) = obj?.toString()?.let {
            val resId = ResUtil.getDrawableId(context, it)
            when {
                resId > 0 -> rb.load(resId)
                else -> null
            }
        }

        private fun <T> loadString(rb: RequestBuilder<T>) = obj?.toString()?.let {
            if (TextUtils.isEmpty(it)) null else {
                val isHttp = it.startsWith("http")
                val isWebp = it.contains("webp")
                LogUtil.d(TAG, "loadWebp -> " +
                            "isHttp:$isHttp, " +
                            "isWebp:$isWebp, " +
                            "url:$it"
                )
                when {
                    isHttp -> rb.load(it)
                    isWebp -> loadLocalRes(rb)
                    else -> null
                }
            }
        }

        /**
         * Returns null, after logging, when the source is null or the context fails
         * SysUtil.checkContextValid; into and submit then do nothing.
         */
        private fun request(): RequestBuilder<*>? {
            if (obj == null) {
                LogUtil.e(TAG, "Webp.Builder.request -> obj is null.")
                return null
            }
            val glide = (if (SysUtil.checkContextValid(context)) Glide.with(context) else null)
                ?: return null.also {
                    LogUtil.e(TAG, "Webp.Builder.request -> RequestManager is null.")
                }
            return if (isDownload) {
                loadBuild(glide.downloadOnly())?.addListener(
                    object : com.bumptech.glide.request.RequestListener<File> {
                        // With no listener set, the callback returns false, so Glide goes on with
                        // its own failure handling.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<File>,
                            isFirstResource: Boolean
                        ) = mRequestListener?.onError(e, model, isFirstResource) ?: false

                        override fun onResourceReady(
                            res: File,
                            model: Any,
                            target: Target<File>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ) = mRequestListener?.onReadyDownload(res, model, isFirstResource)
                                ?: false
                    }
                )
            } else {
                // The same CenterInside instance is used directly for static images and wrapped in
                // WebpDrawableTransformation for animated WebP, so both kinds get the same
                // scaling.
                val bitmapTransform = CenterInside()
                loadBuild(glide.asDrawable())
                    ?.optionalTransform(bitmapTransform)
                    ?.optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(bitmapTransform))
                    ?.addListener(object : com.bumptech.glide.request.RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ) = mRequestListener?.onError(e, model, isFirstResource) ?: false

                        override fun onResourceReady(
                            res: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Only positive counts are applied, and only to WebpDrawable resources. Zero
                            // keeps the resource's own count.
                            if (loopCount > 0 && res is WebpDrawable) {
                                res.loopCount = loopCount
                            }
                            return mRequestListener?.onReady(res, model, isFirstResource) ?: false
                        }
                    })
            }
        }

        /**
         * 同时设置占位符、回退图和错误图
         */
        fun defaults(drawable: Drawable?) = placeholder(drawable)
            .fallback(drawable)
            .error(drawable)
        /**
         * Each of the three setters resolves resId separately through ResUtil.getDrawable.
         */
        fun defaults(resId: Int) = placeholder(resId)
            .fallback(resId)
            .error(resId)
        fun error(drawable: Drawable?) = apply { this.error = drawable  }
        fun fallback(drawable: Drawable?) = apply { this.fallback = drawable  }
        fun placeholder(drawable: Drawable?) = apply { this.placeholder = drawable  }
        /**
         * Square override: override(100) requests 100 by 100.
         */
        fun override(size: Int) = override(size, size)
        fun override(width: Int, height: Int) = apply { this.width = width; this.height = height }
        fun loopCount(loopCount: Int) = apply { this.loopCount = loopCount }
        fun listener(listener: RequestListener) = apply { mRequestListener = listener }
        /**
         * into and submit are the terminal calls that start loading; both do nothing when request
         * returns null.
         */
        fun into(view: ImageView) { request()?.into(view) }
        fun submit() { request()?.submit() }
        fun error(resId: Int) = error(ResUtil.getDrawable(context, resId))
        fun fallback(resId: Int) = fallback(ResUtil.getDrawable(context, resId))
        fun placeholder(resId: Int) = placeholder(ResUtil.getDrawable(context, resId))
    }

    /**
     * onReady serves drawable requests, onReadyDownload serves download requests, and onError
     * serves both. The returned Boolean goes back to Glide, where true marks the event as handled.
     */
    interface RequestListener {
        fun onReady(resource: Drawable?, model: Any?, isFirstResource: Boolean) : Boolean
        fun onReadyDownload(resource: File, model: Any?, isFirstResource: Boolean) : Boolean
        fun onError(e: GlideException?, model: Any?, isFirstResource: Boolean) : Boolean
    }

    companion object {
        private const val TAG = "WebpManager"

        @JvmStatic
        fun with(context: Context) = Request(context)
        /**
         * Same as with(context), using the view's context.
         */
        @JvmStatic
        fun with(view: View) = Request(view.context)
    }

}

/*
 * Builds Glide image requests through a fluent chain. with(context or view) gives a Request,
 * download() optionally switches it to file-download mode, and load(...) fixes the source and
 * returns a Builder. Builder setters only record options; into or submit then calls request, which
 * turns them into a Glide RequestBuilder. request uses downloadOnly or asDrawable, applies the
 * stored options, wraps the RequestListener, and returns null when the source or the
 * RequestManager is missing. Setters therefore have to run before into or submit.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.target.Target
import com.pelridor.xchat_framework.util.GlideRequestManagers
import com.ellevik.ybutils.utils.ResUtil
import com.ellevik.ybutils.utils.log.LogUtil

import java.io.File

import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation

open class WebpManager private constructor(){
    /**
     * The isDownload value is copied into each Builder when load is called, so calling download
     * after load does not change that Builder.
     */
    class Request(ctx: Context) {
        private var ctx: Context
        private var isDownload = false

        init {
            this.ctx = ctx
        }

        private fun build(obj: Any?): Builder<*> {
            return if (isDownload) Builder<Any>(ctx, obj, true)
            else Builder<Any>(ctx, obj, false)
        }

        fun download(): Request {
            isDownload = true
            return this
        }

        fun load(url: String?): Builder<*> {
            return build(url)
        }

        /**
         * The Int reaches loadLocalRes. That method passes its string form to
         * ResUtil.getDrawableId; it is not handed to Glide as an id directly.
         */
        fun load(@DrawableRes res: Int): Builder<*> {
            return build(res)
        }

        fun load(drawable: Drawable?): Builder<*> {
            return build(drawable)
        }
    }

    /**
     * Nothing reaches Glide until request runs. Width and height default to zero, which means no
     * size override, and loopCount defaults to zero, which leaves looping alone.
     */
    class Builder<T>(private val context: Context, private val obj: Any?, private val isDownload: Boolean) {
        private var width = 0
        private var height = 0
        private var loopCount = 0
        private var mRequestListener: RequestListener? = null
        private var placeholder: Drawable? = null
        private var fallback: Drawable? = null
        private var error: Drawable? = null

        /**
         * Size and placeholder options are applied before obj is checked, and then the method
         * dispatches on obj's runtime type. A false result makes request return null, so nothing
         * loads. Both dimensions must be positive for the override: override(200, 0) is skipped
         * and leaves Glide's own sizing.
         */
        private fun loadBuild(builder: RequestBuilder<*>): Boolean {
            if (width > 0 && height > 0) builder.override(width, height)
            if (placeholder != null) builder.placeholder(placeholder!!)
            if (fallback != null) builder.fallback(fallback!!)
            if (error != null) builder.error(error!!)
            return when (obj) {
                is String -> loadString(builder)
                is Int -> loadLocalRes(builder)
                is Drawable -> loadDrawable(builder)
                else -> return false
            }
        }

        private fun loadDrawable(builder: RequestBuilder<*>): Boolean {
            if (obj !is Drawable) return false
            builder.load(obj)
            return true
        }

        /**
         * Used for Int sources and for strings without the http prefix. Any id of zero or less
         * counts as failure. For example, an Int source of 7 is looked up as the string "7".
         */
        private fun loadLocalRes(builder: RequestBuilder<*>): Boolean {
            if (obj == null || obj.toString() == null) return false
            val res = ResUtil.getDrawableId(context, obj.toString())
            if (res <= 0) return false
            builder.load(res)
            return true
        }

        private fun loadString(builder: RequestBuilder<*>): Boolean {
            if (obj == null || obj.toString() == null) return false
            val url: String = obj.toString()
            if (TextUtils.isEmpty(url)) return false
            // This is a plain prefix test, so both http and https URLs go to Glide as strings.
            // Every other non-empty string is passed to loadLocalRes instead of Glide.
            val isHttp: Boolean = url.startsWith("http")
            LogUtil.d(TAG, "loadWebp -> isHttp:$isHttp, url:$url")
            return if (isHttp) {
                builder.load(url)
                true
            } else loadLocalRes(builder)
        }

        private fun request(): RequestBuilder<*>? {
            if (obj == null) {
                LogUtil.e(TAG, "Webp.Builder.request -> obj is null.")
                return null
            }
            // A null RequestManager ends the request with a log line; the caller gets null and no
            // exception.
            val requestManager: RequestManager = GlideRequestManagers.getRequestManager(context)
                    ?: run {
                        LogUtil.e(TAG, "Webp.Builder.request -> RequestManager is null.")
                        return null
                    }
            // Download requests get no transform and no loop count. Their result arrives through
            // onReadyDownload, never through onReady.
            if (isDownload) {
                val builder: RequestBuilder<File> = requestManager.downloadOnly()
                if (!loadBuild(builder)) return null
                builder.addListener(object : com.bumptech.glide.request.RequestListener<File> {
                    override fun onLoadFailed(e: GlideException?, model: Any?,
                                              target: Target<File>, isFirstResource: Boolean): Boolean {
                        // Returning true tells Glide the event was handled, so Glide skips its own
                        // target handling. With no listener, false keeps Glide's default behavior.
                        return (mRequestListener != null
                                && mRequestListener!!.onError(e, model, isFirstResource))
                    }

                    override fun onResourceReady(res: File, model: Any,
                                                 target: Target<File>, dataSource: DataSource,
                                                 isFirstResource: Boolean): Boolean {
                        return (mRequestListener != null
                                && mRequestListener!!.onReadyDownload(res, model, isFirstResource))
                    }
                })
                return builder
            }
            // Loading as Drawable lets a decoded animated WebP come back as a WebpDrawable, which
            // onResourceReady checks for.
            val builder: RequestBuilder<Drawable> = requestManager.asDrawable()
            if (!loadBuild(builder)) return null
            // One transform instance is shared by plain drawables and by WebpDrawable through WebpDrawableTransformation. Glide
            // skips an optional transform whose resource class does not match the loaded resource,
            // so this does not throw.
            val bitmapTransform = CenterInside()
            builder.optionalTransform(bitmapTransform)
                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(bitmapTransform))
            builder.addListener(object : com.bumptech.glide.request.RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?,
                                          target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    return (mRequestListener != null
                            && mRequestListener!!.onError(e, model, isFirstResource))
                }

                override fun onResourceReady(res: Drawable, model: Any,
                                             target: Target<Drawable>, dataSource: DataSource,
                                             isFirstResource: Boolean): Boolean {
                    // A positive loop count is applied only when the loaded drawable is an WebpDrawable.
                    // Zero (the default) or a negative count leaves the drawable's own looping
                    // unchanged.
                    if (loopCount > 0) {
                        if (res is WebpDrawable) {
                            val webpDrawable: WebpDrawable = res as WebpDrawable
                            webpDrawable.loopCount = loopCount
                        }
                    }
                    // The loop count is set before the listener sees the drawable. A true result
                    // from onReady keeps Glide from delivering the drawable to its target.
                    return mRequestListener != null && mRequestListener!!.onReady(res, model, isFirstResource)
                }
            })
            return builder
        }

        /**
         * One drawable serves all three states. A null holder clears any placeholder, fallback or
         * error set earlier.
         */
        fun defaults(holder: Drawable?): Builder<T> {
            return placeholder(holder).fallback(holder).error(holder)
        }

        fun error(error: Drawable?): Builder<T> {
            this.error = error
            return this
        }

        fun fallback(fallBack: Drawable?): Builder<T> {
            fallback = fallBack
            return this
        }

        /**
         * If request returns null, the view is left unchanged and the listener is not called.
         */
        fun into(view: ImageView) {
            val builder: RequestBuilder<*>? = request()
            builder?.into(view)
        }

        fun listener(listener: RequestListener): Builder<T> {
            mRequestListener = listener
            return this
        }

        /**
         * @param count 次数
         * @return this
         */
        fun loopCount(count: Int): Builder<T> {
            loopCount = count
            return this
        }

        fun override(size: Int): Builder<T> {
            return override(size, size)
        }

        fun override(width: Int, height: Int): Builder<T> {
            this.width = width
            this.height = height
            return this
        }

        fun placeholder(placeholder: Drawable?): Builder<T> {
            this.placeholder = placeholder
            return this
        }

        /**
         * Starts the load without a view. Results are seen only through the RequestListener.
         */
        fun submit() {
            val builder: RequestBuilder<*>? = request()
            builder?.submit()
        }

        /**
         * The id is resolved right away through ResUtil.getDrawable with the Builder's context,
         * and the resulting Drawable is stored.
         */
        fun error(error: Int): Builder<T> {
            return error(ResUtil.getDrawable(context, error))
        }

        fun fallback(fallback: Int): Builder<T> {
            return fallback(ResUtil.getDrawable(context, fallback))
        }

        fun placeholder(placeholder: Int): Builder<T> {
            return placeholder(ResUtil.getDrawable(context, placeholder))
        }

        fun defaults(res: Int): Builder<T> {
            return placeholder(res).fallback(res).error(res)
        }
    }

    /**
     * Each Boolean is returned to Glide as the listener result. onReadyDownload is called only for
     * download requests and onReady only for drawable requests.
     */
    interface RequestListener {
        fun onError(e: GlideException?, model: Any?, isFirstResource: Boolean): Boolean
        fun onReady(resource: Drawable?, model: Any?, isFirstResource: Boolean): Boolean
        fun onReadyDownload(resource: File?, model: Any?, isFirstResource: Boolean): Boolean
    }

    companion object {
        private const val TAG = "WebpManager"

        @JvmStatic
        fun with(context: Context): Request {
            return Request(context)
        }

        @JvmStatic
        fun with(view: View): Request {
            return with(view.context)
        }
    }
}

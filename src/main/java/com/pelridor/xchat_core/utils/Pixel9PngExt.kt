/*
 * Downloads an image with Glide, decodes it to a bitmap and installs it on a View as a
 * NinePatchDrawable. The nine-patch chunk comes either from the downloaded bitmap itself or from a
 * local drawable resource decoded at a reduced density. loadImageByUrl hands back the bitmap, or
 * null on any failure, through a Consumer. set9PngResourceByCopy then reports a status: 0 on
 * success, -1 for a missing request manager or url, -2 when no bitmap arrived. The faultRefId
 * overload turns any non-zero status into a fallback background.
 */
@file:JvmName("Pixel9PngExt")

package com.pelridor.xchat_core.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.util.Consumer
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelridor.xchat_framework.util.GlideRequestManagers
import com.ellevik.ybutils.utils.log.LogUtil
import java.io.File
import java.io.FileInputStream

/**
 * 带有9Png的View扩展
 */

fun View.set9PngResource(requestManager: RequestManager?, url: String?, callback: Consumer<Int>? = null) = set9PngResourceByCopy(requestManager, url, 0, callback)

fun View.set9PngResourceByCopy(requestManager: RequestManager?, url: String?, @DrawableRes refId: Int = 0, callback: Consumer<Int>? = null) {
    // Reported before any download is started.
    if (requestManager == null || url == null) {
        callback?.accept(-1)
        return
    }
    loadImageByUrl(requestManager, url, Consumer<Bitmap> {
        // loadImageByUrl passes null for a failed download or decode, and that maps to status -2.
        if (it == null) {
            callback?.accept(-2)
            return@Consumer
        }
        //计算设备的密度，再适当的减小
        val dpi = createDensity()
        // With refId 0 the chunk is read from the downloaded bitmap. Otherwise the chunk is taken
        // from the given resource, and only the pixels come from the download.
        val chunk =
                //复制屏幕效果
                if (refId == 0) it.ninePatchChunk
        //复制指定9Png资源
                else BitmapFactory.Options().also { option ->
                    if (dpi > 0) {
                        // With all three densities equal, the decoder applies no density scaling
                        // to the resource.
                        option.inScreenDensity = dpi
                        option.inDensity = dpi
                        option.inTargetDensity = dpi
                    }
                }.let { options -> BitmapFactory.decodeResource(resources, refId, options) }.ninePatchChunk

        //重新设置9Png的绘制背景
        val bg = NinePatchDrawable(resources, it, chunk, Rect(), null)
                .also { drawable ->
                    if (dpi > 0) {
                        // Skipped when createDensity returns 0, so the drawable keeps its default
                        // density.
                        drawable.setTargetDensity(dpi)
                    }
                }
        // An ImageView gets the drawable as its image content; any other View gets it as its
        // background.
        if(this is ImageView) setImageDrawable(bg)
        else background = bg
        callback?.accept(0)
    })
}

/**
 * The fallback is always applied with setBackgroundResource, even when the view is an ImageView.
 */
fun View.set9PngResourceByCopy(url: String?, @DrawableRes refId: Int = 0, @DrawableRes faultRefId: Int) = set9PngResourceByCopy(GlideRequestManagers.getRequestManager(this), url, refId, Consumer<Int> {
    //当复制失败时，显示默认的图像
    if(it == null || it != 0) {
        // This covers both -1 and -2, so any failure shows faultRefId.
        this.setBackgroundResource(faultRefId)
    }
})

/**
 * 计算合适的屏幕密度
 */
private fun View.createDensity(): Int {
    // Resolves to 0 when resources or display metrics are null, which makes callers skip every
    // density override.
    val dpiDef = (resources?.displayMetrics?.densityDpi ?: 0).toFloat()
    //根据分辨率计算适当的减小
    val dpi = (dpiDef * 0.6956522f).toInt()
    LogUtil.d("TAG", "createDensity -> dpi:$dpiDef, newDensity:$dpi")
    return dpi
}

/**
 * 通过url加载背景图像，并拿到bitmap对象
 */
private fun loadImageByUrl(
        requestManager: RequestManager?, url: String?,
        callback: Consumer<Bitmap>?
) {
    // Null inputs are reported as a null bitmap, with no request started.
    if(requestManager == null || url == null) {
        callback?.accept(null)
        return
    }
    // downloadOnly fetches the raw file, and preload runs the request without a view target.
    // Results therefore arrive only through this listener.
    requestManager.downloadOnly()
            .load(url)
            .listener(object: RequestListener<File>{
                override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<File>,
                        isFirstResource: Boolean
                ): Boolean {
                    callback?.accept(null)
                    // Returning false leaves Glide's own failure handling in place.
                    return false
                }

                override fun onResourceReady(
                        res: File,
                        model: Any,
                        target: Target<File>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                ): Boolean {
                    var fis: FileInputStream? = null
                    try {
                        // The stream is opened on the downloaded file and decoded without any
                        // density options.
                        fis = FileInputStream(res)
                        //这里渲染的是View的bg，所以渲染的bitmap不指定屏幕密度 inScreenDensity
                        val bitmap = BitmapFactory.decodeStream(
                                fis,
                                Rect(),
                                BitmapFactory.Options()
                        )
                        callback?.accept(bitmap)
                    } catch(e: Exception) {
                        e.printStackTrace()
                        // A read or decode exception is reported the same way as a download
                        // failure.
                        callback?.accept(null)
                    } finally {
                        try {
                            // The stream is closed on every path, and any exception from closing
                            // it is swallowed.
                            fis?.close()
                        } catch(ignored: Exception) {}
                    }
                    return false
                }
            })
            .preload()
}

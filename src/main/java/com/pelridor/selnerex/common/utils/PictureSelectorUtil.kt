package com.pelridor.selnerex.common.utils

import android.content.Context
import android.graphics.Point
import android.text.TextUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.pelridor.selnerex.common.callback.MeOnResultCallbackListener
import com.pelridor.selnerex.common.view.image.GlideEngine
import com.pelridor.selnerex.common.view.image.ImageFileCompressEngine
import com.pelridor.selnerex.common.view.image.ImageFileCropEngine
import com.pelridor.xchat_core.home.moment.MomentTypeMeta
import com.pelridor.xchat_core.utils.SystemUtils

/**
 * Thin wrapper over PictureSelector; every picker it opens compresses images and follows the RTL
 * layout language choice.
 */
class PictureSelectorUtil {

    companion object {
        @JvmStatic
        fun getInstance(): PictureSelectorUtil {
            // Returns a new instance on every call. The class holds no state, so instances are
            // interchangeable.
            return PictureSelectorUtil()
        }
    }

    /**
     * Opens the full-screen preview starting at the first item of the list. A null context is
     * ignored.
     */
    private fun previewPic(context: Context?, list: ArrayList<LocalMedia>, position: Int = 0) {
        if (context == null) {
            return
        }
        //图片预览
        PictureSelector.create(context)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setLanguage(if (SystemUtils.isRtlLayout()) 10 else 2)
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                // Deleting from the preview is left as a no-op, so the caller's list is never
                // changed here.
                override fun onPreviewDelete(position: Int) {
                }

                // Returning false leaves long-press handling to the library default.
                override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                    return false
                }

            }).startActivityPreview(position, false, list)
    }


    /**
     * 选择图片
     *
     * @param context  context
     * @param maxNum   最大选择数
     * @param isGif    是否选择gif
     * @param isCrop   是否 裁剪
     * @param listener 回调
     */
    private fun selectorPicResult(
        context: Context?,
        maxNum: Int,
        isGif: Boolean,
        isCrop: Boolean,
        listener: MeOnResultCallbackListener?
    ) {
        // A null context opens nothing, and the listener is never called.
        if (context == null) {
            return
        }
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxNum)
            .isPreviewFullScreenMode(true)
            .setCompressEngine(ImageFileCompressEngine())
            .isPreviewZoomEffect(true)
            .isPreviewImage(false)
            .setLanguage(if (SystemUtils.isRtlLayout()) 10 else 2)
            .isMaxSelectEnabledMask(true)
            .isGif(isGif)
            .setCropEngine(if (isCrop) ImageFileCropEngine() else null)
            .forResult(listener)
    }

    /**
     * 选择图片
     *
     * @param context       context
     * @param maxNum        最大选择数
     * @param isGif         是否选择gif
     * @param isCrop        是否 裁剪
     * @param isCropOption  是否 自定义裁剪比例
     * @param cropAspectW   裁剪比例 w
     * @param cropAspectH   裁剪比例 h
     * @param listener      回调
     */
    private fun selectorPicResult(
        context: Context,
        maxNum: Int,
        isGif: Boolean,
        isCrop: Boolean,
        isCropOption: Boolean,
        cropAspectW: Point? = null,
        cropAspectH: Point? = null,
        listener: MeOnResultCallbackListener?
    ) {
        // Takes a non-null context, so the public overloads must null-check before calling it.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxNum)
            .isPreviewFullScreenMode(true) //全屏缩放
            .setCompressEngine(ImageFileCompressEngine())
            .isPreviewZoomEffect(true)
            .isPreviewImage(false)  //预览关闭
            .setLanguage(if (SystemUtils.isRtlLayout()) 10 else 2)
            .isMaxSelectEnabledMask(true)  //设置是否显示对达到最大选择数的图片遮罩效果
            .isGif(isGif)  //是否显示gif图片。true or false
            .setCropEngine(
                if (isCrop) {
                    // The aspect points are only used when cropping is on. With isCrop false they
                    // are ignored.
                    ImageFileCropEngine(
                        isCropOption, cropAspectW, cropAspectH
                    )
                } else {
                    null
                }
            ) //是否裁剪。true or false
            .forResult(listener)
    }

    /**
     * 添加一个网络链接图片并预览
     * @param imgPath
     * @param context
     */
    fun addUrlToPreviewPic(context: Context?, imgPath: String) {
        // A null context or empty path shows nothing, so a blank URL never opens an empty preview.
        if (context == null || TextUtils.isEmpty(imgPath)) {
            return
        }
        val mediaList = ArrayList<LocalMedia>()
        // Wraps the single path in a one-item list so the shared preview path can be reused.
        val media = LocalMedia.generateLocalMedia(context, imgPath)
        mediaList.add(media)
        previewPic(context, mediaList)
    }

    /**
     * Previews several pictures (network links or local paths), starting at position. Empty
     * entries are skipped.
     */
    fun addUrlToPreviewPic(context: Context?, imgPaths: List<String?>?, position: Int) {
        if (context == null || imgPaths == null) {
            return
        }
        val mediaList = ArrayList<LocalMedia>()
        var start = 0
        imgPaths.forEachIndexed { i, path ->
            if (!TextUtils.isEmpty(path)) {
                if (i < position) start++
                mediaList.add(LocalMedia.generateLocalMedia(context, path))
            }
        }
        if (mediaList.isEmpty()) {
            return
        }
        previewPic(context, mediaList, start.coerceAtMost(mediaList.size - 1))
    }

    /**
     * Previews the pictures of a moment, starting at position; an item not uploaded yet shows its
     * local file.
     */
    fun addUrlToPreviewPicByMoment(context: Context?, list: List<MomentTypeMeta>?, position: Int) {
        addUrlToPreviewPic(context, list?.map { if (TextUtils.isEmpty(it.url)) it.localUrl else it.url }, position)
    }

    /**
     * 选择图片
     */
    fun selectorPic(
        context: Context?,
        maxNum: Int,
        isGif: Boolean,
        isCrop: Boolean,
        listener: MeOnResultCallbackListener?
    ) {
        if (context == null) {
            return
        }
        // Uses the overload without aspect settings, which builds the default crop engine.
        selectorPicResult(context, maxNum, isGif, isCrop, listener)
    }


    /**
     * 选择图片
     */
    fun selectorPic(
        context: Context?,
        maxNum: Int,
        isGif: Boolean,
        listener: MeOnResultCallbackListener?
    ) {
        if (context == null) {
            return
        }
        // This shorthand always turns cropping on.
        selectorPicResult(context, maxNum, isGif, true, listener)
    }

    /**
     * 选择图片
     *
     * @param context       context
     * @param maxNum        最大选择数
     * @param isGif         是否选择gif
     * @param isCrop        是否 裁剪
     * @param isCropOption  是否 自定义裁剪比例
     * @param listener      回调
     */
    fun selectorPic(
        context: Context?,
        maxNum: Int,
        isGif: Boolean,
        isCrop: Boolean,
        isCropOption: Boolean,
        listener: MeOnResultCallbackListener?
    ) {
        // This check lets the non-null private overload be called. Both aspect points stay null
        // here.
        if (context == null) {
            return
        }
        selectorPicResult(context, maxNum, isGif, isCrop, isCropOption, listener = listener)
    }

    /**
     * 选择图片
     *
     * @param context       context
     * @param maxNum        最大选择数
     * @param isCrop        是否 裁剪
     * @param cropAspectW   裁剪比例 w
     * @param cropAspectH   裁剪比例 h
     * @param listener      回调
     */
    fun selectorPic(
        context: Context?,
        maxNum: Int,
        isCrop: Boolean,
        cropAspectW: Point?,
        cropAspectH: Point?,
        listener: MeOnResultCallbackListener?
    ) {
        if (context == null) {
            return
        }
        // GIFs and the custom crop option are fixed to false. Only the given aspect points shape
        // the crop.
        selectorPicResult(context, maxNum, false, isCrop, false, cropAspectW, cropAspectH, listener)
    }
}

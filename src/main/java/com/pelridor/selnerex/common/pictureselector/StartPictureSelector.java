/*
 * Builds preconfigured media pickers on top of SuperPictureSelector and hands the picked items
 * back through a Consumer. getBaseSuperPictureSelectionModel sets the shared options: all media
 * types, Glide loading, compression, paging, preview and crop. start then adds selection limits, a
 * 3 to 15 second recording window, no cropping and asynchronous video thumbnails, and launches
 * with forResult. The result listener reports a cancel as null and a finished pick as a list that
 * is never null. checkVideoAvailable is a separate check of one item's duration against a config's
 * minimum recording length.
 */
package com.pelridor.selnerex.common.pictureselector;

import android.content.Context;

import androidx.core.util.Consumer;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.pelridor.selnerex.common.callback.MeOnResultCallbackListener;
import com.pelridor.selnerex.common.pictureselector.model.SuperPictureSelectionModel;
import com.pelridor.selnerex.common.view.image.GlideEngine;
import com.pelridor.selnerex.common.view.image.ImageFileCompressEngine;
import com.pelridor.selnerex.common.view.image.ImageFileCropEngine;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class StartPictureSelector {

    private static final String TAG = "StartPictureSelector";

    /**
     * 判断视频是否符合要求
     *
     * @return Boolean true：符合 false：不符合
     */
    public static Boolean checkVideoAvailable(
            SelectorConfig config,
            LocalMedia media) {
        // Anything whose MIME type is not video passes without a duration check.
        if (!PictureMimeType.isHasVideo(media.getMimeType())) {
            return true;
        }
        int recordMin = config.recordVideoMinSecond;
        long duration = media.getDuration();

        LogUtil.d(TAG, "StartPictureSelector.checkVideo -> " +
                        "recordMin: %s, recordMax: %s, duration: %s",
                recordMin, config.recordVideoMaxSecond, duration);
        // Only the minimum is enforced; the maximum is only logged. A minimum of zero or less
        // turns the check off. Otherwise seconds are scaled to milliseconds in long arithmetic, so
        // the product cannot overflow int. For example, recordMin 3 with a 2500 ms clip gives 2500
        // >= 3000, which is false, while a 3000 ms clip passes.
        return recordMin <= 0 ||
                duration >= recordMin * (long) 1000;//转成毫秒
    }

    /**
     * Returns a fresh builder on each call, carrying the options the pickers share; callers add
     * limits and may override any setting, as start does for the crop engine. The context must be
     * an Activity, because SuperPictureSelector.create(Context) casts it.
     */
    public static SuperPictureSelectionModel getBaseSuperPictureSelectionModel(Context context) {
        return SuperPictureSelector
                .create(context)
                //媒体类型(必填)
                .openGallery(SelectMimeType.ofAll())

                //图片加载引擎（框架）
                .setImageEngine(GlideEngine.createGlideEngine())

                //设置全屏模式（系统栏是否透明）
                .isPreviewFullScreenMode(true)
                //设置压缩引擎（非必填）
                .setCompressEngine(new ImageFileCompressEngine())
                //是否分页策略
                .isPageStrategy(true, true)
                //开启预览缩放效果
                .isPreviewZoomEffect(true)
                //是否预览图片
                .isPreviewImage(true)
                //语言国际化
                .setLanguage(SystemUtils.isRtlLayout() ? 10 : 2)
                //开启已选数量蒙层
                .isMaxSelectEnabledMask(true)
                //是否显示GIF图片
                .isGif(true)
                //设置裁剪引擎
                .setCropEngine(new ImageFileCropEngine());
    }

    public static void start(
            Context ctx,
            int   imgSelectMax,
            int   videoSelectMax, Consumer<List<LocalMedia>> call) {
        // The crop engine installed by the base builder is replaced with null here, and the
        // language is set a second time with the same RTL-based choice.
        getBaseSuperPictureSelectionModel(ctx)
                //设置最多选择数量
                .setMaxSelectNum(imgSelectMax)
                //设置视频可选最大数量
                .setMaxVideoSelectNum(videoSelectMax)
                //设置录制最小时长
                .setRecordVideoMinSecond(3)
                //设置录制最大时长
                .setRecordVideoMaxSecond(15)
                //关闭裁剪
                .setCropEngine((CropFileEngine) null)
                //设置语言
                .setLanguage(SystemUtils.isRtlLayout() ? 10 : 2)
                //异步获取视频缩略图
                .setVideoThumbnailListener((ctx1, videoPath, onKeyValueResultCallbackListener) -> MediaUtils.getAsyncVideoThumbnail(ctx1, videoPath, resultData -> {
                    // If no metadata comes back, the listener's callback is skipped, so that video
                    // gets no thumbnail.
                    MediaExtraInfo videoInfo = resultData;
                    if (videoInfo == null) {
                        return;
                    }
                    onKeyValueResultCallbackListener.onCallback(videoPath, videoInfo.getVideoThumbnail());
                }))
                .forResult(new MeOnResultCallbackListener() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                        // A cancel reaches the consumer as null, which lets callers tell it apart
                        // from a finished pick.
                        if (call != null) {
                            call.accept(null);
                        }
                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        super.onResult(result);
                        if (call != null) {
                            // A null result is turned into an empty list, so a completed pick
                            // never passes null.
                            call.accept(result == null ? new ArrayList<>() : result);
                        }
                    }
                });
    }

    /**
     * Uses the default limits of up to 9 items overall and 1 video.
     */
    public static void start(Context ctx, Consumer<List<LocalMedia>> call) {
        start(ctx, 9, 1, call);
    }
}

/*
 * Opens a video-only gallery in which the user picks a single clip, and returns it through a
 * Consumer. getBaseVideoSelector builds the shared options, and selectOneVideo narrows them to one
 * item with a 3 to 10 second window for both picking and recording. It then adds asynchronous
 * thumbnails and launches with forResult. Both a cancel and an empty result reach the consumer as
 * null.
 */
package com.pelridor.selnerex.common.pictureselector;

import android.content.Context;

import androidx.core.util.Consumer;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.pelridor.selnerex.common.callback.MeOnResultCallbackListener;
import com.pelridor.selnerex.common.pictureselector.model.SuperPictureSelectionModel;
import com.pelridor.selnerex.common.view.image.GlideEngine;
import com.pelridor.selnerex.common.view.image.ImageFileCompressEngine;
import com.pelridor.selnerex.common.view.image.ImageFileCropEngine;
import com.pelridor.xchat_core.utils.SystemUtils;

import java.util.ArrayList;

public class StartPictureSelector2 {

    /**
     * Unlike the all-media base in StartPictureSelector, this restricts the gallery to video and
     * does not switch on GIF display, while the crop engine stays set. The Context must be an
     * Activity because of the cast in SuperPictureSelector.create(Context).
     */
    private static SuperPictureSelectionModel getBaseVideoSelector(Context ctx) {
        return SuperPictureSelector.create(ctx)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewFullScreenMode(true)
                .setCompressEngine(new ImageFileCompressEngine())
                .isPageStrategy(true, true)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .setLanguage(SystemUtils.isRtlLayout() ? 10 : 2)
                .isMaxSelectEnabledMask(true)
                .setCropEngine(new ImageFileCropEngine());
    }

    public static void selectOneVideo(Context ctx, Consumer<LocalMedia> call) {
        // The selection window and the recording window are both 3 to 10 seconds, so picked clips
        // and recorded clips share the same length limits.
        getBaseVideoSelector(ctx)
                .setMaxSelectNum(1)
                .setSelectMinDurationSecond(3)
                .setSelectMaxDurationSecond(10)
                .setMaxVideoSelectNum(1)
                .setRecordVideoMinSecond(3)
                .setRecordVideoMaxSecond(10)

                .setVideoThumbnailListener((ctx1, videoPath, onKeyValueResultCallbackListener) -> MediaUtils.getAsyncVideoThumbnail(ctx1, videoPath, resultData -> {
                    MediaExtraInfo videoInfo = resultData;
                    // Missing metadata skips the callback, leaving that video without a thumbnail.
                    if (videoInfo == null) {
                        return;
                    }
                    onKeyValueResultCallbackListener.onCallback(videoPath, videoInfo.getVideoThumbnail());
                }))
                .forResult(new MeOnResultCallbackListener() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                        if (call != null) {
                            // A cancel yields null, the same value an empty result produces below,
                            // so the consumer cannot tell the two apart.
                            call.accept(null);
                        }
                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        super.onResult(result);
                        if (call != null) {
                            LocalMedia localMedia = null;
                            // Only the first item is passed on; any further items are dropped.
                            if (result != null && !result.isEmpty()) {
                                localMedia = result.get(0);
                            }
                            call.accept(localMedia);
                        }
                    }
                });
    }
}

/*
 * Post-processes a picker result: when the first item is a video, it is transcoded into a fixed
 * MP4 in the external cache and its paths are swapped to the new file. onResultEvent decides
 * whether to transcode, then builds a MediaTranscoder that clips the first 15 seconds and caps the
 * height at 640. It starts the transcoder and shows the fragment's loading UI. The transcode
 * callbacks hide that UI and deliver the same list to the Listener whether transcoding succeeded
 * or not. The transcoder is kept in a field so release can free it.
 */
package com.pelridor.selnerex.common.pictureselector;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.SdkVersionUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.download.MediaTranscoder;

public class VideoProcessor {
    private static final String TAG = "VideoProcessor";
    /**
     * Height cap in pixels for the output, applied through getDesHeight.
     */
    private static final int MAX_VIDEO_HEIGHT = 640;
    /**
     * With one fixed name, each transcode overwrites the previous output file.
     */
    private static final String VIDEO_OUTPUT_NAME = "transformer-output.mp4";
    private final PictureCommonFragment mFragment;
    private MediaTranscoder mVideoEditor;

    public VideoProcessor(PictureCommonFragment fragment) {
        mFragment = fragment;
    }

    public static VideoProcessor newInstance(PictureCommonFragment fragment) {
        return new VideoProcessor(fragment);
    }

    public interface Listener {
        void onComplete(ArrayList<LocalMedia> results);
    }

    private int getDesHeight(LocalMedia localMedia) {
        // Sources up to the cap give -1 and taller ones give the cap; for example, a height of 480
        // gives -1 and 1080 gives 640.
        return localMedia.getHeight() <= MAX_VIDEO_HEIGHT ? -1 : MAX_VIDEO_HEIGHT;
    }

    private File getOutFile(@NonNull Context context) {
        return new File(context.getExternalCacheDir(), VIDEO_OUTPUT_NAME);
    }

    /**
     * 处理选择结果
     *
     * @param result   结果
     * @param listener 处理完成回调
     */
    public void onResultEvent(ArrayList<LocalMedia> result, Listener listener) {
        Context context = mFragment.getContext();
        // Every early exit still calls the listener with the untouched list, which may be null or
        // empty, so callers always get a completion. Only the first item's type decides, and later
        // items are never transcoded.
        if (context == null || result == null || result.size() == 0 || !PictureMimeType.isHasVideo(result.get(0).getMimeType())) {
            if (listener != null) {
                listener.onComplete(result);
            }
            return;
        }
        LocalMedia localMedia = result.get(0);
        // On Android 10 (Q) and later the item's getPath value is used as input; on earlier
        // versions the real file path is used.
        Uri inputUri = SdkVersionUtils.isQ() ? Uri.parse(localMedia.getPath()) : Uri.parse(localMedia.getRealPath());
        File outFile = getOutFile(context);
        mVideoEditor = new MediaTranscoder.TranscoderBuilder(context)
                .setOutputHeight(getDesHeight(localMedia))
                .setClippingStartMs(0L)
                .setClippingEndMs(15000L)
                .setOutputPath(outFile.getAbsolutePath())
                .setApplyMatrix(true)
                .setListener(new MediaTranscoder.TranscodeCallback() {
                    @Override
                    public void onSuccess(Uri outputUri, String outputPath) {
                        if (LogUtil.isDebug()) {
                            LogUtil.d(TAG, "onSuccess: " + outputUri + "," + outputPath);
                        }
                        // The same LocalMedia object inside result is updated, so the listener
                        // sees the transcoded file in place of the source.
                        localMedia.setPath(outputPath);
                        localMedia.setRealPath(outputPath);
                        mFragment.dismissLoading();
                        if (listener != null) {
                            listener.onComplete(result);
                        }
                    }

                    @Override
                    public void onError(int errorNumber, String errorMessage) {
                        mFragment.dismissLoading();
                        // On failure the original paths stay, so after the error toast the
                        // listener receives the untranscoded list.
                        ToastUtils.showToast(context, errorMessage);
                        if (listener != null) {
                            listener.onComplete(result);
                        }
                    }
                })
                .setInputUri(inputUri)
                .build();
        try {
            mVideoEditor.start();
            // Loading appears only after start returns without throwing; if start throws
            // IOException, no loading is shown and the list is delivered unchanged.
            mFragment.showLoading();
        } catch (IOException e) {
            if (listener != null) {
                listener.onComplete(result);
            }
        }
    }

    /**
     * Each onResultEvent that transcodes replaces mVideoEditor, so only the latest transcoder is
     * released, and nothing happens if none was built.
     */
    public void release() {
        if (mVideoEditor != null) {
            mVideoEditor.release();
        }
    }
}

/*
 * Preview screen of the picture selector that passes the chosen media through a VideoProcessor
 * before the base fragment handles the result. The processor is created on the first result and
 * released when the view is destroyed. The base result handling runs only when the processor
 * invokes the callback it is given.
 */
package com.pelridor.selnerex.common.pictureselector.ui;

import android.os.Bundle;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelridor.selnerex.common.pictureselector.VideoProcessor;

import java.util.ArrayList;

public class SuperPictureSelectorPreviewFragment extends PictureSelectorPreviewFragment {

    /**
     * Created lazily on the first result event and kept for later events until onDestroyView
     * releases it.
     */
    private VideoProcessor mVideoProcessor;

    public static SuperPictureSelectorPreviewFragment newInstance() {
        SuperPictureSelectorPreviewFragment fragment = new SuperPictureSelectorPreviewFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mVideoProcessor != null) {
            mVideoProcessor.release();
        }
    }

    @Override
    public void onResultEvent(ArrayList<LocalMedia> result) {
        // Reuses one processor across repeated result events instead of creating a new one each
        // time.
        if (mVideoProcessor == null) {
            mVideoProcessor = VideoProcessor.newInstance(this);
        }
        // The base class's result handling receives whatever list the processor hands back to this
        // callback, not the original list directly.
        mVideoProcessor.onResultEvent(result, result1 -> super.onResultEvent(result1));
    }
}

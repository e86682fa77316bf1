/*
 * Opens PictureSelector's gallery model for a choose mode when constructed and keeps it. Each
 * setter passes its value straight to that model and returns this, and forResult starts the
 * picker. pictureSelector picks the host for both this class and the camera model, preferring the
 * selector's fragment over its activity.
 */
package com.pelridor.selnerex.common.pictureselector.model;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener;
import com.pelridor.selnerex.common.pictureselector.SuperPictureSelector;

/**
 * The gallery picker's settings for a {@link SuperPictureSelector}: PictureSelector's model behind
 * setters that return this type, so that a chain of them can be handed on as a whole.
 */
public class SuperPictureSelectionModel {

    private final PictureSelectionModel mModel;

    public SuperPictureSelectionModel(SuperPictureSelector selector, int chooseMode) {
        // The gallery model is opened here, so the setters only adjust it and belong before
        // forResult.
        mModel = pictureSelector(selector).openGallery(chooseMode);
    }

    /** Opens the picker; the picked media go to the listener. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        // Starts the picker with the settings made so far.
        mModel.forResult(listener);
    }

    /**
     * Package-private so the camera model is opened from the same host; with a null fragment the
     * activity is used.
     */
    static PictureSelector pictureSelector(SuperPictureSelector selector) {
        Fragment fragment = selector.getFragment();
        return fragment != null ? PictureSelector.create(fragment) : PictureSelector.create(selector.getActivity());
    }

    public SuperPictureSelectionModel setImageEngine(ImageEngine engine) {
        // The image engine loads the picker's thumbnails and previews.
        mModel.setImageEngine(engine);
        return this;
    }

    public SuperPictureSelectionModel setCompressEngine(CompressFileEngine engine) {
        mModel.setCompressEngine(engine);
        return this;
    }

    public SuperPictureSelectionModel setCropEngine(CropFileEngine engine) {
        mModel.setCropEngine(engine);
        return this;
    }

    public SuperPictureSelectionModel setVideoThumbnailListener(OnVideoThumbnailEventListener listener) {
        mModel.setVideoThumbnailListener(listener);
        return this;
    }

    public SuperPictureSelectionModel isPreviewFullScreenMode(boolean fullScreen) {
        mModel.isPreviewFullScreenMode(fullScreen);
        return this;
    }

    public SuperPictureSelectionModel isPageStrategy(boolean pageStrategy, boolean filterInvalidFile) {
        // Turns on paged loading of the album; the second flag is filterInvalidFile, passed as is.
        mModel.isPageStrategy(pageStrategy, filterInvalidFile);
        return this;
    }

    public SuperPictureSelectionModel isPreviewZoomEffect(boolean zoom) {
        mModel.isPreviewZoomEffect(zoom);
        return this;
    }

    public SuperPictureSelectionModel isPreviewImage(boolean preview) {
        mModel.isPreviewImage(preview);
        return this;
    }

    public SuperPictureSelectionModel setLanguage(int language) {
        // The language code goes to PictureSelector unchanged.
        mModel.setLanguage(language);
        return this;
    }

    public SuperPictureSelectionModel isMaxSelectEnabledMask(boolean mask) {
        mModel.isMaxSelectEnabledMask(mask);
        return this;
    }

    public SuperPictureSelectionModel isGif(boolean gif) {
        mModel.isGif(gif);
        return this;
    }

    public SuperPictureSelectionModel setMaxSelectNum(int max) {
        // Images and videos have separate limits; this one is for all items.
        mModel.setMaxSelectNum(max);
        return this;
    }

    public SuperPictureSelectionModel setMaxVideoSelectNum(int max) {
        // Limit for videos only.
        mModel.setMaxVideoSelectNum(max);
        return this;
    }

    public SuperPictureSelectionModel setRecordVideoMinSecond(int seconds) {
        // Minimum length, in seconds, of a video recorded from the picker.
        mModel.setRecordVideoMinSecond(seconds);
        return this;
    }

    public SuperPictureSelectionModel setRecordVideoMaxSecond(int seconds) {
        mModel.setRecordVideoMaxSecond(seconds);
        return this;
    }

    public SuperPictureSelectionModel setSelectMaxDurationSecond(int seconds) {
        // Upper duration, in seconds, of videos that can be picked.
        mModel.setSelectMaxDurationSecond(seconds);
        return this;
    }

    public SuperPictureSelectionModel setSelectMinDurationSecond(int seconds) {
        // Lower duration, in seconds, of videos that can be picked.
        mModel.setSelectMinDurationSecond(seconds);
        return this;
    }
}

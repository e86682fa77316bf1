package com.pelridor.selnerex.common.pictureselector.model;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener;
import com.pelridor.selnerex.common.pictureselector.SuperPictureSelector;

/**
 * The gallery picker's settings for a {@link SuperPictureSelector}: PictureSelector's model, whose
 * setters here keep returning this type so that a chain of them can be handed on as a whole.
 */
public class SuperPictureSelectionModel extends PictureSelectionModel {

    public SuperPictureSelectionModel(SuperPictureSelector selector, int chooseMode) {
        super(pictureSelector(selector), chooseMode);
    }

    static PictureSelector pictureSelector(SuperPictureSelector selector) {
        Fragment fragment = selector.getFragment();
        return fragment != null ? PictureSelector.create(fragment) : PictureSelector.create(selector.getActivity());
    }

    @Override
    public SuperPictureSelectionModel setImageEngine(ImageEngine engine) {
        super.setImageEngine(engine);
        return this;
    }

    @Override
    public SuperPictureSelectionModel setCompressEngine(CompressFileEngine engine) {
        super.setCompressEngine(engine);
        return this;
    }

    @Override
    public SuperPictureSelectionModel setCropEngine(CropFileEngine engine) {
        super.setCropEngine(engine);
        return this;
    }

    @Override
    public SuperPictureSelectionModel setVideoThumbnailListener(OnVideoThumbnailEventListener listener) {
        super.setVideoThumbnailListener(listener);
        return this;
    }

    @Override
    public SuperPictureSelectionModel isPreviewFullScreenMode(boolean fullScreen) {
        super.isPreviewFullScreenMode(fullScreen);
        return this;
    }

    @Override
    public SuperPictureSelectionModel isPageStrategy(boolean pageStrategy, boolean filterInvalidFile) {
        super.isPageStrategy(pageStrategy, filterInvalidFile);
        return this;
    }

    @Override
    public SuperPictureSelectionModel isPreviewZoomEffect(boolean zoom) {
        super.isPreviewZoomEffect(zoom);
        return this;
    }

    @Override
    public SuperPictureSelectionModel isPreviewImage(boolean preview) {
        super.isPreviewImage(preview);
        return this;
    }

    @Override
    public SuperPictureSelectionModel setLanguage(int language) {
        super.setLanguage(language);
        return this;
    }

    @Override
    public SuperPictureSelectionModel isMaxSelectEnabledMask(boolean mask) {
        super.isMaxSelectEnabledMask(mask);
        return this;
    }

    @Override
    public SuperPictureSelectionModel isGif(boolean gif) {
        super.isGif(gif);
        return this;
    }

    @Override
    public SuperPictureSelectionModel setMaxSelectNum(int max) {
        super.setMaxSelectNum(max);
        return this;
    }

    @Override
    public SuperPictureSelectionModel setMaxVideoSelectNum(int max) {
        super.setMaxVideoSelectNum(max);
        return this;
    }

    @Override
    public SuperPictureSelectionModel setRecordVideoMinSecond(int seconds) {
        super.setRecordVideoMinSecond(seconds);
        return this;
    }

    @Override
    public SuperPictureSelectionModel setRecordVideoMaxSecond(int seconds) {
        super.setRecordVideoMaxSecond(seconds);
        return this;
    }

    @Override
    public SuperPictureSelectionModel setSelectMaxDurationSecond(int seconds) {
        super.setSelectMaxDurationSecond(seconds);
        return this;
    }

    @Override
    public SuperPictureSelectionModel setSelectMinDurationSecond(int seconds) {
        super.setSelectMinDurationSecond(seconds);
        return this;
    }
}

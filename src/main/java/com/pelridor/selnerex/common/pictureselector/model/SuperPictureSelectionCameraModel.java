/*
 * Opens PictureSelector's camera model for the given media type as soon as it is created, hosted
 * by the selector's fragment when it has one and by its activity otherwise.
 */
package com.pelridor.selnerex.common.pictureselector.model;

import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.pelridor.selnerex.common.pictureselector.SuperPictureSelector;

/**
 * The camera capture settings for a {@link SuperPictureSelector}: PictureSelector's camera model.
 */
public class SuperPictureSelectionCameraModel {

    private final PictureSelectionCameraModel mModel;

    public SuperPictureSelectionCameraModel(SuperPictureSelector selector, int mimeType) {
        mModel = SuperPictureSelectionModel.pictureSelector(selector).openCamera(mimeType);
    }

    public PictureSelectionCameraModel getModel() {
        return mModel;
    }
}

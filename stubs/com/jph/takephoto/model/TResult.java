// Stand-in for TakePhoto (com.jph.takephoto) model.TResult: the outcome of taking or picking a photo.
package com.jph.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}

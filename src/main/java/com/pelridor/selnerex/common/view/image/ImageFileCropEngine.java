package com.pelridor.selnerex.common.view.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.graphics.Point;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The picture picker's crop step: cuts the largest centred part of the picked picture that has
 * the wanted aspect (square by default; with the crop option on and an aspect given, that aspect)
 * and writes it as a JPEG to the picker's destination, then hands the result back to the picker as
 * a crop screen would. No crop screen is shown.
 */
public class ImageFileCropEngine implements CropFileEngine {

    private final boolean mCropOption;
    private final Point mAspectW;
    private final Point mAspectH;

    public ImageFileCropEngine() {
        this(false, null, null);
    }

    /**
     * @param cropOption whether the given aspect is used
     * @param aspectW    x = the aspect's width
     * @param aspectH    x = the aspect's height
     */
    public ImageFileCropEngine(boolean cropOption, Point aspectW, Point aspectH) {
        mCropOption = cropOption;
        mAspectW = aspectW;
        mAspectH = aspectH;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Context context = fragment.getContext();
        Intent data = new Intent();
        int resultCode;
        try {
            int[] size = crop(context, srcUri, destinationUri, aspect());
            data.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, destinationUri); // "output", what Crop.getOutput reads
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
            data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, size[0] / (float) size[1]);
            resultCode = Activity.RESULT_OK;
        } catch (Exception e) {
            data.putExtra(Crop.EXTRA_ERROR, e);
            resultCode = Crop.RESULT_CROP_ERROR;
        }
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    /** Wanted width / height. */
    float aspect() {
        if (mCropOption && mAspectW != null && mAspectH != null && mAspectW.x > 0 && mAspectH.x > 0) {
            return mAspectW.x / (float) mAspectH.x;
        }
        return 1f;
    }

    /** The centred cut of a width x height picture with the given aspect: {left, top, w, h}. */
    static int[] centreCut(int width, int height, float aspect) {
        int w = width;
        int h = Math.round(w / aspect);
        if (h > height) {
            h = height;
            w = Math.round(h * aspect);
        }
        return new int[]{(width - w) / 2, (height - h) / 2, w, h};
    }

    private static int[] crop(Context context, Uri src, Uri dest, float aspect) throws Exception {
        Bitmap source;
        try (InputStream in = context.getContentResolver().openInputStream(src)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IllegalArgumentException("not a picture: " + src);
        }
        int degrees = rotationDegrees(context, src);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        int[] cut = centreCut(source.getWidth(), source.getHeight(), aspect);
        Bitmap cropped = Bitmap.createBitmap(source, cut[0], cut[1], cut[2], cut[3]);
        try (OutputStream os = context.getContentResolver().openOutputStream(dest)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return new int[]{cut[2], cut[3]};
    }

    private static int rotationDegrees(Context context, Uri src) throws Exception {
        int orientation;
        try (InputStream in = context.getContentResolver().openInputStream(src)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}

/*
 * Compresses the picker's pictures one by one, on the caller's thread. onStartCompress hands each
 * Uri to compress, which reads the bounds and the byte size (via sizeOf) to decide whether to work
 * at all. It then decodes with a power-of-two step from sampleSize, writes a JPEG and copies the
 * source's EXIF orientation onto it. Any exception becomes a null result, so with a callback given
 * every source Uri gets exactly one call.
 */
package com.pelridor.selnerex.common.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The picture picker's compressor: each picked picture larger than {@link #MAX_SIDE} pixels on a
 * side or {@link #MIN_BYTES} bytes is scaled down and written as a JPEG into the app's cache; GIFs
 * and pictures that can't be read keep their original (the callback gets null for them).
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    static final int MAX_SIDE = 1920;
    static final long MIN_BYTES = 100 * 1024;
    private static final int QUALITY = 80;

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        for (Uri uri : source) {
            String compressed = null;
            try {
                compressed = compress(context, uri);
            } catch (Exception ignored) {
            }
            if (call != null) {
                call.onCallback(uri.toString(), compressed);
            }
        }
    }

    private static String compress(Context context, Uri uri) throws Exception {
        String type = context.getContentResolver().getType(uri);
        if (uri.toString().toLowerCase(Locale.US).endsWith(".gif") || (type != null && type.contains("gif"))) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        long size = sizeOf(context, uri);
        // Skips only pictures that are small on both counts. A 1000 x 800 picture of 50 KB is
        // kept; one of 150 KB, or one whose size can't be read (-1), is re-encoded even though no
        // side exceeds MAX_SIDE.
        if (Math.max(bounds.outWidth, bounds.outHeight) <= MAX_SIDE && size >= 0 && size <= MIN_BYTES) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The time and the Uri's hash keep names apart, even for a batch written within the same
        // millisecond.
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            bitmap.recycle();
        }
        // Bitmap.compress writes no EXIF, so without copying the orientation tag a photo stored
        // sideways with a rotate tag would show turned; a source without the tag leaves it unset.
        String orientation = null;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            orientation = new ExifInterface(in).getAttribute(ExifInterface.TAG_ORIENTATION);
        } catch (Exception ignored) {
        }
        // A failure writing the tag throws out of compress, so the callback gets null although the
        // JPEG stays in the cache.
        if (orientation != null) {
            ExifInterface outExif = new ExifInterface(out.getAbsolutePath());
            outExif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            outExif.saveAttributes();
        }
        return out.getAbsolutePath();
    }

    /** Largest power of two that still keeps the longer side at least MAX_SIDE pixels. */
    static int sampleSize(int width, int height) {
        int sample = 1;
        int longer = Math.max(width, height);
        // Halves while the next step still leaves the longer side at MAX_SIDE or more. 4000 gives
        // 2 (decoded at 2000), 8000 gives 4, and anything under 3840 gives 1.
        while (longer / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    private static long sizeOf(Context context, Uri uri) {
        // Local paths are measured directly, and a missing file reads as 0. Other schemes ask the
        // content resolver, where -1 means the length is unknown or couldn't be read.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return new File(uri.getPath()).length();
        }
        try (android.content.res.AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            return fd == null ? -1 : fd.getLength();
        } catch (Exception e) {
            return -1;
        }
    }
}

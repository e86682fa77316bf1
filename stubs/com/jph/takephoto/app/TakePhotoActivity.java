// Stand-in for TakePhoto (com.jph.takephoto) app.TakePhotoActivity: an activity that takes a photo with the camera
// app or picks one with the gallery app (system intents), copies a picked photo into the app's cache, compresses it
// when asked (scaled to CompressConfig's longest side, JPEG quality lowered until it fits the size limit) on a
// worker thread, and calls takeSuccess / takeFail / takeCancel on the main thread.
// It sits on the app's BaseActivity (title bar, dialogs, toasts, permission checks), which its screens use.
package com.jph.takephoto.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.FileUriExposedException;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps the camera target and the compress settings only in fields, whereas the library's
 * TakePhoto also saves and restores them through onCreate and onSaveInstanceState. If this
 * activity is recreated while the camera is open, the capture ends in takeFail with no photo, and
 * a later photo is not compressed.
 */
public class TakePhotoActivity extends BaseActivity {
    private static final int RC_PICK_FROM_GALLERY = 0x7101;
    private static final int RC_PICK_FROM_CAPTURE = 0x7102;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TakePhoto takePhoto = new TakePhotoImpl();
    private CompressConfig compressConfig;
    private Uri captureUri;

    public TakePhoto getTakePhoto() {
        return takePhoto;
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }

    private final class TakePhotoImpl implements TakePhoto {
        @Override
        public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
            // showCompressDialog is ignored, so no progress dialog appears while compressing; the
            // library shows one when it is true.
            compressConfig = config;
        }

        @Override
        public void onPickFromGallery() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            launch(intent, RC_PICK_FROM_GALLERY);
        }

        @Override
        public void onPickFromCapture(Uri outPutUri) {
            captureUri = outPutUri;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, shareable(outPutUri))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            launch(intent, RC_PICK_FROM_CAPTURE);
        }

        /** A file: Uri as the app's FileProvider ("<package>.fileprovider") shares it, when the app declares one. */
        private Uri shareable(Uri uri) {
            if (!"file".equals(uri.getScheme())) return uri;
            try {
                return FileProvider.getUriForFile(TakePhotoActivity.this, getPackageName() + ".fileprovider",
                        new File(uri.getPath()));
            } catch (IllegalArgumentException e) {
                return uri;
            }
        }

        private void launch(Intent intent, int requestCode) {
            try {
                startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException | SecurityException | FileUriExposedException e) {
                takeFail(null, "No app can take or pick a photo here");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_PICK_FROM_GALLERY && requestCode != RC_PICK_FROM_CAPTURE) return;
        if (resultCode != RESULT_OK) {
            takeCancel();
            return;
        }
        final Uri source = requestCode == RC_PICK_FROM_CAPTURE ? captureUri : (data == null ? null : data.getData());
        final boolean picked = requestCode == RC_PICK_FROM_GALLERY;
        final CompressConfig config = compressConfig;
        if (source == null) {
            takeFail(null, "No photo came back");
            return;
        }
        new Thread(() -> {
            TImage image = null;
            String error = null;
            try {
                File original = picked ? copyToCache(source) : new File(source.getPath());
                if (!original.isFile()) throw new IOException("the photo file is missing");
                image = new TImage(original.getAbsolutePath());
                if (config != null) {
                    image.setCompressPath(compress(original, config).getAbsolutePath());
                    if (!config.isEnableReserveRaw() && !picked) original.delete();
                }
            } catch (IOException | RuntimeException e) {
                error = "The photo could not be read: " + e.getMessage();
            }
            final TResult result = new TResult(image);
            final String msg = error;
            mainHandler.post(() -> {
                if (msg == null) takeSuccess(result);
                else takeFail(result, msg);
            });
        }, "takephoto").start();
    }

    private File copyToCache(Uri uri) throws IOException {
        File file = new File(getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        }
        return file;
    }

    private File compress(File original, CompressConfig config) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        while (longest / (options.inSampleSize * 2) >= config.getMaxPixel()) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath(), options);
        if (bitmap == null) throw new IOException("not an image");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (config.isEnableQualityCompress() && out.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File file = new File(getCacheDir(), "takephoto_compressed_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream fileOut = new FileOutputStream(file)) {
            out.writeTo(fileOut);
        }
        return file;
    }
}

/*
 * Launches the system camera or the gallery picker from an Activity; results come back to that
 * Activity's onActivityResult with request code 101 for the camera and 100 for the gallery. The
 * camera path first makes sure the target file's folder exists, then hands the file to the camera
 * app as its output location. Both public methods cast the given Context to Activity, so callers
 * must pass an Activity.
 */
package com.pelridor.selnerex.common.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.pelridor.selnerex.common.provider.PicCameraProvider;

import java.io.File;

public class PictureSelectorUtil {
    private static String mTempPhotoPath;

    static {
        // 给新照的照片文件命名
        mTempPhotoPath = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg";
    }

    @SuppressLint("CheckResult")
    public static void requestCameraPermission(final Context context, final File file) {
        openCamera(context, file);
    }

    private static void openCamera(Context context, File file) {
        // mkdir creates only the last folder level, so the folder above it must already exist.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdir();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces any earlier flags; the write grant lets the camera app store the
            // photo through the content URI.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The authority must match a provider declared in the manifest whose paths cover this
            // file, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(context, PicCameraProvider.getFileProviderName(context), file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        ((Activity) context).startActivityForResult(intent, 101);
    }

    @SuppressLint("CheckResult")
    public static void requestPhotoPermission(final Context context) {
        pickFromGallery((Activity) context);
    }

    private static void pickFromGallery(Activity activity) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select title"), 100);
    }
}

// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker) util.BGAPhotoHelper: takes a photo with the camera app
// into a file of a given folder, gives that file's path and makes the photo known to the gallery (media scan).
package cn.bingoogolapple.photopicker.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class BGAPhotoHelper {
    private final File cameraFileDir;
    private File cameraFile;

    public BGAPhotoHelper(File cameraFileDir) {
        this.cameraFileDir = cameraFileDir;
    }

    /** An intent for the camera app to write a new photo file in the folder (shared through the app's FileProvider
     * "<package>.fileprovider" when it declares one, else as a file: Uri). */
    public Intent getTakePhotoIntent() throws IOException {
        if (!cameraFileDir.isDirectory() && !cameraFileDir.mkdirs()) {
            throw new IOException("cannot make " + cameraFileDir);
        }
        cameraFile = new File(cameraFileDir, "photo_" + System.currentTimeMillis() + ".jpg");
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, shareable(cameraFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private static Uri shareable(File file) {
        Context context = application();
        if (context != null) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (IllegalArgumentException e) {
                // no such provider: fall back to the file itself
            }
        }
        return Uri.fromFile(file);
    }

    /** The path of the photo getTakePhotoIntent() asked for, or null before it. */
    public String getCameraFilePath() {
        return cameraFile == null ? null : cameraFile.getAbsolutePath();
    }

    /** Has the media scanner add the photo getTakePhotoIntent() asked for, so the gallery shows it. */
    public void refreshGallery() {
        Context context = application();
        if (cameraFile == null || !cameraFile.isFile() || context == null) return;
        MediaScannerConnection.scanFile(context, new String[]{cameraFile.getAbsolutePath()}, null, null);
    }

    /** The running application: the helper is made without a context. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}

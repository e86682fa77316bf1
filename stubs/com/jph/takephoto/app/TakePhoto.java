// Stand-in for TakePhoto (com.jph.takephoto) app.TakePhoto: takes a photo with the camera or picks one from the
// gallery, optionally compresses it, and reports it to the TakePhotoActivity.
package com.jph.takephoto.app;

import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;

public interface TakePhoto {
    /** Compress the next photos with config; showCompressDialog: show progress while compressing. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onPickFromGallery();

    /** Takes a photo with the camera into outPutUri (a file: Uri). */
    void onPickFromCapture(Uri outPutUri);
}

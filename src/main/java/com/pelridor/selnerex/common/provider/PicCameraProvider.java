package com.pelridor.selnerex.common.provider;

import android.content.Context;

import androidx.core.content.FileProvider;

/**
 * The app's file provider for photos the camera takes (content uris it may write to).
 */
public class PicCameraProvider extends FileProvider {

    /** The provider's authority: "&lt;package&gt;.fileprovider". */
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}

package com.pelridor.selnerex.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

/**
 * Bitmap and resource helpers.
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * The android.resource:// uri of a resource of the app (for image loaders that take uris).
     */
    public static String getResourcesUri(Context context, int resId) {
        Resources res = context.getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + res.getResourcePackageName(resId) + "/"
                + res.getResourceTypeName(resId) + "/"
                + res.getResourceEntryName(resId);
    }
}

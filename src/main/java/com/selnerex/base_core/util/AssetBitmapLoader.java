package com.selnerex.base_core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images shipped in the app's assets (such as country flags); null when the file is
 * missing or not an image.
 */
public final class AssetBitmapLoader {
    private AssetBitmapLoader() {
    }

    @Nullable
    public static Bitmap loadBitmap(Context context, String assetPath) {
        if (context == null || assetPath == null) return null;
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Nullable
    public static Bitmap loadFromAssets(Context context, String assetPath) {
        return loadBitmap(context, assetPath);
    }
}

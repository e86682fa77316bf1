/*
 * No-op implementation of CallDownloadListener for OkHttp download calls. Each of its three
 * callbacks ignores its arguments, so a subclass overrides only the progress, failure or
 * completion events it needs.
 */
package com.ellevik.ybnetworkutil.call;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import okhttp3.Call;

public class CallDownloadAdapter implements CallDownloadListener {
    @Override
    public void onDownloadProgress(@NonNull Call call, int progress,
                                   long currentSize, long totalSize) {}
    @Override
    public void onDownloadFailure(@NonNull Call call,
                                  @Nullable File file, @NonNull Exception e) {}
    @Override
    public void onDownloadComplete(@NonNull Call call, @NonNull File file) {}
}

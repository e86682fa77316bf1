package com.ellevik.ybnetworkutil.call;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import qd.e_2;

/**
 * Empty implementation of CallDownloadListener, so a caller overrides only the download events it
 * cares about.
 */
public class CallDownloadAdapter implements CallDownloadListener {
    @Override
    public void onDownloadProgress(@NonNull e_2 call, int currentProgress,
                                   long totalSize, long currentSize) {}
    @Override
    public void onDownloadFailure(@NonNull e_2 call,
                                  @Nullable File file, @NonNull Exception e) {}
    @Override
    public void onDownloadComplete(@NonNull e_2 call, @NonNull File file) {}
}

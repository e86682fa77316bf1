package com.ellevik.ybnetworkutil.call;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import okhttp3.Call;

/**
 * On failure the file argument is nullable and must be checked before use; on completion it is
 * annotated non-null. Extend CallDownloadAdapter to skip unneeded methods.
 */
public interface CallDownloadListener {
    /**
     * 下载进度
     * @param call          Call
     * @param progress      当前进度
     * @param currentSize   当前下载大小
     * @param totalSize     总大小
     * @see CallDownloadAdapter
     */
    void onDownloadProgress(@NonNull Call call,
                            int progress, long currentSize, long totalSize);

    /**
     * 下载失败
     * @param call      Call
     * @param file      下载文件
     * @param e         异常信息
     * @see CallDownloadAdapter
     */
    void onDownloadFailure(@NonNull Call call,
                           @Nullable File file, @NonNull Exception e);

    /**
     * 下载完成
     * @param call      Call
     * @param file      下载文件
     * @see CallDownloadAdapter
     */
    void onDownloadComplete(@NonNull Call call, @NonNull File file);
}

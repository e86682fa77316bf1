/*
 * Base okdownload listener that logs each lifecycle callback of a DownloadTask under one tag and
 * leaves real download handling to subclasses. canceled and warn log at warning level, completed
 * at info, and connected, progress, retry and started at verbose, while error is left empty.
 */
package com.pelridor.xchat_core.gift.download;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.ellevik.ybutils.utils.log.LogUtil;

public abstract class BaseFileDownloadListener extends DownloadListener3 {

    private static final String TAG = "BaseFileDownloadListener";

    @Override
    protected void canceled(@NonNull DownloadTask task) {
        LogUtil.w(TAG, "canceled：" + task);
    }

    @Override
    protected void completed(@NonNull DownloadTask task) {
        LogUtil.i(TAG, "completed：" + task);
    }

    @Override
    public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        LogUtil.v(TAG, "connected：" + task
                + "，blockCount：" + blockCount
                + "，currentOffset：" + currentOffset
                + "，totalLength：" + totalLength
        );
    }

    /**
     * Does nothing, not even a log line, so a failed download goes unnoticed unless a subclass
     * overrides error itself.
     */
    @Override
    protected void error(@NonNull DownloadTask task, @NonNull Exception e) {
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
        // okdownload calls this repeatedly during a transfer, so it logs at verbose, below the
        // info level used for completion.
        LogUtil.v(TAG, "progress：" + task
                + "，currentOffset：" + currentOffset
                + "，totalLength：" + totalLength
        );
    }

    @Override
    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
        LogUtil.v(TAG, "retry：" + task + "，cause：" + cause);
    }

    @Override
    protected void started(@NonNull DownloadTask task) {
        LogUtil.v(TAG, "started：" + task);
    }

    @Override
    protected void warn(@NonNull DownloadTask task) {
        LogUtil.w(TAG, " warn：" + task);
    }
}

package com.pelridor.xchat_framework.http_image.http;

/**
 * Reports how far a download has come.
 */
public interface DownloadProgressListener {

    void onProgress(ProgressInfo progress);

    class ProgressInfo {
        private final long progress;
        private final long total;

        public ProgressInfo(long progress, long total) {
            this.progress = progress;
            this.total = total;
        }

        /** Bytes received so far. */
        public long getProgress() {
            return progress;
        }

        /** Total bytes, or -1 when the server did not say. */
        public long getTotal() {
            return total;
        }
    }
}

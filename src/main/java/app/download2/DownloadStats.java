/*
 * Mutable record of one download's byte totals, progress, timing and speed, with resume support
 * assumed unless set false.
 */
package app.download2;

public class DownloadStats {
    public long totalBytes;
    public long downloadedBytes;
    public long lastBytes;
    public long startTime;
    public long endTime;
    public long speed;
    public boolean supportsResume = true;
}

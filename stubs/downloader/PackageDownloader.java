// Stand-in for the SUD mini-game SDK's downloader.PackageDownloader: downloads a package URL into a folder on a
// background thread, keeps the running tasks (by id) so they can be cancelled, runs the caller's FileProcessor on
// the finished file and reports start, progress, failure and success through the listener. A package whose
// processing gave a result counts as installed for its version.
package downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import app.download2.DownloadStats;
import coremodel.CoreDownloadConfig;
import coremodel.GameCoreInfo;
import engine.sdk.core.download.model.GamePackageInfo;
import executor.TaskExecutors;
import processor.FileProcessor;
import tech.sud.mgp.core.PkgDownloadStatus;

public class PackageDownloader {

    public static class Holder {
        public static final PackageDownloader INSTANCE = new PackageDownloader();
    }

    public interface Listener {
        void onStart();

        void onProgress(long progress, long max);

        void onStatusChanged(long totalBytes, long endTime, PkgDownloadStatus status);

        void onFailure(int code, String err, DownloadStats stats);

        void onSuccess(String path, long type, Object tag, DownloadStats stats);

        GamePackageInfo getPackageInfo();
    }

    private final AtomicLong nextId = new AtomicLong(1);
    private final Map<Long, CoreDownloadConfig> tasks = new ConcurrentHashMap<>();
    private final Set<String> installedVersions = ConcurrentHashMap.newKeySet();

    /** Starts the download and returns its task id (also passed to the processor and listener as the type). */
    public long download(CoreDownloadConfig config, String dir, String fileName, Listener listener, FileProcessor processor) {
        final long id = nextId.getAndIncrement();
        tasks.put(id, config);
        TaskExecutors.io.execute(() -> run(id, config, new File(dir, fileName), listener, processor));
        return id;
    }

    public void cancel(long id) {
        tasks.remove(id);
    }

    public boolean isInstalled(GameCoreInfo info) {
        return info != null && info.version != null && installedVersions.contains(info.version);
    }

    private void run(long id, CoreDownloadConfig config, File target, Listener listener, FileProcessor processor) {
        DownloadStats stats = new DownloadStats();
        stats.startTime = System.currentTimeMillis();
        listener.onStart();
        try {
            URLConnection connection = new URL(config.url).openConnection();
            stats.totalBytes = connection.getContentLengthLong();
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                int read;
                while ((read = in.read(buffer)) >= 0) {
                    if (!tasks.containsKey(id)) {
                        target.delete();
                        return;
                    }
                    out.write(buffer, 0, read);
                    stats.downloadedBytes += read;
                    listener.onProgress(stats.downloadedBytes, Math.max(stats.totalBytes, stats.downloadedBytes));
                }
            }
        } catch (Exception e) {
            tasks.remove(id);
            stats.endTime = System.currentTimeMillis();
            listener.onFailure(-1, e.toString(), stats);
            return;
        }
        stats.endTime = System.currentTimeMillis();
        stats.lastBytes = stats.downloadedBytes;
        long millis = stats.endTime - stats.startTime;
        stats.speed = millis > 0 ? stats.downloadedBytes * 1000 / millis : stats.downloadedBytes;
        processor.process(target, id, config.tag, (ProcessResultHandler) result -> {
            if (tasks.remove(id) == null) {
                return;
            }
            if (result != null && config.version != null) {
                installedVersions.add(config.version);
            }
            listener.onSuccess(target.getAbsolutePath(), id, result, stats);
        });
    }
}

/*
 * Keeps the same URI-keyed download map as DownloadTracker. It is filled from the manager's
 * download index at construction and updated from DownloadManager callbacks, after which every
 * registered SimpleDownloadTrackerListener is told the downloads changed. It also holds a
 * reference to the DownloadManager it listens to.
 */
package app.download;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadIndex;

/** Tracks media that has been downloaded. */
@OptIn(markerClass = UnstableApi.class)
public class SimpleDownloadTracker {

  /** Listens for changes in the tracked downloads. */
  public interface SimpleDownloadTrackerListener {

    /** Called when the tracked downloads changed. */
    void onDownloadsChanged();
  }

  private final Context context;
  private final DownloadManager downloadManager;
  /**
   * The notification loops iterate over a snapshot, so listeners can change the set from inside
   * onDownloadsChanged.
   */
  private final CopyOnWriteArraySet<SimpleDownloadTrackerListener> listeners;
  /**
   * Keyed by download.request.uri; an equal key overwrites the previous download.
   */
  private final HashMap<Uri, Download> downloads;
  private final DownloadIndex downloadIndex;

  public SimpleDownloadTracker(Context context, DownloadManager downloadManager) {
    this.context = context.getApplicationContext();
    listeners = new CopyOnWriteArraySet<>();
    downloads = new HashMap<>();
    this.downloadManager = downloadManager;
    downloadIndex = downloadManager.getDownloadIndex();
    // Because the listener is registered before loadDownloads, callbacks arriving afterwards
    // overwrite the loaded entry for the same URI.
    downloadManager.addListener(new SimpleDownloadManagerListener());
    loadDownloads();
  }

  private void loadDownloads() {
    try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
      while (loadedDownloads.moveToNext()) {
        Download download = loadedDownloads.getDownload();
        downloads.put(download.request.uri, download);
      }
    } catch (IOException e) {
      // A failed query is only logged; downloads read before the failure remain in the map.
      Log.e("SimpleDownloadTracker", "Failed to query downloads", e);
    }
  }

  private class SimpleDownloadManagerListener implements DownloadManager.Listener {

    @Override
    public void onDownloadChanged(@NonNull DownloadManager downloadManager, @NonNull Download download, @Nullable Exception finalException) {
      downloads.put(download.request.uri, download);
      for (SimpleDownloadTrackerListener listener : listeners) {
        listener.onDownloadsChanged();
      }
    }

    @Override
    public void onDownloadRemoved(@NonNull DownloadManager downloadManager, Download download) {
      // Removing a URI that is not in the map changes nothing, yet every listener is still
      // notified.
      downloads.remove(download.request.uri);
      for (SimpleDownloadTrackerListener listener : listeners) {
        listener.onDownloadsChanged();
      }
    }
  }
}

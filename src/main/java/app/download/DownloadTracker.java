/*
 * Keeps an in-memory map from each download's request URI to its latest Download. The map is
 * seeded from the DownloadManager's index when the tracker is constructed, then kept current by a
 * listener registered on that manager. Each change or removal the manager reports updates the map
 * and then calls onDownloadsChanged on every registered DownloadTrackerListener.
 */
package app.download;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadIndex;

/** Tracks media that has been downloaded. */
@OptIn(markerClass = UnstableApi.class)
public class DownloadTracker {

  /** Listens for changes in the tracked downloads. */
  public interface DownloadTrackerListener {

    /** Called when the tracked downloads changed. */
    void onDownloadsChanged();
  }

  public static final ImmutableList<Integer> TRACKED_STATES =
      ImmutableList.of(Download.STATE_DOWNLOADING, Download.STATE_STOPPED, Download.STATE_COMPLETED);

  private final Context context;
  private final DataSource.Factory dataSourceFactory;
  /**
   * Copy-on-write set: the notification loops iterate over a snapshot, so a listener that adds or
   * removes listeners during onDownloadsChanged does not disturb the loop.
   */
  private final CopyOnWriteArraySet<DownloadTrackerListener> listeners;
  /**
   * Keyed by download.request.uri; a later download with an equal key replaces the earlier entry.
   */
  private final HashMap<Uri, Download> downloads;
  private final DownloadIndex downloadIndex;

  public DownloadTracker(Context context, DataSource.Factory dataSourceFactory, DownloadManager downloadManager) {
    this.context = context.getApplicationContext();
    this.dataSourceFactory = dataSourceFactory;
    listeners = new CopyOnWriteArraySet<>();
    downloads = new HashMap<>();
    downloadIndex = downloadManager.getDownloadIndex();
    // The manager listener is attached before the index is read, so later callbacks for a URI
    // replace whatever loadDownloads stored under it.
    downloadManager.addListener(new DownloadManagerListener());
    loadDownloads();
  }


  private void loadDownloads() {
    try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
      while (loadedDownloads.moveToNext()) {
        Download download = loadedDownloads.getDownload();
        downloads.put(download.request.uri, download);
      }
    } catch (IOException e) {
      // A query failure is only logged: entries read before it stay in the map and the constructor
      // still completes.
      Log.e("DownloadTracker", "Failed to query downloads", e);
    }
  }

  private class DownloadManagerListener implements DownloadManager.Listener {

    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download, @Nullable Exception finalException) {
      downloads.put(download.request.uri, download);
      for (DownloadTrackerListener listener : listeners) {
        listener.onDownloadsChanged();
      }
    }

    @Override
    public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
      // Removing a URI that is not in the map leaves it unchanged, but listeners are still
      // notified.
      downloads.remove(download.request.uri);
      for (DownloadTrackerListener listener : listeners) {
        listener.onDownloadsChanged();
      }
    }
  }
}

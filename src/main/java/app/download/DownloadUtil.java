/*
 * Lazily builds and shares, as process-wide singletons, the pieces for downloading and playing HLS
 * media: an OkHttp upstream factory, a database provider, a never-evicting cache, a
 * DownloadManager with its two trackers, a notification helper and a cache-backed data source
 * factory. Every getter is static synchronized and creates its object only while its field is
 * still null. The DownloadManager and the cached playback factory both go through
 * getDownloadCache, so they share one cache instance. Recorded videos are read through that cache,
 * while live streams bypass it and go straight to the network.
 */
package app.download;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.offline.DownloadManager;

import androidx.media3.datasource.cache.NoOpCacheEvictor;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.database.StandaloneDatabaseProvider;

import androidx.media3.datasource.okhttp.OkHttpDataSource;

import java.io.File;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

import androidx.media3.exoplayer.offline.DownloadNotificationHelper;

/** Utility methods for downloading media. */
public final class DownloadUtil {

  private static final String tag = TagFormatter.format("Util");

  private static DatabaseProvider databaseProvider;
  private static File downloadDirectory;

  // 1.1 使用 CacheDataSource 快取資料。
  private static Cache downloadCache;

  private static DownloadManager downloadManager;
  private static DownloadTracker downloadTracker;
  private static SimpleDownloadTracker simpleDownloadTracker;
  private static DownloadNotificationHelper notificationHelper;

  private static DataSource.Factory upstreamDataSourceFactory;
  private static DataSource.Factory cacheDataSourceFactory;

  public static boolean shouldUseExtensionRenderers() {
    // Always false, so createRenderersFactory ignores preferExtensionDecoders and always picks
    // EXTENSION_RENDERER_MODE_OFF.
    return false;
  }


  @OptIn(markerClass = UnstableApi.class)
  public static RenderersFactory
      createRenderersFactory(Context context, boolean preferExtensionDecoders) {
    @DefaultRenderersFactory.ExtensionRendererMode
    int extensionRendererMode =
        shouldUseExtensionRenderers()
            ? (preferExtensionDecoders
                ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
            : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
    // Built on the application context, so an Activity passed in is not retained by the renderers
    // factory.
    return new DefaultRenderersFactory(context.getApplicationContext()).setExtensionRendererMode(extensionRendererMode);
  }

  /** 建立快取資料來源工廠。 */
  @OptIn(markerClass = UnstableApi.class)
  private static CacheDataSource.Factory createCacheDataSourceFactory(DataSource.Factory f, Cache c) {
    // With FLAG_IGNORE_CACHE_ON_ERROR, a cache error makes the data source bypass the cache and
    // read from upstream instead of failing the read.
    return new CacheDataSource.Factory()
            // A：設定快取物件。
            .setCache(c)
            // B：設定從網路下載串流媒體時要使用的資料來源。這裡只需要建構來源本身，不必設定快取。
            .setUpstreamDataSourceFactory(f)
            // C：設定要寫入快取的接收器。
            .setCacheWriteDataSinkFactory(new CacheDataSink.Factory().setCache(c))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
  }

  @NonNull
  public static MediaItem createMediaItem(String url) {
    // The fixed HLS MIME type makes the player treat the URL as an HLS playlist whatever its
    // extension.
    return new MediaItem.Builder()

            .setUri(Uri.parse(url))
            .setMimeType("application/x-mpegURL")
            .setMediaMetadata(new MediaMetadata.Builder().build()).build();
  }

  /** An HLS item for the player (PlayerManager's recorded videos). */
  @NonNull
  public static MediaItem buildSimpleHls(String url) {
    return createMediaItem(url);
  }

  /** Recorded videos play through the download cache. */
  public static DataSource.Factory createDataSourceFactory(Context context) {
    return getCacheDataSourceFactory(context);
  }

  /** Live streams are read straight from the network, never cached. */
  public static DataSource.Factory createLiveStreamDataSourceFactory(Context context) {
    Context co = context.getApplicationContext();
    // Wrapping the OkHttp factory in DefaultDataSource.Factory sends http(s) URIs through OkHttp
    // while local schemes such as file, asset or content stay readable, with no cache in the
    // chain.
    return new DefaultDataSource.Factory(co, getUpstreamDataSourceFactory(co));
  }

  @OptIn(markerClass = UnstableApi.class)
  private static synchronized void ensureInitialized(Context context) {
    // Guarded by the class lock and this null check, the manager and both trackers are built
    // together on the first call, and later calls with any context reuse them.
    if (downloadManager == null) {
      // 建立管理多個並行下載的下載管理器。
      downloadManager = new DownloadManager(
              // 1. 建立存取所需元件，才能在應用程式內下載 HLS 資源
              context
              // A：建立儲存下載資料和下載狀態 資料庫提供者。
              , getDatabaseProvider(context)
              // B：建立用於儲存下載 串流媒體的快取。
              , getDownloadCache(context)
              // C：建立要擷取串流媒體資料的數據來源工廠。
              , getUpstreamDataSourceFactory(context)
              // D：建立 Executor，用來管理並行下載。
              , Executors.newFixedThreadPool(6)
      );
      // Both trackers register listeners on this manager and read its download index, so they can
      // only be built after it.
      downloadTracker = new DownloadTracker(
              context, getUpstreamDataSourceFactory(context), downloadManager);
      simpleDownloadTracker = new SimpleDownloadTracker(context, downloadManager);
    }
  }

  public static synchronized DataSource.Factory getCacheDataSourceFactory(Context context) {
    if (cacheDataSourceFactory == null) {
      // A：帶有 ApplicationContext 的 Context 指標
      Context co = context.getApplicationContext();
      // B：以 UpstreamDataSource 建立預設資料來源工廠
      DataSource.Factory f = new DefaultDataSource.Factory(co, getUpstreamDataSourceFactory(co));
      // C：在 取得快取 的方法中建立 Cache db指標
      Cache c = getDownloadCache(co);
      // Stored after the first call, so the factory keeps the cache and upstream chosen on that
      // first call for the life of the process.
      cacheDataSourceFactory = createCacheDataSourceFactory(f, c);
    }
    return cacheDataSourceFactory;
  }

  /** Returns a {@link DatabaseProvider} to be used to store downloaded media's metadata. */
  @OptIn(markerClass = UnstableApi.class)
  private static synchronized DatabaseProvider getDatabaseProvider(Context context) {
    if (databaseProvider == null) {
      databaseProvider = new StandaloneDatabaseProvider(context);
    }
    return databaseProvider;
  }

  /** 擷取目前取得快取指標。 */
  @OptIn(markerClass = UnstableApi.class)
  private static synchronized Cache getDownloadCache(Context context) {
    if (downloadCache == null) {
      // Cache files live in a downloads subfolder, for example <external files dir>/downloads, or
      // <internal files dir>/downloads when no external directory is returned.
      File downloadContentDirectory = new File(getDownloadDirectory(context), "downloads");
      // NoOpCacheEvictor never removes content, so the cache grows until downloads are removed or
      // the directory is cleared.
      downloadCache = new SimpleCache(downloadContentDirectory
              // 1.2.1 建立 evictor
              , new NoOpCacheEvictor(), getDatabaseProvider(context));
    }
    return downloadCache;
  }

  private static synchronized File getDownloadDirectory(Context context) {
    if (downloadDirectory == null) {
      // getExternalFilesDir(null) returns null when shared storage is not available, and in that
      // case the app's internal files directory is used instead.
      downloadDirectory = context.getExternalFilesDir(null);
      if (downloadDirectory == null) {
        downloadDirectory = context.getFilesDir();
      }
    }
    return downloadDirectory;
  }

  public static synchronized DownloadManager getDownloadManager(Context context) {
    ensureInitialized(context);
    return downloadManager;
  }

  // 2. 建立 DownloadNotificationHelper 物件，以便向呼叫者顯示下載通知
  @OptIn(markerClass = UnstableApi.class)
  public static synchronized DownloadNotificationHelper getNotificationHelper(Context context) {
    if (notificationHelper == null) {
      // 2.A 所有通知都需要 NotificationChannel。
      notificationHelper = new DownloadNotificationHelper(context, "download_channel");

      // download_channel:名稱可以識別頻道的用途
    }
    return notificationHelper;
  }

  /** Returns a {@link DataSource.Factory} for creating upstream HTTP data sources. */
  public static synchronized DataSource.Factory getUpstreamDataSourceFactory(Context context) {
    if (upstreamDataSourceFactory == null) {
      // One OkHttp client backs every upstream data source made by this factory, including those
      // used by the download manager, the cache factory and the live stream factory.
      upstreamDataSourceFactory = new OkHttpDataSource.Factory(new OkHttpClient());

    }
    return upstreamDataSourceFactory;
  }
}

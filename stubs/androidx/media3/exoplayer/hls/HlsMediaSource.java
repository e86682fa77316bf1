// Stand-in for media3-exoplayer-hls's HlsMediaSource (androidx.media3.exoplayer.hls). DownloadUtil marks every player
// item application/x-mpegURL, so DefaultMediaSourceFactory loads HlsMediaSource$Factory by name (its constructor taking
// a DataSource.Factory). The served media3-exoplayer-hls stops at 1.10.1, which fails in playback beside the other
// media3 modules at 1.11.1 (NoSuchMethodError), and those are served at 1.11.1 only. This one plays a plain playlist:
// it loads the playlist off the main thread through the given DataSource.Factory, follows a master playlist's first
// variant, and plays a media playlist's segments in order, each through ProgressiveMediaSource (media3-extractor's TS
// and MP4 extractors), with their EXTINF durations as placeholders. No encryption, live reloads or variant switching.
package androidx.media3.exoplayer.hls;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.ParserException;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.UriUtil;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class HlsMediaSource extends CompositeMediaSource<Integer> {

    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory dataSourceFactory;
        private final ProgressiveMediaSource.Factory segmentFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
            segmentFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
            segmentFactory.setDrmSessionManagerProvider(provider);
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            segmentFactory.setLoadErrorHandlingPolicy(policy);
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[] {C.CONTENT_TYPE_HLS};
        }

        @Override
        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(mediaItem, dataSourceFactory, segmentFactory);
        }
    }

    /** A playlist as read: a master playlist's first variant, or a media playlist's segments and their durations. */
    private static final class Playlist {
        Uri variant;
        final List<Uri> segments = new ArrayList<>();
        final List<Long> durationsMs = new ArrayList<>();
    }

    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    private final ProgressiveMediaSource.Factory segmentFactory;
    private Loader loader;
    private MediaSource segments;
    private IOException error;

    private final Loader.Callback<ParsingLoadable<Playlist>> loaded = new Loader.Callback<ParsingLoadable<Playlist>>() {
        @Override
        public void onLoadCompleted(ParsingLoadable<Playlist> loadable, long elapsedMs, long loadMs) {
            Playlist playlist = loadable.getResult();
            if (playlist.variant != null) {
                load(playlist.variant);
            } else if (playlist.segments.isEmpty()) {
                error = ParserException.createForMalformedManifest("No segments in " + loadable.getUri(), null);
            } else {
                ConcatenatingMediaSource2.Builder builder = new ConcatenatingMediaSource2.Builder().setMediaItem(mediaItem);
                for (int i = 0; i < playlist.segments.size(); i++) {
                    builder.add(segmentFactory.createMediaSource(MediaItem.fromUri(playlist.segments.get(i))),
                            playlist.durationsMs.get(i));
                }
                segments = builder.build();
                prepareChildSource(0, segments);
            }
        }

        @Override
        public void onLoadCanceled(ParsingLoadable<Playlist> loadable, long elapsedMs, long loadMs, boolean released) {
        }

        @Override
        public Loader.LoadErrorAction onLoadError(ParsingLoadable<Playlist> loadable, long elapsedMs, long loadMs,
                IOException e, int errorCount) {
            // Any playlist load error ends the source at once: this stub never retries and ignores
            // the Factory's LoadErrorHandlingPolicy, which reaches only the segment sources,
            // whereas the library's playlist tracker asks that policy whether and when to retry.
            error = e;
            return Loader.DONT_RETRY;
        }
    };

    private HlsMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory,
            ProgressiveMediaSource.Factory segmentFactory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.segmentFactory = segmentFactory;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener transferListener) {
        super.prepareSourceInternal(transferListener);
        loader = new Loader("HlsMediaSource");
        load(mediaItem.localConfiguration.uri);
    }

    /** Reads the playlist at uri on the loader's thread; loaded hears of it on this (the playback) thread. */
    private void load(Uri uri) {
        loader.startLoading(new ParsingLoadable.Builder<Playlist>(dataSourceFactory.createDataSource(), uri,
                C.DATA_TYPE_MANIFEST, HlsMediaSource::parse).build(), loaded, 0);
    }

    private static Playlist parse(Uri uri, InputStream in) throws IOException {
        Playlist playlist = new Playlist();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        boolean variantNext = false;
        long durationMs = C.TIME_UNSET;
        for (String line; (line = reader.readLine()) != null; ) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                variantNext = true;
            } else if (line.startsWith("#EXTINF:")) {
                String seconds = line.substring(8).split(",", 2)[0].trim();
                try {
                    durationMs = Math.round(Double.parseDouble(seconds) * 1000);
                } catch (NumberFormatException e) {
                    throw ParserException.createForMalformedManifest(line, e);
                }
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                Uri resolved = UriUtil.resolveToUri(uri.toString(), line);
                if (variantNext) {
                    playlist.variant = resolved;
                    return playlist;
                }
                playlist.segments.add(resolved);
                playlist.durationsMs.add(durationMs);
                durationMs = C.TIME_UNSET;
            }
        }
        return playlist;
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        if (error != null) throw error;
        super.maybeThrowSourceInfoRefreshError();
    }

    @Override
    protected void onChildSourceInfoRefreshed(Integer id, MediaSource source, Timeline timeline) {
        refreshSourceInfo(timeline);
    }

    @Override
    public MediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return segments.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        segments.releasePeriod(mediaPeriod);
    }

    @Override
    protected void releaseSourceInternal() {
        super.releaseSourceInternal();
        if (loader != null) loader.release();
        loader = null;
        segments = null;
        error = null;
    }
}

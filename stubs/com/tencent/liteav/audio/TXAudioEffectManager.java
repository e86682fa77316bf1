// Stand-in for Tencent TRTC (com.tencent.liteav.audio) TXAudioEffectManager: background music and ear monitor. The
// stand-in plays no sound: it reads a music file's duration from the file and runs each track's clock (start,
// pause, resume, seek, stop), telling the track's observer of the start, the progress every half second and the
// end, on the main thread.
package com.tencent.liteav.audio;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class TXAudioEffectManager {
    /** errCode of onStart when the music file can't be opened or has no duration. */
    private static final int ERR_OPEN_FAILED = -4001;
    private static final long PROGRESS_INTERVAL_MS = 500;

    public static class AudioMusicParam {
        public int id;
        public String path;
        /** Whether the music is sent to the room as well as played locally. */
        public boolean publish;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    private static final class Track {
        final long durationMs;
        long positionMs;
        long resumedAt = -1;
        /** Bumped on every scheduled tick, so only the newest tick runs on. */
        int tick;

        Track(long durationMs) {
            this.durationMs = durationMs;
        }

        long position() {
            long p = resumedAt < 0 ? positionMs : positionMs + SystemClock.uptimeMillis() - resumedAt;
            return Math.min(p, durationMs);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Track> tracks = new HashMap<>();
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();
    private boolean earMonitor;
    private int earMonitorVolume = 100;
    private int allMusicVolume = 100;

    public void enableVoiceEarMonitor(boolean enable) {
        earMonitor = enable;
    }

    public void setVoiceEarMonitorVolume(int volume) {
        earMonitorVolume = clampVolume(volume);
    }

    public void setAllMusicVolume(int volume) {
        allMusicVolume = clampVolume(volume);
    }

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        if (observer == null) observers.remove(id);
        else observers.put(id, observer);
    }

    /** Duration of the music file in ms, or 0 when it can't be read. */
    public long getMusicDurationInMS(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }

    public void startPlayMusic(AudioMusicParam param) {
        stopPlayMusic(param.id);
        final int id = param.id;
        long duration = getMusicDurationInMS(param.path);
        if (duration <= 0) {
            mainHandler.post(() -> {
                TXMusicPlayObserver observer = observers.get(id);
                if (observer != null) observer.onStart(id, ERR_OPEN_FAILED);
            });
            return;
        }
        Track track = new Track(duration);
        track.resumedAt = SystemClock.uptimeMillis();
        tracks.put(id, track);
        mainHandler.post(() -> {
            TXMusicPlayObserver observer = observers.get(id);
            if (observer != null && tracks.get(id) == track) observer.onStart(id, 0);
        });
        scheduleTick(id, track);
    }

    public void pausePlayMusic(int id) {
        Track track = tracks.get(id);
        if (track == null || track.resumedAt < 0) return;
        track.positionMs = track.position();
        track.resumedAt = -1;
    }

    public void resumePlayMusic(int id) {
        Track track = tracks.get(id);
        if (track == null || track.resumedAt >= 0) return;
        track.resumedAt = SystemClock.uptimeMillis();
        scheduleTick(id, track);
    }

    public void seekMusicToPosInMS(int id, int pts) {
        Track track = tracks.get(id);
        if (track == null) return;
        track.positionMs = Math.max(0, Math.min(pts, track.durationMs));
        if (track.resumedAt >= 0) track.resumedAt = SystemClock.uptimeMillis();
    }

    public void stopPlayMusic(int id) {
        tracks.remove(id);
    }

    private void scheduleTick(final int id, final Track track) {
        final int tick = ++track.tick;
        mainHandler.postDelayed(() -> {
            if (tracks.get(id) != track || track.resumedAt < 0 || track.tick != tick) return;
            long position = track.position();
            TXMusicPlayObserver observer = observers.get(id);
            if (observer != null) observer.onPlayProgress(id, position, track.durationMs);
            if (position >= track.durationMs) {
                tracks.remove(id);
                if (observer != null) observer.onComplete(id, 0);
            } else {
                scheduleTick(id, track);
            }
        }, PROGRESS_INTERVAL_MS);
    }

    private static int clampVolume(int volume) {
        return Math.max(0, Math.min(100, volume));
    }
}

/*
 * Singleton pool of up to two ExoPlayer instances that share data source factories built from
 * GlobalState's context. obtain takes a pooled player or builds a new one, then sets audio
 * attributes and repeat mode. recycle returns a player to the pool, or releases it when the pool
 * is full. release empties the pool, while players handed out stay with the caller until passed
 * back to recycle.
 */
package com.pelridor.selnerex.common.utils;

import android.content.Context;

import androidx.annotation.OptIn;
import androidx.core.util.Pools;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import androidx.media3.exoplayer.util.EventLogger;
import app.download.DownloadUtil;

import com.selnerex.base_core.util.GlobalState;
import com.ellevik.ybutils.utils.log.LogUtil;

public class PlayerManager {
    private static final String TAG = "PlayerManager";
    private static final int MAX_SIZE = 2;
    private final Pools.Pool<ExoPlayer> playerPool = new Pools.SimplePool<>(MAX_SIZE);
    /**
     * Built when the singleton is created, so GlobalState must hold a context before getInstance
     * is first called.
     */
    private final DataSource.Factory dataSourceFactory = DownloadUtil.createDataSourceFactory(GlobalState.getContext());
    private final DataSource.Factory liveStreamDataSourceFactory = DownloadUtil.createLiveStreamDataSourceFactory(GlobalState.getContext());

    public static PlayerManager getInstance() {
        return PlayerManagerHolder.instance;
    }

    @OptIn(markerClass = UnstableApi.class)
    private MediaSource.Factory createLiveStreamMediaSourceFactory(Context context) {
        return new DefaultMediaSourceFactory(context).setDataSourceFactory(liveStreamDataSourceFactory);
    }

    @OptIn(markerClass = UnstableApi.class)
    private MediaSource.Factory createMediaSourceFactory(Context context) {
        return new DefaultMediaSourceFactory(context).setDataSourceFactory(dataSourceFactory);
    }

    private ExoPlayer newExoPlayer() {
        Context context = GlobalState.getContext();
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context)
                .setMediaSourceFactory(createMediaSourceFactory(context));
        setRenderersFactory(context, builder, false);
        return builder.build();
    }

    @OptIn(markerClass = UnstableApi.class)
    private void setRenderersFactory(Context context, ExoPlayer.Builder builder, boolean isLiveStream) {
        builder.setRenderersFactory(DownloadUtil.createRenderersFactory(context, isLiveStream));
    }

    private PlayerManager() {
    }

    public ExoPlayer obtain() {
        if (LogUtil.isDebug()) LogUtil.d(TAG, "pool getting...");
        ExoPlayer player = playerPool.acquire();

        if (player == null) {
            if (LogUtil.isDebug()) LogUtil.d(TAG, "pool get null..");
            player = newExoPlayer();
        } else if (!player.getPlaybackLooper().getThread().isAlive()) {
            if (LogUtil.isDebug()) LogUtil.d(TAG, "Get one death..");
            player = newExoPlayer();
        }

        if (LogUtil.isDebug()) player.addAnalyticsListener(new EventLogger());

        // Applied on every obtain so a reused player matches a new one: default attributes with
        // audio focus handling on, and the current item repeating.
        player.setAudioAttributes(AudioAttributes.DEFAULT, true);
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        return player;
    }

    public void recycle(ExoPlayer player) {
        try {
            if (LogUtil.isDebug()) LogUtil.d(TAG, "recycle " + player);
            // SimplePool.release returns false when both slots are taken, so the extra player is
            // released. Passing a player already in the pool throws, and the catch swallows it.
            if (!playerPool.release(player)) player.release();
        } catch (Throwable ignored) {
        }
    }

    public void release() {
        // Only pooled players are released; ones still held by callers are untouched.
        for (int i = 0; i < MAX_SIZE; i++) {
            ExoPlayer player = playerPool.acquire();
            if (player != null) player.release();
        }
    }

    static class PlayerManagerHolder {
        static PlayerManager instance = new PlayerManager();
    }
}

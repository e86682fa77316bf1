/*
 * Plays one track at a time on a fresh MediaPlayer that play builds, prepares asynchronously and
 * starts itself. A main-thread handler polls the position every 500 ms and forwards it to the
 * listener, alongside prepared, completion, error and interrupt events. Every path that ends
 * playback cancels the poll and releases the player, leaving the field null.
 */
package com.pelridor.xchat_framework.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one audio file or URL at a time with MediaPlayer and reports to its listener.
 */
public class AudioPlayer {

    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Context context;
    private final AudioPlayListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private String dataSource;

    /**
     * Reposts itself only while the player is playing, so the first check that finds it stopped or
     * released ends the polling loop.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (listener != null) listener.onPlaying(player.getCurrentPosition());
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public AudioPlayer(Context context, AudioPlayListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Starts the data source on the given stream (an AudioManager.STREAM_* value); what played
     * before stops.
     */
    public void play(int streamType) {
        // The old player and its pending poll go first, so two tracks never overlap and no stale
        // poll reads the new player.
        handler.removeCallbacks(progress);
        release();
        if (dataSource == null) {
            if (listener != null) listener.onError("no data source");
            return;
        }
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setLegacyStreamType(streamType).build());
        player.setOnPreparedListener(mp -> {
            if (listener != null) listener.onPrepared();
            mp.start();
            handler.post(progress);
        });
        // Release happens before onCompletion, so inside the callback isPlaying is already false
        // and play may be called again.
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progress);
            release();
            if (listener != null) listener.onCompletion();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(progress);
            release();
            if (listener != null) listener.onError("play failed: " + what + "/" + extra);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(context, android.net.Uri.parse(dataSource));
            player.prepareAsync();
        } catch (Exception e) {
            release();
            if (listener != null) listener.onError(e.getMessage());
        }
    }

    public void stop() {
        // Read before release nulls the player, so onInterrupt fires only when something was
        // actually playing; a player still preparing reports nothing.
        boolean wasPlaying = isPlaying();
        handler.removeCallbacks(progress);
        release();
        if (wasPlaying && listener != null) listener.onInterrupt();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

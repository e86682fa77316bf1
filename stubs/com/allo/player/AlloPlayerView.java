// Stand-in for the app maker's private player view (com.allo.player) AlloPlayerView: shows a media3 Player's video
// in a content frame sized to the video by the resize mode, with rounded corners of the given radius, a play/pause
// button (icons playRes / pauseRes; none when 0), mute (silence), seeking, and progress reports to a
// ProgressUpdateListener while the player plays.
package com.allo.player;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

public class AlloPlayerView extends FrameLayout {
    /** Resize modes: fit inside, fixed width, fixed height, fill, zoom (crop). */
    private static final int RESIZE_MODE_FIT = 0;
    private static final int RESIZE_MODE_FIXED_WIDTH = 1;
    private static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    private static final int RESIZE_MODE_FILL = 3;
    private static final long PROGRESS_INTERVAL_MS = 200;

    public interface ProgressUpdateListener {
        void onProgressUpdate(long position, long bufferedPosition);
    }

    private final FrameLayout contentFrame;
    private final TextureView textureView;
    private final ImageView playPauseButton;
    private Player player;
    private ProgressUpdateListener progressUpdateListener;
    private int resizeMode = RESIZE_MODE_FIT;
    private int radius;
    @DrawableRes
    private int playRes = android.R.drawable.ic_media_play;
    @DrawableRes
    private int pauseRes = android.R.drawable.ic_media_pause;
    private float videoAspect;
    private boolean silence;

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            videoAspect = videoSize.height == 0 ? 0
                    : videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height;
            requestLayout();
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            updatePlayPause();
            removeCallbacks(progressTick);
            if (isPlaying) post(progressTick);
        }
    };

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (player == null) return;
            if (progressUpdateListener != null) {
                progressUpdateListener.onProgressUpdate(player.getCurrentPosition(), player.getBufferedPosition());
            }
            if (player.isPlaying()) postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public AlloPlayerView(Context context) {
        this(context, null);
    }

    public AlloPlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlloPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentFrame = new FrameLayout(context);
        textureView = new TextureView(context);
        contentFrame.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        playPauseButton = new ImageView(context);
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        addView(playPauseButton, new LayoutParams(size, size, Gravity.CENTER));
        playPauseButton.setOnClickListener(v -> {
            if (player == null) return;
            if (player.isPlaying()) player.pause();
            else player.play();
        });
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        updatePlayPause();
    }

    // ---- player ----

    @Nullable
    public Player getPlayer() {
        return player;
    }

    /** Shows this player's video here (null: none); the previous player stops drawing here. */
    public void setPlayer(@Nullable Player player) {
        if (this.player == player) return;
        if (this.player != null) {
            this.player.removeListener(playerListener);
            this.player.clearVideoTextureView(textureView);
        }
        this.player = player;
        removeCallbacks(progressTick);
        videoAspect = 0;
        if (player != null) {
            player.addListener(playerListener);
            player.setVideoTextureView(textureView);
            player.setVolume(silence ? 0f : 1f);
            VideoSize size = player.getVideoSize();
            if (size.height > 0) videoAspect = size.width * size.pixelWidthHeightRatio / size.height;
            if (player.isPlaying()) post(progressTick);
        }
        updatePlayPause();
        requestLayout();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void seekTo(long positionMs) {
        if (player != null) player.seekTo(positionMs);
    }

    /** The duration in ms, 0 when there is no player or it is not known yet. */
    public long getDuration() {
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public boolean isSilence() {
        return silence;
    }

    public void setSilence(boolean silence) {
        this.silence = silence;
        if (player != null) player.setVolume(silence ? 0f : 1f);
    }

    public void setProgressUpdateListener(@Nullable ProgressUpdateListener listener) {
        progressUpdateListener = listener;
    }

    // ---- look ----

    public int getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        requestLayout();
    }

    public int getRadius() {
        return radius;
    }

    /** Corner radius in px; 0 draws square corners. */
    public void setRadius(int radius) {
        this.radius = radius;
        setClipToOutline(radius > 0);
        invalidateOutline();
    }

    public int getPlayRes() {
        return playRes;
    }

    public void setPlayRes(@DrawableRes int playRes) {
        this.playRes = playRes;
        updatePlayPause();
    }

    public int getPauseRes() {
        return pauseRes;
    }

    public void setPauseRes(@DrawableRes int pauseRes) {
        this.pauseRes = pauseRes;
        updatePlayPause();
    }

    public ImageView getPlayPauseButton() {
        return playPauseButton;
    }

    public int getContentFrameWidth() {
        return contentFrame.getWidth();
    }

    public int getContentFrameHeight() {
        return contentFrame.getHeight();
    }

    private void updatePlayPause() {
        int res = isPlaying() ? pauseRes : playRes;
        if (res == 0) playPauseButton.setImageDrawable(null);
        else playPauseButton.setImageResource(res);
        playPauseButton.setVisibility(player == null ? GONE : VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        fitToVideo(contentFrame);
    }

    /** Sizes the content frame to the video's aspect ratio within this view, by the resize mode. */
    private void fitToVideo(FrameLayout frame) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (videoAspect <= 0 || width <= 0 || height <= 0 || resizeMode == RESIZE_MODE_FILL) return;
        float viewAspect = width / (float) height;
        int w = width;
        int h = height;
        switch (resizeMode) {
            case RESIZE_MODE_FIXED_WIDTH:
                h = Math.round(width / videoAspect);
                break;
            case RESIZE_MODE_FIXED_HEIGHT:
                w = Math.round(height * videoAspect);
                break;
            case RESIZE_MODE_FIT:
                if (videoAspect > viewAspect) h = Math.round(width / videoAspect);
                else w = Math.round(height * videoAspect);
                break;
            default:
                if (videoAspect > viewAspect) w = Math.round(height * videoAspect);
                else h = Math.round(width / videoAspect);
                break;
        }
        frame.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressTick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isPlaying()) post(progressTick);
    }
}

/*
 * Hosts a moment video in an AlloPlayerView and ties it to a SeekBar, two time labels and a
 * comment dialog. Progress flows from the player view's progress callback into the SeekBar on a
 * 0–1000 scale. While the user drags, that callback is ignored; the drag updates the time labels
 * instead and seeks when released. The player listener swaps the thumb drawable as play state
 * changes. Opening the comment dialog shrinks the video and moves it up with an animation, and
 * closing it restores full size, so attachTo should supply the moment before comments are opened.
 */
package com.pelridor.selnerex.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Util;

import com.allo.player.AlloPlayerView;
import com.selnerex.base_core.util.ScreenUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView;
import com.pelridor.selnerex.common.ui.home.view.MomentCommentInputView;
import com.pelridor.selnerex.common.ui.moment.fragment.VideoMomentCommentDialog;
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView;
import com.pelridor.xchat_core.home.moment.MomentListInfo;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Formatter;
import java.util.Locale;

public class MomentVideoView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "MomentVideoView";

    /**
     * Fixed SeekBar range; a position maps to position / duration * 1000, so 15 s of a 60 s clip
     * gives progress 250.
     */
    private static final int PROGRESS_MAX = 1000;
    /**
     * Animation length in milliseconds, shared by scaleDown and scaleUp.
     */
    private static final long DURATION = 300;

    private final TextView contentTextView, moreContentTextView;
    private final Drawable normalThumb, selectedThumb;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; it stops player progress
     * from fighting the finger and lets the time label follow the drag.
     */
    private boolean isSeekBarTracking = false;
    /**
     * Starts at -1 so the first progress callback is never dropped as a duplicate.
     */
    private long lastUpdatePosition = -1;
    /**
     * Target height in pixels of the shrunk video while the comment dialog is open.
     */
    private final int scaleVideoViewHeight;

    private int videoWidth = -1, videoHeight = -1;
    /**
     * Starts false and is only read here; when true, the shrunk video also covers the status bar,
     * so its target height grows by the status bar height.
     */
    private boolean isScaleVideoDisplayInStatusBar = false;
    private MomentListInfo momentListInfo = null;
    private VideoMomentCommentDialog commentDialog;

    /**
     * Reused by Util.getStringForTime for every time label, so no new builder is made per update.
     */
    private final StringBuilder formatBuilder;
    private final Formatter formatter;

    /**
     * Public views come from findViewById and stay null when the inflated layout lacks that id,
     * hence every use is null-checked.
     */
    @Nullable
    public final AlloPlayerView playerView;

    @Nullable
    public final View moreView, followView, containerView, timeContainerView;
    @Nullable
    public final ImageView commentImageView, likeImageView, userAvatar;
    @Nullable
    public final TextView commentCountTextView, likeCountTextView,
            currentTimeTextView, totalTimeTextView, locationTextView, userNameTextView;
    @Nullable
    public final HeadWearView userAvatarFrame;
    @Nullable
    public final AgeLevelNobleBadgeLabelView ageLevelNobleBadgeLabelView;

    /**
     * Not final because it may belong to the hosting Activity rather than to this view's own
     * layout.
     */
    @Nullable
    private SeekBar seekBar;

    public MomentVideoView(@NonNull Context context) {
        this(context, null);
    }

    public MomentVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentVideoView(@NonNull Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MomentVideoView(@NonNull Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Must run before the findViewById calls below, which search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.moment_video_view, this);
        setBackgroundColor(Color.BLACK);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        playerView = findViewById(R.id.allo_player);
        timeContainerView = findViewById(R.id.time_container);
        //查找Seekbar
        Activity activity = findActivity(context);
        seekBar = activity != null ? activity.findViewById(R.id.float_seekbar) : null;
        if (seekBar == null) seekBar = findViewById(R.id.seek_bar);

        currentTimeTextView = findViewById(R.id.tv_current_time);
        totalTimeTextView = findViewById(R.id.tv_total_time);
        moreView = findViewById(R.id.iv_more_btn);
        commentImageView = findViewById(R.id.iv_comment);
        commentCountTextView = findViewById(R.id.tv_comment_btn);
        likeImageView = findViewById(R.id.iv_like);
        likeCountTextView = findViewById(R.id.tv_like_btn);
        ageLevelNobleBadgeLabelView = findViewById(R.id.common_label_view);
        followView = findViewById(R.id.stv_follow_btn);
        userNameTextView = findViewById(R.id.tv_nick);
        userAvatarFrame = findViewById(R.id.hwv_headwear);
        userAvatar = findViewById(R.id.iv_avatar);
        locationTextView = findViewById(R.id.tv_country);
        containerView = findViewById(R.id.container);
        contentTextView = findViewById(R.id.tv_content);
        moreContentTextView = findViewById(R.id.tv_content_more_btn);

        // The transparent thumb hides the knob during playback; selectedThumb shows it when paused
        // or while dragging.
        normalThumb = new ColorDrawable(
                Color.parseColor("#00000000")
        );
        selectedThumb = getResources().getDrawable(R.drawable.bg_dot);
        if (seekBar != null) seekBar.setThumb(normalThumb);

        //默认220dp
        scaleVideoViewHeight = Utils.dp2Px(getContext(), 220);
        // Runs last because it needs seekBar and playerView already assigned.
        setListener();
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears; gives null
     * for a context with no Activity underneath, such as the application context.
     */
    @Nullable
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The dialog is created only once, but the listener is set again on each call; it links the
     * dialog's show and dismiss to the scale animations and turns its like button into a click on
     * this view's like count, or on the like icon if the count is absent.
     */
    private void initCommentDialog() {
        if (commentDialog == null) commentDialog = new VideoMomentCommentDialog(getContext());
        commentDialog.setListener(new VideoMomentCommentDialog.Listener() {
            @Override
            public void beforeShow(VideoMomentCommentDialog dialog) {
                DOM.getInstance().setResult(5234329);
                scaleDown();
            }

            @Override
            public void onDismiss(VideoMomentCommentDialog dialog) {

            }

            @Override
            public void beforeDismiss(VideoMomentCommentDialog dialog) {
                DOM.getInstance().setResult(5234330);
                scaleUp();
            }

            @Override
            public void onSendClick(MomentCommentInputView view, Editable s) {

            }

            @Override
            public void onLikeClick(MomentCommentInputView view) {
                if (likeCountTextView != null) {
                    likeCountTextView.performClick();
                } else if (likeImageView != null) {
                    likeImageView.performClick();
                }
            }
        });
    }

    private void scaleDown() {
        if (playerView == null) return;
        int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
        int desHeight = scaleVideoViewHeight;
        if (isScaleVideoDisplayInStatusBar) {
            //显示在StatusBar中，加上StatusBar高度
            desHeight += statusBarHeight;
        }
        final int
                containerHeight = playerView.getHeight(),
                contentWidth = playerView.getContentFrameWidth(),
                contentHeight = playerView.getContentFrameHeight();

        float scale, translationY;
        // When the content already fits in the target height it is not scaled, only moved up so a
        // band of that height sits at the top.
        if (desHeight < contentHeight) {
            scale = desHeight / (float) contentHeight;      //缩放比例
            if (isScaleVideoDisplayInStatusBar) {
                translationY = -(containerHeight - desHeight) / 2f;
            } else {
                translationY = -((containerHeight - scaleVideoViewHeight) / 2f);
            }
        } else {
            scale = 1;
            translationY = -((containerHeight - (float) desHeight) / 2f);
        }

        if (LogUtil.isDebug())
            LogUtil.d(TAG, "videoHeight:" + contentHeight + ",videoWidth:" + contentWidth
                    + ",desHeight:" + desHeight + ",containerHeight:" + containerHeight
                    + ",statusBarHeight:" + statusBarHeight + ",translationY:" + translationY
            );

        // Outside status bar mode the shrunk video is pushed below the status bar.
        if (!isScaleVideoDisplayInStatusBar) translationY += statusBarHeight;
        playerView.animate().scaleX(scale).scaleY(scale)
                .translationY(translationY)
                .setDuration(DURATION)
                .start();
    }

    /**
     * Undoes scaleDown by animating back to full size and no offset.
     */
    private void scaleUp() {
        if (playerView == null) return;
        playerView.animate().scaleX(1).scaleY(1)
                .translationY(0)
                .setDuration(DURATION)
                .start();
    }

    /**
     * Adds playerListener here only if a player is already attached; a player supplied later gets
     * it through setPlayer.
     */
    private void setListener() {
        if (playerView != null) playerView.setClickable(true);
        if (seekBar != null) {
            seekBar.setMax(PROGRESS_MAX);
            seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        } else {
            LogUtil.e(TAG, "Seekbar is null...");
        }

        if (playerView != null) {
            playerView.setProgressUpdateListener(progressUpdateListener);
            if (playerView.getPlayer() != null) {
                playerView.getPlayer().addListener(playerListener);
            }
        }

        if (commentImageView != null) commentImageView.setOnClickListener(this);
        if (commentCountTextView != null) commentCountTextView.setOnClickListener(this);
    }

    public void showKeyboard() {
        if (commentDialog != null) commentDialog.showKeyboard();
    }

    public void setPlayer(@Nullable Player player) {
        setPlayer(playerView, playerListener, player);
    }

    /**
     * Moves the listener from the old player to the new one before handing the player to the view;
     * a null player detaches playback, leaving the listener on no player.
     */
    public static void setPlayer(@Nullable AlloPlayerView playerView,
                                 @Nullable Player.Listener listener,
                                 @Nullable Player player) {
        if (playerView == null) return;
        if (playerView.getPlayer() != null) {
            if (listener != null) playerView.getPlayer().removeListener(listener);
        }
        if (player != null) {
            if (listener != null) player.addListener(listener);
        }
        playerView.setPlayer(player);
    }

    /**
     * Stores the moment so onClick can hand it to a dialog created later; an existing dialog gets
     * it at once.
     */
    public void attachTo(MomentListInfo info) {
        momentListInfo = info;
        if (commentDialog != null) commentDialog.attachTo(info);
    }

    /**
     * Replacing the listener turns off this view's drag handling (tracking flag, thumb, labels,
     * seek) unless the new listener forwards to getOnSeekBarChangeListener().
     */
    public void updateSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        if (seekBar != null) seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Returns 0 without a player view, which the progress code treats as unknown length.
     */
    public long getDuration() {
        return playerView != null ? playerView.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return playerView != null ? playerView.getCurrentPosition() : 0;
    }

    public SeekBar.OnSeekBarChangeListener getOnSeekBarChangeListener() {
        return onSeekBarChangeListener;
    }

    /**
     * The time labels and the content container are shown one at a time: when the times show, the
     * container hides.
     */
    public void showTime(boolean isVisible) {
        if (timeContainerView != null)
            timeContainerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (containerView != null)
            containerView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (LogUtil.isDebug())
                LogUtil.d(TAG, "VideoMomentFragment#" + playerView.getPlayer()
                        + "#onIsPlayingChanged: " + isPlaying);
            if (seekBar != null) {
                // Paused shows the dot thumb; playing hides it.
                seekBar.setThumb(!isPlaying ? selectedThumb : normalThumb);
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (LogUtil.isDebug())
                LogUtil.d(TAG, "VideoMomentFragment#" + playerView.getPlayer()
                        + "#onPlaybackStateChanged: " + playbackState);
        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            videoWidth = videoSize.width;
            videoHeight = videoSize.height;
        }
    };

    /**
     * Example: position 15000 ms of a 60000 ms clip gives progress 0.25, so the bar shows 250;
     * repeated positions are skipped.
     */
    private final AlloPlayerView.ProgressUpdateListener progressUpdateListener = (position, bufferedPosition) -> {
        if (isSeekBarTracking) return;
        if (lastUpdatePosition == position) return;
        lastUpdatePosition = position;
        if (LogUtil.isDebug())
            LogUtil.d(TAG, "ProgressUpdateListener:" + position + ":" + bufferedPosition + ":" + this);
        long
                duration = getDuration();
        float progress = duration > 0 ? (float) position / duration : 0;
        // A zero or unknown duration, or position 0, leaves the bar unchanged rather than
        // resetting it to 0.
        if (progress <= 0) return;
        int progressOffset = (int) (progress * PROGRESS_MAX);
        if (seekBar != null) seekBar.setProgress(progressOffset);
    };

    private final SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only a drag updates the label; progress 500 of a 60000 ms clip shows 30000 ms.
            if (currentTimeTextView != null && isSeekBarTracking) {
                long time = (long) (getDuration() * (progress / (float) PROGRESS_MAX));
                currentTimeTextView.setText(Util.getStringForTime(formatBuilder, formatter, time));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The labels start from the player's real position, not the bar's rounded progress.
            isSeekBarTracking = true;
            seekBar.setThumb(selectedThumb);
            long currentPosition = getCurrentPosition();
            long duration = getDuration();
            showTime(true);
            if (currentTimeTextView != null)
                currentTimeTextView.setText(Util.getStringForTime(formatBuilder, formatter, currentPosition));
            if (totalTimeTextView != null)
                totalTimeTextView.setText(Util.getStringForTime(formatBuilder, formatter, duration));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarTracking = false;
            seekBar.setThumb(normalThumb);
            showTime(false);

            // Maps the bar back to milliseconds; 750 of a 60000 ms clip seeks to 45000 ms.
            float progress = seekBar.getProgress() / (float) PROGRESS_MAX;
            long value = (long) (getDuration() * progress);
            if (playerView != null) playerView.seekTo(value);
        }
    };

    @Override
    public void onClick(View v) {
        // initCommentDialog guarantees commentDialog is non-null here, and the stored moment is
        // passed on every open.
        if (v == commentCountTextView || v == commentImageView) {
            initCommentDialog();
            commentDialog.attachTo(momentListInfo);
            commentDialog.show();
        }
    }

}

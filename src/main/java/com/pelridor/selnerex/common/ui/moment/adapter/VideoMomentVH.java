/*
 * Binds one video moment item in the moment list to its MomentVideoView: it finds the video view
 * and like icon, then routes the player, seek-bar listener, like state and comment count into that
 * view. The holder gets an ExoPlayer through setPlayerToVideoView and a seek listener through
 * setSeekBarChangeListener, and passes both on to the video view. showCommentList opens the
 * comments the same way a user tap would.
 */
package com.pelridor.selnerex.common.ui.moment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.ExoPlayer;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.NumberFormatUtils;
import com.pelridor.selnerex.common.view.MomentVideoView;

public class VideoMomentVH extends CommonVH {
    private static final String TAG = "VideoMomentVH";

    public final MomentVideoView momentVideoView;
    public final ImageView likeImageView;

    public VideoMomentVH(@NonNull ViewGroup parent, int itemLayout) {
        super(parent, itemLayout, false);

        momentVideoView = findViewById(R.id.player);
        // Gives the field inherited from CommonVH the player view held inside the video view.
        alloPlayerView = momentVideoView.playerView;
        likeImageView = findViewById(R.id.iv_like);
    }

    public SeekBar.OnSeekBarChangeListener getOnSeekBarChangeListener() {
        // Returns null when the video view is missing, so callers must check for null.
        return (momentVideoView != null ? momentVideoView.getOnSeekBarChangeListener() : null);
    }

    @Override
    public void setLike(boolean isLike) {
        if (likeImageView != null) {
            likeImageView.setImageResource(isLike ? R.drawable.ic_moment_video_like_selected : R.drawable.ic_moment_video_like_normal);
        }

    }

    @Override
    public void setOnClickByCommentBtn(long commentCount, View.OnClickListener l) {
        if (tvCommentBtn == null) return;
        // A count of zero or less shows empty text. Any higher count is formatted by
        // NumberFormatUtils with argument 1.
        tvCommentBtn.setText(commentCount <= 0 ? "" : NumberFormatUtils.fastNumberSize(commentCount, 1));
    }

    @Override
    public void setOnClickByLikeBtn(View.OnClickListener l) {
        if (likeImageView != null) {
            likeImageView.setOnClickListener(l);
        }
    }

    @Override
    protected void setPlayerToVideoView(ExoPlayer player) {
        if (momentVideoView != null) {
            momentVideoView.setPlayer(player);
        }
    }

    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        if (momentVideoView != null) {
            momentVideoView.updateSeekBarChangeListener(onSeekBarChangeListener);
        }

    }

    public void showCommentList(boolean showKeyboard) {
        if (momentVideoView != null) {
            View view = momentVideoView.commentImageView;
            // The comment icon is preferred, and the count text is the fallback. Calling
            // performClick runs the same listener a real tap would.
            if (view == null) {
                view = momentVideoView.commentCountTextView;
            }
            if (view != null) {
                view.performClick();
            }
            if(showKeyboard) {
                // The keyboard call is posted 500 ms later on the view's queue instead of running
                // at once, so it runs after the click's work has been handled.
                momentVideoView.postDelayed(momentVideoView::showKeyboard, 500);
            }
        }
    }
}

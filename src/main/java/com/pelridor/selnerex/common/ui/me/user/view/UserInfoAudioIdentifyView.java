/*
 * A tappable card that plays one voice clip through an AudioPlayer and loops an SVGA animation
 * while it plays. setAudioDataSource must run before start does anything. Each tap toggles between
 * start and stop. The onPlayListener callbacks restore the play icon and hide the animation when
 * playback ends, fails or is interrupted. The view registers on the event bus when constructed. A
 * StopAudioEvent stops playback, releases the player and unregisters the view.
 */
package com.pelridor.selnerex.common.ui.me.user.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.user.StopAudioEvent;
import com.pelridor.selnerex.common.utils.SvgaUtils;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.audio.AudioPlayAndRecordManager;
import com.pelridor.xchat_framework.audio.AudioPlayer;
import com.pelridor.xchat_framework.audio.AudioPlayListener;

import app.event.helper.EventHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoAudioIdentifyView extends RelativeLayout {

    /**
     * playIv shows this icon while stopped and pauseIconResId once the player reports prepared.
     */
    private int playIconResId;
    private int pauseIconResId;

    private int audioLength;
    private String audioFileUrl;
    private AudioPlayer audioPlayer;
    private ImageView playIv;
    private SVGAParser parser;
    private ImageView ivUserInfoAudioPlay;

    /**
     * All constructors funnel into init, which inflates the layout and creates the player.
     */
    public UserInfoAudioIdentifyView(Context context) {
        super(context);
        init(context, null);
    }

    public UserInfoAudioIdentifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UserInfoAudioIdentifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private SVGAImageView svgaImageview;
    private TextView tvVoice;

    /**
     * Set true by start and cleared by every player callback except onPlaying. While it is true,
     * taps are ignored, so a second tap during preparation reaches neither start nor stop.
     */
    private boolean isInterceptClick;

    private void onPlayClick(View view) {
        if (isInterceptClick) return;

        // Toggles on the player's own state rather than a local flag.
        if (!audioPlayer.isPlaying()) {
            // 如果没有播放，则开始播放
            start();
        } else {
            stop();
        }
    }

    private void init(Context context, AttributeSet set) {
        // Only stopAudioEvent unregisters this view from the bus.
        EventHelper.register(this);
        RelativeLayout.inflate(context, R.layout.layout_user_info_audio_play_transparent, this);
        playIconResId = R.drawable.user_info_ic_play;
        pauseIconResId = R.drawable.user_info_ic_stop;
        tvVoice = findViewById(R.id.tv_voice);
        svgaImageview = findViewById(R.id.svga_imageview);
        ivUserInfoAudioPlay = findViewById(R.id.iv_user_info_audio_play);
        SvgaUtils.getInstance(context).cyclePlayAssetsAnim(svgaImageview, "anim_user_info_audio_card.svga", 4);
        playIv = findViewById(R.id.iv_play);
        setOnClickListener(this::onPlayClick);
        // onPlayListener is a field initializer, so it is assigned before the constructor calls
        // init and is non-null here.
        audioPlayer = AudioPlayAndRecordManager.getInstance().createAudioPlayer(context.getApplicationContext(), onPlayListener);
    }

    private AudioPlayListener onPlayListener = new AudioPlayListener() {
        @Override
        public void onPrepared() {
            isInterceptClick = false;
            setupAudioPlayView();
        }

        @Override
        public void onPlaying(long curPosition) {
        }

        // Interrupt, error and completion all reset the view the same way: play icon, static image
        // visible, animation stopped and hidden, taps allowed again.
        @Override
        public void onInterrupt() {
            setupAudioStopView();
            isInterceptClick = false;
            ivUserInfoAudioPlay.setVisibility(View.VISIBLE);
            if (svgaImageview != null) {
                svgaImageview.stopAnimation();
                svgaImageview.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onError(String error) {
            setupAudioStopView();
            isInterceptClick = false;
            ivUserInfoAudioPlay.setVisibility(View.VISIBLE);
            if (svgaImageview != null) {
                svgaImageview.stopAnimation();
                svgaImageview.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onCompletion() {
            setupAudioStopView();
            isInterceptClick = false;
            ivUserInfoAudioPlay.setVisibility(View.VISIBLE);
            if (svgaImageview != null) {
                svgaImageview.stopAnimation();
                svgaImageview.setVisibility(View.INVISIBLE);
            }
        }
    };

    private void setupAudioPlayView() {
        playIv.setImageResource(pauseIconResId);
    }

    private void setupAudioStopView() {
        playIv.setImageResource(playIconResId);
    }

    @Override
    protected void onAttachedToWindow() {
        // If the view is reattached while the clip is still playing, the animation is shown and
        // restarted.
        super.onAttachedToWindow();
        if (audioPlayer.isPlaying() && svgaImageview != null) {
            svgaImageview.setVisibility(VISIBLE);
            svgaImageview.startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (svgaImageview != null) {
            // Only the animation is closed on detach; audio keeps playing.
            SvgaUtils.closeSvga(svgaImageview);
        }
    }

    /**
     * 释放播放器
     */
    public void release() {
        AudioPlayAndRecordManager.getInstance().releaseAudioPlayer(audioPlayer);
        this.onPlayListener = null;
        // After release, svgaImageview is null, so later null checks skip all animation work.
        if (svgaImageview != null) {
            svgaImageview.clear();
            svgaImageview = null;
        }
    }

    /**
     * 设置音频数据源
     *
     * @param audioFileUrl 音频url
     */
    public void setAudioDataSource(int time, String audioFileUrl, String content) {
        // The URL's host is rewritten before it is stored. The play check in start uses this
        // rewritten value.
        String realUrl = UriProvider.replaceHostUrl(audioFileUrl);
        this.audioLength = time;
        this.audioFileUrl = realUrl;
        tvVoice.setText(content);
        audioPlayer.setDataSource(realUrl);
    }

    /**
     * 开始播放
     */
    public void start() {
        // With no source set, start does nothing and taps stay enabled.
        if (audioFileUrl != null) {
            isInterceptClick = true;
            // 带有本地扬声器的播放通道，与正常声音的播放通道一致
            audioPlayer.play(AudioManager.STREAM_MUSIC);
            ivUserInfoAudioPlay.setVisibility(View.INVISIBLE);
            if (svgaImageview != null) {
                svgaImageview.setVisibility(View.VISIBLE);
                svgaImageview.startAnimation();
            }
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Does nothing when idle. The play icon is not reset here; only the player callbacks
        // change it.
        if (audioPlayer.isPlaying()) {
            audioPlayer.stop();
            ivUserInfoAudioPlay.setVisibility(View.VISIBLE);
            if (svgaImageview != null) {
                svgaImageview.stopAnimation();
                svgaImageview.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 监听接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopAudioEvent(StopAudioEvent event) {
        // Closes the animation, stops playback while the player is still held, releases the
        // player, then unregisters from the bus.
        if (svgaImageview != null) {
            SvgaUtils.closeSvga(svgaImageview);
        }
        stop();
        release();
        EventHelper.unregister(this);
    }

}

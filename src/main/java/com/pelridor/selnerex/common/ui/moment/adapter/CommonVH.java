/*
 * Binds one moment feed item to its views: the author header, content text with an expand/collapse
 * toggle, image or video previews, country, comment and like counts, and the follow and more
 * buttons. It can also drive an ExoPlayer that the caller supplies. The constructor looks up every
 * child view once by id, and a layout may lack any of them, so most setters first check their view
 * for null. isSingleMode switches the item to a full-text, single-item presentation. Playback
 * needs setPlayer before setPlayerUrl. A play/pause request made while the player can't accept it
 * is stored and replayed by PlayerEventListener when the player reaches STATE_READY.
 */
package com.pelridor.selnerex.common.ui.moment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import com.allo.player.AlloPlayerView;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.util.ToastUtil;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView;
import com.pelridor.selnerex.common.room.dialog.user.UserGenderAgeView;
import com.pelridor.selnerex.common.ui.moment.ImageComposingView;
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.NumberFormatUtils;
import com.pelridor.selnerex.common.view.MomentVideoView;
import com.pelridor.xchat_core.home.moment.MomentInfo;
import com.pelridor.xchat_core.home.moment.MomentListInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserAreaBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.widget.shape.ShapeTextView;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;


public class CommonVH extends BaseViewHolder {
    private static final String TAG = "CommonVH";
    /**
     * Fixed at construction. When true, content is shown in full with no toggle, the follow button
     * gets white text on a drawable background, and the more button is hidden.
     */
    private final boolean isSingleMode;
    @Nullable
    protected AlloPlayerView alloPlayerView;
    protected PlayerEventListener playerEventListener;
    /**
     * Null means no pending request. Otherwise it holds a playWhenReady value asked for while
     * play/pause was unavailable; it is replayed on STATE_READY and cleared once applied.
     */
    protected Boolean toSetLastPlayWhenReady = null;
    protected ImageView ivAvatar;
    @Nullable
    private ExoPlayer player;
    protected HeadWearView hwvHeadWear;
    protected TextView tvNick;
    protected UserGenderAgeView gaGenderAgeView;
    protected AgeLevelNobleBadgeLabelView lbLabelView;
    protected ShapeTextView stvFollowBtn;
    protected ShapeTextView stvAuditFailure;
    protected ImageView ivMoreBtn;
    protected TextView tvContent, tvContentMoreBtn;
    protected ImageComposingView icvImageComposing;
    protected TextView tvCountry;
    protected TextView tvCommentBtn;
    protected ImageView ivLike;
    protected TextView tvLikeBtn;

    public CommonVH(
            @NonNull ViewGroup parent, @LayoutRes int layoutId,
            boolean isSingleMode
    ) {
        super(parent, layoutId);
        this.isSingleMode = isSingleMode;

        ivAvatar = findViewById(R.id.iv_avatar);
        hwvHeadWear = findViewById(R.id.hwv_headwear);
        tvNick = findViewById(R.id.tv_nick);
        gaGenderAgeView = findViewById(R.id.user_gender_age_view);
        lbLabelView = findViewById(R.id.common_label_view);
        stvFollowBtn = findViewById(R.id.stv_follow_btn);
        stvAuditFailure = findViewById(R.id.stv_audit_failure);
        ivMoreBtn = findViewById(R.id.iv_more_btn);
        tvContent = findViewById(R.id.tv_content);
        tvContentMoreBtn = findViewById(R.id.tv_content_more_btn);
        icvImageComposing = findViewById(R.id.icv_images);
        tvCountry = findViewById(R.id.tv_country);
        tvCommentBtn = findViewById(R.id.tv_comment_btn);
        ivLike = findViewById(R.id.iv_like);
        tvLikeBtn = findViewById(R.id.tv_like_btn);
        alloPlayerView = findViewById(R.id.allo_player);
        // One listener per holder, handed to MomentVideoView.setPlayer each time a player is
        // attached.
        playerEventListener = new PlayerEventListener();
    }

    /**
     * Hides with INVISIBLE, which keeps the layout space, only when both URLs are empty. Otherwise
     * it passes both URLs to the view and starts its animation.
     */
    private void settHeadWear(String getHeadWearUrl, String headWearSvgaUrl) {
        if (hwvHeadWear == null) return;
        if (TextUtils.isEmpty(getHeadWearUrl) && TextUtils.isEmpty(headWearSvgaUrl)) {
            hwvHeadWear.setVisibility(View.INVISIBLE);
            return;
        }
        hwvHeadWear.setVisibility(View.VISIBLE);
        hwvHeadWear.setHeadWearUrl(getHeadWearUrl, headWearSvgaUrl);
        hwvHeadWear.playAuto();
    }

    private void setAvatar(String avatar) {
        if (ivAvatar == null) return;
        ImageLoadUtils.loadAvatar(getContext(), avatar, ivAvatar, true);
    }

    /**
     * Nicks longer than 13 characters become their first 12 plus "...", so a 20-character nick
     * shows as 15 characters and a 13-character nick is kept as is.
     */
    private void setNick(String nick) {
        if (tvNick != null) {
            if (nick.length() > 13) {
                nick = nick.substring(0, 12) + "...";
            }
            tvNick.setText(nick);
        }
    }

    /**
     * Collapse state lives in momentInfo.getShowLineStateByLocal: -1 means not measured yet, 1
     * means collapsed to 3 lines with the toggle shown, and 0 means shown in full. Clicks flip the
     * state and hand the updated item to callback so the caller can keep it.
     */
    public void dealContentMore(MomentListInfo net, @NonNull Consumer<MomentListInfo> callback) {
        final MomentInfo momentInfo = net == null ? null : net.getMomentInfo();
        if (momentInfo == null || tvContentMoreBtn == null
                || tvContent == null
        ) {
            return;
        }
        // Single mode shows the full text and installs neither the measurement nor the toggle
        // click listener.
        if (isSingleMode) {
            tvContentMoreBtn.setVisibility(View.GONE);
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.setText(momentInfo.getContent());
            return;
        }
        // The label reads "close" while expanded (state 0) and "show more" otherwise.
        final Runnable actionShowContent = () -> {
            tvContentMoreBtn.setText(momentInfo.getShowLineStateByLocal() == 0 ? R.string.close : R.string.show_more);
        };
        // Posted to the text view so it runs after layout, when the view usually has a real width.
        final Runnable actionCountLine = () -> {
            if (momentInfo.getShowLineStateByLocal() == -1) {
                //计算字数与长度
                @SuppressLint("DrawAllocation")
                Paint  paint     = tvContent.getPaint();
                paint.setTextSize(tvContent.getTextSize());
                // Lines are estimated as the text's total pixel width divided by the view width.
                // For example, text measuring 1000px in a 300px view gives 3.33, which is above 3,
                // so the state becomes 1. Text measuring 800px gives 2.67, so the state becomes 0.
                float  textSize  = Math.max(paint.measureText(tvContent.getText().toString()), 1);
                int    width     = tvContent.getWidth();
                // A width of 0 means the view isn't laid out yet. measure(0, 0) uses unspecified
                // specs, so the fallback width is the view's unconstrained measured width.
                if (width == 0) {
                    tvContent.measure(0, 0);
                    width = Math.max(tvContent.getMeasuredWidth(), tvContent.getWidth());
                }
                double lineCount = textSize / ((double) width);
                int    showState = lineCount > 3 ? 1 : 0;
                momentInfo.setShowLineStateByLocal(showState);
                // Clamped to 3 lines right after the first measurement even in state 0, since that
                // state was only chosen when the estimate fit in 3 lines.
                tvContent.setMaxLines(3);
            } else {
                // A state that was already measured is restored on rebind without measuring again.
                tvContent.setMaxLines(momentInfo.getShowLineStateByLocal() == 1 ? 3 : Integer.MAX_VALUE);
            }
            actionShowContent.run();
            // On rebind the toggle shows only for non-empty content in state 1. An item already
            // expanded to state 0 therefore binds with no toggle.
            tvContentMoreBtn.setVisibility(TextUtils.isEmpty(momentInfo.getContent())
                    || momentInfo.getShowLineStateByLocal() != 1
                    ? View.GONE : View.VISIBLE);
        };
        tvContent.post(actionCountLine);
        tvContentMoreBtn.setOnClickListener(v -> {
            // Flips 1 to 0 and 0 to 1.
            momentInfo.setShowLineStateByLocal(momentInfo.getShowLineStateByLocal() == 1 ? 0 : 1);
            actionShowContent.run();
            // Max lines follow the TextView's current value rather than the state: above 3 becomes
            // 3, and 3 or fewer becomes unlimited.
            tvContent.setMaxLines(tvContent.getMaxLines() > 3 ? 3 : Integer.MAX_VALUE);
            net.setMomentInfo(momentInfo);
            callback.accept(net);
        });
    }

    /**
     * Returns false when there is no player or play/pause is unavailable, instead of reading the
     * player's value.
     */
    public boolean getPlayWhenReady() {
        return player != null && player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)
                ? player.getPlayWhenReady() : false;
    }

    @Nullable
    public ExoPlayer getPlayer() {
        return player;
    }

    /**
     * Each child release runs in its own try, so a failure in the head-wear view doesn't skip the
     * image view. The player is not touched here.
     */
    public void release() {
        if (LogUtil.isDebug()) LogUtil.e(TAG, "VideoMomentAdapter#onViewRecycled:" + player);
        try {
            if (hwvHeadWear != null) hwvHeadWear.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (icvImageComposing != null) icvImageComposing.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A visible audit-failure badge also hides the follow button through setFans(true).
     */
    public void setAuditFailure(boolean isExamine) {
        if (stvAuditFailure == null) return;
        stvAuditFailure.setVisibility(isExamine ? View.VISIBLE : View.GONE);
        if (isExamine) setFans(true);
    }

    /**
     * Hides the text view when content is empty. A null listener leaves any earlier click listener
     * in place. A long press copies the shown text, toasts, and consumes the event.
     */
    public void setContent(MomentInfo info, View.OnClickListener l) {
        if (tvContent == null) return;
        if (info == null) return;
        final String content = info.getContent();
        tvContent.setText(content);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        if (l != null) tvContent.setOnClickListener(l);
        tvContent.setOnLongClickListener(v -> {
            final Context context = v.getContext();
            SysUtil.copyTextToClipboard(context, tvContent.getText().toString());
            ToastUtil.show(context, R.string.copy_suc);
            return true;
        });
    }

    /**
     * Resolves the country through the user core by code, using the Arabic name under RTL layouts.
     * A missing area or empty name hides and clears the view.
     */
    public void setCountry(int countryCode) {
        if (tvCountry == null) return;
        UserAreaBean bean = CoreManager.getCore(IUserCore.class).getUserArea(countryCode);
        String country = "";
        if (bean != null) {
            if (SystemUtils.isRtlLayout()) {
                country = bean.getArName();
            } else {
                country = bean.getName();
            }
        }
        if (!TextUtils.isEmpty(country)) {
            tvCountry.setVisibility(View.VISIBLE);
            tvCountry.setText(country);
        } else {
            tvCountry.setVisibility(View.GONE);
            tvCountry.setText("");
        }
    }

    /**
     * The argument means the user is already followed, and in that case the button is hidden.
     * Colour and background still depend on single mode.
     */
    public void setFans(boolean isFollowing) {
        if (stvFollowBtn == null) return;
        stvFollowBtn.setTextColor(ResUtil.getColorInt(stvFollowBtn.getContext(),
                isSingleMode ? R.color.colorWhite : R.color.colorMain));
        if (isSingleMode)
            stvFollowBtn.setBackgroundResource(R.drawable.bg_moment_video_follow);
        else
            stvFollowBtn.setBackgroundColor(Color.parseColor("#1A9B43FF"));
        stvFollowBtn.setVisibility(isFollowing ? View.GONE : View.VISIBLE);
    }

    /**
     * Clears the composing view and attaches the list item before adding data, so a recycled
     * holder carries no earlier item's previews.
     */
    public void setImageComposing(MomentListInfo info) {
        if (info == null) return;
        MomentInfo momentInfo = info.getMomentInfo();
        if (momentInfo == null || icvImageComposing == null) return;
        // Rounds the player view's corners by 10dp.
        if (alloPlayerView != null)
            alloPlayerView.setRadius(com.ellevik.ybcomponent.Utils.dp2Px(getContext(), 10));

        icvImageComposing.clearItemData();
        icvImageComposing.attachTo(info);
        // Off Wi-Fi, an idle player view stays hidden, leaving the previews on screen until
        // playback is ready.
        if (alloPlayerView != null && !alloPlayerView.isPlaying() && !NetworkUtil.isWifi(BasicConfig.INSTANCE.getAppContext())) {
            alloPlayerView.setVisibility(View.GONE);
        }

        //2: image moment, 3: video moment
        switch (momentInfo.getMomentType()) {
            case 2:
                icvImageComposing.addItemData(momentInfo.getImageMetas());
                break;
            case 3:
                icvImageComposing.addItemData(momentInfo.getPreviewVideoMeta());
                break;
            default:
        }
        // Visibility follows the item count after adding, for example 0 images gives GONE.
        icvImageComposing.setVisibility(icvImageComposing.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        icvImageComposing.notifyDataSetChanged();
    }

    protected void setLabelView(UserInfo info) {
        if (lbLabelView == null ||
                info == null) return;
        // Level setters are chained on the label view, then gender and an age computed from birth
        // time are shown.
        lbLabelView.setUserLevel(info.getUserLevel())
                .setUserVipLevel(info.getVipLevel())
                .setWealthLevel(info.getWealthLevel())
                .setCharismaLevel(info.getCharismaLevel());

        gaGenderAgeView.setVisibility(View.VISIBLE);
        gaGenderAgeView.setGenderAndAge(info.getGender(), com.pelridor.xchat_core.utils.AgeUtils.getAgeFromBirthTime(info.getBirth()));
    }

    public void setLike(boolean isLick) {
        if (tvLikeBtn == null) return;
        // Picks the filled icon when liked and the default icon otherwise.
        ivLike.setImageResource(isLick ? R.drawable.ic_moment_note_like_btn : R.drawable.ic_moment_note_def_like_btn);
    }

    public void setLikeCount(long count) {
        if (tvLikeBtn == null) return;
        // Zero or negative counts show empty text. Other counts go through
        // NumberFormatUtils.fastNumberSize.
        tvLikeBtn.setText(count <= 0 ? "" : NumberFormatUtils.fastNumberSize(count, 1));
    }

    public void setOnClickByCommentBtn(long commentCount, View.OnClickListener l) {
        if (tvCommentBtn == null) return;
        // Same formatting rule as the like count, with an empty label at zero.
        tvCommentBtn.setText(commentCount <= 0 ? "" : NumberFormatUtils.fastNumberSize(commentCount, 1));
        tvCommentBtn.setOnClickListener(l);
    }

    public void setOnClickByFollowBtn(View.OnClickListener l) {
        if (stvFollowBtn != null) stvFollowBtn.setOnClickListener(l);
        if (stvFollowBtn == null || !(stvFollowBtn.getParent() instanceof ViewGroup))
            return;
        //enlarge the touch area of the follow button by 10dp on each side
        stvFollowBtn.post(() -> {
            // Posted so the hit rect is read after layout. Hit rects are in parent coordinates,
            // which is what a TouchDelegate set on that parent uses.
            final Rect rect = new Rect();
            stvFollowBtn.getHitRect(rect);
            final int _topBottom = -Utils.dp2Px(stvFollowBtn.getContext(), 10);
            final int _leftRight = _topBottom;
            // Negative insets grow the rectangle outward. A parent holds one touch delegate, so
            // this replaces any earlier one.
            rect.inset(_topBottom, _leftRight);
            ((ViewGroup) stvFollowBtn.getParent())
                    .setTouchDelegate(new TouchDelegate(rect, stvFollowBtn));
        });
    }

    public void setOnClickByLikeBtn(View.OnClickListener l) {
        if (ivLike != null) ivLike.setOnClickListener(l);
        if (tvLikeBtn != null) tvLikeBtn.setOnClickListener(l);
    }

    public void setOnClickByMoreBtn(View.OnClickListener l) {
        if (ivMoreBtn == null) return;
        // In single mode the button is hidden, but its listener is still set.
        ivMoreBtn.setVisibility(isSingleMode ? View.GONE : View.VISIBLE);
        ivMoreBtn.setOnClickListener(l);
    }

    public void setOnClickByVideo(View.OnClickListener l) {
        if (alloPlayerView != null) alloPlayerView.setOnClickListener(l);
    }

    public void setOnClickUserInfo(Consumer<Boolean> c) {
        // The callback receives true for a tap on the nick and false for a tap on the avatar or
        // head wear.
        final View.OnClickListener l = v -> c.accept(v.getId() == R.id.tv_nick);
        if (tvNick != null) tvNick.setOnClickListener(l);
        if (ivAvatar != null) ivAvatar.setOnClickListener(l);
        if (hwvHeadWear != null) hwvHeadWear.setOnClickListener(l);
    }

    /**
     * Applies at once and clears any pending value when play/pause is available. Otherwise the
     * value is kept for PlayerEventListener to apply on STATE_READY.
     */
    public void setPlayWhenReady(boolean whenReady) {
        if (player != null && player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
            if (LogUtil.isDebug())
                LogUtil.d(TAG, "VideoMomentFragment#" + player + "#setPlayWhenReady#last:" + player.getPlayWhenReady() + "#set:" + whenReady);
            toSetLastPlayWhenReady = null;
            player.setPlayWhenReady(whenReady);
        } else {
            if (LogUtil.isDebug())
                LogUtil.d(TAG, "VideoMomentFragment#" + player + "#setPlayWhenReady#NOT_Available#whenReady=" + whenReady);
            toSetLastPlayWhenReady = whenReady;
        }
    }

    /**
     * Stores the player and binds it, with this holder's listener, to the player view.
     */
    public void setPlayer(ExoPlayer player) {
        this.player = player;
        setPlayerToVideoView(player);
    }

    protected void setPlayerToVideoView(ExoPlayer player) {
        MomentVideoView.setPlayer(alloPlayerView, playerEventListener, player);
    }

    /**
     * Needs setPlayer first; without a player it only logs and returns. It sets the item with
     * position reset, rewinds the view, rebinds the player, and prepares last.
     */
    public void setPlayerUrl(String videoUrl) {
        if (LogUtil.isDebug()) LogUtil.d(TAG, "setVideoUrl:" + videoUrl + " :to: " + player);
        if (player == null) {
            if (LogUtil.isDebug()) LogUtil.e(TAG, "忘记设置player了???");
            return;
        }
        final @Nullable MediaItem item = MediaItem.fromUri(videoUrl);
        player.setMediaItem(item, true);
        if (alloPlayerView != null) alloPlayerView.seekTo(0L);
        setPlayerToVideoView(player);
        player.prepare();
    }

    public void setShowCommentAndLike(boolean isShow) {
        final int visible = isShow ? View.VISIBLE : View.GONE;
        if (tvCommentBtn != null) tvCommentBtn.setVisibility(visible);
        if (ivLike != null) ivLike.setVisibility(visible);
        if (tvLikeBtn != null) tvLikeBtn.setVisibility(visible);
    }

    /**
     * Users in a room (roomUid above 0) get a fixed local head-wear name, passed as both URL
     * arguments in place of their own head wear.
     */
    protected void setUserInfo(UserInfo info) {
        if (info == null) return;
        final @Nullable String userRoomHeadWear = info.getRoomUid() > 0 ? "ic_moment_in_room_head_wear" : null;
        setAvatar(info.getAvatar());
        setNick(info.getNick());
        settHeadWear(
                userRoomHeadWear == null ? info.getHeadwearUrl() : userRoomHeadWear,
                userRoomHeadWear == null ? info.getHeadwearSvgaUrl() : userRoomHeadWear
        );
        setLabelView(info);
    }

    /**
     * Reads and writes the outer holder's fields, so it acts on whichever player and views the
     * holder has at the time.
     */
    protected class PlayerEventListener implements Player.Listener {
        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (LogUtil.isDebug())
                LogUtil.d(TAG, "VideoMomentFragment#onPlaybackStateChanged#playbackState" + playbackState + "#preset:" + toSetLastPlayWhenReady);
            // On STATE_READY the video view is shown and any pending play request is replayed.
            // That replay clears the pending value when the command is available.
            if (playbackState == Player.STATE_READY) {
                if (alloPlayerView != null)
                    alloPlayerView.setVisibility(View.VISIBLE);
                if (toSetLastPlayWhenReady != null)
                    setPlayWhenReady(toSetLastPlayWhenReady);
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Falling behind a live stream's window is recovered by jumping to the default
            // position and preparing again. Other errors are ignored here.
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW &&
                    player != null
            ) {
                player.seekToDefaultPosition();
                player.prepare();
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            //第一帧加载回调
            if (LogUtil.isDebug()) LogUtil.e(TAG, "VideoMomentFragment#onRenderedFirstFrame");
            // Once a video frame renders, the previews are hidden with INVISIBLE, which keeps
            // their layout space.
            if (icvImageComposing != null)
                icvImageComposing.setVisibility(View.INVISIBLE);
        }
    }
}

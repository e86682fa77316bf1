/*
 * Bottom-anchored dialog that controls room background music through the IPlayerCore from
 * CoreManager: play and pause, previous and next, seeking, volume, play mode, and a preview of the
 * following song. The constructor builds the views, registers with CoreManager and the event
 * helper, loads the track list through notMusic and restores the saved play mode. show() adds the
 * EventBus, DOM and CoreManager registrations and refreshes the view, and dismiss() removes those
 * same registrations. Player callbacks redraw through updateView(MusicLocalInfo), and a progress
 * update that reaches the total duration skips to the next track. Track choice rests on mSelectPos
 * (playing) and mNextSelectPos with nextMusicInfo (preview), all computed by the static
 * PlayMode.nextSongPosition.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.DateTimeUtil;
import com.selnerex.base_core.util.ToastUtil;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.audio.activity.MusicActivity2;
import com.pelridor.selnerex.common.room.audio.activity.MusicListMaybeChangeEvent;
import com.pelridor.selnerex.common.utils.Constant;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.music.IMusicCoreClient;
import com.pelridor.xchat_core.player.IPlayerCore;
import com.pelridor.xchat_core.player.IPlayerCoreClient;
import com.pelridor.xchat_core.player.bean.MusicLocalInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.AnalyticsTracker;
import app.event.helper.EventHelper;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener for every button, as the seek-bar listener for the volume bars,
 * and as a DOM result listener so it can close itself when certain results arrive.
 */
public class RoomMusicPlayerDialog extends Dialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, DOM.OnResultListener {
    private static final String TAG = "RoomMusicPlayerDialog";

    private final ImageView ivImageVolume;
    private final ImageView ivImagePrevious;
    private final ImageView ivPlayStatus;
    private final ImageView ivImageNext;
    private final ImageView ivMyMusic;
    private final TextView tvCurrentTime;
    private final TextView tvAllTime;
    private final SeekBar sbProgress;
    private final TextView tvMusicName;
    private final TextView tvEmpty;
    private final ImageView ivPlayMode;
    private final View btSetVolumeOk;
    private final SeekBar sbMusicProgress;
    private final View vMainContent;
    private final View vVolumeSettingContent;
    private final TextView tvNextMusicName;

    /**
     * True between the start and end of a user drag on sbProgress. onMusicProgressUpdate returns
     * early while it is set, so playback ticks do not move the thumb under the finger.
     */
    private boolean isSBProgressChangedByUserTouch = false;
    /**
     * Index of the current track in the core's selected list, found in updateView by matching
     * local URIs. It stays -1 until a match is found and is handed to MusicActivity2.start.
     */
    private int currentIndex = -1;
    /**
     * Last track reported by core.getCurrent() in updateView(). While it is null, checkCurrent
     * throws, and notMusic reports that there is no music.
     */
    private MusicLocalInfo current;

    /**
     * Player list from core.getPlayerListMusicInfos(), reloaded on every notMusic call. getCurrent
     * and onMusicProgressUpdate index into it with mSelectPos.
     */
    private List<MusicLocalInfo> mMusicList;
    private final ImageView ivClose;

    /**
     * Index into mMusicList of the track to play. mNextSelectPos is the preview index that a
     * "next" action commits.
     */
    private int mSelectPos = 0;
    private int mNextSelectPos = 0;
    private final String nextMusicNamePrefix;

    /**
     * Filled lazily by getUserInfo and used only for the analytics event on the next button.
     */
    private UserInfo userInfo;

    public RoomMusicPlayerDialog(Context context) {
        super(context);

        CoreManager.addClient(this);
        EventHelper.register(this);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_room_music_player2, null);
        setContentView(view);
        ivImageVolume = view.findViewById(R.id.image_volume);
        ivImagePrevious = view.findViewById(R.id.image_previous);
        ivPlayStatus = view.findViewById(R.id.image_status);
        ivImageNext = view.findViewById(R.id.image_next);
        ivMyMusic = view.findViewById(R.id.my_music);
        tvCurrentTime = view.findViewById(R.id.text_current_time);
        tvAllTime = view.findViewById(R.id.text_music_time);
        sbProgress = view.findViewById(R.id.seek_bar);
        tvMusicName = view.findViewById(R.id.text_music_name);
        ivPlayMode = view.findViewById(R.id.iv_play_mode);
        btSetVolumeOk = view.findViewById(R.id.btn_ok);
        sbMusicProgress = view.findViewById(R.id.seekbar_music);
        vMainContent = view.findViewById(R.id.main_container);
        vVolumeSettingContent = view.findViewById(R.id.volume_setting_content);
        tvEmpty = view.findViewById(R.id.tv_empty);
        tvNextMusicName = view.findViewById(R.id.text_next_music_name);
        nextMusicNamePrefix = context.getResources().getString(R.string.next_music_prefix);
        ivClose = view.findViewById(R.id.image_close);

        ivImageVolume.setOnClickListener(this);
        ivImagePrevious.setOnClickListener(this);
        ivPlayStatus.setOnClickListener(this);
        ivImageNext.setOnClickListener(this);
        ivMyMusic.setOnClickListener(this);
        ivPlayMode.setOnClickListener(this);
        btSetVolumeOk.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvEmpty.setOnClickListener(this);

        // The volume bar runs from 0 to 100 and starts at the core's current volume, or 0 when
        // there is no core.
        sbMusicProgress.setMax(100);
        sbMusicProgress.setOnSeekBarChangeListener(this);

        IPlayerCore core = CoreManager.getCore(IPlayerCore.class);
        sbMusicProgress.setProgress(core != null ? core.getCurrentVolume() : 0);
        // The recording-volume bar is only set up and shown in debug builds. onProgressChanged
        // checks the same flag before using it.
        if (LogUtil.isDebug()) {
            SeekBar seekRecordingVolume = view.findViewById(R.id.seekbar_voice_debug);
            seekRecordingVolume.setMax(100);
            seekRecordingVolume.setOnSeekBarChangeListener(this);
            seekRecordingVolume.setProgress(core == null ? 0 : core.getCurrentRecordingVolume());
            seekRecordingVolume.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = Utils.dp2Px(context, 16);
            view.setLayoutParams(layoutParams);
        }
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        view.measure(0, 0);
        // The window takes 90% of the screen width, for example 972 px on a 1080 px screen, and
        // sits at the bottom without dimming the room behind it.
        wlp.width = (int) (SysUtil.getScreenWidth(context) * 0.9);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        wlp.dimAmount = 0f;
        window.setAttributes(wlp);
        window.setBackgroundDrawableResource(R.color.transparent);

        // sbProgress shows playback as a percentage from 0 to 100. setBarListener turns it back
        // into a position when the user releases it.
        sbProgress.setMax(100);
        setBarListener();

        // notMusic runs before the first updateView so that mMusicList is loaded. The play mode is
        // static and shared by every dialog instance, so loading it here restores the persisted
        // choice.
        notMusic();
        PlayMode.loadCurrentMode(context);
        updateView();
    }

    /**
     * Calls setText only when the text actually differs, so the frequent progress callbacks do not
     * reset unchanged labels.
     */
    static void setTextInternal(@NonNull TextView textView, CharSequence text) {
        if (!TextUtils.equals(textView.getText(), text)) {
            textView.setText(text);
        }
    }

    /**
     * After the first call this never returns null: it falls back to an empty UserInfo when no
     * logged-in user is cached.
     */
    @Nullable
    private UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (userInfo == null)
                userInfo = new UserInfo();
        }
        return userInfo;
    }


    /**
     * Reloads mMusicList and returns false when the list has at least one item. With an empty or
     * missing list, it returns true only when current is null; in that case it opens the music
     * activity if the dialog is showing. An empty list with a known current track returns false.
     */
    private boolean notMusic() {
        IPlayerCore core = CoreManager.getCore(IPlayerCore.class);
        mMusicList = core == null ? null : core.getPlayerListMusicInfos();
        if (mMusicList != null && mMusicList.size() > 0) return false;

        try {
            checkCurrent();
        } catch (Exception e) {
            try {
                if (isShowing()) {
                    startMusicActivity();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            return true;
        }
        return false;
    }

    @Override
    public void show() {
        super.show();
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first. dismiss() unregisters under the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        updateView();
        marqueeMusicName();
        DOM.getInstance().registerResult(this);
        CoreManager.addClient(this);
    }

    /**
     * 切歌
     */
    private void playMusic(int direction) {
        // The list is reloaded before the choice is made, so getCurrent works on the player's
        // latest list. The log tag passed to play looks like "RoomMusicPlayerDialog.playMusic(1)".
        Utils.clickIntervalDelay(() -> {
            if (notMusic()) {
                return;
            }
            IPlayerCore core = CoreManager.getCore(IPlayerCore.class);
            if (core == null) return;

            core.play(TAG + ".playMusic(" + direction + ")", getCurrent(direction));
        });
    }

    /**
     * 播放完毕后切到下一首
     */
    private void onMusicEnd() {
        // Uses DIRECTION_NEXT, which commits mNextSelectPos. In single-loop mode that index equals
        // the current one, so the same track plays again.
        playMusic(PlayMode.DIRECTION_NEXT);
    }

    /**
     * Works on the core's selected list, not on mMusicList. It sets currentIndex to the last entry
     * whose local URI matches current and computes a preview only if none exists yet. When current
     * is invalid, the labels are left as they are. Any exception, such as a null URI, falls back
     * to the empty state.
     */
    private void updateView(MusicLocalInfo current) {
        hideEmpty();
        IPlayerCore core = CoreManager.getCore(IPlayerCore.class);
        List<MusicLocalInfo> playMusicList = core == null ? null : core.getSelectedMusicLocalInfo();
        try {
            if ((playMusicList == null) || (current == null)) {
                noMusicPlayStatus();
                return;
            }

            for (int i = 0; i < playMusicList.size(); i++) {
                if (current.getLocalUri().equals(playMusicList.get(i).getLocalUri())) {
                    currentIndex = i;
                    if (nextMusicInfo == null) {
                        updateNextSong(currentIndex, playMusicList);
                        updateNextSongView();
                    }
                }
            }
            if (current.isValid()) {
                if (!TextUtils.isEmpty(current.getSongName())) {
                    setTextInternal(tvMusicName, getSongName(current));
                } else {
                    noMusicPlayStatus();
                }
                // A reported position of -1 is shown as 0:00.
                long currentDuration = core.getCurrentDuration();
                if (currentDuration == -1) currentDuration = 0;
                setTextInternal(tvCurrentTime, DateTimeUtil.formatProgressTime(currentDuration, "min:sec"));
                int progress = 0;
                long totalDuration = core.getTotalDuration();
                // With no total from the player, the track's own stored duration is shown and the
                // bar stays at 0. Otherwise, position 30000 of 120000 gives progress 25.
                if (totalDuration == 0) {
                    setTextInternal(tvAllTime, DateTimeUtil.formatProgressTime(current.getDuration(), "min:sec"));
                } else {
                    progress = (int) (currentDuration * 100 / totalDuration);
                    setTextInternal(tvAllTime, DateTimeUtil.formatProgressTime(totalDuration, "min:sec"));
                }
                sbProgress.setProgress(progress);
                // The play state shows icon_player_start; every other state shows
                // icon_player_pause. onMusicProgressUpdate uses the same mapping.
                if (core.getState() == IPlayerCore.STATE_PLAY) {
                    ivPlayStatus.setImageResource(R.drawable.icon_player_start);
                } else {
                    ivPlayStatus.setImageResource(R.drawable.icon_player_pause);
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            noMusicPlayStatus();
        }
    }

    /**
     * Clears times, the preview label and progress, and switches the name area to the empty hint.
     */
    private void noMusicPlayStatus() {
        ivPlayStatus.setImageResource(R.drawable.icon_player_start);
        setTextInternal(tvCurrentTime, "");
        setTextInternal(tvAllTime, "");
        setTextInternal(tvNextMusicName, "");
        showEmpty();
        sbProgress.setProgress(0);
    }

    private void showEmpty() {
        tvEmpty.setVisibility(View.VISIBLE);
        tvMusicName.setVisibility(View.GONE);
        tvNextMusicName.setVisibility(View.GONE);
    }

    private void hideEmpty() {
        tvEmpty.setVisibility(View.GONE);
        tvMusicName.setVisibility(View.VISIBLE);
        tvNextMusicName.setVisibility(View.VISIBLE);
    }

    /**
     * For next, commits the precomputed mNextSelectPos; for previous, steps back from mSelectPos.
     * Either way the following preview is computed. For 0 (play), keeps mSelectPos but wraps it: -1 becomes the last index, size
     * becomes 0. Any exception, such as a null or empty list, yields null.
     */
    private MusicLocalInfo getCurrent(int direction) {
        try {
            if (direction == PlayMode.DIRECTION_NEXT || direction == PlayMode.DIRECTION_PREVIOUS) {
                // For previous in list-loop mode with mSelectPos 0 and five tracks,
                // nextSongPosition returns 4. For next, the preview index computed earlier is used
                // as is, then a new preview is derived from it.
                mSelectPos = direction == PlayMode.DIRECTION_PREVIOUS ? PlayMode.nextSongPosition(mSelectPos, direction, mMusicList.size()) : mNextSelectPos;
                updateNextSong(mSelectPos, mMusicList);
                updateNextSongView();
            } else {
                if (mSelectPos < 0) {
                    mSelectPos = mMusicList.size() - 1;
                }
                if (mSelectPos >= mMusicList.size()) {
                    mSelectPos = 0;
                }
            }
            LogUtil.d("TAG", "getCurrent -> type:%s, pos:%s, size:%s", direction, mSelectPos, mMusicList.size());
            return mMusicList.get(mSelectPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stops playback before dismissing. dismiss() then drops the event registrations, so no
     * further callbacks redraw this dialog.
     */
    private void onCloseMusic() {
        IPlayerCore core = CoreManager.getCore(IPlayerCore.class);
        if (core != null) {
            core.stop();
        }
        dismiss();
    }

    /**
     * fromUser is ignored, so the programmatic setProgress calls in the constructor can also push
     * a volume to the core when the value changes.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        IPlayerCore core = CoreManager.getCore(IPlayerCore.class);
        int id = seekBar.getId();
        if (id == R.id.seekbar_music) {
            if (core != null) {
                core.seekVolume(progress);
            }
            return;
        }
        if (LogUtil.isDebug() && id == R.id.seekbar_voice_debug && core != null) {
            core.seekRecordingVolume(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Reverses the registrations made in show(), then closes the window.
     */
    @Override
    public void dismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        DOM.getInstance().unRegisterResult(this);
        CoreManager.removeClient(this);
        super.dismiss();
    }

    /**
     * The volume panel replaces the main controls. The OK button calls hideVolumeControl to swap
     * them back.
     */
    private void showVolumeControl() {
        vVolumeSettingContent.setVisibility(View.VISIBLE);
        vMainContent.setVisibility(View.GONE);
    }

    private void hideVolumeControl() {
        vVolumeSettingContent.setVisibility(View.GONE);
        vMainContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.image_volume) {
            showVolumeControl();
        } else if (i == R.id.image_previous) {
            onDialogSetAudioLastOneClicked();
        } else if (i == R.id.image_status) {
            onDialogSetAudioPlayOrPauseClicked();
        } else if (i == R.id.image_next) {
            onDialogSetAudioNextOneClicked();
            if (getUserInfo() != null)
                AnalyticsTracker.getInstance().
                        logRoomActionEvent("MusicListEntrance_Player_RoomDetailPage", getUserInfo().getUid(), getUserInfo().getDefUser(),
                                new AnalyticsTracker.RoomContext(), AnalyticsTracker.roomPositionType, null);
        } else if (i == R.id.my_music || (i == R.id.tv_empty)) {
            startMusicActivity();
        } else if (i == R.id.image_close) {
            onCloseMusic();
        } else if (i == R.id.iv_play_mode) {
            // Cycles the mode, persists it, shows it through the image level (0, 1 or 2), and
            // recomputes the preview from mSelectPos, because the following song depends on the
            // mode.
            PlayMode.switchMode();
            PlayMode.saveCurrentMode(getContext());
            ivPlayMode.setImageLevel(PlayMode.getCurrentMode());
            updateNextSong(mSelectPos, mMusicList);
            updateNextSongView();
        } else if (i == R.id.btn_ok) {
            hideVolumeControl();
        }
    }

    /**
     * Throws as a signal: notMusic catches it to detect that no current track is known.
     */
    private void checkCurrent() throws NullPointerException {
        if (current == null) {
            throw new NullPointerException("current is null.");
        }
    }

    private void startMusicActivity() {
        MusicActivity2.start(getContext(), currentIndex);
    }

    /**
     * When a drag ends, the percentage is scaled to the total duration. For example, total 200000
     * with progress 40 of 100 seeks to 80000, in the same units as getTotalDuration. No seek
     * happens when the total is 0 or less.
     */
    private void setBarListener() {
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSBProgressChangedByUserTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                IPlayerCore iPlayerCore = CoreManager.getCore(IPlayerCore.class);
                if (iPlayerCore != null) {
                    long totalDuration = iPlayerCore.getTotalDuration();
                    if (totalDuration > 0) {
                        iPlayerCore.setAudioMixCurrPosition((int) (totalDuration * (seekBar.getProgress() / (double) seekBar.getMax())));
                    }
                }
                isSBProgressChangedByUserTouch = false;
            }
        });
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onCurrentMusicUpdate(MusicLocalInfo current) {
        updateView(current);
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onMusicPlaying(MusicLocalInfo current) {
        updateView(current);
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onMusicPause(MusicLocalInfo current) {
        updateView(current);
    }

    /**
     * A stop passes null, which sends updateView straight to the empty state.
     */
    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onMusicStop(MusicLocalInfo current) {
        updateView(null);
    }

    /**
     * Progress is integer percent, so 45000 of 180000 gives 25; with a total of 0 it is 0. The
     * song name comes from mMusicList at mSelectPos, not from the track the player reports. When
     * the position reaches a positive total, the dialog advances with onMusicEnd.
     */
    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onMusicProgressUpdate(long totalDuration, long currentDuration) {
        //进度
        int progress = totalDuration > 0 ? (int) (100 * currentDuration / totalDuration) : 0;
        if (isSBProgressChangedByUserTouch) {
            return;
        }
        if (mMusicList != null && mMusicList.size() > mSelectPos) {
            String songName = getSongName(mMusicList.get(mSelectPos));
            setTextInternal(tvMusicName, songName);
        }
        if (nextMusicInfo == null && mMusicList != null) {
            updateNextSong(mSelectPos, mMusicList);
        }
        updateNextSongView();

        IPlayerCore iPlayerCore = CoreManager.getCore(IPlayerCore.class);
        // A missing core is treated as stopped, so the pause icon is shown.
        if ((iPlayerCore == null ? IPlayerCore.STATE_STOP : iPlayerCore.getState()) == IPlayerCore.STATE_PLAY) {
            ivPlayStatus.setImageResource(R.drawable.icon_player_start);
        } else {
            ivPlayStatus.setImageResource(R.drawable.icon_player_pause);
        }
        setTextInternal(tvCurrentTime, DateTimeUtil.formatProgressTime(currentDuration, "min:sec"));
        setTextInternal(tvAllTime,DateTimeUtil.formatProgressTime(totalDuration, "min:sec"));
        sbProgress.setProgress(progress);
        if (totalDuration > 0 && currentDuration >= totalDuration) {
            onMusicEnd();
        }
        LogUtil.d("RoomMusic", "onMusicProgressUpdate -> current:%s, total:%s, mNextSelectPos: %s", currentDuration, totalDuration, mNextSelectPos);
    }

    @CoreEvent(coreClientClass = IMusicCoreClient.class)
    public void delOperationRefresh(long uid, boolean isSelfRefresh) {
        // Only a refresh of the user's own list clears the player view; other refreshes are
        // ignored.
        if (isSelfRefresh) {
            noMusicPlayStatus();
        }
    }
    /**
     * Runs on the main thread. If the previewed song is no longer in the selected list, the
     * preview is cleared and mNextSelectPos drops to 0, so the next "next" action plays index 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicListChange(MusicListMaybeChangeEvent event) {
        IPlayerCore core = CoreManager.getCore(IPlayerCore.class);
        List<MusicLocalInfo> playMusicList = core == null ? null : core.getSelectedMusicLocalInfo();
        boolean hasNextSong = false;
        if (playMusicList != null && playMusicList.size() > 0 && nextMusicInfo != null) {
            for (MusicLocalInfo info : playMusicList) {
                if (TextUtils.equals(info.getLocalUri(), nextMusicInfo.getLocalUri())) {
                    hasNextSong = true;
                    break;
                }
            }
        }
        if (!hasNextSong && nextMusicInfo != null) {
            mNextSelectPos = 0;
            nextMusicInfo = null;
            updateNextSongView();
        }
    }

    /**
     * Asks the core to refresh its list first. It then prefers the core's current track and caches
     * it in the static Constant.info. Failing that, it shows the cached track, and with neither it
     * shows the empty hint.
     */
    public void updateView() {
        IPlayerCore core = CoreManager.getCore(IPlayerCore.class);
        if (core != null) {
            core.updateMusicList();
        }
        if ((core == null ? null : core.getCurrent()) != null) {
            current = core.getCurrent();
            Constant.info = current;
            updateView(current);
        } else {
            if (Constant.info != null) {
                updateView(Constant.info);
            } else {
                showEmpty();
            }
        }
    }

    /**
     * A marquee TextView only scrolls while focused, so focus is requested here. The repeat limit
     * of 1 makes the name scroll once.
     */
    private void marqueeMusicName() {
        tvMusicName.setFocusable(true);
        tvMusicName.setFocusableInTouchMode(true);
        tvMusicName.requestFocus();
        tvMusicName.setMarqueeRepeatLimit(1);
    }

    public void onDialogSetAudioNextOneClicked() {
        playMusic(PlayMode.DIRECTION_NEXT);
    }

    public void onDialogSetAudioPlayOrPauseClicked() {
        IPlayerCore core = CoreManager.getCore(IPlayerCore.class);
        // A missing core counts as stopped. Stop and pause resume through playMusic(0), which
        // replays mSelectPos after wrapping it into range. Play pauses, and other states are
        // ignored.
        int state = core == null ? IPlayerCore.STATE_STOP : core.getState();
        switch (state) {
            case IPlayerCore.STATE_STOP:
            case IPlayerCore.STATE_PAUSE:
                playMusic(0);
                break;
            case IPlayerCore.STATE_PLAY:
                CoreManager.getCore(IPlayerCore.class).pause();
                break;
            default:
                break;
        }
    }

    public void onDialogSetAudioLastOneClicked() {
        playMusic(PlayMode.DIRECTION_PREVIOUS);
    }

    /**
     * Holds the play mode in static state persisted under "MUSIC_PLAY_MODE", and maps a current
     * index to the following one for each mode.
     */
    static class PlayMode {
        //顺序 0 -> 1 -> 2 -> 0
        private static final int MODE_MAX = 3;
        private static final int MODE_LOOP_LIST = 0;
        private static final int MODE_LOOP_RANDOM = 1;
        private static final int MODE_LOOP_SINGLE = 2;

        static final int DIRECTION_NEXT = 1;
        static final int DIRECTION_PREVIOUS = -1;
        private static int currentMode = MODE_LOOP_LIST;

        static int getCurrentMode() {
            // Reduces the stored value modulo 3 and writes it back, so a stored 4 reads as 1
            // (random).
            return currentMode %= MODE_MAX;
        }

        static void setCurrentMode(int mode) {
            currentMode = mode;
        }

        static boolean isSingleLoop() {
            return getCurrentMode() == MODE_LOOP_SINGLE;
        }

        static boolean isListLoop() {
            return getCurrentMode() == MODE_LOOP_LIST;
        }

        static boolean isRandomLoop() {
            return getCurrentMode() == MODE_LOOP_RANDOM;
        }

        static int switchMode() {
            currentMode = ++currentMode % MODE_MAX;
            return getCurrentMode();
        }

        static int loadCurrentMode(@NonNull Context context) {
            currentMode = PrefsConfig.getDefault(context).getInt("MUSIC_PLAY_MODE", currentMode);
            return getCurrentMode();
        }

        static void saveCurrentMode(@NonNull Context context) {
            PrefsConfig.getDefault(context).putInt("MUSIC_PLAY_MODE", currentMode);
        }

        /**
         * The position is first clamped into range: size 5 and position 7 give 4, and size 0 gives
         * 0. List loop wraps at both ends. Single loop returns the position unclamped. Random may
         * pick the same index again.
         */
        static int nextSongPosition(int position, int direction, int size) {
            int clamped = Math.max(0, Math.min(size - 1, position));
            if (size <= 0) return clamped;
            if (isSingleLoop()) {
                return position;
            }
            if (isListLoop()) {
                if (direction == DIRECTION_PREVIOUS) {
                    return clamped - 1 < 0 ? size - 1 : clamped - 1;
                } else {
                    return clamped + 1 >= size ? 0 : clamped + 1;
                }
            }
            if (isRandomLoop()) {
                return new Random().nextInt(size);
            }
            return clamped;
        }
    }

    /**
     * Removes only the last extension: "song.live.mp3" becomes "song.live". A name that is empty
     * after stripping, such as ".mp3", falls back to defName. A name without a dot is returned
     * unchanged.
     */
    private String getSongName(String name, String defName) {
        if (!TextUtils.isEmpty(name) && name.indexOf(".") >= 0) {
            try {
                name = name.substring(0, name.lastIndexOf("."));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = defName;
        }
        return name;
    }

    /**
     * A null track yields the now_playing string resource instead of a song name.
     */
    private String getSongName(MusicLocalInfo info) {
        String defName = getContext().getResources().getString(R.string.now_playing);
        if (info == null) return defName;
        return getSongName(info.getSongName(), defName);
    }

    /**
     * Song shown as the preview. Most paths only compute it while it is null, and
     * onMusicListChange clears it when the song leaves the list.
     */
    private MusicLocalInfo nextMusicInfo;

    private void updateNextSong(int currentPosition, List<MusicLocalInfo> list) {
        // A null or empty list leaves the previous mNextSelectPos and nextMusicInfo untouched.
        if (list == null || list.isEmpty()) return;
        mNextSelectPos = PlayMode.nextSongPosition(currentPosition, PlayMode.DIRECTION_NEXT, list.size());
        if (list.size() > mNextSelectPos) {
            nextMusicInfo = list.get(mNextSelectPos);
        }
    }

    private void updateNextSongView() {
        if (nextMusicInfo != null) {
            String songName = getSongName(nextMusicInfo.getSongName(), "");
            // nextMusicNamePrefix is a format string filled with the preview song name, stripped
            // of its extension or left empty.
            String nextTitle = String.format(nextMusicNamePrefix, songName);
            setTextInternal(tvNextMusicName, nextTitle);
        } else {
            setTextInternal(tvNextMusicName, "");
        }
    }

    @Override
    public void onResult(int tag, @Nullable Object param) {
        // Both tags close the player, stopping music and dismissing, but only when the user is no
        // longer on the mic.
        switch (tag) {
            case 8899105:
            case 8899003:
                if (!AvRoomDataManager.get().isSelfOnMic()) {
                    onCloseMusic();
                }
                break;
        }
    }

    private void toast(@StringRes int res) {
        ToastUtil.showLongRes(getContext(), res);
    }
}

/*
 * Shows the user's saved music list and lets them select, delete, add and play local tracks, then
 * hands the selection to the player core when the screen closes. The saved list is a list of local
 * URIs under the "LOCAK_MUSIC" preference. addData matches those URIs against the device tracks
 * returned by MusicUtils and fills musicLocalInfos, keyed by each URI's hashCode. The adapter is
 * always rebuilt from that map's values. A SelectMusicEvent received on the main thread merges new
 * tracks into the same map and saves it back. Selection flags live on the shared MusicLocalInfo
 * objects, and finish turns them into the "SELECTED_MUSIC" preference and the player's track list.
 */
package com.pelridor.selnerex.common.room.audio.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.room.audio.adapter.MyMusicAdapter2;
import com.pelridor.selnerex.common.room.audio.event.SelectMusicEvent;
import com.pelridor.selnerex.common.utils.Constant;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.player.IPlayerCore;
import com.pelridor.xchat_core.player.bean.MusicLocalInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.MusicUtils;

import app.analytics.AnalyticsTracker;
import org.greenrobot.eventbus.EventBus;
import app.event.helper.EventHelper;
import com.pelridor.selnerex.common.viewext.ViewVisibility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicActivity2 extends BaseActivity {

    @BindView(R2.id.view)
    View statusBarView;
    private MyMusicAdapter2 mAdapter;
    @BindView(R2.id.recycler_music)
    RecyclerView mRecyclerMusic;
    /**
     * Tracks on screen, keyed by the hashCode of their local URI, so putting the same URI again
     * replaces the entry instead of duplicating it; the adapter gets a new list of these same
     * objects, in HashMap iteration order.
     */
    private Map<Integer, MusicLocalInfo> musicLocalInfos;
    /**
     * Local URIs saved under "LOCAK_MUSIC"; addData replaces this with the stored list, which may
     * be null, while the event handler and scanLocalMusic rebuild it from musicLocalInfos before
     * saving.
     */
    private List<String> locakMusic;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R2.id.music_player)
    LinearLayout musicPlayer;
    @BindView(R2.id.music_status)
    ImageView musicStatus;
    /**
     * Adapter index that previous/next step from; set from the "currentIndex" extra in
     * doCurrentPos and by getCurrentMusic.
     */
    private int currentPosition;
    private boolean isPlaying;
    @BindView(R2.id.line_add)
    LinearLayout mLineAdd;
    @BindView(R2.id.line_null)
    LinearLayout mLineNull;
    private UserInfo userInfo;

    /**
     * Caches the logged-in user on first use and falls back to an empty UserInfo, so this never
     * returns null; the fallback stays cached for the life of the activity.
     */
    private UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (userInfo == null)
                userInfo = new UserInfo();
        }
        return userInfo;
    }

    /**
     * The extra is read back in doCurrentPos, where -1 means no current track.
     */
    public static void start(Context context, int currentIndex) {
        Intent intent = new Intent(context, MusicActivity2.class);
        intent.putExtra("currentIndex", currentIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_music);
        // Views must be bound before init and setListener touch them, and setListener needs the
        // adapter that init creates.
        ButterKnife.bind(this);
        init();
        setListener();
        addData();
    }

    private void init() {
        ImmersionBar.with(this).statusBarView(statusBarView).init();
        // The player bar stays hidden until showPlayerCtrl finds a selected track.
        musicPlayer.setVisibility(View.GONE);
        locakMusic = new ArrayList<>();
        musicLocalInfos = new HashMap<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerMusic.setLayoutManager(layoutManager);
        mAdapter = new MyMusicAdapter2();
        mRecyclerMusic.setAdapter(mAdapter);
        CoreManager.getCore(IPlayerCore.class).setPlayMode(0);
        Utils.setStatusBarBgUrl(findView(R.id.view));
    }

    public void setListener() {
        mSmartRefresh.setHeaderHeight(50f);
        mSmartRefresh.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator closes after 2000 ms, and the list is rebuilt only from the
            // in-memory map, not from preferences or a new scan.
            mSmartRefresh.finishRefresh(2000);
            ViewVisibility.post(mRecyclerMusic, () -> {
                if (mAdapter != null || musicLocalInfos != null) {
                    mAdapter.setNewData(new ArrayList<>(musicLocalInfos.values()));
                }
                return null;
            });
        });
        // Delete removes the track from the map, the URI list and the preference right away, while
        // the adapter row is removed on a later posted frame.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position < mAdapter.getData().size()) {
                MusicLocalInfo musicLocalInfo = mAdapter.getItem(position);
                if (musicLocalInfo != null) {
                    // The key must be built the same way as in addData and the event handler: the
                    // URI's hashCode.
                    musicLocalInfos.remove(musicLocalInfo.getLocalUri().hashCode());
                    locakMusic.remove(musicLocalInfo.getLocalUri());
                    PrefsConfig.getDefault(MusicActivity2.this).putStringList("LOCAK_MUSIC", locakMusic);
                }
                ViewVisibility.post(mRecyclerMusic, () -> {
                    if (mAdapter != null) {
                        mAdapter.remove(position);
                        mAdapter.notifyItemChanged(position);
                    }
                    return null;
                });

            }
            // The empty placeholder follows the map, which has already changed, not the adapter,
            // whose removal is still pending.
            if (musicLocalInfos.size() == 0) {
                mLineNull.setVisibility(View.VISIBLE);
            } else {
                mLineNull.setVisibility(View.GONE);
            }
            if (getUserInfo() != null) {
                AnalyticsTracker.getInstance().logRoomActionEvent("DeleteButton_MyMusic_RoomDetailPage", getUserInfo().getUid(), getUserInfo().getDefUser(), new AnalyticsTracker.RoomContext(), AnalyticsTracker.roomPositionType, null);
            }

        });
        // A tap flips the selection flag on the MusicLocalInfo object itself, so the map sees the
        // change too; the player bar stays visible while at least one row is still selected.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getData().size() > position) {
                MusicLocalInfo musicLocalInfo = mAdapter.getItem(position);
                if (musicLocalInfo == null) return;
                musicLocalInfo.setSelected(!musicLocalInfo.isSelected());
                isPlaying = false;
                ViewVisibility.post(mRecyclerMusic, () -> {
                    if (mAdapter == null) return null;
                    mAdapter.notifyItemChanged(position);
                    return null;
                });

                boolean canPlay = false;
                for (MusicLocalInfo localInfo : mAdapter.getData()) {
                    if (localInfo.isSelected()) {
                        canPlay = true;
                        break;
                    }
                }
                showPlayerCtrl(canPlay);
            }

        });
    }

    /**
     * Loads the saved URIs and keeps only tracks that MusicUtils still reports on the device, so a
     * saved URI with no matching device track is not shown. The progress dialog appears only when
     * the adapter is empty, which is the first load.
     */
    public void addData() {
        musicLocalInfos.clear();
        locakMusic = PrefsConfig.getDefault(this).getStringList("LOCAK_MUSIC");
        if (locakMusic != null && locakMusic.size() > 0) {
            if (mAdapter != null && mAdapter.getData().isEmpty()) {
                getDialogManager().showProgressDialog(this, R.string.loading);

            }
            mLineNull.setVisibility(View.GONE);
            MusicUtils.getMusicData(MusicActivity2.this, musicList -> {
                // Selection flags and the player bar are restored from the URIs that finish saved
                // last time.
                List<String> selectedMusic = PrefsConfig.getDefault(MusicActivity2.this).getStringList("SELECTED_MUSIC");
                for (int i = 0; i < musicList.size(); i++) {
                    // Every device track is compared with every saved URI, which costs device
                    // tracks times saved URIs comparisons.
                    for (int j = 0; j < locakMusic.size(); j++) {
                        MusicLocalInfo info = musicList.get(i);
                        if (info.getLocalUri().equals(locakMusic.get(j))) {
                            if (selectedMusic != null)
                                for (String uri : selectedMusic) {
                                    if (info.getLocalUri().equals(uri)) {
                                        info.setSelected(true);
                                        showPlayerCtrl(true);
                                    }
                                }
                            musicLocalInfos.put(info.getLocalUri().hashCode(), info);

                        }
                    }
                }
                ViewVisibility.post(mRecyclerMusic, () -> {
                    if (mAdapter != null || musicLocalInfos != null)
                        mAdapter.setNewData(new ArrayList<>(musicLocalInfos.values()));
                    try {
                        // The dialog may never have been shown if the adapter already held data,
                        // so dismissal is guarded.
                        getDialogManager().dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                });

                doCurrentPos();
            });
        } else {
            // With nothing saved, the empty placeholder is shown and, while isFirstCreate is true,
            // the permission request and picker open straight away.
            if (isFirstCreate) {
                tryToScanLocalMusic();
            }
            mLineNull.setVisibility(View.VISIBLE);
            doCurrentPos();
        }
    }

    /**
     * An empty URI gives an error toast and plays nothing. Otherwise the track is stored in
     * Constant.info before playing, and a negative result from the player core gives the same
     * toast.
     */
    private void playMusic(MusicLocalInfo musicLocalInfo) {
        String localUri = musicLocalInfo.localUri;
        if (TextUtils.isEmpty(localUri) && TextUtils.isEmpty(localUri)) {
            toast(R.string.error);
            return;

        } else {
            Constant.info = musicLocalInfo;
            int result = CoreManager.getCore(IPlayerCore.class).play("MusicActivity.playMusic", musicLocalInfo);
            if (result < 0) {
                toast(R.string.error);
            }

        }
    }

    /**
     * Clamps the "currentIndex" extra to the last loaded track. For example, an extra of 5 with 3
     * tracks gives 2, and with no tracks it gives -1. The status icon is set to the pause drawable
     * only when the player core is not in STATE_PLAY.
     */
    private void doCurrentPos() {
        int mCurrentIndex = getIntent().getIntExtra("currentIndex", -1);
        if (mCurrentIndex != -1) {
            currentPosition = getIntent().getIntExtra("currentIndex", -1);
            // Counted on the loaded tracks: addData calls this before its posted setNewData fills the adapter.
            int size = musicLocalInfos.size();
            if (currentPosition >= size) {
                currentPosition = size - 1;
            }
            mAdapter.setCurrentIndex(currentPosition);
            if (CoreManager.getCore(IPlayerCore.class).getState() == IPlayerCore.STATE_PLAY) {
                isPlaying = true;
            } else {
                isPlaying = false;
                musicStatus.setImageResource(R.drawable.icon_music_pause);
            }

        }


    }

    /**
     * The view id selects the action; playback buttons log analytics events with the cached user.
     */
    @OnClick({R2.id.line_back, R2.id.music_prvious, R2.id.music_status, R2.id.music_next, R2.id.line_add, R2.id.line_play_all})
    public void setClick(View view) {
        int i = view.getId();
        if (i == R.id.line_back) {
            finish();
        } else if (i == R.id.line_add) {
            tryToScanLocalMusic();

        } else if (i == R.id.music_prvious) {
            // Previous wraps around: from index 0 it asks for size-1, so with 4 tracks 0 goes to
            // 3. getCurrentMusic ignores out-of-range values, so an empty list does nothing.
            if (currentPosition == 0) {
                getCurrentMusic(mAdapter.getData().size() - 1);

            } else {
                if (mAdapter.getData().size() >= 1) {
                    getCurrentMusic(currentPosition - 1);
                }
            }
            AnalyticsTracker.getInstance().logRoomActionEvent("ThelastSong_MyMusic_RoomDetailPage", getUserInfo().getUid(), getUserInfo().getDefUser(), new AnalyticsTracker.RoomContext(), AnalyticsTracker.roomPositionType, null);


        } else if (i == R.id.music_next) {
            // Next wraps from the last index to 0 (with 4 tracks, 3 goes to 0), and that branch
            // returns before the analytics event is logged. Otherwise it advances only when the
            // list has more than one track.
            if (currentPosition == mAdapter.getData().size() - 1) {
                getCurrentMusic(0);
                return;

            } else {
                if (currentPosition + 1 <= mAdapter.getData().size()) {
                    if (mAdapter.getData().size() > 1) {
                        getCurrentMusic(currentPosition + 1);
                    }
                }
            }

            if (getUserInfo() != null) {
                AnalyticsTracker.getInstance().logRoomActionEvent("TheNextSong_MyMusic_RoomDetailPage", getUserInfo().getUid(), getUserInfo().getDefUser(), new AnalyticsTracker.RoomContext(), AnalyticsTracker.roomPositionType, null);
            }

        } else if (i == R.id.music_status || i == R.id.line_play_all) {
            // Play pushes the whole adapter list to updateSelected. After 500 ms it plays the
            // first selected track, or the first track if none is selected, then closes the
            // screen; an empty list does nothing.
            if (i == R.id.line_play_all) {
                mAdapter.setSelectPlayAll(true);
            }
            isPlaying = !isPlaying;
            List<MusicLocalInfo> data = mAdapter.getData();
            if (data.size() > 0) {
                CoreManager.getCore(IPlayerCore.class).updateSelected(data);
                AnalyticsTracker.getInstance().logRoomActionEvent("PlayButton_MyMusic_RoomDetailPage", getUserInfo().getUid(), getUserInfo().getDefUser(), new AnalyticsTracker.RoomContext(), AnalyticsTracker.roomPositionType, null);
                view.postDelayed(() -> {
                    MusicLocalInfo selectMusic = null;
                    for (MusicLocalInfo localInfo : data) {
                        if (localInfo.isSelected()) {
                            selectMusic = localInfo;
                            break;
                        }
                    }
                    CoreManager.getCore(IPlayerCore.class).play("MusicActivity.click.play", selectMusic == null ? data.get(0) : selectMusic);
                    finish();
                }, 500);
            }
        }


    }

    /**
     * Runs on every close, including back and after play. It saves the selected URIs, gives the
     * player core only the selected tracks, and then posts MusicListMaybeChangeEvent.
     */
    @Override
    public void finish() {
        List<MusicLocalInfo> data = mAdapter.getData();
        List<String> selectMusicList = new ArrayList<>();
        List<MusicLocalInfo> localSelectedList = new ArrayList<>();
        for (MusicLocalInfo info : data) {
            if (info.isSelected()) {
                selectMusicList.add(info.getLocalUri());
                localSelectedList.add(info);
            }
        }
        CoreManager.getCore(IPlayerCore.class).updateSelected(data);
        PrefsConfig.getDefault(MusicActivity2.this).putStringList("SELECTED_MUSIC", selectMusicList);
        CoreManager.getCore(IPlayerCore.class).replaceMusicList(localSelectedList);
        super.finish();

        EventHelper.post(new MusicListMaybeChangeEvent());
    }

    /**
     * Out-of-range indexes are ignored; otherwise the position, the adapter highlight and
     * Constant.current are updated before the track plays.
     */
    public void getCurrentMusic(int item) {
        if (item >= 0 && item < mAdapter.getData().size()) {
            currentPosition = item;
            MusicLocalInfo info = mAdapter.getData().get(item);
            mAdapter.setCurrentIndex(currentPosition);
            Constant.current = item;
            playMusic(info);
        }
    }

    private boolean isFirstCreate = true;

    /**
     * Merges the received tracks into the map and rebuilds the saved URI list from the whole map,
     * so saved order follows HashMap iteration. The player bar shows if any track in the map is
     * selected, and an empty event list changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectDataEvent(SelectMusicEvent selectMusicEvent) {
        if (selectMusicEvent == null) {
            return;
        }
        List<MusicLocalInfo> list = selectMusicEvent.getList();
        if (list.size() > 0) {
            for (MusicLocalInfo info : list) {
                musicLocalInfos.put(info.getLocalUri().hashCode(), info);
            }

            if (locakMusic == null) {
                locakMusic = new ArrayList<>();
            }
            locakMusic.clear();
            boolean canPlay = false;
            for (Integer item : musicLocalInfos.keySet()) {
                MusicLocalInfo mInfo = musicLocalInfos.get(item);
                if (mInfo == null) continue;
                locakMusic.add(mInfo.getLocalUri());
                if (mInfo.isSelected()) canPlay = true;
            }
            showPlayerCtrl(canPlay);
            PrefsConfig.getDefault(MusicActivity2.this).putStringList("LOCAK_MUSIC", locakMusic);
            ViewVisibility.post(mRecyclerMusic, () -> {
                if (mAdapter != null || musicLocalInfos != null) {
                    mAdapter.setNewData(new ArrayList<>(musicLocalInfos.values()));
                    mLineNull.setVisibility(View.GONE);
                }

                return null;
            });

        }
    }

    private void showPlayerCtrl(boolean canPlay) {
        musicPlayer.setVisibility(canPlay ? View.VISIBLE : View.GONE);
    }

    /**
     * Both storage permissions are requested; scanLocalMusic runs only through checkPermission's
     * callback.
     */
    private void tryToScanLocalMusic() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        checkPermission(this::scanLocalMusic, R.string.ask_again, permissions);
    }

    /**
     * Saves the on-screen URIs to "LOCAK_MUSIC" before opening LocalMusicActivity, so the stored
     * list matches what is shown.
     */
    public void scanLocalMusic() {
        Intent intent = new Intent(this, LocalMusicActivity.class);
        if (locakMusic == null) {
            locakMusic = new ArrayList<>();
        }
        locakMusic.clear();
        for (Integer item : musicLocalInfos.keySet()) {
            MusicLocalInfo mInfo = musicLocalInfos.get(item);
            if (mInfo == null) continue;
            locakMusic.add(mInfo.getLocalUri());
        }
        PrefsConfig.getDefault(MusicActivity2.this).putStringList("LOCAK_MUSIC", locakMusic);
        startActivity(intent);


        if (getUserInfo() != null) {
            AnalyticsTracker.getInstance().logRoomActionEvent("AddMusicButton_MyMusic_RoomDetailPage", getUserInfo().getUid(), getUserInfo().getDefUser(), new AnalyticsTracker.RoomContext(), AnalyticsTracker.roomPositionType, null);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);

        // onStart runs each time the screen comes back, so the isRegistered check stops a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Registration lasts until destruction, so events posted while another activity covers
        // this one are still delivered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            // A load still in progress may have left the progress dialog open.
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }


}

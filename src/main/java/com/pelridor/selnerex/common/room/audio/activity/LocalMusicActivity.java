/*
 * Lists the device's local music for multi-selection and posts the chosen tracks as a
 * SelectMusicEvent on EventBus before closing. onCreate binds views, then init builds the list and
 * adapter, setData loads tracks in the background behind a progress dialog, and setListener wires
 * the selection callbacks. Tracks whose local URI is stored in the "LOCAK_MUSIC" preference list
 * come back marked as already added and selected. The scan row reruns setData, and the select-all
 * row toggles every item through the adapter.
 */
package com.pelridor.selnerex.common.room.audio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.room.audio.adapter.LocalMusicAdapter;
import com.pelridor.selnerex.common.room.audio.event.SelectMusicEvent;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.player.bean.MusicLocalInfo;
import com.pelridor.xchat_core.utils.MusicUtils;
import com.ellevik.ybcomponent.base.adapter.listener.OnMultiSelectChangeAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.viewmodel.CreationExtras;

public class LocalMusicActivity extends BaseActivity {

    @BindView(R.id.view)
    View view;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.image_check)
    ImageView mImageCheck;

    @BindView(R.id.text_done)
    TextView mTextDone;

    @BindView(R.id.line_scan)
    LinearLayout mLineScan;

    @BindView(R.id.line_null)
    LinearLayout mLineNull;


    private LocalMusicAdapter mAdapter;

    /**
     * Returns empty extras, so ViewModel factories used by this activity get no default extras
     * such as the launching intent's arguments.
     */
    @Override
    @NonNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_music);
        // Binding has to happen before init, which uses view and mRecyclerView; otherwise both
        // would still be null there.
        ButterKnife.bind(this);
        init();
        setData();
        setListener();
    }

    public void init() {
        //这里使用透明状态栏
        ImmersionBar.with(this)
                .statusBarView(view)
                .init();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // When the RecyclerView is detached from the window, its child views go back into the
        // recycled pool instead of staying attached.
        layoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new LocalMusicAdapter();
        mRecyclerView.setAdapter(mAdapter);
        Utils.setStatusBarBgUrl(view);
    }

    public void setListener() {
        mAdapter.setOnMultiSelectChangeListener(new OnMultiSelectChangeAdapter<LocalMusicAdapter.LocalMusicHolder>() {
            @Override
            public void onMultiSelectAll(RecyclerView.Adapter<LocalMusicAdapter.LocalMusicHolder> adapter,
                                         boolean isPositive, boolean isNotModify) {
                super.onMultiSelectAll(adapter, isPositive, isNotModify);
                // Swaps the header check icon to match whether the select-all pass turned
                // selection on or off.
                mImageCheck.setImageResource(isPositive ? R.drawable.icon_music_selected : R.drawable.icon_music_unselected);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view1, musicInfo, position) -> {
            // Tracks already saved to the list ignore clicks, so they stay selected and cannot be
            // dropped here.
            if (musicInfo.isHaveAdd()) {
                return;
            }
            // Sets the track's own selected flag to the opposite of the adapter's current
            // multi-select status for that position.
            musicInfo.setSelected(!mAdapter.getMultiSelectStatus(position));
        });
    }

    @OnClick({R.id.line_back, R.id.line_scan, R.id.line_select_all, R.id.text_done})
    public void setClick(View v) {
        if (v.getId() == R.id.line_back) {
            finish();
        } else if (v.getId() == R.id.line_scan) {
            // Rescanning reloads everything and shows a fresh progress dialog; flags on the new
            // items are rebuilt from the saved list.
            setData();
        } else if (v.getId() == R.id.line_select_all) {
            mAdapter.switchMultiSelectStatusAll();
        } else if (v.getId() == R.id.text_done) {
            postSelectData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from dismissing the dialog is printed and swallowed so teardown continues.
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so returning to the activity replays the bottom
        // slide animations.
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
    }

    public void setData() {
        // The dialog stays up until the posted update below dismisses it.
        getDialogManager().showProgressDialog(this, R.string.loading);
        MusicUtils.getMusicData(this, musicList -> {
            List<MusicLocalInfo> list = new ArrayList<>(musicList);
            // A non-empty result shows the scan row and hides the empty-state row; zero tracks
            // does the reverse.
            boolean isDataStatus = list.size() > 0;
            mLineScan.setVisibility(isDataStatus ? View.VISIBLE : View.GONE);
            mLineNull.setVisibility(isDataStatus ? View.GONE : View.VISIBLE);
            //已添加音乐
            List<String> localList = PrefsConfig.getInstance(LocalMusicActivity.this).getList("LOCAK_MUSIC");
            if (localList != null && localList.size() > 0) {
                // Compares every track with every saved URI; for example, 100 tracks and 3 saved
                // URIs make 300 comparisons, and each match marks that track as added and
                // selected.
                for (MusicLocalInfo musicLocalInfo : list) {
                    for (int i = 0; i < localList.size(); i++) {
                        if (musicLocalInfo.getLocalUri().equals(localList.get(i))) {
                            musicLocalInfo.setHaveAdd(true);
                            musicLocalInfo.setSelected(true);
                        }
                    }
                }
            }

            // Adapter update and dialog dismissal run through the activity's handler; the null
            // check skips the list update if the adapter was never set.
            getHandler().post(() -> {
                if (mAdapter != null) {
                    mAdapter.setItemData(list);
                    mAdapter.notifyDataSetChanged();
                }
                try {
                    getDialogManager().dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });

    }

    private void postSelectData() {
        // Sends whatever the adapter currently reports as multi-selected, including pre-added
        // tracks, then closes; only subscribers registered at posting time receive it.
        EventBus.getDefault().post(new SelectMusicEvent(mAdapter.getMultiSelectDataList()));
        finish();
    }
}

/*
 * Drives a vertically paged video feed in which only the item that has settled on screen owns a
 * player. When a page settles, the previous holder's player goes back to PlayerManager, a fresh
 * one is bound to the new holder and started, and the next item's video is queued for download.
 * playOrPause resumes or pauses that current holder as the fragment's visibility changes, and it
 * remembers across a pause whether the video had been playing. Pages of video moments are
 * requested through IMomentCore, and the IMomentClient result events that carry query tag 23
 * refill the list.
 */
package com.pelridor.selnerex.common.ui.moment.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.moment.GlobalMomentChangedManage;
import com.pelridor.selnerex.common.ui.moment.adapter.MomentListAdapter;
import com.pelridor.selnerex.common.ui.moment.adapter.VideoMomentAdapter;
import com.pelridor.selnerex.common.ui.moment.adapter.VideoMomentVH;
import com.pelridor.selnerex.common.utils.PlayerManager;
import com.pelridor.xchat_core.home.moment.MomentListInfo;
import com.pelridor.xchat_core.home.moment.UserMoment;
import com.pelridor.xchat_core.moment.IMomentClient;
import com.pelridor.xchat_core.moment.IMomentCore;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Objects;

import android.net.Uri;

import androidx.media3.exoplayer.offline.DownloadRequest;

import app.download.DownloadUtil;

public class BaseVideoMomentFragment extends BaseSuperMomentFragment {
    private static final String TAG = "BaseVideoMomentFragment";

    /**
     * Query tag sent with each request and handed to the adapter; incoming result events are
     * matched against it through their extData.
     */
    protected static final int TYPE_ENTER_ROOM_FROM_23 = 23;

    /**
     * Position of the last item that finished settling. It starts at NO_POSITION, so the first
     * settle always resets the floating seek bar.
     */
    protected int mLastIdleVisiblePosition = RecyclerView.NO_POSITION;
    protected VideoMomentVH      mLastViewHolder;
    protected SeekBar            mFloatSeekBar;
    /**
     * Play state saved by pauseVH, holding one of the PlayWhenReady constants below; UNKNOW lets
     * resumeVH start playback.
     */
    protected int                mLastPlayWhenReady = PlayWhenReady_UNKNOW;
    protected static final int PlayWhenReady_PAUSE   = 1;
    protected static final int PlayWhenReady_PLAY    = 2;
    protected static final int PlayWhenReady_UNKNOW  = -1;

    @Override
    public Object getQueryTag() {
        return TYPE_ENTER_ROOM_FROM_23;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_video_moment;
    }

    @Override
    public void initiate() {
        super.initiate();
    }

    @Override
    @NonNull
    protected MomentListAdapter initAdapter() {
        return new VideoMomentAdapter(getHandler(), getQueryTag());
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        // Snaps each scroll to a single item so that one video fills the list at a time.
        new PagerSnapHelper().attachToRecyclerView(rvRoomList);
        rvRoomList.setRadiusLRT(0);

        rvRoomList.setVisibility(View.VISIBLE);

        if (getActivity() != null) {
            mFloatSeekBar = getActivity().findViewById(R.id.float_seekbar);
        }
    }

    @Override
    protected void onItemShowOnScreen(
            @NonNull RecyclerView rv
            , int firstVisible, int lastVisible, int visibleCount, int dataCount
    ) {

    }

    @Override
    public void onSetListener() {
        super.onSetListener();

        rvRoomList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mFloatSeekBar != null) {
                    // The shared seek bar shows only while the list is idle and is hidden during
                    // dragging and settling.
                    mFloatSeekBar.setVisibility(newState == RecyclerView.SCROLL_STATE_IDLE
                            ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    protected void onSingleItemShowOnScreenComplete(@NonNull RecyclerView rv, int itemPos) {
        if (rv.getLayoutManager() == null) {
            return;
        }

        RecyclerView.ViewHolder vh = rv.findViewHolderForLayoutPosition(itemPos);
        if (vh == null) {
            return;
        }

        // Settling again on the same holder leaves its player and play state untouched.
        if (vh == mLastViewHolder) {
            return;
        }

        if (vh instanceof VideoMomentVH) {
            VideoMomentVH itemVh = (VideoMomentVH) vh;
            //切换播放器
            if (mLastViewHolder != null) {
                // Returns the previous holder's player to the pool and detaches its seek listener,
                // so the old holder no longer drives playback or seek events.
                PlayerManager.getInstance().recycle(mLastViewHolder.getPlayer());
                mLastViewHolder.setPlayer(null);
                mLastViewHolder.setSeekBarChangeListener(null);
            }

            // Binds a pooled player to the newly settled holder and routes its seek events to it.
            itemVh.setPlayer(PlayerManager.getInstance().obtain());
            itemVh.setSeekBarChangeListener(itemVh.getOnSeekBarChangeListener());
            mLastVideoMoment = adapter.getItemData(itemPos);
            mLastViewHolder = itemVh;
            // Clears any saved PAUSE state, so the new holder starts playing even if the previous
            // one had been paused.
            mLastPlayWhenReady = PlayWhenReady_UNKNOW;
            resumeVH(mLastViewHolder);
        }
        // Progress is reset only when the settled position differs from the previous one.
        if (mLastIdleVisiblePosition != itemPos) {
            if (mFloatSeekBar != null) {
                mFloatSeekBar.setProgress(0);
            }
        }
        mLastIdleVisiblePosition = itemPos;
        prefetchVNextVideo();
    }
    private void pauseVH(VideoMomentVH vh) {
        if (vh != null) {
            // Records whether the holder was playing. For example, a video the user had already
            // paused is saved as PAUSE, so the next resumeVH leaves it paused.
            mLastPlayWhenReady = vh.getPlayWhenReady()
                    ? PlayWhenReady_PLAY
                    : PlayWhenReady_PAUSE;
            vh.setPlayWhenReady(false);
        }
    }

    private void resumeVH(VideoMomentVH vh) {
        // resumeVH never clears PAUSE; only pauseVH or settling on a new holder can change it.
        if(mLastPlayWhenReady == PlayWhenReady_PAUSE){
            return;
        }
        if (vh != null) {
            if (mLastVideoMoment != null) {
                String videoUrl = mLastVideoMoment.getVideoUrl();
                if (!TextUtils.isEmpty(videoUrl)) {
                    // A holder adopted through playOrPause's position-0 fallback has no player
                    // yet, so one is obtained here before the URL is set.
                    if (vh.getPlayer() == null) vh.setPlayer(PlayerManager.getInstance().obtain());
                    vh.setPlayerUrl(videoUrl);
                } else if (LogUtil.isDebug()) {
                    LogUtil.e(getLogTag(), "videoUrl is empty with:"+mLastVideoMoment);
                }
            } else if (LogUtil.isDebug()) {
                LogUtil.e(getLogTag(), "videoUrl3 is empty with:"+mLastVideoMoment);
            }

            // Runs whether or not a URL was set above.
            vh.setPlayWhenReady(true);
        }
    }

    /**
     * 预加载下个视频
     */
    private void prefetchVNextVideo() {
        // Worked example: after settling on position 3 with 10 items, item 4's video is queued. On
        // the last item, nextPosition equals the item count and nothing is queued.
        int nextPosition = mLastIdleVisiblePosition + 1;
        if (adapter != null && adapter.getItemCount() > nextPosition) {
            MomentListInfo info = adapter.getItemData(nextPosition);
            if (info != null) {
                String nextVideoUrl = info.getVideoUrl();
                if (!TextUtils.isEmpty(nextVideoUrl)) {
                    // The URL serves as both the download id and its URI, so asking again for the
                    // same video reuses the same request id.
                    DownloadUtil.getDownloadManager(getContext())
                            .addDownload(new DownloadRequest.Builder(nextVideoUrl, Uri.parse(nextVideoUrl)).build());
                } else if (LogUtil.isDebug()) {
                    LogUtil.e(getLogTag(), "nextVideoUrl is empty with:"+info);
                }
            }
        }
    }

    /**
     * 视频点击事件
     */
    @Override
    public void onVideoClick(int pos, MomentListInfo moment) {
    }

    @Override
    public void playOrPause(boolean isVisibleToUser) {
        // Counts as showing only when the caller passes visible and the fragment is also unhidden,
        // selected in its pager, visible, resumed and user-visible.
        boolean isShowing = isVisibleToUser && !isHidden()
                && isSelectedInVP
                && isVisible() && isResumed()
                && getUserVisibleHint();

        if (LogUtil.isDebug()) {
            LogUtil.d(getLogTag(), "playOrPause:"+isShowing);
        }

        // Before any page has settled there is no current holder, so the first item is adopted as
        // current when its holder is a video holder.
        if (mLastViewHolder == null && rvRoomList != null && isShowing) {
            RecyclerView.ViewHolder vh = rvRoomList.findViewHolderForLayoutPosition(0);
            if (vh instanceof VideoMomentVH) {
                mLastVideoMoment = adapter.getItemData(0);
                mLastViewHolder = (VideoMomentVH) vh;
            }
        }

        if (mLastViewHolder != null) {
            if (isShowing) {
                resumeVH(mLastViewHolder);
            } else {
                pauseVH(mLastViewHolder);
            }
        } else if (LogUtil.isDebug()) {
            LogUtil.e(getQueryTag(), "Cannot find ViewHolder...");
        }
    }

    /**
     * 获取第一页视频动态
     */
    @Override
    public void queryFirstData(long uid, Object extDataMap) {
         com.selnerex.base_core.coremanager.CoreManager.getCore(IMomentCore.class)
                .getRecommendMomentsByVideos(uid, extDataMap);
    }

    /**
     * 获取更多视频动态
     */
    @Override
    public void queryNextData(long uid, Object extDataMap) {
         com.selnerex.base_core.coremanager.CoreManager.getCore(IMomentCore.class)
                .getRecommendMomentsByVideos(uid, extDataMap);
    }

    /**
     * 推荐失败
     *
     * @param error   e
     * @param extData 扩展字段
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onVideoMomentsFail(String error, Object extData) {
        // Responses tagged for other feeds, such as tag 22 used by FollowMomentFragment, are
        // ignored.
        if (!Objects.equals(extData, getQueryTag()))
            return;

        // On failure the list is refreshed with no data.
        refreshData(null);
        if (LogUtil.isDebug()) {
            LogUtil.d(getLogTag(), "onVideoMomentsFail tag:"+extData + "error:"+error);
        }
    }

    /**
     * 推荐成功
     *
     * @param momentInfos 推荐列表
     * @param extData     扩展字段
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onVideoMomentsSuc(UserMoment momentInfos, Object extData) {
        if (momentInfos == null || !Objects.equals(extData, getQueryTag()))
            return;
        // Shared moment state is updated before the list is refreshed with the new page.
        GlobalMomentChangedManage.get().updateAll(momentInfos.getList());
        refreshData(momentInfos);
    }

    @Override
    protected void tryPlay() {
        if (adapter != null && adapter.getItemCount() > 0) {
            // Posting defers the call until after the pending layout, when the first item's holder
            // can be looked up.
            rvRoomList.post(() -> playOrPause(true));
        }
    }

}

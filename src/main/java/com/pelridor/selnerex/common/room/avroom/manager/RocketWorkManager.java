/*
 * Drives a room's rocket entrance, made up of an icon and a progress bar, and three dialogs: the
 * rocket panel, the user's rewards and the paged winner list. initParam must run first, because it
 * binds the views and the click that opens the panel. setRocketInfo feeds in the level, progress
 * and detail list that the entrance and the panel share. The reward and winner dialogs open in a
 * loading state, then query IRocketCore for the current room after a posted delay of 0x7D0. The
 * winner list uses mRocketRankPageNum for refresh and load-more.
 */
package com.pelridor.selnerex.common.room.avroom.manager;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.dialog.BaseRocketPopDialog;
import com.pelridor.selnerex.common.room.avroom.widget.dialog.RocketPanelDialog;
import com.pelridor.selnerex.common.room.avroom.widget.dialog.RocketRewardDialog;
import com.pelridor.selnerex.common.room.avroom.widget.dialog.RocketWinnerDialog;
import com.pelridor.selnerex.common.room.avroom.widget.rocket.RocketPanelView;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.bean.em.EventIDEm;
import com.pelridor.xchat_core.rocket.IRocketCore;
import com.pelridor.xchat_core.rocket.bean.RocketInfo;
import com.pelridor.xchat_core.rocket.bean.RocketInfoDetail;
import com.pelridor.xchat_core.rocket.bean.RocketRankListBean;
import com.pelridor.xchat_core.rocket.bean.RocketRewardBean;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RocketWorkManager {
    private final static String TAG = "RocketWorkManager";
    private final static int ROCKET_MIN_LEVEL = 1;
    private final static int ROCKET_MAX_LEVEL = 5;

    /**
     * Held weakly so this manager does not keep the activity alive. Every entry point that needs
     * it returns early once it is gone.
     */
    private WeakReference<FragmentActivity> mWrActivity;

    private View mEntranceContainer;
    private ImageView mEntranceIV;
    private ProgressBar mProgressBar;

    private RocketPanelDialog mRocketPanelDialog;
    private RocketRewardDialog mRocketRewardDialog;
    private RocketWinnerDialog mRocketWinnerDialog;

    /**
     * 0 means no rocket info has arrived yet. showRocketPanelDialog refuses to open while it is 0.
     */
    private int mCurrentRocketLevel = 0;
    /**
     * Replaced as a whole, never merged. The same list instance is handed to the panel dialog
     * through setData.
     */
    private final List<RocketInfoDetail.DetailItem> mRocketDetailList = new ArrayList<>();

    /**
     * Holds the next winner page to request. It starts at 1 and is advanced by
     * queryRocketWinner.
     */
    private int mRocketRankPageNum = 1;

    @Nullable
    public FragmentActivity getActivity() {
        // Null before initParam or after the activity is collected.
        return mWrActivity == null ? null : mWrActivity.get();
    }

    /**
     * hide and show tolerate null because the container exists only after initParam.
     */
    private void hide() {
        if (mEntranceContainer != null)
            mEntranceContainer.setVisibility(View.GONE);
    }

    private void show() {
        if (mEntranceContainer != null)
            mEntranceContainer.setVisibility(View.VISIBLE);
    }

    /**
     * entranceContainer must be non-null, because the listener is set on it without a check. A
     * click first raises a DOM event and then opens the panel.
     */
    public void initParam(FragmentActivity activity,
                          View entranceContainer,
                          ImageView entranceImg,
                          ProgressBar progress) {
        mWrActivity = new WeakReference<>(activity);
        mEntranceContainer = entranceContainer;
        mEntranceIV = entranceImg;
        mProgressBar = progress;
        mEntranceContainer.setOnClickListener(view -> {
            //入口点击
            DOM.getInstance().setResult(5234325, null);
            showRocketPanelDialog();
        });
    }

    /**
     * Drops only the panel reference, and showRocketPanelDialog creates a new one later. The
     * reward and winner dialog references are kept.
     */
    public void onDestroyView() {
        mRocketPanelDialog = null;
    }

    /**
     * Passes false so an open panel keeps its selection. A null detailList keeps the previous
     * details, and the list is still pushed to the panel even when data is null and the entrance
     * is hidden.
     */
    public void setRocketInfo(@Nullable RocketInfo data, List<RocketInfoDetail.DetailItem> detailList) {
        setRocketInfo(data, false);
        if (detailList != null) {
            mRocketDetailList.clear();
            mRocketDetailList.addAll(detailList);
        }
        if (mRocketPanelDialog != null)
            mRocketPanelDialog.setData(mCurrentRocketLevel, mRocketDetailList);
    }

    public void setRocketInfo(@Nullable RocketInfo data, boolean isSelectDataInDialog) {
        // Null data hides the entrance and leaves mCurrentRocketLevel at its old value.
        if (data == null) {
            hide();
            return;
        }

        mCurrentRocketLevel = data.rocketLevel;
        show();
        int progress = Utils.getProgress(data.diamondVal, data.endDiamondVal);
        String rocketPicUrl = data.rocketPicUrl;

        // An empty URL keeps whatever image is already shown.
        if (!TextUtils.isEmpty(rocketPicUrl)) {
            updateImage(rocketPicUrl);
        }
        updateProgress(progress);

        // Only a panel that has already been created is updated, whether or not it is showing.
        if (mRocketPanelDialog != null) {
            if (isSelectDataInDialog)
                mRocketPanelDialog.select(mCurrentRocketLevel);
            mRocketPanelDialog.updateProgress(data.diamondVal, data.endDiamondVal);
        }

        LogUtil.d(TAG, "RocketWork.setData -> progress:%s, url:%s, data:%s", progress, rocketPicUrl, data);
    }

    /**
     * 显示火箭面板对话框
     */
    public void showRocketPanelDialog() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        //如果数据不存在
        if (mCurrentRocketLevel == 0 || mRocketDetailList.size() == 0) {
            ToastUtil.showShortRes(activity, R.string.waiting);
            return;
        }

        // Created lazily and reused until onDestroyView clears it.
        if (mRocketPanelDialog == null) {
            mRocketPanelDialog = RocketPanelDialog.get().init(activity);
        }

        // Dismissing an open panel before show makes the on-show listener run again with the
        // current data.
        if (mRocketPanelDialog.isShowing()) {
            mRocketPanelDialog.dismiss();
        }

        // The listener reads the fields when the dialog shows, so it uses the latest level and
        // details rather than those present at click time.
        mRocketPanelDialog.setOnShowListener(di -> {
            if (mRocketPanelDialog == null)
                return;
            mRocketPanelDialog.setData(mCurrentRocketLevel, mRocketDetailList);
            mRocketPanelDialog.setOnClickRocketPanelListener(new RocketPanelView.OnClickRocketPanelListener() {
                @Override
                public void onClickSendGift(RocketPanelView root, int view, int rocketId, int price) {
                    if (mRocketPanelDialog != null)
                        mRocketPanelDialog.dismiss();
                    //发送礼物
                    DOM.getInstance().setResult(EventIDEm.ROOM_SHOW_GIFT_DIALOG.getEventId(), null);
                }

                @Override
                public void onClickTopSpace(RocketPanelView root, int view, int rocketId, int price) {
                    if (mRocketPanelDialog != null)
                        mRocketPanelDialog.dismiss();
                }
            });
        });
        mRocketPanelDialog.show();
    }

    /**
     * 显示火箭中奖纪录对话框
     */
    public void showRocketRewardDialog(int rocketLevel) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        checkRocketDialog(mRocketRewardDialog, rocketLevel);
        mRocketRewardDialog = (RocketRewardDialog) RocketRewardDialog.get().init(activity);

        mRocketRewardDialog.setOnShowListener(di -> mRocketRewardDialog.loading());
        mRocketRewardDialog.show();

        mRocketRewardDialog.postDelayed(() -> {
            queryRocketReward(rocketLevel, list -> {
                if (mRocketRewardDialog == null)
                    return;
                mRocketRewardDialog.setData(rocketLevel, 1, list);
                // Shows the dialog again if it was closed while the delay or the query was
                // pending.
                if (!mRocketRewardDialog.isShowing()) {
                    mRocketRewardDialog.show();
                }
            });
        }, 0x7D0);
    }

    /**
     * 显示火箭中奖纪录对话框
     */
    public void showRocketWinnerDialog(int rocketLevel) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        checkRocketDialog(mRocketWinnerDialog, rocketLevel);
        mRocketWinnerDialog = (RocketWinnerDialog) RocketWinnerDialog.get().init(activity);

        mRocketWinnerDialog.setOnShowListener(di -> mRocketWinnerDialog.loading());
        mRocketWinnerDialog.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    queryRocketWinner(rocketLevel, bean -> {
                        mRocketWinnerDialog.setData(
                                rocketLevel,
                                bean == null ? mRocketRankPageNum : bean.getPageNum(),
                                bean == null ? null : bean.getRankUsers());
                        LogUtil.d(TAG, "Rocket.showRocketWinnerDialog.callNextData -> level:%s, bean:%s",
                                rocketLevel, bean);
                    });
                }
            };

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRocketRankPageNum = 1;
                r.run();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                r.run();
            }
        });
        mRocketWinnerDialog.show();

        // The first load also resets the counter to 1, and it passes page 1 when the query fails.
        mRocketWinnerDialog.postDelayed(() -> {
            mRocketRankPageNum = 1;
            queryRocketWinner(rocketLevel, bean -> {
                mRocketWinnerDialog.setData(
                        rocketLevel,
                        bean == null ? 1 : bean.getPageNum(),
                        bean == null ? null : bean.getRankUsers());
                if (!mRocketWinnerDialog.isShowing()) {
                    mRocketWinnerDialog.show();
                }
                LogUtil.d(TAG, "Rocket.showRocketWinnerDialog.callFirstData -> level:%s, bean:%s",
                        rocketLevel, bean);
            });
        }, 0x7D0);
    }

    /**
     * Clears the old dialog to page 1 with no list, then dismisses it. Any exception from either
     * call is printed and ignored.
     */
    private void checkRocketDialog(BaseRocketPopDialog<?, ?> dialog, int rocketLevel) {
        if (dialog == null)
            return;
        try {
            dialog.setData(rocketLevel, 1, null);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询用户中奖奖励
     *
     * @param rocketLevel 火箭等级 1~5
     * @param callback    回传查询结果
     */
    private void queryRocketReward(int rocketLevel, @NonNull Consumer<List<RocketRewardBean>> callback) {
        // These early returns never invoke the callback, so a dialog waiting on it stays in its
        // loading state.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        final RoomInfo roomInfo = RoomWorkManager.getInstance().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }

        IRocketCore iRocketCore = CoreManager.getCore(IRocketCore.class);
        // A null bean and a null reward list both reach the callback as null.
        iRocketCore.getRocketReward(roomInfo.getUid(), rocketLevel, bean -> {
            if (bean == null || bean.getRewards() == null) {
                callback.accept(null);
                return;
            }
            callback.accept(bean.getRewards());
        });
    }

    /**
     * 查询用户中奖用户列表
     *
     * @param rocketLevel 火箭等级 1~5
     * @param callback    回传查询结果
     */
    private void queryRocketWinner(int rocketLevel, @NonNull Consumer<RocketRankListBean> callback) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        final RoomInfo roomInfo = RoomWorkManager.getInstance().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }

        IRocketCore iRocketCore = CoreManager.getCore(IRocketCore.class);
        // Requests the page held in the counter and advances it only when more pages exist. For
        // example, counter 1 with hasMore true becomes 2, so the next load-more asks for page 2.
        // With hasMore false it stays 1, and page 1 is requested again.
        iRocketCore.getRocketWinner(roomInfo.getUid(), rocketLevel, mRocketRankPageNum, bean -> {
            if (bean == null) {
                // On failure the counter keeps the requested page, never below 1, so the next
                // load-more asks for the same page again.
                mRocketRankPageNum = Math.max(1, mRocketRankPageNum);
                callback.accept(null);
                return;
            }
            if (bean.getHasMore()) {
                mRocketRankPageNum++;
            }
            callback.accept(bean);
        });
    }

    /**
     * 更新图片
     *
     * @param url 图片地址
     */
    public void updateImage(String url) {
        // mEntranceIV must be set by initParam first. Once the drawable loads,
        // RocketResourceManager is also pointed at the same view with the current level.
        ImageLoadUtils.loadImage(getActivity(), url, drawable -> {
            mEntranceIV.setImageDrawable(drawable);
            RocketResourceManager.getInstance().loadPanelRocketWebp(mEntranceIV, mCurrentRocketLevel);
        });
    }

    /**
     * 更新进度
     *
     * @param progress 进度 0~100
     */
    public void updateProgress(int progress) {
        // Clamped to the range 0 to 100, so -5 becomes 0 and 130 becomes 100. Before initParam the
        // value is dropped.
        if (progress < 0)
            progress = 0;
        if (progress > 100)
            progress = 100;
        if (mProgressBar != null)
            mProgressBar.setProgress(progress);
    }
}

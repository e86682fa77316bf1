/*
 * Shows a paged feed of voice-group posts in a RecyclerView backed by RecommendAdapter, with
 * pull-to-refresh and load-more both sent to RecommendPresenter and results handled in the
 * IRecommendView callbacks here. Besides plain posts (item type 0), the list can hold a star-users
 * card (type 1) and a recommend-module card (type 2), each inserted near the top, plus a
 * horizontal topic list added once as a header. Follow and like state is patched in place on the
 * adapter's rows from presenter callbacks, EventBus events and core events, followed by a redraw.
 * EventBus delivery only runs between onStart and onStop.
 */
package com.pelridor.selnerex.common.ui.voicegroup.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.juxiao.library_ui.widget.NestedScrollSwipeRefreshLayout;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseMvpFragment;
import com.pelridor.selnerex.common.presenter.find.RecommendPresenter;
import com.pelridor.selnerex.common.ui.find.adapter.RecommendAdapter;
import com.pelridor.selnerex.common.ui.find.event.VoiceGroupDeletedEvent;
import com.pelridor.selnerex.common.ui.find.view.IRecommendView;
import com.pelridor.selnerex.common.ui.voicegroup.VoiceGroupDetailActivity;
import com.pelridor.selnerex.common.ui.voicegroup.VoiceGroupHeaderTopicAdapter;
import com.pelridor.selnerex.common.utils.HttpUtil;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.utils.DisplayUtil;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.bean.VoiceGroupTopic;
import com.pelridor.xchat_core.find.IVoiceGroupClient;
import com.pelridor.xchat_core.find.bean.RecommendModuleInfo;
import com.pelridor.xchat_core.find.bean.VoiceGroupInfo;
import com.pelridor.xchat_core.home.event.VoiceGroupEvent;
import com.pelridor.xchat_core.praise.IPraiseClient;
import com.pelridor.xchat_core.praise.PraiseEvent;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(RecommendPresenter.class)
public class RecommendFragment
        extends BaseMvpFragment<IRecommendView, RecommendPresenter>
        implements IRecommendView {

    private static final String TAG = "RecommendFragment";

    protected RecyclerView recyclerView;
    private NestedScrollSwipeRefreshLayout mSwipeRefreshLayout;
    protected RecommendAdapter recommendAdapter;

    /**
     * Both stay null until the first getTopicSuccess; a non-null headerView marks that the header
     * is already in the adapter.
     */
    private View headerView;
    private VoiceGroupHeaderTopicAdapter topicAdapter;

    // List position where popularity-star and recommend-module items are inserted
    private final int INSERT_DATA_POSITION = 3;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = mView.findViewById(R.id.swipe_refresh);
        // Starts with no rows; the first data arrives through setNewData after the initial
        // refresh.
        recommendAdapter = new RecommendAdapter(null);
        // Comment taps open the detail page with the keyboard up, carrying the row position and
        // scroll offset; like taps go to the presenter by position only.
        recommendAdapter.setVoiceGroupLikeCallback(
                new RecommendAdapter.VoiceGroupLikeCallback() {
                    @Override
                    public void commentClick(VoiceGroupInfo info, int position, int scroll) {
                        VoiceGroupDetailActivity.startOpenKeyboard(
                                RecommendFragment.this.mContext, info, position, scroll);
                    }

                    @Override
                    public void likeClick(int position) {
                        getMvpPresenter().voiceGroupLike(position);
                    }
                });
        recyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        recyclerView.setAdapter(recommendAdapter);
        recyclerView.setFocusable(false);
        Bundle bundle = getArguments();
        // Padding is added only when the flag is true; a missing bundle or missing key means no
        // padding.
        if (null != bundle && bundle.getBoolean("isFromUserInfoActivity")) {
            recyclerView.setPadding(
                    0,
                    0,
                    0,
                    DisplayUtil.dip2px(mContext, 70.0F));
        }
    }

    @Override
    public void initiate() {

    }

    @Override
    public void onSetListener() {
            // Runs after onFindViews, which must already have created the adapter and found the
            // refresh layout.
            recommendAdapter.setOnItemClickListener(
                    (adapter, view, position) -> handleItemClick(adapter, view, position));
            mSwipeRefreshLayout.setOnRefreshListener(() -> setRefreshData());
            recommendAdapter.setOnLoadMoreListener(() -> setLoadMoreData(), recyclerView);
    }

    @Override
    protected void onLazyLoadData() {
        super.onLazyLoadData();
        // First visible load goes through the full reload, so the loading state is shown before
        // the refresh request.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        showLoading();
        setRefreshData();
    }

    protected void setLoadMoreData() {
        // Uses the same fixed arguments as setRefreshData, so paging continues the feed that
        // refresh started; subclasses may override both.
        getMvpPresenter().loadMoreData("3", "");
    }

    protected void setRefreshData() {
        this.getMvpPresenter().refreshData("3", "");
    }

    @Override
    public void setupSuccessView(List<VoiceGroupInfo> voiceGroupInfos, boolean isRefresh) {
        // Copied to a local so the empty-refresh case can swap in a fresh list without touching
        // the parameter.
        List<VoiceGroupInfo> list = voiceGroupInfos;
        hideStatus();
        if (isRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (ListUtils.isListEmpty(list)) {
                // The no-data state is shown and the adapter still gets an empty list, so stale
                // rows from an earlier refresh are cleared and setNewData never gets null.
                showNoData();
                list = new ArrayList<>();
            }
            recommendAdapter.setNewData(list);
        } else {
            recommendAdapter.loadMoreComplete();
            // An empty load-more page adds nothing but still ends the footer's loading state
            // above.
            if (!ListUtils.isListEmpty(list)) {
                recommendAdapter.addData(list);
            }
        }
        // A page under ten rows ends paging: 7 rows turns load-more off, 10 keeps it on; null can
        // only reach here on the load-more path.
        if (list == null || list.size() < 10) {
            recommendAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * Only plain posts (type 0) open details; the star and module cards are ignored, and a post
     * without a positive id shows an error toast instead.
     */
    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This is the adapter the listener was set on, so the cast holds; it shadows the field of
        // the same name.
        RecommendAdapter recommendAdapter = (RecommendAdapter) adapter;
        VoiceGroupInfo voiceGroupInfo = recommendAdapter.getItem(position);
        if (null == voiceGroupInfo) {
            return;
        }
        int itemType = voiceGroupInfo.getItemType();
        if (itemType != 0) {
            return;
        }
        if (voiceGroupInfo.getId() > 0) {
            startVoiceGroupDetailPage(voiceGroupInfo, position);
        } else {
            toast(getResources().getString(R.string.data_exception));
        }
    }

    /**
     * Overridable hook, so subclasses can change where a post tap leads.
     */
    protected void startVoiceGroupDetailPage(VoiceGroupInfo voiceGroupInfo, int position) {
        VoiceGroupDetailActivity.start(getContext(), voiceGroupInfo, position);
    }

    @Override
    public void p2pChat(long uid) {
        HttpUtil.checkUserIsDisturb(getLifecycleActivity(), uid);
    }

    @Override
    public void setupFailView(boolean isRefresh) {
        if (isRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            recommendAdapter.loadMoreFail();
        }
    }

    public void refreshAdapterAttentionStatus(long uid, boolean attentionStatus) {
        // No-op if the adapter is not yet created.
        if (null != recommendAdapter) {
            List<VoiceGroupInfo> allData = recommendAdapter.getData();
            for (int i = 0; i < allData.size(); i++) {
                VoiceGroupInfo tempInfo = allData.get(i);
                if (tempInfo.getUid() != uid) {
                    continue;
                }
                tempInfo.setFans(attentionStatus);
                // Writes back the same object; the change was already made through tempInfo.
                allData.set(i, tempInfo);
                recommendAdapter.notifyDataSetChanged();
                // Every row by this user is updated, as in onPraise.
            }
        }
    }

    @Override
    public void refreshAdapterLikeStatus(int voiceGroupId) {
        if (null != recommendAdapter) {
            List<VoiceGroupInfo> allData = recommendAdapter.getData();
            for (int i = 0; i < allData.size(); i++) {
                VoiceGroupInfo voiceGroupInfo = allData.get(i);
                if (voiceGroupInfo.getId() != voiceGroupId) {
                    continue;
                }
                // 修改点赞状态
                voiceGroupInfo.setIsLike(!voiceGroupInfo.isIsLike());
                // 增加/减少点赞数量
                if (voiceGroupInfo.isIsLike()) {
                    // Liking adds one: count 5 becomes 6.
                    voiceGroupInfo.setLikeNum(voiceGroupInfo.getLikeNum() + 1);
                } else {
                    // Unliking subtracts one (6 becomes 5), but a count that is already negative
                    // is reset to 0.
                    if (voiceGroupInfo.getLikeNum() < 0) {
                        voiceGroupInfo.setLikeNum(0);
                    } else {
                        voiceGroupInfo.setLikeNum(voiceGroupInfo.getLikeNum() - 1);
                    }
                }
                allData.set(i, voiceGroupInfo);
                recommendAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Main-thread delivery is needed because the handler redraws the adapter; cancelling a follow
     * clears the fans flag on that user's rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionCancel(PraiseEvent.OnAttentionCancel attentionCancel) {
        long uid = attentionCancel.getUid();
        refreshAdapterAttentionStatus(uid, false);
    }

    /**
     * Blocking a user is treated like unfollowing and clears the same flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToBlack(PraiseEvent.OnAddToBlack onAddToBlack) {
        long uid = onAddToBlack.getUid();
        refreshAdapterAttentionStatus(uid, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess attentionSuccess) {
        long uid = attentionSuccess.getUid();
        LogUtil.d(TAG, "onAttentionSuccess uid: %d", uid);
        // Unlike the two handlers above, the new state comes from the event rather than being
        // fixed.
        refreshAdapterAttentionStatus(uid, attentionSuccess.isAttention());
    }

    @Override
    public void insertPopularityStarItemsData(List<UserInfo> starUserInfo) {
        if (null == recommendAdapter || null == starUserInfo || starUserInfo.size() <= 0) {
            return;
        }
        // The synthetic row carries only the item type and the star user list, so handleItemClick
        // ignores taps on it.
        VoiceGroupInfo voiceGroupInfo = new VoiceGroupInfo();
        voiceGroupInfo.setItemType(1);
        voiceGroupInfo.setUserInfoList(starUserInfo);
        List<VoiceGroupInfo> allData = recommendAdapter.getData();
        // An existing type-1 card is replaced in place; otherwise the card is appended to short
        // lists and inserted at index 3 in longer ones: 2 rows puts it at index 2, 10 rows makes
        // it the fourth row.
        if (!checkData(allData, 1, voiceGroupInfo)) {
            if (allData.size() < 4) {
                recommendAdapter.addData(voiceGroupInfo);
            } else {
                recommendAdapter.addData(INSERT_DATA_POSITION, voiceGroupInfo);
            }
        }
    }

    @Override
    public void insertRecommendModuleItemsData(List<RecommendModuleInfo> recommendModuleInfos) {
        if (null == recommendAdapter
                || null == recommendModuleInfos
                || recommendModuleInfos.size() <= 0) {
            return;
        }
        VoiceGroupInfo voiceGroupInfo = new VoiceGroupInfo();
        voiceGroupInfo.setItemType(2);
        voiceGroupInfo.setRecommendModuleInfoList(recommendModuleInfos);
        List<VoiceGroupInfo> allData = recommendAdapter.getData();
        // Same replace-or-insert rule as the star card, keyed on type 2.
        if (!checkData(allData, 2, voiceGroupInfo)) {
            if (allData.size() < 4) {
                recommendAdapter.addData(voiceGroupInfo);
            } else {
                recommendAdapter.addData(INSERT_DATA_POSITION, voiceGroupInfo);
            }
        }
    }

    @Override
    public void getTopicSuccess(List<VoiceGroupTopic> list) {
        // The header is built and added once; later successes only swap the topic data, so the
        // header is never added twice.
        if (headerView == null) {
            headerView = View.inflate(mContext, R.layout.voice_group_topic_header, null);
            RecyclerView topicRecyclerView = headerView.findViewById(R.id.topic_recycler_view);
            topicRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            topicAdapter = new VoiceGroupHeaderTopicAdapter(list);
            topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Looks up the tapped topic in the topic adapter, not the feed, and broadcasts
                    // it for whichever screen opens topic feeds.
                    VoiceGroupTopic topic = topicAdapter.getData().get(position);
                    EventHelper.post(new VoiceGroupEvent.OpenTopicVoiceGroup(topic));
                }
            });
            topicRecyclerView.setAdapter(topicAdapter);
            // Adds 5dp of spacing between topic items.
            topicRecyclerView.addItemDecoration(new SpacingDecoration(DisplayUtil.dip2px(mContext, 5), 0, false));
            recommendAdapter.addHeaderView(headerView);
        } else {
            topicAdapter.setNewData(list);
        }
    }

    /**
     * A failed topic request leaves the header unchanged, or absent if it was never built.
     */
    @Override
    public void getTopicFailure(String message) {

    }

    /**
     * Returns true after replacing the first row of the given type with itemInfo and redrawing;
     * returns false for an empty list or no match, telling the caller to insert instead, so these
     * inserts never add a second card of a type already present.
     */
    private boolean checkData(List<VoiceGroupInfo> allData, int itemType, VoiceGroupInfo itemInfo) {
        if (ListUtils.isListEmpty(allData)) {
            return false;
        }
        for (int i = 0; i < allData.size(); i++) {
            VoiceGroupInfo voiceGroupInfo = allData.get(i);
            if (voiceGroupInfo.getItemType() != itemType) {
                continue;
            }
            allData.set(i, itemInfo);
            recommendAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; events posted while the fragment is stopped are
        // not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraise(long uid) {
        // Acts only when the praised user is the one last clicked in the adapter; every row by
        // that user gets the fans flag, with one redraw after the loop.
        if (recommendAdapter != null && uid == recommendAdapter.getCurClickUserId()) {
            List<VoiceGroupInfo> allData = recommendAdapter.getData();
            for (int i = 0; i < allData.size(); i++) {
                VoiceGroupInfo voiceGroupInfo = allData.get(i);
                if (voiceGroupInfo.getUid() != uid) {
                    continue;
                }
                voiceGroupInfo.setFans(true);
                allData.set(i, voiceGroupInfo);
            }
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraiseFail(String error) {
        // Shows the error text exactly as received.
        toast(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceGroupDeletedEvent(VoiceGroupDeletedEvent event) {
        LogUtil.d("RecommendFragment onVoiceGroupDeletedEvent：" + event);
        // Ignores events with id 0, index -1, or an index past the end of the list.
        if (event != null && event.id != 0 && event.index != -1
                && event.index < recommendAdapter.getData().size()) {
            if (recommendAdapter.getData().get(event.index) != null) {
                // The row at the index must still carry the event's id, so a list that shifted
                // since the index was taken is left alone: id 42 at index 5 removes row 5 only if
                // row 5 still has id 42.
                if (recommendAdapter.getData().get(event.index).getId() == event.id) {
                    recommendAdapter.remove(event.index);
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IVoiceGroupClient.class)
    public void publishVoiceGroupRefreshList() {
        // Reloads the feed from the first page.
        setRefreshData();
    }
}

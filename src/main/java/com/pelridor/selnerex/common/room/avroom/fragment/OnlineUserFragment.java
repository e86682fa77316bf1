/*
 * Shows a room's online members in a list, or, when built in follow mode, the room's followers
 * under a search box. Each page of results arrives in onRequestChatMemberByPageSuccess, which
 * merges it in a task into a priority queue ordered by a weight comparator, skipping accounts
 * already queued. A second callback then sorts a copy, shows at most 200 rows and reports the
 * queue size. mPage is shared by every path: answers set and advance it, while load-more,
 * presenter calls and searches read it. onFindViews must run before any answer arrives, because it
 * creates the queue.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseMvpFragment;
import com.pelridor.selnerex.common.room.avroom.adapter.OnlineUserAdapter;
import com.pelridor.selnerex.common.room.gift.dialog.SingleUser;
import com.pelridor.selnerex.common.room.talk.manager.WrapContentLLManager;
import com.pelridor.selnerex.common.utils.WeightUtil;
import com.pelridor.selnerex.common.view.SearchViewV2;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.em.EventIDEm;
import com.pelridor.xchat_core.im.notification.INotifiRoomCoreClient;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.NewRoomRankWorkManager;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.room.bean.OnlineChatMember;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.presenter.HomePartyUserListPresenter;
import com.pelridor.xchat_core.room.view.IHomePartyUserListView;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.RoomFansList;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.AgeUtils;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;

@CreatePresenter(HomePartyUserListPresenter.class)
public class OnlineUserFragment extends BaseMvpFragment<IHomePartyUserListView, HomePartyUserListPresenter>
        implements BaseQuickAdapter.OnItemClickListener, IHomePartyUserListView, OnlineUserAdapter.OnRoomOnlineNumberChangeListener {
    // 在线列表展示上限为 200 个
    private final int showOnlineUserMaxCount = 200;
    private OnlineUserAdapter mOnlineUserAdapter;

    /**
     * Next page to request, starting at 1. firstLoad and a search reset it to 1. Each answer,
     * success or failure, overwrites it with the answered page, and a success whose page still
     * holds members after duplicates are dropped adds one: an answer for page 2 with 20 new
     * members leaves 3.
     */
    private int mPage = 1;
    /**
     * Type 1 lays the list out horizontally and reversed; any other value gives a vertical list.
     * The value is also passed to the adapter.
     */
    private int mType = 0;

    /**
     * 判断当前类型是否为「关注」类型
     */
    private boolean isRoomFollow = false;

    /***
     * 是否允许更新和加载下一页
     */
    private boolean mEnableRefresh = false;
    /**
     * These flags keep values set before the views exist, so that initiate can apply them to the
     * refresh layout later.
     */
    private boolean mEnableLoadMore = false;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Holds every member merged across pages, not just the 200 shown. Iterating it does not follow
     * comparator order. It also serves as the lock for the merge step.
     */
    private Queue<OnlineChatMember> memberQueue;

    /**
     * Sends the current mPage and uid to the presenter with a fresh copy of the adapter's rows, so
     * later setNewData calls cannot change the list the presenter received.
     */
    private void loadData(long uid, String searchCondition) {
        getMvpPresenter().requestChatMemberByPage(
                mPage,
                uid,
                mOnlineUserAdapter == null ? null : new ArrayList<>(mOnlineUserAdapter.getData())
        );
    }

    public OnlineUserFragment() {
    }

    /**
     * Picks the list orientation and adapter type (see mType).
     */
    public OnlineUserFragment(int type) {
        mType = type;
    }

    /**
     * True turns on the search header in initiate and lets onGetRoomFollowList and
     * onGetRoomFollowListFail act; otherwise both return at once.
     */
    public OnlineUserFragment(boolean isRoomFollow) {
        this.isRoomFollow = isRoomFollow;
    }

    /**
     * 第一次加载
     */
    public void firstLoad() {
        // Page 1 with uid 0: the answer for page 1 clears the queue before adding, so this
        // replaces everything shown.
        mPage = 1;
        loadData(0, "");
    }

    /**
     * Returns the total merged count, not the number of rows shown. It is 0 before onFindViews
     * creates the queue.
     */
    public int getItemCount() {
        return memberQueue == null ? 0 : memberQueue.size();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_refresh_recycler_view;
    }

    @Override
    public void onFindViews() {
        // The shared layout's top and right margins are reset to 0 for this list.
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.rightMargin = 0;
        mRecyclerView.setLayoutParams(layoutParams);

        mRefreshLayout = mView.findViewById(R.id.refresh_layout);
        // Initial capacity 11; the WeightUtil comparator decides the heap order used when the view
        // update sorts a copy.
        memberQueue = new PriorityQueue<>(11, WeightUtil.createOnlineChatMemberComparator());
        // Paired with onDestroyByOnlineUser in onDestroy.
        NewRoomRankWorkManager.get().onCreateByOnlineUser();
    }

    @Override
    public void onSetListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Closes the load-more spinner without a request while offline, so it does not
                // spin with nothing pending.
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                // If nothing has been shown yet there is no page to follow, so load-more just
                // stops.
                if (ListUtils.isListEmpty(mOnlineUserAdapter.getData())) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                // Asks for mPage, which the last successful answer already moved past the page it
                // held.
                loadData(0, "");
            }
        });

    }

    /**
     * Used only by onRequestChatMemberByPageSuccess: the first lambda merges and returns the page,
     * which the second lambda receives as p to update the views.
     */
    private final Handler mHandler = HandlerManage.create();

    @Override
    public void initiate() {
        // The refresh flags stored by setEnableRefresh and setEnableLoadMore before the views
        // existed are applied here.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableRefresh(mEnableRefresh);
        mRefreshLayout.setEnableLoadMore(mEnableLoadMore);
        //初始化recyclerView
        WrapContentLLManager llManager = new WrapContentLLManager(mContext);
        //设置方向
        llManager.setOrientation(mType == 1 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
        //设置逆转布局开关
        llManager.setReverseLayout(mType == 1);
        mRecyclerView.setLayoutManager(llManager);
        mOnlineUserAdapter = new OnlineUserAdapter(mType, showOnlineUserMaxCount);
        mRecyclerView.setAdapter(mOnlineUserAdapter);
        mOnlineUserAdapter.setOnItemClickListener(this);
        mOnlineUserAdapter.setListener(this);
        // In follow mode each search resets to page 1, highlights the search text in the adapter
        // and asks the room core for the room owner's follow list. The answer comes back through
        // onGetRoomFollowList.
        if (isRoomFollow) {
            SearchViewV2 searchViewV2 = new SearchViewV2(mContext);
            searchViewV2
                    .setHint(mContext, R.string.search_user_username)
                    .showBackButton(false)
                    .showCancelButton(false)
                    .setOnSearchListener(conditions -> {
                        mPage = 1;
                        long uid = AvRoomDataManager.get().getCurrentRoomInfo().getUid();
                        if (mOnlineUserAdapter != null) {
                            mOnlineUserAdapter.setHighlightText(conditions);
                        }
                        CoreManager.getCore(IRoomCore.class).getRoomFollowList(uid, mPage, conditions);
                    });
            mOnlineUserAdapter.setHeaderView(searchViewV2);
        }
    }

    @Override
    public void onDestroy() {
        // Rows are cleared before the adapter is released, and the refresh layout is nulled so
        // that late answers skip their finish calls through the null checks.
        if (mOnlineUserAdapter != null) {
            mOnlineUserAdapter.setNewData(null);
            mOnlineUserAdapter.release();
        }
        mRefreshLayout = null;
        NewRoomRankWorkManager.get().onDestroyByOnlineUser();
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // The guards below only log and return on an empty list, an index past the end, or a
        // member without an account. A click on the current user's own row posts a USER_DATA
        // event; any other row posts a gift dialog event for that single member.
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();

        List<OnlineChatMember> onlineChatMemberList = mOnlineUserAdapter.getData();
        if (ListUtils.isListEmpty(onlineChatMemberList)) {
            LogUtil.e(TAG, "onItemClick -> not data!");
            return;
        }
        if (onlineChatMemberList.size() <= pos) {
            LogUtil.e(TAG, "onItemClick -> pos:%s error!", pos);
            return;
        }
        ChatRoomMember chatRoomMember = onlineChatMemberList.get(pos).chatRoomMember;
        if (chatRoomMember == null || TextUtils.isEmpty(chatRoomMember.getAccount())) {
            LogUtil.e(TAG, "onItemClick -> ChatRoomMember error!");
            return;
        }

        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();

        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();

        //在线列表头像点击埋点
        try {
            AnalyticsTracker.RoomContext roomContext = new AnalyticsTracker.RoomContext(roomInfo.getRoomId(),roomInfo.getTagId());

            if (userInfo != null) {
                if (pos == 0) {
                    //点击我的头像
                    AnalyticsTracker.getInstance()
                            .logRoomActionEvent("MyHeadicon_OnlineList_RoomDetailPage",
                                    userInfo.getUid(), userInfo.getDefUser(), roomContext,
                                    AnalyticsTracker.roomPositionType, null);
                } else {
                    //点击用户头像
                    AnalyticsTracker.getInstance()
                            .logRoomActionEvent("UserHeadicon_OnlineList_RoomDetailPage",
                                    userInfo.getUid(), userInfo.getDefUser(), roomContext,
                                    AnalyticsTracker.roomPositionType, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The account string is parsed to a number and compared with the logged-in uid to
            // choose between the two events.
            if (ObjUtils.parseLong(chatRoomMember.getAccount()) == currentUid) {
                DOM.getInstance()
                        .setResult(
                                EventIDEm.USER_DATA.getEventId(),
                                chatRoomMember);
            } else {
                DOM.getInstance()
                        .setResult(
                                EventIDEm.ROOM_SHOW_GIFT_DIALOG.getEventId(),
                                new SingleUser(chatRoomMember));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户进入房间添加到在线
     */
    @Override
    public void onMemberIn(String tag, List<OnlineChatMember> infoList) {
        // Member changes are handed to the presenter with the current page; the list here is not
        // touched directly.
        getMvpPresenter().onMemberInRefreshData(tag, infoList, mPage);
    }

    @Override
    public void onMemberDownUpMic(String tag, boolean up, List<OnlineChatMember> dataList) {
        // Delegated to the presenter with mPage, like onMemberIn.
        getMvpPresenter().onMemberDownUpMic(tag, up, dataList, mPage);
    }


    /**
     * 更新房间成员的身份
     */
    @Override
    public void onUpdateMemberManager(String tag, boolean isAllClear, List<OnlineChatMember> memberInfoList) {
        // Same delegation; isAllClear is passed through unchanged.
        getMvpPresenter().onUpdateMemberManager(tag, memberInfoList, isAllClear, mPage);
    }

    /**
     * Scrolling is frozen while the queue is rebuilt. The task clears the queue for page 1, drops
     * empty or already-queued accounts from the incoming list, adds the rest and moves mPage. The
     * view callback then shows the sorted, capped copy, finishes the matching spinner, turns
     * scrolling back on and reports the count.
     */
    @Override
    public void onRequestChatMemberByPageSuccess(String tag, List<OnlineChatMember> dpOnlineChatMembers, final int page) {
        LogUtil.d(TAG, "onRequestChatMemberByPageSuccess -> tag:%s, page:%s, list:%s, queue:%s",
                tag, page,
                dpOnlineChatMembers == null ? -1 : dpOnlineChatMembers.size(),
                memberQueue == null ? -1: memberQueue.size());

        // Turned back on at the end of the view callback, so the list does not scroll while its
        // data is replaced.
        if (mRecyclerView != null) {
            mRecyclerView.post(() -> {
                //禁止滚动
                WrapContentLLManager layoutManager =
                        (WrapContentLLManager) mRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.setEnableScroll(false);
                }
            });
        }

        mHandler.postAsync(
                () -> {
                        // The answered page becomes mPage first; it is only raised below if
                        // members remain.
                        this.mPage = page;
                        //虽然异步操作，但为避免爆出错误，这里做异常处理
                        synchronized (memberQueue) {
                            // Page 1 means a fresh load or a new search, so earlier members are
                            // dropped; later pages only add to the queue.
                            if (page == 1) {
                                try {
                                    memberQueue.clear();
                                } catch (Throwable throwable) {
                                }
                            }

                            /**
                             * 去重复原则：
                             * 1、server下发的在线人员【itemInfo】包含list中所有在线数据，用移除的方式，移除itemInfo中已经存在list的数据，最后list = list + itemInfo剩下的数据(最后的结果是没有重复数据的list)
                             * 2、如果server下发的在线人员【itemInfo】中存在重复的，不做处理
                             */
                            if(dpOnlineChatMembers != null && dpOnlineChatMembers.size() > 0){
                                try {
                                    //如果dpOnlineChatMembers中存在相同的account
                                    for (Iterator<OnlineChatMember> itemIterator = dpOnlineChatMembers.iterator();
                                         itemIterator.hasNext(); ) {
                                        OnlineChatMember itemInfo = itemIterator.next();
                                        // Entries without a member or account are removed from the
                                        // caller's list in place, so that list must allow removal.
                                        if (itemInfo == null || itemInfo.chatRoomMember == null) {
                                            itemIterator.remove();
                                            continue;
                                        }
                                        String itemAccount = itemInfo.chatRoomMember.getAccount();
                                        if (TextUtils.isEmpty(itemAccount)) {
                                            itemIterator.remove();
                                            continue;
                                        }
                                        // Each incoming member is checked against every queued
                                        // member, so 20 incoming against 200 queued takes about
                                        // 4000 comparisons.
                                        for (OnlineChatMember memberInfo : memberQueue) {
                                            if (memberInfo == null || memberInfo.chatRoomMember == null){
                                                continue;
                                            }
                                            String memberAccount = memberInfo.chatRoomMember.getAccount();
                                            if (TextUtils.isEmpty(memberAccount)) {
                                                continue;
                                            }
                                            if (itemAccount.equals(memberAccount)) {
                                                itemIterator.remove();
                                                continue;
                                            }
                                        }
                                    }
                                    LogUtil.e(TAG, "memberQueue suc 1 -> page:%s, size:%s",
                                            page, memberQueue.size());
                                } catch (Exception e) {
                                    LogUtil.e(TAG, "memberQueue fail 1 -> page:%s, size:%s, error:%s",
                                            page, memberQueue.size(), e.getMessage());
                                }

                                //将去重后的数据加入队列
                                try {
                                    // Two entries with the same account in one incoming page are
                                    // both added, since only the queue is checked.
                                    memberQueue.addAll(dpOnlineChatMembers);
                                } catch (Throwable throwable) {
                                }

                                // The size is taken after filtering. A page made up only of
                                // already-queued members therefore leaves mPage at that page, and
                                // the next load-more asks for it again.
                                if (dpOnlineChatMembers.size() > 0) {
                                    this.mPage += 1;
                                }
                            }
                        }
                        // Passed to the view callback as p to choose which spinner to finish.
                        return page;
                },
                (p) -> {
                        try {
                            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                            if (roomInfo != null) {
                                // The room's online count is the full queue size; with 350 queued
                                // it is 350, while only 200 rows are shown.
                                roomInfo.onlineNum = memberQueue.size();
                            }

                            List<OnlineChatMember> resultList = new ArrayList<>(memberQueue);
                            // Copying a PriorityQueue keeps its internal heap order, not
                            // comparator order, so the copy has to be sorted before the first
                            // 200 are taken.
                            Collections.sort(resultList, WeightUtil.createOnlineChatMemberComparator());

                            // Only the first 200 entries of the sorted copy are shown; the queue
                            // itself keeps every member.
                            if (resultList.size() > showOnlineUserMaxCount) {
                                resultList = resultList.subList(0, showOnlineUserMaxCount);
                            }

                            // Replaces all adapter rows with the sorted copy.
                            mOnlineUserAdapter.setNewData(resultList);
                            //完成刷新
                            if (p == 1) {
                                if (mRefreshLayout != null)
                                    mRefreshLayout.finishRefresh();
                            } else {
                                if (mRefreshLayout != null)
                                    mRefreshLayout.finishLoadMore();
                            }

                            WrapContentLLManager layoutManager =
                                    (WrapContentLLManager) mRecyclerView.getLayoutManager();
                            if (layoutManager != null) {
                                layoutManager.setEnableScroll(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e(TAG, "memberQueue fail 2 -> page:%s, size:%s, error:%s",
                                    p, memberQueue.size(), e.getMessage());
                        }
                        //更新数量
                        refreshOnlineUserCountListener();
                        LogUtil.e(TAG, "memberQueue suc 2 -> page:%s, size:%s",
                                p, memberQueue.size());
                });
    }

    @Override
    public void onRequestChatMemberByPageFail(String tag, String message, int page) {
        // mPage is set to the failed page, so the next load-more asks for the same page again. The
        // shown list is left as it is and only the matching spinner is finished.
        LogUtil.e(TAG, "onRequestChatMemberByPageFail -> tag:%s, page:%s", tag, page);
        this.mPage = page;
        if (mRefreshLayout == null) {
            return;
        }
        if (page == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore(0);
        }
    }

    @Override
    public void addMemberBlack() {

    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onInviteRoomMember(long uid, long roomUid, String tag, int type) {
    }

    /**
     * 邀请上麦失败
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onInviteRoomMemberFail(int type, String error) {
        // Types 500011, 500012 and 500013 are ignored here. Any other type shows a generic error
        // toast and is logged.
        if (type != 500011 && type != 500012 && type != 500013) {
            toast(com.pelridor.selnerex.common.R.string.error);
            LogUtil.e("onInviteRoomMember" + " type:" + type + ", error:" + error);
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserIno(UserInfo userInfo) {
        // Dismissing the dialog sits in a try so that the count refresh below still runs if it
        // throws.
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        refreshOnlineUserCountListener();
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomFollowList(RoomFansList roomFontList, int err) {
        System.out.println(""+roomFontList);
        // The list is built only in follow mode. On page 1 the room creator is put first and
        // marked as owner, and any follower with the creator's uid is skipped so that the creator
        // appears once.
        if (!isRoomFollow) return;
        if (roomFontList != null && roomFontList.getList() != null && roomFontList.getList().size() != 0) {
            ChatRoomMember createMember = AvRoomDataManager.get().mRoomCreateMember;

            List<OnlineChatMember> onlineChatMembers = new ArrayList<>();
            if (mPage == 1) {
                OnlineChatMember onlineChatMember = new OnlineChatMember();
                onlineChatMember.chatRoomMember = createMember;
                onlineChatMember.isRoomOwer = true;
                onlineChatMembers.add(onlineChatMember);
            }
            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            for (UserInfo userInfo : roomFontList.getList()) {
                if (ObjUtils.parseLong(createMember.getAccount()) == userInfo.getUid()) {
                    continue;
                }
                // Each follower is turned into a chat room member whose extension map holds level,
                // room, gender, age, role and medal fields. This lets follower rows go through the
                // same merge and display path as live members.
                OnlineChatMember onlineChatMember = new OnlineChatMember();
                ChatRoomMember chatRoomMember = new ChatRoomMember();
                chatRoomMember.setAccount(ObjUtils.parseString(userInfo.getUid()));
                chatRoomMember.setAvatar(userInfo.getAvatar());
                chatRoomMember.setNick(userInfo.getNick());
                Map<String, Object> map = new HashMap<>();
                // The same level value is stored under both keys.
                map.put("userLevel", userInfo.getUserLevel());
                map.put("user_level", userInfo.getUserLevel());
                map.put("vipLevel", userInfo.getVipLevel());
                map.put("wealthLevel", userInfo.getWealthLevel());
                map.put("charismaLevel", userInfo.getCharismaLevel());

                if (roomInfo != null) {
                    map.put("room_id", roomInfo.getRoomId());
                    map.put("roomNo", roomInfo.getRoomNo());
                }

                map.put("gender", userInfo.getGender());
                map.put("age", AgeUtils.getAgeFromBirthTime(userInfo.getBirth()));
                map.put("user_nobleMedal_medalLevel", userInfo.getVipLevel());
                if (userInfo.getMedalDto() != null && userInfo.getMedalDto().getLevelMedal() != null) {
                    map.put("user_medal_url", userInfo.getMedalDto().getLevelMedal().getMedalPicUrl());
                }
                if (userInfo.getMedalDto() != null && userInfo.getMedalDto().getNobleMedal() != null) {
                    map.put("user_noble_url", userInfo.getMedalDto().getNobleMedal().getMedalPicUrl());
                }
                map.put("room_user_role", userInfo.getRoomRole());
                //附带勋章数据
                if (userInfo.getMedalDto() != null) {
                    // The whole medal object is stored as a JSON string next to the separate medal
                    // image URLs.
                    map.put("medalDto", new Gson().toJson(userInfo.getMedalDto()));
                }
                chatRoomMember.setExtension(map);
                onlineChatMember.setHeadWear(userInfo.getHeadwearUrl());
                onlineChatMember.chatRoomMember = chatRoomMember;
                onlineChatMembers.add(onlineChatMember);
            }
            // err is the page this answer is for, so page 1 (a new search) clears the queue
            // before these members are added. An empty or missing list is sent as page 1, which
            // clears the queue and shows nothing.
            onRequestChatMemberByPageSuccess(this.TAG + "-onGetRoomFollowList", onlineChatMembers, err);
        } else {
            onRequestChatMemberByPageSuccess(this.TAG + "-onGetRoomFollowList", new ArrayList<>(), 1);
        }
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomFollowListFail(String error, int err) {
        if (!isRoomFollow) return;
        // err is treated as the page, as in the success path, so page 1 finishes the refresh and
        // other pages finish load-more.
        onRequestChatMemberByPageFail(this.TAG + "-onGetRoomFollowListFail", error, err);
    }

    /**
     * Receives the total queue size after each view update and after onGetUserIno.
     */
    private Consumer<Integer> mOnlineUserCountListener;

    /**
     * 刷新在线人数回调
     */
    private void refreshOnlineUserCountListener() {
        // Skipped until both a listener is set and initiate has created the adapter.
        if (mOnlineUserCountListener != null && mOnlineUserAdapter != null) {
            try {
                mOnlineUserCountListener.accept(getItemCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stored for initiate, and also applied at once if the layout already exists.
     */
    public void setEnableRefresh(boolean enableRefresh) {
        mEnableRefresh = enableRefresh;
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(enableRefresh);
        }
    }

    /**
     * Same rule as setEnableRefresh, for load-more.
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        mEnableLoadMore = enableLoadMore;
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(enableLoadMore);
        }
    }

    public void setOnlineUserCountListener(Consumer<Integer> onlineUserCountListener) {
        mOnlineUserCountListener = onlineUserCountListener;
    }

    public interface OnLineUserCallback {
        void onDismiss();
    }

    @CoreEvent(coreClientClass = INotifiRoomCoreClient.class)
    public void onNotifyChangedMyRole(int type, int role, long forbiddenTime, String reason, String nick) {
        LogUtil.d(TAG, "onNotifyChangedMyRole -> type:%s, role:%s, uid:%s, nick:%s, avatar:%s",
                type, role, forbiddenTime, reason, nick);
    }
}

/*
 * Shows a room's follow list page by page, with an optional keyword search, and publishes a tapped
 * entry as a ChatRoomMember. loadKey sends each request to IRoomCore.getRoomFollowList, using the
 * current room's uid and the shared mPage and mKeyword. Results arrive in onGetRoomFollowList,
 * which maps each UserInfo to a MemberInfo and then replaces or appends adapter data depending on
 * mPage. Refresh, search, invite and role-change events restart from page 1, while load-more
 * raises mPage first and rolls it back on failure. onFindViews and initiate must build the views
 * and adapter before the listener callbacks run, and EventHelper registration lasts from onStart
 * to onDestroy.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.pelridor.selnerex.common.room.avroom.adapter.MemberAdapter;
import com.pelridor.selnerex.common.room.avroom.adapter.OnlineUserAdapter;
import com.pelridor.selnerex.common.utils.WeightUtil;
import com.pelridor.selnerex.common.view.SearchViewV2;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.CustomLinearLayoutManager;
import com.pelridor.xchat_core.bean.em.EventIDEm;
import com.pelridor.xchat_core.im.notification.INotifiRoomCoreClient;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.room.bean.OnlineChatMember;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.presenter.HomePartyUserListPresenter;
import com.pelridor.xchat_core.room.view.IHomePartyUserListView;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.bean.MemberListBean;
import com.pelridor.xchat_core.user.bean.RoomFansList;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;

import app.event.helper.EventHelper;

/**
 * The CreatePresenter annotation supplies the presenter. The mic, join and manager view callbacks
 * delegate to it, while the follow list itself is loaded through IRoomCore.
 */
@CreatePresenter(HomePartyUserListPresenter.class)
public class FinsListFragment extends BaseMvpFragment<IHomePartyUserListView, HomePartyUserListPresenter>
        implements BaseQuickAdapter.OnItemClickListener, IHomePartyUserListView,
        OnlineUserAdapter.OnRoomOnlineNumberChangeListener {
    private RecyclerView mRecyclerView;
    private MemberAdapter mMemberAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Initial capacity 11, ordered by the online-member comparator from WeightUtil.
     */
    private Queue<OnlineChatMember> memberQueue;
    /**
     * 1-based page shared by requests and results; it decides whether results replace or append
     * and which indicator to close.
     */
    private int mPage = 1;
    private int mType;
    private List<MemberListBean.MemberInfo> memberInfos;
    private boolean isRoomFollow = false;//是否是关注列表
    private boolean mEnableRefresh = false;
    private boolean mEnableLoadMore = true;
    /**
     * Keyword of the active search, which load-more reuses; empty means no filter.
     */
    private String mKeyword = "";

    /**
     * 加载搜索数据
     * @param keyword 搜索关键词
     */
    private void loadKey(String keyword) {
        // Returns without requesting when no current room is set; otherwise asks for page mPage of
        // that room's follow list, filtered by keyword.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null || TextUtils.isEmpty(String.valueOf(roomInfo.getUid()))) {
            return;
        } else {
            CoreManager.getCore(IRoomCore.class).getRoomFollowList(AvRoomDataManager.get().getCurrentRoomInfo().getUid(), mPage, keyword);
        }
    }

    /**
     * Stores the type and the follow-list flag as arguments, which onInitArguments reads back.
     * Type 0 adds the search header and keeps the activity open on item click.
     */
    public static FinsListFragment newInstance(int type, boolean isRoomFollow) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("isRoomFollow", isRoomFollow);
        FinsListFragment fragment = new FinsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * @param key 搜索搜索的key ，配合UI使用
     */
    private void search(String key) {
        // Starts a new search from page 1 and keeps the keyword so that load-more pages use the
        // same filter. The adapter is cleared first so old rows are not shown while the request
        // runs.
        mPage = 1;
        mKeyword = key;
        if (null != mMemberAdapter) {
            // 更新高亮数据
            mMemberAdapter.setHighlightText(key);
            //刷新数据
            mMemberAdapter.setNewData(null);
        }
        loadKey(key);
    }

    @Override
    public void addMemberBlack() {

    }

    /**
     * Resets to page 1 with no keyword and reloads; used by pull-to-refresh, the role-change
     * notification and the delayed reload after an invite.
     */
    public void firstLoad() {
        mPage = 1;
        mKeyword = "";
        loadKey("");
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_refresh_recycler_view;
    }

    @Override
    public void initiate() {
        // The refresh and load-more flags may have been set before the view existed, so they are
        // applied here from the stored fields.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableRefresh(mEnableRefresh);
        mRefreshLayout.setEnableLoadMore(mEnableLoadMore);
        LinearLayoutManager lm = new CustomLinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);
        mMemberAdapter = new MemberAdapter();
        mRecyclerView.setAdapter(mMemberAdapter);
        mMemberAdapter.setOnItemClickListener(this);
        //仅类型0显示搜索栏
        if (mType == 0) {
            mMemberAdapter.setHeaderView(new SearchViewV2(mContext)
                    .setHint(mContext, R.string.search_user_username)
                    .showBackButton(false)
                    .showCancelButton(false)
                    .setOnSearchListener(this::search));
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the layout makes setEnableRefresh and setEnableLoadMore skip it after
        // destruction; the registration made in onStart is undone below.
        mRefreshLayout = null;
        super.onDestroy();
        EventHelper.unregister(this);
    }

    @Override
    public void onFindViews() {
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mRefreshLayout = mView.findViewById(R.id.refresh_layout);
        memberQueue = new PriorityQueue<>(11, WeightUtil.createOnlineChatMemberComparator());
        memberInfos = new ArrayList<>();
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetMemberListFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomFollowList(RoomFansList fansList, int uid) {
        // A result that arrives while the activity is finishing, before initiate has built the
        // adapter, or with no payload is ignored and leaves mPage unchanged.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (null == mMemberAdapter) return;
        if (null == fansList) return;
        // An empty first page clears the list and ends the refresh; a later empty page only stops load-more.
        if (null == fansList.getList() || fansList.getList().size() == 0) {
            if (mPage == 1) {
                mMemberAdapter.setNewData(null);
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        // 每页使用新列表，避免追加时重复添加已有数据
        memberInfos = new ArrayList<>();

        for (UserInfo memberInfo : fansList.getList()) {
            MemberListBean.MemberInfo member = new MemberListBean.MemberInfo();
            member.setUid(ObjUtils.parseString(memberInfo.getUid()));
            member.setAvatar(memberInfo.getAvatar());
            member.setSelnerexNo(ObjUtils.parseString(memberInfo.getSelnerexNo()));
            member.setNick(memberInfo.getNick());
            member.setHasPrettySelnerexNo(memberInfo.isHasPrettySelnerexNo());
            member.setRoomMemberRole(memberInfo.getRoomRole());
            member.setGender(memberInfo.getGender());
            // Falls back to the experience level when the user level is zero or negative, e.g.
            // userLevel 0 with experLevel 7 gives 7.
            member.setUserLevel(memberInfo.getUserLevel() > 0 ? memberInfo.getUserLevel() : memberInfo.getExperLevel());
            member.setWealthLevel(memberInfo.getWealthLevel());
            member.setCharismaLevel(memberInfo.getCharismaLevel());
            member.setVipLevel(memberInfo.getVipLevel());
            member.setMedalDto(memberInfo.getMedalDto());
            memberInfos.add(member);
        }

        // Page 1 replaces the data after a search or refresh, and later pages append. E.g.
        // load-more on page 1 raises mPage to 2 before the request, so that result is appended.
        if (mPage > 1) {
            //追加数据
            mMemberAdapter.addData(memberInfos);
        } else {
            mMemberAdapter.setNewData(memberInfos);
        }

        LogUtil.e("SearchRoomFragment ->" + fansList.getList().size() + " page ->" + mPage);

        // Closes whichever indicator started the request: refresh for page 1, load-more for any
        // other page.
        if (mPage == 1) mRefreshLayout.finishRefresh();
        else mRefreshLayout.finishLoadMore();
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomFollowListFail(String error, int uid) {
        // Ignored unless the fragment was created as a follow list. The call below closes the
        // indicator without changing mPage, and the decrement then undoes the load-more increment.
        // E.g. page 3 fails, mPage returns to 2, and the next load-more asks for page 3 again.
        if (!isRoomFollow) return;
        onRequestChatMemberByPageFail(TAG, error, mPage);
        if (mPage > 1) mPage--;
    }

    @Override
    protected void onInitArguments(Bundle arguments) {
        // Reads back the bundle built by newInstance; a missing key gives 0 or false.
        mType = arguments.getInt("type");
        isRoomFollow = arguments.getBoolean("isRoomFollow");
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onInviteRoomMember(long uid, long micPosition, String description, int type) {
        // Reloads after a 1000 ms delay with an empty keyword from page 1.
        HandlerManage.create().postDelayed(this::firstLoad, 1000);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onInviteRoomMemberFail(int type, String error) {
        // Codes 500011, 500012 and 500013 produce no toast and no log; any other code shows the
        // generic error.
        if (type != 500011 && type != 500012 && type != 500013) {
            toast(R.string.error);
            LogUtil.e("onInviteRoomMember type:" + type + ", error:" + error);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any type other than 0 finishes the host activity, but the member lookup below still runs
        // and publishes its result.
        if (mType != 0) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        List<MemberListBean.MemberInfo> data = mMemberAdapter.getData();
        if (ListUtils.isListEmpty(data)) {
            LogUtil.e(TAG, "onItemClick -> not data!");
            return;
        }

        // Rejects positions past the end of the current data, which a search or an empty first
        // page can clear.
        if (data.size() <= position) {
            LogUtil.e(TAG, "onItemClick -> pos:%s error!", position);
            return;
        }

        MemberListBean.MemberInfo memberInfo = data.get(position);
        if (memberInfo == null) return;

        ChatRoomMember chatRoomMember = new ChatRoomMember();
        chatRoomMember.setAccount(memberInfo.getUid());
        chatRoomMember.setAvatar(memberInfo.getAvatar());
        chatRoomMember.setNick(memberInfo.getNick());
        Map<String, Object> map = new HashMap<>();
        // Each level is stored under two key names with the same value.
        map.put("userLevel", memberInfo.getUserLevel());
        map.put("user_level", memberInfo.getUserLevel());
        map.put("user_nobleMedal_medalLevel", memberInfo.getVipLevel());
        map.put("vipLevel", memberInfo.getVipLevel());
        map.put("wealthLevel", memberInfo.getWealthLevel());
        map.put("charismaLevel", memberInfo.getCharismaLevel());

        //当前房间信息
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();

        // Room id and room number are added only when a current room exists.
        if (currentRoomInfo != null) {
            map.put("room_id", currentRoomInfo.getRoomId());
            map.put("roomNo", currentRoomInfo.getRoomNo());
        }
        map.put("gender", memberInfo.getGender());
        map.put("age", memberInfo.getAge());
        // A medal picture URL is added only when that medal is present; the whole medal object is
        // also stored as JSON further down.
        if (memberInfo.getMedalDto() != null
                && memberInfo.getMedalDto().getLevelMedal() != null) {
            map.put("user_medal_url", memberInfo.getMedalDto().getLevelMedal().getMedalPicUrl());
        }
        if (memberInfo.getMedalDto() != null
                && memberInfo.getMedalDto().getNobleMedal() != null) {
            map.put("user_noble_url", memberInfo.getMedalDto().getNobleMedal().getMedalPicUrl());
        }
        map.put("room_user_role", memberInfo.getRoomMemberRole());
        if (memberInfo.getMedalDto() != null) {
            map.put("medalDto", new Gson().toJson(memberInfo.getMedalDto()));
        }
        chatRoomMember.setExtension(map);

        // An empty uid leaves no member to report, so nothing is published.
        if (TextUtils.isEmpty(chatRoomMember.getAccount())) {
            LogUtil.e(TAG, "onItemClick -> ChatRoomMember error!");
            return;
        }
        // Publishes the member under the ROOM_MEMBER_INFO event id; any exception thrown there is
        // caught and only printed.
        try {
            DOM.getInstance().setResult(EventIDEm.ROOM_MEMBER_INFO.getEventId(), chatRoomMember);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMemberDownUpMic(String account, boolean down, List<OnlineChatMember> micList) {
        // Mic, join and manager changes go to the presenter together with the current page.
        getMvpPresenter().onMemberDownUpMic(account, down, micList, mPage);
    }

    @Override
    public void onMemberIn(String account, List<OnlineChatMember> inList) {
        getMvpPresenter().onMemberInRefreshData(account, inList, mPage);
    }

    @CoreEvent(coreClientClass = INotifiRoomCoreClient.class)
    public void onNotifyChangedMyRole(int opt, int roomRole, long uid, String optNick, String optAvatar) {
        LogUtil.d(TAG, "onNotifyChangedMyRole -> type:%s, role:%s, uid:%s, nick:%s, avatar:%s",
                opt, roomRole, uid, optNick, optAvatar);
        firstLoad();
    }

    @Override
    public void onRequestChatMemberByPageFail(String account, String error, int type) {
        LogUtil.i("获取到数据失败,page=" + type);
        // The type argument is a page number. mPage takes that value; page 1 ends the refresh, and
        // any other page ends load-more with no delay.
        mPage = type;
        if (type == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore(0);
        }
    }

    @Override
    public void onRequestChatMemberByPageSuccess(String account, List<OnlineChatMember> memberBySearchTypeList, int type) {

    }

    @Override
    public void onSetListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no network, or with an empty list, load-more ends at once and mPage is not
                // raised.
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }

                if (ListUtils.isListEmpty(mMemberAdapter.getData())) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                // mPage is raised before the request so that onGetRoomFollowList appends the page,
                // and the keyword of the current search is reused.
                mPage++;
                loadKey(mKeyword);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With no network the spinner is only closed; otherwise the list reloads from page
                // 1 with the keyword cleared.
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    mRefreshLayout.finishRefresh();
                    return;
                }

                firstLoad();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers on every start, and the matching unregister is in onDestroy.
        EventHelper.register(this);
    }

    @Override
    public void onUpdateMemberManager(String account, boolean manager, List<OnlineChatMember> managerList) {
        getMvpPresenter().onUpdateMemberManager(account, managerList, manager, mPage);
    }

    /**
     * Stores the flag for initiate and applies it at once if the layout already exists, so it may
     * be called before or after the view is built.
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        mEnableLoadMore = enableLoadMore;
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(enableLoadMore);
        }
    }

    public void setEnableRefresh(boolean enableRefresh) {
        mEnableRefresh = enableRefresh;
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(enableRefresh);
        }
    }
}

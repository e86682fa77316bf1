/*
 * Shows a paged, searchable list of members of the current room, and turns a tapped row into a
 * ChatRoomMember that it publishes through DOM. Every load goes through loadKey, which remembers
 * the key and asks IUserCore for page mPage, 10 rows each, for the current room's uid. The
 * IUserClient handlers then read mPage to decide whether to replace or append the rows and which
 * spinner to stop. mPage and mKey are the shared state: search and firstLoad reset the page to 1,
 * load-more increments it, and a failed load-more rolls it back.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.pelridor.selnerex.common.view.SearchViewV2;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.CustomLinearLayoutManager;
import com.pelridor.xchat_core.bean.em.EventIDEm;
import com.pelridor.xchat_core.im.notification.INotifiRoomCoreClient;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.OnlineChatMember;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.presenter.HomePartyUserListPresenter;
import com.pelridor.xchat_core.room.view.IHomePartyUserListView;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.MemberListBean;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.helper.EventHelper;

/**
 * Acts as its own row-click listener and as the presenter's view; the presenter callbacks here
 * only stop spinners or forward member changes, while the rows come from the IUserClient events.
 */
@CreatePresenter(HomePartyUserListPresenter.class)
public class MemberListFragment extends BaseMvpFragment<IHomePartyUserListView, HomePartyUserListPresenter>
        implements BaseQuickAdapter.OnItemClickListener, IHomePartyUserListView, OnlineUserAdapter.OnRoomOnlineNumberChangeListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page of the last request; the result and failure handlers compare it with 1 to pick
     * replace or append and the refresh or load-more spinner.
     */
    private int mPage = 1;
    /**
     * Key of the last request, reused by load-more and onInviteRoomMember so paging stays inside a
     * search; firstLoad sets it to "" for the unfiltered list.
     */
    private String mKey = "";
    /**
     * Both flags are kept so values set before the views exist can be applied in initiate.
     */
    private boolean mEnableRefresh = false;
    private boolean mEnableLoadMore = true;
    private MemberAdapter mMemberAdapter;
    private RelativeLayout layout_no_data;

    /**
     * 0 一般作为右侧抽屉使用，某些页面因需要左右结构的布局，作为左侧使用。作为左侧使用时，header上不需要有搜索框
     * 1 作为左侧使用
     */
    private int mType;
    private OnLineUserCallback onLineUserCallback;

    /**
     * Only Type goes into the arguments, under "type", which onInitArguments reads back into
     * mType.
     */
    public static MemberListFragment newInstance(int Type, boolean isCloseable) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", Type);
        MemberListFragment fragment = new MemberListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitArguments(Bundle arguments) {
        mType = arguments.getInt("type");
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_refresh_recycler_view;
    }

    @Override
    public void onFindViews() {
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mRefreshLayout = mView.findViewById(R.id.refresh_layout);
        layout_no_data = mView.findViewById(R.id.layout_no_data);
    }

    @Override
    public void onSetListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }

                // With no rows yet there is no page to extend, so the spinner stops instead of
                // asking for page 2.
                if (ListUtils.isListEmpty(mMemberAdapter.getData())) {
                    mRefreshLayout.finishLoadMore();
                } else {
                    // Example: after page 1 of a search for "ab", this asks for page 2 with key
                    // "ab".
                    mPage++;
                    loadKey(mKey);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    mRefreshLayout.finishRefresh();
                    return;
                }

                // Refresh restarts at page 1 with an empty key, so it drops any search filter.
                firstLoad();
            }
        });
    }

    @Override
    public void initiate() {
        // Without a context it returns before the adapter is made, leaving mMemberAdapter null,
        // which onGetMemberList checks for.
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Applies the flags that the setters may have stored before the layout existed.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableRefresh(mEnableRefresh);
        mRefreshLayout.setEnableLoadMore(mEnableLoadMore);

        LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mMemberAdapter = new MemberAdapter();
        mRecyclerView.setAdapter(mMemberAdapter);
        mMemberAdapter.setOnItemClickListener(this);

        //作为右侧抽屉使用
        if (mType == 0) {
            // Only mode 0 gets the search header; each submitted query goes to search.
            mMemberAdapter.setHeaderView(new SearchViewV2(context)
                    .setHint(context, R.string.search_user_username)
                    .showBackButton(false)
                    .showCancelButton(false)
                    .setOnSearchListener(this::search)
            );
        }
    }

    private void search(String s) {
        // A new query restarts paging, and the adapter is emptied and given the highlight text
        // first, so rows from the old key are not mixed with the new results.
        mPage = 1;

        if (mMemberAdapter != null) {
            mMemberAdapter.setHighlightText(s);
            mMemberAdapter.setNewData(null);
        }

        loadKey(s);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with the unregister call in onDestroy.
        EventHelper.register(this);
    }

    @Override
    public void onDestroy() {
        mRefreshLayout = null;
        super.onDestroy();
        EventHelper.unregister(this);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetMemberList(MemberListBean bean) {
        // Results that arrive after the activity is finishing, or before initiate made the
        // adapter, are dropped.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (mMemberAdapter == null) {
            LogUtil.e("MemberListFragment -> adapter is null!");
            return;
        }
        if (bean.getContent() == null) {
            LogUtil.e("MemberListFragment -> RoomListBean is null!");
            return;
        }

        // The empty placeholder shows only for an empty first page; an empty later page keeps the
        // rows already shown.
        if (bean.getContent().size() == 0 && mPage == 1) {
            layout_no_data.setVisibility(View.VISIBLE);
        } else {
            layout_no_data.setVisibility(View.GONE);
        }

        // Page 1 replaces the list, and any later page is appended after the rows already loaded.
        if (mPage > 1) {
            mMemberAdapter.addData(bean.getContent());
        } else {
            mMemberAdapter.setNewData(bean.getContent());
        }

        LogUtil.e("SearchRoomFragment ->" + bean.getContent().size() + " page ->" + mPage);
        if (mPage == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetMemberListFail(String error) {
        toast(error);
        if (mPage == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            // A failed load-more undoes the increment from onLoadMore, so the next load-more asks
            // for the same page again. Example: page 3 fails, mPage drops back to 2, and the next
            // load-more requests page 3 again.
            mPage--;
            mRefreshLayout.finishLoadMore();
        }
    }


    private void loadKey(String key) {
        // The key is stored before the room check, so it is kept even when no room is current and
        // no request is sent.
        mKey = key;
        try {
            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            if (roomInfo == null) {
                return;
            }

            // The room uid is turned into a string with ObjUtils. Any exception from the lookup or
            // the request is only printed.
            CoreManager.getCore(IUserCore.class).getRoomMemberList(ObjUtils.parseString(roomInfo.getUid()), key, mPage, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onInviteRoomMember(long roomId, long uid, String channelId, int type) {
        // Reloads from page 1 with the current key after a 1000 ms delay.
        HandlerManage.create().postDelayed(() -> {
            // The reset happens inside the posted task, so mPage changes only when the delayed
            // reload runs.
            mPage = 1;
            loadKey(mKey);
        }, 1000);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onInviteRoomMemberFail(int type, String error) {
        // Types 500011, 500012 and 500013 end silently. Any other type shows the generic error
        // toast and is logged.
        switch (type) {
            case 500011:
            case 500012:
            case 500013:
                break;
            default:
                toast(R.string.error);
                LogUtil.e("onInviteRoomMember type:" + type + ", error:" + error);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (onLineUserCallback != null) {
            onLineUserCallback.onDismiss();
        }

        //作为左侧使用和房间在一起，右侧需要关闭
        if (mType != 0 && getActivity() != null) {
            getActivity().finish();
        }

        // The position is checked against the data size before indexing, and a null row is
        // skipped.
        List<MemberListBean.MemberInfo> data = mMemberAdapter.getData();
        if (ListUtils.isListEmpty(data)) {
            LogUtil.e(TAG, "onItemClick -> not data!");
            return;
        }

        int size = data.size();
        if (size <= position) {
            LogUtil.e(TAG, "onItemClick -> pos:%s error!", position);
            return;
        }

        MemberListBean.MemberInfo dto = data.get(position);
        if (dto == null) return;

        ChatRoomMember userInfo = new ChatRoomMember();
        userInfo.setAccount(dto.getUid());
        userInfo.setAvatar(dto.getAvatar());
        userInfo.setNick(dto.getNick());

        // 扩展字段
        Map<String, Object> map = new HashMap<>();
        // Each level value is stored under two key names, so either spelling finds the same value.
        map.put("userLevel", dto.getUserLevel());
        map.put("user_level", dto.getUserLevel());
        map.put("vipLevel", dto.getVipLevel());
        map.put("user_nobleMedal_medalLevel", dto.getVipLevel());
        map.put("wealthLevel", dto.getWealthLevel());
        map.put("charismaLevel", dto.getCharismaLevel());
        // The room id and number are added only when a room is current.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            map.put("room_id", roomInfo.getRoomId());
            map.put("roomNo", roomInfo.getRoomNo());
        }
        map.put("gender", dto.getGender());
        map.put("age", dto.getAge());
        // Medal picture URLs are added only when the medal object and that particular medal are
        // present.
        if (dto.getMedalDto() != null && dto.getMedalDto().getLevelMedal() != null) {
            map.put("user_medal_url", dto.getMedalDto().getLevelMedal().getMedalPicUrl());
        }
        if (dto.getMedalDto() != null && dto.getMedalDto().getNobleMedal() != null) {
            map.put("user_noble_url", dto.getMedalDto().getNobleMedal().getMedalPicUrl());
        }
        map.put("room_user_role", dto.getRoomMemberRole());
        if (dto.getMedalDto() != null) {
            // The whole medal object is also stored as a Gson JSON string.
            map.put("medalDto", new Gson().toJson(dto.getMedalDto()));
        }
        userInfo.setExtension(map);

        // A row without a uid is not published. Otherwise the member goes to DOM under the
        // ROOM_MEMBER_INFO event id, and any exception is only printed.
        if (TextUtils.isEmpty(userInfo.getAccount())) {
            LogUtil.e(TAG, "onItemClick -> ChatRoomMember error!");
            return;
        } else {
            try {
                DOM.getInstance().setResult(EventIDEm.ROOM_MEMBER_INFO.getEventId(), userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (onLineUserCallback != null) {
            onLineUserCallback.onDismiss();
        }
    }

    @Override
    public void onRequestChatMemberByPageSuccess(String roomId, List<OnlineChatMember> onlineChatMembers, int page) {
    }

    @Override
    public void onRequestChatMemberByPageFail(String roomId, String errorMsg, int page) {
        LogUtil.i("获取到数据失败,page=" + page);
        // Takes the page the presenter reports, then stops the spinner that matches it.
        mPage = page;

        if (page == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onMemberIn(String roomId, List<OnlineChatMember> members) {
        // The member changes go to the presenter together with the current page.
        getMvpPresenter().onMemberInRefreshData(roomId, members, mPage);
    }

    @Override
    public void onMemberDownUpMic(String roomId, boolean refreshRequest, List<OnlineChatMember> members) {
        getMvpPresenter().onMemberDownUpMic(roomId, refreshRequest, members, mPage);
    }

    @Override
    public void onUpdateMemberManager(String reqRoomId, boolean refreshRequest, List<OnlineChatMember> members) {
        getMvpPresenter().onUpdateMemberManager(reqRoomId, members, refreshRequest, mPage);
    }

    @Override
    public void addMemberBlack() {

    }

    @CoreEvent(coreClientClass = INotifiRoomCoreClient.class)
    public void onNotifyChangedMyRole(int roomId, int uid, long onlineCount, String iconUrl, String topicId) {
        LogUtil.d(TAG, "onNotifyChangedMyRole -> type:%s, role:%s, uid:%s, nick:%s, avatar:%s", roomId, uid, onlineCount, iconUrl, topicId);
        // A role change reloads page 1 without a filter.
        firstLoad();
    }

    public void firstLoad() {
        mPage = 1;
        loadKey("");
    }

    public interface OnLineUserCallback {
        void onDismiss();
    }

    public void setOnLineUserCallback(OnLineUserCallback onLineUserCallback) {
        this.onLineUserCallback = onLineUserCallback;
    }

    /**
     * Stores the flag and applies it at once if the layout exists; otherwise initiate applies it
     * later.
     */
    public void setEnableRefresh(boolean enableRefresh) {
        mEnableRefresh = enableRefresh;
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(enableRefresh);
        }
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        mEnableLoadMore = enableLoadMore;
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(enableLoadMore);
        }
    }

}

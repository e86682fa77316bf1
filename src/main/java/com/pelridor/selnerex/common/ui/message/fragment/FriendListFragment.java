/*
 * Shows the user's friends as a paged list, optionally with a search box on top or a block of
 * recently chatted friends placed before the fetched pages, and turns taps into chats, selections
 * or share requests for the host. A load runs firstLoad or a refresh into requestAllMessages and
 * getFriendList, which asks the user core for a page; onGetFriendList then rebuilds or extends
 * allFriends and hands it to the adapter. In recent mode, page 1 also triggers getRecentList,
 * whose result onRecentContactsLoaded turns into imFriends and puts at the front of allFriends.
 * The room button runs checkEnterRoom, and its result comes back through onCheckEnterSuc or
 * onCheckEnterFail. mPage, isSearch, mRequestRecentState and allFriends are shared by all of these
 * paths.
 */
package com.pelridor.selnerex.common.ui.message.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.recent.TeamMemberAitHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.home.dialog.PwdInputDialogManager;
import com.pelridor.selnerex.common.ui.message.activity.IShareActivity;
import com.pelridor.selnerex.common.ui.message.activity.P2PMessageCommActivity;
import com.pelridor.selnerex.common.ui.message.adapter.FriendListAdapter;
import com.pelridor.selnerex.common.utils.ShareTimesUtil;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.selnerex.common.utils.interf.OnBtnClickListener;
import com.pelridor.selnerex.common.view.SearchViewV2;
import com.pelridor.selnerex.libcommon.utils.permission.PermissionActivity;
import com.pelridor.xchat_core.CustomLinearLayoutManager;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.home.IHomeCoreClient;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.FriendsBean;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.event.helper.EventHelper;

public class FriendListFragment extends TFragment {
    public static final String TAG = "FriendListFragment";

    private FriendListAdapter mAdapter;
    /**
     * Receives the number of distinct selected uids after each selection toggle in
     * isInterceptItemSelected.
     */
    private Consumer<Integer> mOnSelectedChangedListener;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private Context mContext;
    
    /**
     * Set by the room button and read by checkEnterRoom, including when the password dialog calls
     * checkEnterRoom again with the typed password.
     */
    private long mCurrentRoomUid;
    /**
     * Read once when the class loads; both enter-room callbacks compare their requestId with it
     * and ignore results that carry any other value.
     */
    private static final int TYPE_ENTER_ROOM_FROM_12 = CoreManager.getCore(IHomeCore.class).generateEnterRoomType();
    /**
     * Last tapped row; goIntentChatPage opens a chat with its uid and getSelectedList returns it
     * while searching.
     */
    private FriendsBean.Friend mCurrentTouchFriend;
    private Consumer<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> mOnItemClickListener;
    private Consumer<Boolean> mOnSearchListener;

    /**
     * The list the adapter shows through setNewData: any recent-friend block first, then the
     * fetched pages. Page 1 clears and refills it, and later pages append to it.
     */
    public List<FriendsBean.Friend> allFriends = new ArrayList<>();
    /**
     * Rebuilt by each run of onRecentContactsLoaded; onGetFriendList puts it back at the front
     * when page 1 is reloaded outside search.
     */
    public List<FriendsBean.Friend> imFriends;
    /**
     * One-based page index: load more increments it, a failed load undoes the increment, and
     * search, refresh and clearData reset it to 1.
     */
    private int mPage = 1;
    /**
     * Read only in onActivityCreated to set up the refresh layout.
     */
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;

    private boolean isShowEdit = true;

    private IShareActivity shareActivity;

    /**
     * Once this holds contacts, onRecentContactsLoaded returns at once; clearData empties it so
     * the block can be built again.
     */
    private final List<RecentContact> mRecentList = new ArrayList<>();

    /**
     * 0 means the plain list with the search header; 1 means recent mode, set by the dialog
     * constructor or by getRecentList while its query runs; 2 means the recent query finished. Any
     * value above 0 turns on the recent block, selection toggling and the message observer.
     */
    private int mRequestRecentState = 0;

    /**
     * True while the search header holds a non-empty key; it changes tap handling, selection rules
     * and the empty view.
     */
    private boolean isSearch = false;

    /**
     * Never changed here, so refresh and load more always send an empty key to getFriendList.
     */
    private String searchKey = "";
    /**
     * Cleared after the first recent block is inserted, so each later insertion first removes the
     * element at index 0; clearData sets it back to true.
     */
    private boolean isFirstLoadHead = true;
    /**
     * Makes firstLoad show a progress dialog; a pull to refresh sets it to false so later reloads
     * don't show one.
     */
    private boolean isDialog = false;

    /**
     * Routes a tap on a row: while searching it shares to one friend or opens a chat, the row with
     * uid "-1" shares to everyone, and other rows open a chat or toggle selection, depending on
     * mode.
     */
    private final BaseQuickAdapter.OnItemClickListener listener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            LogUtil.d(TAG, "onItemClick for FriendList -> pos:%s, recentState:%s", position, mRequestRecentState);
            // Ignores taps after onDestroy has cleared the adapter and taps at positions outside
            // the data, such as header positions.
            if (mAdapter == null || position < 0 || mAdapter.getData().size() <= position) {
                return;
            }
            mCurrentTouchFriend = mAdapter.getItem(position);
            if (mCurrentTouchFriend == null) {
                return;
            }
            if (!TextUtils.isEmpty(mCurrentTouchFriend.getUid())) {
                // While searching, a tap on any real row shares to that friend alone as share type
                // 2 if the host supports sharing, and otherwise goes to goIntentChatPage.
                if (isSearch && !TextUtils.equals(mCurrentTouchFriend.getUid(), "-1")) {//搜索的时候
                    if (shareActivity != null) {
                        shareActivity.setShareType(2);
                        //单个发送
                        shareActivity.startShare(shareActivity.getClickFriend(mCurrentTouchFriend));
                    } else {
                        goIntentChatPage(position);
                    }
                } else {
                    // "-1" is the uid of the all-friends row that onGetFriendList inserts. With a
                    // share host it shares to every friend as share type 1, but when the adapter's
                    // remaining share count is 0 it only shows a toast.
                    if (mCurrentTouchFriend.getUid().equals("-1")) {//全量发送
                        if (shareActivity != null) {
                            if (mAdapter.getTimes() == 0){
                                toast(R.string.share_times_done);
                                return;
                            }
                            shareActivity.setShareType(1);
                            shareActivity.startShare(shareActivity.getAllFriends());
                        }
                    } else {
                        // In a share host, taps on ordinary rows do nothing unless multi-select is
                        // open.
                        if (shareActivity != null) {
                            //是否选择多人
                            if (!shareActivity.isOpenSelect()) {
                                return;
                            }
                        }
                        goIntentChatPage(position);
                        // Called after every ordinary tap that got this far, even when the tap
                        // only toggled a selection.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.accept(mAdapter);
                        }
                    }
                }
            }
        }
    };

    /**
     * Shows progress and asks the home core whether the room of mCurrentRoomUid can be entered.
     * The first call passes a null password and a password-dialog retry passes the typed one. The
     * answer arrives as onCheckEnterSuc or onCheckEnterFail tagged with the request type.
     */
    private void checkEnterRoom(String password) {
        if (getDialogManager() != null) {
            getDialogManager().showProgressDialog(getContext(), R.string.loading);
        }
        CoreManager.getCore(IHomeCore.class).checkEnterRoom(ObjUtils.parseString(mCurrentRoomUid), password, TYPE_ENTER_ROOM_FROM_12);
    }

    /**
     * Passes the request to the host activity when it is a BaseMvpActivity or a BaseActivity; with
     * any other host nothing is asked and the listener never runs.
     */
    private void checkPermission(PermissionActivity.CheckPermListener permissionListener,
                                   int resString, String... mPerm) {
        FragmentActivity act = getActivity();
        if (act instanceof BaseMvpActivity) {
            ((BaseMvpActivity) act).checkPermission(permissionListener, resString, mPerm);
        }

        if (act instanceof BaseActivity) {
            ((BaseActivity) act).checkPermission(permissionListener, resString, mPerm);
        }
    }

    /**
     * Shows the toast through the host activity's own toast, so no toast appears when the host is
     * neither base type.
     */
    private void toast(int resId) {
        FragmentActivity act = getActivity();
        if (act instanceof BaseMvpActivity) {
            ((BaseMvpActivity) act).toast(resId);
        }

        if (act instanceof BaseActivity) {
            ((BaseActivity) act).toast(resId);
        }
    }

    public FriendListFragment() {
    }

    /**
     * With dialog set to true the fragment starts in recent mode (state 1), firstLoad shows a
     * progress dialog, and no search header is added.
     */
    public FriendListFragment(boolean dialog) {
        isDialog = dialog;
        mRequestRecentState = dialog ? 1 : 0;
    }

    /**
     * Returns null when the fragment is detached, because getActivity is then null and fails both
     * instanceof checks, or when the host is neither base type. Callers check for null.
     */
    private DialogManager getDialogManager() {
        FragmentActivity act = getActivity();
        if (act instanceof BaseMvpActivity) {
            return ((BaseMvpActivity) act).getDialogManager();
        }

        if (act instanceof BaseActivity) {
            return ((BaseActivity) act).getDialogManager();
        }

        return null;
    }

    private PwdInputDialogManager getPwdInputDialogManager() {
        FragmentActivity act = getActivity();
        if (act instanceof BaseMvpActivity) {
            return ((BaseMvpActivity) act).getPwdInputDialogManager();
        }

        if (act instanceof BaseActivity) {
            return ((BaseActivity) act).getPwdInputDialogManager();
        }

        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain recycler_view and refresh_layout, which onFindViews looks up.
        return inflater.inflate(R.layout.common_refresh_recycler_view, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The search header and the rounded background appear only in state 0, so recent and
        // dialog mode show neither.
        boolean showHeaderView = mRequestRecentState == 0;
        mContext = getContext();
        onFindViews();
        if (showHeaderView) {
            mRefreshLayout.setBackgroundResource(R.drawable.bg_rect_white_top_20dp);
        }
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));// 创建布局管理
        // The adapter runs in recent mode only when the state is 1 at this point.
        mAdapter = new FriendListAdapter(mRequestRecentState == 1);

        mAdapter.setOnItemClickListener(listener);
        // The adapter's own load more is off; paging goes through the refresh layout's listener.
        mAdapter.setEnableLoadMore(false);

        updateEmptyView();
        if (showHeaderView) {
            mAdapter.setHeaderView(new SearchViewV2(mContext)
                                    .bigSearch()
                                    .setHint(mContext, R.string.search_user_username)
                                    .showBackButton(false)
                                    .showCancelButton(false)
                                    .setOnSearchListener(key -> {
                                        // An empty key ends the search and reloads the unfiltered
                                        // list, and a non-empty key searches from page 1. The
                                        // share host opens multi-select when a search starts and
                                        // closes it when the search ends, and its selection is
                                        // reset in both cases.
                                        boolean isUndo = TextUtils.isEmpty(key);
                                        mPage = 1;
                                        isSearch = !isUndo;
                                        updateEmptyView();
                                        LogUtil.d(TAG, "isSearch -> " + isSearch);
                                        if (mOnSearchListener != null) {
                                            mOnSearchListener.accept(isSearch);
                                        }
                                        getFriendList(isUndo ? "" : key);
                                        if (shareActivity != null) {
                                            shareActivity.setIsOpenSelect(isSearch);
                                            shareActivity.resetSelect();
                                        }
                                    }));
        }
        // Keeps the header shown together with the empty view, so the search box stays usable when
        // a search finds nothing.
        mAdapter.setHeaderFooterEmpty(true, false);

        // 设置分享次数
        int queryCurrentUidTimes = ShareTimesUtil.getInstance().queryCurrentUidTimes(getActivity());
        // The adapter keeps the remaining share count, and the listener reads it before sharing to
        // all friends.
        mAdapter.setTimes(queryCurrentUidTimes);

        mAdapter.setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onBtnClick(int pos, int uid) {
                UIHelper.showUserInfoAct(getContext(), uid);
            }

            @Override
            public void onInRoom(long roomUid) {
                // The first check is sent without a password; if the answer asks for one,
                // onCheckEnterFail opens the password dialog.
                mCurrentRoomUid = roomUid;
                checkEnterRoom(null);
                AnalyticsTracker.getInstance().logNameOnlyEvent("FollowRoomButton_FriendList_Message", roomUid);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        //刷新相关
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableRefresh(mEnableRefresh);
        mRefreshLayout.setEnableLoadMore(mEnableLoadMore);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // While searching, requestAllMessages only stops the spinner, so the raised page
                // number is not fetched.
                mPage++;
                requestAllMessages("FriendList.onLoadMore");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears isDialog first so a pull to refresh never shows the progress dialog.
                isDialog = false;
                firstLoad("FriendList.onRefresh");
            }
        });

        // Lets the core managers deliver the @CoreEvent callbacks below; onDestroy removes the
        // client.
        CoreManager.addClient(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen restarts paging from the first page only when nothing is loaded.
        if (allFriends.isEmpty()) {
            mPage = 1;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister call in onDestroy.
        EventHelper.register(this);
    }

    /**
     * Subscribes or unsubscribes the message observer; onViewCreated and onDestroy call it only in
     * recent mode.
     */
    public void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageReceiverObserver, register);
    }

    /**
     * Per session id, the received messages that the helper flags as @-mentions; each HashSet
     * drops repeats by equality.
     */
    private final Map<String, Set<IMMessage>> cacheMessages = new HashMap<>();
    /**
     * Runs on each batch of incoming messages, skips the ones that are not @-mentions and adds the
     * rest under their session id, creating the set on first use.
     */
    final private Observer<List<IMMessage>> messageReceiverObserver = imMessages -> {
        if (imMessages != null) {
            for (IMMessage imMessage : imMessages) {
                if (!TeamMemberAitHelper.isAitMessage(imMessage)) {
                    continue;
                }
                Set<IMMessage> aitMsgs = cacheMessages.get(imMessage.getSessionId());
                if (aitMsgs == null) {
                    aitMsgs = new HashSet<>();
                    cacheMessages.put(imMessage.getSessionId(), aitMsgs);
                }
                aitMsgs.add(imMessage);
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHelper.unregister(this);
        CoreManager.removeClient(this);
        if (mRequestRecentState > 0) {
            registerObservers(false);
        }
        // After this, onGetFriendList, onRecentContactsLoaded and the tap listener see a null
        // adapter and return early.
        mAdapter = null;
    }

    /**
     * Runs on the UI thread via postRunnable. It builds imFriends from recent contacts that are
     * friends, swaps in the full records from allFriends where uids match, and puts the block at
     * the front of allFriends.
     */
    private void onRecentContactsLoaded(List<RecentContact> recents) {
        // Builds the block only once per clear: a filled mRecentList means it was already built.
        if (mAdapter == null || mRecentList.size()>0) {
            return;
        }

        int num = 0;
        if (recents != null) {
            mRecentList.addAll(recents);
        }
        imFriends = new ArrayList<>();
        Iterator<RecentContact> iterator = mRecentList.iterator();
        while (iterator.hasNext()) {
            RecentContact cItem = iterator.next();
            if (cItem == null) {
                continue;
            }
            // Contacts with ids "1000000" or "1" are removed from mRecentList. Other contacts are
            // kept but become rows only when user info is available and the account is a friend.
            if (!"1000000".equals(cItem.getContactId()) && !"1".equals(cItem.getContactId())) {
                UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(cItem.getContactId());
                boolean isFriend = userInfo != null && NIMClient.getService(FriendService.class).isMyFriend(userInfo.getAccount());

                if (isFriend) {
                    FriendsBean.Friend recentFriend = new FriendsBean.Friend();
                    // Only the first recent friend gets top title type 1; num counts how many
                    // friends the block holds.
                    if (num == 0) { //只有第一个设置值
                        recentFriend.setTopTitleType(1);
                    }
                    num++;
                    recentFriend.setUid(userInfo.getAccount());
                    recentFriend.setAvatar(userInfo.getAvatar());
                    recentFriend.setNick(userInfo.getName());
                    int vipLevel = 0 , userLevel = 0;
                    Map<String, Object> ext = cItem.getExtension();
                    if (ext != null) {
                        // vipLevel falls back to user_nobleMedal_medalLevel and userLevel falls
                        // back to user_level, and missing keys leave 0. For example, an extension
                        // holding both vipLevel and user_nobleMedal_medalLevel uses only vipLevel.
                        if (ext.containsKey("vipLevel")) {
                            vipLevel = ObjUtils.parseInt(ext.get("vipLevel"));
                        } else if (ext.containsKey("user_nobleMedal_medalLevel")) {
                            vipLevel = ObjUtils.parseInt(ext.get("user_nobleMedal_medalLevel"));
                        }

                        if (ext.containsKey("userLevel")) {
                            userLevel = ObjUtils.parseInt(ext.get("userLevel"));
                        } else if (ext.containsKey("user_level")) {
                            userLevel = ObjUtils.parseInt(ext.get("user_level"));
                        }
                    }
                    recentFriend.setVipLevel(vipLevel);
                    recentFriend.setUserLevel(userLevel);
                    imFriends.add(recentFriend);
                }
            }else {
                iterator.remove();
            }
        }
        // When the list already has rows but no recent friend was found, a noData placeholder with
        // title type 1 stands in for the block.
        if (mAdapter.getData().size()>0 && imFriends.size()==0) {
            FriendsBean.Friend friend = new FriendsBean.Friend();
            friend.setNoData(true);
            friend.setTopTitleType(1);
            imFriends.add(friend);
        }

        // Runs only when the block has more than one entry, and replaces recent entries with the
        // full records of the same uid. For example, [A(title 1), B] becomes [copy of A'(title 1),
        // B'].
        if (imFriends.size() > 1 && allFriends.size() > 0) {
            for (FriendsBean.Friend friendAll : allFriends) {
                if (TextUtils.isEmpty(friendAll.getUid()) || friendAll.getUid().equals("-1")) {
                    continue;
                }
                for (int i = 0; i < imFriends.size(); i++) {
                    FriendsBean.Friend friendContact = imFriends.get(i);
                    if (TextUtils.isEmpty(friendContact.getUid()) || friendContact.getUid().equals("-1")) {
                        // Stops this scan at an entry with an empty uid or the "-1" uid, so
                        // entries after it are not matched.
                        break;
                    }
                    if (friendAll.getUid().equals(friendContact.getUid()) && friendContact.getTopTitleType() == 1) {
                        String gStr = BaseApp.gson.toJson(friendAll);
                        // The Gson round trip makes a separate copy, so setting title type 1 does
                        // not change the same friend's record further down allFriends.
                        FriendsBean.Friend friendCopy = BaseApp.gson.fromJson(gStr, FriendsBean.Friend.class);
                        friendCopy.setTopTitleType(1);
                        imFriends.set(i, friendCopy);
                        break;
                    }
                    if (friendAll.getUid().equals(friendContact.getUid())) {
                        imFriends.set(i, friendAll);
                        break;
                    }
                }
            }
        }

        // Removes only the single element at index 0 from the earlier insertion before adding the
        // new block.
        if (!isFirstLoadHead && allFriends.size() > 0) {
            allFriends.remove(0);
        }
        allFriends.addAll(0, imFriends);
        mAdapter.setNewData(allFriends);
        isFirstLoadHead = false;
        LogUtil.d(TAG, "Share -> onRecentContactsLoaded -> topIndex:%s, mRequestRecentState:%s, friendsCount:%s",
                num, mRequestRecentState, (recents != null ? recents.size() : 0));
    }

    /**
     * Puts the fragment in state 1 and queries recent contacts asynchronously. On success it posts
     * the list to onRecentContactsLoaded if the fragment is still added, then deletes each contact
     * whose cached user extension sets isVipSecretary, clearing its chat history too. The list
     * already posted is not filtered by this deletion.
     */
    private void getRecentList() {
        mRequestRecentState = 1;
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // Any code other than 200, or a null list, leaves the state at 1 and
                        // changes nothing.
                        if (code != 200 || recents == null) {
                            return;
                        }
                        if (isAdded()) {
                            postRunnable(() -> onRecentContactsLoaded(recents));
                        }
                        for (RecentContact recentContact : recents) {
                            try {
                                String contactId = recentContact.getContactId();
                                SessionTypeEnum sessionType = recentContact.getSessionType();
                                // Any exception for one contact is printed and the loop goes on to
                                // the next contact.
                                Map<String, Object> extension = NimUserInfoCache.getInstance().getUserInfo(contactId).getExtensionMap();

                                boolean isVipSecretary = extension != null &&
                                        extension.containsKey("isVipSecretary") &&
                                        ObjUtils.parseBoolean(extension.get("isVipSecretary"));

                                LogUtil.d("RecentContactsFragment", "delete ==> contactId:%s, isVipSecretary:%s", contactId, isVipSecretary);
                                if (isVipSecretary) {
                                    NIMClient.getService(MsgService.class).deleteRecentContact2(contactId, sessionType);
                                    NIMClient.getService(MsgService.class).clearChattingHistory(contactId, sessionType);
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }

                        // Reached only after a successful query; state 2 marks the recent query as
                        // finished.
                        mRequestRecentState = 2;
                    }
                });
    }

    /**
     * Finishes whichever spinner is active; before onFindViews has run it does nothing.
     */
    private void clearRefresh() {
        if (mRefreshLayout != null && mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout != null && mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Opens a chat only when isInterceptItemSelected returns true, which happens only in state 0;
     * in recent mode the tap toggles the row's selection instead.
     */
    private void goIntentChatPage(int position) {
        if (isInterceptItemSelected(position)) {
            P2PMessageCommActivity.start(getActivity(), mCurrentTouchFriend.getUid());
        }
    }

    /**
     * 是否拦截选择
     *
     * @param positionSelected 拦截该位置
     * @return 是否拦截
     */
    private boolean isInterceptItemSelected(int positionSelected) {
        // Plain mode never selects, so the caller opens the chat.
        if (mRequestRecentState == 0) {
            return true;
        }

        if (mAdapter == null || mAdapter.getData() == null) {
            return false;
        }
        FriendsBean.Friend mFriend = mAdapter.getItem(positionSelected);
        // Placeholder rows and missing rows cannot be selected.
        if (mFriend == null || mFriend.isNoData()) {
            return false;
        }
        // 切换选中状态
        boolean isSelected = !mFriend.isSelected();
        // While searching, at most one row stays selected: rows with the tapped uid get the new
        // state and all others are cleared. For example, with A selected, a tap on B selects only
        // B, and a second tap on B leaves nothing selected.
        if (isSearch) {//如果是查询, 1-只允许一个
            for (FriendsBean.Friend sel : mAdapter.getData()) {
                if (sel == null || TextUtils.isEmpty(sel.getUid())) {
                    continue;
                }
                if (sel.getUid().equals(mFriend.getUid())) {
                    sel.setSelected(isSelected);
                } else {
                    if (isSearch) {// 是搜索时清除其它已选择的用户
                        sel.setSelected(false);
                    }
                }
            }
        } else {
            mFriend.setSelected(isSelected);
        }

        // Counts through a map keyed by uid, so two rows with the same uid, such as a recent entry
        // and its record in the pages, count once.
        if (mOnSelectedChangedListener != null) {
            // 选择数量赋值
            Map<String, FriendsBean.Friend> selectedResultMap = new HashMap<>();
            for (FriendsBean.Friend sel : mAdapter.getData()) {
                if (sel.isSelected()) {
                    selectedResultMap.put(sel.getUid(), sel);
                }
            }
            mOnSelectedChangedListener.accept(selectedResultMap.size());
        }

        // A search can change many rows, so the whole list is redrawn; otherwise only the tapped
        // row is.
        if (isSearch) {//如果是查询
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyItemChanged(positionSelected);
        }
        LogUtil.d(TAG, "isInterceptItemSelected -> pos:%s, isSearch:%s, mRequestRecentState:%s, ",
                positionSelected, isSelected, mRequestRecentState);
        // In recent mode every accepted tap ends here, so no chat is opened.
        return false;
    }

    private void onFindViews() {

        if (getActivity() instanceof IShareActivity) {
            // Stays null when the host does not implement IShareActivity, and the tap listener
            // then skips all share branches.
            shareActivity = (IShareActivity) getActivity();
        }

        mRecyclerView = (RecyclerView) findView(R.id.recycler_view);
        mRefreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);
        // In state 0, onActivityCreated later replaces this color with a drawable background.
        mRefreshLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_F6F6F6));
    }

    /**
     * Public entry point for a full reload: it restarts paging at page 1 and shows progress only
     * in dialog mode and only when no dialog is already showing.
     */
    public void firstLoad(String tag) {
        if (isDialog && getDialogManager() != null && !getDialogManager().isDialogShowing()) {
            getDialogManager().showProgressDialog(getContext(), R.string.loading);
        }
        mPage = 1;
        requestAllMessages(tag);
    }

    /**
     * Fetches only outside search; during a search the search header itself calls getFriendList,
     * so here the spinner is only stopped.
     */
    private void requestAllMessages(String tag) {
        if (!isSearch) {
            getFriendList(searchKey);
        } else {
            clearRefresh();
        }
        LogUtil.d(TAG, "requestAllMessages.tag:%s, isSearch:%s, key:%s", tag, isSearch, searchKey);
    }

    /**
     * 获取好友列表
     */
    public void getFriendList(String searchKey) {
        // If the adapter has no rows while allFriends still has some, it shows them again before
        // requesting a page of 20 for the current mPage. The result comes back through
        // onGetFriendList or onGetFriendListFail.
        List<FriendsBean.Friend> adapterList = mAdapter == null ? null : mAdapter.getData();
        if (adapterList != null && adapterList.size() == 0 && allFriends != null && allFriends.size() > 0) {
            mAdapter.setNewData(allFriends);
        }
        CoreManager.getCore(IUserCore.class).getFriendList(mPage, 20, searchKey);
        LogUtil.d(TAG, "getFriendList -> page:%s, key:%s", mPage, searchKey);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetFriendList(FriendsBean data) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        if (mAdapter == null || data == null) {
            return;
        }
        List<FriendsBean.Friend> requestList = data.getList();
        mRefreshLayout.finishLoadMore();
        // Load more stays on only while the last page returned rows, so an empty page ends paging.
        mRefreshLayout.setEnableLoadMore(!requestList.isEmpty());
        mAdapter.setSearchMode(isSearch);
        if (mPage == 1) {
            if (!isSearch && shareActivity != null) {
                // For example, two friends give [all, f1, f2] and one friend gives [f1]; the
                // all-friends row appears only with a share host and outside search.
                if (requestList.size() > 1) { //好友 >1 时，显示全部
                    FriendsBean.Friend allRow = new FriendsBean.Friend();
                    allRow.setUid("-1"); //所有
                    requestList.add(0, allRow);
                }
            }
            // In recent mode the first row, which is the all-friends row when one was added, gets
            // top title type 2.
            if (!isSearch && mRequestRecentState > 0) {
                try {
                    if (requestList.size()>0) {
                        FriendsBean.Friend friend = requestList.get(0);
                        friend.setTopTitleType(2);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            allFriends.clear();
            allFriends.addAll(requestList);

            mRefreshLayout.finishRefresh();

            // Puts the current recent block back in front so a page 1 reload keeps it; the
            // getRecentList that follows changes nothing while mRecentList is non-empty.
            if (!isSearch && imFriends != null && imFriends.size() > 0) {
                allFriends.addAll(0, imFriends);
            }
        } else {
            allFriends.addAll(requestList);
        }

        mAdapter.setNewData(allFriends);
        if (mPage == 1 && mRequestRecentState > 0 && !isSearch) {
            getRecentList();
        }
        LogUtil.d(TAG, "Share -> onGetFriendList -> mPage:%s, mRequestRecentState:%s, friendsCount:%s", mPage, mRequestRecentState, requestList.size());
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetFriendListFail(String error) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        if (mPage > 1) {
            mPage--;
        }
        clearRefresh();
        LogUtil.d(TAG, error);
    }

    /**
     * Picks the no-friends text and image, or the no-search-result pair while searching; it runs
     * at setup and on every search change.
     */
    private void updateEmptyView() {
        if (mAdapter == null) {
            return;
        }
        int errorId = R.string.no_friend;
        int emptyImgId = R.drawable.ic_no_message;
        if (isSearch) {
            errorId = R.string.no_search_friend;
            emptyImgId = R.drawable.icon_empty_room_list;
        }
        mAdapter.setEmptyView(getEmptyView(mRecyclerView, getString(errorId), emptyImgId));
    }

    public View getEmptyView(ViewGroup parent, String text, @DrawableRes int resId) {
        // The parent is passed only for layout parameters; the view is not attached here but
        // handed to the adapter.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, parent, false);
        TextView errorText = emptyView.findViewById(R.id.no_data_text);
        ImageView imageView = emptyView.findViewById(R.id.no_data_icon);
        errorText.setText(text);
        imageView.setImageResource(resId);
        return emptyView;
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterFail(int requestId, int errorNo, String errorMsg) {
        if (requestId != TYPE_ENTER_ROOM_FROM_12) {
            return;
        }
        DialogManager dialogManager = getDialogManager();
        PwdInputDialogManager pwdInputDialogManager = getPwdInputDialogManager();

        if (dialogManager != null) {
            try {
                dialogManager.dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        switch (errorNo) {
            case 1202001:
                if (dialogManager != null) {
                    dialogManager.showOkDialog(getString(R.string.remove_room_check), true, () -> {
                    });
                }
                if (pwdInputDialogManager != null) {
                    pwdInputDialogManager.dismissPwdDialog();
                }
                break;
            case 1503:
                // 输入密码
                if (pwdInputDialogManager != null) {
                    pwdInputDialogManager.showPwdDialog(this::checkEnterRoom);
                }
                break;
            case 461:
                // 密码错误
                if (pwdInputDialogManager != null) {
                    pwdInputDialogManager.showPwdError();
                }
                break;
            case 200051:
                if (dialogManager != null) {
                    dialogManager.showUpdateDialog();
                }
                break;
            case 1500000:
                //用户未登录
                toast(R.string.userLoggedOut);
                if (pwdInputDialogManager != null) {
                    pwdInputDialogManager.dismissPwdDialog();
                }
                break;
            default:
                toast(R.string.error);
                if (pwdInputDialogManager != null) {
                    pwdInputDialogManager.dismissPwdDialog();
                }
                break;
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterSuc(int requestId, RoomInfo roomInfo) {
        if (requestId != TYPE_ENTER_ROOM_FROM_12) {
            return;
        }
        long uid = roomInfo == null ? 0 : roomInfo.getUid();
        if (uid == 0) {
            onCheckEnterFail(requestId, 0, getString(R.string.error));
            return;
        }
        try {
            PwdInputDialogManager pwdInputDialogManager = getPwdInputDialogManager();
            if (pwdInputDialogManager != null) {
                pwdInputDialogManager.dismissPwdDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            DialogManager dialogManager = getDialogManager();
            if (dialogManager != null) {
                dialogManager.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A room uid of -1 closes the dialogs but opens no room. Otherwise, once the host grants
        // microphone permission, the uid is stored under "uid" and the room starts with its
        // background picture.
        if (uid != -1) {
            checkPermission(() -> {
                PrefsConfig.getDefault(getContext()).putLong("uid", uid);
                RoomConstant.start(getActivity(), uid, roomInfo.getBackPic());
            }, R.string.ask_again, Manifest.permission.RECORD_AUDIO);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister call in onDestroy, which also applies only in recent mode.
        if (mRequestRecentState > 0) {
            registerObservers(true);
        }
    }

    /**
     * While searching, it returns only the last tapped row, whatever its selected flag. Otherwise
     * it returns every selected row once per uid, in HashMap order rather than list order, or an
     * empty list.
     */
    public List<FriendsBean.Friend> getSelectedList() {
        Map<String, FriendsBean.Friend> mSelectedFriends = new HashMap<>();
        try {
            //是否, 是选择搜索的, 并且选择到数据中有
            if (isSearch && mCurrentTouchFriend != null) {
                mSelectedFriends.put(mCurrentTouchFriend.getUid(), mCurrentTouchFriend);
            } else {
                if (mAdapter != null && mAdapter.getData() != null) {
                    for (FriendsBean.Friend sel : mAdapter.getData()) {
                        if (sel.isSelected()) {
                            mSelectedFriends.put(sel.getUid(), sel);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>(mSelectedFriends.values());
    }

    /**
     * Shows or hides the selection controls on every row and redraws the whole list.
     */
    public void changeSelectState(boolean isShow) {
        if (mAdapter != null) {
            mAdapter.setShowSelect(isShow);
            mAdapter.notifyDataSetChanged();
        }
        LogUtil.d(TAG, "changeSelectState.isShow:%s", isShow);
    }

    public void setOnSelectedChangedListener(Consumer<Integer> listener) {
        this.mOnSelectedChangedListener = listener;
    }

    public void setOnItemClickListener(Consumer<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnSearchListener(Consumer<Boolean> listener) {
        mOnSearchListener = listener;
    }

    public void setShowEdit() {
        isShowEdit = false;
    }

    /**
     * Resets the recent-block state so the next onRecentContactsLoaded builds it again. A full
     * clear also empties allFriends; a partial clear keeps allFriends, including any recent
     * entries already placed in it, and shows it again.
     */
    public void clearData(boolean isAllClear) {
        mRecentList.clear();

        if (imFriends != null) {
            imFriends.clear();
        }

        if (isAllClear) {
            allFriends.clear();
        }

        if (mAdapter != null) {
            if (isAllClear) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.setNewData(allFriends);
            }
        }

        mPage = 1;

        isFirstLoadHead = true;
        clearRefresh();
    }

    public boolean isSearch() {
        return isSearch;
    }
}

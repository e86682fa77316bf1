/*
 * Agency leader screen that lists hosts by application state and acts on them. A horizontal tab
 * row built from the application_state array selects a state index. clickPos is the shared state
 * that ties the tab, the search and the reloads together. Each tab tap or search asks the agency
 * core through getLaborUserList, and the list is filled only when the onGetLaborUserList event
 * arrives. Row buttons send approve, reject, invite or expel requests and log an analytics action.
 * Each success event reloads the current tab through getStateHost(clickPos), and each failure
 * event shows a toast.
 */
package com.pelridor.selnerex.common.ui.me.agency.fragment;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.me.agency.adapter.HostAppTypeAdapter;
import com.pelridor.selnerex.common.ui.me.agency.adapter.HostApplicationAdapter;
import com.pelridor.selnerex.common.utils.interf.OnBtnClickListener;
import com.pelridor.selnerex.common.view.SearchViewV2;
import com.pelridor.xchat_core.agency.IAgencyClient;
import com.pelridor.xchat_core.agency.IAgencyCore;
import com.pelridor.xchat_core.agency.bean.HostSearchInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.bean.UniqueIdType;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 主播申请
 */
public class HostApplicationFragment extends BaseFragment {
    private SearchViewV2 searchViewV2ByHost;
    private ImageView imageHost;
    private RecyclerView mTypeRecyclerView;
    private RecyclerView mRecycler;
    private HostAppTypeAdapter mTypeAdapter;
    private HostApplicationAdapter mAdapter;
    /**
     * Index of the selected state tab. It starts at 0 and is read by searchHost and by every
     * success handler that reloads the list.
     */
    private int clickPos;
    /**
     * Current user ID, read in onSetListener and used as the leader ID in analytics.
     */
    private long uid;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_host_application;
    }

    @Override
    public void onFindViews() {
        if (mView == null) {
            return;
        }
        searchViewV2ByHost = mView.findViewById(R.id.host_search);
        // The delete-text icon inside the search view is kept so the search listener can show or
        // hide it.
        imageHost = mView.findViewById(R.id.host_search).findViewById(R.id.search_del_text_iv);
        mTypeRecyclerView = mView.findViewById(R.id.recycler_btn);
        mRecycler = mView.findViewById(R.id.recycler_view);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, giving a sideways-scrolling row of
        // state tabs.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        // Hands the tab views back to the recycled view pool when the RecyclerView is detached
        // from its window.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        mTypeRecyclerView.setLayoutManager(linearLayoutManager);
        mTypeAdapter = new HostAppTypeAdapter(getContext());
        // On a fresh fragment this passes 0, matching the state that initiate loads first.
        mTypeAdapter.setIsClicks(clickPos);
        mTypeRecyclerView.setAdapter(mTypeAdapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HostApplicationAdapter(getContext());
        // The empty view shows while the host list has no rows, including after a null list
        // arrives.
        mAdapter.setEmptyView(getEmptyView(mRecycler, getString(R.string.empty), R.drawable.icon_no_data_list));
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onSetListener() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        searchViewV2ByHost
                .setHint(context, R.string.enter_host_id)
                .showBackButton(false)
                .showCancelButton(R.string.area_search_hint, R.color.colorMain)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setMaxLength(20)
                .setOnEditorActionListener(keyCode -> {
                    searchHost();
                    return true;
                })
                .setOnSearchListener(searchText -> {
                    // This listener does not search; it only shows the delete icon when there is
                    // text and hides it when the box is empty.
                    imageHost.setVisibility(TextUtils.isEmpty(searchText) ? View.GONE : View.VISIBLE);
                })
                .setOnCancelListener(searchText -> searchHost());

        // The tapped position is passed to getStateHost directly, so clickPos can be updated
        // afterwards; the list adapter also receives the position and uid.
        mTypeAdapter.setItemClickListener(position -> {
            mAdapter.setClickPos(position, uid);
            getStateHost(position);
            clickPos = position;
        });
        // Tabs are filled after the click listener is set, one tab per array entry.
        mTypeAdapter.setNewData(getTopList());
        mAdapter.setOnBtnClickListener(new OnBtnClickListener() {
            // Entering a room is not handled on this screen.
            @Override
            public void onInRoom(long uid) {

            }

            @Override
            public void onBtnClick(int position, int onBtnClick) {
                // The adapter's getItem returns null for a position outside its data, so a stale
                // click is ignored.
                HostSearchInfo hostSearchInfo = mAdapter.getItem(position);
                if (hostSearchInfo == null) {
                    return;
                }
                // Stays null for any button code outside 0 to 6 and is logged that way.
                String action = null;
                // 1 = confirm, 0 = reject
                switch (onBtnClick) {
                    // Codes 0 and 1 both approve (second argument 1) and differ only in the logged
                    // action, join versus leave; codes 2 and 3 reject (argument 0) in the same
                    // way.
                    case 0:
                        CoreManager.getCore(IAgencyCore.class).confirmReject(ObjUtils.parseString(hostSearchInfo.getLaborUserId()), 1);
                        action = "AgreeButton_JoinAgencyApplyList_HostApply_HostManagePage";
                        break;
                    case 1:
                        CoreManager.getCore(IAgencyCore.class).confirmReject(ObjUtils.parseString(hostSearchInfo.getLaborUserId()), 1);
                        action = "AgreeButton_LeaveAgencyApplyList_HostApply_HostManagePage";
                        break;
                    case 2:
                        CoreManager.getCore(IAgencyCore.class).confirmReject(ObjUtils.parseString(hostSearchInfo.getLaborUserId()), 0);
                        action = "RejectButton_JoinAgencyApplyList_HostApply_HostManagePage";
                        break;
                    case 3:
                        CoreManager.getCore(IAgencyCore.class).confirmReject(ObjUtils.parseString(hostSearchInfo.getLaborUserId()), 0);
                        action = "RejectButton_LeaveAgencyApplyList_HostApply_HostManagePage";
                        break;
                    // Re-inviting sends the host's uid, not the labor user ID that the approve and
                    // reject calls use.
                    case 4:
                        CoreManager.getCore(IAgencyCore.class).inviteAnchor(hostSearchInfo.getUid());
                        action = "InviteAgain_InvitationList_HostApply_HostManagePage";
                        break;
                    // The expel request is sent only if the user confirms, but the expel action is
                    // logged as soon as the dialog opens, whatever the user then chooses.
                    case 5:
                        DialogManager dialogManager = getDialogManager();
                        String expelTips = getString(R.string.expel_host_content);
                        String expelTitle = getString(R.string.expel_the_host);
                        String confirm = getString(R.string.confirm);
                        String cancel = getString(R.string.cancel);
                        dialogManager.showOkCancleCancelBigTips(expelTips, expelTitle, confirm, cancel, true, new DialogManager.OkCancelDialogListener() {
                            @Override
                            public void onOk() {
                                // Success comes back as onDismissAnchor, which reloads the current
                                // tab.
                                CoreManager.getCore(IAgencyCore.class).dismissAnchor(hostSearchInfo.getLaborUserId());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        action = "ExpelButton_CooperationList_HostApply_HostManagePage";
                        break;
                    case 6:
                        CoreManager.getCore(IAgencyCore.class).inviteAnchor(hostSearchInfo.getUid());
                        action = "NewInvitationButton_RejectedList_HostApply_HostManagePage";
                        break;
                }
                // Every button code is logged with the tapped host's uid as text and the leader
                // type.
                AnalyticsTracker.getInstance().logAgencyEvent(action, uid, ObjUtils.parseString(hostSearchInfo.getUid()), AnalyticsTracker.agencyLeaderHostType);
            }
        });
    }

    @Override
    public void initiate() {
        // The first load uses state index 0, matching the tab that starts highlighted.
        getStateHost(0);
    }

    /**
     * 获取主播申请状态
     */
    private List<UniqueIdType> getTopList() {
        // Tabs keep the array order, so a tab's index is the state value later sent by
        // getStateHost.
        List<UniqueIdType> list = new ArrayList<>();
        String[] hostStart = getResources().getStringArray(R.array.application_state);
        for (int i = 0; i < hostStart.length; i++) {
            UniqueIdType tab = new UniqueIdType();
            tab.setKey(hostStart[i]);
            list.add(tab);
        }
        return list;
    }

    /**
     * 根据顶部按钮里的状态获取列表
     *
     * @param position 按钮下标
     */
    private void getStateHost(int position) {
        // The index is sent as text with no search filter, so the third tab requests state "2"
        // with "".
        CoreManager.getCore(IAgencyCore.class).getLaborUserList(ObjUtils.parseString(position), "");
    }

    /**
     * 搜索主播id
     */
    private void searchHost() {
        String searchText = searchViewV2ByHost.getSearchText();
        searchText = searchText == null ? "" : searchText;
        // Searching on tab 0 sends an empty state string, while other tabs send their index;
        // getStateHost(0) instead sends "0".
        if (clickPos == 0) {
            CoreManager.getCore(IAgencyCore.class).getLaborUserList("", searchText);
        } else {
            CoreManager.getCore(IAgencyCore.class).getLaborUserList(ObjUtils.parseString(clickPos), searchText);
        }
        // The search is logged whatever the outcome, without the search text.
        AnalyticsTracker.getInstance().logAgencyEvent("SearchButton_HostApply_HostManagePage",uid,null,AnalyticsTracker.agencyLeaderType);
    }

    /**
     * The core's reply to each getLaborUserList request; it replaces the whole list.
     */
    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onGetLaborUserList(List<HostSearchInfo> list) {
        // mAdapter is created in onFindViews, so an event before that is dropped.
        if (mAdapter == null) {
            return;
        }
        mAdapter.setNewData(list);
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onGetLaborUserListFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onInviteAnchor() {
        // The reload goes through getStateHost, so any search filter is dropped and the full list
        // for the current tab comes back.
        getStateHost(clickPos);
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onInviteAnchorFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onDismissAnchor() {
        // After an expel succeeds the current tab is reloaded the same unfiltered way.
        getStateHost(clickPos);
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onDismissAnchorFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onConfirmReject() {
        // After an approve or reject succeeds the current tab is reloaded, so the handled request
        // leaves the list if its state changed.
        getStateHost(clickPos);
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onConfirmRejectFail(String error) {
        toast(error);
    }
}

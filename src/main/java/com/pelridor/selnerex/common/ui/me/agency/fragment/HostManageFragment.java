/*
 * Lets an agency leader search existing hosts to expel them, search users to invite them, and
 * accept or reject a pending join application. Each search or button sends a request through
 * IAgencyCore. The answer arrives later in one of the @CoreEvent methods from IAgencyClient, which
 * refills the adapters or toggles the not-found views and the application panel. mSearchList and
 * mInviteList are the list objects handed to the adapters; each result clears the relevant list
 * and adds one entry, so neither list ever holds more than one row. onFindViews and onSetListener
 * must run before any result arrives, because the handlers use the views and adapters they create.
 */
package com.pelridor.selnerex.common.ui.me.agency.fragment;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.me.agency.adapter.HostInviteAdapter;
import com.pelridor.selnerex.common.ui.me.agency.adapter.HostSearchAdapter;
import com.pelridor.selnerex.common.utils.interf.OnBtnClickListener;
import com.pelridor.selnerex.common.view.SearchViewV2;
import com.pelridor.xchat_core.agency.IAgencyClient;
import com.pelridor.xchat_core.agency.IAgencyCore;
import com.pelridor.xchat_core.agency.bean.HostSearchInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.ellevik.ybutils.utils.ObjUtils;

import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 主播管理</p>
 */
public class HostManageFragment extends BaseFragment {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_host_manage;
    }

    private List<HostSearchInfo> mSearchList;
    private List<HostSearchInfo> mInviteList;
    private SearchViewV2 searchViewV2ByInvite;
    private SearchViewV2 searchViewV2ByHost;
    private ImageView imageHost;
    private ImageView imageInvite;

    private RecyclerView searchRecycler;
    private RecyclerView inviteRecycler;
    private TextView tvNotIn;
    private TextView tvNotFound;
    /**
     * Kept from the layout so that text can be restored after a status-11 result replaces it.
     */
    private CharSequence notFoundText;
    private HostSearchAdapter searchAdapter;
    private HostInviteAdapter inviteAdapter;
    /**
     * Current user's id, read in onSetListener; it is sent as the actor in every analytics event
     * here.
     */
    private long uid;

    @Override
    public void onFindViews() {
        if (mView == null) return;
        searchViewV2ByInvite = mView.findViewById(R.id.invite_search);
        searchViewV2ByHost = mView.findViewById(R.id.host_search);
        // Each search view's delete icon; its search listener shows the icon only while the text
        // is non-empty.
        imageHost = mView.findViewById(R.id.host_search).findViewById(R.id.search_del_text_iv);
        imageInvite = mView.findViewById(R.id.invite_search).findViewById(R.id.search_del_text_iv);
        searchRecycler = mView.findViewById(R.id.recycler_search);
        inviteRecycler = mView.findViewById(R.id.recycler_invite);
        tvNotIn = mView.findViewById(R.id.tv_not_in);
        tvNotFound = mView.findViewById(R.id.tv_not_found);
        notFoundText = tvNotFound.getText();
        // Panel showing a pending join application; the field itself is declared further down.
        isJoinApplication = mView.findViewById(R.id.relay_join_application);
    }

    @Override
    public void onSetListener() {
        Context context = getContext();
        // Without a context, no search view, adapter or click listener is wired up.
        if (context == null) {
            return;
        }
        uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();

        // Both search views get the same setup: numeric input, at most 20 characters, and both the
        // keyboard action and the cancel button run the search.
        searchViewV2ByInvite
                .setHint(context, R.string.enter_user_id)
                .showBackButton(false)
                .showCancelButton(R.string.area_search_hint, R.color.colorMain)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setMaxLength(20)
                .setOnEditorActionListener(v -> {
                    searchInvite();
                    return true;
                })
                .setOnSearchListener(s -> imageInvite.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE))
                .setOnCancelListener(s -> searchInvite());

        searchViewV2ByHost
                .setHint(context, R.string.enter_host_id)
                .showBackButton(false)
                .showCancelButton(R.string.area_search_hint, R.color.colorMain)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setMaxLength(20)
                .setOnEditorActionListener(v -> {
                    searchHost();
                    return true;
                })
                .setOnSearchListener(s -> imageHost.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE))
                .setOnCancelListener(s -> searchHost());

        // The same list instance stays with the adapter and is later cleared and refilled in
        // place.
        mSearchList = new ArrayList<>();
        searchRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        searchAdapter = new HostSearchAdapter(getContext());
        searchRecycler.setAdapter(searchAdapter);
        searchAdapter.setNewData(mSearchList);
        searchAdapter.setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onBtnClick(int position, int uid) {
                HostSearchInfo hostSearchInfo = searchAdapter.getItem(position);
                if (hostSearchInfo == null) {
                    return;
                }
                // Only onOk acts. It logs the host's uid for analytics but dismisses by
                // getLaborUserId; the outcome arrives in onDismissAnchor or onDismissAnchorFail.
                getDialogManager().showOkCancleCancelBigTips(getString(R.string.expel_host_content),
                        getString(R.string.expel_the_host),
                        getString(R.string.confirm), getString(R.string.cancel),
                        true, new DialogManager.OkCancelDialogListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onOk() {
                                AnalyticsTracker.getInstance().logAgencyEvent("ExpelHost_HostManage_HostManagePage",HostManageFragment.this.uid,ObjUtils.parseString(hostSearchInfo.getUid()),AnalyticsTracker.agencyLeaderHostType);
                                CoreManager.getCore(IAgencyCore.class).dismissAnchor(hostSearchInfo.getLaborUserId());

                            }
                        });

            }

            @Override
            public void onInRoom(long uid) {

            }
        });

        mInviteList = new ArrayList<>();
        inviteRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        inviteAdapter = new HostInviteAdapter(getContext());
        inviteRecycler.setAdapter(inviteAdapter);
        inviteAdapter.setNewData(mInviteList);
        inviteAdapter.setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onBtnClick(int position, int uid) {
                HostSearchInfo inviteInfo = inviteAdapter.getItem(position);
                if (inviteInfo == null) {
                    return;
                }
                String trackType = "InviteHost_HostManage_HostManagePage";
                // The event name depends on the row's status. Status 3 gives InviteAgain, status 4
                // gives NewInvitation, and any other status, such as 2, keeps InviteHost.
                if (inviteInfo.getAnchorStatus() == 3)
                    trackType = "InviteAgain_HostManage_HostManagePage";
                if (inviteInfo.getAnchorStatus() == 4)
                    trackType = "NewInvitation_HostManage_HostManagePage";
                AnalyticsTracker.getInstance().logAgencyEvent(trackType, HostManageFragment.this.uid, ObjUtils.parseString(inviteInfo.getUid()), AnalyticsTracker.agencyLeaderHostType);
                // The outcome arrives in onInviteAnchor or onInviteAnchorFail.
                CoreManager.getCore(IAgencyCore.class).inviteAnchor(inviteInfo.getUid());

            }

            @Override
            public void onInRoom(long uid) {

            }
        });
    }

    @Override
    public void initiate() {

    }

    /**
     * Hides the previous not-found view, turns a null search text into an empty string, and sends
     * the query; the answer arrives in onSearchInviteAnchor.
     */
    void searchInvite() {
        AnalyticsTracker.getInstance().logAgencyEvent("SearchButton_HostManage_HostManagePage", uid, null, AnalyticsTracker.agencyLeaderType);
        tvNotFound.setVisibility(View.GONE);
        String searchKey = searchViewV2ByInvite.getSearchText();
        searchKey = searchKey != null ? searchKey : "";
        CoreManager.getCore(IAgencyCore.class).searchInviteAnchor(searchKey);
    }

    /**
     * Same flow as searchInvite for the host search; the answer arrives in onSearchAnchor.
     */
    void searchHost() {
        AnalyticsTracker.getInstance().logAgencyEvent("SearchButton_HostManage_HostManagePage", uid, null, AnalyticsTracker.agencyLeaderType);
        tvNotIn.setVisibility(View.GONE);
        String searchKey = searchViewV2ByHost.getSearchText();
        searchKey = searchKey != null ? searchKey : "";
        CoreManager.getCore(IAgencyCore.class).searchAnchor(searchKey);
    }

    /**
     * 快速搜索主播,查找主播
     */
    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onSearchAnchor(HostSearchInfo hostSearchInfo) {
        // A null result means no host matched, so the list is cleared and the not-in-agency view
        // is shown.
        if (hostSearchInfo == null) {
            searchAdapter.setNewData(null);
            tvNotIn.setVisibility(View.VISIBLE);
            return;
        }

        if (searchAdapter == null) return;
        // A found host replaces any earlier result as the single row.
        mSearchList.clear();
        mSearchList.add(hostSearchInfo);
        searchAdapter.setNewData(mSearchList);
    }

    /**
     * This handler and the other Fail handlers below only show the error text as a toast.
     */
    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onSearchAnchorFail(String error) {
        toast(error);
    }

    private RelativeLayout isJoinApplication;

    /**
     * 快速搜索主播,邀请主播
     */
    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onSearchInviteAnchor(HostSearchInfo hostSearchInfo) {
        // The original not-found text is restored here because an earlier status-11 result may
        // have replaced it.
        if (hostSearchInfo == null) {
            inviteAdapter.setNewData(null);
            tvNotFound.setText(notFoundText);
            tvNotFound.setVisibility(View.VISIBLE);
            isJoinApplication.setVisibility(View.GONE);
            return;
        }

        if (inviteAdapter == null) {
            return;
        }

        // Status 11 also shows the not-found view, but with the "cannot invite" text. Later
        // not-found results restore the original text.
        if (hostSearchInfo.getAnchorStatus() == 11) {

            inviteAdapter.setNewData(null);
            tvNotFound.setVisibility(View.VISIBLE);
            tvNotFound.setText(getString(R.string.not_invite_this_user));
            isJoinApplication.setVisibility(View.GONE);
        } else if (hostSearchInfo.getAnchorStatus() == 1) {
            isJoinApplication.setVisibility(View.VISIBLE);

            ImageView mIvIncomeAvatar = mView.findViewById(R.id.avatar);
            Glide.with(mContext.getApplicationContext()).load(hostSearchInfo.getAvatar()).centerCrop().into(mIvIncomeAvatar);

            TextView mTvHostID = mView.findViewById(R.id.tv_host_id);
            TextView mTvHostName = mView.findViewById(R.id.tv_host_name);
            mTvHostID.setText(ObjUtils.parseString(hostSearchInfo.getSelnerexNo()));
            mTvHostName.setText(hostSearchInfo.getNick());
            mView.findViewById(R.id.tv_income_regect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoreManager.getCore(IAgencyCore.class).confirmReject(ObjUtils.parseString(hostSearchInfo.getLaborUserId()), 0);

                }
            });
            mView.findViewById(R.id.tv_income_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CoreManager.getCore(IAgencyCore.class).confirmReject(ObjUtils.parseString(hostSearchInfo.getLaborUserId()), 1);
                }
            });
        } else {
            // Any other status is shown as a single invite row, and the application panel is
            // hidden.
            isJoinApplication.setVisibility(View.GONE);
            mInviteList.clear();
            mInviteList.add(hostSearchInfo);
            inviteAdapter.setNewData(mInviteList);
        }

    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onSearchInviteAnchorFail(String error) {
        toast(error);
    }

    /**
     * 邀请主播
     */
    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onInviteAnchor() {
        // After the dialog is shown, the row at position 0 is marked with status 2 and the list is
        // set again so the adapter redraws it. Position 0 is the invited user because the invite
        // list never holds more than one entry.
        getDialogManager().showOkDialog(getString(R.string.invite_the_host), true, true, () -> {
        });
        HostSearchInfo item = inviteAdapter.getItem(0);
        if (item != null) {
            item.setAnchorStatus(2); // 邀请成功的显示状态
            mInviteList.clear();
            mInviteList.add(item);
            inviteAdapter.setNewData(mInviteList);
            AnalyticsTracker.getInstance().logAgencyEvent("OKButton_InvitePopup_HostManage", uid, ObjUtils.parseString(item.getUid()), AnalyticsTracker.agencyLeaderHostType);
        }
    }

    /**
     * 解约主播
     */
    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onDismissAnchor() {
        // Empties the host search results once the dismissal succeeds, so the expelled host's row
        // is removed.
        if (searchAdapter != null) {
            searchAdapter.setNewData(null);
        }
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onDismissAnchorFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onInviteAnchorFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onConfirmReject() {
        // Hides the application panel once an agree or reject request succeeds.
        isJoinApplication.setVisibility(View.GONE);
    }


    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onConfirmRejectFail(String error) {
        toast(error);
    }
}

/*
 * Lets a user look up an agency by numeric ID and pick the result. onFindViews binds the views,
 * and onSetListener caches the current uid and wires both the cancel button and the search action
 * to searchAgency. initiate installs a single-column list. searchAgency only sends a request to
 * the agency core. The answer arrives through the onSearchAgency or onSearchAgencyFail core
 * events, and the list holds either the one result or nothing. Tapping a row's child view logs the
 * choice and passes that AgencyInfo to DOM under result code 10021.
 */
package com.pelridor.selnerex.common.ui.me.agency.fragment;

import android.content.Context;
import android.text.InputType;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.me.agency.adapter.AgencySearchAdapter;
import com.pelridor.selnerex.common.view.SearchViewV2;
import com.pelridor.xchat_core.agency.IAgencyClient;
import com.pelridor.xchat_core.agency.IAgencyCore;
import com.pelridor.xchat_core.agency.bean.AgencyInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AgencySearchFragment extends BaseFragment {
    private SearchViewV2 searchViewV2ByAgency;
    private RecyclerView mRecycler;
    private AgencySearchAdapter mAdapter;
    /**
     * Read once in onSetListener and reused as the user ID in every analytics event from this
     * screen.
     */
    private long uid;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_agency_search;
    }

    @Override
    public void onFindViews() {
        if (mView == null) {
            return;
        }
        searchViewV2ByAgency = mView.findViewById(R.id.agency_search);
        mRecycler = mView.findViewById(R.id.mRecycler);
    }

    @Override
    public void onSetListener() {
        Context context = getContext();
        // Without a context the uid and search listeners are never set up, so searching does
        // nothing.
        if (context == null) {
            return;
        }
        uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // The cancel button is labelled with the search hint text and, like the search action,
        // runs searchAgency.
        searchViewV2ByAgency
                .setHint(context, R.string.enter_agency_id)
                .showBackButton(false)
                .showCancelButton(R.string.area_search_hint, R.color.colorMain)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setMaxLength(20)
                .setOnCancelListener(searchText -> searchAgency())
                .setOnSearchListener(searchText -> searchAgency());
    }

    @Override
    public void initiate() {
        // A grid with span count 1 lays rows out as a simple vertical list.
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mAdapter = new AgencySearchAdapter(getContext());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String searchText = searchViewV2ByAgency.getSearchText();
            // Null search text is logged as an empty string.
            searchText = searchText == null ? "" : searchText;
            AnalyticsTracker.getInstance().logAgencyEvent("ApplytoJoinButton_FindAgency_HostApplyPage",uid,searchText,AnalyticsTracker.agencyUserType);
            // position indexes the adapter's current data, which holds at most the one search
            // result.
            DOM.getInstance().setResult(10021, mAdapter.getData().get(position));
        });
        // The empty view shows before any search and after a null result clears the list.
        mAdapter.setEmptyView(getEmptyView(mRecycler, getString(R.string.empty), R.drawable.search_icon_nosearch));
        mRecycler.setAdapter(mAdapter);
    }

    private void searchAgency() {
        String searchText = searchViewV2ByAgency.getSearchText();
        // Null text is sent to the core as an empty string.
        searchText = searchText == null ? "" : searchText;
        CoreManager.getCore(IAgencyCore.class).searchAgency(searchText);
        AnalyticsTracker.getInstance().logAgencyEvent("SearchButton_FindAgency_HostApplyPage",uid,null,AnalyticsTracker.userIdType);
    }

    /**
     * Runs when the agency core reports the search result; it is the only path that fills the
     * list.
     */
    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onSearchAgency(AgencyInfo agencyInfo) {
        // The event can arrive after the hosting activity has gone or is closing, so the update is
        // dropped then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // mAdapter only exists after initiate; an earlier event is logged and ignored.
        if (mAdapter == null) {
            LogUtil.e("SearchRoomFragment -> adapter is null!");
            return;
        }
        if (agencyInfo == null) {
            LogUtil.e("SearchRoomFragment -> RoomListBean is null!");
            // A null result clears the list so the empty view replaces any earlier hit.
            mAdapter.setNewData(null);
            return;
        }
        // The single AgencyInfo is wrapped in a one-element list because the adapter takes a list.
        List<AgencyInfo> list = new ArrayList<>();
        list.add(agencyInfo);
        mAdapter.setNewData(list);
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onSearchAgencyFail(String error) {
        toast(error);
    }
}

/*
 * Shows the user's room-top card records as a paged vertical list. requestData asks the user core
 * for page mPage of size mPageSize. The core's success or failure event is then passed to the base
 * list fragment through dealSuccess or dealFail.
 */
package com.pelridor.selnerex.common.ui.me.bag.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseNewListFragment;
import com.pelridor.selnerex.common.ui.me.bag.adapter.BagRoomTopAdapter;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.RoomTopCardRecordBean;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

public class BagRoomTopFragment extends BaseNewListFragment<BagRoomTopAdapter> {

    @Override
    public int getRootLayoutId() {
        return R.layout.bag_room_top_list;
    }

    @Override
    protected RecyclerView.LayoutManager initManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected BagRoomTopAdapter initAdpater() {
        return new BagRoomTopAdapter();
    }

    @Override
    public void initiate() {
        // The page size is set before super.initiate, so any request started there already uses
        // 10.
        setPageSize(10);
        super.initiate();
    }

    @Override
    public void requestData() {
        CoreManager.getCore(IUserCore.class).getUserRoomTopCards(mPage, mPageSize);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserRoomTopCards(RoomTopCardRecordBean list) {
        // The wrapper bean is unpacked to its list before the base class handles the page.
        dealSuccess(list.getList());
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserRoomTopCardsFail(String error) {
        dealFail(error);
    }
}

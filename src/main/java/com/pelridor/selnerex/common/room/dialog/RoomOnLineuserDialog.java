/*
 * Bottom sheet that lists a room's online users in a pull-to-refresh list. The dialog owns the
 * adapter but not the data: the caller fills it through getAdapter. Pulls to refresh and item taps
 * are handed to a RoomOnLineListener, which reloads the list or handles the tapped position.
 */
package com.pelridor.selnerex.common.room.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.dialog.BaseBottomDialog;
import com.pelridor.selnerex.common.room.avroom.adapter.OnlineUserAdapter;
import com.pelridor.selnerex.common.room.callback.RoomOnLineListener;

/**
 * 房间人员名单
 */

public class RoomOnLineuserDialog extends BaseBottomDialog {

    /**
     * Package-private so the generated RoomOnLineuserDialog_ViewBinding can assign it; R2 ids are
     * used because annotation values need constants.
     */
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout mRefreshlayout;
    private OnlineUserAdapter mOnlineUserAdapter;
    private RoomOnLineListener roomOnLineListener;


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_room_online_user;
    }

    @Override
    public void bindView(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created lazily here and in getAdapter, so data a caller sets through
        // getAdapter before the view exists lands in the same adapter that gets attached.
        if (mOnlineUserAdapter == null)
            mOnlineUserAdapter = new OnlineUserAdapter(0);
        mRecyclerView.setAdapter(mOnlineUserAdapter);
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after a fixed 2000 ms delay, whenever the listener's reload
                // actually finishes.
                mRefreshlayout.finishRefresh(2000);
                if (roomOnLineListener != null) {
                    roomOnLineListener.refreshOnLineUser();
                }
            }
        });
        mOnlineUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (roomOnLineListener != null) {
                    // Only the adapter position is passed; the listener must look up the user in
                    // the adapter's data itself.
                    roomOnLineListener.onLineUserClick(position);
                }
            }
        });
    }


    public void setRoomOnLineListener(RoomOnLineListener roomOnLineListener) {
        this.roomOnLineListener = roomOnLineListener;
    }

    /**
     * Can be called before bindView; it returns the same instance that bindView later attaches to
     * the list.
     */
    public OnlineUserAdapter getAdapter() {
        if (mOnlineUserAdapter == null)
            mOnlineUserAdapter = new OnlineUserAdapter(0);
        return mOnlineUserAdapter;
    }
}

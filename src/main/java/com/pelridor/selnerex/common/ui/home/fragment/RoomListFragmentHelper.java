/*
 * Static helpers, shared by the room list fragments, that act on the adapters and views passed in
 * and keep no state of their own. refreshOnlineForPos patches one row's online count.
 * refreshRecycleData resets the app bar and list position, then starts a refresh. The two
 * updateLockStatus overloads set the lock flag on the row whose uid matches a clicked room and
 * leave the current user's own room alone. The adapter overload notifies the adapter itself, while
 * the list overload only reports through its boolean whether a row changed.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.text.TextUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnerex.base_core.coremanager.CoreManager;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalvenix.core.util.EmptyUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.UpdateRoomInfo;
import com.pelridor.xchat_core.home.bean.RoomInfoBean;
import com.pelridor.xchat_core.home.bean.RoomListBean;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.List;

public class RoomListFragmentHelper {

    // 刷新（房间）指定位置的在线人数
    public static void refreshOnlineForPos(UpdateRoomInfo updateRoomInfo,
                                           BaseQuickAdapter<RoomInfoBean, BaseViewHolder> mAdapter) {
        // Does nothing for a missing or empty adapter.
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
            return;
        }
        // Matches on room id, and only when the count differs. The first match is updated and
        // redrawn, then the loop stops, so a duplicate room id further down keeps its old count.
        for (int position = 0; position < mAdapter.getData().size(); position++) {
            RoomInfoBean roomInfoBean = mAdapter.getData().get(position);
            if (roomInfoBean.getRoomId().equals(updateRoomInfo.getRoomId()) && roomInfoBean.getOnlineNum() != updateRoomInfo
                    .getRoomNum()) {
                roomInfoBean.setOnlineNum(updateRoomInfo.getRoomNum());
                mAdapter.getData().set(position, roomInfoBean);
                mAdapter.notifyItemChanged(position);
                break;
            }
        }
    }

    // 列表刷新
    public static <T> void refreshRecycleData(AppBarLayout app_bar,
                                              SmartRefreshLayout smartRefreshLayout,
                                              BaseQuickAdapter<T, BaseViewHolder> mAdapter, RecyclerView recyclerView) {
        if (app_bar != null) {
            // Resetting the behavior's top-and-bottom offset to 0 brings the app bar back to fully
            // expanded. The cast requires app_bar to sit in a CoordinatorLayout.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) app_bar.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior behavior1 = (AppBarLayout.Behavior) behavior;
                if (behavior1.getTopAndBottomOffset() != 0) {
                    behavior1.setTopAndBottomOffset(0);
                }
            }
        }
        // Scrolls only when there are rows, so an empty list is left alone.
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            recyclerView.scrollToPosition(0);
        }
        if (smartRefreshLayout != null) {
            // autoRefresh animates the header and fires the layout's refresh listener, which is
            // where the reload happens.
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * 在Recycle 数据中查找一条数据更新其状态
     *
     * @param clickData 点击数据
     * @param lockState 房间状态
     */
    public static void updateLockStatus(RoomInfoBean clickData, BaseQuickAdapter<RoomInfoBean, BaseViewHolder> mAdapter, boolean lockState) {
        if (clickData == null || mAdapter == null) {
            return;
        }
        // Compares uids as strings, converting the current user's numeric uid first, so the user's
        // own room is never changed.
        final String currentUid = ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        if (TextUtils.equals(clickData.getUid(), currentUid)) return;
        if (EmptyUtils.isEmpty(mAdapter.getData())) {
            return;
        }
        // Only the first row with the clicked uid changes, and then the whole adapter is notified.
        for (RoomInfoBean roomInfoBean : mAdapter.getData()) {
            if (TextUtils.equals(clickData.getUid(), roomInfoBean.getUid())) {
                roomInfoBean.setLockStatus(lockState);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }

    }

    /**
     * 在Recycle 数据中查找一条数据更新其状态
     *
     * @param clickData 点击数据
     * @param lockState 房间状态
     */

    public static <T> boolean updateLockStatus(RoomInfoBean clickData, List<T> listRoom, boolean lockState) {
        if (clickData == null || listRoom == null || listRoom.size() == 0) {
            return false;
        }
        // Same own-room rule as the overload above; every path that changes nothing returns false.
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if (TextUtils.equals(clickData.getUid(), ObjUtils.parseString(currentUid))) return false;
        if (EmptyUtils.isEmpty(listRoom)) {
            return false;
        }
        // Items that are not a RoomInfoBean are skipped. On the first uid match the flag is set
        // and true is returned, leaving any adapter notification to the caller.
        for (T t : listRoom) {
            if (t instanceof RoomInfoBean) {
                RoomInfoBean roomInfoBean = (RoomInfoBean) t;
                if (TextUtils.equals(clickData.getUid(), roomInfoBean.getUid())) {
                    roomInfoBean.setLockStatus(lockState);
                    return true;
                }
            }
        }
        return false;
    }
}

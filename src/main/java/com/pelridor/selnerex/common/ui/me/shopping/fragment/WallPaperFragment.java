/*
 * Shows a paged two-column grid of room backgrounds for sale. The first page is requested as soon
 * as the views are set up, and load-more increments page to request the next one. onGetRoomBgMall
 * replaces or extends the grid and ends load-more on a short page, and onGetRoomBgMallFail rolls
 * the page back. Taps on an item either open a preview dialog or post a ShopGoodsClickEvent, and
 * both are skipped when CheckIsTourstor.isTourstor returns true.
 */
package com.pelridor.selnerex.common.ui.me.shopping.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.event.user.ShopGoodsClickEvent;
import com.pelridor.selnerex.common.ui.me.shopping.activity.NewShoppingMallActivity;
import com.pelridor.selnerex.common.ui.me.shopping.adapter.WallPaperAdapter;
import com.pelridor.selnerex.common.ui.me.shopping.dialog.RoomBgPreviewDialog;
import com.pelridor.selnerex.common.ui.widget.CheckIsTourstor;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.RoomBgBean;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

import app.analytics.AnalyticsTracker;

import app.event.helper.EventHelper;

public class WallPaperFragment extends BaseFragment implements ShopPageChangeStatusFrag {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private WallPaperAdapter mAdapter;


    private int page = 1;
    /**
     * A response with fewer than 10 items is treated as the last page.
     */
    private int pageSize = 10;
    /**
     * Holds the item from the most recent child tap.
     */
    private RoomBgBean roomBgBean;
    private int purseType = 1;
    private int userType;

    public static WallPaperFragment getInstance() {
        return new WallPaperFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_wallpaper;
    }

    @Override
    public void onFindViews() {
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new WallPaperAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // The first page is requested here because initiate is empty.
        CoreManager.getCore(IUserCore.class).getRoomBgMall(page, pageSize);
        // Hosted in NewShoppingMallActivity, the tv_empty view is hidden.
        if(getActivity() instanceof NewShoppingMallActivity){
            mView.findViewById(R.id.tv_empty).setVisibility(View.GONE);
        }
    }

    @Override
    public void onSetListener() {
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            CoreManager.getCore(IUserCore.class).getRoomBgMall(page, pageSize);
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // This check runs before the item is read, so neither the preview nor the purchase
            // event is triggered.
            if (CheckIsTourstor.isTourstor(getChildFragmentManager())) {
                return;
            }
            roomBgBean = (RoomBgBean) mAdapter.getData().get(position);
            if (view.getId() == R.id.line_play) {
                // Only items with a non-empty picture URL open the preview.
                if (!TextUtils.isEmpty(roomBgBean.getPicUrl())) {
                    UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
                    if (userInfo != null) {
                        // The analytics event is logged only when a cached user exists, but the
                        // preview opens either way.
                        AnalyticsTracker.getInstance().logProductEvent("EnlargeButton_ThemePage_Store", roomBgBean.getRoomBgId(), "背景", userInfo.getUid(), userInfo.getDefUser());

                    }
                    new RoomBgPreviewDialog(roomBgBean.getPicUrl()).show(getChildFragmentManager());
                }
            } else if (view.getId() == R.id.text_buy) {
                EventHelper.post(new ShopGoodsClickEvent(1, 101, roomBgBean.getGoldPrice(), roomBgBean.getDiamondPrice(), roomBgBean.getRoomBgId()));
            }
        });
    }

    @Override
    public void initiate() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetRoomBgMall(List<RoomBgBean> roomBgBeanList) {
        if (page == 1) {
            mAdapter.setNewData(roomBgBeanList);
        } else {
            mAdapter.addData(roomBgBeanList);
        }

        // For example, 7 items on page 1 call loadMoreEnd(true), while 7 items on a later page use
        // the no-argument form.
        if (roomBgBeanList.size() < pageSize) {
            if (page == 1) {
                mAdapter.loadMoreEnd(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.loadMoreComplete();
        }

        // INVISIBLE hides an empty grid but keeps its layout space.
        mRecyclerView.setVisibility(mAdapter.getData().size() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetRoomBgMallFail(String error) {
        toast(error);
        // Rolling back the page lets the next load-more retry the same page. A failure on the
        // first page only shows the toast.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards each visibility change to notifyPageVisibleChangedEvent, which has an empty
        // body here.
        notifyPageVisibleChangedEvent(isVisibleToUser);
    }

    @Override
    public void notifyPageVisibleChangedEvent(boolean visible) {

    }
}

/*
 * Shows one headwear type as a paged two-column grid with at most one checked item. initiate
 * requests page 1 from the user core; onGetUserHeadWear appends each page and checks the
 * preselected URL, and load-more moves to the next page. Tapping an item checks it, previews it
 * through the listener, and posts the checked item, or that none is checked, on EventBus.
 * RefreshStatusEventBean events update the purchase status and the preview. Core results are
 * filtered by mType, and EventBus registration lasts from onStart to onDestroy.
 */
package com.pelridor.selnerex.common.ui.me.bag.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.me.bag.adapter.BagHeadWearVehicleAdapter;
import com.pelridor.selnerex.common.ui.me.bag.callback.HeadWearPerviewListener;
import com.pelridor.selnerex.common.ui.me.bag.event.BagNothingCheckedBean;
import com.pelridor.selnerex.common.ui.me.bag.event.HeadWearEquipChangeEvent;
import com.pelridor.selnerex.common.ui.me.bag.event.IsEquipEventBean;
import com.pelridor.selnerex.common.ui.me.bag.event.RefreshStatusEventBean;
import com.pelridor.selnerex.common.ui.me.shopping.adapter.HeadWearVehicleAdapter;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.HeadWearBean;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadWearFragment extends BaseFragment implements ChangeCheckedStatusFrag {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * One-based; it is raised before each load-more request and lowered again if that request
     * fails.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Created in onFindViews, so code that runs earlier sees null.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * 头饰类型
     */
    private int mType;

    /**
     * 需要置为选中状态
     */
    private String mSelectHeadWearUrl;
    private int mOrientation;
    private int selectedPosition;
    private HeadWearPerviewListener listener;

    /**
     * Defaults are type 0, nothing preselected, and orientation 1. When the system recreates the
     * fragment through this constructor, the values come back from the arguments.
     */
    public HeadWearFragment() {
        this(0, null, 1);
    }

    /**
     * The values go into the arguments as well as the fields, so they return through
     * onInitArguments when the system recreates the fragment with the no-argument constructor.
     */
    public HeadWearFragment(int type, String selectHeadWearUrl, int orientation) {
        mType = type;
        this.mSelectHeadWearUrl = selectHeadWearUrl;
        this.mOrientation = orientation;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("selectHeadWearUrl", selectHeadWearUrl);
        args.putInt("orientation", orientation);
        setArguments(args);
    }

    @Override
    protected void onInitArguments(Bundle args) {
        mType = args.getInt("type");
        mSelectHeadWearUrl = args.getString("selectHeadWearUrl");
        // A missing orientation defaults to 1, LinearLayoutManager.VERTICAL, as in the no-argument
        // constructor.
        mOrientation = args.getInt("orientation", 1);
    }

    @Override
    public void initiate() {
        requestHeadWear();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_bag_headwear;
    }

    private void loadNextPage() {
        page++;
        requestHeadWear();
    }

    @Override
    public void onFindViews() {
        // A grid with 2 spans; setOrientation takes mOrientation as HORIZONTAL (0) or VERTICAL
        // (1).
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(mOrientation);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter's second argument is the inverse of the orientation: 0 for a vertical grid
        // (1), otherwise 1.
        mAdapter = new BagHeadWearVehicleAdapter(getContext(),mOrientation ==1?0:1);
        mRecyclerView.setAdapter(mAdapter);
        getAdapter().setType(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, and EventBus throws on a second register of the same
        // subscriber, so registration is checked first; because unregistering waits for onDestroy,
        // events still arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSetListener() {
        // The adapter calls loadNextPage when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this::loadNextPage, mRecyclerView);
        mAdapter.setOnItemClickListener(this::onItemClicked);
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        // The bean is read before the checked state changes, so the preview uses the tapped item.
        HeadWearBean headWearBean = (HeadWearBean) getAdapter().getData().get(position);
        // Passing mType always satisfies the type check inside changeCheckedStatus.
        changeCheckedStatus(mType, position);
        // 广播设置头饰为选择
        notifyCheckedStatusChangedEvent();
        if (listener != null) {
            listener.preViewHeadWear(headWearBean.getPicUrl());
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserHeadWear(int type, List<HeadWearBean> headWearList) {
        if (mType != type) return;
        //设置选择状态
        if (mSelectHeadWearUrl != null) {
            // Only the first item whose picture URL matches is checked; this runs for every page,
            // so a match on a later page is also checked.
            for (HeadWearBean headWear : headWearList) {
                if (mSelectHeadWearUrl.equals(headWear.getPicUrl())) {
                    headWear.setChecked(true);
                    break;
                }
            }
        }
        mAdapter.addData(headWearList);
        // 到底了
        if (headWearList.size() < 10) {
            if (page == 1) {
                mAdapter.loadMoreEnd(true);
            } else {
                mAdapter.loadMoreEnd();

            }
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserHeadWearFail(int type, String msg) {
        if (mType != type) return;
        // Rolling back makes the next load-more ask for the same page: a failure on page 3 sets
        // page to 2, and the retry raises it to 3 again. On page 1, only the toast is shown.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
        toast(msg);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mAdapter != null) {
                notifyCheckedStatusChangedEvent();
            }
        }
    }

    public void clearItemCheckedAll(int type) {
        // Passes position -1 to the adapter helper, and only when type matches this fragment's
        // mType.
        changeCheckedStatus(type, -1);
    }

    private void changeCheckedStatus(int type, int position) {
        if (mType != type) return;
        BagHeadWearVehicleAdapter.changeCheckedStatus(position, mAdapter.getData(), mAdapter);
    }

    private BagHeadWearVehicleAdapter getAdapter() {
        return (BagHeadWearVehicleAdapter) mAdapter;
    }

    @Override
    public void notifyCheckedStatusChangedEvent() {
        if (mAdapter == null) {
            return;
        }

        HeadWearBean headWearBean = (HeadWearBean) HeadWearVehicleAdapter.getCheckedItemBean(mAdapter.getData());
        // Exactly one event is posted: BagNothingCheckedBean when no item is checked, otherwise an
        // IsEquipEventBean with the item's isPurse, picture URL, type 0 and id.
        if (headWearBean == null) {
            EventBus.getDefault().post(new BagNothingCheckedBean());
        } else {
            EventBus.getDefault().post(new IsEquipEventBean(headWearBean.getIsPurse(), headWearBean.getPicUrl(), 0, headWearBean.getHeadwearId()));
        }
    }

    private void requestHeadWear() {
        CoreManager.getCore(IUserCore.class).getUserHeadWear(mType, page, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStatus(RefreshStatusEventBean refreshStatusEventBean) {
        // Only type 0 is handled, the same type this fragment puts into IsEquipEventBean.
        if (refreshStatusEventBean.getType() != 0) {
            return;
        }
        String headWearId = refreshStatusEventBean.getId();
        int isPurse = refreshStatusEventBean.getIsPurse();
        if (mAdapter != null) {
            getAdapter().notifyPurseStatusChanged(headWearId, isPurse);
        }
        List<HeadWearBean> headWearBeans = mAdapter.getData();
        // When isPurse is 2, the first item with the event's id is previewed and a
        // HeadWearEquipChangeEvent(true) is posted. Any other value clears the preview and posts
        // HeadWearEquipChangeEvent(false). Both happen only when a listener is set.
        if (isPurse == 2) {
                for (int i = 0; i < headWearBeans.size(); i++) {
                    if (TextUtils.equals(headWearBeans.get(i).getHeadwearId(), headWearId)) {
                        if(listener != null){
                            listener.preViewHeadWear(headWearBeans.get(i).getPicUrl());
                            EventBus.getDefault().post(new HeadWearEquipChangeEvent(true, headWearBeans.get(i).getPicUrl()));
                            break;
                        }
                    }
                }

        } else {
            if (listener != null) {
                listener.preViewHeadWear("");
                EventBus.getDefault().post(new HeadWearEquipChangeEvent(false, ""));
            }
        }
    }

    /**
     * Until a listener is set, previews and HeadWearEquipChangeEvent posts are skipped.
     */
    public void setListener(HeadWearPerviewListener listener) {
        this.listener = listener;
    }
}

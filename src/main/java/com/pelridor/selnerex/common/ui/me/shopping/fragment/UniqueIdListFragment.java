/*
 * Shows the logged-in user's id number and a paged two-column grid of unique ids for sale,
 * filtered by a horizontal row of type tabs. Requests and result handling only happen when the
 * "type" argument equals TYPE_UNIQUE_ID. In that case initiate asks for the type list,
 * onGetUniqueType stores it and requests page 1 for the tab at mPos, and onGetUniqueList fills or
 * extends the grid. The fields page, type and mPos are shared by tab clicks, load-more and the
 * result callbacks. A UniqueIdBean posted on the EventBus re-requests the selected tab, and buy
 * taps are forwarded as ShopGoodsClickEvent.
 */
package com.pelridor.selnerex.common.ui.me.shopping.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.GlobalState;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.event.user.ShopGoodsClickEvent;
import com.pelridor.selnerex.common.ui.me.shopping.adapter.UniqueIdAdapter;
import com.pelridor.selnerex.common.ui.me.shopping.adapter.UniqueTypeAdapter;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UniqueId;
import com.pelridor.xchat_core.user.bean.UniqueIdBean;
import com.pelridor.xchat_core.user.bean.UniqueIdType;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

import app.event.helper.EventHelper;

public class UniqueIdListFragment extends BaseFragment {

    /**
     * Only this value of the "type" argument enables requests and result handling. With any other
     * value the fragment shows its views but stays idle.
     */
    public static final int TYPE_UNIQUE_ID = 2;

    private RecyclerView mTypeRecyclerView;
    private RecyclerView mRecyclerView;
    private UniqueIdAdapter mAdapter;
    private UniqueTypeAdapter mTypeAdapter;
    /**
     * Set from the fragment arguments. It is separate from the field type, which holds the
     * selected tab's value.
     */
    private int mType;

    /**
     * Pages are 1-based. A value above 1 makes a result append to the grid instead of replacing
     * it.
     */
    private int page = 1;
    /**
     * A response with fewer than 30 items is treated as the last page.
     */
    private final int pageSize = 30;

    private TextView tvUniqueId;
    /**
     * Index of the selected tab in uniqueIdTypes. It is kept when the types are reloaded and reset
     * to 0 only if it falls out of range.
     */
    private int mPos = 0;
    /**
     * Set whenever a type's list is requested. Load-more requests pages for this value.
     */
    private int type;

    /**
     * Copy of the last type list received. refreshUniqueList looks up the tab at mPos in it.
     */
    private final List<UniqueIdType> uniqueIdTypes = new ArrayList<>();

    /**
     * Only type is stored in the arguments; role and goldPrice are not read.
     */
    public static UniqueIdListFragment getInstance(int type, int role, double goldPrice) {
        UniqueIdListFragment uniqueIdListFragment = new UniqueIdListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        uniqueIdListFragment.setArguments(bundle);
        return uniqueIdListFragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_unique_user_id;
    }

    @Override
    protected void onInitArguments(Bundle argument) {
        mType = argument.getInt("type");
    }

    @Override
    public void onFindViews() {
        mTypeRecyclerView = mView.findViewById(R.id.recycler_btn);
        mTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mTypeAdapter = new UniqueTypeAdapter();
        mTypeAdapter.setIsClicks(0);
        mTypeRecyclerView.setAdapter(mTypeAdapter);
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new UniqueIdAdapter();
        // The empty view is shown by the adapter when the list has no items.
        mAdapter.setEmptyView(getEmptyView(mRecyclerView, getString(R.string.empty), R.drawable.icon_no_data_list));
        mRecyclerView.setAdapter(mAdapter);

        tvUniqueId = mView.findViewById(R.id.tv_unique_id);
        Typeface valueTf = GlobalState.getLatoItalicFont();
        tvUniqueId.setTypeface(valueTf);
        TextView tvMyIdText = mView.findViewById(R.id.tv_my_id_title);
        tvMyIdText.setTypeface(valueTf);
    }

    @Override
    public void onSetListener() {
        // The page is incremented before the request, and onGetUniqueListFail rolls it back. The
        // request reuses the last requested type.
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            if (mType == TYPE_UNIQUE_ID) {
                CoreManager.getCore(IUserCore.class).getUniqueList(page, pageSize, type);
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UniqueId item = mAdapter.getData().get(position);
            if (view.getId() == R.id.text_buy) {
                // The gold price is cast to int before it becomes a string, so any fraction is
                // dropped, for example 99.9 becomes "99".
                EventHelper.post(new ShopGoodsClickEvent(1, 106, ObjUtils.parseString((int) item.getGoldPrice()), 0, item.getId()));
            }
        });
        // A tab click resets page to 1 so the result replaces the grid. It also stores mPos so
        // later type reloads and EventBus refreshes use the same tab.
        mTypeAdapter.setItemClickListener(position -> {
            LogUtil.d("click position ==>" + position);
            mPos = position;
            UniqueIdType item = mTypeAdapter.getData().get(position);
            if (item == null)
                return;
            //获取對應數據類型
            page = 1;
            getUniqueList(item.getValue());
            type = item.getValue();
        });
    }

    @Override
    public void initiate() {
        // Only the types are requested here; the first list request follows in onGetUniqueType
        // once the types arrive.
        if (mType == TYPE_UNIQUE_ID) {
            CoreManager.getCore(IUserCore.class).getUniqueType();
            refreshUI();
        }
    }

    private void refreshUI() {
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo == null) return;
        tvUniqueId.setText(ObjUtils.parseString(Long.valueOf(userInfo.getSelnerexNo())));
        Typeface valueTf = GlobalState.getLatoItalicFont();
        tvUniqueId.setTypeface(valueTf);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment registers in onStart and unregisters in onDestroy, so it still receives
        // events while stopped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUniqueList(UniqueIdBean event) {
        if (mTypeAdapter == null) {
            LogUtil.e("onGetUniqueList -> adapter is null!");
            return;
        }

        if (uniqueIdTypes.size() == 0) {
            LogUtil.e("onGetUniqueList -> UniqueIdBean is null!");
            return;
        }
        if (mType != TYPE_UNIQUE_ID || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // This request uses the current page value, which is not reset here.
        getUniqueList(uniqueIdTypes.get(mPos).getValue());
    }


    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUniqueList(UniqueIdBean event) {
        if (mType != TYPE_UNIQUE_ID || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mAdapter == null) {
            LogUtil.e("onGetUniqueList -> adapter is null!");
            return;
        }
        if (event == null || event.getList() == null) {
            LogUtil.e("onGetUniqueList -> UniqueIdBean is null!");
            return;
        }
        // Page 1, for example after a tab click, replaces the grid, and later pages append to it.
        if (page > 1) {
            mAdapter.addData(event.getList());
        } else {
            mAdapter.setNewData(event.getList());
        }
        // For example, 30 items let load-more continue, while 12 items end it.
        if (event.getList().size() < pageSize) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUniqueListFail(String error) {
        if (mType != TYPE_UNIQUE_ID || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Rolling back the page lets the next load-more retry the same page. A failure on the
        // first page only shows the toast.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
        toast(error);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUniqueType(List<UniqueIdType> uniqueIdTypeList) {
        if (mType != TYPE_UNIQUE_ID || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mTypeAdapter == null) {
            LogUtil.e("onGetUniqueList -> adapter is null!");
            return;
        }
        if (uniqueIdTypeList == null) {
            LogUtil.e("onGetUniqueList -> UniqueIdBean is null!");
            return;
        }
        // The tabs and the cached copy are updated before the empty check. An empty list therefore
        // clears both, and refreshUniqueList then returns early.
        mTypeAdapter.setNewData(uniqueIdTypeList);
        uniqueIdTypes.clear();
        uniqueIdTypes.addAll(uniqueIdTypeList);
        if (uniqueIdTypeList.isEmpty()) {
            return;
        }
        // For example, if mPos was 3 and the new list has 2 types, the selection falls back to the
        // first tab.
        if (mPos >= uniqueIdTypeList.size()) {
            mPos = 0;
            mTypeAdapter.setIsClicks(0);
        }
        getUniqueList(uniqueIdTypeList.get(mPos).getValue());
    }


    /**
     * Records the type so load-more pages stay on it. The page number comes from the page field,
     * so callers set it first.
     */
    private void getUniqueList(int type) {
        this.type = type;
        if (mType == TYPE_UNIQUE_ID) {
            CoreManager.getCore(IUserCore.class).getUniqueList(page, pageSize, type);
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUniqueTypeFail(String error) {
        if (mType != TYPE_UNIQUE_ID || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        toast(error);
    }
}

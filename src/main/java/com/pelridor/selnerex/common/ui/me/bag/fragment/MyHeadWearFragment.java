/*
 * Shows one paged grid of headwear items for a single list type and keeps the checked item in step
 * with the rest of the bag screen. Refresh, load-more and onResume call requestHeadWear, which
 * asks IUserCore for one page; results come back through the @CoreEvent callbacks, each tagged
 * with a type, so every instance drops the results of other types. After a page loads, the item
 * matching the selected URL (or else the first item) is checked, and the checked state is sent on
 * EventBus. A tap checks level locks, checks the item, sends the state again and asks the listener
 * to preview it. EventBus events from purchase or equip changes update item status and the
 * preview.
 */
package com.pelridor.selnerex.common.ui.me.bag.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.me.bag.adapter.MyHeadWearVehicleAdapter;
import com.pelridor.selnerex.common.ui.me.bag.callback.HeadWearPerviewListener;
import com.pelridor.selnerex.common.ui.me.bag.event.BagNothingCheckedBean;
import com.pelridor.selnerex.common.ui.me.bag.event.HeadWearEquipChangeEvent;
import com.pelridor.selnerex.common.ui.me.bag.event.IsEquipEventBean;
import com.pelridor.selnerex.common.ui.me.bag.event.RefreshStatusEventBean;
import com.pelridor.selnerex.common.ui.me.shopping.adapter.HeadWearVehicleAdapter;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.ChangeCheckedStatusBean;
import com.pelridor.xchat_core.user.bean.HeadWearBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyHeadWearFragment extends BaseFragment implements ChangeCheckedStatusFrag {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshView)
    SmartRefreshLayout mRefreshView;
    private MyHeadWearVehicleAdapter mAdapter;
    private int selectedPosition;
    //页数
    private int page = 1;
    /**
     * The same size goes to every IUserCore request and to loadAdapterData.
     */
    private final int pageSize = 12;
    /**
     * Set by clickCheck for 250 ms, so quick repeated taps on a locked item show only one tip.
     */
    private boolean hasItemLeftClick = false;
    /**
     * Picks which list is requested (0, 1 or 2), the grid span count and the adapter mode, and
     * filters which core results this instance accepts.
     */
    private int mType;
    /**
     * Read only in onFindViews; true turns off pull-to-refresh, load-more and overscroll drag.
     */
    private boolean isRefresh;


    private UserInfo mUserInfo;
    /**
     * A picture URL to check when data arrives; it is matched only against items whose
     * getIsPurse() is 2.
     */
    private String mSelectHeadWearUrl;
    private HeadWearPerviewListener listener;

    private int mOrientation;


    /**
     * The system recreates fragments through this constructor; the type, selected URL and
     * orientation then come back from the arguments (onInitArguments).
     */
    public MyHeadWearFragment() {
        this(0, null, RecyclerView.VERTICAL);
    }

    /**
     * The values go into both the fields and the arguments bundle, so a recreated fragment gets
     * them back through onInitArguments.
     */
    public MyHeadWearFragment(int type, String selectHeadWearUrl, @RecyclerView.Orientation int orientation) {
        this.mType = type;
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
        mOrientation = args.getInt("orientation", RecyclerView.VERTICAL);
    }

    public void setListener(HeadWearPerviewListener listener) {
        this.listener = listener;
    }

    /**
     * Calls for another type are ignored, so a caller can send the same URL to every tab and only
     * the matching one searches its current data again.
     */
    public void setSelectHeadWearUrl(int mType, String mSelectHeadWearUrl) {
        if (this.mType != mType) return;
        this.mSelectHeadWearUrl = mSelectHeadWearUrl;
        notifySelectHeadWearUrlChanged(mSelectHeadWearUrl);
    }

    @Override
    public void onFindViews() {
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        mRefreshView = mView.findViewById(R.id.refreshView);
        mUserInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        mRefreshView.setEnableRefresh(true);//启用刷新
        mRefreshView.setEnableLoadMore(true);//启用加载

        // Type 0 uses 2 columns and adapter mode 1; every other type uses 3 columns and adapter
        // mode 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), mType != 0 ? 3 : 2);
        layoutManager.setOrientation(mOrientation);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new MyHeadWearVehicleAdapter(getContext(),
                mType == 0 ? 1 : 2,
                mUserInfo == null ? null : mUserInfo.getAvatar());

        // A zero change duration and no change animations make notifyItemChanged redraw a checked
        // item in place, without a cross-fade.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0);
            if (itemAnimator instanceof SimpleItemAnimator)
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        mRecyclerView.setAdapter(mAdapter);
        getAdapter().setType(0);

        // This flag is applied only when the views are found, so isRefresh must be called before
        // the view is created.
        if (isRefresh) {
            mRefreshView.setEnableRefresh(false);
            mRefreshView.setEnableLoadMore(false);
            mRefreshView.setEnableOverScrollDrag(false);
        } else {
            mRefreshView.setEnableRefresh(true);
            mRefreshView.setEnableLoadMore(true);
            mRefreshView.setEnableOverScrollDrag(true);
        }
    }

    @Override
    public void onSetListener() {
        mRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request; if the request fails, onLoadFail
                // lowers it again so the same page is asked for next time.
                page += 1;
                requestHeadWear();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestHeadWear();
            }
        });

        mAdapter.setOnItemClickListener((vTag, v, bean, position) ->
                Utils.clickIntervalDelay(() -> v.post(() -> {
                    // A missing bean or a missing cached login user stops the tap with a generic
                    // error toast.
                    if (bean == null || mUserInfo == null) {
                        toast(R.string.error);
                        return;
                    }


                    // For types other than 0, a locked item only produces a tip; the item is still
                    // checked, sent and previewed below.
                    if (0 != mType) {
                        checkSelectBean(bean);
                    }

                    selectedPosition = position;
                    changeCheckedStatus(mType, position);
                    notifyCheckedStatusChangedEvent();


                    if (listener != null) listener.preViewHeadWear(bean.getPicUrl(), bean.getVggUrl());

                }), 100, getHandler()));
    }

    /**
     * Results and clicks are tagged with a type; a mismatch leaves this tab's list alone.
     * clearItemCheckedAll passes -1 as the position.
     */
    private void changeCheckedStatus(int type, int position) {
        //判断列表类型, 防止数据被覆盖
        if (mType == type && mAdapter != null) {
            MyHeadWearVehicleAdapter.changeCheckedStatus(position, mAdapter.getDataList(), mAdapter);
        }
    }

    public void clearItemCheckedAll(int type) {
        changeCheckedStatus(type, -1);
    }

    /**
     * 检查选择的Bean是否为锁定状态
     */
    private void checkSelectBean(HeadWearBean bean) {
        // The noble level is checked first, and the user level only when the noble level does not
        // lock the item. Noble tips are picked from the array at leftNobleLevel - 1, so level 3
        // uses index 2; an index past the array's end is caught and shows the generic error. For
        // the user level, leftLevel 10 with a user at level 8 formats the tip with 10.
        int userNobleLevel = mUserInfo.getNobleMedalLevel();
        int userLevel = mUserInfo.getUserLevel();
        //不够贵族等级
        int leftNobleLevel = bean.getLeftNobleLevel();
        //不够用户等级
        int leftLevel = bean.getLeftLevel();
        if (leftNobleLevel > 0 && userNobleLevel < leftNobleLevel) {
            if (!clickCheck()) return;
            try {
                String[] stringArray = getResources().getStringArray(R.array.stringFrameLeftNobleTips);
                toast(stringArray[leftNobleLevel - 1]);
            } catch (Exception e) {
                e.printStackTrace();
                toast(R.string.error);
            }
        } else if (leftLevel > 0 && userLevel < leftLevel) {
            if (!clickCheck()) return;
            try {
                String text = getResources().getString(R.string.stringFrameLeftUserLevelTips, leftLevel);
                toast(text);
            } catch (Exception e) {
                e.printStackTrace();
                toast(R.string.error);
            }
        }


    }

    /**
     * 点击事件锁定
     */
    private boolean clickCheck() {
        // Returns false while a tip from the last 250 ms is still blocking; otherwise it starts
        // the block and returns true.
        if (hasItemLeftClick) return false;
        hasItemLeftClick = true;
        getHandler().postDelayed(() -> hasItemLeftClick = false, 250);
        return true;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_my_headwear;
    }

    @Override
    public void initiate() {
    }

    /**
     * Every instance receives all of these core callbacks; doAdapterData and onLoadFail keep only
     * the one whose type equals mType. A null adapter means the views do not exist yet, so the
     * result is dropped.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserUnHeadWear(List<HeadWearBean> list) {
        if (mAdapter == null) return;
        mAdapter.isHistory(false);
        doAdapterData(1, list);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserUnHeadWearFail(String error) {
        onLoadFail(1, error);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserHeadWear(List<HeadWearBean> list) {
        if (mAdapter == null) return;
        mAdapter.isHistory(false);
        doAdapterData(0, list);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserHeadWearFail(String error) {
        onLoadFail(0, error);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetHistoryHeadwear(List<HeadWearBean> list) {
        if (mAdapter == null) return;
        mAdapter.isHistory(true);
        doAdapterData(2, list);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetHistoryHeadwearFail(String error) {
        onLoadFail(2, error);
    }

    /**
     * Ends the spinner of this type's failed page and steps back, so load-more asks for it again;
     * only the page of the failed type shows the error.
     */
    private void onLoadFail(int type, String error) {
        if (mType != type) return;
        toast(error);
        loadAdapterDataFinish(mRefreshView, mRecyclerView, mAdapter, page);
        // A failure on page 1 leaves the page at 1. A failure on page 3 sets the page back to 2,
        // so the next load-more asks for page 3 again.
        if (page > 1) page--;
    }

    /**
     * The page number is not reset here, so after paging, a resume requests the last page reached.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestHeadWear();

    }

    /**
     * 请求-头饰
     */
    private void requestHeadWear() {
        // An unknown type sends no request, and the list stays empty.
        switch (mType) {
            case 0:
                //获取用户已经购买的头饰
                CoreManager.getCore(IUserCore.class).getUserHeadWear(page, pageSize);
                break;
            case 1:
                //获取用户未购买的头饰
                CoreManager.getCore(IUserCore.class).getUnUserHeadWear(page, pageSize);
                break;
            case 2:
                //获取用户已经过期的头饰
                CoreManager.getCore(IUserCore.class).getHistoryHeadWear(page, pageSize);
                break;
            default:
                break;
        }
    }

    /**
     * 处理Adapter数据
     *
     * @param type     当前请求回来的类型
     * @param dataList 回来的数据
     */
    private void doAdapterData(int type, List<HeadWearBean> dataList) {
        if (mType != type) return;
        // A null result is treated as an empty page, so loadAdapterData still ends the refresh or
        // load-more spinner.
        dataList = dataList == null ? new ArrayList<>() : dataList;
        //加载Adapter数据
        loadAdapterData(mRefreshView, mRecyclerView, mAdapter, dataList, page, pageSize);
        // This searches the list with the new data loaded; -1 is no match, index 0 is a match.
        boolean isSelect = notifySelectHeadWearUrlChanged(mSelectHeadWearUrl) != -1;
        // Expired lists (type 2) never get a default check. The fallback checks the first item of
        // the list just received, not of the whole adapter list, and it sets only the flag, with
        // no item redraw.
        if (mType != 2 && !isSelect && dataList.size() > 0) {
            HeadWearBean headWearBean = dataList.get(0);
            if (headWearBean != null) headWearBean.setChecked(true);
        }

        //设置选项
        if (getView() != null) {
            // The 100 ms delay, plus the post inside notifyCheckedStatusChangedEvent, makes the
            // event read the checked flags after both checks above are set.
            getView().postDelayed(this::notifyCheckedStatusChangedEvent, 100);
        }
        // Records the adapter's total item count under the same constant that the events below
        // carry.
        DOM.getInstance().setResult(985235420, mAdapter.getDataList().size());

        LogUtil.d("HeadWear", "doAdapterData -> type:%s, page:%s, data:%s",
                mType, page, Arrays.toString(dataList.toArray()));
    }

    @Override
    public void notifyCheckedStatusChangedEvent() {
        // Each call posts exactly one event: IsEquipEventBean for the checked headwear, or
        // BagNothingCheckedBean when the adapter's helper finds no checked HeadWearBean.
        if (mAdapter == null || getView() == null) return;
        getView().post(() -> {
            ChangeCheckedStatusBean itemBean =
                    HeadWearVehicleAdapter.getCheckedItemBean(mAdapter.getDataList());
            if (itemBean instanceof HeadWearBean) {
                HeadWearBean headWearBean = (HeadWearBean) itemBean;
                EventBus.getDefault()
                        .post(new IsEquipEventBean(
                                        headWearBean.getIsPurse(),
                                        headWearBean.getPicUrl(),
                                        0,
                                        headWearBean.getHeadwearId(),
                                        985235420,
                                        headWearBean.getShowType()
                                )
                        );
                LogUtil.d("HeadWear", "notifyCheckedStatusChangedEvent -> checkedItemBean:%s", headWearBean);
            } else {
                EventBus.getDefault().post(new BagNothingCheckedBean(985235420));
            }
        });
    }

    //已选中选的头饰地址
    private int notifySelectHeadWearUrlChanged(String selectHeadWear) {
        // Searches from the start and checks only the first item with the same picture URL and
        // getIsPurse() of 2. Other checks are not cleared, and only that item is redrawn. For
        // example, a URL on item 4 with getIsPurse() 1 and on item 7 with getIsPurse() 2 returns
        // 7. An empty list or an empty URL returns -1 without searching.
        List<HeadWearBean> list = mAdapter.getDataList();
        if (list.size() == 0 || TextUtils.isEmpty(selectHeadWear)) return -1;
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            HeadWearBean headWearBean = list.get(i);
            if (headWearBean == null) continue;
            if (selectHeadWear.equals(headWearBean.getPicUrl()) && headWearBean.getIsPurse() == 2) {
                headWearBean.setChecked(true);
                index = i;
                break;
            }
        }

        if (index != -1) {
            try {
                mAdapter.notifyItemChanged(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return index;
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment restarts, but unregistering happens only in
        // onDestroy, so registration is guarded against doing it twice.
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
    public void updateStatus(RefreshStatusEventBean bean) {
        // Only events of type 0 are handled. The adapter's status is updated first. With
        // getIsPurse() of 2, the matching item is previewed and HeadWearEquipChangeEvent(true) is
        // posted; with any other value, the preview is cleared and a false event is posted.
        if (bean.getType() != 0) return;
        String id = bean.getId();
        int isPurse = bean.getIsPurse();
        if (mAdapter != null)
            getAdapter().notifyPurseStatusChanged(id, isPurse, bean.getShowType());
        List<HeadWearBean> dataList = mAdapter == null ? null : mAdapter.getDataList();

        if (dataList != null && isPurse == 2) {
            for (int i = 0; i < dataList.size(); i++) {
                // The match also needs a listener; without one, nothing is previewed or posted,
                // and the method returns after the loop. When the adapter is null, dataList is
                // null, so even a value of 2 falls through to the clearing branch.
                if (TextUtils.equals(dataList.get(i).getHeadwearId(), id) && listener != null) {
                    HeadWearBean preview = dataList.get(i);
                    listener.preViewHeadWear(preview.getPicUrl(), preview.getVggUrl());
                    EventBus.getDefault().post(new HeadWearEquipChangeEvent(true, dataList.get(i).getPicUrl()));
                    return;
                }
            }
            return;
        }

        if (listener != null) {
            listener.preViewHeadWear(null, null);
            EventBus.getDefault().post(new HeadWearEquipChangeEvent(false, ""));
        }

    }

    private MyHeadWearVehicleAdapter getAdapter() {
        return mAdapter;
    }

    public void isRefresh(boolean refresh) {
        this.isRefresh = refresh;
    }

    /**
     * When this tab becomes visible, its checked item is sent again, so the rest of the screen
     * reflects this tab rather than the last one shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mAdapter != null) notifyCheckedStatusChangedEvent();
    }
}

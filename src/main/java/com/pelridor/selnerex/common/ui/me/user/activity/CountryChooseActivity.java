/*
 * Shows a list of countries as UserAreaBean rows and returns the one the user picks to the calling
 * screen. onCreate binds the views, then init sets up the title bar, the list and the click
 * handler, and asks IUserCore for the list. The list comes back through the onGetSelectCountry
 * core event, which preselects a row before filling the adapter. Tapping a row stores it in bean
 * and turns on Save. Save returns bean to the caller, while Back only finishes. The analytics
 * events sent depend on whether a current room existed when the listener was set.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.me.user.adapter.CountryChooseAdapter;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserAreaBean;

import app.analytics.AnalyticsTracker;

import java.util.List;

public class CountryChooseActivity extends BaseActivity {

    @BindView(R2.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_bg)
    LinearLayout linearLayout;
    private CountryChooseAdapter mAdapter;

    /**
     * Id to preselect, read from the "countryId" intent extra; 0 means none was passed, and then
     * the first loaded entry is preselected.
     */
    private int countryId;
    /**
     * Last tapped entry; it stays null until the user taps a row.
     */
    private UserAreaBean bean;
    /**
     * Set only by a row tap, not by the preselection in onGetSelectCountry, so Save does nothing
     * until the user taps a row.
     */
    private boolean isCanClick;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Supplies no creation extras to view model factories that use the default extras.
     */
    @Override
    @NonNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Builds the placeholder shown when the list is empty; it is inflated with parent's layout
     * params but not attached, because attachToRoot is false.
     */
    @Override
    public View getEmptyView(ViewGroup parent, String msg, @DrawableRes int imageRes) {
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, parent, false);
        TextView tv_content = empty.findViewById(R.id.no_data_text);
        ImageView imageView = empty.findViewById(R.id.no_data_icon);
        tv_content.setText(msg);
        imageView.setImageResource(imageRes);
        return empty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_attention);
        // Binding must run before init, since init uses the bound fields straight away.
        ButterKnife.bind(this);
        init();
        setListener();
    }

    private void init() {
        countryId = getIntent().getIntExtra("countryId", 0);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.color_F6F6F6));
        // Refresh and load-more are turned off, so pure scroll mode leaves only the overscroll
        // bounce and drag.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        View view = findView(R.id.view);
        ImmersionBar.with(this)
                .statusBarView(view)
                .init();
        Utils.setStatusBarBgUrl(view);
        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        mTitleBar.setTitleTextView(null);
        mTitleBar.setRightTextView(R.string.save);
        // Save starts greyed out and turns white once a row is tapped.
        mTitleBar.setRightTextColor(R.color.common_color_11_transparent_54);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CountryChooseAdapter(this);
        mAdapter.setEmptyView(getEmptyView(mRecyclerView, getString(R.string.no_points_yet), R.drawable.icon_no_data_list));
        mRecyclerView.setAdapter(mAdapter);
        // A tap marks the row as chosen and redraws every row so the old mark clears. It then
        // enables Save.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            bean = mAdapter.getData().get(position);
            mAdapter.chooseCountry(bean.getId());
            mAdapter.notifyDataSetChanged();
            mTitleBar.setRightTextColor(R.color.white);
            isCanClick = true;
        });
        // The request is made last, after mAdapter exists, because the reply handler returns early
        // while the adapter is null.
        getPointsRecordInfo();
    }

    private void getPointsRecordInfo() {
        CoreManager.getCore(IUserCore.class).getSelectCountry();
    }


    private void setListener() {
        mTitleBar.setTitleInterface(new TitleInterface() {
            // Evaluated once, when the listener is created; it is true if there is no current room
            // info at that moment.
            final boolean isCreateRoom = AvRoomDataManager.get().getCurrentRoomInfo() == null;

            @Override
            public void ClickBack(View view) {
                if (isCreateRoom) {
                    AnalyticsTracker.getInstance().logNameOnlyEvent("ReturnButton_ChooseCountryPage", CoreManager.getCore(IAuthCore.class).getCurrentUid());
                } else {
                    AnalyticsTracker.getInstance().logAgencyEvent("Return_PointsRecordPage", CoreManager.getCore(IAuthCore.class).getCurrentUid(), null, AnalyticsTracker.userIdType);
                }
                finish();
            }

            @Override
            public void ClickRight(View view) {
                // Ignores Save until a row has been tapped, which also keeps bean from being null
                // here.
                if (!isCanClick) return;
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("countryBean", bean);
                intent.putExtras(mBundle);
                // The caller gets the chosen UserAreaBean from the "countryBean" extra with result
                // code 900820.
                setResult(900820, intent);
                if (isCreateRoom) {
                    AnalyticsTracker.getInstance().logNameOnlyEvent("SaveButton_ChooseCountryPage", CoreManager.getCore(IAuthCore.class).getCurrentUid());
                }
                finish();
            }
        });
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetSelectCountry(List<UserAreaBean> userAreaBeans) {
        if (mAdapter == null) return;
        // Example: with countryId 0 and a list [A id 5, B id 7], id 5 is preselected. With
        // countryId 7, id 7 is preselected even if the list is empty. With countryId 0 and an
        // empty list, nothing is chosen and the empty view shows.
        if (countryId != 0 || !userAreaBeans.isEmpty()) {
            mAdapter.chooseCountry(countryId == 0 ? userAreaBeans.get(0).getId() : countryId);
        }
        mAdapter.setNewData(userAreaBeans);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetSelectCountryFail(String error) {
        // The failure message is shown as a toast, and the current list is left unchanged.
        toast(error);
    }


}

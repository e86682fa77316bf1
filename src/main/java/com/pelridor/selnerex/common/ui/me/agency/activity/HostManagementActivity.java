/*
 * Host management screen with three swipeable tabs: ranking, manage and application. A header
 * shows the agency's name, number, host count and yesterday's and this month's income. A ViewPager
 * holds the three fragments and a RadioGroup acts as its tab strip, and the two are kept in step
 * in both directions. Swiping selects a page, onPageSelected checks the matching radio button, and
 * the checked listener redraws the underlines and calls reqFragmentList to set the page. Header
 * data is requested from IAgencyCore on creation and filled in by the onGetMyLaborInfo CoreEvent
 * callback.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.presenter.launch.EmptyPresenter;
import com.pelridor.selnerex.common.ui.find.adapter.ViewPagerAdapter;
import com.pelridor.selnerex.common.ui.me.agency.fragment.HostApplicationFragment;
import com.pelridor.selnerex.common.ui.me.agency.fragment.HostManageFragment;
import com.pelridor.selnerex.common.ui.me.agency.fragment.HostRankingFragment;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.agency.IAgencyClient;
import com.pelridor.xchat_core.agency.IAgencyCore;
import com.pelridor.xchat_core.agency.bean.HostMasterInfo;
import com.pelridor.xchat_core.auth.IAuthCore;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsTracker;

/**
 * 主播管理
 */
public class HostManagementActivity extends BaseMvpActivity<IMvpBaseView, EmptyPresenter> implements IMvpBaseView, View.OnClickListener {
    /**
     * Title bar whose back button logs an analytics event and then closes the screen.
     */
    private TitleBar mTitleBar;
    private RadioGroup rgTab;
    private RadioButton rbRank, rbMange;
    private ViewPager mViewPager;
    /**
     * Fragment order is fixed: index 0 ranking, 1 manage, 2 application, which onPageSelected and
     * reqFragmentList both rely on.
     */
    private List<Fragment> fragments;
    private TextView tvYesterday;
    private TextView tvMonthly;
    private TextView tvAgencyName;
    private TextView tvAgencyId;
    private TextView tvHostsNumber;
    /**
     * Current user id, read in initData and sent with the back button analytics event.
     */
    private long uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN makes the window pan instead of resize when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_host_management);
        initView();
        initData();
    }

    private void initView() {
        //沉浸式标题栏
        View view = this.findViewById(R.id.view);
        ImmersionBar.with(this).statusBarView(view).init();
        mTitleBar = findViewById(R.id.titlebar);
        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        rgTab = findViewById(R.id.related_rg_tab);
        rbRank = findViewById(R.id.related_rb_rank);
        tvYesterday = findViewById(R.id.tv_yesterday_income);
        tvMonthly = findViewById(R.id.tv_monthly_income);
        tvAgencyName = findViewById(R.id.tv_agency_name);
        tvAgencyId = findViewById(R.id.tv_agency_id);
        tvHostsNumber = findViewById(R.id.tv_hosts_number);
        mViewPager = findViewById(R.id.fragment_viewpager);
        rbMange = findViewById(R.id.related_rb_manage);
        Utils.setStatusBarBgUrl(view);
    }

    private void initData() {
        uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        mTitleBar.setTitleInterface(new TitleInterface() {
            @Override
            public void ClickBack(View v) {
                // The event is logged before finish so it is recorded on leaving the screen.
                AnalyticsTracker.getInstance().logAgencyEvent("ReturnButton_HostManagePage", uid, null, AnalyticsTracker.agencyLeaderType);
                finish();
            }

            @Override
            public void ClickRight(View v) {
            }
        });

        // Adding fragments in another order would break the index-to-tab mapping in onPageSelected
        // and reqFragmentList.
        fragments = new ArrayList<>();
        fragments.add(new HostRankingFragment());
        fragments.add(new HostManageFragment());
        fragments.add(new HostApplicationFragment());
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, null);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 or 1 maps to the application tab.
                if (position == 0) {
                    rgTab.check(R.id.related_rb_rank);
                } else if (position == 1) {
                    rgTab.check(R.id.related_rb_manage);
                } else {
                    rgTab.check(R.id.related_rb_application);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener casts every child of the group to RadioButton, so each child of
        // related_rg_tab must be one.
        rgTab.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton rb = (RadioButton) group.getChildAt(i);
                // The checked button gets the selected underline as its bottom drawable and each
                // other button gets the unselected one.
                rb.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, rb.getId() == checkedId ? R.drawable.shape_related_select_line : R.drawable.shape_related_unselect_line);
            }
            // Turning the page from here cannot loop back forever: checking a button that is
            // already checked and selecting the page already shown both do nothing in the platform
            // classes.
            reqFragmentList();
        });
        // The listener is set first, so this first check already draws the underlines and shows
        // page 0.
        rgTab.check(R.id.related_rb_rank);

        // The header stays empty until the IAgencyClient callback delivers the labor info.
        getAgencyInfo();
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onGetMyLaborInfo(HostMasterInfo hostMasterInfo) {
        // A null result leaves the header as it was.
        if (hostMasterInfo == null) return;
        tvAgencyName.setText(hostMasterInfo.getName());
        tvAgencyId.setText(hostMasterInfo.getLaborNo());
        tvHostsNumber.setText(hostMasterInfo.getAnchorNum());
        tvYesterday.setText(hostMasterInfo.getYesterdayIncome());
        tvMonthly.setText(hostMasterInfo.getMonthIncome());

        // A fresh copy of the diamond icon is loaded each time labor info arrives, and the same
        // Drawable instance is shared by both income views.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_recharge_diamond_icon);
        if (drawable != null) {
            // Explicit bounds are needed because setCompoundDrawablesRelative uses the drawable's
            // own bounds: this gives a 30 by 24 pixel icon moved 2 pixels down.
            drawable.setBounds(0, 2, 30, 26);
            tvYesterday.setCompoundDrawablesRelative(null, null, drawable, null);
            tvYesterday.setCompoundDrawablePadding(10);
            tvMonthly.setCompoundDrawablesRelative(null, null, drawable, null);
            tvMonthly.setCompoundDrawablePadding(10);
        }
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onGetMyLaborInfoFail(String msg) {
        // Only a toast is shown; the header keeps whatever text it had.
        toast(msg);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();

    }

    /**
     * 获取机构信息
     */
    private void getAgencyInfo() {
        // The answer comes back through onGetMyLaborInfo or onGetMyLaborInfoFail.
        CoreManager.getCore(IAgencyCore.class).getMyLaborInfo();
    }

    /**
     * Maps the checked radio id to a page index; any other id, including -1 when nothing is
     * checked, leaves the current page unchanged.
     */
    private void reqFragmentList() {
        if (rgTab.getCheckedRadioButtonId() == R.id.related_rb_rank) {
            mViewPager.setCurrentItem(0);
        } else if (rgTab.getCheckedRadioButtonId() == R.id.related_rb_manage) {
            mViewPager.setCurrentItem(1);
        } else if (rgTab.getCheckedRadioButtonId() == R.id.related_rb_application) {
            mViewPager.setCurrentItem(2);
        }
    }
}

/*
 * Shows a daily and weekly room ranking: a RadioGroup and a two-page ViewPager of
 * DailyAndWeeklyFragment pages are kept in step, and a total-value label is filled from
 * RoomContributionWorkManager. onFindViews registers mCallData with the manager, initiate builds
 * the pages, and onSetListener wires the radio group and checks the daily button. That check fires
 * the listener and the first refreshData if daily was not already checked. Subclasses supply the
 * tag id, list type and query, and mCallData drops any result that does not match all three
 * current values. The listener is removed in onDestroy.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.find.adapter.ViewPagerAdapter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.bean.ContributionBean;
import com.pelridor.xchat_core.manager.RoomContributionWorkManager;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.ResUtil;

import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public abstract class BaseRoomTotalContributionListFragment extends BaseFragment {

    public static final String TAG = "com.pelridor.selnerex.common.ui.home.fragment.BaseRoomTotalContributionListFragment";
    private long roomUid;
    public BaseRoomTotalContributionListFragment() {

    }

    public BaseRoomTotalContributionListFragment(long roomUid) {
        super();
        this.roomUid = roomUid;
    }

    public abstract String getEventName();

    @BindView(R2.id.rg_date)
    RadioGroup rgDate;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.tv_total_value)
    TextView tvTotalValue;

    /**
     * 1 for daily and 2 for weekly, derived as pager position + 1.
     */
    private int currentDateType = 1;

    /**
     * Darkens the selected button's text and greys the other; does nothing when the group or
     * button is not bound.
     */
    private void switchStyle(@IdRes int resId, boolean selected) {
        RadioButton radioButton = rgDate == null ? null : rgDate.findViewById(resId);
        if (radioButton == null) return;
        radioButton.setTextColor(
                ResUtil.getColorInt(mContext, selected ? R.color.color_222222 : R.color.color_666666));
    }

    /**
     *
     * @return  1        // 日榜<br/>
     *          2        // 周榜<br/>
     */
    public int getCurrentDateType() {
        return currentDateType;
    }

    /**
     * 房间总贡献值、魅力值
     * @return  tagIdByLocal        // 唯一id<br/>
     */
    public abstract String getTagId();
    /**
     * 1 selects the contribution colours and backgrounds; any other value selects the charm ones.
     */
    public abstract int getListType();

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_contribution_or_room_charm_list;
    }

    @Override
    public void onFindViews() {
        // addOnDataChangedListener returns the manager, which is kept for queries and for removing
        // the listener later.
        mDataManager = RoomContributionWorkManager
                .get()
                .addOnDataChangedListener(mCallData);
        // Sets the initial text colour by list type; switchStyle later overrides it for the
        // checked and unchecked date buttons.
        for (int i = 0; i < rgDate.getChildCount(); i++) {
            View child = rgDate.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton)child).setTextColor(Color.parseColor(getListType() == 1
                        ?  "#462A05" : "#3C1B4F"));
            }
        }
    }

    @Override
    public void initiate() {
        // Page index 0 must be daily and 1 weekly, because both listeners map daily to 0 and
        // weekly to 1.
        String titles[] = {getString(R.string.daily), getString(R.string.weekly)};
        List<Fragment> fragments = new ArrayList<>();
        int listType = getListType();
        String tagId = getTagId();
        fragments.add(DailyAndWeeklyFragment.newInstance(tagId, 1, listType));
        fragments.add(DailyAndWeeklyFragment.newInstance(tagId, 2, listType));
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int pos) {
                boolean daily = pos == 0;
                int curResId = daily ? R.id.rb_daily : R.id.rb_weekly;
                // Checks the button only when it differs, and the radio listener moves the pager
                // only when it differs, so the two never loop.
                if (rgDate.getCheckedRadioButtonId() != curResId) {
                    rgDate.check(curResId);
                }
            }
        });
        tvTotalValue.setVisibility(View.VISIBLE);
        for (int i = 0; i < rgDate.getChildCount(); i++) {
            View radioButton = rgDate.getChildAt(i);
            if (radioButton != null) {
                radioButton.setBackgroundResource(listType == 1
                        ? R.drawable.selector_room_contribution_date_bg
                        : R.drawable.selector_room_room_charm_date_bg);
            }
        }
    }

    @Override
    public void onSetListener() {
                // Example: checking weekly gives pos 1, currentDateType 2, a query for weekly data
                // and a move to page 1.
                rgDate.setOnCheckedChangeListener((group, checkedId) -> {
            int pos = 0;
            if (checkedId == R.id.rb_daily) { // 日榜
                AnalyticsTracker.getInstance().logAgencyEvent("DailyContribution_" + getEventName(),
                        CoreManager.getCore(IAuthCore.class).getCurrentUid(), null, AnalyticsTracker.userIdType);
                switchStyle(checkedId, true);
                switchStyle(R.id.rb_weekly, false);
            } else { // 周榜
                pos = 1;
                AnalyticsTracker.getInstance().logAgencyEvent("WeekContribution_" + getEventName(),
                        CoreManager.getCore(IAuthCore.class).getCurrentUid(), null, AnalyticsTracker.userIdType);
                switchStyle(checkedId, true);
                switchStyle(R.id.rb_daily, false);
            }
            currentDateType = pos + 1;
            refreshData();
            if (viewPager.getCurrentItem() != pos) {
                viewPager.setCurrentItem(pos);
            }
        });
        // Resets to daily before checking the daily button, so the first query is a daily one.
        currentDateType = 1;
        rgDate.check(R.id.rb_daily);
    }

    private RoomContributionWorkManager mDataManager;
    private final Consumer<ContributionBean> mCallData = l -> {
        // A null tvTotalValue means the views are already unbound, so late results are dropped.
        if (l == null || tvTotalValue == null) {
            return;
        }
        if (l.getDateTypeByLocal() != getCurrentDateType()) {
            // DateTyep不一致
            return;
        }
        if (!Objects.equals(l.getTagIdByLocal(), getTagId())) {
            // 贡献数据和当前data数据不一致
            return;
        }
        if (l.getListTypeByLocal() != getListType()) {
            // 贡献和魅力值不一致
            return;
        }
        // The total gold string is parsed as a long and formatted in the US locale with 2 as the
        // decimal setting.
        tvTotalValue.setText(ObjUtils.toNumberSize(
                null,
                Locale.US, ObjUtils.parseLong(l.getTotalGold()), 2, true));
        tvTotalValue.setVisibility(View.VISIBLE);
    };

    /**
     * Queries with the current date type; the subclass decides how and whether to query.
     */
    public void refreshData() {
        queryData(getTagId(), mDataManager, currentDateType);
    }

    public abstract void queryData(String tagId, RoomContributionWorkManager viewModel, int dateType);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener so the manager stops calling this fragment after it is destroyed,
        // then logs a close event.
        mDataManager.removeOnDataChangedListener(mCallData);

            AnalyticsTracker.getInstance().logAgencyEvent("CloseButton_" + getEventName(),
                    CoreManager.getCore(IAuthCore.class).getCurrentUid(), null, AnalyticsTracker.userIdType);

    }
}

/*
 * Shows withdrawal bills as two swipeable pages, with a tab strip above them and one date filter
 * for both. Tabs come from the bill_withdraw_titles string array. Tapping a tab moves the
 * ViewPager, and every page change stores the new index in mPosition. Tapping the today icon, or
 * confirming a date in the picker, stores the chosen time for the current page in mTodayMap. It
 * then posts a DateInfoEvent with that time and page index on the default EventBus. The picker
 * builder is made once in initData and turned into a fresh dialog on each tap.
 */
package com.pelridor.selnerex.common.ui.me.bills.activity;

import android.os.Bundle;
import android.util.SparseLongArray;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.base.view.TitleBar;
import com.pelridor.selnerex.common.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.pelridor.selnerex.common.ui.me.bills.adapter.WithdrawAdapter;
import com.pelridor.selnerex.common.ui.me.bills.event.DateInfoEvent;
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.selnerex.common.ui.widget.magicindicator.ViewPagerHelper;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class WithdrawBillsActivity extends BaseActivity implements View.OnClickListener, OnDateSetListener, CommonMagicIndicatorAdapter.OnItemSelectListener {

    private ImageView mIvDay;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    /**
     * Index of the page now shown. It starts at 0 and changes only in onPageSelected, so each
     * posted date event is tagged with the visible page.
     */
    private int mPosition;
    private ImageView mIvToday;
    private TimePickerDialog.Builder mDialogYearMonthDayBuild;
    private TitleBar mTitleBar;
    /**
     * Most recently chosen date in epoch milliseconds, starting at the moment the activity is
     * created.
     */
    private long time = System.currentTimeMillis();
    /**
     * Chosen date per page, keyed by page index 0 and 1. Both entries start at the creation time,
     * and each is overwritten on its own when a date is picked on that page.
     */
    private SparseLongArray mTodayMap = new SparseLongArray(2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_bills);
        // Views must be looked up first, because initData and setListener read these fields and
        // would otherwise get null.
        initView();
        initData();
        setListener();
    }

    private void initData() {
        initTitleBar(getString(R.string.bill_withdraw));
        mViewPager.setAdapter(new WithdrawAdapter(getSupportFragmentManager()));
        initMagicIndicator2();
        mTodayMap.put(0, time);
        mTodayMap.put(1, time);
        setDate();
        // The builder is set up here and kept. onClick builds a new dialog from it on each tap,
        // and the picked date comes back to this activity through onDateSet.
        TimePickerDialog.Builder dialog = new TimePickerDialog.Builder();

        dialog.setType(Type.YEAR_MONTH_DAY);
        dialog.setTitleStringId("日期选择");
        dialog.setThemeColor(getResources().getColor(R.color.line_background));
        dialog.setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color));
        dialog.setWheelItemTextSelectorColor(getResources().getColor(R.color.black));
        dialog.setCallBack(this);
        mDialogYearMonthDayBuild = dialog;
    }


    private void initMagicIndicator2() {
        String[] arr = getResources().getStringArray(R.array.bill_withdraw_titles);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        List<TabInfo> newsTabs = new ArrayList<>(2);
        // One tab per title string, with the array index as the tab id, so tapping tab i selects
        // page i.
        for (int i = 0; i < arr.length; i++) {
            newsTabs.add(new TabInfo(i, arr[i]));
        }
        CommonMagicIndicatorAdapter adapter = new CommonMagicIndicatorAdapter(this, newsTabs, 0);
        adapter.setOnItemSelectListener(this);
        commonNavigator.setAdapter(adapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // This runs for swipes and also for tab taps, since setCurrentItem in onItemSelect
                // changes the page too.
                mPosition = position;
                setDate();

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    private void setDate() {

    }

    private void initView() {
        mMagicIndicator = findViewById(R.id.magic_indicator2);
        mViewPager = findViewById(R.id.vPager);
        mIvToday = findViewById(R.id.iv_today_select);
        mIvDay = findViewById(R.id.tv_selector_date);
    }

    private void setListener() {
        mIvDay.setOnClickListener(this);
        mIvToday.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_today_select) {
            // Resets the date to the current clock time. For example, on page 1 this puts now
            // under key 1 in mTodayMap and posts DateInfoEvent(now, 1), while the date stored for
            // page 0 stays as it was.
            time = System.currentTimeMillis();
            mTodayMap.put(mPosition, time);
            setDate();
            EventBus.getDefault().post(new DateInfoEvent(time, mPosition));
        } else if (id == R.id.tv_selector_date) {
            // A new dialog is built on every tap; the tag names it in the fragment manager.
            mDialogYearMonthDayBuild.build().show(getSupportFragmentManager(), "year_month_day");
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        // The picked day arrives as epoch milliseconds and is handled the same way as the today
        // button.
        time = millseconds;
        mTodayMap.put(mPosition, time);
        setDate();
        EventBus.getDefault().post(new DateInfoEvent(time, mPosition));
    }

    @Override
    protected void onDestroy() {
        // Clears the callback so the kept builder no longer refers to this activity once it is
        // destroyed.
        if (mDialogYearMonthDayBuild != null) {
            mDialogYearMonthDayBuild.setCallBack(null);
            mDialogYearMonthDayBuild = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemSelect(int position) {
        // A tab tap drives the pager, and the page change that follows updates mPosition through
        // onPageSelected.
        mViewPager.setCurrentItem(position);
    }
}

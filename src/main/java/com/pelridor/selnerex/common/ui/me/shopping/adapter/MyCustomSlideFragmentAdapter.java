/*
 * Supplies pages from a fixed list of fragments to a ViewPager and draws custom two-line tabs for
 * CustomPagerSlidingTabStrip. Each tab shows a week label and a date label, taken from two
 * parallel title lists at the same index. The strip asks for either a selected view or an
 * unselected view per position, and both methods reuse a passed-in view when there is one.
 * getPageTitle indexes the week list directly, so it needs one week entry per fragment.
 */
package com.pelridor.selnerex.common.ui.me.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lhh.apst.library.CustomPagerSlidingTabStrip;
import com.lhh.apst.library.ViewHolder;
import com.pelridor.selnerex.common.R;

import java.util.List;

public class MyCustomSlideFragmentAdapter extends FragmentStatePagerAdapter implements CustomPagerSlidingTabStrip.CustomTabProvider {
    private Context mContext;
    private List<Fragment> mFragments;
    private List<String> mTitleWeeks;
    private List<String> mTitleDates;
    private FragmentManager mFragmentManager;
    protected LayoutInflater mInflater;

    public MyCustomSlideFragmentAdapter(Context mContext, FragmentManager fm, List<Fragment> fragments,
                                        List<String> titleWeeks, List<String> titleDates) {
        // 1: only the current fragment is resumed
        super(fm, 1);
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.mFragmentManager = fm;
        this.mFragments = fragments;
        this.mTitleWeeks = titleWeeks;
        this.mTitleDates = titleDates;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions return null instead of throwing; for example, position 3 with two
        // fragments gives null.
        if (mFragments != null && mFragments.size() > position) {
            return mFragments.get(position);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleWeeks.get(position);
    }

    @Override
    public View getSelectTabView(int position, View convertView) {
        // A null convertView means no reusable view exists, so the tab layout is inflated.
        // Otherwise the existing view is restyled in place.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tab_custom_select, null);
        }
        LinearLayout ll = (LinearLayout) ViewHolder.get(convertView, R.id.ll);
        // A selected tab gets the 88dede rounded background and white text on both lines, whatever
        // its position.
        ll.setBackgroundResource(R.drawable.shape_88dede_40dp);
        // Text is set only when both lists have an entry at this position. Otherwise a reused view
        // keeps whatever text it showed before.
        if (mTitleWeeks.size() > position && mTitleDates.size() > position) {
            TextView tvWeek = (TextView) ViewHolder.get(convertView, R.id.tvWeek);
            tvWeek.setTextColor(mContext.getResources().getColor(R.color.white));
            tvWeek.setText(mTitleWeeks.get(position));

            TextView tvDate = (TextView) ViewHolder.get(convertView, R.id.tvDate);
            tvDate.setTextColor(mContext.getResources().getColor(R.color.white));
            tvDate.setText(mTitleDates.get(position));
        }
        return convertView;
    }

    @Override
    public View getDisSelectTabView(int position, View convertView) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tab_custom_select, null);
        }
        LinearLayout ll = (LinearLayout) ViewHolder.get(convertView, R.id.ll);
        // Unselected styling depends on position: tab 0 gets the eeeeee background and every other
        // tab a transparent one, so position 2, for example, is transparent.
        ll.setBackgroundResource(position == 0 ? R.drawable.shape_eeeeee_40dp : R.drawable.shape_transparent_40dp);
        if (mTitleWeeks.size() > position && mTitleDates.size() > position) {
            TextView tvWeek = (TextView) ViewHolder.get(convertView, R.id.tvWeek);
            tvWeek.setTextColor(mContext.getResources().getColor(R.color.color_939393));
            tvWeek.setText(mTitleWeeks.get(position));

            TextView tvDate = (TextView) ViewHolder.get(convertView, R.id.tvDate);
            // The week line is grey (939393) and the date line dark (121212), unlike the all-white
            // selected style.
            tvDate.setTextColor(mContext.getResources().getColor(R.color.color_121212));
            tvDate.setText(mTitleDates.get(position));
        }
        return convertView;
    }
}

// Stand-in for AdvancedPagerSlidingTabStrip (com.lhh.apst.library) CustomPagerSlidingTabStrip: a scrollable row of
// tabs for a ViewPager. When the pager's adapter implements CustomTabProvider each tab is the view it makes for the
// selected / unselected state, else a title TextView. Tapping a tab shows its page; paging redraws the tabs, scrolls
// the selected one into view and passes the events on to the listener set with setOnPageChangeListener.
// updateViewStyle styles each tab view (padding, no background of its own).
package com.lhh.apst.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CustomPagerSlidingTabStrip extends HorizontalScrollView {
    /** Makes the view of a tab in its selected and unselected state (convertView: the tab's view so far). */
    public interface CustomTabProvider {
        View getSelectTabView(int position, View convertView);

        View getDisSelectTabView(int position, View convertView);
    }

    private final LinearLayout tabsContainer;
    private final int tabPadding;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegateListener;
    private int currentPosition;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegateListener != null) delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            updateTabs();
            if (delegateListener != null) delegateListener.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegateListener != null) delegateListener.onPageScrollStateChanged(state);
        }
    };

    public CustomPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public CustomPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabPadding = Math.round(12 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager viewPager) {
        if (pager != null) pager.removeOnPageChangeListener(pageListener);
        pager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        currentPosition = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegateListener = listener;
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = tabView(adapter, i, null);
            final int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    private View tabView(PagerAdapter adapter, int position, View convertView) {
        if (adapter instanceof CustomTabProvider) {
            CustomTabProvider provider = (CustomTabProvider) adapter;
            return position == currentPosition ? provider.getSelectTabView(position, convertView)
                    : provider.getDisSelectTabView(position, convertView);
        }
        TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(adapter.getPageTitle(position));
        title.setSelected(position == currentPosition);
        return title;
    }

    private void updateTabs() {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) return;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            View drawn = tabView(adapter, i, tab);
            if (drawn != tab) {
                final int position = i;
                drawn.setOnClickListener(v -> pager.setCurrentItem(position));
                tabsContainer.removeViewAt(i);
                tabsContainer.addView(drawn, i, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            }
            updateViewStyle(drawn);
        }
        View selected = tabsContainer.getChildAt(currentPosition);
        if (selected != null) {
            post(() -> smoothScrollTo(Math.max(0, selected.getLeft() - (getWidth() - selected.getWidth()) / 2), 0));
        }
    }

    /** Styles a tab view: tab padding, and no background of its own. */
    public void updateViewStyle(View view) {
        view.setBackground(null);
        view.setPadding(tabPadding, view.getPaddingTop(), tabPadding, view.getPaddingBottom());
    }
}

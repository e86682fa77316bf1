/*
 * Provides the text tabs of the companion page's navigator, one tab per TabInfo. Each tab is a
 * padded, centered TextView in a CommonPagerTitleView. Select and deselect callbacks switch it
 * between dark bold text and grey plain text, with no change while scrolling between tabs. A tap
 * passes the tab's index to the listener if one is set, and no indicator is supplied. mSize is
 * read when each title view is built, so setSize must be called before the navigator asks for
 * titles. The listener is read at tap time and may be set later.
 */
package com.pelridor.selnerex.common.ui.find.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.UIUtil;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.List;

/**
 * Text tabs of the companion page (text size in sp set with setSize); the selected one is dark
 * and bold. A tap reports the tab's position.
 */
public class WarmAccompanyMagicIndicatorAdapter extends CommonNavigatorAdapter {

    private final Context mContext;
    private final List<TabInfo> mTitleList;
    /**
     * Text size in sp, as setTextSize(float) takes it; 15 unless setSize is called.
     */
    private int mSize = 15;
    private CommonMagicIndicatorAdapter.OnItemSelectListener mOnItemSelectListener;

    public WarmAccompanyMagicIndicatorAdapter(Context context, List<TabInfo> titleList) {
        mContext = context;
        mTitleList = titleList;
    }

    public void setSize(int size) {
        mSize = size;
    }

    public void setOnItemSelectListener(CommonMagicIndicatorAdapter.OnItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    @Override
    public int getCount() {
        // A null title list means no tabs.
        return mTitleList == null ? 0 : mTitleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        final TextView text = new TextView(context);
        // 10 dp of horizontal padding converted to pixels for this context.
        int padding = UIUtil.dip2px(context, 10);
        text.setPadding(padding, 0, padding, 0);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(mSize);
        // index stays below getCount, so the lookup is within the list.
        text.setText(mTitleList.get(index).getName());
        titleView.setContentView(text);
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int i, int totalCount) {
                // The selected tab is dark and bold; onDeselected sets it back to grey without
                // bold.
                text.setTextColor(ContextCompat.getColor(mContext, R.color.color_1A1A1A));
                text.getPaint().setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int i, int totalCount) {
                text.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                text.getPaint().setFakeBoldText(false);
            }

            // Leave and enter progress is ignored, so colours change only when a tab becomes
            // selected or deselected.
            @Override
            public void onLeave(int i, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int i, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        titleView.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (mOnItemSelectListener != null) {
                mOnItemSelectListener.onItemSelect(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returns no indicator, so the navigator gets none from this adapter.
        return null;
    }
}

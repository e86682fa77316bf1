/*
 * Supplies the tab titles for a ranking tab strip, one per TabInfo entry. Each title view inflates
 * a small layout with a text and an indicator view, and switches between a selected style (white,
 * larger text, indicator shown) and a deselected style. The view reports its position to the
 * registered OnItemSelectListener both when it becomes selected and when it is clicked.
 */
package com.pelridor.selnerex.common.ui.rankinglist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.List;

public class RankingListMagicIndicatorAdapter extends CommonNavigatorAdapter {

    private Context mContext;
    private OnItemSelectListener mOnItemSelectListener;
    private List<TabInfo> mTitleList;

    public RankingListMagicIndicatorAdapter(Context context, List<TabInfo> titleList) {
        mContext = context;
        this.mTitleList = titleList;
    }

    @Override
    public int getCount() {
        // A null title list gives no tabs.
        return mTitleList == null ? 0 : mTitleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_ranking_list_indicator);
        // The inflated layout must contain both ids used here.
        final TextView indicatorText = (TextView) commonPagerTitleView.findViewById(R.id.indicator);
        final View indicatorIv = commonPagerTitleView.findViewById(R.id.indicator_iv);
        indicatorText.setText(mTitleList.get(position).getName());
        // 设置自定义的指示器TitleView
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                // Colors come from the constructor's context, while the view itself is built with
                // the context passed in.
                indicatorText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                // TextView.setTextSize(float) takes scaled pixels, so selection grows the text
                // from 18 sp to 19 sp.
                indicatorText.setTextSize(19);
                indicatorIv.setVisibility(View.VISIBLE);
                // With no listener set, selection only restyles the title.
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onItemSelect(position);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                indicatorText.setTextColor(ContextCompat.getColor(mContext, R.color.color_FEFEFE));
                indicatorText.setTextSize(18);
                indicatorIv.setVisibility(View.INVISIBLE);
            }

            // Scroll progress between tabs is ignored; the style changes only on select and
            // deselect.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });

        commonPagerTitleView.setOnClickListener(v -> notifyItemSelected(position, v));

        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No shared indicator is returned; each title's own indicator_iv marks the selection.
        return null;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
    }

    /**
     * 指示器点击事件回调
     */
    public interface OnItemSelectListener {
        /**
         * 点击了某一个指示器
         */
        void onItemSelect(int position);
    }

    /**
     * Clicks take the same null-checked path to the listener as selection does.
     */
    private void notifyItemSelected(int position, View v) {
        if (mOnItemSelectListener != null) {
            mOnItemSelectListener.onItemSelect(position);
        }
    }
}

/*
 * Gives a tab navigator its count and, for each index, a title view whose own selected and
 * deselected callbacks restyle the text and show or hide the line under it. No separate indicator
 * is returned. The listener set by setOnItemSelectListener is read at tap time, so it can be set
 * after the title views are built.
 */
package com.pelridor.selnerex.common.ui.home.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.UIUtil;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.List;

/**
 * Plain text tabs, one per TabInfo, with a short line under the selected one. bottomMargin (px)
 * is the space between that line and the bottom of the tab. A tap reports the tab's position.
 */
public class CommonMagicIndicatorAdapter extends CommonNavigatorAdapter {
    private final Context mContext;
    private final List<TabInfo> mTitleList;
    private final int mBottomMargin;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnItemSelectListener mOnItemSelectListener;

    public CommonMagicIndicatorAdapter(Context context, List<TabInfo> titleList, int bottomMargin) {
        mContext = context;
        mTitleList = titleList;
        mBottomMargin = bottomMargin;
    }

    @Override
    public int getCount() {
        // A null list gives no tabs.
        return mTitleList == null ? 0 : mTitleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // BOTTOM gravity together with the weighted text keeps the line at the bottom of the tab.
        content.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        int padding = UIUtil.dip2px(context, 10);
        // dip2px turns 10 dp into pixels for this density. The padding sets the side spacing
        // between tabs.
        content.setPadding(padding, 0, padding, 0);

        final TextView text = new TextView(context);
        // index must lie inside mTitleList.
        text.setText(mTitleList.get(index).getName());
        text.setTextSize(15);
        text.setGravity(Gravity.CENTER);
        // Height 0 with weight 1 lets the text fill all the height left after the line and its
        // margin, and the text is centred in that space.
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1);
        textLp.gravity = Gravity.CENTER_HORIZONTAL;
        content.addView(text, textLp);

        final View line = new View(context);
        // Colours come from the adapter's context, not the context passed in.
        line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_1A1A1A));
        LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(UIUtil.dip2px(context, 16), UIUtil.dip2px(context, 3));
        // mBottomMargin is used as raw pixels and is not converted from dp.
        lineLp.bottomMargin = mBottomMargin;
        content.addView(line, lineLp);
        titleView.setContentView(content);

        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int i, int totalCount) {
                // A selected tab gets dark, fake-bold text and a visible line.
                text.setTextColor(ContextCompat.getColor(mContext, R.color.color_1A1A1A));
                text.getPaint().setFakeBoldText(true);
                line.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDeselected(int i, int totalCount) {
                text.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                text.getPaint().setFakeBoldText(false);
                // INVISIBLE rather than GONE keeps the line's space, so the weighted text does not
                // grow and shift when the selection moves.
                line.setVisibility(View.INVISIBLE);
            }

            // Leave and enter do nothing, so the style switches at once instead of fading with the
            // scroll.
            @Override
            public void onLeave(int i, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int i, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        // The tapped index is captured per view. A tap reports only the position and does not
        // change the selection here.
        titleView.setOnClickListener(v -> {
            if (mOnItemSelectListener != null) {
                mOnItemSelectListener.onItemSelect(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // the line under each title is the indicator
        return null;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    /** A tab was tapped. */
    public interface OnItemSelectListener {
        /**
         * position is the tab's index in the list given to the constructor.
         */
        void onItemSelect(int position);
    }
}

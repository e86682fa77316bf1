/*
 * Builds the title views for a magic-indicator navigator from a list of TabInfo tabs, each title
 * being a text label with an optional image under it and a red dot. getTitleView inflates one
 * title per index, applies the styling fields, and installs a listener that switches the label
 * between normal and selected styles as the navigator reports changes. Each of those callbacks is
 * also forwarded to an optional outer listener, and a click passes the title's index to an
 * optional item-select listener. Fields read inside the callbacks take effect on the next
 * callback. The drawable, image size and image margin only apply to titles built afterwards.
 */
package com.pelridor.selnerex.common.ui.home.adpater;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.selnerex.base_core.util.GlobalState;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.UIUtil;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.List;

public class CommonImageIndicatorAdapter extends CommonNavigatorAdapter {
    private Context mContext;
    /**
     * 正常字体颜色
     */
    private int normalColorId = R.color.color_999999;
    /**
     * 选中字体颜色
     */
    private int selectColorId = R.color.color_1A1A1A;
    /**
     * 是否展示下标,默认不展示
     */
    private boolean isShowIndicator = false;
    /**
     * 下标图片,默认 R.drawable.icon_tab_bottom
     */
    private int mDefaultDrawableId = R.drawable.icon_tab_bottom;
    /**
     * 正常字体大小,默认为16
     */
    private int defSize = 16;
    /**
     * 选中字体大小,默认为20
     */
    private int selectSize = 20;

    /**
     * When true, a selected label also switches to the default bold typeface, on top of the
     * fake-bold paint flag that selection always sets; deselection always goes back to the normal
     * typeface.
     */
    private boolean isBold;

    /**
     * Size (dp) of the image under the text and its gap (dp) to the text; 0 keeps the layout's.
     * Read at build time like defSize.
     */
    private float imageIndicatorWidth;
    private float imageIndicatorHeight;
    private float imageIndicatorMarginTop;

    /**
     * Receives the tapped title's index from the click listener set in getTitleView; when it is
     * null, clicks do nothing here.
     */
    private CommonMagicIndicatorAdapter.OnItemSelectListener mOnItemSelectListener;


    /**
     * Optional outer listener: onLeave forwards to its onDeselected and onEnter to its onSelected,
     * so it only ever sees selected and deselected events, and onIndicator is not forwarded.
     */
    private CommonPagerTitleView.OnPagerTitleChangeListener mOnPagerTitleChangeListener;

    public CommonImageIndicatorAdapter(Context context, List<TabInfo> mTitleList) {
        mContext = context;
        this.mTitleList = mTitleList;
    }

    /**
     * Tabs in display order, held by reference, so later changes to the caller's list show up in
     * getCount and getTitleView.
     */
    private List<TabInfo> mTitleList;

    @Override
    public int getCount() {
        return mTitleList == null ? 0 : mTitleList.size();
    }

    /** Layout of one title; subclasses may swap it for one holding the same ids. */
    public int getTitleViewId() {
        return R.layout.layout_img_indicator;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, int index) {
        final TabInfo model = mTitleList.get(index);
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        final int position = index;
        // The layout must contain indicator_iv, indicator and red_point_view, because the lookups
        // below are used without null checks.
        commonPagerTitleView.setContentView(getTitleViewId());
        final ImageView indicator = commonPagerTitleView.findViewById(R.id.indicator_iv);
        final TextView indicatorText = commonPagerTitleView.findViewById(R.id.indicator);
        View redPoint = commonPagerTitleView.findViewById(R.id.red_point_view);

        redPoint.setVisibility(model.isShowRedPoint() ? View.VISIBLE : View.GONE);
        indicatorText.setTextSize(defSize);
        // The label starts at the normal size with the font from GlobalState; its color is not set
        // here, so it keeps the layout's color until the first select or deselect callback.
        indicatorText.setTypeface(GlobalState.getArabicFont());
        indicator.setImageDrawable(context.getResources().getDrawable(mDefaultDrawableId));
        // The cast requires the image's parent to give MarginLayoutParams. Each dp value replaces
        // the layout's only when above 0; for example, a width of 12 becomes
        // UIUtil.dip2px(context, 12) pixels, while a negative width is ignored just like 0.
        ViewGroup.MarginLayoutParams indicatorLp = (ViewGroup.MarginLayoutParams) indicator.getLayoutParams();
        if (imageIndicatorWidth > 0) {
            indicatorLp.width = UIUtil.dip2px(context, imageIndicatorWidth);
        }
        if (imageIndicatorHeight > 0) {
            indicatorLp.height = UIUtil.dip2px(context, imageIndicatorHeight);
        }
        if (imageIndicatorMarginTop > 0) {
            indicatorLp.topMargin = UIUtil.dip2px(context, imageIndicatorMarginTop);
        }
        // Setting the params back applies the edited values and requests a new layout pass.
        indicator.setLayoutParams(indicatorLp);

        indicatorText.setText(model.getName());
        // When images are off the image is GONE and takes no space, and the callbacks below only
        // toggle it while isShowIndicator is true.
        if (isShowIndicator) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                // Only onSelected and onDeselected change the text size, so the size jumps at
                // those points, while onEnter and onLeave change color and weight as the swipe
                // goes on.
                indicatorText.getPaint().setFakeBoldText(true);
                indicatorText.setTextSize(selectSize);
                indicatorText.setTextColor(mContext.getResources().getColor(selectColorId));
                if (isBold) {
                    indicatorText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                if (mOnPagerTitleChangeListener != null) {
                    mOnPagerTitleChangeListener.onSelected(index, totalCount);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                indicatorText.getPaint().setFakeBoldText(false);
                indicatorText.setTextSize(defSize);
                indicatorText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                indicatorText.setTextColor(mContext.getResources().getColor(normalColorId));
                if (mOnPagerTitleChangeListener != null) {
                    mOnPagerTitleChangeListener.onDeselected(index, totalCount);
                }
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // Restyling waits until more than 75% of the swipe is done. At 0.8 this title
                // turns to the normal color and typeface; at 0.5 it still looks selected. The
                // image becomes INVISIBLE, so it keeps its space.
                if (leavePercent > 0.75) {
                    indicatorText.getPaint().setFakeBoldText(false);
                    if (isShowIndicator) {
                        indicator.setVisibility(View.INVISIBLE);
                    }
                    indicatorText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    indicatorText.setTextColor(mContext.getResources().getColor(normalColorId));
                }
                // This runs on every onLeave step, not only past the threshold, so the outer
                // listener can get many onDeselected calls during one swipe.
                if (mOnPagerTitleChangeListener != null) {
                    mOnPagerTitleChangeListener.onDeselected(index, totalCount);
                }
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                // The same 0.75 threshold applies when entering: above it the label turns
                // fake-bold in the select color and the image shows, but the size and typeface
                // wait for onSelected.
                if (enterPercent > 0.75) {
                    indicatorText.getPaint().setFakeBoldText(true);
                    if (isShowIndicator) {
                        indicator.setVisibility(View.VISIBLE);
                    }
                    indicatorText.setTextColor(mContext.getResources().getColor(selectColorId));
                }
                if (mOnPagerTitleChangeListener != null) {
                    mOnPagerTitleChangeListener.onSelected(index, totalCount);
                }
            }

            @Override
            public void onIndicator(int index, boolean albumMode) {
                // In album mode the image is hidden but keeps its space; otherwise it is shown.
                // Nothing changes when images are off.
                if (isShowIndicator) {
                    indicator.setVisibility(albumMode ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });
        // position is captured when the title is built, so a click reports the index this title
        // was created for.
        commonPagerTitleView.setOnClickListener(v -> {
            if (null != mOnItemSelectListener) {
                mOnItemSelectListener.onItemSelect(position);
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null gives the navigator no separate indicator; the per-title image plays that
        // part when enabled.
        return null;
    }

    /**
     * Setters only store values; none of them restyles titles that already exist.
     */
    public void setDefaultDrawableId(@DrawableRes int mDefaultDrawableId) {
        this.mDefaultDrawableId = mDefaultDrawableId;
    }

    public void setDefaultSize(int defSize) {
        this.defSize = defSize;
    }

    public void setIndicatorState(boolean isShowIndicator) {
        this.isShowIndicator = isShowIndicator;
    }

    public void setNormalColorId(@ColorRes int normalColorId) {
        this.normalColorId = normalColorId;
    }

    public void setOnItemSelectListener(CommonMagicIndicatorAdapter.OnItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    public void setOnPagerTitleChangeListener(CommonPagerTitleView.OnPagerTitleChangeListener onPagerTitleChangeListener) {
        this.mOnPagerTitleChangeListener = onPagerTitleChangeListener;
    }

    public void setSelectColorId(@ColorRes int selectColorId) {
        this.selectColorId = selectColorId;
    }

    public void setSelectSize(int selectSize) {
        this.selectSize = selectSize;
    }

    public void setTextTypeFace(boolean bold) {
        isBold = bold;
    }

    public void setImageIndicatorWidth(float widthDp) {
        imageIndicatorWidth = widthDp;
    }

    public void setImageIndicatorHeight(float heightDp) {
        imageIndicatorHeight = heightDp;
    }

    public void setImageIndicatorMarginTop(float marginTopDp) {
        imageIndicatorMarginTop = marginTopDp;
    }

    // getters so Kotlin callers can set these as properties
    public int getDefaultSize() {
        return defSize;
    }

    public int getSelectSize() {
        return selectSize;
    }

    public boolean isTextTypeFace() {
        return isBold;
    }

    public boolean isIndicatorState() {
        return isShowIndicator;
    }

    public int getNormalColorId() {
        return normalColorId;
    }

    public int getSelectColorId() {
        return selectColorId;
    }

    public CommonMagicIndicatorAdapter.OnItemSelectListener getOnItemSelectListener() {
        return mOnItemSelectListener;
    }
}

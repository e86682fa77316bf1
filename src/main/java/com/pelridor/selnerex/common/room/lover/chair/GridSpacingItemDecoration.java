/*
 * Spaces the cells of a grid or staggered-grid RecyclerView by filling each item's offset
 * rectangle in pixels. getItemOffsets gets the span count and the item's column from the layout
 * manager. It then splits the horizontal gap across the columns so that each column gives up the
 * same total width. Vertical gaps go only between rows, or also around the outer edges when edges
 * are included.
 */
package com.pelridor.selnerex.common.room.lover.chair;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * <p> 间隔装饰类 </p>
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int mHorSpacing;//水平移动的单位 px
    private int mVerSpacing;
    private boolean mIncludeEdge;//是否需要边界间距

    public GridSpacingItemDecoration(int spacing, boolean includeEdge) {
        this(spacing, spacing, includeEdge);
    }

    public GridSpacingItemDecoration(int verticalSpacing, int horizontalSpacing, boolean includeEdge) {
        mVerSpacing = verticalSpacing;
        mHorSpacing = horizontalSpacing;
        mIncludeEdge = includeEdge;
    }

    @SuppressWarnings("ConstantConditions")
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private int getSpanIndex(View view, RecyclerView parent) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            return layoutParams.getSpanIndex();
        }
        // For a plain grid the adapter position is returned, and the caller's modulo by span count
        // turns it into a column.
        return adapterPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getChildAdapterPosition(view);
        int column = (getSpanIndex(view, parent)) % spanCount;
        // Example with spacing 30 and 3 spans: column 0 gets left 30 and right 10, column 1 gets
        // 20 and 20, column 2 gets 10 and 30, so inner gaps and outer edges are all 30.
        if (mIncludeEdge) {
            //左边界(左边界需要一个 mHorSpacing 的宽度，列数变大时，左移的动作其实是变小的，因为中间也需要空一个空当 -es )
            outRect.left = mHorSpacing - column * mHorSpacing / spanCount;
            //右边界
            outRect.right = (column + 1) * mHorSpacing / spanCount;
            //只有第一行才需要加入上边界间距  纵向的间距只算一个，不然会变大
            if (childCount < spanCount) {
                outRect.top = mVerSpacing;
            }
            //每一行都需要添加底部间距
            outRect.bottom = mVerSpacing;
        } else {
            // Example with spacing 30 and 3 spans: column 0 gets left 0 and right 20, column 1
            // gets 10 and 10, column 2 gets 20 and 0, so inner gaps are 30 and the edges are 0.
            outRect.left = column * mHorSpacing / spanCount;
            outRect.right = mHorSpacing - (column + 1) * mHorSpacing / spanCount;
            // Rows after the first take a top gap, so rows are split by one gap and there is none
            // above the grid.
            if (childCount >= spanCount) {
                outRect.top = mVerSpacing;
            }
        }
    }

}

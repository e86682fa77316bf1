package com.netease.nim.uikit.common.ui.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between list items: the horizontal and vertical spacing goes between neighbours,
 * and also around the outside when includeEdge is set.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;
    private final boolean includeEdge;

    public SpacingDecoration(int horizontal, int vertical, boolean includeEdge) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        boolean first = position == 0;
        boolean last = position == count - 1;
        outRect.left = first && !includeEdge ? 0 : horizontal / 2 + (first ? horizontal / 2 : 0);
        outRect.right = last && !includeEdge ? 0 : horizontal / 2 + (last ? horizontal / 2 : 0);
        outRect.top = includeEdge ? vertical : 0;
        outRect.bottom = includeEdge ? vertical : 0;
    }
}

package com.pelridor.selnerex.common.ui.widget.itemdecotion;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Even spacing for a grid list: {@code space} between neighbouring items and {@code edgeSpace} at
 * the list's outer edges, every column getting the same width. With a bound adapter that has
 * header or footer views, only the data items are spaced and the first one starts a row.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int edgeSpace;
    private final int space;
    private RecyclerView.Adapter<?> adapter;

    public GridSpaceItemDecoration(int edgeSpace, int space) {
        this.edgeSpace = edgeSpace;
        this.space = space;
    }

    public void setupBindAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter<?, ?> quickAdapter = (BaseQuickAdapter<?, ?>) adapter;
            position -= quickAdapter.getHeaderLayoutCount();
            if (position < 0 || position >= quickAdapter.getData().size()) return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int column = position % spanCount;
        // Each item gives up the same share of the row's total spacing, so columns stay equal.
        int share = ((spanCount - 1) * space + 2 * edgeSpace) / spanCount;
        outRect.left = edgeSpace + column * (space - share);
        outRect.right = share - outRect.left;
        outRect.top = position < spanCount ? edgeSpace : space;
        int count = adapter instanceof BaseQuickAdapter
                ? ((BaseQuickAdapter<?, ?>) adapter).getData().size() : state.getItemCount();
        if (position >= (count - 1) / spanCount * spanCount) outRect.bottom = edgeSpace;
    }
}

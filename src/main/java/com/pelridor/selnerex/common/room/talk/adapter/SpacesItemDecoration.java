/*
 * Adds fixed spacing around each item of a RecyclerView whose layout manager is a
 * LinearLayoutManager or a subclass, as the cast requires. Vertical lists give every item top,
 * left and right space, and the last item bottom space as well. Horizontal lists give every item
 * top, left and bottom space, plus right space on the last item. Example: topBottom 4 on a
 * vertical list leaves 4 between items, since only tops add space.
 */
package com.pelridor.selnerex.common.room.talk.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int leftRight;
    private int topBottom;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();

        if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // 最后一个Item区别出来
            if (parent.getChildAdapterPosition(view) == (linearLayoutManager.getItemCount() - 1)) {
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;

        } else {
            // 最后一个Item区别出来
            if (parent.getChildAdapterPosition(view) == (linearLayoutManager.getItemCount() - 1)) {
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn beyond the default; the decoration only sets offsets.
        super.onDraw(c, parent, state);
    }
}

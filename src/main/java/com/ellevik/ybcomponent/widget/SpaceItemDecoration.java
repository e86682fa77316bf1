/*
 * Adds a fixed gap to every RecyclerView item except adapter position 0, so the space falls only
 * between items. The gap is a Rect copied into each item's offsets.
 */
package com.ellevik.ybcomponent.widget;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final Rect mRect;

    public SpaceItemDecoration(int space){
        this(space,LinearLayout.VERTICAL);
    }

    /**
     * A vertical orientation puts the space in top, and any other value puts it in left. For
     * example, space 8 with HORIZONTAL gives Rect(8, 0, 0, 0).
     */
    public SpaceItemDecoration(int space,int orientation){
        this(new Rect(
                orientation == LinearLayout.VERTICAL ? 0 : space,
                orientation != LinearLayout.VERTICAL ? 0 : space,
                0,
                0
        ));
    }

    public SpaceItemDecoration(@NonNull Rect rect){
        mRect = rect;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The first item is returned early, so it gets no space before it.
        if (parent.getChildAdapterPosition(view) == 0)
            return;
        outRect.set(mRect);
    }

    /**
     * 获取间隔
     * @return  {@link #getSpaces()}.top
     */
    public int getSpace(){
        // Only the top edge is reported, which is 0 for a decoration built with a horizontal
        // orientation.
        return mRect == null ? 0 : mRect.top;
    }

    @NonNull
    public Rect getSpaces() {
        // The stored Rect itself is returned, so changing it changes the offsets used for later
        // layouts.
        return mRect == null ? new Rect(0,0,0,0) : mRect;
    }
}

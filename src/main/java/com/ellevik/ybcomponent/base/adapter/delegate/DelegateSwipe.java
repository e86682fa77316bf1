/*
 * Binds swipeable rows: for each bound holder it obtains an ItemSwipeLayout from the creation
 * listener supplied to init, makes the layout's inner item view the holder's touch-style view, and
 * wires drag-state, inner-view and whole-row click callbacks. Click callbacks resolve the holder's
 * adapter position when they fire, so a row that moved since binding reports its current data.
 * init must run before the first bind, since the creation listener is used without a null check.
 */
package com.ellevik.ybcomponent.base.adapter.delegate;

import android.view.View;

import androidx.annotation.NonNull;

import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.IItemData;
import com.ellevik.ybcomponent.base.adapter.listener.OnCreateItemSwipeLayoutListener;
import com.ellevik.ybcomponent.base.adapter.listener.OnSwipeItemClickListener;
import com.ellevik.ybcomponent.widget.ItemSwipeLayout;

public class DelegateSwipe <E extends IItemData, H extends BaseViewHolder>
        extends BaseDelegateAdapter<E, H>
        implements IDelegateSwipe<E, H> {
    private boolean enableSwipeDrag;
    private OnSwipeItemClickListener<E, H> mOnSwipeItemClickListener;
    private OnCreateItemSwipeLayoutListener<H> mOnCreateItemSwipeLayoutListener;
    private ItemSwipeLayout.OnDragStateChangedListener mOnDragStateChangedListener;

    @Override
    public void setOnDragStateChangedListener(ItemSwipeLayout.OnDragStateChangedListener listener) {
        mOnDragStateChangedListener = listener;
    }

    @Override
    public void setOnSwipeItemClickListener(OnSwipeItemClickListener<E, H> listener) {
        mOnSwipeItemClickListener = listener;
    }

    public ItemSwipeLayout getItemSwipeLayout(@NonNull H holder, int position){
        return mOnCreateItemSwipeLayoutListener
                .onCreateItemSwipeLayout(holder, position);
    }

    /**
     * Stores the drag flag applied on every bind and the listener that supplies each row's swipe
     * layout.
     */
    public void init(boolean enableSwipeDrag,
                     OnCreateItemSwipeLayoutListener<H> onCreateItemSwipeLayoutListener){
        this.enableSwipeDrag = enableSwipeDrag;
        mOnCreateItemSwipeLayoutListener = onCreateItemSwipeLayoutListener;
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        ItemSwipeLayout litemSwipeLayout
                = getItemSwipeLayout(holder, position);

        // Click callbacks read the holder's current position and item data when the click fires.
        E itemData = getAdapter().getDataList().get(position);

        //将指定的itemView赋值给holder
        //由于swipeView和itemView嵌套模式，因此处理一下对应的itemView
        //如果是子View就需要这样处理
        View lItemView = litemSwipeLayout.getItemView();
        // The swipe layout wraps the item view, so touch styling targets the inner view rather
        // than the layout itself.
        holder.setTouchStyleView(lItemView);

        //拖动状态判断
        litemSwipeLayout.setOnDragStateChangedListener((iSwipeLayout, dragState) -> {
            // The field is read when the event fires, so a listener set after binding still
            // receives it.
            if(mOnDragStateChangedListener != null)
                mOnDragStateChangedListener.onChanged(iSwipeLayout, dragState);
        });

        //内嵌View的点击监听
        litemSwipeLayout.setOnSwipeItemClickListener(
                (iSwipeLayout, view, viewType) -> {
                    int lPosition = holder.getAdapterPosition();
                    // A negative position means the holder no longer maps to an item, so the click
                    // is dropped.
                    if(lPosition < 0) return;
                    if(mOnSwipeItemClickListener != null)
                        mOnSwipeItemClickListener.onClick(
                                getAdapter(), iSwipeLayout, view,
                                viewType, getAdapter().getDataList().get(lPosition), lPosition
                        );
                });

        //Item整体的点击事件
        litemSwipeLayout.setOnClickListener(view -> {
            // Row clicks are forwarded to the adapter's onItemClick with the row's current data
            // and position.
            int lPosition = holder.getAdapterPosition();
            if(lPosition < 0) return;
            ((BaseRecyclerViewAdapter)getAdapter())
                    .onItemClick(getAdapter(), view, getAdapter().getDataList().get(lPosition), lPosition);
        });

        //同步可拖动状态
        litemSwipeLayout.setEnableSwipeDrag(enableSwipeDrag);
    }

    public static <E extends IItemData, H extends BaseViewHolder>
    DelegateSwipe<E, H> create(){
        // Factory that lets the type arguments be inferred at the call site.
        return new DelegateSwipe<>();
    }
}

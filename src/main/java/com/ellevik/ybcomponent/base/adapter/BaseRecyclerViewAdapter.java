/*
 * A RecyclerView adapter base that keeps items in a list given by the caller and tracks the view
 * holders that are bound or attached. It sends item clicks, long clicks and touches to optional
 * listeners, and can show a popup menu built from one shared menu resource. Binding installs click
 * handlers that find the holder by its view in the tracked list and pass the item at its current
 * layout position to doClick. The data methods change only the list and never call a notify
 * method, so callers must refresh the adapter themselves. Text highlighting goes to a single
 * TextHighlight instance.
 */
package com.ellevik.ybcomponent.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.ybcomponent.OnTouchListener;
import com.ellevik.ybcomponent.R;
import com.ellevik.ybcomponent.TextHighlight;
import com.ellevik.ybcomponent.base.adapter.listener.OnItemClickListener;
import com.ellevik.ybcomponent.base.adapter.listener.OnItemDownListener;
import com.ellevik.ybcomponent.base.adapter.listener.OnItemLongClickListener;
import com.ellevik.ybcomponent.base.adapter.listener.OnItemMenuClickListener;
import com.ellevik.ybcomponent.highlight.ITextHighlight;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * RecyclerView Adapter基类
 * @param <E> 数据
 * @param <H> ViewHolder
 */
@SuppressWarnings("unused")
public abstract class BaseRecyclerViewAdapter<
        E extends IItemData,
        H extends BaseViewHolder
>
        extends RecyclerView.Adapter<H>
        implements IItemTouchStyle,
                   IItemMenu<E>,
                   IItemHolder<H>,
                   IAdapterDao<E>,
                   OnItemClickListener<E,H>,
                   OnItemLongClickListener<E,H>,
                   ITextHighlight {
    /**
     * While true, every bind sets the holder's touch-style view background to onTouchStyle();
     * setEnableTouchStyle changes it.
     */
    private boolean isEnableTouchStyle = true;
    /**
     * This and a nonzero menuRes must both hold before setShowMenu goes on to check the menu
     * listeners.
     */
    private boolean isEnablePopUpMenu = true;

    /**
     * Holders added on bind or attach and removed on detach. getHolder searches this list by
     * position or view, so clicks on a holder missing from it fire nothing.
     */
    @NonNull private final List<H> mHolderList;
    /**
     * Always this adapter; getAdapter returns it.
     */
    private final RecyclerView.Adapter<H> mAdapter;

    private final TextHighlight mTextHighlight = new TextHighlight();
    
    private OnItemClickListener<E,H> mOnItemClickListener;
    private OnItemLongClickListener<E,H> mOnItemLongClickListener;

    /**
     * Called after the click or long-click listener, for both gestures.
     */
    private OnItemDownListener<E,H> mOnItemDownListener;
    /**
     * The listener matching the gesture must be non-null for setShowMenu to open the menu: this
     * one for clicks, the next one for long clicks.
     */
    private OnItemMenuClickListener<E,H> mOnItemMenuClickListener;
    private OnItemMenuClickListener<E,H> mOnItemMenuLongClickListener;

    private OnTouchListener mOnItemTouchListener;

    /**
     * The caller's list itself is kept, not copied, so outside changes show through getItemCount
     * and getItemData. Which add and remove calls succeed depends on the list type passed in.
     */
    @NonNull private final List<E> mDataList;
    
    /**
     * Both menu setters write this one field, so the later call wins. 0 means no menu.
     */
    @MenuRes
    private int menuRes = 0;

    /**
     * The last popup created; getPopupMenu dismisses and clears it before making a new one unless
     * reuse is asked for.
     */
    private PopupMenu mPopupMenu;

    /**
     * Starts with an empty ArrayList owned by the adapter.
     */
    public BaseRecyclerViewAdapter(){
        this(new ArrayList<>());
    }
    
    public BaseRecyclerViewAdapter(@NonNull List<E> dataList) {
        mDataList = dataList;
        mHolderList = new ArrayList<>();
        mAdapter = this;
    }

    /**
     * 添加holder，用于保存符合条件的holder
     */
    private void addHolder(@NonNull H holder){
        // A holder that is already tracked is replaced only when the stored one's view has no
        // parent. onHolderChange still reports ATTACHED either way.
        int index = mHolderList.indexOf(holder);
        if(index != -1) {
            View itemView = mHolderList.get(index).getItemView();
            ViewParent parent = itemView.getParent();
            if (parent == null) mHolderList.set(index, holder);
        } else{
            if(!mHolderList.add(holder)) return;
        }
        onHolderChange(holder,holder.getLayoutPosition(),HolderStatus.ATTACHED);
    }

    /**
     * 点击/长按事件
     * @param v 视图
     * @param isClick true = 点击 false = 长按
     * @return 长按事件是否已处理
     */
    private boolean doClick(@NonNull View v,boolean isClick){
        // Finds the tracked holder whose item view equals v. If none matches, no listener runs and
        // the long click reports unhandled.
        H holder = getHolder(v);
        if(holder == null) return false;
        boolean isItemLongClick = false;
        // The position is read at click time rather than captured at bind, so the item stays
        // correct after changes that did not rebind. A stale position gives null data, because
        // getItemData checks the range.
        final int position = holder.getLayoutPosition();
        final E data = getItemData(position);
        if(isClick) {
            onItemClick(this,v,data,position);
        }else {
            // Only the long-click listener's result is returned; the down listener and the menu do
            // not affect it.
            isItemLongClick = onItemLongClick(this,v,data,position);
        }
        if(mOnItemDownListener != null) mOnItemDownListener.onItemDown(this,v,data,position);
        //显示菜单
        setShowMenu(v,data,position,isClick);
        return isItemLongClick;
    }

    /**
     * 设置是否显示菜单
     */
    private void setShowMenu(View v,E data,int position,boolean isClick){
        // Example: after setOnItemMenuClickListener(l, R.menu.x) alone, a click opens the menu,
        // but a long click returns here because the long-click menu listener is still null.
        if(!isEnablePopUpMenu || menuRes == 0) return;
        if(!isClick){
            if(mOnItemMenuLongClickListener == null) return;
        }else {
            if(mOnItemMenuClickListener == null) return;
        }
        // Without reuse, the previous popup is dismissed and cleared, and a new one anchored at v
        // is made, so the menu is inflated fresh each time.
        PopupMenu pm = getPopupMenu(v);
        pm.getMenuInflater().inflate(menuRes,pm.getMenu());
        // A hook that lets subclasses adjust menu items for this data before the menu shows.
        callMenuAttr(pm,data);
        // isClick, v, data and position are captured now. The listener fields are read again when
        // an item is chosen, so a listener cleared in between makes the choice report false.
        pm.setOnMenuItemClickListener(item -> {
            if(isClick){
                return mOnItemMenuClickListener == null ? false :
                        mOnItemMenuClickListener.onItemMenuClick(this,v,item,data,position);
            }
            return mOnItemMenuLongClickListener == null ? false :
                    mOnItemMenuLongClickListener.onItemMenuClick(this,v,item,data,position);
        });
        pm.show();
    }

    /**
     * Appends to the end. An IllegalArgumentException from the list is logged and turned into
     * false; other exceptions, such as UnsupportedOperationException, still propagate.
     */
    @Override
    public boolean addItemData(E data) {
        try{
            return mDataList.add(data);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Under the List contract a null collection raises NullPointerException, which is not caught
     * here.
     */
    @Override
    public boolean addItemData(List<E> dataList) {
        try{
            return mDataList.addAll(dataList);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Requires 0 <= position < size, so unlike List.add this cannot append at index size. With 3
     * items, position 3 returns false, and on an empty list every insert is refused.
     */
    @Override
    public boolean addItemData(int position, E data){
        if(!checkPosition(position)) return false;
        mDataList.add(position, data);
        return true;
    }

    @Override
    public boolean addItemData(int position, List<E> dataList) {
        // The && short-circuits, so addAll runs only for a valid position.
        return checkPosition(position) && mDataList.addAll(position,dataList);
    }

    /**
     * An empty hook, called after inflating and before showing each popup.
     */
    @Override
    public void callMenuAttr(PopupMenu popupMenu, E data) {

    }

    @Override
    public E setItemData(int position, E data) {
        // Returns the replaced element, or null for an out-of-range position (also null when the
        // replaced element was null).
        return checkPosition(position) ? mDataList.set(position,data) : null;
    }

    @Override
    public void setItemData(List<E> dataList) {
        // The identity check matters: if dataList were mDataList, clearing first would empty the
        // source before the copy and leave nothing. Otherwise the contents are copied into the
        // same kept list.
        if(dataList == mDataList) return;
        clearItemData();
        addItemData(dataList);
    }

    @Override
    public void clearItemData() {
        mDataList.clear();
    }

    @Override
    public E removeItemData(int position) {
        return checkPosition(position) ? mDataList.remove(position) : null;
    }

    @Override
    public E removeItemData(E data) {
        try{
            // Removes the first equal element and returns the argument itself, not the stored
            // element; null when nothing matched.
            return mDataList.remove(data) ? data : null;
        }catch (UnsupportedOperationException e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean containsAll(Collection<E> dataList) {
        // A null collection gives false. An empty one gives true, as in List.containsAll.
        return dataList != null && mDataList.containsAll(dataList);
    }

    @NonNull
    @Override
    public List<E> getDataList() {
        return mDataList;
    }

    @Override
    public boolean isEmpty() {
        return mDataList.isEmpty();
    }

    public boolean checkPosition(int position) {
        // The valid index range is 0 to size-1; every other method that checks positions uses
        // this.
        return position >= 0 && position < mDataList.size();
    }

    /**
     * Uses the stored item's equals and skips null entries, so searching for null always gives -1.
     * With duplicates the first index wins.
     */
    public int getItemDataPosition(E data) {
        for(int i = 0; i < mDataList.size(); i ++){
            E item = mDataList.get(i);
            if(item != null && item.equals(data)) return i;
        }
        return -1;
    }

    @Override
    public int getItemDataHashCode(int position) {
        // Unlike getItemData there is no range check: a bad position throws
        // IndexOutOfBoundsException, and a null element throws NullPointerException.
        return mDataList.get(position).hashCode();
    }

    @Override
    public int getDataListHashCode() {
        return mDataList.hashCode();
    }

    @Nullable
    @Override
    public E getItemDataOfFirst() {
        return getItemData(0);
    }

    @Nullable
    @Override
    public E getItemDataOfLast() {
        // On an empty list this asks for position -1, which getItemData turns into null.
        return getItemData(getItemCount() - 1);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void sort(Comparator<? super E> comparator) {
        // A null comparator leaves the order unchanged. An IllegalArgumentException, such as
        // List.sort may throw for a comparator that breaks its contract, is only logged.
        if(comparator == null) return;
        try{
            mDataList.sort(comparator);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public List<E> subList(int formIndex,int toIndex) {
        try{
            // The result is a view backed by mDataList, so changes made through it change the
            // adapter's data. Bad bounds give null instead of an exception.
            return mDataList.subList(formIndex,toIndex);
        }catch(IndexOutOfBoundsException e){
            e.printStackTrace();
            return null;
        }
    }

    @NonNull
    public RecyclerView.Adapter<H> getAdapter() {
        return mAdapter;
    }

    @Override
    public int getItemCount() {
        // The count follows the list directly, so RecyclerView sees outside changes only after a
        // notify call.
        return mDataList.size();
    }

    @NonNull
    public List<H> getHolderList(){
        // Returns a copy, so callers can loop over it while holders attach or detach.
        return new ArrayList<>(mHolderList);
    }

    public int getHolderCount(){
        return mHolderList.size();
    }

    @Nullable
    public H getHolder(int position){
        // Returns the first tracked holder with this layout position; null when none is on screen
        // there.
        for(H holder : mHolderList){
            if(holder.getLayoutPosition() == position) return holder;
        }
        return null;
    }

    @Nullable
    public H getHolder(@Nullable View itemView){
        for(H holder : mHolderList){
            if(holder.getItemView().equals(itemView)) return holder;
        }
        return null;
    }

    /**
     * An empty hook, reported with ATTACHED, DETACHED or RECYCLED as holders move through the
     * adapter.
     */
    @Override
    public void onHolderChange(@NonNull H holder, int position, int state) {

    }

    @Nullable
    @Override
    public E getItemData(int position) {
        // Returns null rather than throwing for any position outside 0 to size-1, which covers
        // every position on an empty list.
        return (mDataList.size() == 0 || !checkPosition(position)) ?
                null : mDataList.get(position);
    }
    
    public OnItemClickListener<E, H> getOnItemClickListener() {
        return mOnItemClickListener;
    }
    
    public OnItemLongClickListener<E, H> getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }
    
    public OnItemDownListener<E, H> getOnItemDownListener() {
        return mOnItemDownListener;
    }

    public OnItemMenuClickListener<E,H> getOnItemMenuClickListener() {
        return mOnItemMenuClickListener;
    }

    public OnItemMenuClickListener<E,H> getOnItemMenuLongClickListener() {
        return mOnItemMenuLongClickListener;
    }

    public OnTouchListener getOnItemTouchListener() {
        return mOnItemTouchListener;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<H> adapter, View v, E data, int position) {
        // doClick calls this method, which passes this adapter on to the registered listener. A
        // subclass can override it to intercept clicks.
        if(mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(this,v,data,position);
    }
    
    @Override
    public boolean onItemLongClick(RecyclerView.Adapter<H> adapter, View v, E data, int position) {
        // False when no listener is set, so the long click is not consumed.
        return mOnItemLongClickListener != null &&
                mOnItemLongClickListener.onItemLongClick(this,v,data,position);
    }

    public PopupMenu getPopupMenu(@NonNull View v) {
        return getPopupMenu(v,false);
    }

    public PopupMenu getPopupMenu(@NonNull View v,boolean isReuse) {
        // With isReuse true the old popup is left alone, but a new PopupMenu is still created and
        // replaces the field.
        if(!isReuse && mPopupMenu != null) {
            mPopupMenu.dismiss();
            mPopupMenu.getMenu().clear();
            mPopupMenu.getMenu().close();
        }
        mPopupMenu = new PopupMenu(v.getContext(), v);
        return mPopupMenu;
    }

    @Nullable
    public Context getContext(@NonNull H holder){
        return holder.getContext();
    }


    @Nullable
    public Resources getResources(@NonNull H holder){
        Context context = getContext(holder);
        // Null when the holder has no context.
        return context != null ? context.getResources() : null;
    }

    @DrawableRes
    @Override
    public int onTouchStyle() {
        // The default touch-feedback drawable; subclasses can return their own.
        return R.drawable.selector_def_item_btn;
    }

    public void setEnableTouchStyle(boolean enableTouchStyle) {
        isEnableTouchStyle = enableTouchStyle;
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        //设置触摸事件
        holder.setOnClickListener(v -> doClick(v,true));
        // The handlers are installed on every bind, and recycling clears the click ones, so a
        // reused holder never keeps handlers from before.
        holder.setOnLongClickListener(v -> doClick(v,false));
        holder.setOnSuperTouchListener((v,m) -> {
            // Returns false when no touch listener is set, so the touch is not reported as
            // consumed.
            return mOnItemTouchListener != null && mOnItemTouchListener.onTouch(v,m);
        });
        //设置点击样式
        if(isEnableTouchStyle) holder.getTouchStyleView().setBackgroundResource(onTouchStyle());
        // Tracking starts at bind, so a holder found here can be clicked even before its attach
        // callback.
        addHolder(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull H holder) {
        // A holder that is bound and then attached passes through addHolder twice, so
        // onHolderChange gets ATTACHED twice for it.
        super.onViewAttachedToWindow(holder);
        //固定化
        addHolder(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull H holder) {
        // After removal getHolder no longer finds the holder, so its clicks do nothing until it is
        // bound or attached again.
        super.onViewDetachedFromWindow(holder);
        // Only holders that were tracked report the DETACHED change.
        if(!mHolderList.remove(holder)) return;
        onHolderChange(holder,holder.getLayoutPosition(),HolderStatus.DETACHED);
    }

    @Override
    public void onViewRecycled(@NonNull H holder) {
        super.onViewRecycled(holder);
        //清除点击事件，防止使用错误的数据
        holder.setOnClickListener(null);
        holder.setOnLongClickListener(null);
        // Reports RECYCLED. The holder leaves the tracked list on detach, not here.
        onHolderChange(holder,holder.getLayoutPosition(),HolderStatus.RECYCLED);
    }
    
    public void setOnItemClickListener(OnItemClickListener<E,H> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    
    public void setOnItemLongClickListener(OnItemLongClickListener<E,H> onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setOnDownListener(OnItemDownListener<E,H> onItemDownListener) {
        mOnItemDownListener = onItemDownListener;
    }

    /**
     * Also writes the shared menuRes, replacing any value set by the long-click setter.
     */
    public void setOnItemMenuClickListener(OnItemMenuClickListener<E,H> onItemMenuClickListener,
                                           @MenuRes int menuRes) {
        mOnItemMenuClickListener = onItemMenuClickListener;
        this.menuRes = menuRes;
    }

    /**
     * Also writes the shared menuRes, so both menu gestures end up using the last resource given.
     */
    public void setOnItemMenuLongClickListener(OnItemMenuClickListener<E,H> onItemMenuLongClickListener,
                                               @MenuRes int menuRes){
        mOnItemMenuLongClickListener = onItemMenuLongClickListener;
        this.menuRes = menuRes;
    }

    public void setOnItemTouchListener(OnTouchListener onItemTouchListener) {
        mOnItemTouchListener = onItemTouchListener;
    }

    /**
     * Each highlight overload passes its arguments unchanged to the single TextHighlight instance.
     */
    @Override
    public void setTextAndHighlight(TextView tv, String text, String highlightKey) {
        mTextHighlight.setTextAndHighlight(tv,text,highlightKey);
    }

    @Override
    public void setTextAndHighlight(TextView tv, String text, String highlightKey,
                                    int highlightFColor) {
        mTextHighlight.setTextAndHighlight(tv,text,highlightKey,highlightFColor);
    }

    @Override
    public void setTextAndHighlight(TextView tv, String text, String highlightKey,
                                    int cgHighlightFColor, int noCgHighlightFColor) {
        mTextHighlight.setTextAndHighlight(tv, text, highlightKey,
                cgHighlightFColor, noCgHighlightFColor);
    }

    @Override
    public void setTextAndHighlightByBackground(TextView tv, String text, String highlightKey) {
        mTextHighlight.setTextAndHighlightByBackground(tv,text,highlightKey);
    }

    @Override
    public void setTextAndHighlightByBackground(TextView tv, String text, String highlightKey,
                                                int highlightBColor) {
        mTextHighlight.setTextAndHighlightByBackground(tv,text,highlightKey,highlightBColor);
    }

    @Override
    public void setTextAndHighlightByBackground(TextView tv, String text, String highlightKey,
                                                int cgHighlightBColor, int noCgHighlightBColor) {
        mTextHighlight.setTextAndHighlightByBackground(tv, text, highlightKey,
                cgHighlightBColor, noCgHighlightBColor);
    }

    @Override
    public void setTextAndHighlightByForeAndBack(TextView tv, String text, String highlightKey) {
        mTextHighlight.setTextAndHighlightByForeAndBack(tv,text,highlightKey);
    }

    @Override
    public void setTextAndHighlightByForeAndBack(TextView tv, String text, String highlightKey,
                                                 int highlightFColor, int highlightBColor) {
        mTextHighlight.setTextAndHighlightByForeAndBack(tv,text,highlightKey,
                highlightFColor,highlightBColor);
    }

    @Override
    public void setTextAndHighlightByForeAndBack(TextView tv, String text, String keyword,
                                                 int highlightFColor, int highlightBColor,
                                                 int bgRound) {
        mTextHighlight.setTextAndHighlightByForeAndBack(tv, text, keyword,
                highlightFColor, highlightBColor, bgRound);
    }
}

/*
 * Adds multi-select to a RecyclerView adapter by handing all selection state and logic to a
 * DelegateMultiSelect. Item-list changes run through the superclass first and are then mirrored
 * into the delegate with the same arguments, so its per-position selection status stays lined up
 * with the items. Binding and clicks also pass through the delegate before the superclass handles
 * them. Subclasses supply the three-argument bind method and the selection-change callback.
 */
package com.ellevik.ybcomponent.base.adapter;

import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.ybcomponent.base.adapter.delegate.DelegateMultiSelect;
import com.ellevik.ybcomponent.base.adapter.delegate.IDelegateMultiSelect;
import com.ellevik.ybcomponent.base.adapter.listener.IMultiSelectListener;
import com.ellevik.ybcomponent.base.adapter.listener.OnMultiSelectChangeListener;

import java.util.List;

/**
 * Implements both the delegate's interface and the listener interface; most members simply forward
 * to mDelegate, and the adapter overrides only where the item list and the selection state must
 * change together.
 */
public abstract class BaseMultiSelectAdapter<E extends IItemData,
                                             H extends BaseViewHolder>
                extends BaseRecyclerViewAdapter<E,H>
                implements
                        IDelegateMultiSelect<E,H>,
                        IMultiSelectListener<H> {
    /**
     * Holds all selection state and has no initializer. getDelegate creates it lazily, so a call
     * that reaches an override while the superclass constructor is still running still gets a
     * delegate, and that early delegate is not reset to null afterward.
     */
    private DelegateMultiSelect<E,H> mDelegate;
    
    public BaseMultiSelectAdapter(@NonNull List<E> list) {
        super(list);
        // Both calls pass this adapter to the delegate in the constructor, so the delegate is
        // wired before any add, bind or click call reaches it through the overrides below.
        getDelegate().init(this);
        getDelegate().initAdapter(this);
    }

    /**
     * Every member goes through this accessor rather than the field, which keeps the lazy creation
     * in one place.
     */
    private DelegateMultiSelect<E,H> getDelegate(){
        return mDelegate == null ? (mDelegate = DelegateMultiSelect.create()) : mDelegate;
    }

    /**
     * The superclass inserts first, so the list already holds the item when the delegate records
     * its status at the same position. The flag goes only to the delegate, and the result is the
     * superclass's, not the delegate's.
     */
    @Override
    public boolean addItemData(int position, boolean isMultiSelectStatus, E itemData) {
        boolean ret = super.addItemData(position, itemData);
        getDelegate().addItemData(position,isMultiSelectStatus,itemData);
        return ret;
    }

    @Override
    public boolean addItemData(boolean isMultiSelectStatus, List<E> dataList) {
        // The superclass appends the list without the flag; the delegate then records one status
        // per appended item, using the given flag.
        boolean ret = super.addItemData(dataList);
        getDelegate().addItemData(isMultiSelectStatus,dataList);
        return ret;
    }

    @Override
    public boolean addItemData(boolean isMultiSelectStatus, E itemData) {
        boolean ret = super.addItemData(itemData);
        getDelegate().addItemData(isMultiSelectStatus,itemData);
        return ret;
    }

    @Override
    public boolean addItemData(E itemData) {
        // No status flag is passed here, so the delegate's own overload decides what status the
        // new item gets.
        boolean ret = super.addItemData(itemData);
        getDelegate().addItemData(itemData);
        return ret;
    }

    @Override
    public boolean addItemData(int position, E itemData) {
        boolean ret = super.addItemData(position, itemData);
        getDelegate().addItemData(position,itemData);
        return ret;
    }

    @Override
    public boolean addItemData(int position, List<E> dataList) {
        // Insert-at-position for a whole list follows the same order: the list changes first, then
        // the delegate shifts its statuses to match.
        boolean ret = super.addItemData(position, dataList);
        getDelegate().addItemData(position,dataList);
        return ret;
    }

    @Override
    public boolean addItemData(List<E> dataList) {
        boolean ret = super.addItemData(dataList);
        getDelegate().addItemData(dataList);
        return ret;
    }

    @Override
    public void addMultiSelectStatus(int position, boolean isSelect) {
        getDelegate().addMultiSelectStatus(position,isSelect);
    }

    @Override
    public boolean addMultiSelectStatus(boolean isSelect) {
        return getDelegate().addMultiSelectStatus(isSelect);
    }

    @Override
    public boolean addMultiSelectStatus() {
        return getDelegate().addMultiSelectStatus();
    }

    @Override
    public void clearItemData() {
        // Clears the items first and then the delegate's state, so no status entry outlives its
        // item.
        super.clearItemData();
        getDelegate().clearItemData();
    }

    @Override
    public void clearMultiSelectStatus() {
        getDelegate().clearMultiSelectStatus();
    }

    @Override
    public void delegateMultiView(View view, int position) {
        getDelegate().delegateMultiView(view,position);
    }

    @Override
    public void delegateMultiViewClick(View view, int position) {
        getDelegate().delegateMultiViewClick(view,position);
    }

    @Override
    public int getMaxMultiSelectCount() {
        return getDelegate().getMaxMultiSelectCount();
    }

    @Override
    public int getMinMultiSelectCount() {
        return getDelegate().getMinMultiSelectCount();
    }

    @Override
    public List<E> getMultiSelectDataList() {
        return getDelegate().getMultiSelectDataList();
    }

    @Override
    public boolean getMultiSelectStatus(int position) {
        return getDelegate().getMultiSelectStatus(position);
    }

    @Override
    public List<Boolean> getMultiSelectStatusAll() {
        return getDelegate().getMultiSelectStatusAll();
    }

    @Override
    public int getSelectedCount() {
        return getDelegate().getSelectedCount();
    }

    @Override
    public int getStartPositionOfMinCount() {
        return getDelegate().getStartPositionOfMinCount();
    }

    @Override
    public boolean isEnableMultiSelect() {
        return getDelegate().isEnableMultiSelect();
    }

    @Override
    public boolean isExistSelect() {
        return getDelegate().isExistSelect();
    }

    @Override
    public boolean isFirstSelectOfMinCount() {
        return getDelegate().isFirstSelectOfMinCount();
    }

    @Override
    public boolean isReplaceLastSelect() {
        return getDelegate().isReplaceLastSelect();
    }

    @Override
    public boolean isSelectedAll() {
        return getDelegate().isSelectedAll();
    }

    @Override
    public void onHolderChange(@NonNull H holder, int position, int state) {
        getDelegate().onHolderChange(holder, position, state);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<H> adapter, View view, E itemData, int position) {
        // Selection is updated before the superclass handles the click, so anything the superclass
        // triggers sees the new status. The delegate receives only the position.
        getDelegate().onItemClick(position);
        super.onItemClick(adapter, view, itemData, position);
    }

    @Override
    public void onMultiSelectAll(RecyclerView.Adapter<H> adapter, boolean isSelectAll, boolean isInitiative) {

    }

    @Override
    public E removeItemData(int position) {
        // The removed element comes from the superclass; the delegate then drops the status at the
        // same index, so later positions move down by one in both.
        E removeItem = super.removeItemData(position);
        getDelegate().removeItemData(position);
        return removeItem;
    }

    @Override
    public E removeItemData(E itemData) {
        // The delegate receives the same item after the superclass has already removed it from the
        // list.
        E removeItem = super.removeItemData(itemData);
        getDelegate().removeItemData(itemData);
        return removeItem;
    }

    @Override
    public boolean removeMultiSelectStatus(int position) {
        return getDelegate().removeMultiSelectStatus(position);
    }

    @Override
    public void setAutoSelectHideItem(boolean autoSelectHideItem) {
        getDelegate().setAutoSelectHideItem(autoSelectHideItem);
    }

    @Override
    public void setEnableMultiSelect(boolean enableMultiSelect) {
        getDelegate().setEnableMultiSelect(enableMultiSelect);
    }

    @Override
    public void setEnableMultiSelectAndInit(boolean enableMultiSelect) {
        getDelegate().setEnableMultiSelectAndInit(enableMultiSelect);
    }

    @Override
    public void setItemClickType(int itemClickType) {
        getDelegate().setItemClickType(itemClickType);
    }

    @Override
    public E setItemData(int position, boolean isMultiSelectStatus, E itemData) {
        // Replaces the item through the superclass without the flag, then lets the delegate set
        // that position's status from isMultiSelectStatus. The return value is the superclass's.
        E ret = super.setItemData(position, itemData);
        getDelegate().setItemData(position,isMultiSelectStatus,itemData);
        return ret;
    }

    @Override
    public E setItemData(int position, E itemData) {
        E ret = super.setItemData(position, itemData);
        getDelegate().setItemData(position,itemData);
        return ret;
    }

    @Override
    public void setMaxMultiSelectCount(@IntRange(from = -1L) int maxCount) {
        getDelegate().setMaxMultiSelectCount(maxCount);
    }

    /**
     * Both minCount and defSelectPosition must be non-negative per the annotations; the delegate
     * also receives enable as a separate flag.
     */
    @Override
    public void setMinMultiSelectCount(@IntRange(from = 0L) int minCount,
                                       @IntRange(from = 0L) int defSelectPosition,
                                       boolean enable) {
        getDelegate().setMinMultiSelectCount(minCount,defSelectPosition,enable);
    }

    @Override
    public void setMinMultiSelectCount(@IntRange(from = 0L) int minCount,
                                       @IntRange(from = 0L) int defSelectPosition) {
        getDelegate().setMinMultiSelectCount(minCount,defSelectPosition);
    }

    @Override
    public void setMinMultiSelectCount(@IntRange(from = 0L) int minCount) {
        getDelegate().setMinMultiSelectCount(minCount);
    }

    @Override
    public void setMultiSelectStatus(int position, boolean isSelect) {
        getDelegate().setMultiSelectStatus(position,isSelect);
    }

    @Override
    public void setMultiSelectStatusAll(boolean isSelectAll) {
        getDelegate().setMultiSelectStatusAll(isSelectAll);
    }

    @Override
    public boolean setMultiSelectStatusOfFirst(int fromPosition, boolean isSelect) {
        return getDelegate().setMultiSelectStatusOfFirst(fromPosition, isSelect);
    }

    @Override
    public boolean setMultiSelectStatusOfLast(int fromPosition, boolean isSelect) {
        return getDelegate().setMultiSelectStatusOfLast(fromPosition, isSelect);
    }

    @Override
    public void setOnMultiSelectChangeListener(OnMultiSelectChangeListener<H> listener) {
        getDelegate().setOnMultiSelectChangeListener(listener);
    }

    @Override
    public void setReplaceLastSelect(boolean replaceLastSelect) {
        getDelegate().setReplaceLastSelect(replaceLastSelect);
    }

    @Override
    public void switchMultiSelectStatus(int position) {
        getDelegate().switchMultiSelectStatus(position);
    }

    @Override
    public void switchMultiSelectStatusAll() {
        getDelegate().switchMultiSelectStatusAll();
    }

    @Override
    public void addMultiSelectStatus(int position) {
        getDelegate().addMultiSelectStatus(position);
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        getDelegate().onBindViewHolder(holder, position);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public boolean removeMultiSelectStatus(E item) {
        return getDelegate().removeMultiSelectStatus(item);
    }

    @Override
    public void setMinMultiSelectCount(@IntRange(from = 0L) int minCount, boolean enable) {
        getDelegate().setMinMultiSelectCount(minCount,enable);
    }

    @Override
    public boolean setMultiSelectStatusOfFirst(boolean isSelect) {
        return getDelegate().setMultiSelectStatusOfFirst(isSelect);
    }

    @Override
    public boolean setMultiSelectStatusOfLast(boolean isSelect) {
        return getDelegate().setMultiSelectStatusOfLast(isSelect);
    }

    /**
     * Implemented by subclasses to bind a row together with its current selection status.
     */
    @Override
    public abstract void onBindViewHolder(@NonNull H holder,
                                          int position,
                                          boolean isMultiSelectStatus);

    /**
     * Implemented by subclasses to react to a status change of one position. The holder may be
     * null, so implementations must check it before touching views.
     */
    @Override
    public abstract void onMultiSelectChange(RecyclerView.Adapter<H> adapter,
                                             @Nullable H holder,
                                             int position,
                                             boolean lastStatus,
                                             boolean newStatus);
}

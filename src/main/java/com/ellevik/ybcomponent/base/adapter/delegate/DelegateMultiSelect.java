/*
 * Tracks a selected flag for each adapter position in a Boolean list kept parallel to the
 * adapter's items, with a running selected count and an all-selected flag, and enforces an
 * optional maximum and minimum selection count. Entries are created lazily by fillMultiStatus when
 * a holder is attached or a position past the list is set, each seeded from the
 * IMultiSelectListener. Changes from bound views, item clicks and the public setters pass through
 * the private four-argument setMultiSelectStatus into changeMulti, which updates the count and
 * then reports to the bound listener and the external change listener. The item-data methods only
 * mirror inserts and removals in the status list and leave the data itself to the adapter.
 */
package com.ellevik.ybcomponent.base.adapter.delegate;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.HolderStatus;
import com.ellevik.ybcomponent.base.adapter.IItemData;
import com.ellevik.ybcomponent.base.adapter.listener.IMultiSelectListener;
import com.ellevik.ybcomponent.base.adapter.listener.OnMultiSelectChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection state is kept by index, not by data object, so every insert or removal in the adapter
 * must be mirrored through the add and remove methods to keep the indexes aligned.
 */
public class DelegateMultiSelect <E extends IItemData, H extends BaseViewHolder>
        extends BaseDelegateAdapter<E, H>
        implements IDelegateMultiSelect<E, H> {
    /**
     * Supplies each entry's initial state, binds views with their status and receives each
     * notified change before the external listener.
     */
    private IMultiSelectListener<H> mIMultiListener;//可多选接口
    private OnMultiSelectChangeListener<H> mOnMultiChangeListener;//多选改变
    /**
     * One entry per adapter position, index-aligned with the adapter's data; positions not yet
     * filled read as unselected.
     */
    private List<Boolean> mStatusList = new ArrayList<>();
    private boolean isEnableMultiSelect = true;//是否启用多选
    /**
     * Set once the count reaches the list size or the maximum; cleared by any deselection.
     */
    private boolean isSelectedAll;//是否全选
    /**
     * When the maximum is reached, true makes a new selection drop the last recorded one, so a
     * maximum of 1 acts as single choice; false refuses the new selection.
     */
    private boolean isReplaceLastSelect = true;//最大可选数时，是否替换最新选择的内容
    private boolean isFirstSelectOfMinCount = true;//最小可选数时，是否从首个位置开始选中
    private boolean isAutoSelectHideItem;//是否自动选中隐藏项目（针对可多选的数据）
    /**
     * When filling forward this is the first index filled; when filling backward it is the
     * distance from the end.
     */
    private int mStartPositionOfMinCount;//最小可选数时，从哪个位置开始处理选中
    /**
     * Recorded only while a maximum is set and replacement is on.
     */
    private int mLastSelectPosition = -1;//最近一次选择的位置 -> 单选时有效
    /**
     * -1 means no upper limit.
     */
    private int mMaxMultiSelectCount = -1;//最多可选用
    private int mMinMultiSelectCount;//最小可选用
    /**
     * Maintained incrementally rather than recounted from the list; once everything is selected it
     * is overwritten with the capped total.
     */
    private int mSelectedCount;//已多选的数量
    /**
     * 0 toggles, 1 selects, 2 deselects on item click; other values do nothing.
     */
    private int mItemClickType;//item点击事件
    //ItemView多选改变
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void delegateMultiView(View multiView, int position) {
        if(multiView == null) return;
        //若为CompoundButton -> 监听选中状态改变
        if(multiView instanceof CompoundButton){
            // A CompoundButton reports its own checked state, so the new state is applied directly
            // instead of toggled; the position is the one captured at bind time.
            CompoundButton temp = (CompoundButton) multiView;
            //点击逻辑
            temp.setOnCheckedChangeListener((button, b) ->
                    setMultiSelectStatus(position, b));
            return;
        }
        //其他类型 -> ACTION_UP绑定逻辑
        multiView.setOnTouchListener((v, event) -> {
            // Only the release toggles, so one tap flips the state once.
            if (event.getAction() == MotionEvent.ACTION_UP)
                switchMultiSelectStatus(position);
            // Returning false leaves the event unconsumed, so the view still runs its own press
            // and click handling.
            return false;
        });
    }

    //ItemView点击多选改变
    @Override
    public void delegateMultiViewClick(View multiView, int position) {
        // Rebinding replaces the previous click listener, so only the latest bound position is
        // toggled.
        multiView.setOnClickListener(
                view -> switchMultiSelectStatus(position));
    }

    @Override
    public void switchMultiSelectStatus(int position) {
        // Unfilled or out-of-range positions read as false, so toggling them requests selection.
        setMultiSelectStatus(position, !getMultiSelectStatus(position));
    }

    @Override
    public void switchMultiSelectStatusAll() {
        // Based on the flag, not on a recount: after any deselection this selects everything up to
        // the maximum.
        setMultiSelectStatusAll(!isSelectedAll);
    }

    //多选逻辑
    private void setMultiSelectStatus(
            int position, boolean isSelected, boolean isJudge, boolean isNotify){
        // isJudge allows replacing the last selection when the maximum is reached; isNotify
        // decides whether listeners hear about the change. Disabled selection or a position
        // outside the adapter does nothing.
        if(!isEnableMultiSelect
                || !getAdapter().checkPosition(position)) return;
        //填充多选状态(创建位置的多选状态)
        if(position >= mStatusList.size()) fillMultiStatus();
        // If the position is already in the requested state, notify when requested and return.
        // This keeps mSelectedCount from being counted twice.
        if(getMultiSelectStatus(position) == isSelected){
            if(isNotify) notifyChange(position, isSelected, true);
            return;
        }
        if(isSelected){
            int reachMax = isMultiSelectReachMax();
            if(reachMax != -1){//非无限
                boolean isReach = reachMax == 1;
                if(isReplaceLastSelect){//是否单选（替换）模式
                    // Example with maximum 1: selecting 0 records it; selecting 2 then deselects 0
                    // (count back to 0), records 2 and selects it. With isJudge false the earlier
                    // selection is kept and the new one is still applied.
                    if(isJudge && mLastSelectPosition != -1
                            && isReach){
                        changeMulti(mLastSelectPosition, false, false, isNotify);
                    }
                    //保存这次选择的位置
                    mLastSelectPosition = position;
                }else{//多选模式
                    // Without replacement a full selection refuses the new one.
                    if(isReach){
                        notifyChange(position, true, true);
                        return;
                    }
                }
            }
        }else if(isMultiSelectReachMin(1) == 0){
            //判断是否可继续操作状态
            notifyChange(position, true, true);
            // Reached when removing one would leave fewer than the minimum, e.g. minimum 2 with 2
            // selected gives 2 - 1 = 1 < 2; the state stays and listeners are notified instead.
            return;
        }
        // Only reached when the state actually changes and the limits allow it.
        changeMulti(position, isSelected, true, isNotify);
    }
    //检测是否满足最大可选量
    //-1: 未指定最大量，无限 | 1: 达到最大可选量 | 0: 未达到最大可选量
    private int isMultiSelectReachMax(){
        // Example: maximum 3 with 3 selected gives 1, with 2 selected gives 0; a negative maximum
        // gives -1.
        return mMaxMultiSelectCount < 0 ? -1 :
                mSelectedCount >= mMaxMultiSelectCount ? 1 : 0;
    }
    //检测是否满足最小可选量
    //-1: 未指定最小量，无下限 | 1: 达到最小可选量 | 0: 未达到最小选量
    private int isMultiSelectReachMin(int removeCount){
        // removeCount previews a deselection; a minimum of 0 or less disables the check.
        if(mMinMultiSelectCount <= 0) return -1;
        //返回当前条件下的判断条件
        return getSelectedCount() - removeCount >= mMinMultiSelectCount ?
                1 : 0;
    }
    private int isMultiSelectReachMin(){
        return isMultiSelectReachMin(0);
    }


    //是否已多选选择（至少选择了一项即为true反之亦然）
    @Override
    public boolean isExistSelect(){
        //遍历所有多选状态
        for(int i = 0; i < mStatusList.size(); i++){
            // Scans the statuses rather than relying on mSelectedCount.
            if(getMultiSelectStatus(i)) return true;
        }
        //未查询到
        return false;
    }


    //多选标签可用/禁用
    @Override
    public void setEnableMultiSelect(boolean enable) {
        isEnableMultiSelect = enable;
    }
    //改变可用/禁用并且同步初始化状态
    @Override
    public void setEnableMultiSelectAndInit(boolean enable) {
        setEnableMultiSelect(enable);
        // Enabling keeps the current statuses; only disabling resets them, without notifying
        // listeners, and mLastSelectPosition is left as it is.
        if(enable) return;
        for (int i = 0; i < mStatusList.size(); i++) {
            try {
                mStatusList.set(i, false);//重置
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mSelectedCount = 0;
        isSelectedAll = false;
    }
    //多选是否可用
    @Override
    public boolean isEnableMultiSelect(){
        return isEnableMultiSelect;
    }


    public BaseDelegateAdapter<E, H> init(IMultiSelectListener<H> iMultiListener) {
        // Returns this so the call can be chained during adapter setup.
        mIMultiListener = iMultiListener;
        return this;
    }


    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        // Clamps the minimum to the effective maximum before anything reads it, e.g. maximum 10
        // with 3 items and minimum 5 leaves a minimum of 3.
        checkSizeOfMaxAndMin();

        //如果设置了自动选择隐藏Item则对其进行处理
        if(isAutoSelectHideItem && !holder.isShow()){
            // Hidden items are selected silently, with no replacement of the last selection and no
            // notification.
            setMultiSelectStatus(position, true, false, false);
        }

        // Passes the current status so the view reflects it on each rebind.
        if(mIMultiListener != null)
            mIMultiListener.onBindViewHolder(holder, position, getMultiSelectStatus(position));
    }


    /**
     * Statuses are filled lazily on attach (ATTACHED). The minimum is applied after that, and the
     * attached holder is then notified with isJudge false.
     */
    @Override
    public void onHolderChange(@NonNull H holder, int position, int viewHolderChangeType) {
        //仅处理类型1（附加）
        if(viewHolderChangeType != HolderStatus.ATTACHED) return;
        //未启用多选则不初始化等操作逻辑
        if(!isEnableMultiSelect || getAdapter().getItemCount() <= 0) return;
        //填充多选状态(创建位置的多选状态)
        fillMultiStatus();
        //更新最小多选量状态
        updateMultiStatusReachMin();
        //状态通知改变
        notifyChange(holder, position, getMultiSelectStatus(position), false);
    }


    @Override
    public void setItemClickType(int itemClickType) {
        mItemClickType = itemClickType;
    }

    public void onItemClick(int position) {
        // Item clicks are ignored while selection is disabled, before the click type is checked.
        if(!isEnableMultiSelect) return;
        switch (mItemClickType){
            case 0://切换状态
                switchMultiSelectStatus(position);
                break;
            case 1://设为选中
                setMultiSelectStatus(position,true);
                break;
            case 2://设为未选中
                setMultiSelectStatus(position,false);
                break;
        }
    }


    //是否选择所有
    @Override
    public boolean isSelectedAll(){
        return isSelectedAll;
    }


    /**
     * 填充多选状态
     */
    private void fillMultiStatus(){
        // Appends one entry per call and recurses until the list length equals the item count, so
        // an empty list and 3 items give three nested calls for indices 0, 1 and 2; entries past
        // the item count are left in place.
        int itemCount = getAdapter().getItemCount();
        //如果数据列表为空或长度为0且总项目数大于等于十则进行一次重新申请内存
        if(mStatusList == null || (mStatusList.size() == 0 && itemCount >= 10))
            mStatusList = new ArrayList<>(itemCount);
        //状态队列内容大小未铺满
        if(mStatusList.size() < itemCount){
            // Each new entry's initial state comes from onInitMultiSelect for its index, and an
            // initially selected entry is counted.
            boolean code = mIMultiListener != null
                    && mIMultiListener.onInitMultiSelect(mStatusList.size());
            //填充状态
            mStatusList.add(code);
            if(code) mSelectedCount++;//初始化选择数+1
            //递归填充
            fillMultiStatus();
        }
        //已经铺满则直接返回
    }


    private void changeMulti(int position, boolean isSelected,
                             boolean isJudge, boolean isNotify){
        // Read before the count changes; it is min(maximum, item count), or -1 without a maximum.
        int maxCount = getMaxMultiSelectCount();
        //计算已选的数量
        if(isSelected){
            mSelectedCount++;
            // Example with 5 items and no maximum: the fifth selection makes the count 5, equal to
            // the list size; with maximum 3 the third selection already sets the flag, and the
            // count is then overwritten with 3.
            if(mSelectedCount == mStatusList.size()
                    || isMultiSelectReachMax() == 1)
                isSelectedAll = true;//已经选中了全部
        }else if(mSelectedCount > 0){
            // The guard keeps the count from going below zero.
            mSelectedCount--;
            isSelectedAll = false;
        }

        //全部勾选时
        if(isSelectedAll)//如果最大可选择数量有限制则只修改指定的范围
            mSelectedCount = maxCount == -1 ? getAdapter().getItemCount() : maxCount;

        //位置异常则不更新和通知
        if(getAdapter().checkPosition(position)){
            try {
                mStatusList.set(position, isSelected);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //开始发送数据状态信息并通知
            if(isNotify) notifyChange(position, isSelected, isJudge);
        }
    }


    private void checkSizeOfMaxAndMin(){
        int maxCount = getMaxMultiSelectCount();
        //检测最大和最小量是否不相匹配
        if(maxCount != -1 && maxCount < getMinMultiSelectCount())
            mMinMultiSelectCount = maxCount;
    }


    private void notifyChange(int position, boolean isSelected, boolean isJudge){
        // Looks up the holder for the position through the adapter before notifying.
        notifyChange(getAdapter().getHolder(position), position, isSelected, isJudge);
    }

    private void notifyChange(H holder, int position, boolean isSelected, boolean isJudge){
        // Each listener gets the per-item change followed by the current all-selected flag.
        BaseRecyclerViewAdapter<E, H> adapter = getAdapter();
        //发送数据状态信息
        if(mIMultiListener != null){
            mIMultiListener.onMultiSelectChange(adapter, holder, position, isSelected, isJudge);
            mIMultiListener.onMultiSelectAll(adapter, isSelectedAll, isJudge);
        }
        //开发调用层的逻辑监听
        if(mOnMultiChangeListener != null){
            mOnMultiChangeListener.onMultiSelectChange(adapter, holder, position, isSelected, isJudge);
            mOnMultiChangeListener.onMultiSelectAll(adapter, isSelectedAll, isJudge);
        }
    }


    //置空
    @Override
    public void clearMultiSelectStatus(){
        // The status list is emptied and mSelectedCount, isSelectedAll and mLastSelectPosition
        // are reset.
        mStatusList.clear();
        mSelectedCount = 0;
        isSelectedAll = false;
        mLastSelectPosition = -1;
    }


    private void updateMultiStatusReachMin(){
        // Acts only when a minimum is set and not yet met, and fills silently until it is.
        if(isMultiSelectReachMin() != 0) return;//判断是否达成最小量
        if(isFirstSelectOfMinCount()){
            setMultiSelectStatusOfFirst(mStartPositionOfMinCount, true, false);
        }else{
            // Counts the start offset from the end: 10 entries with offset 2 give index 7, and
            // filling then moves toward index 0.
            int position = mStatusList.size() - mStartPositionOfMinCount - 1;
            setMultiSelectStatusOfLast(position, true, false);
        }
    }


    //获取已选择的数量
    @Override
    public int getSelectedCount(){
        return mSelectedCount;
    }


    @Override
    public boolean getMultiSelectStatus(int position){
        // Out-of-range or not yet filled positions report false instead of throwing.
        return getAdapter().checkPosition(position) && position < mStatusList.size() ?
                mStatusList.get(position) : false;
    }

    @Override
    public void setMaxMultiSelectCount(@IntRange(from = -1) int maxCount) {
        // The stored value may exceed the item count; getMaxMultiSelectCount caps it.
        mMaxMultiSelectCount = maxCount;
    }

    @Override
    public int getMaxMultiSelectCount() {
        int size = getAdapter().getItemCount();
        // Example: maximum 10 with 4 items gives 4; -1 stays -1 as the smaller value.
        return Math.min(mMaxMultiSelectCount, size);
    }

    @Override
    public void setMinMultiSelectCount(
            @IntRange(from = 0) int minCount, boolean isFirstSelectOfMinCount) {
        // Keeps the current start offset and changes only the count and direction.
        setMinMultiSelectCount(
                minCount, mStartPositionOfMinCount, isFirstSelectOfMinCount);
    }

    @Override
    public void setMinMultiSelectCount(
            @IntRange(from = 0)int minCount, @IntRange(from = 0) int startPosition) {
        // Always fills forward from startPosition.
        setMinMultiSelectCount(minCount, startPosition, true);
    }

    @Override
    public void setMinMultiSelectCount(
            @IntRange(from = 0) int minCount, @IntRange(from = 0) int startPosition,
            boolean isFirstSelectOfMinCount) {
        mMinMultiSelectCount = minCount;
        mStartPositionOfMinCount = startPosition;
        this.isFirstSelectOfMinCount = isFirstSelectOfMinCount;
    }

    @Override
    public void setMinMultiSelectCount(@IntRange(from = 0) int minCount) {
        setMinMultiSelectCount(minCount, true);
    }

    @Override
    public int getMinMultiSelectCount() {
        return mMinMultiSelectCount;
    }

    @Override
    public void setReplaceLastSelect(boolean replaceLastSelect) {
        isReplaceLastSelect = replaceLastSelect;
    }

    @Override
    public boolean isReplaceLastSelect() {
        return isReplaceLastSelect;
    }

    @Override
    public boolean isFirstSelectOfMinCount() {
        return isFirstSelectOfMinCount;
    }

    @Override
    public int getStartPositionOfMinCount() {
        return mStartPositionOfMinCount;
    }

    @Override
    public List<Boolean> getMultiSelectStatusAll() {
        // Returns a copy, so callers cannot change the stored statuses through it.
        return new ArrayList<>(mStatusList);
    }

    @Override
    public void setMultiSelectStatus(int position, boolean isSelected){
        // Public changes use replacement at the maximum and notify listeners.
        setMultiSelectStatus(position, isSelected, true, true);
    }

    /**
     * Walks only positions already in the status list: forward when selecting, stopping once the
     * maximum is reached, and backward when deselecting, so the entries kept for the minimum are
     * the lowest selected positions. Each step notifies but never replaces the last selection.
     */
    @Override
    public void setMultiSelectStatusAll(boolean isSelected) {
        //全选时从首个位置递增，取消全选时从最后位置递减
        for(int i = isSelected ? 0 : mStatusList.size() - 1;
            isSelected ? i < mStatusList.size() : i >= 0;
            i = isSelected ? i + 1 : i - 1){
            //可以继续执行全选逻辑
            if(isSelected
                    //检测最大数量是否达到限制
                    && isMultiSelectReachMax() == 1)
                break;
            //开始设置状态
            setMultiSelectStatus(i, isSelected, false, true);
        }
    }

    //设置自动隐藏Item时将选中（针对可多选的数据）
    @Override
    public void setAutoSelectHideItem(boolean autoSelect){
        isAutoSelectHideItem = autoSelect;
    }

    //从开始位置设置多选状态
    @Override
    public boolean setMultiSelectStatusOfFirst(boolean isSelected) {
        // Acts only while the minimum is unmet, filling from index 0 until it is reached.
        return setMultiSelectStatusOfFirst(0, isSelected);
    }

    //从最后位置设置多选状态
    @Override
    public boolean setMultiSelectStatusOfLast(boolean isSelected) {
        // Starts at the last filled entry.
        return setMultiSelectStatusOfLast(mStatusList.size() - 1, isSelected);
    }

    @Override
    public boolean setMultiSelectStatusOfFirst(int fromPosition, boolean isSelected) {
        // Both directions notify listeners at each step.
        return setMultiSelectStatusOfFirst(fromPosition, isSelected, true);
    }

    @Override
    public boolean setMultiSelectStatusOfLast(int fromPosition, boolean isSelected) {
        return setMultiSelectStatusOfLast(fromPosition, isSelected, true);
    }

    /**
     *从开始位置设置多选状态
     * @param fromPosition 定位位置（将会递增）
     * @param isSelected 是否选择传true
     * @param isJudge 是否通知状态改变
     */
    private boolean setMultiSelectStatusOfFirst(
            int fromPosition, boolean isSelected, boolean isJudge){
        //检测多选数量是否达到最小可选量
        if(isMultiSelectReachMin() != 0) return false;
        //不允许超过最大Item限制
        if(!getAdapter().checkPosition(fromPosition)) return false;
        //判断条件满足则设置状态
        setMultiSelectStatus(fromPosition, isSelected, true, isJudge);
        //递归执行下一个
        setMultiSelectStatusOfFirst(fromPosition + 1, isSelected, isJudge);
        // True when the starting position was processed, whatever the recursion did; false when
        // the minimum was already met or unset, or the position is out of range. The isJudge
        // argument is passed on as the notify flag. Example: minimum 2, none selected, start 0:
        // positions 0 and 1 are selected and the call at 2 stops.
        return true;
    }

    /**
     *从最后位置设置多选状态
     * @param fromPosition 定位位置（将会递减）
     * @param isSelected 是否选择传true
     * @param isJudge 是否通知状态改变
     */
    private boolean setMultiSelectStatusOfLast(
            int fromPosition, boolean isSelected, boolean isJudge){
        //检测多选数量是否达到最小可选量
        if(isMultiSelectReachMin() != 0) return false;
        //不允许小于第一个ITEM的数据
        if(!getAdapter().checkPosition(fromPosition)) return false;
        //判断条件满足则设置状态
        setMultiSelectStatus(fromPosition, isSelected, true, isJudge);
        //递归执行下一个
        setMultiSelectStatusOfLast(fromPosition - 1, isSelected, isJudge);
        // Same rules as the forward walk, moving toward index 0.
        return true;
    }


    @Override
    public void setOnMultiSelectChangeListener(OnMultiSelectChangeListener<H> listener) {
        mOnMultiChangeListener = listener;
    }


    /**
     * These helpers edit mStatusList. A selected entry they add is counted in mSelectedCount;
     * removals leave mSelectedCount as it is, and isSelectedAll is not adjusted.
     */
    @Override
    public void addMultiSelectStatus(int position, boolean isSelected) {
        // Inserts at position, padding with entries of the same state when it lies past the end.
        addStatus(position, isSelected);
    }


    @Override
    public boolean addMultiSelectStatus(boolean isSelected) {
        if(isSelected) mSelectedCount++;
        // Appends at the end; the result is the list's add result.
        return mStatusList.add(isSelected);
    }


    @Override
    public void addMultiSelectStatus(int position) {
        addStatus(position, false);
    }


    @Override
    public boolean addMultiSelectStatus() {
        return addMultiSelectStatus(false);
    }


    @Override
    public boolean removeMultiSelectStatus(int position) {
        // Returns the removed entry's state.
        return mStatusList.remove(position);
    }


    @Override
    public boolean removeMultiSelectStatus(E data) {
        // The entry is found by the data's current adapter position.
        int position = getAdapter().getItemDataPosition(data);
        return mStatusList.remove(position);
    }


    @Override
    public List<E> getMultiSelectDataList(){
        // Pairs each selected entry with the adapter's data at the same index, so both lists must
        // stay aligned.
        List<E> multiSelectList = new ArrayList<>();
        for(int i = 0; i < mStatusList.size(); i++)
            if(getMultiSelectStatus(i))
                multiSelectList.add(
                        getAdapter().getDataList().get(i));
        return multiSelectList;
    }



    private void addStatus(int position, boolean isSelected){
        // Negative positions are ignored.
        if(position < 0) return;
        try {
            if(position > mStatusList.size()){
                mStatusList.add(isSelected);
                // Example: 1 entry, position 3, selected true: entries are appended at 1 and 2,
                // then one is inserted at 3, and each recursion level adds one to the count, 3 in
                // all.
                addStatus(position, isSelected);
            }else mStatusList.add(position, isSelected);
            if(isSelected) mSelectedCount++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @NonNull
    @Override
    public List<E> getDataList() {
        return getAdapter().getDataList();
    }


    @Override
    public void setItemData(List<E> dataList) {
        // Replacing the whole data set drops all statuses; fillMultiStatus rebuilds them as
        // holders attach.
        clearMultiSelectStatus();
    }


    @Override
    public E setItemData(int position, E data) {
        return setItemData(position, false, data);
    }


    @Override
    public E setItemData(int position, boolean isSelected, E data) {
        // Only the status changes; the data is handed back as given.
        setMultiSelectStatus(position, isSelected);
        return data;
    }


    @Nullable
    @Override
    public E getItemData(int position) {
        return getAdapter().getItemData(position);
    }


    @Override
    public boolean addItemData(int position, boolean isSelected, E data) {
        // Mirrors an insert in the status list and reports success unconditionally.
        addMultiSelectStatus(position, isSelected);
        return true;
    }


    @Override
    public boolean addItemData(int position, boolean isSelected, List<E> dataList) {
        if(dataList == null || dataList.size() == 0) return false;
        for(int i = 0; i < dataList.size(); i++){
            // Each element inserts one entry at the same position, so n elements shift later
            // entries by n.
            addMultiSelectStatus(position, isSelected);
        }
        return true;
    }


    @Override
    public boolean addItemData(boolean isSelected, E data) {
        addMultiSelectStatus(isSelected);
        return true;
    }


    @Override
    public boolean addItemData(boolean isSelected, List<E> dataList) {
        if(dataList == null || dataList.size() == 0) return false;
        for(int i = 0; i < dataList.size(); i++){
            addMultiSelectStatus(isSelected);
        }
        return true;
    }


    @Nullable
    @Override
    public E getItemDataOfFirst() {
        return getAdapter().getItemDataOfFirst();
    }


    @Nullable
    @Override
    public E getItemDataOfLast() {
        return getAdapter().getItemDataOfLast();
    }


    @Override
    public E removeItemData(int position) {
        // Drops only the status and returns null instead of removed data.
        removeMultiSelectStatus(position);
        return null;
    }


    @Override
    public E removeItemData(E data) {
        removeMultiSelectStatus(data);
        return data;
    }


    @Override
    public void clearItemData() {
        // Clearing the data also clears every status and resets the counters.
        clearMultiSelectStatus();
    }


    @Override
    public boolean addItemData(int position, E data) {
        return addItemData(position, false, data);
    }


    @Override
    public boolean addItemData(int position, List<E> dataList) {
        return addItemData(position, false, dataList);
    }


    @Override
    public boolean addItemData(E data) {
        return addItemData(false, data);
    }


    @Override
    public boolean addItemData(List<E> dataList) {
        return addItemData(false, dataList);
    }

    public static <E extends IItemData, H extends BaseViewHolder>
    DelegateMultiSelect<E, H> create(){
        // Factory that lets the type arguments be inferred at the call site.
        return new DelegateMultiSelect<>();
    }
}

/*
 * Presents a finite data list as an endless loop. The adapter reports Integer.MAX_VALUE items
 * whenever data exists. Every adapter position goes through getLoopPosition before it reaches the
 * base adapter or the abstract loop hooks. Auto-scroll posts a ScrollRunnable on the
 * RecyclerView's handler; each run scrolls one item width and reposts itself after
 * mAutoScrollDelayMillis. Setting isRankScrolling through autoScroll makes runs return without
 * scrolling, and item clicks restart the delay.
 */
package com.pelridor.selnerex.common.ui.widget;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.IItemData;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Describe: 无限循环
 */
public abstract class LoopRecyclerViewAdapter<E extends IItemData, H extends BaseViewHolder>
        extends BaseRecyclerViewAdapter<E, H> {
    /**
     * Target position of the last auto-scroll run, set to one past the last visible item and reset
     * to 0 once it reaches getItemCount().
     */
    private int mCurNextScrollPos;
    /**
     * Wait in milliseconds before each posted run, 2000 by default.
     */
    private long mAutoScrollDelayMillis = 2000;
    /**
     * Created on the first autoScroll call and bound to that call's RecyclerView; later calls only
     * remove and re-post this same runnable.
     */
    private LoopRecyclerViewAdapter<E, H>.ScrollRunnable mScrollRankRun;
    /**
     * While true, a posted run returns at once without scrolling or reposting, so the loop stays
     * stopped until autoScroll is called with 0.
     */
    private boolean isRankScrolling;
    protected abstract int getLoopItemViewType(int position);
    protected abstract void onBindLoopViewHolder(@NonNull H holder, int position);
    protected abstract void onLoopHolderChange(@NonNull H holder, int position, int type);


    public LoopRecyclerViewAdapter() {
        init();
    }

    public LoopRecyclerViewAdapter(@NonNull List<E> list) {
        super(list);
        init();
    }

    private void init() {

    }

    @Override
    public boolean addItemData(int position, E itemData) {
        // An index equal to the data size is kept so the item is appended; other indexes wrap,
        // e.g. with 3 items position 4 inserts at 1.
        return super.addItemData(position == getDataCount() ? position : getLoopPosition(position), itemData);
    }

    @Override
    public boolean addItemData(int position, List<E> list) {
        return super.addItemData(position == getDataCount() ? position : getLoopPosition(position), list);
    }

    /**
     * true maps to 0, which keeps auto-scroll running; false maps to 1, which pauses it.
     */
    public void autoScroll(RecyclerView rv, boolean isUserRank) {
        autoScroll(rv, !isUserRank ? 1 : 0);
    }

    /**
     * Only whether delaySecond is zero matters; the wait is always mAutoScrollDelayMillis, and
     * nothing happens when rv is null or has no handler.
     */
    public void autoScroll(RecyclerView rv, int delaySecond) {
        Handler handler = rv == null ? null : rv.getHandler();
        if (handler == null) return;
        isRankScrolling = delaySecond != 0;
        if (mScrollRankRun == null) mScrollRankRun = new ScrollRunnable(rv);
        // Removing first leaves one pending run, so repeated calls restart the delay instead of
        // stacking scrolls.
        handler.removeCallbacks(mScrollRankRun);
        handler.postDelayed(mScrollRankRun, mAutoScrollDelayMillis);
    }

    @Override
    public boolean checkPosition(int position) {
        return super.checkPosition(getLoopPosition(position));
    }

    @Override
    public int findRelativeAdapterPositionIn(@NonNull RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, @NonNull RecyclerView.ViewHolder holder, int localPosition) {
        return super.findRelativeAdapterPositionIn(adapter, holder, getLoopPosition(localPosition));
    }

    public int getDataCount() {
        return getDataList().size();
    }

    @Override
    public @Nullable H getHolder(int position) {
        return super.getHolder(getLoopPosition(position));
    }


    @Deprecated
    @Override
    public final int getItemViewType(int position) {
        return getLoopItemViewType(getLoopPosition(position));
    }



    @Override
    public int getItemCount() {
        // Reporting Integer.MAX_VALUE lets the list scroll practically without end, since each
        // position is wrapped before it reaches the data.
        return getDataCount() > 0 ? Integer.MAX_VALUE : 0;
    }

    private final class ScrollRunnable implements Runnable {
        private final WeakReference<RecyclerView> mWrRecyclerView;

        protected ScrollRunnable(RecyclerView rv) {
            this.mWrRecyclerView = new WeakReference<>(rv);
        }

        public RecyclerView getRecyclerView() {
            return mWrRecyclerView.get();
        }

        @Override
        public void run() {
            final int count = getItemCount();
            if (count == 0 || isRankScrolling) return;
            RecyclerView rv = getRecyclerView();
            if (rv == null) return;
            LinearLayoutManager layoutManager = null;
            if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) rv.getLayoutManager();
            }
            // Auto-scroll needs a LinearLayoutManager; with any other layout manager the run
            // returns and is not re-posted.
            int findPos = layoutManager == null ? 0 : layoutManager.findLastVisibleItemPosition();
            if (layoutManager == null) return;

            if (mCurNextScrollPos >= count) {
                mCurNextScrollPos = 0;
            } else {
                mCurNextScrollPos = findPos + 1;
            }
            LogUtil.d("TAG", "autoScrollRankList -> findPos:%s, nextPos:%s, count:%s, isRankScrolling:%s",
                    findPos, mCurNextScrollPos, count, isRankScrolling);
            //获取视图
            View child = layoutManager.findViewByPosition(mCurNextScrollPos);
            // Falls back to the view at position 0 and then to the first attached child, so an
            // item width can still be measured when the target is not laid out.
            if (child == null) child = layoutManager.findViewByPosition(0);
            if (child == null) child = layoutManager.getChildAt(0);
            if (child == null) return;
            // Distance is one item width plus its start and end margins, e.g. a 200px item with
            // 8px on each side moves 216px.
            int width = child.getWidth();
            if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                if (params != null) width += params.getMarginStart() + params.getMarginEnd();
            }
            // Negative in right-to-left layouts so the list advances in reading direction.
            rv.smoothScrollBy(SystemUtils.isRtlLayout() ? -width : width, 0);
            // Schedules the next run and clears isRankScrolling.
            autoScroll(rv, true);
        }
    }

    public void setAutoScrollDelayMillis(long autoScrollDelayMillis) {
        mAutoScrollDelayMillis = autoScrollDelayMillis;
    }

    @Override
    public E setItemData(int position, E itemData) {
        return super.setItemData(getLoopPosition(position), itemData);
    }

    @Override
    public E removeItemData(int position) {
        return super.removeItemData(getLoopPosition(position));
    }

    @Override
    public int getItemDataHashCode(int position) {
        return super.getItemDataHashCode(getLoopPosition(position));
    }

    @Override
    public @Nullable E getItemData(int position) {
        return super.getItemData(getLoopPosition(position));
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        // A toIndex equal to the data size is kept, so with 3 items subList(0, 3) returns all
        // three instead of wrapping to an empty range.
        return super.subList(getLoopPosition(fromIndex), toIndex == getDataCount() ? toIndex : getLoopPosition(toIndex));
    }

    /**
     * Wraps a position by the data size, e.g. with 5 items position 12 gives 2.
     */
    public int getLoopPosition(int position) {
        int count = getDataCount();
        //没有数据时不取模
        return count > 0 ? position % count : position;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(getLoopPosition(position));
    }

    @Deprecated
    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        super.onBindViewHolder(holder, position);
        onBindLoopViewHolder(holder, getLoopPosition(position));
    }

    @Deprecated
    @Override
    public void onHolderChange(@NonNull H holder, int position, int type) {
        super.onHolderChange(holder, position, type);
        onLoopHolderChange(holder, getLoopPosition(position), type);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<H> adapter, View v, E data, int position) {
        // Restarts the delay and resumes auto-scroll, so the list does not move right after a tap.
        if(mScrollRankRun != null)
            autoScroll(mScrollRankRun.getRecyclerView(), true);
        // The passed data is replaced by getItemData(position), so listeners get the item and
        // position at the wrapped index.
        super.onItemClick(adapter, v, getItemData(position), getLoopPosition(position));
    }

    @Override
    public boolean onItemLongClick(RecyclerView.Adapter<H> adapter, View v, E data, int position) {
        if(mScrollRankRun != null)
            autoScroll(mScrollRankRun.getRecyclerView(), true);
        return super.onItemLongClick(adapter, v, getItemData(position), getLoopPosition(position));
    }
}

/*
 * Shows the media items of one moment in a grid RecyclerView inside a FrameLayout, and passes each
 * IItemDataDao list call on to an ImageComposingAdapter. Callers change the data first and then
 * call one of the notify methods. Each notify method resets the grid's span count from the
 * adapter's getLayoutDivision before passing the notification on, so the column count follows the
 * current items. attachTo stores the moment that decides what a tap does: type 3 opens the video
 * list, and any other type opens a picture preview at the tapped position.
 */
package com.pelridor.selnerex.common.ui.moment;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.ui.moment.activity.VideoListActivity;
import com.pelridor.selnerex.common.ui.moment.adapter.ImageComposingAdapter;
import com.pelridor.selnerex.common.utils.PictureSelectorUtil;
import com.pelridor.xchat_core.home.moment.MomentListInfo;
import com.pelridor.xchat_core.home.moment.MomentTypeMeta;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.base.adapter.IItemDataDao;
import com.ellevik.ybutils.utils.Utils;

import java.util.List;

public class ImageComposingView extends FrameLayout implements IItemDataDao<MomentTypeMeta> {
    private RecyclerView mRecyclerView;
    private ImageComposingAdapter mAdapter;
    /**
     * Set only by attachTo. While it is null, every tap takes the picture preview branch.
     */
    private MomentListInfo mMomentListInfo;
    public ImageComposingView(@NonNull Context context) {
        this(context, null);
    }

    public ImageComposingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageComposingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ImageComposingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mAdapter = new ImageComposingAdapter();

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));
        // One span is only a starting value; refreshLayoutManager replaces it on every notify
        // call.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.addItemDecoration(new BottomSpaceItemDecoration());
        mRecyclerView.setAdapter(mAdapter);
        // A change duration of 0 makes notifyItemChanged rebind in place, without the default
        // change crossfade.
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        if (animator != null) {
            animator.setChangeDuration(0);
            mRecyclerView.setItemAnimator(animator);
        }
        // mMomentListInfo is read when the tap happens, not here, so attachTo may be called after
        // construction.
        mAdapter.setOnItemClickListener((adapter, itemView, meta, position) -> {
            if (mMomentListInfo != null
                    && mMomentListInfo.getMomentInfo() != null
                    && mMomentListInfo.getMomentInfo().getMomentType() == 3) {
                VideoListActivity.startSingle(getContext(), mMomentListInfo);
            } else {
                // The whole adapter list is passed with the tapped position, so the preview can
                // page through every item of the moment.
                PictureSelectorUtil
                        .getInstance()
                        .addUrlToPreviewPicByMoment(context, mAdapter.getDataList(), position);
            }
        });
        addView(mRecyclerView);
    }

    /**
     * Acts only on a GridLayoutManager, which init always installs. The span count is read from
     * the adapter at call time, so the data must already be updated.
     */
    private void refreshLayoutManager() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanCount(mAdapter.getLayoutDivision());
        }
    }

    public void attachTo(MomentListInfo momentListInfo) {
        mMomentListInfo = momentListInfo;
    }

    @Override
    public void clearItemData() {
        mAdapter.clearItemData();
    }

    @NonNull
    @Override
    public List<MomentTypeMeta> getDataList() {
        return mAdapter.getDataList();
    }

    @Nullable
    @Override
    public MomentTypeMeta getItemData(int i) {
        return mAdapter.getItemData(i);
    }

    @Nullable
    @Override
    public MomentTypeMeta getItemDataOfFirst() {
        return mAdapter.getItemDataOfFirst();
    }

    @Nullable
    @Override
    public MomentTypeMeta getItemDataOfLast() {
        return mAdapter.getItemDataOfLast();
    }

    @Override
    public void setItemData(List<MomentTypeMeta> list) {
        // A null or empty list returns without touching the adapter, so the old items stay;
        // clearItemData is the way to empty it.
        if (list == null || list.size() <= 0) return;
        mAdapter.setItemData(list);
    }

    @Override
    public MomentTypeMeta setItemData(int i, MomentTypeMeta momentTypeMeta) {
        return mAdapter.setItemData(i, momentTypeMeta);
    }

    @Override
    public boolean addItemData(int i, MomentTypeMeta momentTypeMeta) {
        return mAdapter.addItemData(i, momentTypeMeta);
    }

    @Override
    public boolean addItemData(int i, List<MomentTypeMeta> list) {
        // A null or empty list returns false and leaves the adapter unchanged, the same as the
        // other list overload below.
        if (list == null || list.size() <= 0) return false;
        return mAdapter.addItemData(i, list);
    }

    @Override
    public MomentTypeMeta removeItemData(int i) {
        return mAdapter.removeItemData(i);
    }

    @Override
    public MomentTypeMeta removeItemData(MomentTypeMeta momentTypeMeta) {
        return mAdapter.removeItemData(momentTypeMeta);
    }

    @Override
    public boolean addItemData(MomentTypeMeta momentTypeMeta) {
        return mAdapter.addItemData(momentTypeMeta);
    }

    @Override
    public boolean addItemData(List<MomentTypeMeta> list) {
        if (list == null || list.size() <= 0) return false;
        return mAdapter.addItemData(list);
    }

    /**
     * Each notify method runs refreshLayoutManager first, so the new span count is in place before
     * the RecyclerView relayouts for the change.
     */
    public void notifyDataSetChanged() {
        refreshLayoutManager();
        mAdapter.notifyDataSetChanged();
    }

    public void notifyItemChanged(int position) {
        refreshLayoutManager();
        mAdapter.notifyItemChanged(position);
    }

    public void notifyItemInserted(int position) {
        refreshLayoutManager();
        mAdapter.notifyItemInserted(position);
    }

    public void notifyItemMoved(int fromPosition, int toPosition) {
        refreshLayoutManager();
        mAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        refreshLayoutManager();
        mAdapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        refreshLayoutManager();
        mAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        refreshLayoutManager();
        mAdapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    public void notifyItemRemoved(int position) {
        refreshLayoutManager();
        mAdapter.notifyItemRemoved(position);
    }

    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    /** 释放数据 */
    public void release() {
        if (mAdapter != null) mAdapter.clearItemData();
    }

    /**
     * Adds an 8dp gap above each item and on its trailing side: the left edge in RTL layouts and
     * the right edge otherwise.
     */
    private static class BottomSpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // With zero or one item the offsets stay as super left them, so a single image gets no
            // gap. With no adapter attached, the check is skipped and the gap still applies.
            if (parent.getAdapter() != null && parent.getAdapter().getItemCount() <= 1) return;
            int sizeImage = Utils.dp2Px(view.getContext(), 8);
            if (SystemUtils.isRtlLayout()) {
                outRect.left = sizeImage;
            } else {
                outRect.right = sizeImage;
            }
            outRect.top = sizeImage;
        }
    }
}

/*
 * Supplies ViewPager pages by binding items of an external data list into holder objects and
 * reusing those holders across pages, in the way a RecyclerView adapter does. instantiateItem
 * takes a pooled holder of the position's view type, or asks the subclass for a new one. It
 * attaches the holder's view, records position and type, moves the holder into the in-use list and
 * calls onBindPagerHolder. destroyItem reverses this: it detaches the view, puts the holder back
 * in the pool and drops it from the in-use list. The holder itself is the page object handed to
 * ViewPager, and every text highlight call is forwarded to one shared TextHighlight.
 */
package com.ellevik.ybcomponent.base.adapter.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.ellevik.ybcomponent.TextHighlight;
import com.ellevik.ybcomponent.base.adapter.IItemData;
import com.ellevik.ybcomponent.base.adapter.OnViewPagerAdapterListener;
import com.ellevik.ybcomponent.highlight.ITextHighlight;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: ViewPager Adapter
 */
public abstract class BaseRecyclerPagerAdapter<
                       E extends IItemData,
                       H extends BaseRecyclerPagerAdapter.PagerHolder
                      > extends PagerAdapter implements ITextHighlight {
    /**
     * Held by reference, so changes the caller makes to this list show up in getCount and
     * getItemData; ViewPager still has to be told through notifyDataSetChanged.
     */
    private final List<E> mDataList;//外界数据集
    /**
     * Filled only by destroyItem and drained only by takeRecycledHolder.
     */
    private final List<H> mRecyclerList = new ArrayList<>();//可复用的 H
    private final List<H> mUseList = new ArrayList<>();//当前使用中的 H
    private final TextHighlight mTextHighlight = new TextHighlight();//文字高亮工具
    private OnViewPagerAdapterListener mOnViewPagerAdapterListener;//适配器监听

    public BaseRecyclerPagerAdapter(List<E> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    public E getItemData(int position) {
        return mDataList.get(position);
    }

    /**
     * Returns a copy, so callers such as getUseHandler can loop while instantiateItem or
     * destroyItem changes the in-use list.
     */
    public List<H> getUseHandlerList() {
        return new ArrayList<>(mUseList);
    }

    /**
     * Linear search on the position stored at bind time; a page that is not currently
     * instantiated, for example one outside ViewPager's offscreen range, gives null.
     */
    @Nullable
    public H getUseHandler(int position) {
        for(H holder : getUseHandlerList()) {
            if(holder == null) continue;
            if(holder.getPosition() == position) return holder;
        }
        return null;
    }

    public int getUseHandlerCount() {
        return getUseHandlerList().size();
    }

    /**
     * 获取ViewType，用于创建多类型View
     */
    public int getItemViewType(int position) {
        // Every position maps to type 0 unless this is overridden; because holders are pooled per
        // type, a subclass returning several types only ever gets back holders of the matching
        // type.
        return 0;
    }

    @Nullable
    private H takeRecycledHolder(int viewType) {
        // Removes and returns the first pooled holder of the wanted type, returning at once so the
        // index shift caused by remove never matters. Example: pool [type 0, type 1], request 1,
        // index 1 is removed and the pool is left as [type 0].
        for(int i = 0; i < mRecyclerList.size(); i++) {
            if(mRecyclerList.get(i).getViewType() == viewType) return mRecyclerList.remove(i);
        }
        return null;
    }

    /**
     * 创建持有者
     */
    @NonNull
    public abstract H onCreatePagerHolder(@NonNull ViewGroup container, int viewType);

    /**
     * 绑定持有者数据
     */
    public abstract void onBindPagerHolder(@NonNull H holder, int position);

    /**
     * 销毁持有者，可以不实现
     */
    public void onDestroyPagerHolder(@NonNull H holder, int position) { }

    /**
     * 判断View是否为某个Object
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The cast holds because instantiateItem always returns a holder.
        return view == ((H) object).getItemView();
    }

    /**
     * 创建条目
     * @param container 布局
     * @param position  条目位置
     * @return          条目内容
     */
    @Override @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int itemViewType = getItemViewType(position);
        // The listener is only notified here and its return value is ignored, unlike in
        // FragmentPagerAdapter and ViewPagerAdapter.
        if(mOnViewPagerAdapterListener != null) {
            mOnViewPagerAdapterListener.instantiateItem(container,position);
        }
        // A pooled holder of the same view type is reused. onCreatePagerHolder runs only when
        // the pool holds none of that type.
        H holder = takeRecycledHolder(itemViewType);
        if(holder == null) holder = onCreatePagerHolder(container, itemViewType);
        // Position and type are set before binding, so onBindPagerHolder and getUseHandler see
        // current values. If addView or binding throws, the exception is only printed and the
        // holder is still returned, possibly without having been added to mUseList.
        try {
            container.addView(holder.getItemView());
            holder.setPosition(position);
            holder.setViewType(itemViewType);
            mUseList.add(holder);
            onBindPagerHolder(holder,position);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void destroyItem(
            @NonNull ViewGroup container,
            int position,
            @NonNull Object object) {
        H recycler = (H) object;
        if(mOnViewPagerAdapterListener != null) {
            mOnViewPagerAdapterListener.destroyItem(container, position, object);
        }
        // The holder goes back into the pool before onDestroyPagerHolder runs. Its position and
        // type keep their old values until instantiateItem reuses it.
        mRecyclerList.add(recycler);
        container.removeView(recycler.getItemView());
        onDestroyPagerHolder(recycler, position);
        mUseList.remove(recycler);
    }

    public void setOnViewPagerAdapterListener(OnViewPagerAdapterListener l) {
        mOnViewPagerAdapterListener = l;
    }

    @Override public void setTextAndHighlight(
            TextView tv, String t, String h, int c, int s) {
        mTextHighlight.setTextAndHighlight(tv,t,h,c,s);
    }

    @Override public void setTextAndHighlightByBackground(
            TextView tv, String t, String h, int c, int s) {
        mTextHighlight.setTextAndHighlightByBackground(tv,t,h,c,s);
    }

    @Override public void setTextAndHighlightByForeAndBack(
            TextView tv, String t, String h, int fC, int bC, int s) {
        mTextHighlight.setTextAndHighlightByForeAndBack(tv,t,h,fC,bC,s);
    }

    @Override public void setTextAndHighlight(
            TextView tv, String t, String h, int c) {
        mTextHighlight.setTextAndHighlight(tv,t,h,c);
    }

    @Override public void setTextAndHighlightByBackground(
            TextView tv, String t, String h, int c) {
        mTextHighlight.setTextAndHighlightByBackground(tv,t,h,c);
    }

    @Override public void setTextAndHighlightByForeAndBack(
            TextView tv, String t, String h, int fC, int bC) {
        mTextHighlight.setTextAndHighlightByForeAndBack(tv,t,h,fC,bC);
    }

    @Override public void setTextAndHighlight(TextView tv, String t, String h) {
        mTextHighlight.setTextAndHighlight(tv,t,h);
    }

    @Override public void setTextAndHighlightByBackground(TextView tv, String t, String h) {
        mTextHighlight.setTextAndHighlightByBackground(tv,t,h);
    }

    @Override public void setTextAndHighlightByForeAndBack(TextView tv, String t, String h) {
        mTextHighlight.setTextAndHighlightByForeAndBack(tv,t,h);
    }

    /**
     * 持有者 - Pager Holder
     */
    public static class PagerHolder {
        private View itemView;//item view
        private int position;//当前位置
        private int viewType;//当前类型

        /**
         * Inflates with attachToRoot false, so the view gets the container's layout params but is
         * not added yet; instantiateItem adds it later.
         */
        public PagerHolder(@NonNull ViewGroup container,@LayoutRes int item_layout_id) {
            this(LayoutInflater.from(container.getContext())
                    .inflate(item_layout_id,container,false));
        }

        public PagerHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getItemView() {
            return itemView;
        }

        /**
         * The setters are package-private, so subclasses outside this package can read these
         * values but not change them.
         */
        void setItemView(View itemView) {
            this.itemView = itemView;
        }

        public int getPosition() {
            return position;
        }

        void setPosition(int position) {
            this.position = position;
        }

        public int getViewType() {
            return viewType;
        }

        void setViewType(int viewType) {
            this.viewType = viewType;
        }

        @Override @NonNull
        public String toString() {
            return "PagerHolder{" +
                    "itemView=" + itemView +
                    ", position=" + position +
                    ", viewType=" + viewType +
                    '}';
        }
    }
}

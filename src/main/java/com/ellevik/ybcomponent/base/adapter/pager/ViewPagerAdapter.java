/*
 * Shows a caller-supplied list of ready-made views as ViewPager pages, with the view itself
 * serving as the page object. instantiateItem first lets an optional listener supply the page, and
 * otherwise adds the view at that position to the container. destroyItem removes the view unless
 * the listener returns true to intercept.
 */
package com.ellevik.ybcomponent.base.adapter.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.ellevik.ybcomponent.base.adapter.OnViewPagerAdapterListener;

import java.util.List;

/**
 * @desciption: ViewPager Adapter
 */
public class ViewPagerAdapter<V extends View> extends PagerAdapter {
    private final List<V> mViewList;
    private OnViewPagerAdapterListener mOnViewPagerAdapterListener;

    public ViewPagerAdapter(List<V> viewList) {
        mViewList = viewList;
    }

    @Nullable
    public View getItem(int position) {
        // The bounds check turns an out-of-range position into null instead of an exception;
        // instantiateItem then adds nothing and returns null.
        if(position < 0 || position >= mViewList.size()) return null;
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        return view == obj;
    }

    @NonNull
    public List<V> getViewList() {
        // Returns the held list itself, so changes made through it alter getCount directly and
        // must be followed by notifyDataSetChanged.
        return mViewList;
    }

    @Override @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if(mOnViewPagerAdapterListener != null) {
            Object obj = mOnViewPagerAdapterListener.instantiateItem(container,position);
            if(obj != null) return obj;
        }
        View view = getItem(position);
        if(view == null) return null;
        try {
            // Keeps any layout params the view already has, and otherwise lets addView use the
            // container's defaults. Failures, such as adding a view that still has a parent, are
            // only printed, and the view is returned anyway.
            if(view.getLayoutParams() == null) {
                container.addView(view);
            }else {
                container.addView(view, view.getLayoutParams());
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object obj) {
        boolean isIntercept=false;
        if(mOnViewPagerAdapterListener != null) {
            isIntercept=mOnViewPagerAdapterListener.destroyItem(container,position,obj);
        }
        if(!isIntercept) container.removeView((View) obj);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged remove and re-add all
        // current views.
        return -2;//POSITION_NONE
    }

    public void setOnViewPagerAdapterListener(OnViewPagerAdapterListener l) {
        mOnViewPagerAdapterListener = l;
    }
}

/*
 * A ViewPager that keeps its own fragment list and builds a FragmentPagerAdapter over it; the
 * plain setAdapter is disabled. One page-change listener, added in the constructor, turns scroll
 * offsets and page selections into direction callbacks for the registered
 * OnPageDirectionChangedListener objects. Direction 1 means a rising offset or a position that
 * stays the same or grows, and 0 means the reverse. When enabled, selections also tell fragments
 * that implement OnVisibleChangedListener that they were shown or hidden. mOldPosition and
 * mOldOffset hold the last values seen, with -1 meaning none. Fragments are added first, and
 * notifyAdapter(fm) then creates or refreshes the adapter.
 */
package com.ellevik.ybcomponent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.ellevik.ybcomponent.OnPageDirectionChangedListener;
import com.ellevik.ybcomponent.base.adapter.OnViewPagerAdapterListener;
import com.ellevik.ybcomponent.base.adapter.pager.FragmentPagerAdapter;
import com.ellevik.ybcomponent.base.adapter.pager.OnVisibleChangedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentViewPager extends androidx.viewpager.widget.ViewPager {
    public FragmentViewPager(@NonNull Context context) {
        this(context, null);
    }
    public FragmentViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position,
                                       float positionOffset, int positionOffsetPixels) {
                // The first scroll callback only seeds the previous offset, so it reports no
                // direction.
                if(mOldOffset == -1) mOldOffset = positionOffset;
                // A zero offset reports nothing; for example, 0.2 then 0.5 reports 1, while 0.5
                // then 0.3 reports 0.
                if(positionOffset > 0){
                    if(mOldOffset < positionOffset){
                        onPageDirection(position,
                                positionOffset, positionOffsetPixels, 1);
                    }else if(mOldOffset > positionOffset){
                        onPageDirection(position,
                                positionOffset, positionOffsetPixels, 0);
                    }
                }
                mOldOffset = positionOffset;
            }

            @Override
            public void onPageSelected(int position) {
                // With no earlier position, page 0 is taken as the previous one.
                doOldPosition(0);

                // For example, old 2 and new 1 give direction 0, while equal positions give 1.
                if(mOldPosition <= position){
                    onPageDirection(position, mOldPosition, 1);
                }else {
                    onPageDirection(position, mOldPosition, 0);
                }
                mOldPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The raw ViewPager scroll state is passed through unchanged.
                for (OnPageDirectionChangedListener p : mOnPageDirectionList) {
                    if(p != null) p.onPageDirectionChanged(state);
                }
            }
        });
    }

    private FragmentPagerAdapter mAdapter;
    private OnViewPagerAdapterListener mOnViewPagerAdapterListener;

    private final List<OnPageDirectionChangedListener> mOnPageDirectionList = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();
    private boolean isEnableScroll = true;//是否启用滑动
    private boolean isEnableVisibleChanged = false;

    /**
     * Counts attempts to deliver a visibility callback; the count is shared by all fragments.
     */
    private int mReFragmentVisibleChangedCount = 0;

    private int mOldPosition = -1;
    private float mOldOffset = -1;

    private boolean checkPosition(int position){
        return position >= 0 && position < mFragments.size();
    }

    private void doFragmentVisibleChangedListener(Fragment fragment,
                                                  int position,
                                                  boolean isShow){
        Context context = getContext();
        // Because of the post-increment, five attempts (counts 0 to 4) go ahead; the sixth drops
        // the callback and resets the count.
        if(mReFragmentVisibleChangedCount++ >= 5){//避免死循环
            mReFragmentVisibleChangedCount = 0;
            return;
        }
        if(context == null) {
            // While there is no context, the call is tried again every 250 ms until the attempt
            // limit is reached.
            postDelayed(() -> doFragmentVisibleChangedListener(fragment, position, isShow), 250);
            return;
        }

        // Callers check instanceof before calling, so this cast does not fail.
        OnVisibleChangedListener listener = ((OnVisibleChangedListener)fragment);
        if (isShow) {
            listener.onFragmentShow(context, position);
        } else {
            listener.onFragmentHidden(context, position);
        }

        // A delivered callback resets the count so the next delivery starts from zero.
        mReFragmentVisibleChangedCount = 0;
    }

    private void doOldPosition(int position){
        // Only seeds an unset position and never overwrites a known one.
        if(mOldPosition == -1) mOldPosition = position;
    }

    //回调 onPageDirection
    private void onPageDirection(int position,
                                 int oldPosition,
                                 int direction){
        // Visibility callbacks run before the direction listeners are told.
        onVisibleChanged(position, oldPosition);
        for (OnPageDirectionChangedListener p : mOnPageDirectionList) {
            if (p != null) p.onPageDirection(position, oldPosition, direction);
        }
    }

    //回调 onPageDirection
    private void onPageDirection(int position,
                                 float positionOffset,
                                 int positionOffsetPixels,
                                 int direction){
        for (OnPageDirectionChangedListener p : mOnPageDirectionList) {
            if (p == null) continue;
            p.onPageDirection(position, positionOffset, positionOffsetPixels, direction);
        }
    }

    //可显示改变回调
    private void onVisibleChanged(int position, int oldPosition){
        // Off by default; setEnableVisibleChanged turns it on.
        if(!isEnableVisibleChanged()) return;

        Fragment newFragment = getFragment(position);
        if(checkPosition(position) && newFragment instanceof OnVisibleChangedListener){
            doFragmentVisibleChangedListener(newFragment, position, true);
        }

        // When both positions are the same, as notifyAdapter passes them, only the show callback
        // fires.
        if(position == oldPosition) return;

        Fragment oldFragment = getFragment(oldPosition);
        if(checkPosition(oldPosition) && oldFragment instanceof OnVisibleChangedListener){
            doFragmentVisibleChangedListener(oldFragment, oldPosition, false);
        }
    }

    private void reset(){
        mOldOffset = -1;
        mOldPosition = -1;
    }

    public <F extends Fragment> FragmentViewPager addFragment(int index, @NonNull F fragment){
        // List.add throws if the index is out of range; the adapter is not refreshed until
        // notifyAdapter is called.
        mFragments.add(index, fragment);
        return this;
    }
    public <F extends Fragment> boolean addFragment(@NonNull F f){
        return mFragments.add(f);
    }
    public <F extends Fragment> boolean addFragmentAll(int index, @NonNull List<F> l){
        return mFragments.addAll(index, l);
    }
    public <F extends Fragment> boolean addFragmentAll(@NonNull List<F> l){
        return mFragments.addAll(l);
    }
    public void addOnPageDirectionChangedListener(OnPageDirectionChangedListener l){
        mOnPageDirectionList.add(l);
    }
    //清除所有 Fragment
    public FragmentViewPager clearFragment(){
        mFragments.clear();
        // Clearing position tracking means the next selection is compared with page 0 again.
        reset();
        return this;
    }
    public Fragment getFragment(int index){
        return checkPosition(index) ? mFragments.get(index) : null;
    }
    public int getFragmentCount(){
        return mFragments.size();
    }
    //若修改该List则不会影响原List
    @NonNull
    public List<Fragment> getFragmentList(){
        // The caller gets a new list, so changing it leaves the pager's list as it is.
        return new ArrayList<>(mFragments);
    }
    @Override
    public FragmentPagerAdapter getAdapter() {
        return mAdapter;
    }

    public boolean isEnableScroll() {
        return isEnableScroll;
    }
    public boolean isEnableVisibleChanged() {
        return isEnableVisibleChanged;
    }
    //使Adapter生效
    public void notifyAdapter(FragmentManager fm){
        // The adapter is built only when none exists; later calls only reattach the listener and
        // refresh.
        if(mAdapter == null) super.setAdapter(mAdapter = new FragmentPagerAdapter(fm, mFragments));
        mAdapter.setOnViewPagerAdapterListener(mOnViewPagerAdapterListener);
        mAdapter.notifyDataSetChanged();
        // The current item is passed as both new and old position, so it receives only a show
        // callback.
        onVisibleChanged(getCurrentItem(), getCurrentItem());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, swipes are neither intercepted nor handled, but setCurrentItem
        // still changes pages.
        return isEnableScroll && super.onInterceptTouchEvent(ev);
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isEnableScroll && super.onTouchEvent(ev);
    }

    public <F extends Fragment> boolean removeFragment(@NonNull F f){
        boolean r = mFragments.remove(f);
        // Tracking is reset once the list is empty, so a refilled pager starts fresh.
        if (mFragments.size() == 0) reset();

        return r;
    }
    public Fragment removeFragment(int index){
        Fragment r = mFragments.remove(index);
        if (mFragments.size() == 0) reset();

        return r;
    }
    public void removeOnPageDirectionChangedListener(OnPageDirectionChangedListener l){
        mOnPageDirectionList.remove(l);
    }
    /**
     * Made a no-op so that adapters can only be set through setAdapter(fm, adapter) or
     * notifyAdapter.
     */
    @Deprecated
    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {}

    public FragmentViewPager setEnableScroll(boolean enableScroll){
        isEnableScroll = enableScroll;
        return this;
    }
    public FragmentViewPager setEnableVisibleChanged(boolean enableVisibleChanged) {
        this.isEnableVisibleChanged = enableVisibleChanged;
        return this;
    }

    /**
     * @param fm FragmentManager
     * @param adapter new adapter
     */
    public void setAdapter(FragmentManager fm, @Nullable FragmentPagerAdapter adapter) {
        mAdapter = adapter;
        // With a null adapter, the ViewPager keeps its previous adapter, and notifyAdapter then
        // builds and sets a new FragmentPagerAdapter because mAdapter is null.
        if(adapter != null) super.setAdapter(adapter);
        notifyAdapter(fm);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        // The previous position is seeded from the resulting item only if none is recorded yet.
        doOldPosition(getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        doOldPosition(getCurrentItem());
    }
    @SafeVarargs
    public final <F extends Fragment> boolean setFragments(@NonNull F... fs){
        // The fragments are added to the pager's own list, so the array is not stored.
        return setFragments(Arrays.asList(fs));
    }
    public boolean setFragments(@NonNull List<Fragment> l){
        // Clears and resets tracking before adding; the adapter is not refreshed here.
        clearFragment();
        return mFragments.addAll(l);
    }
    /**
     * 修改Pager的Adapter监听器
     * @param l {@link OnViewPagerAdapterListener}
     */
    public void setOnViewPagerAdapterListener(OnViewPagerAdapterListener l) {
        mOnViewPagerAdapterListener = l;
        // Applied now if an adapter exists; otherwise it is stored and notifyAdapter applies it.
        if(mAdapter != null) mAdapter.setOnViewPagerAdapterListener(l);
    }
}
